/*
 * Drives ClientUiMapping's text, glyph and icon helpers inside a started app and checks the
 * strings they build for live, on-demand, recorded and catch-up events, for a channel, for an
 * error entry, for wrapped text and for language names. The first test opens a profile before it
 * maps ratings, because the rating policies arrive only with that profile's settings. The other
 * tests need only a started app for its resources and clock. Times are built from the app clock's
 * day start, so day labels such as Tomorrow are predictable.
 */
package com.cisco.veop.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.TextPaint;
import android.view.View;

import com.cisco.veop.client.utils.ParentalControlUtils;
import com.cisco.veop.sf_sdk.appserver.api.PurchaseOffers;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmImage;
import com.cisco.veop.sf_sdk.util.Clock;
import com.cisco.veop.sf_sdk.util.ClockService;
import com.cisco.veop.sf_ui.config_parser.NotificationFactory;
import com.cisco.veop.sf_ui.utils.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import il.co.stingtv.R;

@RunWith(RobolectricTestRunner.class)
public class ClientUiMappingTest
{

    /**
     * One hour in milliseconds, the unit for every start time and duration built below.
     */
    private static final long HOUR = 3600000L;

    /**
     * Builds a bare event with a fixed title and the source prefixed as the mapping expects, e.g.
     * "VOD" becomes "EVENT_SOURCE_TYPE_VOD". Each caller adds its own extended parameters.
     */
    private static DmEvent event(String source, long start, long duration)
    {
        DmEvent event = new DmEvent();
        event.title = "World Report";
        event.source = "EVENT_SOURCE_TYPE_" + source;
        event.startTime = start;
        event.duration = duration;
        return event;
    }

    private static String plain(String text)
    {
        // Strips the left-to-right and right-to-left marks the mapping may insert, so the results
        // can be compared with plain literals.
        return text.replaceAll("[\u200e\u200f]", "");
    }

