package com.cisco.veop.sf_ui.gesture;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.cisco.veop.sf_sdk.core.SdkCore;

import java.util.List;

/**************************************************************************************************
 * A scroller of a list of text options. On top of Scroller configuration support, supports
 * configuring the font, size and color of the text in the scroller.
 *************************************************************************************************/

public class TextScroller extends ScrollerView {

    public interface StyledScrollerAdapter extends Scroller.ScrollerAdapter {

        public void internal_setScrollerItemTextTypefaceSizeColor(Typeface typeface, int size, int color);
    }

    public static class TextItemScrollerAdapter extends ScrollerAdapters.BaseScrollerAdapter implements StyledScrollerAdapter {

        protected boolean mCalculateItemsSizes = true; // measure text items sizes only when required
        protected TextPaint mTextPaint = null; // used to measure items sizes
        protected int mScrollerItemTextSize = -1;
        protected int mScrollerItemTextColor = Color.BLACK;
        protected Typeface mScrollerItemTypeface = null;
        protected int[] mTextItemsSizes = null; // stores the measured size of each text item
        protected List<String> mTextItems = null;

        public TextItemScrollerAdapter(Context context, List<String> textItems) {
            super();

            // Use the paint of a temporary "dummy" TextView to measure the text items
            mTextPaint = (new TextView(context)).getPaint();

            // Setup the scroller adapter
            mTextItems = textItems;
            // A null list leaves mItemCount as set by the base class and mTextItemsSizes null, so
            // calculateItemsSizes must not run in that state with a horizontal orientation and a
            // positive count.
            if (mTextItems != null) {
                mItemCount = mTextItems.size();
                mTextItemsSizes = new int[mItemCount];
            }
        }

        @Override
        protected Scroller.ScrollerItem createScrollerItem(Context context, int index, int type) {
            ScrollerTextView item = new ScrollerTextView(context);
            item.setGravity(mIsHorizontal ? Gravity.CENTER : (Gravity.START | Gravity.CENTER_VERTICAL));
            item.setEllipsize(TextUtils.TruncateAt.END);
            if (mScrollerItemTypeface != null) {
                item.setTypeface(mScrollerItemTypeface);
            }
            if (mScrollerItemTextSize > 0) {
                item.setTextSize(TypedValue.COMPLEX_UNIT_PX, mScrollerItemTextSize);
            }
            item.setTextColor(mScrollerItemTextColor);
            return item;
        }

        @Override
        protected void getScrollerItemSize(int index, int type, int[] size) {
            // Measure the sizes of the text items (if necessary)
            calculateItemsSizes();

            // Use the default size for any dimension that wasn't calculated before
            getScrollerItemDefaultSize(size);

            // Calculate the horizontal size of the item (if fixed width is unset, use calculated)
            if (mIsHorizontal) {
                if (mFixedWidth > 0) {
                    // A fixed width is a minimum, not a cap: with a fixed width of 100 and a
                    // measured width of 130 the item gets 130, so text wider than the fixed width
                    // is never clipped by this size.
                    size[0] = Math.max(mFixedWidth, mTextItemsSizes[index]);
                } else {
                    // With no fixed width the item is exactly as wide as its measured text;
                    // vertical scrollers keep the default size from getScrollerItemDefaultSize in
                    // both dimensions.
                    size[0] = mTextItemsSizes[index];
                }
            }
        }

        @Override
        protected void configureScrollerItem(Context context, Scroller.ScrollerItem item, int index, int type) {
            ScrollerTextView textView = (ScrollerTextView)item;
            String text = getScrollerItemText(index);
            Object tag = getScrollerItemTag(index);
            textView.setTag(tag);
            textView.setText(text);
        }

        // Invoked to retrieve the text that will be displayed in a scroller item - can be overridden
        // to change text items
        protected String getScrollerItemText(int index) {
            // Throws if the adapter was built with a null text list, since mTextItems is read
            // without a check.
            return mTextItems.get(index);
        }

        // Invoked to retrieve the tag object that will be set to a scroller item - can be overridden
        // to change tag objects
        protected Object getScrollerItemTag(int index) {
            return Integer.valueOf(index);
        }

        // Calculate the sizes of text items for the current items data and orientation settings
        protected void calculateItemsSizes() {
            if (!mCalculateItemsSizes) {
                return;
            }
            // The flag is cleared before the loop, so sizes are measured once per adapter; later
            // style changes through internal_setScrollerItemTextTypefaceSizeColor do not set it
            // again, so widths stay as first measured unless a subclass resets the flag.
            mCalculateItemsSizes = false;
            String textItem;
            if (mIsHorizontal) {
                // Horizontal scrollers calculate the width of all the text items; the height comes
                // from the default item size.
                for (int i=0; i<mItemCount; i++) {
                    textItem = getScrollerItemText(i);
                    // The item's TextView shows a single line, so the total width is the width of
                    // all its text (determined by the TextPaint).
                    mTextItemsSizes[i] = (int)(mTextPaint.measureText(textItem)+0.5f);
                }
            }
        }

