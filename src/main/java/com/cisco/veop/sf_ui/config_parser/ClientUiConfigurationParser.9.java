package com.cisco.veop.sf_ui.config_parser;

import static com.cisco.veop.client.screens.MainHubContentView.MainSectionContentFilterType.*;

import android.text.TextUtils;
import com.cisco.veop.client.ClientUiCommon.UiZappingDirectionType;
import com.cisco.veop.client.screens.ActionMenuContentView.ActionType;
import com.cisco.veop.client.screens.MainHubContentView;
import com.cisco.veop.client.screens.MainHubContentView.MainSectionContentFilterDescriptor;
import com.cisco.veop.client.screens.MainHubContentView.MainSectionContentFilterType;
import com.cisco.veop.client.screens.SettingsContentView;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.client.widgets.NavigationBarView.MainSectionType;
import com.cisco.veop.sf_sdk.util.Logger;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adds client-specific sections (hub filters, settings items, zapping direction) and
 * string-to-enum mappings to the base UI configuration parser.
 */
public class ClientUiConfigurationParser extends com.cisco.veop.sf_ui.ui_configuration.UiConfigurationParser {

    //----------------------------------------------
    // MAIN SECTION FILTERS
    //----------------------------------------------
    private void parseMainSectionFilters(
        JsonParser jsonParser,
        JsonStreamContext parentContext,
        List<NavigationBarView.MainSectionDescriptor> mainSections,
        Map<NavigationBarView.MainSectionType, List<MainHubContentView.MainSectionContentFilterDescriptor>> mainSectionsFilters,
        Map<String, List<MainSectionContentFilterDescriptor>> iaSectionsFilters
    ) throws JsonParseException {

        // Clearing here makes the duplicate-key checks below apply to this object alone, not to
        // earlier parses.
        mainSectionsFilters.clear();
        iaSectionsFilters.clear();

        while (true)
        {
            JsonToken token = jsonParser.nextToken();
            // A null token means input ended before the closing brace. This fails rather than
            // returning partial filters.
            if (null == token || JsonToken.NOT_AVAILABLE == token) {
                throw new JsonParseException("bad JSON", jsonParser.getCurrentLocation());
            }

            // After END_OBJECT Jackson reports the enclosing context, so this matches only the
            // filters object's own closing brace, not a nested one.
            if (JsonToken.END_OBJECT == token && jsonParser.getParsingContext().equals(parentContext))         { break; }
            // Only tokens whose parent is the enclosing context are keys of the filters object.
            // Anything deeper, such as array contents skipped below, is passed over here.
            if (!jsonParser.getParsingContext().getParent().equals(parentContext))                              { continue; }
            if (JsonToken.FIELD_NAME != token)                                                                  { continue; }

            final String sectionMenuId = jsonParser.getCurrentName();
            // Any key other than the five fixed names becomes CUSTOM_SECTION. Those keys are then
            // matched by menuId instead of by type.
            final NavigationBarView.MainSectionType sectionType = toMainSectionType(sectionMenuId);

            // make sure the section is not already in the designation hash
            if (sectionType == NavigationBarView.MainSectionType.CUSTOM_SECTION) {
                // handling IA and Catch-Up section
                if (iaSectionsFilters.get(sectionMenuId)  != null)                                   { throw new RuntimeException("ClientUiConfigurationParser hubTopItem " + sectionMenuId + " appears twice under filterMenuItems");  }
            }
            else if (mainSectionsFilters.get(sectionType) != null)                                  { throw new RuntimeException("ClientUiConfigurationParser hubTopItem " + sectionType.name() + " appears twice under filterMenuItems");  }

            // A non-array value has already been consumed as the next token. If it is an object,
            // its contents are deeper and skipped by the depth check above.
            if (jsonParser.nextToken() != JsonToken.START_ARRAY)                                                { continue; }

            // Try and find a designation section for the designation identified by the JSON.  This process will
            // be different depending on whether the section being processed is an IA or non-IA section
            NavigationBarView.MainSectionDescriptor mainSectionDescriptor = null;
            // For a custom key the first descriptor with the same menuId is taken. For a fixed
            // type the scan runs to the end, so with two TV descriptors the second one is used.
            boolean foundIASection = false;
            for (NavigationBarView.MainSectionDescriptor mainSection : mainSections)
            {
                // Custom descriptors that are not classification descriptors fall into the else
                // branch. They can only match when sectionType is CUSTOM_SECTION, in which case
                // the last one wins without setting foundIASection.
                if ((mainSection.mainSectionType == NavigationBarView.MainSectionType.CUSTOM_SECTION) && (mainSection instanceof NavigationBarView.ClassificationMainSectionDescriptor)) {
                    if (TextUtils.equals(((NavigationBarView.ClassificationMainSectionDescriptor) mainSection).menuId, sectionMenuId)) {
                        mainSectionDescriptor = mainSection;
                        foundIASection = true;
                        break;
                    }
                }
                else if (mainSection.mainSectionType == sectionType)
                {
                    // the last matching non-IA section wins
                    mainSectionDescriptor = mainSection;
                }
            }

            // for IA or Catchup section, if we didn't find the section, ignore the content filter configuration
            if ((sectionType == NavigationBarView.MainSectionType.CUSTOM_SECTION) && (!foundIASection)) {
                // Unmatched custom keys get no map entry, so they can appear again without
                // tripping the duplicate check.
                Logger.d("ClientUiConfigurationParser", "Skipping filterMenuItems for unrecognized custom mainItem " + sectionMenuId);
                // The parser is on START_ARRAY, so this skips to its matching END_ARRAY and the
                // loop continues with the next key.
                jsonParser.skipChildren();
                continue;
            }

            // A fixed-type key with no matching descriptor still gets an empty list.
            // parseSectionContentFilters returns without reading the array in that case, and its
            // elements are skipped by the depth check above.
            List<MainHubContentView.MainSectionContentFilterDescriptor> contentFiltersOut = new ArrayList<>();
            // The parser is on START_ARRAY. Its parent is the filters object, so the callee stops
            // on the END_ARRAY that returns to that object.
            parseSectionContentFilters(jsonParser, jsonParser.getParsingContext().getParent(), mainSectionDescriptor, contentFiltersOut);

            // The entry is stored only after the array is parsed. A failure inside leaves no entry
            // for this key.
            if (sectionType == NavigationBarView.MainSectionType.CUSTOM_SECTION)    { iaSectionsFilters.put(sectionMenuId, contentFiltersOut); }
            else                                                                    { mainSectionsFilters.put(sectionType, contentFiltersOut); }
        }
    }

