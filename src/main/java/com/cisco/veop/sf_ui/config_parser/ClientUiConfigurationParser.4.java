package com.cisco.veop.sf_ui.config_parser;
import android.text.TextUtils;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.screens.MainHubContentView;
import com.cisco.veop.client.screens.SettingsContentView;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_sdk.util.LocaleManager;
import com.cisco.veop.sf_ui.config_parser.ClientUiConfiguration.UiConfigHolder;
import com.cisco.veop.sf_ui.ui_configuration.ColorStyle;
import com.cisco.veop.sf_ui.ui_configuration.UiConfiguration.ConfigurationEntry;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An extension of uiConfigurationParser class that reads values from JSON
 * stream and populates them into UI configuration holder.
 */
public class ClientUiConfigurationParser extends com.cisco.veop.sf_ui.ui_configuration.UiConfigurationParser {
    private static final String TAG = "ClientUiConfigurationParser";

    private class ClassificationEntry {
        public String value = "";
        public boolean enabled = false;

        public ClassificationEntry() {
        }
    }

    /**
     * Parses the fields of one mode section (regular, kids or guest) until
     * the end of its object is reached.
     */
    protected void parseModeSections(JsonParser parser, JsonStreamContext ownerObjectContext, ConfigurationEntry entry, String section) throws JsonParseException {

        UiConfigHolder ucHolder = (UiConfigHolder) entry;
        entry.modeSectionParsed = false;
        List<NavigationBarView.MainSectionDescriptor> mainSections;
        List<NavigationBarView.MainSectionDescriptor> bottomTabSections=null;
        List<NavigationBarView.MainSectionDescriptor> verticalSections=null;
        Map<NavigationBarView.IAMainSectionDescriptor, List<MainHubContentView.MainSectionContentFilterDescriptor>> contentFilters;
        List<SettingsContentView.SettingsMenuItemDescriptor> settingsMenuItems;

        if (section.equals(String.valueOf(ClientUiCommon.Modes.KIDS))) {
            mainSections = ucHolder.kidsMainSections;
            contentFilters = ucHolder.kidsContentFilters;
            settingsMenuItems = ucHolder.kidsSettingsMenuItems;
        } else if (section.equals(String.valueOf(ClientUiCommon.Modes.GUEST))){
            mainSections = ucHolder.guestMainSections;
            bottomTabSections= ucHolder.tabBarSections;
            verticalSections= ucHolder.subHubSections;
            contentFilters = ucHolder.guestContentFilters;
            settingsMenuItems = ucHolder.guestSettingsMenuItems;

        } else {
            mainSections = ucHolder.mainSections;
            bottomTabSections= ucHolder.tabBarSections;
            verticalSections = ucHolder.subHubSections;
            contentFilters = ucHolder.contentFilters;
            settingsMenuItems = ucHolder.settingsMenuItems;

        }
        List<NavigationBarView.DefaultMainSectionDescriptor> defaultSettingsSectionEntries = ucHolder.defaultMainSections;
        boolean end_mode_section = false;
        while (!end_mode_section) {
            JsonToken token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if ((token == JsonToken.END_OBJECT) && (parser.getParsingContext().equals(ownerObjectContext))) {
                end_mode_section = true;
                entry.modeSectionParsed = true;
            } else if (parser.getParsingContext().getParent().equals(ownerObjectContext) && token == JsonToken.FIELD_NAME) {
                String field_name = parser.getCurrentName();
                if ("hubMenuItems".equals(field_name)) {
                    /*
                     * Start of hubMenuItems
                     */
                    if (parser.nextToken() == JsonToken.START_ARRAY) {
                        parseNavigationBar(parser, parser.getParsingContext().getParent(), mainSections, defaultSettingsSectionEntries, AppConfig.NavigationBarType.REGULAR);
                    }
                    collectContentFilters(mainSections, contentFilters);
                } else if ("swimlaneConfig".equals(field_name)) {
                    /*
                     * Start of swimlaneConfig
                     */
                    if (parser.nextToken() == JsonToken.START_OBJECT) {
                        parseRootFields(parser, parser.getParsingContext().getParent(), (UiConfigHolder) entry, mergeMainSections((UiConfigHolder) entry), contentFilters, settingsMenuItems);
                    }
                } else if ("tabBarMenuItems".equalsIgnoreCase(field_name)) {
                    // for bottom tab bar handling
                    if (parser.nextToken() == JsonToken.START_ARRAY) {
                        parseNavigationBar(parser, parser.getParsingContext().getParent(), bottomTabSections, defaultSettingsSectionEntries, AppConfig.NavigationBarType.BOTTOM_BAR);
                    }
                }else if ("subHubMenuItems".equalsIgnoreCase(field_name)) {
                    // for vertical navigation bar
                    if (parser.nextToken() == JsonToken.START_ARRAY) {
                        parseNavigationBar(parser, parser.getParsingContext().getParent(), verticalSections, defaultSettingsSectionEntries, AppConfig.NavigationBarType.VERTICAL_PERSISTENT);
                    }
                } else if ("inbox".equalsIgnoreCase(field_name) && parser.nextToken() == JsonToken.START_OBJECT) {
                    // inbox configuration
                    parseAdditionalTabs(parser, parser.getParsingContext().getParent(), (UiConfigHolder) entry);
                }
            }
        }
    }

