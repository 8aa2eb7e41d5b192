/*
 * Shows a full-screen dimmed overlay with a centred card holding a title, a scrollable document
 * text and an OK button, with a spinner drawn over the card. The constructor builds every view and
 * stores the document request, and configureImprintView must be called afterwards to set the card
 * background and start loading the text through DocumentManager. The load listener replaces the
 * spinner with the loaded text, or with a localized fallback message on failure, working on the
 * main thread. Taps outside the card, the button and the back key all report dismissal to the
 * delegate, and the view never removes itself.
 */
package com.cisco.veop.client.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.AsyncExecutor.MainThreadTask;
import com.cisco.veop.sf_ui.ui_configuration.ButtonColors;
import com.cisco.veop.sf_ui.ui_configuration.GradientBackground;
import com.cisco.veop.sf_ui.ui_configuration.GradientBackground.GradientOrientation;
import com.cisco.veop.sf_ui.ui_configuration.TextColorSet;
import com.cisco.veop.sf_ui.ui_configuration.UiConfigTextView;
import com.cisco.veop.sf_ui.utils.DocumentManager;
import com.cisco.veop.sf_ui.utils.DocumentManager.DocumentRequest;
import com.cisco.veop.sf_ui.utils.DocumentManager.GetDocumentTextListener;

import il.co.stingtv.R;

public class ImprintView extends RelativeLayout {
	/**
	 * Receives every dismiss request from the overlay; the view only reports the request.
	 */
	public interface IImprintViewDelegate {
		public void onImprintDismiss();
	}

	/**
	 * Set at the end of the constructor and read by configureImprintView; when it is null no load
	 * starts, so the spinner keeps showing and the message stays empty.
	 */
	private DocumentRequest mImprintDescriptor = null;

	private LinearLayout mContentContainer = null;
	private UiConfigTextView mTitleView = null;
	private UiConfigTextView mMessageView = null;
	private UiConfigButtonView mDismissButton = null;

	/**
	 * May be null, in which case taps and back presses dismiss nothing and handleBackPressed
	 * returns false.
	 */
	private IImprintViewDelegate mDelegate = null;

	private ProgressBar mProgressBar = null;

