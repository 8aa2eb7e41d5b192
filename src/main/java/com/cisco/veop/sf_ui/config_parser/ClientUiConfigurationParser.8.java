package com.cisco.veop.sf_ui.config_parser;

import android.text.TextUtils;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.sf_sdk.appserver.api.ImageParser;
import com.cisco.veop.sf_sdk.dm.DmImage;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.cisco.veop.sf_ui.ui_configuration.UiConfigurationParser;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;
import java.util.ArrayList;
import java.util.List;

public class ClientUiConfigurationParser extends UiConfigurationParser {
        private static final String TAG = "ClientUiConfigurationParser";

        /**
         * Reads one classification object into a new DmStoreClassification and appends it to the
         * section's store classifications. Unknown fields are skipped. A field whose value has the
         * wrong token type is also skipped, but its value token is still consumed.
         */
        private void parseClassificationItem(JsonParser js, JsonStreamContext parsingContext, SectionDraft sec) throws JsonParseException {
            DmStoreClassification item = new DmStoreClassification();
            DmImage imagePortrait = new DmImage();
            JsonToken jsonToken;
            while (true) {
                jsonToken = js.nextToken();
                if (jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE)
                    throw new JsonParseException("bad JSON", js.getCurrentLocation());
                // Only the END_OBJECT whose context matches the item's own context ends the item.
                // End tokens of nested objects are skipped here, so the walk goes on until the
                // item's own closing brace.
                if (jsonToken == JsonToken.END_OBJECT && js.getParsingContext().equals(parsingContext)) {
                    // The portrait image is attached on every item close, whether or not a
                    // posterUrl was seen. The same instance may already be in the list from the
                    // appUrl branch.
                    item.images.add(imagePortrait);
                    sec.storeClassifications.items.add(item);
                    return;
                }
                if (jsonToken == JsonToken.FIELD_NAME) {
                    if ("id".equals(js.getCurrentName())) {
                        if (js.nextToken() == JsonToken.VALUE_STRING) {
                            item.id = js.getValueAsString();
                        }
                    } else if ("title".equals(js.getCurrentName())) {
                        if (js.nextToken() == JsonToken.START_OBJECT) {
                            // After START_OBJECT the parsing context is the new title object.
                            // Jackson reports that object's END_OBJECT in the parent context, so
                            // the parent is the context the title loop must match to stop.
                            parseClassificationTitle(js, js.getParsingContext().getParent(), item);
                        }
                    } else if ("posterUrl".equals(js.getCurrentName())) {
                        if (js.nextToken() == JsonToken.VALUE_STRING) {
                            imagePortrait.url = js.getValueAsString();
                            // The MIME type comes from the URL suffix only, and the check is
                            // case-sensitive. For example, "a.png" gives "image.png", but "a.PNG"
                            // or "a.webp" leaves mimeType unset.
                            if (imagePortrait.url.endsWith(".png")) imagePortrait.mimeType = "image.png";
                            else if (imagePortrait.url.endsWith(".jpg")) imagePortrait.mimeType = "image.jpg";
                            else if (imagePortrait.url.endsWith(".jpeg")) imagePortrait.mimeType = "image.jpeg";
                        }
                    } else if ("type".equals(js.getCurrentName())) {
                        if (js.nextToken() == JsonToken.VALUE_STRING) {
                            item.uiDisplayType = js.getValueAsString();
                        }
                    } else if ("appUrl".equals(js.getCurrentName())) {
                        if (js.nextToken() == JsonToken.VALUE_STRING) {
                            imagePortrait.type = js.getValueAsString();
                            // The image is added here as soon as appUrl is read, and added again
                            // when the item closes.
                            item.images.add(imagePortrait);
                        }
                    } else if ("resolution".equals(js.getCurrentName())) {
                        if (js.nextToken() == JsonToken.VALUE_STRING) {
                            // Only "16:9" and "2:3" are recognised, and any other value leaves the
                            // previous resolution in place. The value is stored on the section, so
                            // the last item that carries a resolution decides it for the whole
                            // section.
                            if ("16:9".equals(js.getValueAsString())) {
                                sec.resolutionType = ClientUiCommon.UiSwimlaneResolutionType.RESOLUTION_16_9.name();
                            } else if ("2:3".equals(js.getValueAsString())) {
                                sec.resolutionType = ClientUiCommon.UiSwimlaneResolutionType.RESOLUTION_2_3.name();
                            }
                        }
                    }
                }
            }
        }