    protected List<NavigationBarView.MainSectionDescriptor> mergeMainSections(UiConfigHolder ucHolder){
        List<NavigationBarView.MainSectionDescriptor> mainSectionDescriptorList = new ArrayList<>();
        for (NavigationBarView.MainSectionDescriptor mainSectionDescriptor:ucHolder.mainSections) {
            if(!mainSectionDescriptorList.contains(mainSectionDescriptor)){
                mainSectionDescriptorList.add(mainSectionDescriptor);
            }
        }

        for (NavigationBarView.MainSectionDescriptor mainSectionDescriptor:ucHolder.tabBarSections) {
            if(!mainSectionDescriptorList.contains(mainSectionDescriptor)){
                mainSectionDescriptorList.add(mainSectionDescriptor);
            }
        }

        for (NavigationBarView.MainSectionDescriptor mainSectionDescriptor:ucHolder.subHubSections) {
            if(!mainSectionDescriptorList.contains(mainSectionDescriptor)){
                mainSectionDescriptorList.add(mainSectionDescriptor);
            }
        }
        return mainSectionDescriptorList;
    }

    protected void parseDisplaySettings(JsonParser parser, JsonStreamContext ownerObjectContext, ConfigurationEntry ucHolderEntry) throws JsonParseException {
        UiConfigHolder ucHolder = (UiConfigHolder) ucHolderEntry;

        while (true) {

            JsonToken token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if ((token == JsonToken.END_OBJECT) && (parser.getParsingContext().equals(ownerObjectContext))) {
                break;
            } else if (parser.getParsingContext().getParent().equals(ownerObjectContext) && token == JsonToken.FIELD_NAME) {
                String field_name = parser.getCurrentName();

                if ("hideChannelNumber".equals(field_name)) {

                    token = parser.nextToken();

                    parseFeatureFlags(parser, ucHolderEntry);

                } else if ("enableUILanguageBasedConfiguration".equals(field_name)) {
                    ucHolder.enableUiLanguageBasedConfiguration = parser.nextBooleanValue();
                } else if ("isStoreBrandingEnable".equals(field_name)) {
                    ucHolder.volumeStoreBrandingEnabled = parser.nextBooleanValue();
                } else if ("usePosterInChannelsRail".equals(field_name)) {
                    ucHolder.usePosterInChannelsRail = parser.nextBooleanValue();
                } else if ("hideChannelLogo".equals(field_name)) {

                    if (parser.nextToken() == JsonToken.START_ARRAY) {
                        parseSecondaryFeatureFlags(parser, ucHolderEntry);
                    }

                } else if ("disableDoubleTapToViewFullScreenPlayback".equals(field_name)) {
                    ucHolder.disableDoubleTapToViewFullScreenPlayback = parser.nextBooleanValue();
                } else if ("showSeasonEpisodeSeeAll".equals(field_name)) {
                    ucHolder.showSeasonEpisodeSeeAll = parser.nextBooleanValue();
                } else if ("displayChannelNoAndNameInSingleLine".equals(field_name)) {
                    ucHolder.displayChannelNoAndNameInSingleLine = parser.nextBooleanValue();
                } else if ("userProfiles".equals(field_name)) {
                    ucHolder.userProfilesEnabled = parser.nextBooleanValue();
                } else if ("hideChannelNumberInChannelPage".equals(field_name)) {
                    ucHolder.hideChannelNumberInChannelPage = parser.nextBooleanValue();
                } else if ("hideChannelNumberInActionMenu".equals(field_name)) {
                    ucHolder.hideChannelNumberInActionMenu = parser.nextBooleanValue();
                } else if ("device_type_detection".equals(field_name)) {
                    if (token == JsonToken.FIELD_NAME) {
                        token = parser.nextToken();
                        parseDeviceNames(parser, ucHolder, parser.getParsingContext().getParent());
                    }
                } else if ("nexplayer_exceptions".equals(field_name)) {
                    if (token == JsonToken.FIELD_NAME) {
                        token = parser.nextToken();
                        parseLogos(parser, ucHolder, parser.getParsingContext().getParent());
                    }
                } else if ("kantarChannels".equals(field_name)) {
                    if (token == JsonToken.FIELD_NAME) {
                        token = parser.nextToken();
                        parseChannels(parser, ucHolder, parser.getParsingContext().getParent());
                    }
                }
            }
        }
    }

