package com.cisco.veop.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;
import com.cisco.veop.client.screens.ChannelPageContentView.ChannelPageConfig;
import com.cisco.veop.client.screens.ChannelPageContentView.ChannelPageSwimlaneType;
import com.cisco.veop.client.screens.MainHubContentView.MainSectionContentFilterDescriptor.DisplayType;
import com.cisco.veop.client.screens.SearchContentView.SearchContext;
import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.util.UiCommonBase;
import com.cisco.veop.sf_ui.ui_configuration.ColorStyle;
import com.cisco.veop.sf_ui.ui_configuration.DownloadNetworkSetting;
import com.cisco.veop.sf_ui.ui_configuration.GradientBackground;
import com.cisco.veop.sf_ui.ui_configuration.UiMenuBoxModel.Insets;
import com.cisco.veop.sf_ui.utils.BidiUtils;
import com.cisco.veop.sf_ui.utils.UserSettingsManager;

import il.co.stingtv.R;

// Shared UI helpers that build and apply backgrounds, gradients, unsubscribed-content views,
// sizing conversions and preference-backed settings.
public class ClientUiCommon extends UiCommonBase {
    private static ColorMatrixColorFilter filter = null;
    

    public enum UiSwimlaneResolutionType {
        UNKNOWN,
        RESOLUTION_2_3,
        RESOLUTION_16_9
    }
    
    public static float videoOverlayTransparency = 0.5f;
    public static DownloadNetworkSetting downloadNetworkPreference = new DownloadNetworkSetting();
    
    public static int mPhysicalHeight = 0;
    
    public static int itemPadding = 0;
    public static int unsubscribedTextViewFontSize = 0;
    public static int unsubscribedTextViewBackgroundColor_kd = Color.argb(255 * 60 / 100, 0, 0, 0);
    public static int unsubscribedTextViewBackgroundColor = Color.argb(255, 255, 255, 255);
    public static int unsubscribedTextViewColor = Color.argb(255, 0, 0, 0);
    public static int unsubscribedTextViewColor_kd = Color.argb(255, 255, 255, 255);
    public static UiTypefaceType unsubscribedTextTypeFace = UiTypefaceType.BOLD;
    
    private static double mNominalScreenHeight = 0;
    private static double mNominalScreenWidthPoint = 0;
    public static double mNominalScreenHeightPoint = 0;

    /**
     * Horizontal gradient of paramColor, fully transparent at the left edge and fully opaque at
     * the right.
     */
    private static Bitmap createTextShadeBitmap(int paramWidth, int  paramHeight, int paramColor) {
        Bitmap mBitmap;
        Canvas toTextCanvas;
        LinearGradient shader;
        Paint linePaint = null;

        mBitmap = createBitmap(paramWidth, paramHeight);

        toTextCanvas = new Canvas(mBitmap);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        int startGradColor =
                Color.argb(0, Color.red(paramColor), Color.green(paramColor), Color.blue(paramColor));
        int endGradColor =
                Color.argb(255, Color.red(paramColor), Color.green(paramColor), Color.blue(paramColor));

        //gradient will be horizontal
        shader = new LinearGradient(0, paramHeight / 2, paramWidth, paramHeight / 2, startGradColor, endGradColor,
                Shader.TileMode.CLAMP);

        linePaint.setDither(true);
        linePaint.setShader(shader);

        toTextCanvas.drawColor(android.graphics.Color.TRANSPARENT); // Clear canvas
        toTextCanvas.drawRect(0, 0, paramWidth, paramHeight, linePaint);

        return mBitmap;
    }