        /**
         * Reads a title object and keeps only dictionaryId, resolved through the localisation
         * mapping. A missing key leaves the title unchanged.
         */
        private void parseClassificationTitle(JsonParser js, JsonStreamContext parsingContext, DmStoreClassification item) throws JsonParseException {
            JsonToken jsonToken = null;
            while (true) {
                jsonToken = js.nextToken();
                if (jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE)
                    throw new JsonParseException("bad JSON", js.getCurrentLocation());
                if (jsonToken == JsonToken.END_OBJECT && js.getParsingContext().equals(parsingContext))
                    return;
                if (jsonToken == JsonToken.FIELD_NAME && "dictionaryId".equals(js.getCurrentName())) {
                    if (js.nextToken() == JsonToken.VALUE_STRING) {
                        item.title = ClientUiMapping.getLocalizedStringByResourceKey(js.getValueAsString());
                    }
                }
            }
        }

        /**
         * Maps listing option fields onto SectionDraft fields with different names, for example
         * duration goes to order and limit goes to sortOrder. Any change here must match the
         * readers of those SectionDraft fields.
         */
        private void parseListingOptions(JsonParser js, JsonStreamContext parsingContext, SectionDraft sec) throws JsonParseException {
            JsonToken jsonToken = null;
            while(true){
                jsonToken = js.nextToken();
                if(jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE)
                    throw new JsonParseException("bad JSON", js.getCurrentLocation());
                if(jsonToken == JsonToken.END_OBJECT && js.getParsingContext().equals(parsingContext))
                    return;
                if(jsonToken == JsonToken.FIELD_NAME){
                    if("duration".equals(js.getCurrentName())){
                        // Only integer tokens are accepted. A float or string duration leaves
                        // order at its previous value.
                        if(js.nextToken() == JsonToken.VALUE_NUMBER_INT){
                            sec.order = js.getIntValue();
                        }
                    } else if ("genreId".equals(js.getCurrentName())){
                        if(js.nextToken() == JsonToken.VALUE_STRING){
                            sec.title = js.getValueAsString();
                        }
                    }else if ("catchupOnly".equals(js.getCurrentName())){
                        // Boolean flags are set only when the value is true. A false in the JSON
                        // leaves the field at whatever it held before, not false.
                        if(js.nextToken() == JsonToken.VALUE_TRUE){
                            sec.recommended = js.getValueAsBoolean();
                        }
                    } else if ("source".equals(js.getCurrentName())){
                        if(js.nextToken() == JsonToken.VALUE_STRING){
                            sec.description = js.getValueAsString();
                        }
                    } else if ("limit".equals(js.getCurrentName())){
                        if(js.nextToken() == JsonToken.VALUE_NUMBER_INT){
                            sec.sortOrder = js.getIntValue();
                        }
                    } else if ("isPersonal".equals(js.getCurrentName())){
                        if(js.nextToken() == JsonToken.VALUE_TRUE){
                            sec.featured = js.getValueAsBoolean();
                        }
                    } else if ("isAdult".equals(js.getCurrentName())){
                        if(js.nextToken() == JsonToken.VALUE_TRUE){
                            sec.hasTrailer = js.getValueAsBoolean();
                        }
                    } else if ("isErotic".equals(js.getCurrentName())){
                        if(js.nextToken() == JsonToken.VALUE_TRUE){
                            sec.showCaption = js.getValueAsBoolean();
                        }
                    } else if ("recommendationGenre".equals(js.getCurrentName())){
                        if(js.nextToken() == JsonToken.VALUE_STRING){
                            sec.subtitle = js.getValueAsString();
                        }
                    } else if ("recommendationSubGenre".equals(js.getCurrentName())){
                        if(js.nextToken() == JsonToken.VALUE_STRING){
                            sec.header = js.getValueAsString();
                        }
                    } else if ("topLevelFilterTag".equals(js.getCurrentName())){
                        if(js.nextToken() == JsonToken.VALUE_STRING){
                            sec.footer = js.getValueAsString();
                        }
                    } else if ("recommendationLimit".equals(js.getCurrentName())){
                        if(js.nextToken() == JsonToken.VALUE_NUMBER_INT){
                            sec.maxItems = js.getIntValue();
                        }
                    } else if ("recommendationSource".equals(js.getCurrentName())){
                        if(js.nextToken() == JsonToken.VALUE_STRING){
                            sec.caption = js.getValueAsString();
                        }
                    } else if ("radioFilter".equals(js.getCurrentName())){
                        if(js.nextToken() == JsonToken.VALUE_STRING){
                            sec.sourceId = js.getValueAsString();
                        }
                    } else if ("seeAllCount".equals(js.getCurrentName())){
                        if(js.nextToken() == JsonToken.VALUE_NUMBER_INT){
                            sec.rank = js.getValueAsInt();
                        }
                    } else if ("recordingState".equals(js.getCurrentName())){
                        // The value token, normally START_ARRAY, is consumed first, then its
                        // context three levels up is passed. parseRecordingStates compares the
                        // context two levels above the END_ARRAY context against this one, so both
                        // depth counts must change together.
                        js.nextToken();
                        parseRecordingStates(js, js.getParsingContext().getParent().getParent().getParent(), sec);
                    } else if ("recordingContentState".equals(js.getCurrentName())){
                        js.nextToken();
                        parseRecordingContentStates(js, js.getParsingContext().getParent().getParent().getParent(), sec);
                    } else if ("seriesFilter".equals(js.getCurrentName())){
                        js.nextToken();
                        parseSeriesFilter(js, js.getParsingContext().getParent().getParent().getParent(), sec);
                    } else if ("offset".equals(js.getCurrentName())){
                        if(js.nextToken() == JsonToken.VALUE_NUMBER_INT){
                            sec.priority = js.getValueAsInt();
                        }
                    } else if ("sort".equals(js.getCurrentName())){
                        // The sort value is read with getValueAsString, whatever its token type. A
                        // non-string value reaches the mapping as whatever Jackson returns for
                        // that token.
                        js.nextToken();
                        sec.contentFilter = ClientUiMapping.getSortingTypefromSortBy(js.getValueAsString());
                    }
                }
            }
        }

