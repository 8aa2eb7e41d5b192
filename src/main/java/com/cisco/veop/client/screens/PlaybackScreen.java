package com.cisco.veop.client.screens;

import com.cisco.veop.sf_ui.navigation.Screen;

/**
 * Nothing creates this screen; callers only test for it on the navigation stack.
 */
public abstract class PlaybackScreen extends Screen {}