    /**
     * Builds a square placeholder whose side is the shorter of width and height. A dark edge shade
     * is drawn once per side and then cut into a stretchable tile by drawEventItemDefaultImage, so
     * any aspect ratio can be filled from one square.
     */
    private static Bitmap createEventItemDefaultImage(int width, int height) {
        int size = width <= height ? width : height;
        float alpha[] = { 0.501961f, 0.470588f, 0.435294f, 0.411765f, 0.388235f,
                0.356863f, 0.333333f, 0.313725f, 0.294118f, 0.270588f, 0.25098f,
                0.235294f, 0.215686f, 0.2f, 0.188235f, 0.168627f, 0.156863f,
                0.145098f, 0.133333f, 0.121569f, 0.113725f, 0.101961f, 0.0941176f,
                0.0862745f, 0.0784314f, 0.0705882f, 0.0666667f, 0.0588235f, 0.054902f,
                0.0470588f, 0.0431373f, 0.0392157f, 0.0352941f, 0.0313725f, 0.027451f,
                0.0235294f, 0.0235294f, 0.0196078f, 0.0196078f, 0.0156863f, 0.0156863f,
                0.0117647f, 0.0117647f, 0.00784314f, 0.00784314f, 0.00784314f, 0.00784314f,
                0.00392157f, 0.00392157f, 0.00392157f, 0.00392157f, 0.00392157f, 0.00392157f,
                0.00392157f, 0.00392157f, 0.00392157f };

        int[] colors = new int[alpha.length + 1];
        float[] positions = new float[alpha.length + 1];
        // Stops are spaced 0.012987 apart (about 1/77), so the 56 table entries cover only about
        // the first 71% of the gradient (55 * 0.012987 ≈ 0.714). The extra stop at 1.0 fades from
        // there to fully transparent.
        for (int i = 0; i < alpha.length; ++i) {
            colors[i] = Color.argb((int) (alpha[i] * 255), 0, 0, 0);
            positions[i] = i * 0.012987f;
        }
        // The closing stop must be fully transparent. The four rotated passes overlap in the
        // middle, and any leftover alpha there would darken the centre.
        colors[alpha.length] = Color.argb(0, 0, 0, 0);
        positions[alpha.length] = 1.0f;

        Shader shader = new LinearGradient(0, 0, size, 0, colors, positions,
                Shader.TileMode.CLAMP);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setShader(shader);

        Bitmap fullBitmap = createBitmap(size, size);
        Canvas canvas = new Canvas(fullBitmap);
        canvas.drawColor(Color.argb(0xFF, 67, 75, 82));

        // Each pass draws the same left-to-right shade and then turns the canvas 90 degrees about
        // the centre. The four passes together shade all four edges, stacking where they overlap
        // in the corners.
        for (int i = 0; i < 4; ++i) {
            canvas.drawRect(0, 0, size, size, paint);
            canvas.rotate(90, size / 2, size / 2);
        }

        return drawEventItemDefaultImage(fullBitmap, width, height);
    }

