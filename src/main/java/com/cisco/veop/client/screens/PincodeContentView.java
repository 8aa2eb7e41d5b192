/*
 * Builds a centred vertical column in code: the title, the masked entry line, a hidden message
 * line, then a keypad of four rows made from a twelve-key table. Each key's click listener goes to
 * the delegate's cancel, deleteDigit or enterDigit. Those two change the shared mEnteredPincode
 * buffer and call updateEntry to redraw the mask. The PIN length comes from the length of
 * AppConfig.parentalPincode, and the check itself goes to PincodeUtils with the type given at
 * construction.
 */
package com.cisco.veop.client.screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.utils.PincodeUtils;

import il.co.stingtv.R;

/**
 * The parental PIN overlay: a dimmed screen with a title, the entered digits shown masked, a
 * message line and a keypad (digits, cancel, delete). When the last digit is entered the PIN is
 * checked; a right PIN reports success to the delegate, a wrong one shows the refusal and clears
 * the entry.
 */
@SuppressLint("ViewConstructor")
public class PincodeContentView extends RelativeLayout
{
    public enum PincodeContentType
    {
        VERIFICATION
    }

    public interface IPincodeContentContainerDelegate
    {
        void onPincodeContentContainerSuccess();

        void onPincodeContentContainerCancel();
    }

    private final PincodeUtils.PincodeType mPincodeType;
    private final IPincodeContentContainerDelegate mDelegate;
    /**
     * Holds the digits typed so far. enterDigit clears it before validating, so it never keeps a
     * complete entry once the check starts.
     */
    private final StringBuilder mEnteredPincode = new StringBuilder();

    private final TextView mTitle;
    private final TextView mEntry;
    private final TextView mMessage;

