/*
 * A callback that a screen opened from the profile form calls with the value the user chose.
 */
package com.cisco.veop.client.userprofile.utils;

import java.io.Serializable;

/**
 * Hears the choice made on a screen opened from the add / edit profile form (the age group
 * screen hands back the chosen AgeRatingApi.AgeRating). Serializable, as it travels in the screen's
 * construction parameters.
 */
public interface IAddActionListner extends Serializable {

    void onAddAction(Object value);
}