    /**
     * Works like a nine-patch. The four corners of the square are copied unscaled. The one-pixel
     * strips through the middle are stretched along the sides, and the single centre pixel fills
     * the inside. The result keeps its corner shading at any width and height. The source square
     * is assumed to be at most the target size in both directions, since the corners take sizeHalf
     * on each side.
     */
    private static Bitmap drawEventItemDefaultImage(Bitmap fullBitmap, int width, int height) {
        Bitmap bitmap = createBitmap(width, height);
        Canvas canvas = new Canvas(bitmap);

        Rect srcRect = new Rect();
        Rect destRect = new Rect();
        int xOffset = 0;
        int yOffset = 0;
        int sizeHalf = fullBitmap.getWidth() / 2;

        // copy four corners
        srcRect.set(0, 0, sizeHalf, sizeHalf);
        destRect.set(xOffset, yOffset, xOffset + sizeHalf, yOffset + sizeHalf);
        canvas.drawBitmap(fullBitmap, srcRect, destRect, null);

        // The right and bottom halves start at sizeHalf + 1 because column and row sizeHalf are
        // kept as the stretch strips.
        srcRect.set(sizeHalf + 1, 0, sizeHalf * 2, sizeHalf);
        destRect.set(width - sizeHalf, yOffset, width, yOffset + sizeHalf);
        canvas.drawBitmap(fullBitmap, srcRect, destRect, null);

        srcRect.set(sizeHalf + 1, sizeHalf + 1, sizeHalf * 2, sizeHalf * 2);
        destRect.set(width - sizeHalf, height - sizeHalf, width, height);
        canvas.drawBitmap(fullBitmap, srcRect, destRect, null);

        srcRect.set(0, sizeHalf + 1, sizeHalf, sizeHalf * 2);
        destRect.set(xOffset, height - sizeHalf, xOffset + sizeHalf, height);
        canvas.drawBitmap(fullBitmap, srcRect, destRect, null);

        // copy four sides
        srcRect.set(sizeHalf, 0, sizeHalf + 1, sizeHalf);
        destRect.set(xOffset + sizeHalf, yOffset, width - sizeHalf, yOffset + sizeHalf);
        canvas.drawBitmap(fullBitmap, srcRect, destRect, null);

        srcRect.set(sizeHalf + 1, sizeHalf, sizeHalf * 2, sizeHalf + 1);
        destRect.set(width - sizeHalf, yOffset + sizeHalf, width, height - sizeHalf);
        canvas.drawBitmap(fullBitmap, srcRect, destRect, null);

        srcRect.set(sizeHalf, sizeHalf + 1, sizeHalf + 1, sizeHalf * 2);
        destRect.set(xOffset + sizeHalf, height - sizeHalf, width - sizeHalf, height);
        canvas.drawBitmap(fullBitmap, srcRect, destRect, null);

        srcRect.set(0, sizeHalf, sizeHalf, sizeHalf + 1);
        destRect.set(xOffset, yOffset + sizeHalf, xOffset + sizeHalf, height - sizeHalf);
        canvas.drawBitmap(fullBitmap, srcRect, destRect, null);

        // copy center
        srcRect.set(sizeHalf, sizeHalf, sizeHalf + 1, sizeHalf + 1);
        destRect.set(xOffset + sizeHalf, yOffset + sizeHalf, width - sizeHalf, height - sizeHalf);
        canvas.drawBitmap(fullBitmap, srcRect, destRect, null);

        return bitmap;
    }

    /**
     * mutate() runs before orientation and colours change, so that other drawables sharing this
     * drawable's state are not recoloured too. Equal start and end colours are applied as a plain
     * solid fill.
     */
    public static void setDrawableBackground(GradientDrawable drawable, GradientBackground background) {
        int startColor = background.startColor();
        int endColor = background.endColor();

        if (startColor == endColor) {
            drawable.setColor(startColor);
        } else {
            GradientDrawable.Orientation orientation = background.orientation() == GradientBackground.GradientOrientation.HORIZONTAL ? GradientDrawable.Orientation.LEFT_RIGHT : GradientDrawable.Orientation.TOP_BOTTOM;
            int[] colors = {startColor, endColor};
            drawable.mutate();
            drawable.setOrientation(orientation);
            drawable.setColors(colors);
        }
    }

