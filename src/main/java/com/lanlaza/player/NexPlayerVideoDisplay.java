/*
 * Hosts the video surface along with a black curtain view and up to five caption overlay views,
 * and routes caption data from the player engine to the overlay for each caption type.
 * setOutputPosition records where video is drawn in mOutputPositionRect and mVideoSizeRect and
 * raises one reposition flag per overlay. Each overlay recomputes its area from those two rects
 * when the next caption of its type arrives, then clears its flag. Caption frames reach the views
 * through mHandler, style settings fan out per type code through setCaptionSettingsForType, and
 * playback callbacks toggle the activity's spinner and clear captions.
 */
package com.lanlaza.player;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.cisco.veop.client.MainActivity;
import com.cisco.veop.sf_sdk.player.smpte.SmpteCaptionRenderer;
import com.cisco.veop.sf_sdk.player.smpte.SmpteSubtitle;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_ui.navigation.ScreenManager;
import com.lanlaza.nexplayerengine.NexCaptionRenderer;
import com.lanlaza.nexplayerengine.NexCaptionRendererForTimedText;
import com.lanlaza.nexplayerengine.NexCaptionRendererForWebVTT;
import com.lanlaza.nexplayerengine.NexClosedCaption;
import com.lanlaza.nexplayerengine.NexEIA708CaptionView;
import com.lanlaza.nexplayerengine.NexEIA708Struct;
import com.lanlaza.nexplayerengine.NexPlayer;
import com.lanlaza.nexplayerengine.NexVideoRenderer;

public class NexPlayerVideoDisplay extends NexVideoRenderer {
	private static final String LOG_TAG = "NexPlayerVideoDisplay";
	
	/**
	 * Edge alpha passed for the raised, depressed and uniform edge styles, which take no opacity
	 * from the settings object.
	 */
	protected static final int EDGE_OPACITY_DEFAULT = 255;

	/**
	 * Reposition flags, one per overlay. setOutputPosition sets all six, and each update*Position
	 * method clears its own flag only after it has applied a layout, so an overlay keeps retrying
	 * while either rect has zero size.
	 */
	protected boolean mUpdateRenderersPosition608 = false;
	protected boolean mUpdateRenderersPosition708 = false; 
	protected boolean mUpdateRenderersPosition3GPP = false;
	protected boolean mUpdateRenderersPositionTTML = false;
	protected boolean mUpdateRenderersPositionWebVTT = false;
	/**
	 * Overlay views stay null until their create method runs. The caption and style paths skip a
	 * null overlay, so a caption whose overlay was never built is dropped.
	 */
	protected NexCaptionRenderer mCEA608Renderer = null;
	protected NexEIA708CaptionView mCEA708Renderer = null;
	protected NexCaptionRendererForTimedText mTimedTextRenderer = null;
	protected NexCaptionRendererForWebVTT mWebVTTRenderer = null;
	protected SmpteCaptionRenderer mCaptionRendererSMPTE = null;
	protected boolean mUpdateRenderersPositionSMPTEE = false;
	/**
	 * Decoder state for the 708 byte stream, shared with the 708 view through setEIA708CC; it is
	 * created together with that view, and the 708 path needs both.
	 */
	protected NexEIA708Struct mEIA708CC = null;
	/**
	 * Holds the caption style values that applyCaptionSettings reads.
	 */
	protected NexPlayerCaptionSettings mNexPlayerCaptionSettings = new NexPlayerCaptionSettings();
	/**
	 * Full-size black view, created in the constructor, that hideVideo shows over the video or
	 * hides.
	 */
	protected View mCurtain = null;
	protected NexPlayer mNexPlayer = null;
	
	/**
	 * Video area clipped to the output size and written only by setOutputPosition; the TTML and
	 * WebVTT paths use its origin as their margins.
	 */
	protected final Rect mVideoSizeRect = new Rect();
	/**
	 * Built with no Looper argument, so it binds to the thread that constructs this view, and
	 * every caption Runnable runs there.
	 */
	protected final Handler mHandler = new Handler();
	/**
	 * Requested output area (left, top, left+width, top+height), written only by setOutputPosition
	 * and read by every reposition method.
	 */
	protected final Rect mOutputPositionRect = new Rect();
	
	
	public NexPlayerVideoDisplay(Context context) {
		super (context);

		// The curtain is added before any caption overlay, so overlays added later sit above it
		// until hideVideo brings it to the front.
		addCurtain(context);

		// Casts the shared screen instance to MainActivity, which throws ClassCastException if it
		// is any other type.
		MainActivity mainActivity = (MainActivity) ScreenManager.getSharedInstance();
		mainActivity.showHideSpinner(false);

		// The view starts with the curtain gone, so video shows as soon as frames arrive.
		hideVideo(false);
	}
	
