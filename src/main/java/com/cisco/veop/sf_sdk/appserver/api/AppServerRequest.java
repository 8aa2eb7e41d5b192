/*
 * Carries the disk quota reply as an immutable value: a label, the start and end of the counted
 * period, and the used position, all fixed in the constructor and read through getters.
 */
package com.cisco.veop.sf_sdk.appserver.api;

/**
 * Reply types of the app server's recording requests.
 */
public class AppServerRequest {

    /**
     * The recording quota: used part (position, percent) and the period it counts over.
     */
    public static class DiskQuotaInfo {
        private final String label;
        private final long startTime;
        private final long endTime;
        /**
         * Not checked against any range here; whatever the reply gave is returned unchanged.
         */
        private final int position;

        public DiskQuotaInfo(String label, long startTime, long endTime, int position) {
            this.label = label;
            this.startTime = startTime;
            this.endTime = endTime;
            this.position = position;
        }

        public String getLabel() {
            return label;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getPosition() {
            return position;
        }
    }
}
