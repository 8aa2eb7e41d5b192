/*
 * Callback that asks a profile screen to redraw for a given profile state.
 */
package com.cisco.veop.client.userprofile.screens;

import com.cisco.veop.client.userprofile.model.ProfileState;

import java.io.Serializable;

public interface IProfileContentViewListner extends Serializable {

    public void updateScreen(ProfileState state, boolean unused);
}