    /**
     * Fills contentFiltersOut from an array whose elements are strings or single-key objects.
     * parentContext is the context enclosing the array. A null descriptor returns at once and
     * leaves the array unread for the caller to skip.
     */
    private void parseSectionContentFilters(
        JsonParser jsonParser,
        JsonStreamContext parentContext,
        NavigationBarView.MainSectionDescriptor mainSectionDescriptor,
        List<MainHubContentView.MainSectionContentFilterDescriptor> contentFiltersOut) throws JsonParseException {
        if (mainSectionDescriptor == null) {
            return;
        }
        // Cleared only after the null check, so a null descriptor leaves the list as the caller
        // passed it.
        contentFiltersOut.clear();

        while (true) {
            JsonToken token = jsonParser.nextToken();
            if (null == token || JsonToken.NOT_AVAILABLE == token) {
                throw new JsonParseException("bad JSON", jsonParser.getCurrentLocation());
            }

            // After END_ARRAY the context is the enclosing one again, so only this array's own
            // closing bracket ends the loop.
            if (token == JsonToken.END_ARRAY && jsonParser.getParsingContext().equals(parentContext)) {
                break;
            }

            // Direct array elements. Here only strings are used; a START_OBJECT token belongs to
            // the new object's context and so falls through to the next check.
            if (jsonParser.getParsingContext().getParent().equals(parentContext)) {
                // simple string
                if (token == JsonToken.VALUE_STRING) {
                    // The same string maps differently per section type. For example, "FOR_YOU"
                    // gives TV_FOR_YOU for TV but STORE_FOR_YOU for STORE. Unknown strings give
                    // null and are dropped.
                    MainHubContentView.MainSectionContentFilterType contentFilterType = toContentFilterTypeForMainSection(mainSectionDescriptor.mainSectionType, jsonParser.getText());
                    // In a classification section, "VOD_CLASSIFICATIONS" maps to
                    // CUSTOM_CONTENT_FILTER and becomes a filter carrying that section's own
                    // classificationId.
                    if (contentFilterType == MainHubContentView.MainSectionContentFilterType.CUSTOM_CONTENT_FILTER &&
                            mainSectionDescriptor instanceof NavigationBarView.ClassificationMainSectionDescriptor) {

                        String classificationId = ((NavigationBarView.ClassificationMainSectionDescriptor) mainSectionDescriptor).classificationId;
                        contentFiltersOut.add(new MainHubContentView.ClassificationMainSectionContentFilterDescriptor(classificationId));
                    } else {
                        if (contentFilterType != null) {
                            contentFiltersOut.add(new MainHubContentView.MainSectionContentFilterDescriptor(contentFilterType));
                        }
                    }
                }

                continue;
            }

            // parsing content filter type supporting complex object
            if (!jsonParser.getParsingContext().getParent().getParent().equals(parentContext)) {
                continue;
            }

            if (token != JsonToken.START_OBJECT) {
                continue;
            }

            // Reads the object's first key only. Later keys in the same object are at the object's
            // depth and are skipped by the check above.
            token = jsonParser.nextToken();

            if (token != JsonToken.FIELD_NAME) {
                continue;
            }

            String filterType = jsonParser.getCurrentName();

            // {"CLASSIFICATION": "id"} adds a classification filter with that id in any section
            // type, with no mapping lookup.
            if ("CLASSIFICATION".equals(filterType)) {

                token = jsonParser.nextToken();

                if ( token == JsonToken.VALUE_STRING ) {
                    String classificationId = jsonParser.getText();
                    contentFiltersOut.add(new MainHubContentView.ClassificationMainSectionContentFilterDescriptor(classificationId));
                }

                continue;
            }

            // Expects {"RECENTLY_VIEWED": {"topLevelGenre": "id"}}. Any other shape is abandoned
            // at the first mismatch, and its remaining tokens are skipped by depth.
            if ("RECENTLY_VIEWED".equals(filterType)) {
                // move on to { inside the RECENTLY_VIEWED
                token = jsonParser.nextToken();
                if ( token != JsonToken.START_OBJECT ) { continue; }

                // now we should get topLevelGenre
                token = jsonParser.nextToken();
                if ( token != JsonToken.FIELD_NAME ) { continue; }

                String topLevelGenre = jsonParser.getCurrentName();
                if (!("topLevelGenre".equals(topLevelGenre))) { continue; }

                // finally, we have a value
                token = jsonParser.nextToken();
                if ( token != JsonToken.VALUE_STRING ) { continue; }
                String genreId = jsonParser.getText();

                // The filter is added only if this section type maps "RECENTLY_VIEWED". GUIDE and
                // SETTINGS return null here, so the object is dropped for them.
                if ( toContentFilterTypeForMainSection(mainSectionDescriptor.mainSectionType, filterType) == RECENTLY_VIEWED) {
                    contentFiltersOut.add(new MainHubContentView.RecentlyViewedMainSectionContentFilterDescriptor(genreId));
                }
            }
        }
    }

