/*
 * Tests ClientUiCommon through its static members, which are imported directly, so names such as
 * uiOrientationType and contentTypeToPreferredRatioMap refer to its shared fields. setUp saves the
 * globals the tests change, and tearDown writes them back, so one test's changes cannot reach the
 * next. The tests cover layout at start for phone and tablet, the drawing helpers, preferences
 * read back at a new start, the lookups from config strings, and the navigation bar rules. Two of
 * the tests start the whole app through AppTestSupport.startApp; the rest call the helpers
 * directly.
 */
package com.cisco.veop.client;

import static com.cisco.veop.client.ClientUiCommon.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.view.View;

import com.cisco.veop.client.screens.ActionMenuScreen;
import com.cisco.veop.client.screens.ChannelPageContentView.ChannelPageConfig;
import com.cisco.veop.client.screens.ChannelPageContentView.ChannelPageSwimlaneType;
import com.cisco.veop.client.screens.GuideScreen;
import com.cisco.veop.client.screens.MainHubContentView.MainSectionContentFilterDescriptor.DisplayType;
import com.cisco.veop.client.screens.SearchContentView.SearchContext;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.client.widgets.NavigationBarView.NavigationBarButtonType;
import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.util.UiCommonBase.DeviceType;
import com.cisco.veop.sf_ui.ui_configuration.BorderStyle;
import com.cisco.veop.sf_ui.ui_configuration.ColorStyle;
import com.cisco.veop.sf_ui.ui_configuration.GradientBackground;
import com.cisco.veop.sf_ui.ui_configuration.GradientBackground.GradientOrientation;
import com.cisco.veop.sf_ui.ui_configuration.TextCase;
import com.cisco.veop.sf_ui.utils.NavigationFrame;
import com.cisco.veop.sf_ui.utils.NavigationStack;
import com.cisco.veop.sf_ui.utils.UserSettingsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Under Robolectric, static fields can outlive a test, which is why the fields below save and
 * restore them.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientUiCommonTest
{

    /**
     * Each test uses the application context; an activity exists only after startApp.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private UiOrientationType orientation;
    private boolean wifiDefault;
    /**
     * The maps are copied, not referenced, because tests clear and refill the live maps.
     */
    private final Map<UiContentType, UiImageOrientationType> ratios = new HashMap<>();
    private final Map<String, UiZappingDirectionType> zapping = new HashMap<>();

    @Before
    public void setUp()
    {
        // Tests that never start an activity still get a shared SdkContext: the application.
        SdkContext.setSharedInstance(app);
        orientation = uiOrientationType;
        // The saved state is whatever the preference was before the test, so tearDown puts back
        // that value and not a fixed one.
        wifiDefault = downloadNetworkPreference.isEnabled();
        ratios.putAll(contentTypeToPreferredRatioMap);
        zapping.putAll(zappingDirectionTypeMap);
    }

    @After
    public void tearDown()
    {
        uiOrientationType = orientation;
        downloadNetworkPreference.setEnabled(wifiDefault);
        // Clearing before putAll also removes entries that a test added.
        contentTypeToPreferredRatioMap.clear();
        contentTypeToPreferredRatioMap.putAll(ratios);
        zappingDirectionTypeMap.clear();
        zappingDirectionTypeMap.putAll(zapping);
        // The audio language is cleared so that the next test starts with no choice held in
        // memory.
        UserSettingsManager.getSharedInstance().setAudioLanguage(null);
    }

    /**
     * The phone is a 360 by 640 dp screen at xxhdpi.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void startLaysOutForPhoneThenTablet() throws Exception
    {
        // Resetting the flag makes the start run the default UI setup again, instead of keeping
        // the setup from an earlier test.
        isDefaultUiConfigDone = false;
        AppTestSupport.startApp();
        assertEquals(DeviceType.SMARTPHONE, mDeviceType);
        assertTrue(getIsUiOrientationVertical());
        assertNotNull(getTypeface(UiTypefaceType.REGULAR));
        // A phone gets exactly three main sections: TV, library and store.
        assertEquals(EnumSet.of(NavigationBarView.MainSectionType.TV, NavigationBarView.MainSectionType.LIBRARY,
                NavigationBarView.MainSectionType.STORE), mainSectionToContentFiltersMap.keySet());
        assertTrue(eventItemPlayIconHeight > 0);
        // The play icon bitmap is built at the computed icon height.
        assertEquals(eventItemPlayIconHeight, eventItemPlayIconBitmap.getHeight());

        isDefaultUiConfigDone = false;
        // The second start runs on a 1280 by 800 dp mdpi screen, which must give the tablet type
        // and the horizontal UI.
        RuntimeEnvironment.setQualifiers("w1280dp-h800dp-mdpi");
        AppTestSupport.startApp();
        assertEquals(DeviceType.TABLET, mDeviceType);
        assertTrue(getIsUiOrientationHorizontal());
        // After the switch, the icon bitmap still matches the height computed for the new screen.
        assertEquals(eventItemPlayIconHeight, eventItemPlayIconBitmap.getHeight());
    }

    @Test
    public void drawingHelpersStyleTheView()
    {
        View view = new View(app);
        // The same start and end colour gives a plain ColorDrawable instead of a gradient.
        setBackground(view, new GradientBackground(GradientOrientation.VERTICAL, Color.RED, Color.RED));
        assertEquals(Color.RED, ((ColorDrawable) view.getBackground()).getColor());
        // Horizontal means left to right, with the colours kept in the given order.
        setBackground(view, new GradientBackground(GradientOrientation.HORIZONTAL, Color.RED, Color.BLUE));
        GradientDrawable gradient = (GradientDrawable) view.getBackground();
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, gradient.getOrientation());
        assertArrayEquals(new int[]{Color.RED, Color.BLUE}, gradient.getColors());

        // a box style: its colour alone, then framed by its border
        BorderStyle box = new BorderStyle();
        box.setColor(Color.GREEN);
        setBackground(app, view, box);
        assertEquals(Color.GREEN, ((ColorDrawable) view.getBackground()).getColor());
        // Once the border has a width, the background becomes a GradientDrawable with a 3 px
        // stroke.
        box.getBorder().setWidth(3);
        setBackground(app, view, box);
        assertEquals(3, shadowOf((GradientDrawable) view.getBackground()).getStrokeWidth());

        // An opacity of 0.4 gives alpha 0.4 × 255 = 102, with the RGB values unchanged.
        int faded = getColorByOpacity(Color.rgb(10, 20, 30), 0.4f);
        assertEquals(Color.argb(102, 10, 20, 30), faded);
        // the logo's grey over 200 turns white, the rest black, where the logo is opaque
        ColorMatrix logoMatrix = new ColorMatrix();
        getChannelLogoFilter().getColorMatrix(logoMatrix);
        // The same five coefficients are expected in the red, green and blue rows; the remaining
        // eight entries stay zero.
        float[] grey = {162.945f, 547.025f, 55.08f, 255f, -153000f};
        float[] expected = new float[20];
        for (int row = 0; row < 3; row++)
        {
            System.arraycopy(grey, 0, expected, row * 5, 5);
        }
        // The tolerance of 0.1 absorbs float rounding in the built matrix.
        assertArrayEquals(expected, logoMatrix.getArray(), 0.1f);

        // Both setup calls come before convertPointToPx, which reads the sizes they set.
        initClientUiCommonOrientation(app);
        initClientUiCommon(app);
        uiOrientationType = UiOrientationType.VERTICAL;
        int vertical = convertPointToPx(100);
        uiOrientationType = UiOrientationType.HORIZONTAL;
        int horizontal = convertPointToPx(100);
        assertTrue(horizontal > 0);
        // The same 100 points, converted under each orientation, must keep the ratio 2.1 to 3.84
        // within 1 px; for example, 384 px vertical gives about 210 px horizontal.
        assertEquals(vertical * 2.1 / 3.84, horizontal, 1);
    }

    @Test
    public void preferencesAreReadBackAtTheNextStart() throws Exception
    {
        // The preference is enabled first, so the assertions that follow start from a known true.
        downloadNetworkPreference.setEnabled(true);
        assertTrue(getDownloadOverNetworkPreference());
        setDownloadOverNetworkPreference(false);
        // Index 2 is the third default quality entry.
        ColorStyle high = getDefaultDownloadQualitySettings().get(2);
        setDownloadQualitySetting(high);
        updateDefaultAudioLanguage("fr");
        // A second update does not replace the language already stored, so "fr" stays.
        updateDefaultAudioLanguage("de");
        assertEquals("fr", UserSettingsManager.getSharedInstance().getUserSettings().getAudioLanguage());

        // a new process keeps nothing in memory: the next start reads the stored values
        UserSettingsManager.getSharedInstance().setAudioLanguage(null);
        // This start has to load the audio language, the network preference and the quality from
        // storage.
        AppTestSupport.startApp();
        assertEquals("fr", UserSettingsManager.getSharedInstance().getUserSettings().getAudioLanguage());
        assertFalse(getDownloadOverNetworkPreference());
        // Comparing through toString lets a quality read back as a new object still match.
        assertEquals(high.toString(), getDownloadQualitySetting().toString());

        // An unparsable stored quality is written directly under the preference key; commit()
        // writes it before the read below.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("PREFERENCE_DOWNLOAD_QUALITY", "{").commit();
        // Reading that value gives null rather than throwing.
        assertNull(getDownloadQualitySetting());
    }

    @Test
    public void configStringsMapToTheirValuesOrFallBack()
    {
        assertEquals(ChannelPageConfig.ON_AIR_CATCHUP, getChannelPageConfigByString("channelPageForOnAirCatchup"));
        assertEquals(ChannelPageConfig.PLAYER, getChannelPageConfigByString("channelPageForPlayer"));
        assertEquals(ChannelPageConfig.GUIDE_FUTURE, getChannelPageConfigByString("channelPageForGuideFuture"));
        assertEquals(ChannelPageConfig.GUIDE_CATCHUP, getChannelPageConfigByString("channelPageForGuideCatchup"));
        // Any unknown string falls back to ON_AIR.
        assertEquals(ChannelPageConfig.ON_AIR, getChannelPageConfigByString("other"));

        assertEquals(ChannelPageSwimlaneType.UP_NEXT, getChannelPageSwimlaneByString("upNext_events"));
        assertEquals(ChannelPageSwimlaneType.FUTURE, getChannelPageSwimlaneByString("future_events"));
        assertEquals(ChannelPageSwimlaneType.CATCHUP, getChannelPageSwimlaneByString("catchup_events"));
        assertEquals(ChannelPageSwimlaneType.JUST_MISSED, getChannelPageSwimlaneByString("just_missed_events"));
        // An unknown swimlane string gives null, not a default value.
        assertNull(getChannelPageSwimlaneByString("other"));

        // "PVR" maps to the library search and "vod" to the store; anything else falls back to TV.
        assertEquals(SearchContext.LIBRARY, getSearchContextByString("PVR"));
        assertEquals(SearchContext.STORE, getSearchContextByString("vod"));
        assertEquals(SearchContext.CATCHUP, getSearchContextByString("catchup"));
        assertEquals(SearchContext.TV, getSearchContextByString("other"));

        assertEquals(DisplayType.HERO_BANNER, getDisplayTypeByString("heroBanner"));
        assertEquals(DisplayType.SWIMLANE, getDisplayTypeByString("other"));

        assertEquals(UiSwimlaneResolutionType.RESOLUTION_16_9, getSwimlaneResolutionType("16:9"));
        assertEquals(UiSwimlaneResolutionType.RESOLUTION_2_3, getSwimlaneResolutionType("2:3"));
        // Only 16:9 and 2:3 are recognised; other ratios give UNKNOWN.
        assertEquals(UiSwimlaneResolutionType.UNKNOWN, getSwimlaneResolutionType("4:3"));

        contentTypeToPreferredRatioMap.clear();
        // With the default ratios, TV and DVR content is landscape, while VOD and shop content is
        // not.
        contentTypeToPreferredRatioMap.putAll(getDefaultContentRatioTypes());
        assertTrue(getTvContentIsLandscape() && getDvrContentIsLandscape());
        assertFalse(getVodContentIsLandscape() || getShopContentIsLandscape());

        zappingDirectionTypeMap.clear();
        // With an empty zapping map, the direction is not natural; with the defaults loaded, it
        // is.
        assertFalse(getIsUiZappingDirectionNatural());
        zappingDirectionTypeMap.putAll(getDefaultZappingDirectionType());
        assertTrue(getIsUiZappingDirectionNatural());
    }

    @Test
    public void navigationRules()
    {
        // The four protected hooks do nothing, so the test needs no screens or views, only the
        // stack's frames.
        NavigationStack stack = new NavigationStack(null)
        {
            protected void push(NavigationFrame<?> frame, NavigationFrame<?> prevFrame) {}
            protected void replace(NavigationFrame<?> frame, NavigationFrame<?> prevFrame) {}
            protected void pop(int depth) {}
            protected void release(NavigationFrame<?> frame) {}
        };
        // The descriptor supplies "Back" as the back title.
        NavigationBarView.NavigationBarDescriptor descriptor = new NavigationBarView.NavigationBarDescriptor(null, "Back");

        stack.push(ActionMenuScreen.class, null);
        // A single action menu frame takes its back title from the descriptor.
        assertEquals("Back", getNavigationBackTitle(stack, descriptor));
        assertArrayEquals(new NavigationBarButtonType[]{NavigationBarButtonType.BACK}, getActionMenuNavigationButtons(stack.getCurrentFrame()));
        stack.push(ActionMenuScreen.class, null);
        // With two action menu frames stacked, the current one offers close as well as back.
        assertArrayEquals(new NavigationBarButtonType[]{NavigationBarButtonType.BACK, NavigationBarButtonType.CLOSE},
                getActionMenuNavigationButtons(stack.getCurrentFrame()));

        // a guide at the root names the way back
        stack.clear();
        stack.push(GuideScreen.class, null);
        stack.push(GuideScreen.class, null);
        // With two guide frames, the back title is the DIC_MAIN_HUB_GUIDE string resource instead
        // of the descriptor's title.
        assertEquals(app.getString(il.co.stingtv.R.string.DIC_MAIN_HUB_GUIDE), getNavigationBackTitle(stack, descriptor));

        // One TextCase object is reused, and set() changes its mode; REGULAR leaves the text
        // unchanged.
        TextCase upper = new TextCase(TextCase.TextCaseMode.UPPERCASE);
        assertEquals("ABC", TextCase.applyCase(upper, "aBc"));
        upper.set(TextCase.TextCaseMode.LOWERCASE);
        assertEquals("abc", TextCase.applyCase(upper, "aBc"));
        upper.set(TextCase.TextCaseMode.REGULAR);
        assertEquals("aBc", TextCase.applyCase(upper, "aBc"));
    }
}