    private void parseFeatureFlags(JsonParser parser, ConfigurationEntry ucHolderEntry) throws JsonParseException {
        UiConfigHolder ucHolder = (UiConfigHolder) ucHolderEntry;
        boolean end_section = false;
        JsonToken token = parser.getCurrentToken();

        if (token == JsonToken.START_ARRAY) {
            while (!end_section) {
                token = parser.nextToken();

                if (token == null || token == JsonToken.NOT_AVAILABLE) {
                    throw new JsonParseException("bad JSON", parser.getCurrentLocation());
                }
                if (token == JsonToken.END_ARRAY) {
                    end_section = true;
                } else {
                    if (token == JsonToken.VALUE_STRING) {
                        String featureFlag = parser.getText();

                        if ("swimlane".equalsIgnoreCase(featureFlag)) {
                            ucHolder.hideChannelNumberInSwimlane = true;
                        } else if ("ChannelPage".equalsIgnoreCase(featureFlag)) {
                            ucHolder.hideChannelNumberInChannelPage = true;
                        } else if ("QUICK_AM".equalsIgnoreCase(featureFlag)) {
                            ucHolder.hideChannelNumberInQuickActionMenu = true;
                        }
                    }
                }
            }
        }
    }

    private void parseSecondaryFeatureFlags(JsonParser parser, ConfigurationEntry ucHolderEntry)
            throws JsonParseException {
        UiConfigHolder ucHolder = (UiConfigHolder) ucHolderEntry;
        boolean end_section = false;
        JsonToken token = parser.getCurrentToken();

        if (token == JsonToken.START_ARRAY) {
            while (!end_section) {
                token = parser.nextToken();

                if (token == null || token == JsonToken.NOT_AVAILABLE) {
                    throw new JsonParseException("bad JSON",
                            parser.getCurrentLocation());
                }
                if (token == JsonToken.END_ARRAY) {
                    end_section = true;
                } else {
                    if (token == JsonToken.VALUE_STRING) {
                        String featureFlag = parser.getText();

                        if ("swimlane".equalsIgnoreCase(featureFlag)) {
                            ucHolder.hideChannelLogoInSwimlane = true;
                        } else if ("QUICK_AM".equalsIgnoreCase(featureFlag)) {
                            ucHolder.hideChannelLogoInQuickActionMenu = true;
                        }
                    }
                }
            }
        }
    }

    private void parseLogos(JsonParser parser, ConfigurationEntry ucHolderEntry, JsonStreamContext ownerObjectContext) throws JsonParseException {
        UiConfigHolder ucHolder = (UiConfigHolder) ucHolderEntry;
        boolean end_section = false;
        while (!end_section) {

            JsonToken token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if ((token == JsonToken.END_OBJECT) && (parser.getParsingContext().equals(ownerObjectContext))) {
                end_section = true;
            } else if (parser.getParsingContext().getParent().equals(ownerObjectContext) && token == JsonToken.FIELD_NAME) {
                String field_name = parser.getCurrentName();
                if ("invertedLogo".equals(field_name)) {
                    if (parser.nextToken() == JsonToken.START_ARRAY) {
                        parseInvertedLogos(parser, ucHolderEntry);
                    }
                } else if ("regularLogo".equals(field_name)) {
                    if (parser.nextToken() == JsonToken.START_ARRAY) {
                        parseRegularLogos(parser, ucHolderEntry);
                    }
                } else if ("posterLogo".equals(field_name)) {
                    if (parser.nextToken() == JsonToken.START_ARRAY) {
                        parsePosterLogos(parser, ucHolderEntry);
                    }
                }
            }
        }
    }

