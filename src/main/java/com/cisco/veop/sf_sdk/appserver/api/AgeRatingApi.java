/*
 * Holds the age ratings a profile can choose from, each an immutable age and label pair.
 */
package com.cisco.veop.sf_sdk.appserver.api;

/**
 * The age ratings a profile can be restricted to.
 */
public class AgeRatingApi {

    /**
     * Built by AppServerApi from the age-ratings reply; a missing age reads as 0.
     */
    public static class AgeRating {
        private final int age;
        private final String label;

        public AgeRating(int age, String label) {
            this.age = age;
            this.label = label;
        }

        public int getAge() {
            return age;
        }

        public String getLabel() {
            return label;
        }
    }
}