    public PincodeContentView(Context context, PincodeContentType pincodeContentType, PincodeUtils.PincodeType pincodeType, IPincodeContentContainerDelegate delegate)
    {
        super(context);

        mPincodeType = pincodeType;
        mDelegate = delegate;

        // imprintDimmerAlpha is scaled from a fraction to the 0-255 alpha byte over black, e.g.
        // 0.7 gives (int) 178.5 = 178.
        setBackgroundColor(Color.argb((int) (ClientUiCommon.imprintDimmerAlpha * 255), 0, 0, 0));
        // The overlay takes every touch, so nothing under it can be reached while it shows.
        setClickable(true);

        LinearLayout container = new LinearLayout(context);
        // A width of zero or less in ClientUiCommon means unset, so the column wraps its content
        // instead; the key sizes below follow the same rule.
        LayoutParams containerParams = new LayoutParams(ClientUiCommon.pincodeScreenWidth > 0 ? ClientUiCommon.pincodeScreenWidth : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.setLayoutParams(containerParams);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(container);

        mTitle = createTextView(context, ClientUiCommon.pincodeHeaderFontSize, ClientUiCommon.pincodeHeaderTypeface);
        // Picks only between the purchase and playback strings, so every other PincodeType gets
        // the playback title; setTitle can replace it later.
        mTitle.setText(ClientUiMapping.getLocalizedStringByResourceId(pincodeType == PincodeUtils.PincodeType.PURCHASE ? R.string.DIC_PINCODE_PURCHASE_TITLE : R.string.DIC_PINCODE_PLAYBACK_TITLE));
        container.addView(mTitle);

        mEntry = createTextView(context, ClientUiCommon.pincodeEntryFontSize, ClientUiCommon.pincodeEntryTypeface);
        container.addView(mEntry);

        mMessage = createTextView(context, ClientUiCommon.pincodeMessageFontSize, ClientUiCommon.pincodeMessageErrorTypeface);
        // INVISIBLE rather than GONE keeps the line's slot in the column, so the keypad does not
        // shift when the wrong-PIN message appears.
        mMessage.setVisibility(View.INVISIBLE);
        container.addView(mMessage);

        // keypad: 1-9, then cancel, 0, delete
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", null, "0", ClientUiMapping.GLYPH_PINCODE_BACKSPACE};
        // A new row starts every third key, so indexes 0-2 fill row one and index 9 (null, the
        // cancel key) starts row four. row is set before its first use because i starts at 0.
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++)
        {
            if ((i % 3) == 0)
            {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                container.addView(row);
            }
            // Copied into a final local so each anonymous listener captures its own key.
            final String key = keys[i];
            // A null entry marks the cancel key. It gets its own font and size and a localized
            // label instead of a digit or glyph.
            TextView keyView = createTextView(context, (key == null) ? ClientUiCommon.pincodeEntryKeyCancelFontSize : ClientUiCommon.pincodeEntryKeyFontSize,
                    (key == null) ? ClientUiCommon.pincodeEntryKeyCancelTypeface : ClientUiCommon.pincodeEntryKeyTypeface);
            keyView.setLayoutParams(new LinearLayout.LayoutParams(ClientUiCommon.pincodeEntryKeyWidth > 0 ? ClientUiCommon.pincodeEntryKeyWidth : LayoutParams.WRAP_CONTENT,
                    ClientUiCommon.pincodeEntryKeyCellHeight > 0 ? ClientUiCommon.pincodeEntryKeyCellHeight : LayoutParams.WRAP_CONTENT));
            keyView.setText((key == null) ? ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_CANCEL) : key);
            keyView.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (key == null)
                    {
                        mDelegate.onPincodeContentContainerCancel();
                    }
                    else if (key.equals(ClientUiMapping.GLYPH_PINCODE_BACKSPACE))
                    {
                        deleteDigit();
                    }
                    else
                    {
                        // Every key that is not null and not backspace is a one-character digit
                        // string, so charAt(0) is the digit.
                        enterDigit(key.charAt(0));
                    }
                }
            });
            row.addView(keyView);
        }

        // Draws the empty mask once, before any key is pressed.
        updateEntry();
    }

    /**
     * Shows the title of what the PIN is asked for (the event of a purchase).
     */
    public void setTitle(String title)
    {
        mTitle.setText(title);
    }

    public PincodeUtils.PincodeType getPincodeType()
    {
        return mPincodeType;
    }

    /**
     * Appends the digit and redraws. When the buffer reaches the configured PIN length, it is
     * copied and cleared before the check, so the entry resets whether the check passes or fails.
     * E.g. with a 4-digit PIN, the fourth press validates "1234" and the mask goes back to "_ _ _
     * _".
     */
    protected void enterDigit(char digit)
    {
        // Any earlier wrong-PIN message is hidden as soon as typing resumes.
        mMessage.setVisibility(View.INVISIBLE);
        mEnteredPincode.append(digit);
        updateEntry();

        if (mEnteredPincode.length() >= AppConfig.parentalPincode.length())
        {
            String pincode = mEnteredPincode.toString();
            mEnteredPincode.setLength(0);
            updateEntry();

            if (PincodeUtils.getSharedInstance().validatePincode(mPincodeType, pincode))
            {
                mDelegate.onPincodeContentContainerSuccess();
            }
            else
            {
                mMessage.setText(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_PINCODE_WRONG_PIN));
                mMessage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Backspace on an empty entry does nothing, so setLength is never given a negative length.
     */
    protected void deleteDigit()
    {
        if (mEnteredPincode.length() > 0)
        {
            mEnteredPincode.setLength(mEnteredPincode.length() - 1);
            updateEntry();
        }
    }

    /**
     * Rebuilds the mask from scratch: a U+25CF circle for each entered digit, an underscore for
     * each remaining slot, and single spaces between slots with none at the end. E.g. 2 of 4
     * digits gives "● ● _ _".
     */
    private void updateEntry()
    {
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < AppConfig.parentalPincode.length(); i++)
        {
            masked.append((i < mEnteredPincode.length()) ? "\u25CF" : "_");
            if (i < AppConfig.parentalPincode.length() - 1)
            {
                masked.append(' ');
            }
        }
        mEntry.setText(masked);
    }

    /**
     * Shared factory for every label and key: centred text, no font padding, the shared text
     * colour. Sizes are raw pixels, and a size of zero or less keeps the TextView's default.
     */
    private static TextView createTextView(Context context, int fontSize, ClientUiCommon.UiTypefaceType typeface)
    {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        textView.setIncludeFontPadding(false);
        textView.setTypeface(ClientUiCommon.getTypeface(typeface));
        if (fontSize > 0)
        {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        }
        textView.setTextColor(ClientUiCommon.textColors.getColor());
        return textView;
    }
}
