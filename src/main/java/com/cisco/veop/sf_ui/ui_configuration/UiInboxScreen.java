/*
 * Holds the inbox screen's look as plain mutable state: ordered tab labels, colours and a
 * navigation bar title. Setters store values without checks, so every colour stays 0 and the title
 * stays null until it is set.
 */
package com.cisco.veop.sf_ui.ui_configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * The configuration of the inbox screen; the UI configuration fills it.
 */
public class UiInboxScreen {

    /**
     * The list is final, so the same object lasts as long as the screen. Tabs keep the order they
     * were added in, and duplicates are kept.
     */
    protected final List<String> inboxTabs = new ArrayList<String>();
    protected int tabBackgroundColor = 0;
    protected int selectedTabIndicatorColor = 0;
    protected int selectedTabColor = 0;
    protected int unselectedTabColor = 0;
    protected int backButtonColor = 0;
    protected int navbarTitleColor = 0;
    protected int navbarColor = 0;
    protected int backgroundColor = 0;
    protected String navbarTitle = null;

    /**
     * Returns the field itself, not a copy, so a caller's changes alter this configuration.
     */
    public List<String> getInboxTabs() {
        return inboxTabs;
    }

    /**
     * Clearing before re-adding stops tabs from an earlier configuration from piling up.
     */
    public void clearInboxTabs() {
        inboxTabs.clear();
    }

    public void addInboxTab(String tabText) {
        inboxTabs.add(tabText);
    }

    public void setTabBackgroundColor(int color) {
        tabBackgroundColor = color;
    }

    public void setSelectedTabIndicatorColor(int color) {
        selectedTabIndicatorColor = color;
    }

    public void setSelectedTabColor(int color) {
        selectedTabColor = color;
    }

    public void setUnselectedTabColor(int color) {
        unselectedTabColor = color;
    }

    public void setBackButtonColor(int color) {
        backButtonColor = color;
    }

    public void setNavbarTitleColor(int color) {
        navbarTitleColor = color;
    }

    public void setNavbarColor(int color) {
        navbarColor = color;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setNavbarTitle(String title) {
        navbarTitle = title;
    }
}