        /** From {@link TextScroller.StyledScrollerAdapter}. */
        @Override
        public void internal_setScrollerItemTextTypefaceSizeColor(Typeface typeface, int size, int color) {
            mScrollerItemTypeface = typeface;
            mScrollerItemTextSize = size;
            mScrollerItemTextColor = color;
            // A null typeface or a size of zero or less leaves the paint's previous value in
            // place, matching createScrollerItem, which skips the same values on new items.
            if (mScrollerItemTypeface != null) {
                mTextPaint.setTypeface(mScrollerItemTypeface);
            }
            if (mScrollerItemTextSize > 0) {
                mTextPaint.setTextSize(mScrollerItemTextSize);
            }
        }
    }

    public static class TagScrollerAdapter extends TextItemScrollerAdapter {

        protected List<Object> mTags = null;

        public TagScrollerAdapter(Context context, List<String> textItems, List<Object> tags) {
            super(context, textItems);
            mTags = tags;
        }

        @Override
        protected Object getScrollerItemTag(int index) {
            return mTags.get(index);
        }
    }

    public static class SelectableTextScrollerAdapter extends TagScrollerAdapter {

        protected boolean mScrollerIsPadded = false;
        protected int mScrollerPadding = 0;
        protected int mPrevSelectedItemFixedIndex = Integer.MIN_VALUE;
        protected int mSelectedItemFixedIndex = Integer.MIN_VALUE;
        protected boolean mUpdatePrevSelectedItem = false;
        protected boolean mUpdateSelectedItem = false;

        public SelectableTextScrollerAdapter(Context context, List<String> textItems, List<Object> tags) {
            super(context, textItems, tags);
        }

        public void setTextScrollerAdapterIsPadded(boolean isPadded, int padding) {
            mScrollerIsPadded = isPadded;
            mScrollerPadding = padding;
        }

        public void setTextScrollerAdapterSelectedTag(Object tag) {
            mPrevSelectedItemFixedIndex = mSelectedItemFixedIndex;
            int index = mTags.indexOf(tag);
            // A tag not present in mTags clears the selection rather than selecting index -1,
            // which is reserved for padding items.
            mSelectedItemFixedIndex = index < 0 ? Integer.MIN_VALUE : index;
            // The previous and new selection are each flagged for a refresh only when they point
            // at a real item, so shouldGetScrollerItem returns true for at most these two
            // positions.
            mUpdatePrevSelectedItem = (mPrevSelectedItemFixedIndex != Integer.MIN_VALUE);
            mUpdateSelectedItem = (mSelectedItemFixedIndex != Integer.MIN_VALUE);
        }

        public Object getTextScrollerAdapterSelectedTag() {
            return ((mSelectedItemFixedIndex >= 0) && (mSelectedItemFixedIndex < mTags.size()))
                    ? mTags.get(mSelectedItemFixedIndex)
                    : null;
        }

        public void setTextScrollerAdapterSelectedIndex(int index) {
            mPrevSelectedItemFixedIndex = mSelectedItemFixedIndex;
            // An out-of-range index also clears the selection, so
            // getTextScrollerAdapterSelectedIndex returns either a valid index or
            // Integer.MIN_VALUE.
            mSelectedItemFixedIndex = ((index >= 0) && (index < mTags.size())) ? index : Integer.MIN_VALUE;
            mUpdatePrevSelectedItem = (mPrevSelectedItemFixedIndex != Integer.MIN_VALUE);
            mUpdateSelectedItem = (mSelectedItemFixedIndex != Integer.MIN_VALUE);
        }

        public int getTextScrollerAdapterSelectedIndex() {
            return mSelectedItemFixedIndex;
        }

        @Override
        public boolean shouldGetScrollerItem(Scroller.ScrollerItem scrollerItem, int index) {
            // Each pending flag is cleared once its item is matched, so each affected item is
            // requested only once per selection change; when both positions are the same index
            // only the previous flag is cleared.
            if (mUpdatePrevSelectedItem || mUpdateSelectedItem) {
                int fixedIndex = getFixedScrollerItemIndex(index);
                if (fixedIndex == mPrevSelectedItemFixedIndex) {
                    mUpdatePrevSelectedItem = false;
                    return true;
                } else if (fixedIndex == mSelectedItemFixedIndex) {
                    mUpdateSelectedItem = false;
                    return true;
                }
            }
            return false;
        }

        @Override
        protected void getScrollerItemSize(int index, int type, int[] size) {
            // Index -1 marks a padding item only when padding is enabled; its length along the
            // scroller's orientation is the configured padding and the other dimension is the
            // default.
            if (mScrollerIsPadded && (index == -1)) {
                // Calculate the sizes of all the text items
                calculateItemsSizes();
                // Use the default size for the other dimension
                getScrollerItemDefaultSize(size);
                // Configure the size of the padding item (in the scroller's orientation)
                if (mIsHorizontal) {
                    size[0] = mScrollerPadding;
                } else {
                    size[1] = mScrollerPadding;
                }
                return;
            }
            super.getScrollerItemSize(index, type, size);
        }

