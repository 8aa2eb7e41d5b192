package com.cisco.veop.sf_sdk.tlc.util;

import android.text.TextUtils;

import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.appserver.ux_api.ScreenData;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.tlc.models.TlcScreen;
import com.cisco.veop.sf_sdk.util.ClockService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers of the TLC handlers: the ids in a request's params, the tlc:// urls they build, and the
 * TLC screen params they copy onto a screen.
 */
public final class TlcHelper {
    public static final String SCHEME = "tlc://";

    /**
     * Matches {name} with at least one character inside the braces; {} does not match and stays in
     * the text.
     */
    private static final Pattern TOKEN = Pattern.compile("\\{([^}]+)\\}");

    private TlcHelper() {
    }

    /**
     * The request's "eventId"; null when it has none or it is not a number.
     */
    public static Long getEventId(Map<String, String> params) {
        return getLong(params, "eventId");
    }

    public static Long getChannelId(Map<String, String> params) {
        return getLong(params, "channelId");
    }

    private static Long getLong(Map<String, String> params, String name) {
        try {
            // An absent value, a null map or unparsable text all give null. For example, "12"
            // gives 12, while "abc" or a value beyond the long range gives null through
            // NumberFormatException.
            return (params != null && params.get(name) != null) ? Long.valueOf(params.get(name)) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The event is on air now, so it can be watched (else only reminded of).
     */
    public static boolean isWatchable(DmEvent event) {
        long now = ClockService.getInstance().getCurrentTime();
        // The interval is half-open: an event from 100 to 200 is watchable at 100 and at 199 but
        // not at 200.
        return event.getStartTime() <= now && now < event.getEndTime();
    }

    public static String buildUrl(String screen) {
        return SCHEME + screen;
    }

    /**
     * tlc://screen?name=value&..., the params url-encoded in the map's order.
     */
    public static String buildUrlWithParameters(String screen, Map<String, String> params) {
        StringBuilder url = new StringBuilder(buildUrl(screen));
        if (params != null) {
            char separator = '?';
            for (Map.Entry<String, String> param : params.entrySet()) {
                url.append(separator).append(encode(param.getKey())).append('=').append(encode(param.getValue()));
                separator = '&';
            }
        }
        return url.toString();
    }

    /**
     * Fills each {name} in the url with the request's url-encoded param (empty when it has none).
     */
    public static String resolveUrl(String url, Map<String, String> params) {
        return (url != null) ? fill(url, params, true) : null;
    }

    /**
     * Copies the TLC screen's params onto the screen's menu item, their {name} tokens filled from
     * the request's params.
     */
    public static void addScreenParams(ScreenData screenData, TlcScreen screen, Map<String, String> params) {
        for (String name : screen.getParamNames()) {
            // Values are filled without url-encoding, unlike in resolveUrl. getMenuItem must
            // return a menu item, and a name already in extendedParams is replaced.
            screenData.getMenuItem().extendedParams.put(name, fill(screen.getParam(name), params, false));
        }
    }

    private static String fill(String text, Map<String, String> params, boolean encoded) {
        Matcher matcher = TOKEN.matcher(text);
        StringBuffer filled = new StringBuffer();
        while (matcher.find()) {
            // A token naming an absent or null param becomes an empty string, so no token survives
            // in the result.
            String value = (params != null && params.get(matcher.group(1)) != null) ? params.get(matcher.group(1)) : "";
            // quoteReplacement keeps a $ or \ in the value literal; without it, appendReplacement
            // would read them as group references.
            matcher.appendReplacement(filled, Matcher.quoteReplacement(encoded ? encode(value) : value));
        }
        // Copies the text after the last token, or the whole text when no token matched.
        matcher.appendTail(filled);
        return filled.toString();
    }

    /**
     * The app's string resource named by the text (a DIC_ key), or the text itself.
     */
    public static String translate(String text) {
        // Without a shared SdkContext no lookup is made and the text comes back unchanged.
        if (text == null || SdkContext.getSharedInstance() == null) {
            return text;
        }
        String s = ClientUiMapping.getLocalizedStringByResourceKey(text);
        return TextUtils.isEmpty(s) ? text : s;
    }

    private static String encode(String text) {
        try {
            // Every Java platform must support UTF-8, so the catch does not run in practice. A
            // null text encodes as an empty string.
            return URLEncoder.encode(text != null ? text : "", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
