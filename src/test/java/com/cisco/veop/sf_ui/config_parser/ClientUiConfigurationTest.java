/*
 * Checks how the UI configuration JSON is parsed into a UiConfigHolder and applied to the static
 * settings in ClientUiCommon and ClientUiMapping. One test starts the whole app and checks values
 * loaded from the shipped asset. The others feed small JSON strings through parse and inspect
 * either the holder or the statics. Because parse and apply write to shared statics, the After
 * method reloads the asset so each test starts from the same state.
 */
package com.cisco.veop.sf_ui.config_parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cisco.veop.client.AppTestSupport;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.screens.MainHubContentView.MainSectionContentFilterDescriptor;
import com.cisco.veop.client.screens.SettingsContentView;
import com.cisco.veop.client.widgets.NavigationBarView.IAMainSectionDescriptor;
import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_ui.config_parser.ClientUiConfiguration.UiConfigHolder;
import com.cisco.veop.sf_ui.ui_configuration.TextCase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClientUiConfigurationTest
{

    @After
    public void reloadTheAsset()
    {
        ClientUiConfiguration.load(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theAssetConfiguresTheAppAtStart() throws Exception
    {
        // Starting the app loads the asset, so the checks below read what the asset set.
        MainActivity activity = AppTestSupport.startApp();

        // the default mode's (FAMILY) colour, not the KIDS style's
        assertEquals(0xFFFFC107, ClientUiCommon.textColorsOnVideoEventTime.getColor());
        // the hub section's settings items win over the style's list, sub-items and all
        List<SettingsContentView.SettingsMenuItemType> settings = new ArrayList<>();
        for (SettingsContentView.SettingsMenuItemDescriptor item : ClientUiCommon.settingsMenuItemList)
        {
            settings.add(item.settingsMenuItemType);
        }
        assertEquals(Arrays.asList(SettingsContentView.SettingsMenuItemType.PREFERENCES, SettingsContentView.SettingsMenuItemType.HELP, SettingsContentView.SettingsMenuItemType.SIGNOUT), settings);
        // The first settings item also keeps its four sub-items from the hub section.
        assertEquals(4, ClientUiCommon.settingsMenuItemList.get(0).subMenuItemTypes.size());
        IAMainSectionDescriptor home = (IAMainSectionDescriptor) ClientUiCommon.mainSectionsList.get(0);
        assertEquals("hubHome", home.menuId);
        assertEquals(2, ClientUiCommon.iaSectionToContentFiltersMap.get(home).size());
        assertEquals(2, ClientUiCommon.searchSwimlaneConfig.size());
        assertEquals("\uE018", ClientUiMapping.GLYPH_SERIES_RECORD_FULL);
        assertEquals("עברית", ClientUiCommon.uilanguageCodeMap.get("he"));
        assertEquals(Arrays.asList("en", "he", "fr", "ru"), ClientUiCommon.audioLanguagesList);
        assertEquals("\uE0A3", ClientUiMapping.parentalRatingMap.get("18"));
        assertTrue(ClientUiCommon.businessRules.getMalwares().getApplications().contains("com.topjohnwu.magisk"));
        assertEquals("Pixel 3", ClientUiCommon.businessRules.getExcludedModels().get(0).getModel());
        // the style's text case
        assertEquals(TextCase.TextCaseMode.UPPERCASE, ClientUiCommon.swimlaneTitleCase.getMode());

        // Back dismisses the profile chooser, so the hub and its Home label come into view.
        activity.onBackPressed(); // the profile chooser
        AppTestSupport.waitFor(() -> AppTestSupport.findText(activity.getWindow().getDecorView(), "Home") != null);
    }

    private static UiConfigHolder parse(String json) throws Exception
    {
        // parse can run without startApp, so the shared context is set only when it is still
        // missing.
        if (SdkContext.getSharedInstance() == null)
        {
            SdkContext.setSharedInstance(RuntimeEnvironment.getApplication());
        }
        UiConfigHolder holder = new UiConfigHolder();
        // Single quotes keep the JSON readable as Java literals and become double quotes here, so
        // a test string cannot contain a real apostrophe.
        new ClientUiConfigurationParser().parse(json.replace('\'', '"'), holder);
        return holder;
    }

    @Test
    public void aBadColourOrSectionLeavesTheDefaultAndLaterSectionsLoad() throws Exception
    {
        // Read before apply so the test can show that the bad unfocusColor left the colour
        // unchanged.
        int unfocused = ClientUiCommon.textColorsOnVideo.getColor();
        UiConfigHolder holder = parse("{'configEntries': [{'id': 'FAMILY', 'default': 'yes'}],"
                + "'styles': {'FAMILY': {'onVideo': {'unfocusColor': '#nothex', 'focusColor': '#FF00FF00'}}},"
                + "'audioLanguages': {'AudioLanguageSupported': ['de']}}");
        ClientUiConfiguration.apply(holder);

        // #nothex cannot be parsed, so the unfocused colour keeps its old value. focusColor in the
        // same object still applies, and audioLanguages, which comes after styles, still loads.
        assertEquals(unfocused, ClientUiCommon.textColorsOnVideo.getColor());
        assertEquals(0xFF00FF00, ClientUiCommon.textColorsOnVideo.getAccentColor());
        assertEquals(Arrays.asList("de"), ClientUiCommon.audioLanguagesList);
    }

    @Test
    public void rootControlAndBusinessRulesAreFoundAfterNestedObjects() throws Exception
    {
        // The nested objects before rootControl and inside rootDetection must be skipped whole for
        // businessRules and malwares to still be found.
        UiConfigHolder holder = parse("{'a': {'b': {}}, 'rootControl': {'c': {'d': 1},"
                + "'businessRules': {'rootDetection': {'e': {'f': 1}, 'malwares': {'files': ['/su']}}}}}");

        assertEquals(Arrays.asList("/su"), holder.rootDetection.getMalwares().getFiles());
    }

    @Test
    public void aClassificationWithAnAppUrlCarriesItsImageOnce() throws Exception
    {
        UiConfigHolder holder = parse("{'sections': {'FAMILY': {'hubMenuItems': [{'ID': 'hubApps'}], 'swimlaneConfig': {'hubApps': {'items': ["
                + "{'contents': [{'predefinedItems': [{'id': 'a1', 'type': 'APPS', 'posterUrl': 'a.png', 'appUrl': 'app://a'}]}]}]}}}}}");

        MainSectionContentFilterDescriptor filter = holder.contentFilters.get(holder.mainSections.get(0)).get(0);
        // The item has both posterUrl and appUrl, yet it must end up with exactly one image.
        assertEquals(1, filter.preDefinedItemList.items.get(0).images.size());
    }

    @Test
    public void languageNamesKeepTheCurrentLanguageOnly() throws Exception
    {
        parse("{'languageNames': {'LanguageCodeToStringMapping': {'fr': {'en': 'anglais'}, 'en': {'en': 'English', 'fr': 'French'}, 'he': {'en': 'x'}}},"
                + "'audioLanguages': {'AudioLanguageSupported': ['fr']}}");

        // Only the entries under en survive, since en is the current language here. TreeMap sorts
        // the keys so the string comparison is stable.
        assertEquals("{en=English, fr=French}", new java.util.TreeMap<>(ClientUiCommon.languageCodeMap).toString());
        assertEquals(Arrays.asList("fr"), ClientUiCommon.audioLanguagesList);
    }

    @Test
    public void kidsSectionsGoToTheirOwnListsAndMapWhenTheModeAsks() throws Exception
    {
        // Both modes get the same hub JSON, so only the mode decides which list each section lands
        // in.
        String hub = "{'hubMenuItems': [{'ID': 'hubHome'}], 'swimlaneConfig': {'hubHome': {'items': [{'id': 'ON_AIR_BY_EVENT'}]}}}";
        UiConfigHolder holder = parse("{'sections': {'FAMILY': " + hub + ", 'KIDS': " + hub + "}}");
        IAMainSectionDescriptor kidsHome = (IAMainSectionDescriptor) holder.kidsMainSections.get(0);
        // The KIDS section went to kidsMainSections, leaving a single section in the family list.
        assertEquals(1, holder.mainSections.size());

        // ConfigParser.parse reads from the holder set here.
        ConfigParser.setConfiguration(holder);
        try
        {
            ConfigParser.parse(kidsHome, "KIDS");
            assertNotNull(ClientUiCommon.kidsIaSectionToContentFiltersMap.get(kidsHome));
            assertFalse(ClientUiCommon.iaSectionToContentFiltersMap.containsKey(kidsHome));
        }
        finally
        {
            // The map is static, so the entry is removed in finally to keep it out of later tests
            // even if an assertion fails.
            ClientUiCommon.kidsIaSectionToContentFiltersMap.remove(kidsHome);
        }
    }
}
