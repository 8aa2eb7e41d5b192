package com.cisco.veop.sf_ui.config_parser;

import android.text.TextUtils;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.screens.ActionMenuContentView;
import com.cisco.veop.client.screens.MainHubContentView;
import com.cisco.veop.client.screens.SettingsContentView;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.sf_sdk.dm.DmImage;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_ui.ui_configuration.ButtonColors;
import com.cisco.veop.sf_ui.ui_configuration.ButtonStyle;
import com.cisco.veop.sf_ui.ui_configuration.GradientBackground;
import com.cisco.veop.sf_ui.ui_configuration.ProgressBarColors;
import com.cisco.veop.sf_ui.ui_configuration.TextCase;
import com.cisco.veop.sf_ui.ui_configuration.TextColorSet;
import com.cisco.veop.sf_ui.ui_configuration.UiConfigurationParser;
import com.cisco.veop.sf_ui.ui_configuration.entry.ConfigurationEntry;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Reads the client UI configuration JSON: text cases, margins, labels, menus,
// info layers, button styles, backgrounds, image orientations and navigation bar entries.
public class ClientUiConfigurationParser extends UiConfigurationParser
{
    private static final String TAG = "ClientUiConfigurationParser";
	
    private class ClassificationEntry
    {
        public String value = "";
        public boolean enabled = false;

        public ClassificationEntry() {}
    }
    
