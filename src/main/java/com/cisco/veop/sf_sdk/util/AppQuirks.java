package com.cisco.veop.sf_sdk.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import androidx.annotation.XmlRes;

import com.cisco.veop.sf_sdk.SdkContext;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * A simple class to store and check for various application quirks.
 * <p>
 * The values can be loaded from an XML resource or an XML string formatted as follows:
 * <pre>
 *     &lt;?xml version="1.0" encoding="utf-8"?&gt;
 *     &lt;app_quirks&gt;
 *         &lt;bool name="group1.boolKey"&gt;true&lt;/bool&gt;
 *         &lt;int name="group2.intKey"&gt;42&lt;/int&gt;
 *         &lt;string name="group3.stringkey"&gt;some string value&lt;/string&gt;
 *     &lt;/app_quirks&gt;
 * </pre>
 *
 * @see #getBoolean
 * @see #getInt
 * @see #getString
 * @see #loadFromXmlResource(int)
 * @see #loadFromXmlString(String)
 */
public class AppQuirks {
    /**
     * Prefix for preference keys holding app quirk values.
     */
    public static final String PREF_KEY_PREFIX = "pref_app_quirks_";

    // Maps for app quirk-related values.
    protected static final Map<String, Boolean> boolQuirks = new HashMap<>();
    /**
     * The maps are shared and static and are not synchronized, so a load that runs while other
     * threads read can give mixed results.
     */
    protected static final Map<String, Integer> intQuirks = new HashMap<>();
    protected static final Map<String, String> stringQuirks = new HashMap<>();

    /**
     * Gets the boolean app quirk setting value for a given key, and returns it. If not found,
     * the specified default value is returned instead.
     *
     * @param key          the setting key
     * @param defaultValue a default value to use if no match is found
     * @return the retrieved or default setting
     *
     * @see #getBoolean(Context, String, boolean)
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean(SdkContext.getSharedInstance(), key, defaultValue);
    }

    /**
     * Gets the boolean app quirk setting value for a given key, and returns it. If not found,
     * the specified default value is returned instead.
     *
     * @param context      the context to use for any necessary resources
     * @param key          the setting key
     * @param defaultValue a default value to use if no match is found
     * @return the retrieved or default setting
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        // The context argument is never used; the lookup uses only the static maps.
        Boolean result = findBoolean(key, defaultValue);

        // findBoolean already applies the default and returns a primitive, so this null check can
        // never pick the default.
        return (result != null) ? result : defaultValue;
    }

    /**
     * Gets the integer app quirk setting value for a given key, and returns it. If not found,
     * the specified default value is returned instead.
     *
     * @param key          the setting key
     * @param defaultValue a default value to use if no match is found
     * @return the retrieved or default setting
     *
     * @see #getInt(Context, String, int)
     */
    public static int getInt(String key, int defaultValue) {
        return getInt(SdkContext.getSharedInstance(), key, defaultValue);
    }

    /**
     * Gets the integer app quirk setting value for a given key, and returns it. If not found,
     * the specified default value is returned instead.
     *
     * @param context      the context to use for any necessary resources
     * @param key          the setting key
     * @param defaultValue a default value to use if no match is found
     * @return the retrieved or default setting
     */
    public static int getInt(Context context, String key, int defaultValue) {
        Integer result = findInt(key, defaultValue);

        return (result != null) ? result : defaultValue;
    }

    /**
     * Gets the String app quirk setting value for a given key, and returns it. If not found,
     * the specified default value is returned instead.
     *
     * @param key          the setting key
     * @param defaultValue a default value to use if no match is found
     * @return the retrieved or default setting
     *
     * @see #getString(Context, String, String)
     */
    public static String getString(String key, String defaultValue) {
        return getString(SdkContext.getSharedInstance(), key, defaultValue);
    }

    /**
     * Gets the String app quirk setting value for a given key, and returns it. If not found,
     * the specified default value is returned instead.
     *
     * @param context      the context to use for any necessary resources
     * @param key          the setting key
     * @param defaultValue a default value to use if no match is found
     * @return the retrieved or default setting
     */
    public static String getString(Context context, String key, String defaultValue) {
        String result = findString(key, defaultValue);

        return (result != null) ? result : defaultValue;
    }

    /**
     * Clears and removes all quirk values from memory.
     */
    public static void clearQuirks() {
        boolQuirks.clear();
        intQuirks.clear();
        stringQuirks.clear();
    }

