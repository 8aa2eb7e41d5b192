package com.cisco.veop.client.screens;

import com.cisco.veop.sf_ui.navigation.Screen;

/**
 * A channel's page. Nothing creates it; the action menu only tests for it on the navigation stack.
 */
public abstract class ChannelPageScreen extends Screen {}