    protected void readStringEntries(JsonParser jp, JsonStreamContext rootContext, ClientUiConfiguration.UiConfigHolder menu) throws JsonParseException
    {
        // If the next token does not open an object, nothing is read and the stream is left just
        // after that token.
        if (jp.nextToken() != JsonToken.START_OBJECT)
            return;

        while (true)
        {
            JsonToken t = jp.nextToken();

            // A null token means the input ended before the closing brace. Reading stops with a
            // parse exception instead of looping forever.
            if (t == null || t == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", jp.getCurrentLocation());
            else if (t == JsonToken.END_OBJECT && jp.getParsingContext().equals(rootContext))
                return;

            if (t == JsonToken.FIELD_NAME)
            {
                String key = jp.getCurrentName();
                // The parent of the field's context is passed as owner, so readText reads the
                // value that follows this field name.
                String value = readText(jp, jp.getParsingContext().getParent());

                // Keys or values that are missing or empty are dropped. A repeated key replaces
                // the earlier value in stringEntries.
                if (TextUtils.isEmpty(key) == false && TextUtils.isEmpty(value) == false)
                {
                    menu.stringEntries.put(key, value);
                }
            }
        }

    }
    
    /**
     * Returns the text of the current string token, or the next string value when positioned on a
     * field name. Returns "" for any other token, and "" or null from nextTextValue when the value
     * is not a string.
     */
    protected String readText(JsonParser jp, JsonStreamContext ownerContext) {
        String text = "";
        JsonToken t = jp.getCurrentToken();
        if (t == JsonToken.VALUE_STRING) {
            text = jp.getText();
        }
        else if (jp.getParsingContext().getParent().equals(ownerContext)) {
            if (t == JsonToken.FIELD_NAME) {
                // The result is discarded. The call only reads the current name and does not move
                // the parser.
                jp.getCurrentName();
                text = jp.nextTextValue();
            }
        }
        return text;
    }
    
    protected void parseLetterCases(JsonParser jp, JsonStreamContext rootContext, ClientUiConfiguration.UiConfigHolder menu) throws IOException
    {
        while (true)
        {
            JsonToken t = jp.nextToken();

            if (t == null || t == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", jp.getCurrentLocation());
            else if (t == JsonToken.END_OBJECT && jp.getParsingContext().equals(rootContext))
                return;
            else if (jp.getParsingContext().getParent().equals(rootContext) == false)
                continue;

            if (t == JsonToken.FIELD_NAME)
            {
                String key = jp.getCurrentName();

                if ("defaultCase".equals(key))
                    menu.defaultCase.set(parseLetterCase(jp.nextTextValue()));
                else if ("mainMenuCase".equals(key))
                    menu.mainMenuCase.set(parseLetterCase(jp.nextTextValue()));
                else if ("backLabelCase".equals(key))
                    menu.backLabelCase.set(parseLetterCase(jp.nextTextValue()));
                else if ("popupTitleCase".equals(key))
                    menu.popupTitleCase.set(parseLetterCase(jp.nextTextValue()));
                else if ("popupMsgCase".equals(key))
                    menu.popupMsgCase.set(parseLetterCase(jp.nextTextValue()));
                else if ("eventTitleCase".equals(key))
                    menu.eventTitleCase.set(parseLetterCase(jp.nextTextValue()));
                else if ("editorialInfoCase".equals(key))
                    menu.editorialInfoCase.set(parseLetterCase(jp.nextTextValue()));
                else if ("buttonCase".equals(key))
                    menu.buttonCase.set(parseLetterCase(jp.nextTextValue()));
                else if ("swimlaneTitleCase".equals(key))
                    menu.swimlaneTitleCase.set(parseLetterCase(jp.nextTextValue()));
                else if ("actionButtonTitleCase".equals(key))
                    menu.actionButtonTitleCase.set(parseLetterCase(jp.nextTextValue()));
                else if ("statusBarTitleCase".equals(key))
                    menu.statusBarTitleCase.set(parseLetterCase(jp.nextTextValue()));
            }
        }
    }

    private TextCase.TextCaseMode parseLetterCase(String str) throws IOException
    {
        // A value other than the three known strings, including a missing or non-string value
        // (null), makes the whole letter-case section fail with an IOException.
        if ("uppercase".equals(str))
            return TextCase.TextCaseMode.UPPERCASE;
        else if ("lowercase".equals(str))
            return TextCase.TextCaseMode.LOWERCASE;
        else if ("normal".equals(str))
            return TextCase.TextCaseMode.REGULAR;
        else
            throw new IOException(new IllegalArgumentException("Not a letter case string: " + str));
    }

    @Override
    protected void parseProperty(
            String key,
            JsonParser jp, JsonStreamContext rootContext, TextColorSet textColors, ProgressBarColors progressColors, GradientBackground gradBkgrd, ButtonColors btnColors,
            ConfigurationEntry aValue)
    {
        // The cast fails at runtime if aValue is not a UiConfigHolder. A null aValue passes the
        // cast and is guarded below.
        ClientUiConfiguration.UiConfigHolder menu = (ClientUiConfiguration.UiConfigHolder)aValue;

        if ("dimmerTransparencyLevel".equals(key) && menu != null)
            menu.dimmerTransparencyLevel = jp.getFloatValue();
    }

    protected void parseMargins(JsonParser jp, JsonStreamContext rootContext, ConfigurationEntry entry) throws JsonParseException
    {
        ClientUiConfiguration.UiConfigHolder menu = (ClientUiConfiguration.UiConfigHolder)entry;

        while (true)
        {
            JsonToken t = jp.nextToken();

            if (t == null || t == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", jp.getCurrentLocation());
            else if (t == JsonToken.END_OBJECT && jp.getParsingContext().equals(rootContext))
                return;
            else if (jp.getParsingContext().getParent().equals(rootContext) == false)
                continue;

            if (t == JsonToken.FIELD_NAME)
            {
                String field = jp.getCurrentName();
                if ("left".equals(field))
                    menu.marginLeft = jp.nextIntValue(0);
                else if ("right".equals(field))
                    menu.marginRight = jp.nextIntValue(0);
                else if ("bottom".equals(field))
                    menu.marginBottom = jp.nextIntValue(0);
                else if ("height".equals(field))
                    menu.marginHeight = jp.nextIntValue(0);
            }
        }
    }

    protected void parseLabelStyle(JsonParser jp, JsonStreamContext rootContext, ConfigurationEntry entry) throws IOException
    {
        ClientUiConfiguration.UiConfigHolder menu = (ClientUiConfiguration.UiConfigHolder)entry;

        while (true)
        {
            JsonToken t = jp.nextToken();

            if (t == null || t == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", jp.getCurrentLocation());
            else if (t == JsonToken.END_OBJECT && jp.getParsingContext().equals(rootContext))
                return;
            else if (jp.getParsingContext().getParent().equals(rootContext) == false)
                continue;

            if (t == JsonToken.FIELD_NAME)
            {
                String field = jp.getCurrentName();
                if ("foregroundColor".equals(field))
                    menu.labelForegroundColor = parseColor(jp.nextTextValue());
                else if ("height".equals(field))
                    menu.labelHeight = jp.nextIntValue(0);
            }
        }
    }

    private void parseMainMenu(
            JsonParser jp,
            JsonStreamContext rootContext,
            ConfigurationEntry entry, List<SettingsContentView.SettingsMenuItemDescriptor> aSettingsMenu) throws JsonParseException
    {
        ClientUiConfiguration.UiConfigHolder menu = (ClientUiConfiguration.UiConfigHolder)entry;

        while (true)
        {
            JsonToken t = jp.nextToken();

            if (t == null || t == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", jp.getCurrentLocation());
            else if (t == JsonToken.END_OBJECT && jp.getParsingContext().equals(rootContext))
                return;
            else if (jp.getParsingContext().getParent().equals(rootContext) == false)
                continue;

            if (t == JsonToken.FIELD_NAME)
            {
                final String fieldName = jp.getCurrentName();
                // The flag is read once for each field. When it is set, settingsMenuItems is left
                // unread and its contents are skipped by the nesting check.
                final boolean settingsBar = settingsMenuDisabled;

                if ("hubTopItems".equals(fieldName))
                {
                    if (jp.nextToken() == JsonToken.START_ARRAY) {
                        // The parent of the array's context is the object that holds the field, so
                        // parsing ends at this array's END_ARRAY.
                        parseHubTopItems(jp, jp.getParsingContext().getParent(), menu.mainSections);
                    }
                }
                else if ("filterMenuItems".equals(fieldName))
                {
                    if (jp.nextToken() == JsonToken.START_OBJECT) {
                        // This passes an object, but parseNavigationBar ends only on an END_ARRAY
                        // at the given context. It keeps reading until a matching array end is
                        // found at that level.
                        parseNavigationBar(jp, jp.getParsingContext().getParent(), menu.mainSections, menu.defaultMainSections, menu.navigationBarType);
                    }
                }
                else if ("settingsMenuItems".equals(fieldName))
                {
                    if (!settingsBar && jp.nextToken() == JsonToken.START_ARRAY)
                        parseSettingsMenuItems(jp, jp.getParsingContext().getParent(), aSettingsMenu);
                }
            }
        }
    }

    private void parseInfoLayer(JsonParser jp, JsonStreamContext rootContext, ConfigurationEntry entry) throws JsonParseException
    {
        ClientUiConfiguration.UiConfigHolder menu = (ClientUiConfiguration.UiConfigHolder)entry;

        while (true)
        {
            JsonToken t = jp.nextToken();

            if (t == null || t == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", jp.getCurrentLocation());
            else if (t == JsonToken.END_OBJECT && jp.getParsingContext().equals(rootContext))
                return;
            else if (jp.getParsingContext().getParent().equals(rootContext) == false)
                continue;

            if (t == JsonToken.FIELD_NAME)
            {
                String key = jp.getCurrentName();
                if ("infolayer".equals(key))
                {
                    if (jp.nextToken() == JsonToken.START_ARRAY) {
                        parseActionTypes(jp, jp.getParsingContext().getParent(), menu.infoLayerActions);
                    }
                }
                else if ("actionMenu".equals(key) && jp.nextToken() == JsonToken.START_ARRAY) {
                    parseActionTypes(jp, jp.getParsingContext().getParent(), menu.actionMenuActions);
                }
            }
        }
    }

    private void parseActionTypes(JsonParser jp, JsonStreamContext rootContext, List<ActionMenuContentView.ActionType> value) throws JsonParseException
    {
        // The target list is emptied first, so a later array replaces an earlier one instead of
        // adding to it.
        value.clear();

        while (true)
        {
            JsonToken t = jp.nextToken();

            if (t == null || t == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", jp.getCurrentLocation());
            else if (t == JsonToken.END_ARRAY && jp.getParsingContext().equals(rootContext))
                return;
            else if (jp.getParsingContext().getParent().equals(rootContext) == false)
                continue;

            if (t == JsonToken.VALUE_STRING) {
                ActionMenuContentView.ActionType action = toActionType(jp.getText());
                // Unknown action names map to null and are dropped silently.
                if (action != null) {
                    value.add(action);
                }
            }
        }
    }

    // Reads the regular and selected button styles.
    private void parseSectionPairs(JsonParser jp, JsonStreamContext rootContext, ClientUiConfiguration.UiConfigHolder menu) throws IOException
    {
        // The caller must leave the parser on START_ARRAY. Otherwise the section is ignored.
        if (jp.getCurrentToken() != JsonToken.START_ARRAY)
            return;

        JsonToken t = jp.nextToken();
        // The loop ends at the first token that does not open an object, which normally is the
        // closing END_ARRAY. Elements that are not objects end the loop early.
        while (t == JsonToken.START_OBJECT && t != JsonToken.END_ARRAY)
        {
            // Each object is matched to a style by its id when the object closes. Objects with
            // other ids are read and then discarded.
            parseButtonStyles(jp, jp.getParsingContext().getParent(), menu.regularButtonStyle, menu.selectedButtonStyle);
            t = jp.nextToken();
        }
    }

    // Reads the preferred image orientation of each content type.
    private void parseListItems(JsonParser jp, JsonStreamContext rootContext, ClientUiConfiguration.UiConfigHolder menu) throws JsonParseException
    {
        if (jp.getCurrentToken() != JsonToken.START_ARRAY)
            return;

        JsonToken t = jp.nextToken();
        // Non-object elements end the loop the same way as in parseSectionPairs.
        while (t == JsonToken.START_OBJECT)
        {
            parseImageOrientations(jp, jp.getParsingContext().getParent(), menu.imageOrientations);
            t = jp.nextToken();
        }
    }

    private void parseButtonStyles(JsonParser jp, JsonStreamContext rootContext, ButtonStyle regularStyle, ButtonStyle selectedStyle) throws IOException
    {
        ButtonStyle style = new ButtonStyle();

        while (true)
        {
            JsonToken t = jp.nextToken();

            if (t == null || t == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", jp.getCurrentLocation());
            else if (t == JsonToken.END_OBJECT && jp.getParsingContext().equals(rootContext)) {
                // getId() is assumed non-null here. An object without "id" depends on
                // ButtonStyle's default id, and a missing or non-string id value may leave null.
                if (style.getId().equals("regular")) {
                    regularStyle.set(style);
                } else if (style.getId().equals("selected")) {
                    selectedStyle.set(style);
                }
                return;
            }
            else if (jp.getParsingContext().getParent().equals(rootContext) == false)
                continue;

            if (t == JsonToken.FIELD_NAME)
            {
                String key = jp.getCurrentName();
                if ("background".equals(key)) {
                    // The parser moves onto the background's START_OBJECT, so its context's parent
                    // is this style object.
                    jp.nextToken();
                    parseBackground(jp, jp.getParsingContext().getParent(), style);
                }
                else if ("id".equals(key)) {
                    style.setId(jp.nextTextValue());
                }
                else if ("spacing".equals(key)) {
                    style.setSpacing(jp.nextIntValue(0));
                }
                else if ("height".equals(key)) {
                    style.setHeight(jp.nextIntValue(0));
                }
                else if ("width".equals(key)) {
                    style.setWidth(jp.nextIntValue(0));
                }
            }
        }
    }

    protected void parseBackground(JsonParser jp, JsonStreamContext rootContext, ButtonStyle style) throws IOException
    {
        while (true)
        {
            JsonToken t = jp.nextToken();

            if (t == null || t == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", jp.getCurrentLocation());
            else if (t == JsonToken.END_OBJECT && jp.getParsingContext().equals(rootContext))
                return;
            else if (jp.getParsingContext().getParent().equals(rootContext) == false)
                continue;

            if (t == JsonToken.FIELD_NAME)
            {
                final String fieldName = jp.getCurrentName();
                if ("shape".equals(fieldName)) {
                    style.setShape(jp.nextTextValue());
                } else if ("color".equals(fieldName)) {
                    style.setColor(parseColor(jp.nextTextValue()));
                }
            }
        }
    }

    private void parseImageOrientations(JsonParser jp, JsonStreamContext rootContext, Map<ClientUiCommon.UiContentType, ClientUiCommon.UiImageOrientationType> imageOrientations) throws JsonParseException
    {
        ClientUiCommon.UiContentType contentType = null;
        ClientUiCommon.UiImageOrientationType orientationType = null;

        while (true)
        {
            JsonToken t = jp.nextToken();

            if (t == null || t == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", jp.getCurrentLocation());
            else if (t == JsonToken.END_OBJECT && jp.getParsingContext().equals(rootContext))
            {
                // An entry is stored only when both type and preferredImage were recognised. A
                // later entry for the same type overrides an earlier one.
                if (contentType != null && orientationType != null)
                    imageOrientations.put(contentType, orientationType);
                return;
            }
            else if (jp.getParsingContext().getParent().equals(rootContext) == false)
                continue;

            if (t == JsonToken.FIELD_NAME)
            {
                final String fieldName = jp.getCurrentName();
                if ("type".equals(fieldName)) {
                    contentType = toContentType(jp.nextTextValue());
                }
                else if ("preferredImage".equals(fieldName)) {
                    orientationType = toOrientationType(jp.nextTextValue());
                }
            }
        }
    }

    /**
     * Returns null and logs for any unknown name, including null.
     */
    private ClientUiCommon.UiContentType toContentType(String s)
    {
        if ("vodContent".equals(s))
            return ClientUiCommon.UiContentType.VOD_CONTENT;
        if ("vodShopContent".equals(s))
            return ClientUiCommon.UiContentType.SHOP_CONTENT;
        if ("tvContent".equals(s))
            return ClientUiCommon.UiContentType.TV_CONTENT;
        if ("dvrContent".equals(s))
            return ClientUiCommon.UiContentType.DVR_CONTENT;

        if ("vod".equals(s))
            return ClientUiCommon.UiContentType.VOD_CATEGORY;
        if ("shop".equals(s))
            return ClientUiCommon.UiContentType.SHOP_CATEGORY;

        Logger.d(TAG, "Unrecognized ui content type: " + s);
        return null;
    }

    private ClientUiCommon.UiImageOrientationType toOrientationType(String s)
    {
        // The ratio strings are matched exactly. "16:9.0" or "2:3 " are not recognised.
        if ("2:3".equals(s))
            return ClientUiCommon.UiImageOrientationType.ORIENTATION_PORTRAIT;
        if ("16:9".equals(s))
            return ClientUiCommon.UiImageOrientationType.ORIENTATION_LANDSCAPE;
        if ("2.8:1".equals(s))
            return ClientUiCommon.UiImageOrientationType.ORIENTATION_CLASSIFICATION;

        Logger.d(TAG, "Unrecognized ui content ratio type: " + s);
        return null;
    }

    private ClientUiCommon.UiZappingDirectionType toZappingDirection(String s)
    {
        if ("natural".equals(s))
            return ClientUiCommon.UiZappingDirectionType.NATURAL;
        if ("reversed".equals(s))
            return ClientUiCommon.UiZappingDirectionType.REVERSED;

        Logger.d(TAG, "Unrecognized ui zapping Direction: " + s);
        return null;
    }

    private void parseHubTopItems(JsonParser jp, JsonStreamContext rootContext, List<NavigationBarView.MainSectionDescriptor> menuItems) throws JsonParseException
    {
        // The hub list is rebuilt from scratch for each hubTopItems array.
        menuItems.clear();

        while (true)
        {
            JsonToken t = jp.nextToken();

            if (t == null || t == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", jp.getCurrentLocation());
            else if (t == JsonToken.END_ARRAY && jp.getParsingContext().equals(rootContext))
                return;
            else if (jp.getParsingContext().getParent().equals(rootContext) == false)
            {
                // Objects sit one level deeper than the array's direct values. Only START_OBJECT
                // tokens whose grandparent context is the array start a section object, and deeper
                // tokens are ignored.
                if (jp.getParsingContext().getParent().getParent().equals(rootContext) == false || t != JsonToken.START_OBJECT)
                    continue;

                parseMainSectionObject(jp, jp.getParsingContext().getParent(), menuItems);
                continue;
            }

            if (t == JsonToken.VALUE_STRING)
            {
                NavigationBarView.MainSectionType type = toMainSectionType(jp.getText());
                // A CUSTOM_SECTION result marks an unrecognised name. It is logged and skipped
                // instead of added.
                if (type != NavigationBarView.MainSectionType.CUSTOM_SECTION) {
                    NavigationBarView.MainSectionDescriptor menuItem = new NavigationBarView.MainSectionDescriptor(type);
                    // A duplicate section type is a configuration error and aborts parsing with an
                    // unchecked exception. This relies on MainSectionDescriptor equality.
                    if (menuItems.contains(menuItem)) {
                        throw new RuntimeException("ClientUiConfigurationParser hubTopItems contains the same item twice: " + menuItem.toString());
                    }
                    menuItems.add(menuItem);
                } else {
                    Logger.d(TAG, "Unrecognized main menu type: " + jp.getText());
                }
            }
        }
    }

	private void parseMainSectionObject(JsonParser jp, JsonStreamContext rootContext, List<NavigationBarView.MainSectionDescriptor> menuItems) throws JsonParseException
	{
		String menuIdStr = "";
        NavigationBarView.MainSectionDescriptor descriptor = null;
        ArrayList<DmImage> imageList = new ArrayList<DmImage>();
        ArrayList<DmImage> imageSelectedList = new ArrayList<DmImage>();

		while (true)
		{
			JsonToken t = jp.nextToken();

			if (t == null || t == JsonToken.NOT_AVAILABLE)
				throw new JsonParseException("bad JSON", jp.getCurrentLocation());
			else if (t == JsonToken.END_OBJECT && jp.getParsingContext().equals(rootContext))
            {
                // descriptor may be null here when neither menuID nor CLASSIFICATION was given.
                // The duplicate check then runs before the null check, so a null in menuItems
                // would reach descriptor.toString().
                if (menuItems.contains(descriptor)) {
                    throw new RuntimeException("ClientUiConfigurationParser hubTopItems contains the same item twice: " + descriptor.toString());
                }
                if (descriptor != null) {
                    // Icons are attached only at the end, so icon fields may come before or after
                    // the fields that create the descriptor.
                    descriptor.images.addAll(imageList);
                    descriptor.imagesSelected.addAll(imageSelectedList);
                    menuItems.add(descriptor);
                }
                return;
            }
			else if (jp.getParsingContext().getParent().equals(rootContext) == false)
				continue;

			if (t == JsonToken.FIELD_NAME)
			{
				final String fieldName = jp.getCurrentName();
				if ("menuID".equals(fieldName))
				{
                    if (jp.nextToken() == JsonToken.VALUE_STRING)
                    {
                        menuIdStr = jp.getText();
                        NavigationBarView.MainSectionType type = toMainSectionType(menuIdStr);

                        // When CLASSIFICATION came first, a later menuID only updates the menuId
                        // of the existing classification descriptor. A plain descriptor is not
                        // replaced.
                        if (descriptor == null) {
                            descriptor = new NavigationBarView.MainSectionDescriptor(type);
                        } else {
                            if (descriptor instanceof NavigationBarView.ClassificationMainSectionDescriptor)
                            {
                                NavigationBarView.ClassificationMainSectionDescriptor classificationDescriptor = (NavigationBarView.ClassificationMainSectionDescriptor) descriptor;
                                classificationDescriptor.menuId = menuIdStr;
                            }
                        }
					}
				}
                else if ("CLASSIFICATION".equals(fieldName)) {
                    if (jp.nextToken() == JsonToken.VALUE_STRING) {
                        String type = jp.getText();
                        // CLASSIFICATION replaces any descriptor built from an earlier menuID and
                        // takes the menuIdStr read so far, which is "" when menuID comes later.
                        descriptor = new NavigationBarView.ClassificationMainSectionDescriptor(type, menuIdStr);
                    }
                }
				else if ("icon".equals(fieldName)) {
					// The parser moves onto the icon value before parseImages reads it.
					jp.nextToken();
					parseImages(jp, imageList);
				}
                else if ("activeIcon".equals(fieldName)) {
					jp.nextToken();
                    parseImages(jp, imageSelectedList);
				}
            }
		}
	}

    private void parseNavigationBar(JsonParser jp, JsonStreamContext rootContext, List<NavigationBarView.MainSectionDescriptor> menuItems, List<NavigationBarView.DefaultMainSectionDescriptor> filterItems, AppConfig.NavigationBarType barType) throws JsonParseException
    {
        // Only menuItems is cleared. filterItems keeps earlier content and is appended to.
        menuItems.clear();

        while (true)
        {
            JsonToken t = jp.nextToken();

            if (t == null || t == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", jp.getCurrentLocation());
            else if (t == JsonToken.END_ARRAY && jp.getParsingContext().equals(rootContext))
                return;
            else if (jp.getParsingContext().getParent().equals(rootContext) == false)
            {
                // Same nesting rule as parseHubTopItems: only objects directly inside the
                // top-level container are handed to parseMainSection.
                if (jp.getParsingContext().getParent().getParent().equals(rootContext) == false || t != JsonToken.START_OBJECT)
                    continue;

                parseMainSection(jp, menuItems, filterItems, barType);
                continue;
            }

            if (t == JsonToken.VALUE_STRING)
            {
                // Plain string entries are not supported in filterMenuItems. They are logged and
                // ignored.
                Logger.d(TAG, "Unrecognized main menu type: " + jp.getText());
            }
        }
    }

    private void collectContentFilters(List<NavigationBarView.MainSectionDescriptor> menuItems, Map<NavigationBarView.IAMainSectionDescriptor, List<MainHubContentView.MainSectionContentFilterDescriptor>> contentFilterItems)
    {
        // Only IA descriptors with a classification id get a filter list. Each gets a single
        // classification filter, and an existing map entry for the same descriptor is replaced.
        for (NavigationBarView.MainSectionDescriptor menuItem : menuItems)
        {
            if (menuItem instanceof NavigationBarView.IAMainSectionDescriptor)
            {
                NavigationBarView.IAMainSectionDescriptor descriptor = (NavigationBarView.IAMainSectionDescriptor)menuItem;
                if (descriptor.classificationId != null)
                {
                    List<MainHubContentView.MainSectionContentFilterDescriptor> contentItems = new ArrayList<MainHubContentView.MainSectionContentFilterDescriptor>();
                    contentItems.add(createClassificationDescriptor(descriptor.classificationId));
                    contentFilterItems.put(descriptor, contentItems);
                }
            }
        }
    }
}