    @Test
    public void eventsOfEachSourceBecomeScreenTexts() throws Exception
    {
        MainActivity activity = AppTestSupport.startApp();
        AppTestSupport.waitFor(() -> AppTestSupport.findText(activity.getWindow().getDecorView(), "Alex") != null);
        View alex = AppTestSupport.findText(activity.getWindow().getDecorView(), "Alex");
        // Climbs from the label to its first clickable ancestor, since the text view itself does
        // not take the tap.
        while (!alex.isClickable())
        {
            alex = (View) alex.getParent();
        }
        alex.performClick(); // the profile's settings bring the rating policies
        // Rating mapping reads these policies, so the test waits until the profile's settings have
        // filled them.
        AppTestSupport.waitFor(() -> !ParentalControlUtils.getSharedInstance().getParentalRatingPolicies().isEmpty());
        long now = ClockService.getInstance().getCurrentTime();
        long today = Clock.getDayStart(now);

        // Day start plus 24 h plus 20 h is 20:00 tomorrow, which is why the time text must open
        // with "Tomorrow - ".
        DmEvent linear = event("LINEAR", today + 24 * HOUR + 20 * HOUR, HOUR);
        linear.extendedParams.put("EVENT_EXTENDED_PARAMS_SEASON_NUMBER", "2");
        linear.extendedParams.put("EVENT_EXTENDED_PARAMS_EPISODE_NUMBER", "5");
        linear.extendedParams.put("EVENT_EXTENDED_PARAMS_PARENTAL_RATING", 18);
        linear.extendedParams.put("EVENT_EXTENDED_PARAMS_GENRES", "News!Weather");
        // Season 2 and episode 5 are appended to the title as " | S2 E5" when the second argument
        // is true.
        assertEquals("World Report | S2 E5", plain(ClientUiMapping.getEventTitle(linear, true, null, 0)));
        // The genres string is split at "!" into a list.
        assertEquals("[News, Weather]", plain(ClientUiMapping.getEventGenres(linear).toString()));
        assertTrue(plain(ClientUiMapping.getEventTime(linear, null, 0)).startsWith("Tomorrow - "));
        // With rating 18 the mapping returns a single glyph, while 17 gives the text "18+", so the
        // two values take different branches of the policy lookup.
        assertEquals("\uE0A3", ClientUiMapping.getEventParentalRatingUnicode(linear));
        linear.extendedParams.put("EVENT_EXTENDED_PARAMS_PARENTAL_RATING", 17);
        assertEquals("18+", ClientUiMapping.getEventParentalRatingUnicode(linear));

        // Start 0 and a 90-minute duration: the time text of an on-demand event is its length in
        // minutes, not a clock time.
        DmEvent vod = event("VOD", 0, 90 * 60000L);
        PurchaseOffers.OfferList offers = new PurchaseOffers.OfferList();
        offers.offers.add(new PurchaseOffers.OfferItem("o1", "TVOD", "$", 3.99, "Rent"));
        vod.extendedParams.put("EVENT_EXTENDED_PARAMS_PURCHASES", offers);
        assertEquals("90 min", plain(ClientUiMapping.getEventTime(vod, null, 0)));
        // The price of the first offer is joined to its currency symbol with no space.
        assertEquals("$3.99", ClientUiMapping.getEventOfferPriceAndCurrency(vod));
        // With no season or episode parameters, the title stays bare even though the second
        // argument is true.
        assertEquals("World Report", plain(ClientUiMapping.getEventTitle(vod, true, null, 0)));
        assertTrue(ClientUiMapping.getEventGenres(vod).isEmpty());
        vod.extendedParams.put("EVENT_EXTENDED_PARAMS_ACTORS", "Ann Lee !Bo Ma");
        vod.extendedParams.put("EVENT_EXTENDED_PARAMS_DIRECTORS", "Cy Ode");
        vod.extendedParams.put("EVENT_EXTENDED_PARAMS_SYNOPSIS", "The day's news.");
        // 51 h 5 min 30 s ahead: 51 h is 2 days and 3 h, and the trailing 30 s, less than a full
        // minute, does not appear in the expected text.
        vod.extendedParams.put("EVENT_EXTENDED_PARAMS_ASSET_EXPIRATION_DATE", now + 51 * HOUR + 5 * 60000L + 30000L);
        assertEquals("[Ann Lee, Bo Ma]", plain(ClientUiMapping.getEventActors(vod).toString()));
        assertEquals("[Cy Ode]", plain(ClientUiMapping.getEventDirectors(vod).toString()));
        assertEquals("The day's news.", plain(ClientUiMapping.getEventSynopsis(vod)));
        assertEquals("Expires in 2 days 3 hrs 5 min", plain(ClientUiMapping.getEventExpirationDuration(vod)));

        // An ended recording from yesterday shows its length, 60 min, rather than a time of day.
        DmEvent recording = event("PVR", today - 24 * HOUR, HOUR);
        recording.extendedParams.put("EVENT_EXTENDED_PARAMS_BOOKING_STATE", "ENDED");
        assertEquals("60 min", plain(ClientUiMapping.getEventTime(recording, null, 0)));
        DmEvent catchup = event("CATCHUP", today - 24 * HOUR + 20 * HOUR, HOUR);
        // The catch-up airing is yesterday at 20:00, the same clock time as the live one. Its text
        // must equal the live text with the "Tomorrow - " prefix removed, so it carries no day
        // label.
        assertEquals(plain(ClientUiMapping.getEventTime(linear, null, 0)).substring("Tomorrow - ".length()),
                plain(ClientUiMapping.getEventTime(catchup, null, 0)));

        DmChannel channel = new DmChannel();
        channel.name = "News One";
        channel.number = 1;
        DmImage logo = new DmImage();
        logo.type = "regular";
        logo.mimeType = "image/png";
        channel.images.add(logo);
        assertEquals("News One", ClientUiMapping.getChannelName(channel, catchup, null, 0));
        assertEquals("1", ClientUiMapping.getChannelNumber(channel, catchup));
        // The logo comes back as the very image object held in the channel's list.
        assertSame(logo, ClientUiMapping.getChannelLogo(channel, catchup, null));

        // an error by id: its text with the code appended, navigation allowed by its flag; on screen
        String error = "The rental could not be completed. Please try again later. (VOD-001)";
        assertEquals(error, ClientUiMapping.getLocalizedErrorStringByResourceId(R.array.DIC_ERROR_VOD_PURCHASE_FAILED));
        assertTrue(ClientUiMapping.getAllowNavigationByResourceId(R.array.DIC_ERROR_VOD_PURCHASE_FAILED));
        ((NotificationFactory) NotificationManager.getInstance()).showNavigableNotification(R.array.DIC_ERROR_VOD_PURCHASE_FAILED);
        // The notification must reach the window with the same text the lookup returned.
        AppTestSupport.waitFor(() -> AppTestSupport.findText(activity.getWindow().getDecorView(), error) != null);
    }

