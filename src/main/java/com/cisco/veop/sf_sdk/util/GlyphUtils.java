package com.cisco.veop.sf_sdk.util;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers for the glyphs (icon-font characters) the UI shows.
 */
public class GlyphUtils
{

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
            String glyph = Character.isValidCodePoint(codePoint) ? new String(Character.toChars(codePoint)) : matcher.group();
            matcher.appendReplacement(sb, Matcher.quoteReplacement(glyph));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    public static String join(String separator, List<String> parts)
    {
        return (parts == null) ? "" : String.join(separator, parts);
    }
}
