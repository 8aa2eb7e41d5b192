/*
 * Builds one horizontal popup row of single-line, end-ellipsized text views, one per value, or
 * hosts a view supplied by the caller. setValues creates and remembers the text views in order,
 * and setItemWidths later resizes them by position; views from addCustomView are not remembered.
 */
package com.cisco.veop.client.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.sf_ui.ui_configuration.UiConfigTextView;

import il.co.stingtv.R;

import java.util.ArrayList;
import java.util.List;

public class LayerPopupItem extends LinearLayout {
	private Context mContext;
	/**
	 * Holds text views in creation order across every setValues call; nothing clears it, so a
	 * second call appends a second set.
	 */
	private List<UiConfigTextView> mTextViews;

	public LayerPopupItem(Context context) {
		super(context);
		mTextViews = new ArrayList<UiConfigTextView>();
		mContext = context;
	}

	public void setValues(String... values) {
		setValues(0, values);
	}

	/**
	 * An itemWidth of 0 means no fixed width: one value fills its parent, several wrap their text.
	 * Outer margins go only on the row's ends: with three values index 0 gets the start margin,
	 * index 2 the end margin and index 1 none.
	 */
	public void setValues(int itemWidth, String... values) {
		int viewsCount = values.length;

		setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setOrientation(HORIZONTAL);

		for (int i = 0; i < viewsCount; ++i) {
			UiConfigTextView currentTextView = new UiConfigTextView(mContext);

			RelativeLayout.LayoutParams params = null;
			if (viewsCount == 1) {
				params = new RelativeLayout.LayoutParams(itemWidth == 0 ? LayoutParams.MATCH_PARENT : itemWidth, ClientUiCommon.actionItemPopupItemHeight);
				params.setMarginStart(ClientUiCommon.actionItemPopupItemPaddingHorizontal);
				params.setMarginEnd(ClientUiCommon.actionItemPopupItemPaddingHorizontal);
			} else {
				params = new RelativeLayout.LayoutParams((itemWidth == 0 ? LayoutParams.WRAP_CONTENT : itemWidth), ClientUiCommon.actionItemPopupItemHeight);

				if (i == 0) {
					params.setMarginStart(ClientUiCommon.actionItemPopupItemPaddingHorizontal);

				} else if (i == viewsCount - 1) {
					params.setMarginEnd(ClientUiCommon.actionItemPopupItemPaddingHorizontal);
				}
			}
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			currentTextView.setLayoutParams(params);
			currentTextView.setMaxLines(1);
			currentTextView.setEllipsize(TextUtils.TruncateAt.END);
			currentTextView.setIncludeFontPadding(false);
			currentTextView.setGravity(Gravity.CENTER_VERTICAL);
			currentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ClientUiCommon.actionItemPopupItemFontSize);
			currentTextView.setTextColor(ClientUiCommon.popupButtonColors.getTextColor());
			currentTextView.setText(values[i]);
			// Every text view gets the same id, so an id lookup inside the row cannot tell them
			// apart.
			currentTextView.setId(R.id.dropDownMenuItem);
			addView(currentTextView);
			mTextViews.add(currentTextView);
		}
	}

	public void addCustomView(View customView) {
		setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		setOrientation(HORIZONTAL);
		addView(customView);
	}

	/**
	 * Widths pair with text views by index; extra widths are ignored, and views past the last
	 * width keep theirs.
	 */
	public void setItemWidths(int... itemWidths) {
		for (int i = 0; i < itemWidths.length; ++i) {
			if (i < mTextViews.size()) {
				UiConfigTextView currentTextView = mTextViews.get(i);

				if (currentTextView != null) {
					// The cast works because addView converts the RelativeLayout parameters set in
					// setValues into LinearLayout ones.
					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) currentTextView.getLayoutParams();
					layoutParams.width = itemWidths[i];
					currentTextView.setLayoutParams(layoutParams);
				}
			}
		}
	}
}
