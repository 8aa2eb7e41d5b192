/*
 * Holds watershed rules as immutable values: each rule pairs a parental rating with a start and
 * end time, set once in the constructor.
 */
package com.cisco.veop.sf_sdk.appserver.api;

/**
 * The watershed: times of day ("HH:mm") in which content up to a parental rating may play.
 */
public class AppServerWatershed {

    public static class WatershedRule {
        private final int parentalRating;
        /**
         * Kept as the given text; nothing here parses or checks the "HH:mm" form.
         */
        private final String startTime;
        private final String endTime;

        public WatershedRule(int parentalRating, String startTime, String endTime) {
            this.parentalRating = parentalRating;
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public int getParentalRating() {
            return parentalRating;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