	@SuppressWarnings("deprecation")
	public ImprintView(Context context, DocumentRequest imprintDescriptor, TextColorSet textColors, IImprintViewDelegate delegate) {
		super(context);

		mDelegate = delegate;

		int startColor = ClientUiCommon.popupBackgroundGradient.getStartColor();
		int endColor = ClientUiCommon.popupBackgroundGradient.getEndColor();

		// Both gradient stops keep their own red, green and blue but take the dimmer alpha in
		// place of their own; for example an alpha of 0.5 gives (int) 127.5 = 127 out of 255.
		ClientUiCommon.setBackground(this, new GradientBackground(GradientOrientation.VERTICAL,
				Color.argb(((int) (ClientUiCommon.imprintDimmerAlpha * 255.0F)), Color.red(startColor), Color.green(startColor), Color.blue(startColor)),
				Color.argb(((int) (ClientUiCommon.imprintDimmerAlpha * 255.0F)), Color.red(endColor), Color.green(endColor), Color.blue(endColor))));

		// A tap on the dimmed area outside the card dismisses the overlay once, when it ends; every
		// event is consumed.
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mDelegate != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
					mDelegate.onImprintDismiss();
				}
				return true;
			}
		});

		int width = ClientUiCommon.imprintOverlayWidth;
		int height = ClientUiCommon.imprintOverlayHeight;
		int paddingHorizontal = ClientUiCommon.imprintOverlayHorizontalPadding;
		int paddingVertical = ClientUiCommon.imprintOverlayVerticalPadding;
		// Half the vertical padding, by integer division, spaces the scroll area from the title
		// and the button; 25 px of padding gives 12.
		int margin = paddingVertical / 2;

		mContentContainer = new LinearLayout(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		params.addRule(CENTER_IN_PARENT);
		mContentContainer.setOrientation(LinearLayout.VERTICAL);
		mContentContainer.setLayoutParams(params);
		mContentContainer.setPaddingRelative(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
		// Consuming every touch on the card keeps it from reaching the overlay's listener, so only
		// taps outside the card dismiss.
		mContentContainer.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		addView(mContentContainer);

		// title.
		{
			mTitleView = new UiConfigTextView(context);
			LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			titleParams.gravity = Gravity.CENTER_HORIZONTAL;
			mTitleView.setLayoutParams(titleParams);
			mTitleView.setIncludeFontPadding(false);
			mTitleView.setTypeface(ClientUiCommon.getTypeface(ClientUiCommon.notificationTitleTypeface));
			mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ClientUiCommon.statusBarTextFontSize);
			mTitleView.setTextColor(textColors.getColor());
			mTitleView.setUiTextCase(ClientUiCommon.popupTitleCase);
			mTitleView.setText(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_LEGAL_SETTINGS_TERMS_AND_CONDITIONS));

			mContentContainer.addView(mTitleView);
		}

		// scrollview.
		{
			ScrollView scrollView = new ScrollView(context);
			LinearLayout.LayoutParams scrollViewParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			scrollViewParams.topMargin = margin;
			scrollViewParams.bottomMargin = margin;
			// With weight 1 in a fixed-height column, the scroll area takes the height that the
			// title and the button leave, so long text scrolls inside it instead of pushing the
			// button off the card.
			scrollViewParams.weight = 1f;
			scrollView.setLayoutParams(scrollViewParams);
			scrollView.setVerticalScrollBarEnabled(false);
			scrollView.setVerticalFadingEdgeEnabled(true);
			// The fading edge reuses the horizontal padding as its length.
			scrollView.setFadingEdgeLength(paddingHorizontal);
			scrollView.setOverScrollMode(OVER_SCROLL_NEVER);

			mContentContainer.addView(scrollView);

			// message.
			{
				mMessageView = new UiConfigTextView(context);
				LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				messageParams.gravity = Gravity.CENTER_HORIZONTAL;
				mMessageView.setLayoutParams(messageParams);
				mMessageView.setIncludeFontPadding(false);
				mMessageView.setGravity(Gravity.START);
				mMessageView.setTypeface(ClientUiCommon.getTypeface(ClientUiCommon.notificationMessageTypeface));
				mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ClientUiCommon.notificationMessageFontSize);
				mMessageView.setTextColor(textColors.getColor());
				mMessageView.setUiTextCase(ClientUiCommon.popupMsgCase);
				mMessageView.setMovementMethod(new ScrollingMovementMethod());

				scrollView.addView(mMessageView);
			}
		}

		// dismiss button.
		{
			// Uses the text set's normal and accent colours on a transparent fill; which argument
			// maps to which button state is decided by ButtonColors.
			ButtonColors buttonColors = new ButtonColors(textColors.getColor(), Color.TRANSPARENT, textColors.getAccentColor(), textColors.getAccentColor(),
					textColors.getColor());

			mDismissButton = new UiConfigButtonView(context, buttonColors);
			LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
			mDismissButton.setLayoutParams(buttonParams);
			mDismissButton.setGravity(RelativeLayout.CENTER_HORIZONTAL);
			mDismissButton.setText(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_OK));
			mDismissButton.setUiTextTypeface(ClientUiCommon.getUiTextTypeface(ClientUiCommon.notificationButtonTypeface));
			mDismissButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ClientUiCommon.statusBarTextFontSize);

			mDismissButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					if (mDelegate != null) {
						mDelegate.onImprintDismiss();
					}
				}
			});
			// This touch listener consumes every event and dismisses once, when the tap ends, so the
			// click listener above serves key presses only.
			mDismissButton.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (mDelegate != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
						mDelegate.onImprintDismiss();
					}
					return true;
				}
			});

			mContentContainer.addView(mDismissButton);
		}

		// spinner.
		mProgressBar = new ProgressBar(context);
		RelativeLayout.LayoutParams spinnerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		spinnerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		mProgressBar.setLayoutParams(spinnerParams);
		addView(mProgressBar);
		// Keeps the spinner above the card in drawing order until one of the load callbacks hides
		// it.
		mProgressBar.bringToFront();

		mImprintDescriptor = imprintDescriptor;
	}

	/**
	 * Call after construction; each call sets the card background and, when a request is held,
	 * starts another load whose result replaces the message text.
	 */
	public void configureImprintView(Drawable imageBanner) {
		mContentContainer.setBackground(imageBanner);

		if (mImprintDescriptor != null) {
			DocumentManager.getInstance().loadDocumentText(mImprintDescriptor, mGetDocumentTextListener);
		}
	}

	/**
	 * Returns true only when a delegate received the dismissal, so a caller can fall back to its
	 * own back handling otherwise.
	 */
	public boolean handleBackPressed() {
		if (mDelegate != null) {
			mDelegate.onImprintDismiss();
			return true;
		}

		return false;
	}

	protected void finish() {
	}

	/**
	 * View changes have to happen on the main thread, so both callbacks post their work through
	 * AsyncExecutor instead of touching the views directly.
	 */
	private final GetDocumentTextListener mGetDocumentTextListener = new GetDocumentTextListener() {

		// The loaded text replaces whatever the message showed, and the spinner is removed from
		// the layout.
		@Override
		public void onGetDocumentTextSucceeded(final String text) {
			AsyncExecutor.runOnMainThread(new MainThreadTask() {
				@Override
				public void execute() {
					// show text.
					mMessageView.setText(text);

					// hide progress bar.
					mProgressBar.setVisibility(View.GONE);
				}
			});
		}

		// The exception is not shown; the user sees the localized fallback text instead, and the
		// spinner is removed as on success.
		@Override
		public void onGetDocumentTextFailed(Exception inError) {
			AsyncExecutor.runOnMainThread(new MainThreadTask() {
				@Override
				public void execute() {
					// show no content.
					mMessageView.setText(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_LEGAL_SETTINGS_NO_TERMS_AND_CONDITIONS));

					// hide progress bar.
					mProgressBar.setVisibility(View.GONE);
				}
			});
		}
	};
}