    private void parseInvertedLogos(JsonParser parser, ConfigurationEntry ucHolderEntry) throws JsonParseException {
        UiConfigHolder ucHolder = (UiConfigHolder) ucHolderEntry;
        boolean end_of_list = false;
        JsonToken token = parser.getCurrentToken();
        String logoType = ClientUiCommon.ChannelLogoType.inverted.name();


        if (token == JsonToken.START_ARRAY) {
            while (!end_of_list) {

                token = parser.nextToken();
                if (token == null || token == JsonToken.NOT_AVAILABLE) {
                    throw new JsonParseException("bad JSON", parser.getCurrentLocation());
                }
                if (token == JsonToken.END_ARRAY) {
                    end_of_list = true;
                } else {
                    if (token == JsonToken.VALUE_STRING) {
                        String entry = parser.getText();
                        setLogoType(entry, logoType, ucHolder);
                    }
                }
            }
        }
    }

    private void parseRegularLogos(JsonParser parser, ConfigurationEntry ucHolderEntry) throws JsonParseException {
        UiConfigHolder ucHolder = (UiConfigHolder) ucHolderEntry;
        boolean end_of_list = false;
        JsonToken token = parser.getCurrentToken();
        String logoType = ClientUiCommon.ChannelLogoType.regular.name();


        if (token == JsonToken.START_ARRAY) {
            while (!end_of_list) {

                token = parser.nextToken();
                if (token == null || token == JsonToken.NOT_AVAILABLE) {
                    throw new JsonParseException("bad JSON",
                            parser.getCurrentLocation());
                }
                if (token == JsonToken.END_ARRAY) {
                    end_of_list = true;
                } else {
                    if (token == JsonToken.VALUE_STRING) {
                        String entry = parser.getText();
                        setLogoType(entry, logoType, ucHolder);
                    }
                }
            }
        }
    }

    private void parsePosterLogos(JsonParser parser, ConfigurationEntry ucHolderEntry) throws JsonParseException {
        UiConfigHolder ucHolder = (UiConfigHolder) ucHolderEntry;
        boolean end_of_list = false;
        JsonToken token = parser.getCurrentToken();
        String logoType = ClientUiCommon.ChannelLogoType.poster.name();


        if (token == JsonToken.START_ARRAY) {
            while (!end_of_list) {

                token = parser.nextToken();
                if (token == null || token == JsonToken.NOT_AVAILABLE) {
                    throw new JsonParseException("bad JSON",
                            parser.getCurrentLocation());
                }
                if (token == JsonToken.END_ARRAY) {
                    end_of_list = true;
                } else {
                    if (token == JsonToken.VALUE_STRING) {
                        String entry = parser.getText();
                        setLogoType(entry, logoType, ucHolder);
                    }
                }
            }
        }
    }


    protected void setLogoType(String entry, String logoType, UiConfigHolder ucHolder) {
        switch (entry) {
            case "Guide":
                ucHolder.guideLogoType = logoType;
                break;
            case "Channel_List":
                ucHolder.channelListLogoType = logoType;
                break;
            case "Channel_Page":
                ucHolder.channelPageLogoType = logoType;
                break;
            case "Action_Menu":
                ucHolder.actionMenuLogoType = logoType;
                break;
            case "Player":
                ucHolder.playerLogoType = logoType;
                break;
            case "Channel_Swimlane":
                ucHolder.channelSwimlaneLogoType = logoType;
                break;
            case "Swimlane":
                ucHolder.swimlaneLogoType = logoType;
                break;
        }
    }

    protected void parseColors(JsonParser parser, JsonStreamContext ownerObjectContext, ConfigurationEntry ucHolderEntry) throws IOException {
        UiConfigHolder ucHolder = (UiConfigHolder) ucHolderEntry;
        while (true) {

            JsonToken token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if ((token == JsonToken.END_OBJECT) && (parser.getParsingContext().equals(ownerObjectContext))) {
                break;
            } else if (parser.getParsingContext().getParent().equals(ownerObjectContext) && token == JsonToken.FIELD_NAME) {
                String field_name = parser.getCurrentName();
                if ("iconColor".equals(field_name)) {
                    ucHolder.iconColor = parseColor(parser.nextTextValue());
                } else if (field_name.equals("borderColor")) {
                    ucHolder.borderColor = parseColor(parser.nextTextValue());
                } else if (field_name.equals("backgroundColor")) {
                    ucHolder.backgroundColor = parseColor(parser.nextTextValue());
                } else if (field_name.equals("borderWidth")) {
                    ucHolder.borderWidth = parser.nextIntValue(0);
                } else if (field_name.equals("textColor")) {
                    ucHolder.textColor = parseColor(parser.nextTextValue());
                }

            }
        }
    }