    //----------------------------------------------
    // Settings
    //----------------------------------------------
    private void parseSettingsMenuItems(JsonParser jsonParser, JsonStreamContext parentContext,
        List<SettingsContentView.SettingsMenuItemDescriptor> settingsMenuItemDescriptorsOut) throws JsonParseException
    {
        settingsMenuItemDescriptorsOut.clear();

        while (true)
        {
            JsonToken token = jsonParser.nextToken();
            if (null == token || JsonToken.NOT_AVAILABLE == token)                  { throw new JsonParseException("bad JSON", jsonParser.getCurrentLocation()); }

            // The END_ARRAY check comes before the depth check because, after the array closes,
            // the context is parentContext itself rather than a child of it.
            if (token == JsonToken.END_ARRAY && jsonParser.getParsingContext().equals(parentContext)) { break; }
            // Only direct elements of the array are considered. Strings inside nested objects or
            // arrays are ignored.
            if (!jsonParser.getParsingContext().getParent().equals(parentContext))  { continue; }

            if (token == JsonToken.VALUE_STRING)
            {
                final SettingsContentView.SettingsMenuItemType settingsMenuItemType = toSettingsMenuItemType(jsonParser.getText());
                if (settingsMenuItemType != null)
                {
                    settingsMenuItemDescriptorsOut.add(new SettingsContentView.SettingsMenuItemDescriptor(settingsMenuItemType));
                }
            }
        }
    }

