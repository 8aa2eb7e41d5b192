/*
 * Holds the text of one age group, its description and display name, as public fields with no
 * checks.
 */
package com.cisco.veop.sf_sdk.appserver.api;

/**
 * An age group as the profile screens list it.
 */
public class AgeGroupData {

    public static class AgeDescriptor {
        public String description;
        public String displayName;
    }
}
