/*
 * Parses a TTML document into one cue list per language, each stamped with the uptime at which the
 * document arrived, to which the renderer adds cue times. parse walks the XML once, keeping the
 * inherited language on a stack and collecting each <p>'s text and times through parseTime.
 */
package com.cisco.veop.sf_sdk.player.smpte;

import android.util.Xml;

import com.cisco.veop.sf_sdk.util.Logger;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cues of one language from one SMPTE-TT (TTML) document carried in the stream's timed
 * metadata. Cue times count from the moment the document was received.
 */
public class SmpteSubtitle {

    private static final String XML_NS = "http://www.w3.org/XML/1998/namespace";

    public static class Cue {
        public final long begin;
        public final long end;
        public final String text;

        Cue(long begin, long end, String text) {
            this.begin = begin;
            this.end = end;
            this.text = text;
        }
    }

    private final String mLanguage;
    private final long mReceivedTime;
    private final List<Cue> mCues = new ArrayList<Cue>();

    public SmpteSubtitle(String language, long receivedTime) {
        mLanguage = language;
        mReceivedTime = receivedTime;
    }

    public String getLanguage() {
        return mLanguage;
    }

    /**
     * The SystemClock.uptimeMillis() when the document arrived.
     */
    public long getReceivedTime() {
        return mReceivedTime;
    }

    public List<Cue> getCues() {
        return mCues;
    }

    /**
     * Parses the document in data[offset, end) into one subtitle per language (xml:lang, inherited
     * from the enclosing elements), each with the cues of its &lt;p&gt; elements; null if the
     * document does not parse.
     */
    public static List<SmpteSubtitle> parse(byte[] data, int offset, int end, long receivedTime) {
        if (data == null || offset >= end) {
            return null;
        }
        Map<String, SmpteSubtitle> byLanguage = new LinkedHashMap<String, SmpteSubtitle>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            // Namespace processing makes the xml:lang attribute readable by the XML namespace URI
            // rather than by its prefix.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(new ByteArrayInputStream(data, offset, end - offset), "UTF-8");
            List<String> languages = new ArrayList<String>();
            // The "" base entry gives elements with no xml:lang anywhere above them the empty
            // language and keeps the stack from emptying before the root's end tag.
            languages.add("");
            StringBuilder text = null;
            long begin = 0, finish = 0;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String lang = parser.getAttributeValue(XML_NS, "lang");
                    // Every start tag pushes and every end tag pops, so the top is always the
                    // language of the element being read.
                    languages.add(lang != null ? lang : languages.get(languages.size() - 1));
                    if ("p".equals(parser.getName())) {
                        text = new StringBuilder();
                        begin = parseTime(parser.getAttributeValue(null, "begin"));
                        finish = parseTime(parser.getAttributeValue(null, "end"));
                    } else if ("br".equals(parser.getName()) && text != null) {
                        text.append('\n');
                    }
                } else if (event == XmlPullParser.TEXT && text != null) {
                    text.append(parser.getText().replaceAll("\\s+", " "));
                } else if (event == XmlPullParser.END_TAG) {
                    // The language popped at </p> is the paragraph's own, declared or inherited,
                    // so the cue goes to that language.
                    String lang = languages.remove(languages.size() - 1);
                    if ("p".equals(parser.getName()) && text != null) {
                        SmpteSubtitle subtitle = byLanguage.get(lang);
                        if (subtitle == null) {
                            subtitle = new SmpteSubtitle(lang, receivedTime);
                            byLanguage.put(lang, subtitle);
                        }
                        // Trims the collapsed text: " Hello " + "\n" + " world " becomes " Hello
                        // \n world ", then "Hello\nworld" once spaces next to line breaks and at
                        // either end are removed.
                        subtitle.mCues.add(new Cue(begin, finish, text.toString().replaceAll(" +", " ").replaceAll(" ?\n ?", "\n").replaceAll("^ | $", "")));
                        text = null;
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
            // Any parse or time error drops the whole document, not just the bad cue.
            return null;
        }
        // LinkedHashMap keeps languages in the order their first cue closed.
        return new ArrayList<SmpteSubtitle>(byLanguage.values());
    }

    /**
     * "hh:mm:ss(.fff)", "hh:mm:ss:ff" (frames at 30/s), "12.5s" or "500ms", in milliseconds.
     */
    static long parseTime(String value) {
        if (value == null || value.isEmpty()) {
            return 0;
        }
        // "ms" must be tested before "s", since "500ms" also ends in "s" and would otherwise fail
        // as "500m".
        if (value.endsWith("ms")) {
            return (long) Double.parseDouble(value.substring(0, value.length() - 2));
        }
        if (value.endsWith("s")) {
            return (long) (Double.parseDouble(value.substring(0, value.length() - 1)) * 1000);
        }
        String[] parts = value.split(":");
        // Hours and minutes are whole numbers and seconds may carry a fraction: "00:01:02.5" gives
        // 60000 + 2500 = 62500; a value with fewer than three parts throws.
        long ms = (long) ((Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60) * 1000 + Double.parseDouble(parts[2]) * 1000);
        if (parts.length > 3) {
            // A fourth part counts frames at 30 per second, rounded down: "00:00:01:15" gives 1000
            // + 15000/30 = 1500.
            ms += Long.parseLong(parts[3]) * 1000 / 30;
        }
        return ms;
    }
}