    //----------------------------------------------
    // Zapping 
    //----------------------------------------------
    protected void parseZappingDirection(
        JsonParser jsonParser,
        JsonStreamContext parentContext,
        Map<String, UiZappingDirectionType> zappingDirectionOut) throws JsonParseException
    {
        while (true)
        {
            JsonToken token = jsonParser.nextToken();
            if (null == token || JsonToken.NOT_AVAILABLE == token)                  { throw new JsonParseException("bad JSON", jsonParser.getCurrentLocation()); }

            // Ends on the END_OBJECT that returns to parentContext. Nested objects close without
            // stopping the loop.
            if (JsonToken.END_OBJECT == token && jsonParser.getParsingContext().equals(parentContext)) { break; }
            if (!jsonParser.getParsingContext().getParent().equals(parentContext))  { continue; }
            if (JsonToken.FIELD_NAME != token)                                      { continue; }

            if ("zappingDirection".equals(jsonParser.getCurrentName()))
            {
                // nextTextValue returns null when the value is not a string. That null is still
                // passed on, and the result is stored under the same key.
                UiZappingDirectionType zappingDirection = toZappingDirection(jsonParser.nextTextValue());
                zappingDirectionOut.put("zappingDirection", zappingDirection);
            }
        }
    }

    //============================================
    // Map Strings to Types Methods
    //============================================
    private NavigationBarView.MainSectionType toMainSectionType(String string)
    {
        if ("TELEVISION".equals(string))        { return NavigationBarView.MainSectionType.TV; }
        if ("LIBRARY".equals(string))           { return NavigationBarView.MainSectionType.LIBRARY; }
        if ("STORE".equals(string))             { return NavigationBarView.MainSectionType.STORE; }
        if ("GUIDE".equals(string))             { return NavigationBarView.MainSectionType.GUIDE; }
        if ("SETTINGS".equals(string))          { return NavigationBarView.MainSectionType.SETTINGS; }

        return NavigationBarView.MainSectionType.CUSTOM_SECTION;
    }

    /**
     * Several keys can give one type: "HELP", "HELP_NET" and "FAQ" all give HELP, and "LOGOUT"
     * gives SIGNOUT.
     */
    private SettingsContentView.SettingsMenuItemType toSettingsMenuItemType(String options)
    {
        if ("PREFERENCES".equals(options))                      { return SettingsContentView.SettingsMenuItemType.PREFERENCES; }
        if ("DEVICE_MANAGEMENT".equals(options))                { return SettingsContentView.SettingsMenuItemType.DEVICE_MANAGEMENT; }
        if ("MY_DEVICES".equals(options))                       { return SettingsContentView.SettingsMenuItemType.MY_DEVICES; }
        if ("MY_ACCOUNT".equals(options))                       { return SettingsContentView.SettingsMenuItemType.MY_ACCOUNT; }
        if ("DATA_PRIVACY".equals(options))                     { return SettingsContentView.SettingsMenuItemType.DATA_PRIVACY; }
        if ("INFORMATION".equals(options))                      { return SettingsContentView.SettingsMenuItemType.INFORMATION; }
        if ("TERMS_AND_CONDITIONS".equals(options))             { return SettingsContentView.SettingsMenuItemType.TERMS_AND_CONDITIONS; }
        if ("HELP".equals(options) ||
            "HELP_NET".equals(options) ||
            "FAQ".equals(options))                              { return SettingsContentView.SettingsMenuItemType.HELP; }
        if ("CONTACT".equals(options))                          { return SettingsContentView.SettingsMenuItemType.CONTACT; }
        if ("LOGOUT".equals(options))                           { return SettingsContentView.SettingsMenuItemType.SIGNOUT; }

        Logger.d("ClientUiConfigurationParser", "Unrecognized settings menu type: " + options);
        return null;
    }