    /**
     * Loads values from the specified XML resource ID. The resource ID should be the ID of an
     * XML file located in the application's <code>res/xml/</code> directory. The format for
     * the XML file is defined previously, in this class' description.
     *
     * @param resId the XML resource ID
     * @return <code>true</code> if loaded successfully, <code>false</code> otherwise
     */
    public static boolean loadFromXmlResource(@XmlRes int resId) {
        // The maps are cleared before parsing, so a failed load leaves no quirks at all rather
        // than the earlier set.
        clearQuirks();

        try {
            Resources res = SdkContext.getSharedInstance().getResources();
            XmlResourceParser parser = res.getXml(resId);

            return parseQuirks(parser);
        } catch (Exception e) {
            // This catches exceptions from resource lookup, for example an unknown resource ID, as
            // well as runtime errors from parsing.
            Logger.logException(e);
        }

        return false;
    }

    /**
     * Loads values from the specified XML string, containing a full set of app quirk values.
     * The format of the string must match what this class expects, as described in the class
     * level documentation.
     *
     * @param xml the XML string containing a set of app quirk values
     * @return <code>true</code> if loaded successfully, <code>false</code> otherwise
     */
    public static boolean loadFromXmlString(String xml) {
        clearQuirks();

        try {
            XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();

            // Namespace awareness makes getName return the local tag name, which the
            // "bool"/"int"/"string" checks below rely on.
            parserFactory.setNamespaceAware(true);

            XmlPullParser parser = parserFactory.newPullParser();

            parser.setInput(new StringReader(xml));

            return parseQuirks(parser);
        } catch (Exception e) {
            // A null xml or a malformed int value ends up here, and the method returns false.
            Logger.logException(e);
        }

        return false;
    }

    protected static boolean findBoolean(String key, boolean defaultValue) {
        Boolean result = boolQuirks.get(key);

        return (result != null) ? result : defaultValue;
    }

    protected static int findInt(String key, int defaultValue) {
        Integer result = intQuirks.get(key);

        return (result != null) ? result : defaultValue;
    }

    protected static String findString(String key, String defaultValue) {
        String result = stringQuirks.get(key);

        return (result != null) ? result : defaultValue;
    }

    protected static boolean parseQuirks(XmlPullParser parser) {
        try {
            int eventType = parser.getEventType();
            // The last tag, name attribute and text are held until the END_TAG, so each entry must
            // be a flat element holding text only.
            String tag = "", name = "", value = "";

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG: {
                        tag = parser.getName();

                        int numAttr = parser.getAttributeCount();

                        for (int i = 0; i < numAttr; i++) {
                            String attrName = parser.getAttributeName(i);

                            // Only the first "name" attribute is used; other attributes are
                            // ignored.
                            if ("name".equals(attrName)) {
                                name = parser.getAttributeValue(i);
                                break;
                            }
                        }
                        break;
                    }

                    case XmlPullParser.TEXT: {
                        // Whitespace between elements also arrives as TEXT, but the fields are
                        // reset at each END_TAG, so it is not carried into the next entry.
                        value = parser.getText();
                        break;
                    }

                    case XmlPullParser.END_TAG: {
                        // Entries with no name or with empty text are dropped, so an empty string
                        // quirk cannot be stored.
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                            if ("bool".equals(tag) || "boolean".equals(tag)) {
                                // Boolean.valueOf treats any text other than a case-insensitive
                                // "true" as false; for example "yes" gives false.
                                boolQuirks.put(name, Boolean.valueOf(value));
                            } else if ("int".equals(tag) || "integer".equals(tag)) {
                                // Non-numeric text throws NumberFormatException here; it is not
                                // caught by this method and is passed to the loader's catch.
                                intQuirks.put(name, Integer.valueOf(value, 10));
                            } else if ("string".equals(tag)) {
                                stringQuirks.put(name, value);
                            }
                        }

                        // The closing root element also reaches this branch; its name is empty, so
                        // nothing is stored.
                        tag = "";
                        name = "";
                        value = "";
                        break;
                    }

                    default:
                        break;
                }

                eventType = parser.next();
            }

            return true;
        } catch (XmlPullParserException e) {
            Logger.logException(e);
        } catch (IOException e) {
            Logger.logException(e);
        }

        return false;
    }
}
