/*
 * Feeds TTML documents as raw bytes to SmpteSubtitle.parse over a byte range and checks it returns
 * one subtitle per language, with cue times in milliseconds and text taken from the paragraphs.
 */
package com.cisco.veop.sf_sdk.player.smpte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmpteSubtitleTest
{

    @Test
    public void parsesTheCuesOfEachLanguageFromTheTimedMetadata()
    {
        byte[] data = ("ID3<tt xmlns=\"http://www.w3.org/ns/ttml\" xml:lang=\"en\"><body><div>"
                + "<p begin=\"00:00:01.500\" end=\"2.5s\">Hello<br/> there</p></div>"
                + "<div xml:lang=\"de\"><p begin=\"00:00:01:15\" end=\"3000ms\">Hallo</p></div></body></tt>").getBytes(StandardCharsets.UTF_8);
        // Offset 3 skips the leading ID3 bytes so parsing starts at the tt element.
        List<SmpteSubtitle> subtitles = SmpteSubtitle.parse(data, 3, data.length, 7);

        assertEquals(2, subtitles.size());
        SmpteSubtitle.Cue english = subtitles.get(0).getCues().get(0);
        // 00:00:01.500 gives 1500 and 2.5s gives 2500; the br becomes a newline and the space
        // before "there" is dropped.
        assertEquals("en 1500-2500 Hello\nthere", subtitles.get(0).getLanguage() + " " + english.begin + "-" + english.end + " " + english.text);
        // hh:mm:ss:ff counts frames at 30 a second
        SmpteSubtitle.Cue german = subtitles.get(1).getCues().get(0);
        // 00:00:01:15 is 1 s plus 15 frames of 1/30 s: 1000 + 500 = 1500; 3000ms gives 3000.
        assertEquals("de 1500-3000 Hallo", subtitles.get(1).getLanguage() + " " + german.begin + "-" + german.end + " " + german.text);

        // A range ending at 40 cuts the document short, and parse gives null rather than a partial
        // list.
        assertNull(SmpteSubtitle.parse(data, 3, 40, 7));
    }

    @Test
    public void keepsTheSpacesBetweenSpans()
    {
        byte[] data = ("<tt xmlns=\"http://www.w3.org/ns/ttml\"><body><div><p begin=\"0s\" end=\"1s\">"
                + "<span>Hello </span><span>big</span>\n  <span>world</span></p></div></body></tt>").getBytes(StandardCharsets.UTF_8);

        // The first span's trailing space is kept, and the newline and indentation between spans
        // collapse to one space.
        assertEquals("Hello big world", SmpteSubtitle.parse(data, 0, data.length, 0).get(0).getCues().get(0).text);
    }
}