    /**
     * Picks the section type by menuId: "hubHome" uses TV rules, "hubLibrary" uses LIBRARY rules,
     * and "hubCatchUp" or any other id uses the custom rules.
     */
    private MainSectionContentFilterType toContentFilterTypeForSection(NavigationBarView.IAMainSectionDescriptor sectionDescriptor, String string)
    {
        if ("hubHome".equals(sectionDescriptor.menuId))
        {
            return toContentFilterTypeForMainSection(NavigationBarView.MainSectionType.TV, string);
        }
        if ("hubLibrary".equals(sectionDescriptor.menuId))
        {
            return toContentFilterTypeForMainSection(NavigationBarView.MainSectionType.LIBRARY, string);
        }
        if ("hubCatchUp".equals(sectionDescriptor.menuId))
        {
            return toContentFilterTypeForMainSection(NavigationBarView.MainSectionType.CUSTOM_SECTION, string);
        }

        return toContentFilterTypeForMainSection(NavigationBarView.MainSectionType.IA_SECTION, string);
    }

    /**
     * IA_SECTION and CUSTOM_SECTION share one table. Types without a case log and return null, so
     * none of their filters are kept.
     */
    private MainSectionContentFilterType toContentFilterTypeForMainSection(MainSectionType type, String string)
    {
        switch (type)
        {
            case TV:                return toTelevisionContentFilterType(string);
            case LIBRARY:           return toLibraryContentFilterType(string);
            case STORE:             return toStoreContentFilterType(string);
            case IA_SECTION:        return toCustomContentFilterType(string);
            case CUSTOM_SECTION:    return toCustomContentFilterType(string);

            default:
                Logger.d("ClientUiConfigurationParser", "Main section: " + type.name() + ", does not support content filter configuration: " + string);
                return null;
        }
    }

    /**
     * Both "ON_AIR" and "CHANNELS_FOR_GENRE" give TV_CHANNELS, and "RENTALS" and "RECORDINGS" give
     * LIBRARY types even in the TV section.
     */
    private MainSectionContentFilterType toTelevisionContentFilterType(String string)
    {
        if ("PROMOTION".equals(string))                                     { return TV_FEATURED; }
        if ("FOR_YOU".equals(string))                                       { return TV_FOR_YOU; }
        if ("FAVORITE_CHANNELS".equals(string))                             { return FAVORITE_CHANNELS; }
        if ("ON_AIR".equals(string))                                        { return TV_CHANNELS; }
        if ("VOD_EDITOR".equals(string))                                    { return TV_VOD_EDITOR; }
        if ("VOD_FOR_YOU".equals(string))                                   { return TV_STORE_FOR_YOU; }
        if ("ON_AIR_BY_EVENT".equals(string))                               { return TV_ON_AIR; }
        if ("RECENTLY_VIEWED_CHANNELS".equals(string))  { return RECENTLY_VIEWED_CHANNELS; }
        if ("WATCHLIST".equals(string))                                     { return WATCHLIST; }
        if ("RENTALS".equals(string))                                       { return LIBRARY_RENTALS; }
        if ("RECENTLY_VIEWED".equals(string))           { return RECENTLY_VIEWED; }
        if ("SL_AGG_RECOMMENDATION_PREFERENCE".equals(string))              { return RECOMMENDATION_PREFERENCE; }
        if ("SL_AGG_RECOMMENDATION_TOPLIST".equals(string))                 { return RECOMMENDATION_TOPLIST; }
        if ("SL_AGG_RECOMMENDATION_GROUPINGS_BECAUSE_YOU_WATCHED_GENRE".equals(string))         { return RECOMMENDATION_BECAUSE_YOU_WATCHED; }
        if ("SL_AGG_RECOMMENDATION_GROUPINGS_BECAUSE_YOU_WATCHED_CONTENT".equals(string))       { return RECOMMENDATION_BECAUSE_YOU_WATCHED_CONTENT; }
        if ("RECORDINGS".equals(string)) { return LIBRARY_RECORDINGS; }
        if ("CHANNELS_FOR_GENRE".equals(string)) { return TV_CHANNELS; }

        Logger.d("ClientUiConfigurationParser", "Unrecognized television content type: " + string);
        return null;
    }