	/**
	 * Stores the engine, registers the listener, and then passes the engine to the base renderer's
	 * init.
	 */
	public void setNexPlayer(NexPlayer player, IListener listener) {
		Logger.log(LOG_TAG, "setNexPlayer");
		mNexPlayer = player;
		setListener(listener);
		init(mNexPlayer);
	}
	
	public void getVideoBounds(Rect rect) {
		// Bounds are in parent coordinates, so width() and height() give the view's current
		// laid-out size; both are zero before layout.
		rect.set(this.getLeft(), this.getTop(), this.getRight(), this.getBottom());
	}

	/**
	 * true shows the black curtain and false removes it; this does nothing when no curtain exists.
	 */
	public void hideVideo(boolean enabled) {
		if(mCurtain == null){
			return;
		}
		int visible = enabled ? View.VISIBLE : View.GONE;
		mCurtain.setVisibility(visible);
		// Runs in both cases, so a shown curtain covers any caption overlays that were brought
		// forward earlier.
		mCurtain.bringToFront();
	}

	/**
	 * The closed-caption flag drives the 608 and 708 overlays. The timed-text flag drives the
	 * TTML/3GPP, WebVTT and SMPTE overlays.
	 */
	public void showSubtitles(boolean enableTimedTextRenderer, boolean enabledClosedCaption) {
		if(mCEA608Renderer != null){
			mCEA608Renderer.setVisibility(enabledClosedCaption ? View.VISIBLE : View.GONE);
		}

		if(mCEA708Renderer != null){
			mCEA708Renderer.setVisibility(enabledClosedCaption ? View.VISIBLE : View.GONE);
		}

		if(mTimedTextRenderer != null){
			mTimedTextRenderer.setVisibility(enableTimedTextRenderer ? View.VISIBLE : View.GONE);
		}

		if(mWebVTTRenderer != null){
			mWebVTTRenderer.setVisibility(enableTimedTextRenderer ? View.VISIBLE : View.GONE);
		}

		if (mCaptionRendererSMPTE != null) {
			mCaptionRendererSMPTE.setVisibility(enableTimedTextRenderer ? View.VISIBLE : View.GONE);
		}
		
		// Clearing after a visibility change stops stale text from reappearing when an overlay is
		// shown again.
		clearSubtitles();
	}

	public void clearSubtitles() {
		if (this.mCEA608Renderer != null) {
			this.mCEA608Renderer.SetData(null);
			this.mCEA608Renderer.invalidate();
		}

		if (this.mCEA708Renderer != null) {
			this.mCEA708Renderer.clearCaptionString();
			// Marks the 708 view for redraw so the cleared string is actually repainted.
			this.mCEA708Renderer.setValidateUpdate(true);
			this.mCEA708Renderer.invalidate();
		}

		if(this.mTimedTextRenderer != null){
			this.mTimedTextRenderer.clear();
			this.mTimedTextRenderer.invalidate();
		}

		if(this.mWebVTTRenderer != null){
			this.mWebVTTRenderer.clear();
			this.mWebVTTRenderer.invalidate();
		}
		if (this.mCaptionRendererSMPTE != null) {
			// The SMPTE overlay is cleared without an invalidate call here.
			this.mCaptionRendererSMPTE.clear();
		}
	}

	public void onPlaybackStart() {
		// Shows the spinner and drops captions left over from earlier playback.
		MainActivity mainActivity = (MainActivity) MainActivity.getSharedInstance();
		mainActivity.showHideSpinner(true);
		clearSubtitles();
	}

	/**
	 * No action on these engine callbacks; the spinner is handled only by start, play, stop and
	 * the buffering begin/end pair.
	 */
	public void onBuffering(int percent) {
	}

	public void onPlaybackPause() {
	}

	public void onPlaybackPlay() {
		MainActivity mainActivity = (MainActivity) MainActivity.getSharedInstance();
		mainActivity.showHideSpinner(false);
	}

	public void onPlaybackResume() {
	}

	public void onPlaybackStop() {
		MainActivity mainActivity = (MainActivity) MainActivity.getSharedInstance();
		mainActivity.showHideSpinner(false);
		clearSubtitles();
	}

	public void onBufferingBegin() {
		MainActivity mainActivity = (MainActivity) MainActivity.getSharedInstance();
		mainActivity.showHideSpinner(true);
	}

	public void onBufferingEnd() {
		MainActivity mainActivity = (MainActivity) MainActivity.getSharedInstance();
		mainActivity.showHideSpinner(false);
	}

