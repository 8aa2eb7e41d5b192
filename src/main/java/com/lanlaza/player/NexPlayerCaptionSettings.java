/*
 * Public caption style fields with defaults: fully opaque white text with an opaque black shadow
 * on an opaque black background, inside a fully transparent window.
 */
package com.lanlaza.player;

import android.graphics.Color;

/**
 * The caption style the video display applies to its caption renderers: colours, opacities
 * (0-255), font size, edge style (0 none, 1 drop shadow, 2 raised, 3 depressed, 4 uniform) and
 * background style (8 = no background).
 */
public class NexPlayerCaptionSettings {
	public int mFontColor = Color.WHITE;
	public int mCaptionTextOpacity = 255;
	public int mNCaptionFontSize = 36;
	public int mNCaptionFontStyle = 0;
	public int mFontShadowColor = Color.BLACK;
	public int mFontShadowOpacity = 255;
	public int mBackGroundColor = Color.BLACK;
	public int mCaptionBackGroundOpacity = 255;
	public int mNCaptionBackGround = 0;
	public int mWindowColor = Color.BLACK;
	public int mWindowOpacity = 0;
}
