/*
 * String, span and file helpers for text that carries icon-font glyphs. formatText turns numeric
 * character references into characters, and the spans size and draw such text in text layouts. The
 * remaining helpers repeat, join, name and store strings.
 */
package com.cisco.veop.sf_sdk.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.text.style.ReplacementSpan;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers for the glyphs (icon-font characters) the UI shows.
 */
public class GlyphUtils
{

    /**
     * Hex takes at most 6 digits and decimal at most 7, so the parsed number always fits an int
     * and parseInt cannot overflow.
     */
    private static final Pattern GLYPH_REFERENCE = Pattern.compile("&#(x[0-9a-fA-F]{1,6}|[0-9]{1,7});");

    /**
     * Turns the numeric character references in server text ("&#xE017;", "&#57367;") into the
     * glyphs they name.
     */
    public static String formatText(String text)
    {
        Matcher matcher = GLYPH_REFERENCE.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (matcher.find())
        {
            String code = matcher.group(1);
            int codePoint = (code.charAt(0) == 'x') ? Integer.parseInt(code.substring(1), 16) : Integer.parseInt(code);
            // A number beyond the Unicode range, such as "&#9999999;", is left as the original
            // reference text.
            String glyph = Character.isValidCodePoint(codePoint) ? new String(Character.toChars(codePoint)) : matcher.group();
            // quoteReplacement stops a "$" or "\" in the glyph from being read as a group
            // reference; "&#36;" would otherwise break the replacement.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(glyph));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    public static String repeatGlyph(String glyph, int count)
    {
        // A zero or negative count gives an empty string instead of reaching String.repeat, which
        // throws for negatives.
        return (count > 0) ? glyph.repeat(count) : "";
    }

    public static String join(String separator, List<String> parts)
    {
        // A null list joins to an empty string.
        return (parts == null) ? "" : String.join(separator, parts);
    }

    /**
     * Draws its text in a typeface, size (px) and colour of its own.
     */
    public static class FontSpan extends MetricAffectingSpan
    {
        private final Typeface mTypeface;
        private final int mSize;
        private final int mColor;

        public FontSpan(Typeface typeface, int size, int color)
        {
            mTypeface = typeface;
            mSize = size;
            mColor = color;
        }

        @Override
        public void updateDrawState(TextPaint paint)
        {
            apply(paint);
            // Colour matters only when drawing, so the measure pass leaves it alone.
            paint.setColor(mColor);
        }

        @Override
        public void updateMeasureState(TextPaint paint)
        {
            apply(paint);
        }

        private void apply(TextPaint paint)
        {
            // A null typeface or a non-positive size leaves the paint's own value in place.
            if (mTypeface != null)
            {
                paint.setTypeface(mTypeface);
            }
            if (mSize > 0)
            {
                paint.setTextSize(mSize);
            }
        }
    }

    /**
     * Takes a fixed width (px) whatever its text; subclasses draw the text within it.
     */
    public abstract static class GlyphSpan extends ReplacementSpan
    {
        protected final Paint.FontMetrics mFontMetrics = new Paint.FontMetrics();
        protected final int mWidth;

        public GlyphSpan(int width)
        {
            mWidth = width;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm)
        {
            if (fm != null)
            {
                // Filling fm with the paint's metrics keeps the line height of the surrounding
                // text; only the width is fixed.
                paint.getFontMetricsInt(fm);
            }
            return mWidth;
        }
    }

    /**
     * The text with every character but letters, digits, '-', '_' and '.' replaced by '_', fit
     * for a file name.
     */
    public static String toFileSafeName(String text)
    {
        // For example, "a b/c.png" becomes "a_b_c.png".
        return text.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    public static String readFileText(File file) throws IOException
    {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static void writeFileText(String text, File file) throws IOException
    {
        // Files.write with no options creates the file, or truncates it if it already exists.
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