    /**
     * The touch-highlight listener is attached only when strokeWidth is 0. Stroked buttons keep a
     * fixed background. The one drawable is recoloured in place on every touch event.
     */
    public static void setActionMenuBackground(final TextView mActionIcon,int strokeWidth,int strokeColor,final int backgroundColor,final int cornerRadius,String shape)
    {

        final GradientDrawable drawable = new GradientDrawable();
        if(shape.equals("circle")){
            drawable.setShape(GradientDrawable.OVAL);
        }else {
            drawable.setShape(GradientDrawable.RECTANGLE);
        }
        if(strokeWidth > 0){
            int color1 = strokeColor;
            drawable.setStroke(strokeWidth, color1);
            drawable.setColor(backgroundColor);
            drawable.setCornerRadius(cornerRadius);
            mActionIcon.setBackground(drawable);
            return;
        }else {
            drawable.setColor(backgroundColor);
            drawable.setCornerRadius(cornerRadius);
            mActionIcon.setBackground(drawable);
            mActionIcon.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false leaves the event unconsumed, so click handling on the view
                    // still runs. Any action other than down or move, including cancel, restores
                    // backgroundColor.
                    if(hasActionButtonId&&(event.getAction()==MotionEvent.ACTION_DOWN||event.getAction()==MotionEvent.ACTION_MOVE))
                    {
                        drawable.setColor(actionButtonsBackgroundColorSelected);
                        drawable.setCornerRadius(cornerRadius);
                        mActionIcon.setBackground(drawable);
                    }else {
                        drawable.setColor(backgroundColor);
                        drawable.setCornerRadius(cornerRadius);
                        mActionIcon.setBackground(drawable);
                    }

                    return false;
                }
            });
            return;
        }
    }

    @SuppressWarnings("deprecation")
    public static void setBackgroundDrawable(View view, Drawable background) {
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            view.setBackground(background);
        } else {
            view.setBackgroundDrawable(background);
        }
    }

    /**
     * Equal start and end colours skip the gradient drawable and set a plain colour.
     */
    public static void setBackground(View view, GradientBackground background) {
        int startColor = background.startColor();
        int endColor = background.endColor();

        if (startColor == endColor) {
            view.setBackgroundColor(startColor);
        } else {
            GradientDrawable.Orientation orientation = background.orientation() == GradientBackground.GradientOrientation.HORIZONTAL ? GradientDrawable.Orientation.LEFT_RIGHT : GradientDrawable.Orientation.TOP_BOTTOM;
            int[] colors = {startColor, endColor};
            setBackgroundDrawable(view, new GradientDrawable(orientation, colors));
        }
    }

    public static void setBackgroundVertical(View view, int[] colors) {
        setBackgroundDrawable(view, new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors));
    }

    public static void setBackgroundDiagonal(View view, int[] colors) {
        // In right-to-left layouts the diagonal runs bottom-left to top-right instead of top-left
        // to bottom-right.
        GradientDrawable.Orientation orientation = BidiUtils.isRtl() ? GradientDrawable.Orientation.BL_TR : GradientDrawable.Orientation.TL_BR;
        setBackgroundDrawable(view, new GradientDrawable(orientation, colors));
    }

    /**
     * Example: transparency 0.5 → alpha 127 black overlay.
     */
    public static int getColorDimmer() {
        return Color.argb((int) (videoOverlayTransparency * 255), 0, 0, 0);
    }
    
    /**
     * The view is returned hidden (GONE); callers show it when needed. The KD colours are used
     * only when both the project quirk and isKd are true.
     */
    public static TextView getUnsubscribedTextView(LayoutParams params, Context context, Boolean isKd) {

        TextView unsubscribedTextView = new TextView(context);

        unsubscribedTextView.setLayoutParams(params);
        unsubscribedTextView.setMaxLines(1);
        unsubscribedTextView.setEllipsize(TruncateAt.END);
        unsubscribedTextView.setGravity(Gravity.CENTER);
        unsubscribedTextView.setIncludeFontPadding(false);
        unsubscribedTextView.setPaddingRelative(itemPadding, itemPadding, itemPadding, itemPadding);
        unsubscribedTextView.setTypeface(ClientUiCommon.getTypeface(unsubscribedTextTypeFace));
        unsubscribedTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unsubscribedTextViewFontSize);
        unsubscribedTextView.setText(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_UNSUBSCRIBED).toUpperCase());
        if (AppConfig.quirks_projectKD && isKd) {
            unsubscribedTextView.setTextColor(unsubscribedTextViewColor_kd);
            unsubscribedTextView.setBackgroundColor(unsubscribedTextViewBackgroundColor_kd);
        }
        else {
            unsubscribedTextView.setTextColor(unsubscribedTextViewColor);
            unsubscribedTextView.setBackgroundColor(unsubscribedTextViewBackgroundColor);
        }

        unsubscribedTextView.setVisibility(View.GONE);

        return unsubscribedTextView;
    }

    /**
     * Unlike the text view, the KD project always gets a KD icon, with isKd choosing between the
     * two variants. Returned hidden.
     */
    public static ImageView getUnentitledLogo(LayoutParams params, Context context, Boolean isKd) {
        ImageView unentitledLogo = new ImageView(context);
        unentitledLogo.setLayoutParams(params);
        unentitledLogo.setScaleType(ScaleType.CENTER_INSIDE);
        if (AppConfig.quirks_projectKD) {
            if (isKd) {
                unentitledLogo.setImageResource(R.drawable.icon_unsubscribed_kd);
            }
            else {
                unentitledLogo.setImageResource(R.drawable.icon_unsubscribed_kd_white);
            }
        }
        else {
            unentitledLogo.setImageResource(R.drawable.icon_unsubscribed);
        }
        unentitledLogo.setVisibility(View.GONE);
        return unentitledLogo;
    }

    
    // How to get the width in px: (width in point)/(screen width in point) x (screen width in px)
    // How to get the height in px: (height in point)/(screen height in point) x (screen height in px)
    public static int convertPointToPx(int point){
        double height;
        if(getIsUiOrientationVertical()) {
            height = point * 3.84;
            return (int) (mScreenHeight * height / mNominalScreenHeight);

        }else {
            height = point * 2.1;
            return (int) (mScreenHeight * height / mNominalScreenHeight);
        }

    }

    public static int eventItemRightMargin = 0;
    public static int eventItemRightMarginAndroid = 0;

    public static int actionButtonsBackgroundColorSelected = 0;
    public static boolean hasActionButtonId = false;

    public static int screenCellWidth = 0;
    public static int screenCellWidthAndroid = 0;

    /**
     * Width of pCell cells, including the margins between them but not after the last one.
     * Example: cell 100, margin 10, 3 cells → 300 + 20 = 320. The + 0.5f rounds to the nearest
     * pixel.
     */
    public static int getWidthByCell(int pCell) {
        return (int)(screenCellWidth * pCell + eventItemRightMargin * (pCell - 1) + 0.5f);
    }
    
    public static int getWidthByAndroidCell(int pCell) {
        return (int)(screenCellWidthAndroid * pCell + eventItemRightMarginAndroid * (pCell - 1) + 0.5f);
    }

    public static int getWidthByPoint(int point){
        return (int)(mNominalScreenWidthPoint * (float) point + 0.5);
    }

    public static int getHeightByPoint(int point){
        return (int)(mNominalScreenHeightPoint * (float) point + 0.5);
    }

    /**
     * mPhysicalHeight / 100 is integer division and happens before the multiply. Example: 1080 /
     * 100 = 10, so 50.0 gives 500, not 540.
     */
    public static int getPhysicalHeightByPoint(float pFloat) {
        return (int)(mPhysicalHeight/100 * pFloat + 0.5f);
    }

    /**
     * Built once and cached in the static field. Every later caller gets the same filter instance.
     */
    public static ColorMatrixColorFilter getChannelLogoFilter() {
        if (filter != null) {
            return filter;
        }

        // Order of concatenation matters. First saturation 0 turns the logo grey. Then 200 is
        // subtracted from each channel. Then the channels are multiplied by 255 and summed, so any
        // grey above 200 clamps to 255 and any at or below it clamps to 0. This gives a hard
        // black/white threshold before the last matrix is applied.
        ColorMatrix matrixInvert = new ColorMatrix();
        matrixInvert.setSaturation(0);
        ColorMatrix colorMatrix1 = new ColorMatrix(new float[]{
                1.0f, 0.0f, 0.0f, 0.0f, -200.0f,
                0.0f, 1.0f, 0.0f, 0.0f, -200.0f,
                0.0f, 0.0f, 1.0f, 0.0f, -200.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        });
        matrixInvert.postConcat(colorMatrix1);
        ColorMatrix colorMatrix2 = new ColorMatrix(new float[]{
                255.0f, 255.0f, 255.0f, 0.0f, 0,
                255.0f, 255.0f, 255.0f, 0.0f, 0,
                255.0f, 255.0f, 255.0f, 0.0f, 0,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        });
        ColorMatrix colorMatrix3 = new ColorMatrix(new float[]{
                1.0f, 0.0f, 0.0f, 255.0f, 0,
                0.0f, 1.0f, 0.0f, 255.0f, 0,
                0.0f, 0.0f, 1.0f, 255.0f, 0,
                0.0f, 0.0f, 0.0f, 0.0f, 0.0f
        });
        matrixInvert.postConcat(colorMatrix2);
        matrixInvert.postConcat(colorMatrix3);
        filter = new ColorMatrixColorFilter(matrixInvert);
        return filter;
    }

    /**
     * opacity is expected in 0..1. Example: 0.4 → alpha 102. The colour's own alpha is discarded.
     */
    public static int getColorByOpacity(int color, float opacity) {
        return Color.argb((int) (opacity *255), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Rewrites the passed array in place with the wrapped strings and joins them with commas. An
     * empty array gives "".
     */
    public static String eventIconsUnicodeWrap(String[] arrayIcons) {
        String allIcons = "";
        for (int i = 0; i < arrayIcons.length; i++) {
            arrayIcons[i] = BidiUtils.wrapUnicode(arrayIcons[i]);
            allIcons += arrayIcons[i];
            if (i != (arrayIcons.length -1)) {
                allIcons += ",";
            }
        }
        return allIcons;
    }

    /**
     * Applies the stored audio language only if one is non-empty. A null context does nothing.
     */
    public static void setDefaultAudioLanguage(Context ctx) {
        if (ctx == null) {
            return;
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);

        String defaultAudioLanguage = prefs.getString("PREFERNCE_AUDIO_LANGUAGE", null);
        if (!TextUtils.isEmpty(defaultAudioLanguage)) {
            UserSettingsManager.getSharedInstance().setAudioLanguage(defaultAudioLanguage);
        }
    }

    /**
     * Any failure, including an unparseable stored value, yields null, as does a missing
     * preference.
     */
    public static ColorStyle getDownloadQualitySetting() {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SdkContext.getSharedInstance());
            String downloadQualitySetting = prefs.getString("PREFERENCE_DOWNLOAD_QUALITY", null);
            if (downloadQualitySetting == null) {
                return null;
            }

            return ColorStyle.fromString(downloadQualitySetting);

        } catch (Exception e) {
            return null;
        }

    }

    public static void setDownloadOverNetworkPreference(boolean value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SdkContext.getSharedInstance());
        SharedPreferences.Editor prefsEditor = prefs.edit();

        prefsEditor.putString("PREFERENCE_DOWNLOAD_OVER_WIFI", Boolean.toString(value));
        // commit() writes synchronously, so the value is on disk before returning.
        prefsEditor.commit();
    }

    /**
     * A missing or empty stored value falls back to the configured default. Any non-empty text
     * other than "true" (ignoring case) reads as false.
     */
    public static boolean getDownloadOverNetworkPreference() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SdkContext.getSharedInstance());
        String downloadOverNetworkPreference = prefs.getString("PREFERENCE_DOWNLOAD_OVER_WIFI", "");

        if (!TextUtils.isEmpty(downloadOverNetworkPreference)) {
            return Boolean.valueOf(downloadOverNetworkPreference);
        }

        return downloadNetworkPreference.isWifiOnly();
    }

    /**
     * A stored preference always wins. The argument is saved only when nothing is stored yet.
     * Otherwise the stored value is applied instead. When both are empty, nothing is applied.
     */
    public static void updateDefaultAudioLanguage(String audioLanguage) {
        String currentDefaultLanguage = PreferenceManager.getDefaultSharedPreferences(SdkContext.getSharedInstance()).getString("PREFERNCE_AUDIO_LANGUAGE", null);


        if (!TextUtils.isEmpty(audioLanguage) && TextUtils.isEmpty(currentDefaultLanguage)) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SdkContext.getSharedInstance());
            SharedPreferences.Editor prefsEditor = prefs.edit();

            prefsEditor.putString("PREFERNCE_AUDIO_LANGUAGE", audioLanguage);
            prefsEditor.commit();
        }
        else {
            audioLanguage = currentDefaultLanguage;
        }

        if (!TextUtils.isEmpty(audioLanguage)) {
            UserSettingsManager.getSharedInstance().setAudioLanguage(audioLanguage);
        }

    }

    /**
     * Matching ignores case. Unknown strings fall back to ON_AIR. A null config throws.
     */
    public static ChannelPageConfig getChannelPageConfigByString(String config) {
        ChannelPageConfig channelPageConfig = ChannelPageConfig.ON_AIR;

        if (config.toUpperCase().equals("CHANNELPAGEFORONAIRCATCHUP")) {
            channelPageConfig = ChannelPageConfig.ON_AIR_CATCHUP;
        }
        else if (config.toUpperCase().equals("CHANNELPAGEFORPLAYER")) {
            channelPageConfig = ChannelPageConfig.PLAYER;
        }
        else if (config.toUpperCase().equals("CHANNELPAGEFORGUIDEFUTURE")) {
            channelPageConfig = ChannelPageConfig.GUIDE_FUTURE;
        }
        else if (config.toUpperCase().equals("CHANNELPAGEFORGUIDECATCHUP")) {
            channelPageConfig = ChannelPageConfig.GUIDE_CATCHUP;
        }

        return channelPageConfig;
    }

    /**
     * Returns null for unrecognised names, unlike the other parsers, which fall back to a default.
     */
    public static ChannelPageSwimlaneType getChannelPageSwimlaneByString(String swimlane) {

        if (swimlane.toUpperCase().equals("UPNEXT_EVENTS")) {
            return ChannelPageSwimlaneType.UP_NEXT;
        }
        else if (swimlane.toUpperCase().equals("FUTURE_EVENTS")) {
            return ChannelPageSwimlaneType.FUTURE;
        }
        else if (swimlane.toUpperCase().equals("CATCHUP_EVENTS")) {
            return ChannelPageSwimlaneType.CATCHUP;
        }
        else if (swimlane.toUpperCase().equals("JUST_MISSED_EVENTS")) {
            return ChannelPageSwimlaneType.JUST_MISSED;
        }
        else {
           return null;
        }

    }

    /**
     * Unknown strings fall back to TV. A null argument throws.
     */
    public static SearchContext getSearchContextByString(String searchContext) {
        SearchContext context = SearchContext.TV;

        if (searchContext.equalsIgnoreCase("ltv")) {
            context = SearchContext.TV;
        }
        else if (searchContext.equalsIgnoreCase("pvr")) {
            context = SearchContext.LIBRARY;
        }
        else if (searchContext.equalsIgnoreCase("vod")) {
            context = SearchContext.STORE;
        }
        else if (searchContext.equalsIgnoreCase("catchup")) {
            context = SearchContext.CATCHUP;
        }

        return context;
    }

    public static DisplayType getDisplayTypeByString(String displayType) {
        DisplayType type = DisplayType.SWIMLANE;

        if (displayType.equalsIgnoreCase("swimlane")) {
            type = DisplayType.SWIMLANE;
        }
        else if (displayType.equalsIgnoreCase("herobanner")) {
            type = DisplayType.HERO_BANNER;
        }

        return type;
    }

    /**
     * Unrecognised ratios give UNKNOWN.
     */
    public static UiSwimlaneResolutionType getSwimlaneResolutionType(String resolutionType) {
        UiSwimlaneResolutionType type = UiSwimlaneResolutionType.UNKNOWN;

        if (resolutionType.equalsIgnoreCase("16:9")) {
            type = UiSwimlaneResolutionType.RESOLUTION_16_9;
        }
        else if (resolutionType.equalsIgnoreCase("2:3")) {
            type = UiSwimlaneResolutionType.RESOLUTION_2_3;
        }

        return type;
    }

    /**
     * Disabled insets leave the existing margins untouched. The extra left margin is applied only
     * when the insets are enabled.
     */
    public static void setMargin(MarginLayoutParams marginLayoutParams, Insets contentInsets, int additionalLeftMargin) {
        if (contentInsets.isEnabled()) {
            marginLayoutParams.setMargins(contentInsets.left() + additionalLeftMargin, contentInsets.top(), contentInsets.right(), contentInsets.bottom());
        }
    }

    public static void setPadding(View view, Insets contentInsets) {
        if (contentInsets.isEnabled()) {
            view.setPadding(contentInsets.left(), contentInsets.top(), contentInsets.right(), contentInsets.bottom());
        }
    }

}
