package com.cisco.veop.sf_ui.ui_configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * Named group of device models, each model carrying a list of tags.
 */
public class DeviceGroup {
    public String name;
    /**
     * Starts as an empty list, never null, so callers can add models without checking.
     */
    public List<DeviceModel> models = new ArrayList<DeviceModel>();

    public static class DeviceModel {
        public String name;
        public List<String> tags = new ArrayList<String>();
    }

}