    @Test
    public void theRestartGlyphJoinsTheOtherIcons() throws Exception
    {
        AppTestSupport.startApp();
        long now = ClockService.getInstance().getCurrentTime();
        // Started half an hour ago and an hour long, so the event is on air while restartable with
        // a recording in progress.
        DmEvent event = event("LINEAR", now - HOUR / 2, HOUR);
        event.extendedParams.put("EVENT_EXTENDED_PARAMS_IS_RESTARTABLE", true);
        event.extendedParams.put("EVENT_EXTENDED_PARAMS_BOOKING_STATE", "IN_PROGRESS");

        // Only the two requested icon kinds are asked for, and the result lists their glyphs
        // joined by commas in the order asked.
        String icons = ClientUiMapping.getEventAllIcons(null, event, null, -1, true,
                Arrays.asList(ClientUiMapping.EVENT_ICON_RECORDING, ClientUiMapping.EVENT_ICON_RESTART));
        assertArrayEquals(new String[] {ClientUiMapping.GLYPH_RECORD_FULL, ClientUiMapping.GLYPH_RESTART}, icons.split(","));
    }

    @Test
    public void textsWrapAtWordsAndLanguageNamesFallBack() throws Exception
    {
        AppTestSupport.startApp();
        // A paint whose measuring fits one character per width unit, so a width of 13 holds
        // exactly 13 characters.
        TextPaint paint = new TextPaint()
        {
            @Override
            public int breakText(CharSequence text, int start, int end, boolean measureForwards, float maxWidth, float[] measuredWidth)
            {
                return Math.min(end - start, (int) maxWidth); // a character a unit
            }
        };
        String[] lines = new String[2];
        // At 13 characters per line and 2 lines, "alpha beta ga" breaks back to the word boundary,
        // giving "alpha beta", and the next 13 characters give "gamma delta". Because "epsilon" is
        // left over, the last line ends with a space and an ellipsis, and the count of lines
        // filled, 2, is returned.
        assertEquals(2, ClientUiMapping.divideTextToLines("alpha beta gamma delta epsilon", paint, 13, 2, lines));
        assertArrayEquals(new String[] {"alpha beta", "gamma delta \u2026"}, lines);

        // An empty code maps to "Not available", "NONE" maps to "None", a known code maps to its
        // English name, and an unknown code comes back unchanged.
        assertEquals("Not available", ClientUiMapping.getMappedLanguageName(""));
        assertEquals("None", ClientUiMapping.getMappedLanguageName("NONE"));
        assertEquals("French", ClientUiMapping.getMappedLanguageName("FR"));
        assertEquals("xx", ClientUiMapping.getMappedLanguageName("xx"));
        // The UI language name for "HE" is given in its own script.
        assertEquals("עברית", ClientUiMapping.getApplicationUILanguageName("HE"));
    }
}