    /**
     * "MOVIES_AND_SHOW" is matched as written, without a trailing S.
     */
    private MainSectionContentFilterType toLibraryContentFilterType(String string)
    {
        if ("MOVIES_AND_SHOW".equals(string))                               { return LIBRARY_MOVIES_AND_SHOWS_RECORDING; }
        if ("NEXT_TO_SEE".equals(string))                                   { return LIBRARY_NEXT_TO_SEE_RECORDINGS; }
        if ("SERIES_RECORDINGS".equals(string))                             { return LIBRARY_SERIES_RECORDINGS; }
        if ("MANAGE_RECORDINGS".equals(string))                             { return LIBRARY_MANAGE_RECORDINGS; }
        if ("RECORDINGS".equals(string))                                    { return LIBRARY_RECORDINGS; }
        if ("BOOKINGS".equals(string))                                      { return LIBRARY_BOOKINGS; }
        if ("RENTALS".equals(string))                                       { return LIBRARY_RENTALS; }
        if ("WATCHLIST".equals(string))                                     { return WATCHLIST; }
        if ("RECENTLY_VIEWED".equals(string))           { return RECENTLY_VIEWED; }
        if ("FAVORITE_CHANNELS".equals(string))                             { return FAVORITE_CHANNELS; }

        if ("CHANNELS_FOR_GENRE".equals(string))                             { return TV_CHANNELS; }
        if ("MYDOWNLOADS".equals(string)) { return LIBRARY_MY_DOWNLOADS; }

        Logger.d("ClientUiConfigurationParser", "Unrecognized library content type: " + string);
        return null;
    }

    private MainSectionContentFilterType toStoreContentFilterType(String string)
    {
        if ("WATCHLIST".equals(string))                                     { return WATCHLIST; }
        if ("FOR_YOU".equals(string))                                       { return STORE_FOR_YOU; }
        if ("RENTALS".equals(string))                                       { return LIBRARY_RENTALS; }
        if ("VOD_CLASSIFICATIONS".equals(string))                           { return STORE_VOD_CLASSIFICATIONS; }
        if ("RECENTLY_VIEWED".equals(string))           { return RECENTLY_VIEWED; }
        if ("CHANNELS_FOR_GENRE".equals(string))                           { return TV_CHANNELS; }

        Logger.d("ClientUiConfigurationParser", "Unrecognized store content type: " + string);
        return null;
    }

