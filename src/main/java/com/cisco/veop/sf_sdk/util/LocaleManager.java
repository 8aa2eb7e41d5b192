package com.cisco.veop.sf_sdk.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.cisco.veop.sf_sdk.SdkContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LocaleManager extends LifecycleController {

    public static final String LANG_ENGLISH = "en";
    public static final String LANG_HEBREW_LEGACY = "iw";
    public static final String LANG_HEBREW = "he";
    public static final String LANG_GERMAN = "de";
    public static final String LANG_FRENCH = "fr";
    public static final String LANG_PORTUGUESE = "pt";
    public static final String LANG_ITALIAN = "it";
    public static final String LANG_ARABIC = "ar";
    public static final String LANG_RUSSIAN = "ru";
    public static final String LANG_MALAY = "ms";
    public static final String LANG_CHINESE = "zh";
    public static final String LANG_TAMIL = "ta";

    public static final String EVENT_LOCALE_UPDATED = "SDK_EVENT_NOTIFICATION_LOCALE_MANAGER_LOCALE_UPDATED";

    private static LocaleManager instance;

    private static Map<String, String> displayCodes = new HashMap<>();
    private static Map<String, String> legacyCodes = new HashMap<>();
    public static ArrayList<String> availableLanguages = new ArrayList<>();

    public static Map<String, String> getDisplayCodes() {
        return displayCodes;
    }

    /**
     * The old instance is finished before it is replaced, so its lifecycle ends; passing the
     * current instance again finishes it and then keeps it.
     */
    public static void setInstance(LocaleManager localeManager) {
        if (instance != null)
            instance.finish();

        instance = localeManager;
    }

    /**
     * This lazy creation is not synchronized.
     */
    public static LocaleManager getInstance() {
        if (instance == null)
            instance = new LocaleManager();

        return instance;
    }

    public static boolean isHebrew(String language) {
        return LANG_HEBREW_LEGACY.equalsIgnoreCase(language) || LANG_HEBREW.equalsIgnoreCase(language);
    }

    public static boolean isRtl(String language) {
        return LANG_HEBREW_LEGACY.equalsIgnoreCase(language) || LANG_HEBREW.equalsIgnoreCase(language) || LANG_ARABIC.equalsIgnoreCase(language);
    }

    public static boolean isDefaultLocaleHebrew() {
        return isHebrew(Locale.getDefault().getLanguage());
    }

    public static String getDefaultDisplayCode() {
        // No mapping gives "", which lowercases to "", so callers need to handle an empty result.
        return getDisplayCode(Locale.getDefault().getLanguage()).toLowerCase();
    }

    public static String getDisplayCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }

        // Keys are lowercased before lookup, so the mixed-case "Arb" entry can never be found;
        // "arb" covers it.
        final String displayCode = displayCodes.get(code.toLowerCase());

        return TextUtils.isEmpty(displayCode) ? "" : displayCode;
    }

    public static String getLegacyCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return "";
        }

        final String legacyCode = legacyCodes.get(code.toLowerCase());

        return TextUtils.isEmpty(legacyCode) ? "" : legacyCode;
    }

    public static Context applyLocaleToContext(Context context, String localeLanguage) {
        Configuration config = context.getResources().getConfiguration();

        Locale oldLocale = getLocale(context);

        // The language is compared case-sensitively against the current one; a null language
        // throws here.
        if (!localeLanguage.equals("") && !oldLocale.getLanguage().equals(localeLanguage)) {
            Locale locale = new Locale(localeLanguage);
            // This also changes the JVM-wide default Locale, not just this context.
            Locale.setDefault(locale);
            setLocale(config, locale);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // On newer APIs a new context is returned and the one passed in is unchanged, so
                // callers must use the return value.
                return context.createConfigurationContext(config);
            } else {
                context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
            }
        }

        return context;
    }

    public static Locale getLocale(Context context) {
        return getLocale(context.getResources().getConfiguration());
    }

    public static Locale getLocale(Configuration configuration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return configuration.getLocales().get(0);

        return configuration.locale;
    }

    public static void setLocale(Configuration configuration, Locale locale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            configuration.setLocale(locale);
        else
            configuration.locale = locale;
    }

    public static void applyLanguage(String language) {
        Context context = SdkContext.getSharedInstance();

        Locale oldLocale = getLocale(context);

        if (!language.equals("") && !oldLocale.getLanguage().equals(language)) {
            Resources res = context.getResources();
            Configuration conf = new Configuration(res.getConfiguration());

            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            setLocale(conf, locale);
            // On older APIs setLocale already wrote the same field, so this line just writes it
            // again.
            conf.locale = getLocale(conf); //meaningless on Nougat+, on every other version it makes sure that conf.locale is updated
            res.updateConfiguration(conf, res.getDisplayMetrics());
        }
    }

    public String getDisplayName(String language) {
        // abort on empty language fields
        if (TextUtils.isEmpty(language)) return "";

        // get a display name from the language itself
        Locale myLocale = new Locale(language);
        String displayName = myLocale.getDisplayLanguage(myLocale);

        // A display name shorter than one character would throw here; the platform normally
        // returns the code itself when the language is unknown.
        displayName = displayName.substring(0, 1).toUpperCase() + displayName.substring(1);

        // if the display name is the same as the language string,
        // try to use a localized value/string from the environment
        if (displayName.equalsIgnoreCase(language)) {
            String displayCode = getDisplayCode(language);

            // if we have a display code string, grab the localized language name to use
            if (!TextUtils.isEmpty(displayCode)) {
                myLocale = new Locale(displayCode);
                displayName = myLocale.getDisplayLanguage(myLocale);
            }

            // if nothing else, just use the language string as the display name
            if (TextUtils.isEmpty(displayName)) {
                displayName = language;
            }
        }

        return displayName;
    }

    public String getLocalizedDisplayName(String language) {
        // abort on empty language fields
        if (TextUtils.isEmpty(language)) return "";

        // get a display name from the language itself
        Locale myLocale = new Locale(language);
        // The name is given in the default language only, dropping its country and script; for
        // example "de" under a French default gives "Allemand".
        String displayName = myLocale.getDisplayLanguage(new Locale(Locale.getDefault().getLanguage()));

        // Unlike the case above, the capital is taken from the default locale rules, not from the
        // language being named.
        displayName = displayName.substring(0, 1).toUpperCase() + displayName.substring(1);

        // if the display name is the same as the language string,
        // try to use a localized value/string from the environment
        if (displayName.equalsIgnoreCase(language)) {
            String displayCode = getDisplayCode(language);

            // if we have a display code string, grab the localized language name to use
            if (!TextUtils.isEmpty(displayCode)) {
                myLocale = new Locale(displayCode);
                displayName = myLocale.getDisplayLanguage(new Locale(Locale.getDefault().getLanguage()));
            }

            // if nothing else, just use the language string as the display name
            if (TextUtils.isEmpty(displayName)) {
                displayName = language;
            }
        }

        return displayName;
    }

    /**
     * This method can be used to get a normalized language code from a language code that is given.
     *
     * @param originalLanguage The original language code string
     * @param defaultLanguage  The language code to use if the original language code could not
     *                         be converted to a normalized language code
     * @return the normalized language code or the default language specified
     */
    public static String normalizeLanguageCode(String originalLanguage, String defaultLanguage) {
        // For empty input the default is returned right away, without any lookup.
        if (TextUtils.isEmpty(originalLanguage)) return defaultLanguage;

        com.neovisionaries.i18n.LanguageCode language = com.neovisionaries.i18n.LanguageCode.getByCode(originalLanguage);

        if (language != null) {
            // The input is first tried as a language code and then as an alpha-3 code, and the
            // first match gives the returned name.
            return language.getAlpha3().getAlpha3B().name();
        }

        com.neovisionaries.i18n.LanguageAlpha3Code country = com.neovisionaries.i18n.LanguageAlpha3Code.getByCode(originalLanguage);

        if (country != null) {
            return country.name();
        }

        return defaultLanguage;
    }

    @Override
    protected void doStart() {
    }

    @Override
    protected void doStop() {

    }

    @Override
    protected void doResume() {

    }

    @Override
    protected void doPause() {

    }

    static {
        // Three-letter, two-letter and script-tagged keys map to one display code, for example
        // "ger", "deu" and "de" all give "De".
        displayCodes.put("eng", "En");
        displayCodes.put("fre", "Fr");
        displayCodes.put("deu", "De");
        displayCodes.put("ger", "De");
        displayCodes.put("por", "Pt");
        displayCodes.put("spa", "Es");
        displayCodes.put("heb", "He");
        displayCodes.put("rus", "Ru");
        displayCodes.put("ara", "Ar");
        displayCodes.put("Arb", "Ar");
        displayCodes.put("arb", "Ar");
        displayCodes.put(LANG_ENGLISH, "En");
        displayCodes.put(LANG_FRENCH, "Fr");
        displayCodes.put(LANG_GERMAN, "De");
        displayCodes.put(LANG_PORTUGUESE, "Pt");
        displayCodes.put("es", "Es");
        displayCodes.put(LANG_HEBREW_LEGACY, "He");
        displayCodes.put(LANG_HEBREW, "He");
        displayCodes.put(LANG_RUSSIAN, "Ru");
        displayCodes.put(LANG_ARABIC, "Ar");
        displayCodes.put("leg", "Pt");
        displayCodes.put(LANG_TAMIL, "Ta");
        displayCodes.put("tam", "Ta");
        displayCodes.put(LANG_CHINESE, "zh");
        displayCodes.put("zh-Hans", "zh");
        displayCodes.put("zh-Hant", "zh");
        displayCodes.put(LANG_MALAY, "ms");
        displayCodes.put("may", "ms");
        displayCodes.put("msa", "ms");
        displayCodes.put("chi", "zh");
        displayCodes.put("cmn", "zh");
        displayCodes.put("yue", "yue");
        displayCodes.put("ja", "ja");
        displayCodes.put("hi", "hi");
        displayCodes.put("bm", "bm");
        displayCodes.put("ca", "ca");
        displayCodes.put("mn", "mn");
        displayCodes.put("ka", "ka");
        displayCodes.put("is", "is");
        displayCodes.put("lv", "lv");
        displayCodes.put("sv", "sv");
        displayCodes.put("my", "my");
        displayCodes.put("it", "it");
        displayCodes.put("no", "no");
        displayCodes.put("ur", "ur");
        displayCodes.put("da", "da");
        displayCodes.put("pl", "pl");
        displayCodes.put("nl", "nl");
        displayCodes.put("fi", "fi");
        displayCodes.put("tr", "tr");
        displayCodes.put("fa", "fa");
        displayCodes.put("ml", "ml");
        displayCodes.put("te", "te");
        displayCodes.put("th", "th");
        displayCodes.put("id", "id");
        displayCodes.put("ko", "ko");
        displayCodes.put("tl", "tl");
        displayCodes.put("mul", "mul");
        displayCodes.put("nan", "nan");
        displayCodes.put("vie", "vi");

        legacyCodes.put(LANG_ARABIC, "ara");
        legacyCodes.put("eng", "eng");
        legacyCodes.put(LANG_ENGLISH, "eng");

        // This lists the language of every available locale, with repeats, since many locales
        // share a language.
        Locale[] locales = Locale.getAvailableLocales();

        for (Locale locale : locales) {
            availableLanguages.add(locale.getLanguage());
        }
    }
}
