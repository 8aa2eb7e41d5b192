package com.cisco.veop.sf_ui.ui_configuration;

/**
 * The configuration of the inbox screen; the UI configuration fills it.
 */
public class UiInboxScreen {
}