	/**
	 * Example: view bounds 1920x1080 with output (100, 50, 1280, 720) clip the size to 1280x720
	 * with origin (100, 50), so mVideoSizeRect is (100, 50, 1380, 770). View bounds 1280x720 with
	 * output (0, 0, 1920, 1080) give mVideoSizeRect (0, 0, 1280, 720).
	 */
	public void setOutputPosition(int left, int top, int width, int height) {
		Logger.log(LOG_TAG, "setOutputPos: left: " + left + ", top: " + top + ", width: " + width + ", height: " + height);

		final Rect videoBounds = new Rect();
		getVideoBounds(videoBounds);
		
		int boundsWidth = videoBounds.width();
		int boundsHeight = videoBounds.height();
		
		final int right;
		final int bottom;
		// The output offset is used as the origin only when the view is larger than the requested
		// size on that axis; otherwise the origin on that axis is 0.
		if (boundsWidth > width) {
			boundsWidth = width;
			right = left;
		} else {
			right = 0;
		}
		if (boundsHeight > height) {
			boundsHeight = height;
			bottom = top;
		} else {
			bottom = 0;
		}
		
		// Passes the request to the base renderer unchanged; only the recorded rects use the
		// clipped values.
		setOutputPos(left, top, width, height);
		mVideoSizeRect.set(right, bottom, boundsWidth + right, boundsHeight + bottom);
		mOutputPositionRect.set(left, top, width + left, height + top);
		
		// Raising the flags defers all overlay layout to the next caption of each type, which runs
		// on the handler thread.
		mUpdateRenderersPosition608 = true;
		mUpdateRenderersPosition708 = true;
		mUpdateRenderersPosition3GPP = true;
		mUpdateRenderersPositionTTML = true;
		mUpdateRenderersPositionWebVTT = true;
		mUpdateRenderersPositionSMPTEE = true;
	}

