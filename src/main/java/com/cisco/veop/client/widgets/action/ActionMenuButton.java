/*
 * Builds an action menu entry as a single TextView whose text is rebuilt from three stored values
 * (icon glyph, title and icon colour) each time one of them changes. The glyph gets its own
 * typeface, size and colour through a span, while the title keeps the view's text style. Callers
 * register the action with setClickListener, which stores it as the tag for the click listener to
 * read.
 */
package com.cisco.veop.client.widgets.action;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.screens.ActionMenuContentView;
import com.cisco.veop.sf_sdk.util.GlyphUtils;

/**
 * One button of the action menu: its icon glyph above its title, on the action button background.
 * The action type it stands for is kept as its tag, which the click listener reads back.
 */
@SuppressLint("ViewConstructor")
public class ActionMenuButton extends TextView
{
    /**
     * These start empty rather than null, and the setters keep them that way, so updateText can
     * test isEmpty without null checks.
     */
    private String mIconText = "";
    private String mTitle = "";
    private int mIconColor = 0;

    public ActionMenuButton(Context context, int viewId)
    {
        super(context);

        setId(viewId);
        setLayoutParams(new RelativeLayout.LayoutParams(ClientUiCommon.actionMenuActionsIconContainerWidth, ClientUiCommon.actionMenuActionsHeight));
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        setMaxLines(3);
        setEllipsize(TextUtils.TruncateAt.END);
        setTypeface(ClientUiCommon.getTypeface(ClientUiCommon.actionMenuActionsTypeface));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ClientUiCommon.actionMenuActionsFontSize);
        setTextColor(ClientUiCommon.textColors.getColor());
        ActionMenuContentView.setActionItemBackground(this);
    }

    /**
     * The colour of the icon glyph.
     */
    public void setIconFontStyle(int iconColor)
    {
        mIconColor = iconColor;
        updateText();
    }

    public void setIconTextValue(String iconText)
    {
        mIconText = (iconText != null) ? iconText : "";
        updateText();
    }

    public void setTitleValue(String title)
    {
        mTitle = (title != null) ? title : "";
        updateText();
    }

    public String getTitleValue()
    {
        return mTitle;
    }

    public void setClickListener(ActionMenuContentView.ActionType actionType, OnClickListener clickListener)
    {
        // Tag and listener are set together, so one listener shared by several buttons can tell
        // them apart by getTag.
        setTag(actionType);
        setOnClickListener(clickListener);
    }

    private void updateText()
    {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Without an icon the text is the title alone. With both icon and title, for example a
        // glyph and "Record", the text is the glyph span, a line break, then the title, which the
        // three-line limit and end ellipsis then fit.
        if (!mIconText.isEmpty())
        {
            builder.append(mIconText);
            builder.setSpan(new GlyphUtils.FontSpan(ClientUiCommon.getTypeface(ClientUiCommon.eventItemEventIconsTypeface), ClientUiCommon.actionMenuActionsIconFontSize, mIconColor),
                    0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!mTitle.isEmpty())
            {
                builder.append("\n");
            }
        }
        builder.append(mTitle);
        setText(builder);
    }
}