        @Override
        protected void configureScrollerItem(Context context, Scroller.ScrollerItem item, int index, int type) {
            ScrollerTextView textView = (ScrollerTextView)item;
            if (mScrollerIsPadded && (index == -1)) {
                // Remove any tag value from padding scroller items (in case they are recycled
                // from an item that was not a padding item)
                textView.setTag(null);
                textView.setText("");
                return;
            }

            super.configureScrollerItem(context, item, index, type);

            // Every configured item gets markItemSelected called with true or false, so a recycled
            // view that was selected is always reset.
            if (mSelectedItemFixedIndex == index) {
                markItemSelected(true, textView, index, type);
            } else {
                markItemSelected(false, textView, index, type);
            }
        }

        @Override
        protected int getFixedScrollerItemIndex(int index) {
            // Padding items keep index -1 so they never match a selected index, which is always a
            // valid item index or Integer.MIN_VALUE.
            if (mScrollerIsPadded && (index == -1)) { // Use special index for padding items
                return index;
            } else { // For all other items, use index
                return super.getFixedScrollerItemIndex(index);
            }
        }

        // Hook for subclasses to show the selection state of an item; does nothing by default
        protected void markItemSelected(boolean selected, ScrollerTextView item, int index, int type) {
        }
    }

    public static class ScrollerTextView extends TextView implements Scroller.ScrollerItem {

        protected int mItemId = -1;
        protected int mScrollerItemWidth = 0;
        protected int mScrollerItemHeight = 0;
        protected OnClickListener mClickListener = null;

        public ScrollerTextView(Context context) {
            super(context);
            // Items are fixed at one line, which is what lets calculateItemsSizes treat the full
            // text width as the item width.
            this.setLines(1);
            this.setMaxLines(1);
            this.setEllipsize(TextUtils.TruncateAt.END);
            this.setIncludeFontPadding(false);
            SdkCore sdk = SdkCore.getInstance();
            if (sdk != null) {
                sdk.registerView(this, new SdkCore.ViewOptions("text_scroller_view", true));
            }
        }

        @Override
        public void setScrollerItemId(int id) {
            mItemId = id;
        }

        @Override
        public int getScrollerItemId() {
            return mItemId;
        }

        @Override
        public void setScrollerItemSize(int width, int height) {
            mScrollerItemWidth = width;
            mScrollerItemHeight = height;
        }

        @Override
        public int getScrollerItemWidth() {
            // Reported size adds the view's padding to the size set by the scroller, so a 100
            // pixel item with 8 pixels of start and end padding reports 116.
            return mScrollerItemWidth+getPaddingStart()+getPaddingEnd();
        }

        @Override
        public int getScrollerItemHeight() {
            return mScrollerItemHeight+getPaddingTop()+getPaddingBottom();
        }

        @Override
        public void setOnClickListener(OnClickListener l) {
            mClickListener = l;
            // The listener is kept locally so getOnClickListener can return it; resetScrollerItem
            // passes null through here to clear both.
            super.setOnClickListener(mClickListener);
        }

        @Override
        public OnClickListener getOnClickListener() {
            return mClickListener;
        }

        @Override
        public void resetScrollerItem() {
            this.setOnClickListener(null);
        }
    }

    protected int textSize = -1;
    protected int textColor = Color.BLACK;
    protected Typeface typeface = null;

    public TextScroller(Context context) {
        super(context);
    }

    // Configures the text properties - font, size (in device pixels), color
    public void setItemTextStyle(Typeface typeface, int textSize, int textColor) {
        this.typeface = typeface;
        this.textSize = textSize;
        this.textColor = textColor;
        // Before the adapter is loaded the style is only stored here; loadScrollerAdapter applies
        // it later. The cast requires every adapter given to this scroller to implement
        // StyledScrollerAdapter.
        if ((mAdapter != null) && mIsAdapterLoaded) {
            ((StyledScrollerAdapter)mAdapter).internal_setScrollerItemTextTypefaceSizeColor(typeface, textSize, textColor);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Use half of the scroller's length (in its orientation) as the cache margin
        if (changed) {
            // The cache margin is recomputed only when the bounds change, e.g. a 1280 pixel wide
            // horizontal scroller gets a 640 pixel margin.
            setScrollerCacheMargin(mIsHorizontal ? (right-left)/2 : (bottom-top)/2);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void loadScrollerAdapter() {
        ((StyledScrollerAdapter)mAdapter).internal_setScrollerItemTextTypefaceSizeColor(typeface, textSize, textColor);
        super.loadScrollerAdapter();
    }
}
