package com.cisco.veop.sf_ui.ui_configuration;

/**
 * The UI configuration model shared by UiConfigurationParser and its subclasses.
 */
public class UiConfiguration {

    /**
     * One configured entry the parser fills; an application subclasses it with its own fields.
     */
    public static class ConfigurationEntry {
        // set once a mode's style object has been read to its end
        public boolean parsed = false;
        // set once a mode's sections object has been read to its end
        public boolean modeSectionParsed = false;
    }
}
