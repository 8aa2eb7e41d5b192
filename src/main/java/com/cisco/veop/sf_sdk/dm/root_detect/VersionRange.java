/*
 * Holds the two ends of an OS version range as unparsed strings; nothing here compares them or
 * checks that min precedes max.
 */
package com.cisco.veop.sf_sdk.dm.root_detect;

/**
 * An OS version range, both ends as written in the configuration (either may be null).
 */
public class VersionRange {
    private String min;
    private String max;

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }
}