    protected void parseFonts(JsonParser parser, JsonStreamContext ownerObjectContext, UiConfigHolder ucHolder) throws JsonParseException {
        boolean end_section = false;

        JsonToken token = parser.nextToken();

        if (parser.getParsingContext().getParent().equals(ownerObjectContext) && token == JsonToken.FIELD_NAME) {
            String field_name = parser.getCurrentName();
            if ("fonts".equals(field_name)) {
                if (parser.nextToken() == JsonToken.START_ARRAY) {
                    while (!end_section) {

                        token = parser.nextToken();
                        if (token == null || token == JsonToken.NOT_AVAILABLE) {
                            throw new JsonParseException("bad JSON", parser.getCurrentLocation());
                        }
                        if ((token == JsonToken.END_OBJECT) && (parser.getParsingContext().equals(ownerObjectContext))) {
                            break;
                        }
                        if (token == JsonToken.START_OBJECT) {
                            if (parser.nextToken() == JsonToken.FIELD_NAME) {
                                field_name = parser.getCurrentName();
                                if ("languages".equals(field_name)) {
                                    if (parser.nextToken() == JsonToken.START_ARRAY) {
                                        ucHolder.fontLanguages.clear();
                                        parseLanguageList(parser, parser.getParsingContext().getParent(), ucHolder);
                                    }
                                    int listSize = ucHolder.fontLanguages.size();
                                    String defaultLocaleCode = LocaleManager.getDefaultDisplayCode();
                                    for (int i = 0; i < listSize; i++) {
                                        if (TextUtils.equals(defaultLocaleCode, ucHolder.fontLanguages.get(i))) {
                                            end_section = true;
                                            if (parser.nextToken() == JsonToken.FIELD_NAME) {
                                                field_name = parser.getCurrentName();
                                                if ("font-family".equals(field_name)) {
                                                    if (parser.nextToken() == JsonToken.VALUE_STRING) {
                                                        Logger.d(TAG, "Font family is " + parser.getText());
                                                    }
                                                }
                                            }

                                            if (parser.nextToken() == JsonToken.FIELD_NAME) {
                                                field_name = parser.getCurrentName();
                                                if ("weights".equals(field_name)) {

                                                    parseStringEntries(parser, parser.getParsingContext()
                                                            .getParent(), ucHolder);
                                                }
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * @param parser               The JSON parser
     * @param ownerObjectContext   parser's current context
     * @param ucHolder             UIConfigHolder to be populated
     */
    protected void parseLanguageList(JsonParser parser, JsonStreamContext ownerObjectContext, UiConfigHolder ucHolder)
            throws JsonParseException {
        boolean end_section = false;
        while (!end_section) {

            JsonToken token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if ((token == JsonToken.END_ARRAY) && (parser.getParsingContext().equals(ownerObjectContext))) {
                end_section = true;
            } else if (parser.getParsingContext().getParent().equals(ownerObjectContext) && token == JsonToken.VALUE_STRING) {
                String entry = parser.getText();
                ucHolder.fontLanguages.add(entry);
            }
        }
    }

    protected void parseDownloadOptions(JsonParser parser,
                                                UiConfigHolder ucHolder) throws JsonParseException {
        boolean end_of_list = false;

        ArrayList<ColorStyle> streamDefinitionList = new ArrayList<>();
        String type = "";
        String description = "";
        boolean isDefault = false;
        List<ColorStyle.StreamSource> sources = null;

        while (!end_of_list) {

            JsonToken token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if ((token == JsonToken.END_ARRAY)) {
                end_of_list = true;
                ucHolder.downloadOptions.addAll(streamDefinitionList);
            } else {
                if (token == JsonToken.START_OBJECT) {
                    type = "";
                    isDefault = false;
                }
                if (token == JsonToken.FIELD_NAME) {
                    String field_name = parser.getCurrentName();
                    if (field_name.equals("type")) {
                        type = parser.nextTextValue();
                    } else if (field_name.equals("default")) {
                        isDefault = parser.nextBooleanValue();
                    } else if (field_name.equals("desc")) {
                        description = parser.nextTextValue();
                    } else if (field_name.equals("source")) {
                        sources = parseSources(parser);
                    } else {
                        parser.nextValue(); //unknown value.
                    }
                }
                if (token == JsonToken.END_OBJECT) {
                    if (sources != null && !sources.isEmpty()) {
                        ColorStyle streamDefinition = new ColorStyle(type, description, sources, isDefault);
                        if (TextUtils.isEmpty(streamDefinition.getKey())) {
                            Logger.d(TAG, "parseDownloadOptions(): skipping " + type + "becouse no key found in dictonary");
                        } else {
                            streamDefinitionList.add(streamDefinition);
                        }
                    } else {
                        Logger.d(TAG, "parseDownloadOptions(): skipping " + type + "becouse sources was empty");
                    }
                }
            }
        }
    }

    /**
     * Reads the per-device stream sources of a download option.
     */
    protected List<ColorStyle.StreamSource> parseSources(JsonParser parser) throws JsonParseException {
        List<ColorStyle.StreamSource> sources = new ArrayList<>();
        JsonToken token = parser.nextToken();
        if (token != JsonToken.START_OBJECT) {
            return sources;
        }
        while (true) {
            token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (token != JsonToken.FIELD_NAME) {
                return sources;
            }
            String deviceId = parser.getCurrentName();
            if (parser.nextToken() != JsonToken.START_OBJECT) {
                break;
            }
            while (parser.nextToken() == JsonToken.FIELD_NAME) {
                String field_name2 = parser.getCurrentName();
                if (parser.nextToken() != JsonToken.START_OBJECT) {
                    break;
                }
                while (true) {
                    String maxResolution = null;
                    long maxBitRate = 0;
                    float frameRate = 0;
                    JsonToken fieldToken;
                    while (true) {
                        fieldToken = parser.nextToken();
                        if (fieldToken != JsonToken.FIELD_NAME) {
                            break;
                        }
                        String field_name3 = parser.getCurrentName();
                        if ("maxResolution".equals(field_name3)) {
                            maxResolution = parser.nextTextValue();
                        } else if ("maxBitrate".equals(field_name3)) {
                            maxBitRate = parser.nextLongValue(0);
                        } else if ("maxFrameRate".equals(field_name3)) {
                            parser.nextValue();
                            frameRate = parser.getFloatValue();
                        }
                    }
                    if (fieldToken != JsonToken.END_OBJECT) {
                        break;
                    }
                    if (maxResolution != null) {
                        sources.add(new ColorStyle.StreamSource(deviceId, maxResolution, maxBitRate, frameRate, field_name2));
                        break;
                    }
                }
            }
        }
        return sources;
    }

    protected void parseDefaultOptions(JsonParser parser, UiConfigHolder ucHolder) throws JsonParseException {
        boolean end_list = false;
        String type = UiConfigHolder.defaultDownloadOption.getType();
        boolean defaultQuality = UiConfigHolder.defaultDownloadOption.isDefault();
        String description = UiConfigHolder.defaultDownloadOption.getDescription();

        if (parser.nextToken() != JsonToken.START_ARRAY) {
            return;
        }
        if (parser.nextToken() != JsonToken.START_OBJECT) {
            return;
        }

        while (!end_list) {
            JsonToken t = parser.nextToken();
            if (t == null || t == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (t == JsonToken.END_ARRAY) {
                end_list = true;
            } else {
                if (t == JsonToken.FIELD_NAME) {
                    String field = parser.getCurrentName();
                    if (field.equals("type")) {
                        type = parser.nextTextValue();
                    } else if (field.equals("default")) {
                        defaultQuality = parser.nextBooleanValue();
                    } else if (field.equals("desc")) {
                        description = parser.nextTextValue();
                    } else {
                        parser.nextValue(); //unknown value
                    }
                }
                if (t == JsonToken.END_OBJECT) {
                    if (!TextUtils.isEmpty(type)) {
                        UiConfigHolder.defaultDownloadOption.setType(type);
                    }
                    if (!TextUtils.isEmpty(description)) {
                        UiConfigHolder.defaultDownloadOption.setDescription(description);
                    }
                    UiConfigHolder.defaultDownloadOption.setDefault(defaultQuality);
                }
            }
        }

    }
}
