/*
 * TextView's setText overloads all lead into setText(CharSequence, BufferType), and this class
 * applies the configured case in that one override, so text from any caller, XML included, is
 * cased. setUiTextCase stores the new case and re-sets the current text to apply it.
 * setUiTextTypeface just passes the wrapped typeface on.
 */
package com.cisco.veop.sf_ui.ui_configuration;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows its text in the configured case and typeface.
 */
public class UiConfigTextView extends TextView {

    private TextCase mTextCase = null;

    public UiConfigTextView(Context context) {
        super(context);
    }

    public UiConfigTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUiTextCase(TextCase textCase) {
        mTextCase = textCase;
        // Re-setting the shown text sends it through the override below, which applies the new
        // case.
        setText(getText());
    }

    public void setUiTextTypeface(UiTextTypeface typeface) {
        setTypeface(typeface.getTypeface());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The superclass constructor sets the text before mTextCase exists; the case is null then.
        if (mTextCase != null && text != null) {
            text = TextCase.applyCase(mTextCase, text.toString());
        }
        super.setText(text, type);
    }
}