	/**
	 * Ignores null input and any type code not listed. Each case posts work to mHandler, and the
	 * renderer and flag checks run when the Runnable executes, not when it is posted. The textInfo
	 * object itself is kept for that later run.
	 */
	public void renderClosedCaption(final NexClosedCaption textInfo) {
		if (textInfo == null) {
			return;
		}
		
		switch (textInfo.getTextType()) {
		// CEA-608 closed captions
		case 20:
		case 21:
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mCEA608Renderer != null) {
						if (mUpdateRenderersPosition608) {
							// After an output change, blanks old 608 data before moving the render
							// area, so text is not drawn at the old position.
							mCEA608Renderer.makeBlankData();
							updateCEA608RendererPosition();
						}
						mCEA608Renderer.SetData(textInfo);
						mCEA608Renderer.invalidate();
					}
				}
			});

			break;

		// CEA-708 closed captions
		case 17:
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					// Both the 708 view and its decoder are required; the decoder exists only if
					// createCaptionRenderer708 ran.
					if (mCEA708Renderer != null && mEIA708CC != null) {
						if (mUpdateRenderersPosition708) {
							mCEA708Renderer.clearCaptionString();
							updateCEA708RendererPosition();
						}
						byte[] data = textInfo.mCEA708Data;
						int dataSize = textInfo.mCEA708Len;
						int sourceIndex = textInfo.mCEA708ServiceNO;

						// Redraws only when the decoder accepts the bytes for this service number;
						// otherwise the view keeps its last content.
						if (mEIA708CC.SetSourceByteStream(sourceIndex, data, dataSize)) {
							mCEA708Renderer.invalidate();
							mCEA708Renderer.setValidateUpdate(true);
						}
					}
				}
			});
			break;

		// Timed text rendered with the TTML layout
		case 37:
		case 5:
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mTimedTextRenderer != null) {
						if (mUpdateRenderersPositionTTML) {
							mTimedTextRenderer.clear();
							updateTimedTextRendererPositionTTML();
						}
						// Types 37 and 5 share the timed-text overlay with the 3GPP case, so any
						// change to that overlay affects all three.
						mTimedTextRenderer.setData(textInfo);
						mTimedTextRenderer.invalidate();
					}
				}
			});
			break;
		// 3GPP timed text
		case 32:
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mTimedTextRenderer != null) {

						if (mUpdateRenderersPosition3GPP) {
							// 3GPP positions come from the caption's own text box, read only when
							// a reposition is pending.
							int[] textBoxCoordinates = textInfo.getTextboxCoordinatesFor3GPPTT();
							mTimedTextRenderer.clear();
							updateTimedTextRendererPosition3GPPTT(textBoxCoordinates);
						}

						mTimedTextRenderer.setData(textInfo);
						mTimedTextRenderer.invalidate();
					}
				}
			});
			break;
			
		// WebVTT
		case 48:
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (mWebVTTRenderer != null) {

						if (mUpdateRenderersPositionWebVTT) {
							mWebVTTRenderer.clear();
							updateWebVTTRendererPosition();
						}

						mWebVTTRenderer.setData(textInfo);
						// Center alignment is reapplied after every cue's data is set.
						mWebVTTRenderer.setCenterAlignment();
						mWebVTTRenderer.invalidate();
					}
				}
			});
			break;
		}
	}

	/**
	 * Does nothing if the overlay already exists, so repeated calls add no second view. The same
	 * guard pattern holds for every create method below.
	 */
	protected void createCaptionRenderer608(Context context) {
		if (mCEA608Renderer != null) {
			return;
		}
		
		mCEA608Renderer = new NexCaptionRenderer(context, 10, 10);
		mCEA608Renderer.setLayoutParams((new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT)));
		mCEA608Renderer.setMode(0);
		mCEA608Renderer.setDefaultTextSize(100.0f);
		addView(mCEA608Renderer);
	}
	
	protected void createCaptionRenderer708(Context context) {
		if (mCEA708Renderer != null) {
			return;
		}
		
		// The decoder is created before the view so it can be attached with setEIA708CC.
		mEIA708CC = new NexEIA708Struct();
		mCEA708Renderer = new NexEIA708CaptionView(context);
		mCEA708Renderer.setLayoutParams((new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT)));
		mCEA708Renderer.setEIA708CC(mEIA708CC);
		addView(mCEA708Renderer);
	}

	protected void createCaptionRendererTimedText(Context context) {
		if(mTimedTextRenderer != null){
			return;
		}
		mTimedTextRenderer = new NexCaptionRendererForTimedText(context);
		mTimedTextRenderer.setLayoutParams(new RelativeLayout.LayoutParams(
		RelativeLayout.LayoutParams.MATCH_PARENT,
		RelativeLayout.LayoutParams.MATCH_PARENT));
		addView(mTimedTextRenderer);
	}

	protected void createCaptionRendererWebVtt(Context context) {
		if (mWebVTTRenderer != null) {
			return;
		}
		mWebVTTRenderer = new NexCaptionRendererForWebVTT(context);
		mWebVTTRenderer.setLayoutParams(new RelativeLayout.LayoutParams(
		RelativeLayout.LayoutParams.MATCH_PARENT,
		RelativeLayout.LayoutParams.MATCH_PARENT));
		addView(mWebVTTRenderer);
	}

	protected void createCaptionRendererSMPTE(final Context context) {
		if (this.mCaptionRendererSMPTE != null) {
			return;
		}
		mCaptionRendererSMPTE = new SmpteCaptionRenderer(context);
		mCaptionRendererSMPTE.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		addView(mCaptionRendererSMPTE);
	}

	protected void addCurtain(Context context){
		if(mCurtain != null){
			return;
		}
		mCurtain = new View(context);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		mCurtain.setLayoutParams(lp);
		mCurtain.setBackgroundColor(Color.BLACK);
		addView(mCurtain);
	}

	/**
	 * Example: output (100, 50) at 1280x720 with a 1280x720 video gives a caption area of 832x684
	 * at x = 100 + (1280-832)/2 = 324, y = 50 + (720-684)/2 = 68.
	 */
	protected void updateCEA608RendererPosition() {
		final int srcWidth = mOutputPositionRect.width();
		final int srcHeight = mOutputPositionRect.height();
		final int srcLeft = mOutputPositionRect.left;
		final int srcTop = mOutputPositionRect.top;
		
		final int videoWidth  = mVideoSizeRect.width();
		final int videoHeight = mVideoSizeRect.height();

        // Returning here leaves the flag set, so positioning is retried on the next 608 caption.
        if (srcWidth == 0 || srcHeight == 0 || videoWidth == 0 || videoHeight == 0) {
            return;
        }
		
		// Caption area is a centered part of the video: 65% of its width, 95% of its height
		final int captionWidth = (int) (videoWidth * 0.65);
		final int captionHeight = (int) (videoHeight * 0.95);
		final int x = srcLeft + (srcWidth - captionWidth) / 2;
		final int y = srcTop + (srcHeight - captionHeight) / 2;
		
		mCEA608Renderer.setRenderArea(x, y, captionWidth, captionHeight);
		mCEA608Renderer.bringToFront();
		
		mUpdateRenderersPosition608 = false;
	}
	
	/**
	 * Centers a display area of the full video size in the output area; when the two sizes are
	 * equal, x and y are just the output origin.
	 */
	protected void updateCEA708RendererPosition() {
		final int srcWidth = mOutputPositionRect.width();
		final int srcHeight = mOutputPositionRect.height();
		final int srcLeft = mOutputPositionRect.left;
		final int srcTop = mOutputPositionRect.top;
		final int videoWidth  = mVideoSizeRect.width();
		final int videoHeight = mVideoSizeRect.height();

        if (srcWidth == 0 || srcHeight == 0 || videoWidth == 0 || videoHeight == 0){
            return;
        }
		
		final int x = srcLeft + (srcWidth - videoWidth) / 2;
		final int y = srcTop + (srcHeight - videoHeight) / 2;
		
		mCEA708Renderer.setDisplayArea(x, y, videoWidth, videoHeight);
		mCEA708Renderer.bringToFront();
		
		mUpdateRenderersPosition708 = false;
	}
	
	/**
	 * Sizes the overlay to the video rect and offsets it by that rect's origin through layout
	 * margins. It then scales text by how much larger the output is than the video.
	 */
	protected void updateTimedTextRendererPositionTTML() {
		final int srcWidth = mOutputPositionRect.width();
		final int srcHeight = mOutputPositionRect.height();
		final int srcLeft = mVideoSizeRect.left;
		final int srcTop = mVideoSizeRect.top;
		final int videoWidth  = mVideoSizeRect.width();
		final int videoHeight = mVideoSizeRect.height();

        if (srcWidth == 0 || srcHeight == 0 || videoWidth == 0 || videoHeight == 0){
            return;
        }
		
		// The cast requires the overlay's layout parameters to be FrameLayout.LayoutParams at this
		// point; any other type throws ClassCastException.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mTimedTextRenderer.getLayoutParams();
		lp.width = videoWidth;
		lp.height = videoHeight;
		lp.leftMargin = srcLeft;
		lp.topMargin = srcTop;
		mTimedTextRenderer.setLayoutParams(lp);
		mTimedTextRenderer.setVideoSizeInformation(videoWidth, videoHeight, videoWidth, videoHeight, 0, 0);
		// Example: output 1920x1080 over a 1280x720 video gives min(1.5, 1.5) = 1.5; output
		// 1920x720 gives min(1.5, 1.0) = 1.0, so the tighter axis limits the scale.
		float scaleRatio = Math.min((float)srcWidth/videoWidth, (float)srcHeight/videoHeight);
		mTimedTextRenderer.setScaleRatio(scaleRatio);
		mTimedTextRenderer.bringToFront();
		mUpdateRenderersPositionTTML = false;
	}
	
	/**
	 * The coordinates array is read as [0] left, [1] width, [2] top, [3] height. Without it, or
	 * with a non-positive size, only the whole-video scale is set.
	 */
	protected void updateTimedTextRendererPosition3GPPTT(int[] textBoxCoordinates) {
		final int srcWidth = mOutputPositionRect.width();
		final int srcHeight = mOutputPositionRect.height();
		final int srcLeft = mOutputPositionRect.left;
		final int srcTop = mOutputPositionRect.top;
		final int videoWidth  = mVideoSizeRect.width();
		final int videoHeight = mVideoSizeRect.height();

        if (srcWidth == 0 || srcHeight == 0 || videoWidth == 0 || videoHeight == 0){
            return;
        }
		
		// Passes the output origin as top then left, in that argument order.
		mTimedTextRenderer.setVideoSizeInformation(videoWidth, videoHeight, videoWidth, videoHeight, srcTop,srcLeft);
		
		float scaleRatio = Math.min((float)srcWidth/videoWidth, (float)srcHeight/videoHeight);
		mTimedTextRenderer.setScaleRatio(scaleRatio);
		
		if(textBoxCoordinates != null) {
			// Width and height are capped at the video size, but left and top are used as given.
			int textBoxWidth  = Math.min(textBoxCoordinates[1], videoWidth);
			int textBoxHeight = Math.min(textBoxCoordinates[3], videoHeight);
			int textBoxLeft   = textBoxCoordinates[0];
			int textBoxTop    = textBoxCoordinates[2];

			if(textBoxWidth > 0 && textBoxHeight > 0) {
				// The scale fits whichever extends further, the box or the video, into the output.
				// Example: output 1920x1080, video 1280x720, box left 100 width 600 top 500 height
				// 100 gives min(1920/1280, 1080/720) = 1.5, so the box becomes (150, 750, 1050,
				// 900). A box with left 1000 and width 600 gives 1920/1600 = 1.2 instead.
				scaleRatio = Math.min((float)srcWidth/Math.max(textBoxLeft+textBoxWidth, videoWidth),(float)srcHeight/Math.max(textBoxTop+textBoxHeight, videoHeight));
				mTimedTextRenderer.setScaleRatio(scaleRatio);

				textBoxWidth = (int)(textBoxWidth*scaleRatio);
				// textBoxRight and textBoxBottom hold the scaled left and top offsets, which are
				// added to the output origin below.
				int textBoxRight = (int)(textBoxLeft*scaleRatio);
				int textBoxBottom = (int)(textBoxTop*scaleRatio);

				Rect textBoxRect = new Rect();
				textBoxRect.left   = srcLeft + textBoxRight;
				textBoxRect.top    = srcTop  + textBoxBottom;
				textBoxRect.right  = textBoxRect.left + textBoxWidth;
				textBoxRect.bottom = textBoxRect.top  + (int)(textBoxHeight*scaleRatio);
				mTimedTextRenderer.setTextBoxOnLayout(textBoxRect);
			}
		}
		mUpdateRenderersPosition3GPP = false;
	}
	
	/**
	 * Same layout as the TTML path, but no scale ratio is set for WebVTT.
	 */
	protected void updateWebVTTRendererPosition() {
		final int srcWidth = mOutputPositionRect.width();
		final int srcHeight = mOutputPositionRect.height();
		final int srcLeft = mVideoSizeRect.left;
		final int srcTop = mVideoSizeRect.top;
		final int videoWidth  = mVideoSizeRect.width();
		final int videoHeight = mVideoSizeRect.height();

        if (srcWidth == 0 || srcHeight == 0 || videoWidth == 0 || videoHeight == 0){
            return;
        }
		
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mWebVTTRenderer.getLayoutParams();
		lp.width = videoWidth;
		lp.height = videoHeight;
		lp.leftMargin = srcLeft;
		lp.topMargin = srcTop;
		mWebVTTRenderer.setLayoutParams(lp);
		mWebVTTRenderer.setVideoSizeInformation(videoWidth, videoHeight, videoWidth, videoHeight, 0, 0);
		mWebVTTRenderer.bringToFront();
		mUpdateRenderersPositionWebVTT = false;
	}

	/**
	 * Type 20 reaches the 608 overlay, 17 the 708 overlay, 37 the timed-text overlay shared by
	 * types 5 and 32, and 48 WebVTT. The SMPTE overlay receives no style settings here.
	 */
	protected void applyCaptionSettings(NexPlayerCaptionSettings nexPlayerCaptionSettings) {

		setCaptionSettingsForType(20, nexPlayerCaptionSettings);
		setCaptionSettingsForType(17, nexPlayerCaptionSettings);
		setCaptionSettingsForType(37, nexPlayerCaptionSettings);
		setCaptionSettingsForType(48, nexPlayerCaptionSettings);
	}

	/**
	 * Applies each style aspect in turn. Foreground color is sent twice with the same values, and
	 * an edge style of 0 resets only the edge effect; background and window colors are set after
	 * it.
	 */
	protected void setCaptionSettingsForType(int type, NexPlayerCaptionSettings nexPlayerCaptionSettings) {

		changeFontColorOrOpacity(type,nexPlayerCaptionSettings);
		changeFontSize(type, nexPlayerCaptionSettings);
		changeFontColorOpacity(type, nexPlayerCaptionSettings);
		changeFontEdgeStyle(type,nexPlayerCaptionSettings);
		changeBackGroundColorOrOpacity(type, nexPlayerCaptionSettings);
		changeWindowColorOrOpacity(type, nexPlayerCaptionSettings);
	}

	/**
	 * Uses the settings' font color and text opacity. Type codes other than the listed ones are
	 * ignored, as in every style method below.
	 */
	protected void changeFontColorOrOpacity(int type, NexPlayerCaptionSettings nexPlayerCaptionSettings) {

		int textColor = nexPlayerCaptionSettings.mFontColor;
		int opacity = nexPlayerCaptionSettings.mCaptionTextOpacity;

		switch (type) {

		case 20:
		case 21:
			if (mCEA608Renderer != null) {
				mCEA608Renderer.setFGCaptionColor(textColor, opacity);
			}
			break;

		case 17:
			if (mCEA708Renderer != null) {
				mCEA708Renderer.setFGCaptionColor(textColor, opacity);
			}
			break;

		case 37:
		case 5:
		case 32:
			if (mTimedTextRenderer != null) {
				mTimedTextRenderer.setFGCaptionColor(textColor, opacity);
			}
			break;

		case 48:
			if (mWebVTTRenderer != null) {
				mWebVTTRenderer.setFGCaptionColor(textColor, opacity);
			}
			break;
		}
	}

	/**
	 * The same size value goes to each overlay through that overlay's own setter.
	 */
	protected void changeFontSize(int type, NexPlayerCaptionSettings nexPlayerCaptionSettings) {

		int ncaptionFontSize = nexPlayerCaptionSettings.mNCaptionFontSize;

		switch (type) {

		case 20:
		case 21:
			if (mCEA608Renderer != null) {
				mCEA608Renderer.changeTextSize(ncaptionFontSize);
			}
			break;

		case 17:
			if (mCEA708Renderer != null) {
				mCEA708Renderer.changeFontSize(ncaptionFontSize);
			}
			break;

		case 37:
		case 5:
		case 32:
			if (mTimedTextRenderer != null) {
				mTimedTextRenderer.setFontSize(ncaptionFontSize);
			}
			break;

		case 48:
			if(mWebVTTRenderer != null) {
				mWebVTTRenderer.setTextSize(ncaptionFontSize);
			}
			break;
		}
	}

	/**
	 * Despite the local name, this sends the font color and text opacity, the same pair as
	 * changeFontColorOrOpacity.
	 */
	protected void changeFontColorOpacity(int type, NexPlayerCaptionSettings nexPlayerCaptionSettings) {

		int edgeColor = nexPlayerCaptionSettings.mFontColor;
		int opacity = nexPlayerCaptionSettings.mCaptionTextOpacity;

		switch (type) {

		case 20:
		case 21:
			if (mCEA608Renderer != null) {
				mCEA608Renderer.setFGCaptionColor(edgeColor, opacity);
			}
			break;

		case 17:
			if (mCEA708Renderer != null) {
				mCEA708Renderer.setFGCaptionColor(edgeColor, opacity);
			}
			break;

		case 37:
		case 5:
		case 32:
			if (mTimedTextRenderer != null) {
				mTimedTextRenderer.setFGCaptionColor(edgeColor, opacity);
			}
			break;

		case 48:
			if (mWebVTTRenderer != null) {
				mWebVTTRenderer.setFGCaptionColor(edgeColor, opacity);
			}
			break;
		}
	}

	protected void changeFontEdgeStyle(int type, NexPlayerCaptionSettings nexPlayerCaptionSettings) {

		// Style 0 resets edges, 1 is drop shadow, 2 raised, 3 depressed and 4 uniform stroke. Any
		// other value leaves the current edge effect unchanged.
		switch (nexPlayerCaptionSettings.mNCaptionFontStyle) {

		case 0:
			resetFontStyle(type);
			break;

		case 2:
			setRaisedStyle(type,nexPlayerCaptionSettings);
			break;

		case 1:
			setDropShadowStyle(type, nexPlayerCaptionSettings);
			break;

		case 3:
			setDepressedStyle(type,nexPlayerCaptionSettings);
			break;

		case 4:
			setUniformStyle(type,nexPlayerCaptionSettings);
			break;
		}
	}

	protected void resetFontStyle(int type) {

		switch (type) {

		case 20:
		case 21:
			if (mCEA608Renderer != null) {
				mCEA608Renderer.resetEdgeEffect();
			}
			break;

		case 17:
			if (mCEA708Renderer != null) {
				mCEA708Renderer.resetEdgeEffect();
			}
			break;

		case 37:
		case 5:
		case 32:
			if (mTimedTextRenderer != null) {
				mTimedTextRenderer.resetEdgeEffect();
			}
			break;

		case 48:
			if (mWebVTTRenderer != null) {
				mWebVTTRenderer.resetEdgeEffect();
			}
			break;
		}
	}

	/**
	 * This is the only edge style that takes its opacity from the settings (mFontShadowOpacity);
	 * the others use EDGE_OPACITY_DEFAULT.
	 */
	protected void setDropShadowStyle(int type, NexPlayerCaptionSettings nexPlayerCaptionSettings) {

		int edgeColor = nexPlayerCaptionSettings.mFontShadowColor;
		int edgeOpacity = nexPlayerCaptionSettings.mFontShadowOpacity;

		switch (type) {

		case 20:
		case 21:
			if (mCEA608Renderer != null) {
				mCEA608Renderer.setShadowWithColor(true, edgeColor, edgeOpacity);
			}
			break;

		case 17:
			if (mCEA708Renderer != null) {
				mCEA708Renderer.setShadowWithColor(true, edgeColor,edgeOpacity);
			}
			break;

		case 37:
		case 5:
		case 32:
			if (mTimedTextRenderer != null) {
				mTimedTextRenderer.setShadowWithColor(true, edgeColor,edgeOpacity);
			}
			break;

		case 48:
			if (mWebVTTRenderer != null) {
				mWebVTTRenderer.setShadowWithColor(true, edgeColor,edgeOpacity);
			}
			break;
		}
	}

	protected void setRaisedStyle(int type, NexPlayerCaptionSettings nexPlayerCaptionSettings) {

		int edgeColor = nexPlayerCaptionSettings.mFontShadowColor;

		switch (type) {

		case 20:
		case 21:
			if (mCEA608Renderer != null) {
				mCEA608Renderer.setRaiseWithColor(true, edgeColor, EDGE_OPACITY_DEFAULT);
			}
			break;

		case 17:
			if (mCEA708Renderer != null) {
				mCEA708Renderer.setRaiseWithColor(true, edgeColor, EDGE_OPACITY_DEFAULT);
			}
			break;

		case 37:
		case 5:
		case 32:
			if (mTimedTextRenderer != null) {
				mTimedTextRenderer.setRaiseWithColor(true, edgeColor, EDGE_OPACITY_DEFAULT);
			}
			break;

		case 48:
			if (mWebVTTRenderer != null) {
				// The WebVTT overlay names this setter setRaisedWithColor, unlike the other
				// overlays.
				mWebVTTRenderer.setRaisedWithColor(true, edgeColor, EDGE_OPACITY_DEFAULT);
			}
			break;
		}
	}

	protected void setDepressedStyle(int type, NexPlayerCaptionSettings nexPlayerCaptionSettings) {

		int edgeColor = nexPlayerCaptionSettings.mFontShadowColor;

		switch (type) {

		case 20:
		case 21:
			if (mCEA608Renderer != null) {
				mCEA608Renderer.setDepressedWithColor(true, edgeColor, EDGE_OPACITY_DEFAULT);
			}
			break;

		case 17:
			if (mCEA708Renderer != null) {
				mCEA708Renderer.setDepressedWithColor(true, edgeColor, EDGE_OPACITY_DEFAULT);
			}
			break;

		case 37:
		case 5:
		case 32:
			if (mTimedTextRenderer != null) {
				mTimedTextRenderer.setDepressedWithColor(true, edgeColor, EDGE_OPACITY_DEFAULT);
			}
			break;

		case 48:
			if (mWebVTTRenderer != null) {
				mWebVTTRenderer.setDepressedWithColor(true, edgeColor, EDGE_OPACITY_DEFAULT);
			}
			break;
		}
	}

	/**
	 * Draws a stroke of width 1.0 in the shadow color. Only the timed-text and WebVTT setters also
	 * take an opacity.
	 */
	protected void setUniformStyle(int type, NexPlayerCaptionSettings nexPlayerCaptionSettings) {

		int edgeColor = nexPlayerCaptionSettings.mFontShadowColor;

		switch (type) {

		case 20:
		case 21:
			if (mCEA608Renderer != null) {
				mCEA608Renderer.setCaptionStroke(edgeColor, 1.0f);
			}
			break;

		case 17:
			if (mCEA708Renderer != null) {
				mCEA708Renderer.setCaptionStroke(edgeColor, 1.0f);
			}
			break;

		case 37:
		case 5:
		case 32:
			if (mTimedTextRenderer != null) {
				mTimedTextRenderer.setCaptionStroke(edgeColor, EDGE_OPACITY_DEFAULT, 1.0f);
			}
			break;

		case 48:
			if (mWebVTTRenderer != null) {
				mWebVTTRenderer.setCaptionStroke(edgeColor, EDGE_OPACITY_DEFAULT, 1.0f);
			}
			break;
		}
	}

	protected void changeBackGroundColorOrOpacity(int type, NexPlayerCaptionSettings nexPlayerCaptionSettings) {

		int backGroundColor = nexPlayerCaptionSettings.mBackGroundColor;
		// The background color is kept when style 8 forces the opacity to 0.
		int backGroundOpacity = nexPlayerCaptionSettings.mCaptionBackGroundOpacity;

		// Background style 8 means no background
		if(nexPlayerCaptionSettings.mNCaptionBackGround == 8) {
			backGroundOpacity = 0;
		}
		
		switch (type) {

		case 20:
		case 21:
			if (mCEA608Renderer != null) {
				mCEA608Renderer.setBGCaptionColor(backGroundColor, backGroundOpacity);
			}
			break;

		case 17:
			if (mCEA708Renderer != null) {
				mCEA708Renderer.setBGCaptionColor(backGroundColor, backGroundOpacity);
			}
			break;
		case 37:
		case 5:
		case 32:
			if (mTimedTextRenderer != null) {
				mTimedTextRenderer.setBGCaptionColor(backGroundColor, backGroundOpacity);
			}
			break;

		case 48:
			if (mWebVTTRenderer != null) {
				mWebVTTRenderer.setBGCaptionColor(backGroundColor, backGroundOpacity);
			}
			break;
		}
	}

	protected void changeWindowColorOrOpacity(int type, NexPlayerCaptionSettings nexPlayerCaptionSettings) {

		// The window color and opacity come from separate settings fields from the text
		// background. The 708, timed-text and WebVTT overlays take them through
		// setCaptionWindowColor.
		int windowColor = nexPlayerCaptionSettings.mWindowColor;
		int windowOpacity = nexPlayerCaptionSettings.mWindowOpacity;

		switch (type) {

		case 20:
		case 21:
			if (mCEA608Renderer != null) {
				mCEA608Renderer.setWindowColor(windowColor, windowOpacity);
			}
			break;

		case 17:
			if (mCEA708Renderer != null) {
				mCEA708Renderer.setCaptionWindowColor(windowColor, windowOpacity);
			}
			break;

		case 37:
		case 5:
		case 32:
			if (mTimedTextRenderer != null) {
				mTimedTextRenderer.setCaptionWindowColor(windowColor, windowOpacity);
			}
			break;

		case 48:
			if (mWebVTTRenderer != null) {
				mWebVTTRenderer.setCaptionWindowColor(windowColor, windowOpacity);
			}
			break;
		}
	}

	/**
	 * Requires the SMPTE overlay to exist, since it is used without a null check. While its
	 * reposition flag is set, the output rect is resent with every subtitle because nothing here
	 * clears that flag.
	 */
	public void showSMPTESubtitle(SmpteSubtitle subtitle) {
		if (this.mUpdateRenderersPositionSMPTEE) {
			this.mCaptionRendererSMPTE.setVideoOutputPosition(mOutputPositionRect);
		}
		this.mCaptionRendererSMPTE.showSubtitle(subtitle);
	}

	/**
	 * Releases only the SMPTE overlay; the other overlays have no release step here.
	 */
	public void releaseResources() {
		if (mCaptionRendererSMPTE != null) {
			mCaptionRendererSMPTE.release();
		}
	}
}