    /**
     * Joins the text of every token in the array into imageUrl, separated by commas. For example,
     * ["a","b"] gives "a,b". An existing non-empty imageUrl is extended, not replaced.
     */
    private void parseRecordingStates(JsonParser js, JsonStreamContext parsingContext, SectionDraft sec) throws JsonParseException {
        JsonToken jsonToken = null;
        while (true) {
            jsonToken = js.nextToken();
            if (jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", js.getCurrentLocation());
            if (jsonToken == JsonToken.END_ARRAY && js.getParsingContext().getParent().getParent().equals(parsingContext))
                return;
            // An empty or null imageUrl starts the list without a leading comma. An empty first
            // element therefore leaves the next one unprefixed.
            if (TextUtils.isEmpty(sec.imageUrl)) {
                sec.imageUrl = js.getText();
            } else {
                sec.imageUrl = sec.imageUrl + "," + js.getText();
            }
        }
    }

    /**
     * Same joining as the recording states, but into logoUrl. For example, ["x","y"] gives "x,y".
     */
    private void parseRecordingContentStates(JsonParser js, JsonStreamContext parsingContext, SectionDraft sec) throws JsonParseException {
        JsonToken jsonToken = null;
        while (true) {
            jsonToken = js.nextToken();
            if (jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", js.getCurrentLocation());
            if (jsonToken == JsonToken.END_ARRAY && js.getParsingContext().getParent().getParent().equals(parsingContext))
                return;
            if (TextUtils.isEmpty(sec.logoUrl)) {
                sec.logoUrl = js.getText();
            } else {
                sec.logoUrl = sec.logoUrl + "," + js.getText();
            }
        }
    }

    /**
     * Walks the series filter array and keeps only the text of the last token read before the end,
     * so earlier values are overwritten.
     */
    private void parseSeriesFilter(JsonParser js, JsonStreamContext parsingContext, SectionDraft sec) throws JsonParseException {
        JsonToken jsonToken = null;
        while (true) {
            jsonToken = js.nextToken();
            if (jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", js.getCurrentLocation());
            if (jsonToken == JsonToken.END_ARRAY && js.getParsingContext().getParent().getParent().equals(parsingContext))
                return;
            sec.linkUrl = js.getText();
        }
    }

    // bottom navigation menus parser
    private void parseMainSection(JsonParser js, List<NavigationBarView.MainSectionDescriptor> hubTopItems, List<NavigationBarView.DefaultMainSectionDescriptor> defaultMenuItems,AppConfig.NavigationBarType iDescriptor) throws JsonParseException {
        String menuId = "";
        NavigationBarView.IAMainSectionDescriptor iaSection = null;
        ArrayList<DmImage> images = new ArrayList<>();
        ArrayList<DmImage> imagesSelected = new ArrayList<>();
        JsonToken jsonToken = null;
        NavigationBarView.DefaultMainSectionDescriptor defaultMenuItem = new NavigationBarView.DefaultMainSectionDescriptor();
        while (true) {
            jsonToken = js.nextToken();
            if (jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", js.getCurrentLocation());
            if (jsonToken == JsonToken.END_OBJECT) {
                // Duplicate detection relies on the descriptor's equals. It runs before the null
                // check, so an entry with no recognised fields reaches contains with null.
                if (hubTopItems.contains(iaSection))
                    throw new RuntimeException("ClientUiConfigurationParser hubTopItems contains the same item twice: " + iaSection.toString());
                if (null != iaSection) {
                    iaSection.images.addAll(images);
                    iaSection.imagesSelected.addAll(imagesSelected);
                    hubTopItems.add(iaSection);
                    // An entry goes into defaultMenuItems only if isDefaultMenuItem was true, and
                    // only when a descriptor was created for it.
                    if(defaultMenuItem.getDefaultNavigationBar() != null) {
                        defaultMenuItem.setDefaultMainSectionDescriptor(iaSection);
                        defaultMenuItems.add(defaultMenuItem);
                    }
                }

                return;
            }
            if (jsonToken == JsonToken.FIELD_NAME) {
                String currentName = js.getCurrentName();
                // Key matching in this method mixes case-insensitive checks with exact ones.
                // classificationID, mixedClassificationID and emptyPageMessage must match case
                // exactly.
                if (currentName.toUpperCase().equals("CLASSIFICATION")) {
                    if (js.nextToken() == JsonToken.VALUE_STRING) {
                        String classificationId = js.getText();
                        // The menuId used here is whatever ID was read earlier in the same object.
                        // If CLASSIFICATION comes before ID, the constructor gets the empty
                        // string, and the later ID branch sets menuId.
                        if (null == iaSection) {
                            iaSection = new NavigationBarView.IAMainSectionDescriptor(classificationId, menuId);
                        } else {
                            iaSection.classificationId = classificationId;
                            iaSection.menuId = menuId;
                        }
                    }
                } else if (currentName.toUpperCase().equals("ID")) {
                    if (js.nextToken() == JsonToken.VALUE_STRING) {
                        menuId = js.getText();
                        if (null == iaSection) {
                            iaSection = new NavigationBarView.IAMainSectionDescriptor();
                        }
                        // The "hubGuide" and "hubeStore" ids select special section types. Every
                        // other id becomes a plain IA section.
                        if(menuId.equals("hubGuide"))
                            iaSection.setMainSectionType(NavigationBarView.MainSectionType.GUIDE);
                        else if (menuId.equals("hubeStore"))
                            iaSection.setMainSectionType(NavigationBarView.MainSectionType.WEB_STORE);
                        else
                            iaSection.setMainSectionType(NavigationBarView.MainSectionType.IA_SECTION);
                        iaSection.menuId = menuId;
                    }
                } else if (currentName.equals("classificationID") || currentName.equals("mixedClassificationID")) {
                    if (js.nextToken() == JsonToken.VALUE_STRING) {
                        String classificationId = js.getText();
                        if (null == iaSection) {
                            iaSection = new NavigationBarView.IAMainSectionDescriptor();
                        }
                        iaSection.classificationId = classificationId;
                    }
                } else if (currentName.equalsIgnoreCase("resolution")) {
                    // The value token is consumed without a type check. getText then returns the
                    // text of whatever token follows the field.
                    js.nextToken();
                    if (null == iaSection) {
                        iaSection = new NavigationBarView.IAMainSectionDescriptor();
                    }
                    iaSection.bottomTabFullScreenResolution = ClientUiCommon.getSwimlaneResolutionType(js.getText());
                } else if (currentName.toUpperCase().equals("URL")) {
                    js.nextToken();
                    if (null == iaSection) {
                        iaSection = new NavigationBarView.IAMainSectionDescriptor();
                    }
                    iaSection.url = js.getText();
                } else if (currentName.toUpperCase().equals("TITLE")) {
                    js.nextToken();
                    if (null == iaSection) {
                        iaSection = new NavigationBarView.IAMainSectionDescriptor();
                    }
                    // parseTitle expects the current token to be the START_OBJECT just consumed,
                    // and it leaves the parser on that object's END_OBJECT. This keeps the outer
                    // loop from treating it as the entry's end.
                    parseTitle(js, iaSection);
                } else if (currentName.equals("emptyPageMessage")) {
                    js.nextToken();
                    if (null == iaSection) {
                        iaSection = new NavigationBarView.IAMainSectionDescriptor();
                    }
                    parseEmptyPageMessage(js, iaSection);
                } else if (currentName.equalsIgnoreCase("accessibility")) {
                    if (null == iaSection) {
                        iaSection = new NavigationBarView.IAMainSectionDescriptor();
                    }
                    // The value must be a string. nextTextValue gives null for any other token,
                    // and toString would then throw.
                    iaSection.accessibility = js.nextTextValue().toString();
                } else if (currentName.toUpperCase().equals("ICON")) {
                    js.nextToken();
                    if (null == iaSection) {
                        iaSection = new NavigationBarView.IAMainSectionDescriptor();
                    }
                    parseIcon(js, iaSection, images, imagesSelected);
                } else if (currentName.equalsIgnoreCase("fullScreen")) {
                    if (null == iaSection) {
                        iaSection = new NavigationBarView.IAMainSectionDescriptor();
                    }
                    // nextBooleanValue returns null for a non-boolean token, and that null is
                    // assigned as is.
                    iaSection.isFullScreen = js.nextBooleanValue();
                } else if (currentName.equalsIgnoreCase("isDefaultMenuItem")) {
                    if (js.nextToken() == JsonToken.VALUE_TRUE) {
                        // The navigation bar type passed in by the caller is recorded only when
                        // the flag is literally true.
                        defaultMenuItem.setDefaultNavigationBar(iDescriptor);
                    }
                }
            }
        }
    }

    /**
     * Handles a title object that holds either a single DICTIONARYID or a LOC_STRINGS list. Only
     * the first field is inspected. On return the parser sits on the object's closing token, so
     * callers that stop on END_OBJECT stay in step.
     */
    protected void parseLocalizedTitle(JsonParser js, SectionDraft section) throws JsonParseException {
        JsonToken jsonToken = js.getCurrentToken();
        if (jsonToken == JsonToken.START_OBJECT) {
            js.nextToken();
            String currentName = js.getCurrentName();
            if (currentName.toUpperCase().equals("DICTIONARYID")) {
                js.nextToken();
                section.label = js.getText();
                // This extra step moves from the value to the title object's END_OBJECT.
                js.nextToken();
            } else if (currentName.toUpperCase().equals("LOC_STRINGS")) {
                // jsonToken still holds the START_OBJECT read on entry, so this test always passes
                // once this branch is reached.
                if (jsonToken == JsonToken.START_OBJECT) {
                    section.localizationTitles = new ArrayList<>();
                    while (true) {
                        jsonToken = js.nextToken();
                        if (jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE)
                            throw new JsonParseException("bad JSON", js.getCurrentLocation());
                        // The loop ends on END_ARRAY, then advances one more token, past the array
                        // to the enclosing object's end.
                        if (jsonToken == JsonToken.END_ARRAY) {
                            js.nextToken();
                            return;
                        } else if (jsonToken == JsonToken.FIELD_NAME) {
                            // Each field name is taken as a language code and its following text
                            // value as the title. A non-text value gives a null title.
                            NavigationBarView.LocalizationTitle localizationTitle = new NavigationBarView.LocalizationTitle();
                            localizationTitle.language_code = js.getText();
                            localizationTitle.title = js.nextTextValue();
                            section.localizationTitles.add(localizationTitle);
                        }
                    }
                }
            }
        }
    }

    private void parseStringArray(JsonParser js, SectionDraft section) throws JsonParseException {
        JsonToken jsonToken = js.getCurrentToken();
        // tags is reset to an empty list even when the current token is not an array.
        section.tags = new ArrayList<>();
        if (jsonToken == JsonToken.START_ARRAY) {
            while (true) {
                jsonToken = js.nextToken();
                if (jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE)
                    throw new JsonParseException("bad JSON", js.getCurrentLocation());
                if (jsonToken == JsonToken.END_ARRAY) {
                    return;
                } else if (jsonToken == JsonToken.VALUE_STRING) {
                    section.tags.add(js.getText());
                }
            }
        }
    }

    /**
     * Same structure as parseLocalizedTitle, but writes dictionaryId and localizationTitles onto
     * the menu descriptor instead of a section.
     */
    protected void parseTitle(JsonParser js, NavigationBarView.IAMainSectionDescriptor hubTopItem) throws JsonParseException {
        JsonToken jsonToken = js.getCurrentToken();
        if (jsonToken == JsonToken.START_OBJECT) {
            js.nextToken();
            String currentName = js.getCurrentName();
            if (currentName.toUpperCase().equals("DICTIONARYID")) {
                js.nextToken();
                hubTopItem.dictionaryId = js.getText();
                js.nextToken();
            } else if (currentName.toUpperCase().equals("LOC_STRINGS")) {
                if (jsonToken == JsonToken.START_OBJECT) {
                    hubTopItem.localizationTitles = new ArrayList<>();
                    while (true) {
                        jsonToken = js.nextToken();
                        if (jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE)
                            throw new JsonParseException("bad JSON", js.getCurrentLocation());
                        if (jsonToken == JsonToken.END_ARRAY) {
                            js.nextToken();
                            return;
                        } else if (jsonToken == JsonToken.FIELD_NAME) {
                            NavigationBarView.LocalizationTitle localizationTitle = new NavigationBarView.LocalizationTitle();
                            localizationTitle.language_code = js.getText();
                            localizationTitle.title = js.nextTextValue();
                            hubTopItem.localizationTitles.add(localizationTitle);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads only a leading DICTIONARYID from the object and then advances to its closing token.
     * Any other first field leaves the parser inside the object.
     */
    protected void parseEmptyPageMessage(JsonParser js, NavigationBarView.IAMainSectionDescriptor hubTopItem) {
        JsonToken jsonToken = js.getCurrentToken();
        if (jsonToken == JsonToken.START_OBJECT) {
            js.nextToken();
            String currentName = js.getCurrentName();
            if (currentName.toUpperCase().equals("DICTIONARYID")) {
                js.nextToken();
                hubTopItem.emptyPageDictionaryId = js.getText();
                js.nextToken();
            }
        }
    }

    /**
     * FOCUS images go into the first list and UNFOCUS images into the second. parseMainSection
     * passes these lists as images and imagesSelected, in that order.
     */
    protected void parseIcon(JsonParser js, NavigationBarView.IAMainSectionDescriptor hubTopItem, List<DmImage> imagesNotSelected, List<DmImage> imagesSelected) throws JsonParseException {
        JsonToken jsonToken = js.getCurrentToken();
        if (jsonToken == JsonToken.START_OBJECT) {
            while (true) {
                jsonToken = js.nextToken();
                if (jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE)
                    throw new JsonParseException("bad JSON", js.getCurrentLocation());
                if (jsonToken == JsonToken.END_OBJECT)
                    break;
                if (jsonToken == JsonToken.FIELD_NAME) {
                    String fieldName = js.getText();
                    if (fieldName.toUpperCase().equals("FONTICON")) {
                        // The value must be a string, because a null from nextTextValue would
                        // throw on toString.
                        hubTopItem.fontIcon = js.nextTextValue().toString();
                    } else if (fieldName.toUpperCase().equals("FONTSIZE")) {
                        // A missing or non-integer font size gives -1.
                        hubTopItem.fontIconSize = js.nextIntValue(-1);
                    } else if (fieldName.toUpperCase().equals("FOCUS")) {
                        js.nextToken();
                        parseImages(js, imagesNotSelected);
                    } else if (fieldName.toUpperCase().equals("UNFOCUS")) {
                        js.nextToken();
                        parseImages(js, imagesSelected);
                    }
                }
            }
        }
        // After the field loop has run, jsonToken is END_OBJECT, so this block acts only on the
        // token read on entry when that token is not an object.
        if (jsonToken == JsonToken.START_OBJECT) {
            DmImage poster = ImageParser.getInstance().parse(js, js.getParsingContext().getParent());
            imagesNotSelected.add(poster);
        } else if (jsonToken == JsonToken.START_ARRAY) {
            jsonToken = js.nextToken();
            while (jsonToken == JsonToken.START_OBJECT) {
                DmImage movie = ImageParser.getInstance().parse(js, js.getParsingContext().getParent());
                imagesNotSelected.add(movie);
                jsonToken = js.nextToken();
            }
        }
    }

    /**
     * Accepts either one image object or an array of image objects. Each object is handed to
     * ImageParser with its parent context, the context its closing brace is reported in.
     */
    protected void parseImages(JsonParser js, List<DmImage> images) {
        JsonToken jsonToken = js.getCurrentToken();
        if (jsonToken == JsonToken.START_OBJECT) {
            DmImage poster = ImageParser.getInstance().parse(js, js.getParsingContext().getParent());
            images.add(poster);
        } else if (jsonToken == JsonToken.START_ARRAY) {
            jsonToken = js.nextToken();
            // Reading stops at the first non-object token, normally END_ARRAY, and leaves the
            // parser on it. Nested arrays or scalars in the list end the scan early.
            while (jsonToken == JsonToken.START_OBJECT) {
                DmImage movie = ImageParser.getInstance().parse(js, js.getParsingContext().getParent());
                images.add(movie);
                jsonToken = js.nextToken();
            }
        }
    }
}
