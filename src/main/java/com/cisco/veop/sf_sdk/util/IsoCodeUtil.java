package com.cisco.veop.sf_sdk.util;

import java.util.Locale;

public final class IsoCodeUtil {

    /**
     * Built lazily on first lookup; each row holds the platform language code, then the alpha2 and
     * alpha3 values, with the last two blank when they could not be resolved.
     */
    private static String[][] isoCodeTable = null;
    private static int languageCount = 0;

    private static final String TAG = "IsoCodeLanguageUtil";

    /**
     * Private constructor since this is utility class with static methods, and we don't want
     * allow instances of this class.
     */
    private IsoCodeUtil() {
    }

    /**
     * Synchronized so that concurrent first callers build the table only once; after that the null
     * check skips the work.
     */
    private static synchronized void loadIsoCodeTable() {
        if (isoCodeTable == null) {
            String[] array = Locale.getISOLanguages();

            // Set before the rows are filled, so a reader that skips the lock could see the count
            // ahead of the row contents.
            languageCount = array.length;
            isoCodeTable = new String[languageCount][3];

            for (int i = 0, j = array.length; i < j; i++) {
                final String lang = array[i];

                isoCodeTable[i][0] = lang;
                isoCodeTable[i][1] = "";
                isoCodeTable[i][2] = "";

                // A failure for one language leaves its two columns blank and moves on, so one bad
                // entry never aborts the table.
                try {
                    com.neovisionaries.i18n.LanguageAlpha3Code languageCode = com.neovisionaries.i18n.LanguageCode.getByCode(lang).getAlpha3().getAlpha3B();

                    isoCodeTable[i][1] = languageCode.getAlpha2().toString();
                    isoCodeTable[i][2] = languageCode.getAlpha3T().toString();
                } catch (Exception e) {
                    Logger.log(TAG, "cannot get alpha3 for language: " + lang);
                }
            }
        }
    }

    /**
     * Gets the ISO alpha2 code for a given language code.
     *
     * @param code the language code
     * @return the alpha2 language code of the matching entry (blank if it could not be
     * determined), or the given code if no match is found
     */
    public static String toAlpha2Code(String code) {
        // early exit if nothing to see here...
        if (code == null) return code;

        loadIsoCodeTable();

        // The first matching row wins, and a blank column can match only an empty input, so "" may
        // return the first row with a blank alpha2.
        for (int i = 0; i < languageCount; i++) {
            if (code.equalsIgnoreCase(isoCodeTable[i][0]) ||
                    code.equalsIgnoreCase(isoCodeTable[i][1]) ||
                    code.equalsIgnoreCase(isoCodeTable[i][2])) {
                return isoCodeTable[i][1];
            }
        }

        return code;
    }

    /**
     * Gets the ISO alpha3 code for a given language code.
     *
     * @param code the language code
     * @return the alpha3 language code of the matching entry (blank if it could not be
     * determined), or the given code if no match is found
     */
    public static String toAlpha3Code(String code) {
        // early exit if nothing to see here...
        if (code == null) return code;

        loadIsoCodeTable();

        for (int i = 0; i < languageCount; i++) {
            if (code.equalsIgnoreCase(isoCodeTable[i][0]) ||
                    code.equalsIgnoreCase(isoCodeTable[i][1]) ||
                    code.equalsIgnoreCase(isoCodeTable[i][2])) {
                return isoCodeTable[i][2];
            }
        }

        return code;
    }

    /**
     * Returns 0 for the same language and -1 otherwise; two nulls count as the same, and one null
     * counts as different.
     */
    public static int isSameLanguage(String lang1, String lang2) {
        // early exit if nothing to see here...
        if (lang1 == null || lang2 == null) return (lang1 == null && lang2 == null) ? 0 : -1;

        // direct match, ignoring case
        if (lang1.compareToIgnoreCase(lang2) == 0) return 0;

        loadIsoCodeTable();

        for (int i = 0; i < languageCount; i++) {
            // Both inputs must match the same row, so "en" and "eng" compare equal only when one
            // row holds both codes.
            if ((lang1.equalsIgnoreCase(isoCodeTable[i][0]) ||
                    lang1.equalsIgnoreCase(isoCodeTable[i][1]) ||
                    lang1.equalsIgnoreCase(isoCodeTable[i][2])) &&
                    (lang2.equalsIgnoreCase(isoCodeTable[i][0]) ||
                            lang2.equalsIgnoreCase(isoCodeTable[i][1]) ||
                            lang2.equalsIgnoreCase(isoCodeTable[i][2]))) {

                return 0;
            }
        }

        return -1;
    }
}