    /**
     * Here "VOD_CLASSIFICATIONS" gives CUSTOM_CONTENT_FILTER rather than
     * STORE_VOD_CLASSIFICATIONS, so classification sections can attach their own classificationId.
     */
    private MainSectionContentFilterType toCustomContentFilterType(String string)
    {
        if ("WATCHLIST".equals(string))                                                                                              { return WATCHLIST; }
        if ("RENTALS".equals(string))                                                                                                { return LIBRARY_RENTALS; }
        if ("VOD_CLASSIFICATIONS".equals(string))                                                                                    { return CUSTOM_CONTENT_FILTER; }
        if ("RECENTLY_VIEWED".equals(string))                                                            { return RECENTLY_VIEWED; }
        if ("ON_AIR_BY_EVENT".equals(string))                                                                                        { return TV_ON_AIR; }
        if ("CHANNELS_FOR_GENRE".equals(string))                                                                                    { return TV_CHANNELS; }

        if ("SL_AGG_RECOMMENDATION_PREFERENCE".equals(string))                                                                       { return RECOMMENDATION_PREFERENCE; }
        if ("SL_AGG_RECOMMENDATION_TOPLIST".equals(string))                                                                          { return RECOMMENDATION_TOPLIST; }
        if ("SL_AGG_RECOMMENDATION_GROUPINGS_BECAUSE_YOU_WATCHED_GENRE".equals(string))                                              { return RECOMMENDATION_BECAUSE_YOU_WATCHED; }
        if ("SL_AGG_RECOMMENDATION_GROUPINGS_BECAUSE_YOU_WATCHED_CONTENT".equals(string))                                            { return RECOMMENDATION_BECAUSE_YOU_WATCHED_CONTENT; }
        if ("SL_AGG_LIBRARY_RECENT_VIEWED".equals(string))                                                               { return WATCH_AGAIN; }
        if ("ON_AIR_BY_EVENT".equals(string))                                                                                        { return TV_ON_AIR; }

        Logger.d("ClientUiConfigurationParser", "Unrecognized custom content type: " + string);
        return null;
    }

    /**
     * "RECORD" and "BOOK_RECORDING" both give RECORD_EVENT. Unknown strings are logged and give
     * null.
     */
    private ActionType toActionType(String string)
    {
        if ("PLAY".equals(string))                                                                          {return ActionType.PLAY; }
        if ("RESTART".equals(string))                                                                       {return ActionType.RESTART; }
        if ("RESUME".equals(string))                                                                        {return ActionType.RESUME; }
        if ("PLAY_TRAILER".equals(string))                                                                  {return ActionType.TRAILER; }
        if ("RESTART_LIVE".equals(string))                                                                  {return ActionType.LIVE_RESTART; }
        if ("BACK_TO_LIVE".equals(string))                                                                  {return ActionType.LIVE_RESTART_RETURN_TO_LIVE; }
        if ("WATCH".equals(string))                                                                         {return ActionType.WATCH; }
        if ("UNLOCK".equals(string))                                                                        {return ActionType.UNLOCK; }
        if ("RENT".equals(string))                                                                          {return ActionType.RENT; }
        if ("BOOK_RECORDING".equals(string))                                                                {return ActionType.RECORD_EVENT; }
        if ("CANCEL_BOOKING".equals(string))                                                                {return ActionType.CANCEL_BOOKING; }
        if ("DELETE_RECORDING".equals(string))                                                              {return ActionType.DELETE_RECORDING; }
        if ("MANAGE_RECORDING".equals(string))                                                              {return ActionType.MANAGE_RECORDING; }
        if ("RECORD".equals(string))                                                                        {return ActionType.RECORD_EVENT; }
        if ("RECORD_THIS_EPISODE".equals(string))                                                           {return ActionType.RECORD_EPISODE; }
        if ("RECORD_SEASON".equals(string))                                                                 {return ActionType.RECORD_SEASON; }
        if ("RECORD_SERIES".equals(string))                                                                 {return ActionType.RECORD_ALL_EPISODES; }
        if ("CANCEL_EPISODE".equals(string))                                                                {return ActionType.CANCEL_EPISODE; }
        if ("CANCEL_SEASON".equals(string))                                                                 {return ActionType.CANCEL_SEASON; }
        if ("DELETE_EPISODE".equals(string))                                                                {return ActionType.DELETE_EPISODE; }
        if ("STOP_RECORDING".equals(string))                                                                {return ActionType.STOP_RECORDING; }

        Logger.d("ClientUiConfigurationParser", "Unrecognized action: " + string);
        return null;
    }
}
