/*
 * Checks IsoCodeUtil's conversions between two- and three-letter language codes, and
 * LocaleManager's code normalising, display codes and names, and right-to-left detection.
 */
package com.cisco.veop.sf_sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocaleManagerTest
{

    @Test
    public void turnsTwoAndThreeLetterCodesIntoNamesAndBack()
    {
        assertEquals("deu", IsoCodeUtil.toAlpha3Code("de"));
        assertEquals("de", IsoCodeUtil.toAlpha2Code("deu"));
        // isSameLanguage answers 0 for the same language and -1 otherwise, like a comparison
        // result.
        assertEquals(0, IsoCodeUtil.isSameLanguage("fr", "fra"));
        assertEquals(-1, IsoCodeUtil.isSameLanguage("fr", "deu"));

        // de normalises to the bibliographic code ger, a known three-letter code is kept, and an
        // unknown code falls back to the default passed in.
        assertEquals("ger", LocaleManager.normalizeLanguageCode("de", "und"));
        assertEquals("haw", LocaleManager.normalizeLanguageCode("haw", "und"));
        assertEquals("und", LocaleManager.normalizeLanguageCode("xx", "und"));
        assertEquals("De", LocaleManager.getDisplayCode("ger"));
        assertEquals("Deutsch", LocaleManager.getInstance().getDisplayName("deu"));
        assertEquals("English", LocaleManager.getInstance().getDisplayName("en"));
    }

    @Test
    public void knowsRightToLeftLanguages()
    {
        // Both he and the older iw code for Hebrew count as right to left.
        assertTrue(LocaleManager.isRtl("he"));
        assertTrue(LocaleManager.isRtl("iw"));
        assertTrue(LocaleManager.isRtl("ar"));
        assertFalse(LocaleManager.isRtl("en"));
    }
}
