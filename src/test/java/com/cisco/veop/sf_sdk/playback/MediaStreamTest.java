/*
 * Checks MediaStream.matches, which decides whether a stream descriptor satisfies a preference
 * given as name, language code and type. Language codes match across case and across two- and
 * three-letter forms, and ger and deu count as one language; the type must always match.
 */
package com.cisco.veop.sf_sdk.playback;

import static com.cisco.veop.sf_sdk.playback.MediaStream.matches;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cisco.veop.sf_sdk.playback.MediaStreamDescriptor.StreamType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaStreamTest
{

    @Test
    public void aPreferenceMatchesItsLanguageInAnyCodeAndItsTypeOnly()
    {
        for (String code : new String[] {"En", "en", "eng"})
        {
            // Each form of the code, whatever its case or length, matches a preference of
            // "english" and "eng".
            assertTrue(code, matches(new MediaStreamDescriptor(code, code, StreamType.AUDIO), "english", "eng", StreamType.AUDIO));
        }
        MediaStreamDescriptor german = new MediaStreamDescriptor("ger", "ger", StreamType.AUDIO);
        assertTrue(matches(german, "deu", "deu", StreamType.AUDIO));
        // Both a different language and the same language with another type fail.
        assertFalse(matches(german, "eng", "eng", StreamType.AUDIO) || matches(german, "deu", "deu", StreamType.TEXT_WEBVTT));
        // a caption channel by name; no name nor language: any stream of the type
        assertTrue(matches(new MediaStreamDescriptor("CC1", "CC1", StreamType.TEXT_CC), "cc1", "und", StreamType.TEXT_CC));
        // A descriptor with null name and empty language matches any preference of its type.
        assertTrue(matches(new MediaStreamDescriptor(null, "", StreamType.VIDEO), "video", "", StreamType.VIDEO));
    }
}
