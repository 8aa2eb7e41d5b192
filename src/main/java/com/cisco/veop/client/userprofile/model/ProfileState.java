/*
 * Two modes a user profile can be in: viewing or editing.
 */
package com.cisco.veop.client.userprofile.model;

public enum ProfileState {
    VIEW,
    EDIT;
}
