package com.cisco.veop.sf_ui.config_parser;

import android.text.TextUtils;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.screens.ChannelPageContentView;
import com.cisco.veop.client.screens.MainHubContentView;
import com.cisco.veop.client.screens.SearchContentView;
import com.cisco.veop.client.screens.SettingsContentView;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.sf_ui.config_parser.ClientUiConfiguration.SearchBarStyle;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;

import il.co.stingtv.R;
import java.util.List;

/**
 * Parses the application-specific parts of the client UI configuration with a streaming Jackson
 * parser. Every loop reads tokens until its own closing token and throws JsonParseException if the
 * stream ends first.
 */
public class ClientUiConfigurationParser
    extends com.cisco.veop.sf_ui.ui_configuration.UiConfigurationParser {

  private static final String TAG = "ClientUiConfigurationParser";

  // -------------------------------------------------
  // Helper-classes
  // -------------------------------------------------

  private class ClassificationEntry {
    /**
     * An entry starts with an empty value and disabled. A missing "classification" or "expand"
     * field leaves these defaults in place.
     */
    public String value = "";
    public boolean enabled = false;

    public ClassificationEntry() {
    }
  }

  // -------------------------------------------------
  // Application-specific ClientUiConfiguration data parsing methods
  // -------------------------------------------------

  private void parseSubMenuItems(JsonParser parser, SettingsContentView.SettingsMenuItemDescriptor descriptor) throws JsonParseException {
    while (true) {
      JsonToken token = parser.nextToken();
      // A null or NOT_AVAILABLE token means the input ended before the closing token, so the loop
      // could not terminate normally.
      if (token == null || token == JsonToken.NOT_AVAILABLE) {
        throw new JsonParseException("bad JSON", parser.getCurrentLocation());
      }
      if (token == JsonToken.END_ARRAY) {
        break;
      }
      if (token == JsonToken.VALUE_STRING) {
        String subMenuValue = parser.getText();
        subMenuValue = parser.getText();
        // Upper-casing makes the match case-insensitive, so "ui_language" and "UI_LANGUAGE" select
        // the same item.
        if(!TextUtils.isEmpty(subMenuValue)) {
          subMenuValue = subMenuValue.toUpperCase();
        }
        switch (subMenuValue) {
          case "UI_LANGUAGE":
            descriptor.subMenuItemTypes.add(SettingsContentView.SettingsSubMenuItemType.UI_LANGUAGE);
            break;
          case "AUDIO_LANGUAGE":
            descriptor.subMenuItemTypes.add(SettingsContentView.SettingsSubMenuItemType.AUDIO_LANGUAGE);
            break;
          case "SUBTITLE_LANGUAGE":
            descriptor.subMenuItemTypes.add(SettingsContentView.SettingsSubMenuItemType.SUBTITLE_LANGUAGE);
            break;

          case "PARENTAL_CONTROL":
            descriptor.subMenuItemTypes.add(SettingsContentView.SettingsSubMenuItemType.PARENTAL_CONTROL);
            break;
          case "PIN_MANAGEMENT":
            descriptor.subMenuItemTypes.add(SettingsContentView.SettingsSubMenuItemType.PIN_MANAGEMENT);
            break;
          case "ADULT_FILTER":
            descriptor.subMenuItemTypes.add(SettingsContentView.SettingsSubMenuItemType.ADULT_FILTER);
            break;
          case "CLEAR_RECENTLY_WATCHED":
            descriptor.subMenuItemTypes.add(SettingsContentView.SettingsSubMenuItemType.CLEAR_RECENTLY_WATCHED);
            break;

          case "RECOMMENDATIONS":
            descriptor.subMenuItemTypes.add(SettingsContentView.SettingsSubMenuItemType.RECOMMENDATIONS);
            break;
          case "DOWNLOAD_WIFI":
            descriptor.subMenuItemTypes.add(SettingsContentView.SettingsSubMenuItemType.DOWNLOAD_OVER_WIFI);
            break;
          case "DOWNLOAD_QUALITY":
            descriptor.subMenuItemTypes.add(SettingsContentView.SettingsSubMenuItemType.DOWNLOAD_QUALITY);
            break;
          case "DISK_SPACE":
            // This entry is dropped when the project quirk is set, even if the configuration lists
            // it.
            if (!AppConfig.quirks_projectAstro) {
              descriptor.subMenuItemTypes.add(SettingsContentView.SettingsSubMenuItemType.DISK_SPACE);
            }
            break;
          case "MY_PROFILE":
            descriptor.subMenuItemTypes.add(SettingsContentView.SettingsSubMenuItemType.MY_PROFILE);
            break;
          case "MANAGE_SUBSCRIPTIONS":
            descriptor.subMenuItemTypes.add(SettingsContentView.SettingsSubMenuItemType.MANAGE_SUBSCRIPTIONS);
            break;
          case "PURCHASE_HISTORY":
            descriptor.subMenuItemTypes.add(SettingsContentView.SettingsSubMenuItemType.PURCHASE_HISTORY);
            break;
          case "REDEEM_VOUCHER":
            descriptor.subMenuItemTypes.add(SettingsContentView.SettingsSubMenuItemType.REDEEM_VOUCHER);
            break;
          case "SUBSCRIPTIONS":
            descriptor.subMenuItemTypes.add(SettingsContentView.SettingsSubMenuItemType.SUBSCRIPTIONS);
            break;
          case "CARDS":
            descriptor.subMenuItemTypes.add(SettingsContentView.SettingsSubMenuItemType.CARDS);
            break;
          case "HOUSEHOLD_ID":
            descriptor.subMenuItemTypes.add(SettingsContentView.SettingsSubMenuItemType.HOUSEHOLD_ID);
            break;
          case "AUX_HOUSEHOLD":
            descriptor.subMenuItemTypes.add(SettingsContentView.SettingsSubMenuItemType.AUX_HOUSEHOLD);
            break;
          case "ACCOUNT_ID":
            descriptor.subMenuItemTypes.add(SettingsContentView.SettingsSubMenuItemType.ACCOUNT_ID);
            break;
          case "DEVICE_ID":
            descriptor.subMenuItemTypes.add(SettingsContentView.SettingsSubMenuItemType.DEVICE_ID);
            break;
          case "APPLICATION_VERSION":
            descriptor.subMenuItemTypes.add(SettingsContentView.SettingsSubMenuItemType.APPLICATION_VERSION);
            break;
          default:
            break;
        }
      }
    }
  }

  /**
   * Reads an array of swimlane objects and appends each valid swimlane to searchListings.
   */
  private void parseSearchSwimlanes(JsonParser parser, JsonStreamContext holder, List<SearchContentView.SearchSwimlaneDescriptor> searchListings) throws JsonParseException {
    while (true) {
      JsonToken token = parser.nextToken();
      if(token == null || token == JsonToken.NOT_AVAILABLE) {
        throw new JsonParseException("bad JSON", parser.getCurrentLocation());
      }
      // After END_ARRAY the context is the enclosing object. The loop stops only when that
      // object's grandparent is holder, so arrays nested inside a swimlane do not end it.
      if (token == JsonToken.END_ARRAY && parser.getParsingContext().getParent().getParent().equals(holder)) {
        break;
      }
      if(token == JsonToken.START_OBJECT) {
        // The parent of the new object context is the array. After the object's END_OBJECT the
        // parser returns to this context, which lets the inner loop recognise its own end.
        JsonStreamContext holder2 = parser.getParsingContext().getParent();
        parseSearchSwimlane(parser, holder2, searchListings);
      }
    }
  }
  /**
   * Fills one descriptor from the object's fields. Unknown fields are skipped token by token.
   */
  private void parseSearchSwimlane(JsonParser parser, JsonStreamContext holder, List<SearchContentView.SearchSwimlaneDescriptor> searchListings) throws JsonParseException {
    SearchContentView.SearchSwimlaneDescriptor searchSwimlaneDescriptor = new SearchContentView.SearchSwimlaneDescriptor();
    while (true) {
      JsonToken token = parser.nextToken();
      if(token == null || token == JsonToken.NOT_AVAILABLE) {
        throw new JsonParseException("bad JSON", parser.getCurrentLocation());
      }
      if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(holder)) {
        // A swimlane without a resolved search context is discarded, so "source" is effectively
        // required.
        if(searchSwimlaneDescriptor.getSearchContext() != null) {
          searchListings.add(searchSwimlaneDescriptor);
        }
        break;
      }
      if(token == JsonToken.FIELD_NAME) {
        if("source".equals(parser.getCurrentName())) {
          if(parser.nextToken() == JsonToken.VALUE_STRING) {
            // An empty source is ignored instead of being looked up, which leaves the context
            // unset.
            if(TextUtils.isEmpty(parser.getText())) {
              continue;
            }
            String sourceType = parser.getText();
            ClientUiCommon.SearchContextType searchContextType = ClientUiCommon.getSearchContextByString(sourceType);
            searchSwimlaneDescriptor.setSearchContext(searchContextType);
          }
        } else if("displayType".equals(parser.getCurrentName())) {
          if(parser.nextToken() == JsonToken.VALUE_STRING) {
            String displayType = parser.getText();
            ClientUiCommon.DisplayType type = ClientUiCommon.getDisplayTypeByString(displayType);
            searchSwimlaneDescriptor.setDisplayType(type);
          }
        } else if("resolution".equals(parser.getCurrentName())) {
          if(parser.nextToken() == JsonToken.VALUE_STRING) {
            String resolution = parser.getText();
            ClientUiCommon.UiSwimlaneResolutionType uiSwimlaneResolutionType = ClientUiCommon.getSwimlaneResolutionType(resolution);
            searchSwimlaneDescriptor.setUiSwimlaneResolutionType(uiSwimlaneResolutionType);
          }
        } else if("filter".equals(parser.getCurrentName())) {
          if(parser.nextToken() == JsonToken.START_OBJECT) {
            // This only steps onto the first field of the filter object, so "sort" is read only
            // when it is that first field. The outer loop walks through the rest of the filter
            // object.
            parser.nextToken();
            if("sort".equals(parser.getCurrentName()) && parser.nextToken() == JsonToken.VALUE_STRING) {
              String sortBy = parser.getText();
              searchSwimlaneDescriptor.setSortBy(sortBy);
            }
          }
        }
      }
    }
  }

  /**
   * Reads flags of the channel page object into descriptor until the object that closes back into
   * holder.
   */
  private void parseChannelPage(JsonParser parser, JsonStreamContext holder, ChannelPageContentView.ChannelPageDescriptor descriptor) throws JsonParseException {
    while (true) {
      JsonToken token = parser.nextToken();
      if(token == null || token == JsonToken.NOT_AVAILABLE) {
        throw new JsonParseException("bad JSON", parser.getCurrentLocation());
      }
      if(token == JsonToken.END_OBJECT && parser.getParsingContext().equals(holder)) {
        break;
      }
      if(token == JsonToken.FIELD_NAME) {
        if(("collapse").equals(parser.getCurrentName())) {
          // This reads whatever value follows. Jackson's getValueAsBoolean returns false for
          // values it cannot treat as boolean.
          parser.nextToken();
          descriptor.isCollapsed = parser.getValueAsBoolean();
        } else if(("seeAllCount").equals(parser.getCurrentName())) {
          // Non-integer values leave the previous seeAllCount unchanged, and the same applies to
          // noOfDays below.
          if(parser.nextToken() == JsonToken.VALUE_NUMBER_INT) {
            descriptor.seeAllCount = parser.getValueAsInt();
          }
        } else if(("noOfDays").equals(parser.getCurrentName())) {
          JsonToken noOfDaysToken = parser.nextToken();
          if(noOfDaysToken  == JsonToken.VALUE_NUMBER_INT) {
            descriptor.noOfDays = parser.getValueAsInt();
          }
        }
      }
    }
  }

  /**
   * Parses the array of content objects of a main section. Each object is parsed into a draft
   * first and then turned into at most one filter descriptor. When isRemove is set, the objects
   * are still consumed so the stream stays aligned, but nothing is added.
   */
  private void parseMainSectionContents(JsonParser parser, JsonStreamContext holder,
                                        NavigationBarView.IAMainSectionDescriptor mainSection,
                                        List<MainHubContentView.MainSectionContentFilterDescriptor> contentFilters,
                                        boolean isRemove) throws JsonParseException {
    while (true) {
      JsonToken token = parser.nextToken();
      if (token == null || token == JsonToken.NOT_AVAILABLE) {
        throw new JsonParseException("bad JSON", parser.getCurrentLocation());
      }
      if (token == JsonToken.END_ARRAY && parser.getParsingContext().getParent().getParent().equals(holder)) {
        break;
      }
      if (token == JsonToken.START_OBJECT) {
        SectionDraft contentDraft = new SectionDraft();
        // Passing the array context lets parseMainSectionDescriptor stop at the END_OBJECT of this
        // object only.
        JsonStreamContext parserContext = parser.getParsingContext().getParent();
        parseMainSectionDescriptor(parser, parserContext, mainSection, contentDraft);
        if (!isRemove) {
          MainHubContentView.MainSectionContentFilterDescriptor filterDescriptor = null;
          // A non-empty id takes precedence. After it come the classification filters and then the
          // predefined item list, and only the first matching branch is used.
          if (!TextUtils.isEmpty(contentDraft.identifier)) {
            try {
              // A mapping that throws or returns null produces no descriptor, so the entry is
              // silently dropped.
              MainHubContentView.MainSectionContentFilterType contentFilterType = toContentFilterTypeForSection(mainSection, contentDraft.identifier);
              if (contentFilterType != null) {
                filterDescriptor = new MainHubContentView.MainSectionContentFilterDescriptor(contentFilterType);
              }
            } catch (Exception e) {

            }
          } else if (contentDraft.filters != null && contentDraft.filters.size() > 0) {
            // Only the first collected filter is used.
            ClassificationEntry filter = contentDraft.filters.get(0);
            filterDescriptor = new MainHubContentView.ClassificationMainSectionContentFilterDescriptor(filter.value, filter.enabled, contentDraft.isEnabled());
          } else if (contentDraft.classificationList != null && contentDraft.classificationList.items.size() > 0) {
            // Only the first predefined item decides the type. Values other than APPS or GENRE (in
            // any letter case) produce no descriptor.
            if (contentDraft.classificationList.items.get(0).uiDisplayType.equalsIgnoreCase("APPS")) {
              filterDescriptor = new MainHubContentView.ClassificationMainSectionContentFilterDescriptor(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SWIMLANE_APPS));
            } else if (contentDraft.classificationList.items.get(0).uiDisplayType.equalsIgnoreCase("GENRE")) {
              filterDescriptor = new MainHubContentView.ClassificationMainSectionContentFilterDescriptor(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SWIMLANE_MY_GENRE));
            }
          }
          if (filterDescriptor != null) {
            // Swimlane is the fallback when the draft has no recognised display type.
            filterDescriptor.setDisplayType(contentDraft.displayType != null ? contentDraft.displayType : MainHubContentView.MainSectionContentFilterDescriptor.DisplayType.SWIMLANE);
            filterDescriptor.swimlaneResolution = contentDraft.resolutionType;
            filterDescriptor.genreId = contentDraft.title;
            filterDescriptor.source = contentDraft.description;
            filterDescriptor.dictionaryId = contentDraft.label;
            // The draft fields act as carriers, and each one is copied to the descriptor field
            // paired with it here.
            filterDescriptor.localizationTitles = contentDraft.localizationTitles;

            filterDescriptor.isCatchupOnly = contentDraft.recommended;
            filterDescriptor.setClickAction(contentDraft.clickAction);
            filterDescriptor.playIconVisibility = contentDraft.playIconVisibility;
            filterDescriptor.showProgressBar = contentDraft.favorite;
            filterDescriptor.iconPriorityList = contentDraft.tags;

            filterDescriptor.preDefinedItemList = contentDraft.classificationList;
            filterDescriptor.limit = contentDraft.sortOrder;
            filterDescriptor.genre = contentDraft.subtitle;
            filterDescriptor.subGenre = contentDraft.header;
            filterDescriptor.topLevelFilterTag = contentDraft.footer;
            filterDescriptor.recommendationSource = contentDraft.caption;
            filterDescriptor.recommendationLimit = contentDraft.maxItems;
            filterDescriptor.isAdult = contentDraft.hasTrailer;
            filterDescriptor.isErotic = contentDraft.showCaption;
            filterDescriptor.isPersonal = contentDraft.featured;
            filterDescriptor.id = contentDraft.identifier;
            filterDescriptor.radioFilter = contentDraft.sourceId;
            filterDescriptor.isSortOptionHidden = contentDraft.supportsDvr;
            filterDescriptor.duration = contentDraft.order;
            // A rank of -1 means no count was given, so the shared default see-all count is used
            // instead.
            filterDescriptor.seeAllCount = contentDraft.rank == -1 ? SearchBarStyle.defaultSeeAllCount : contentDraft.rank;
            filterDescriptor.recordingState = contentDraft.imageUrl;
            filterDescriptor.recordingContentState = contentDraft.logoUrl;
            filterDescriptor.seriesFilter = contentDraft.linkUrl;
            filterDescriptor.offset = contentDraft.priority;
            filterDescriptor.sortingType = contentDraft.contentFilter;
            filterDescriptor.isBlurBackground = contentDraft.hidden;
            filterDescriptor.blurImage = contentDraft.visible;
            filterDescriptor.hideText = contentDraft.locked;
            contentFilters.add(filterDescriptor);
          }
        }
      }
    }
  }

  /**
   * Reads one content object into contentDraft. It stops at the END_OBJECT that returns the parser
   * to holder, which is the enclosing array.
   */
  private void parseMainSectionDescriptor(JsonParser parser, JsonStreamContext holder,
                                          NavigationBarView.IAMainSectionDescriptor mainSection,
                                          SectionDraft contentDraft) throws JsonParseException {
    while (true) {
      JsonToken token = parser.nextToken();
      if (token == null || token == JsonToken.NOT_AVAILABLE) {
        throw new JsonParseException("bad JSON", parser.getCurrentLocation());
      }
      if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(holder)) {
        break;
      }
      MainHubContentView.MainSectionContentFilterDescriptor.DisplayType displayType =
          MainHubContentView.MainSectionContentFilterDescriptor.DisplayType.SWIMLANE;
      if (token == JsonToken.FIELD_NAME) {
        if (("displayType").equals(parser.getCurrentName())) {
          if (parser.nextToken() == JsonToken.VALUE_STRING) {
            // Only "swimlane" and "heroBanner" are recognised, and other values leave displayType
            // unchanged.
            if (("swimlane").equals(parser.getValueAsString())) {
              contentDraft.displayType = MainHubContentView.MainSectionContentFilterDescriptor.DisplayType.SWIMLANE;
            } else if (("heroBanner").equals(parser.getValueAsString())) {
              contentDraft.displayType = MainHubContentView.MainSectionContentFilterDescriptor.DisplayType.HERO_BANNER;
            }
          }
        } else if (("resolution").equals(parser.getCurrentName())) {
          if (parser.nextToken() == JsonToken.VALUE_STRING) {
            // Ratios other than 16:9 and 2:3 leave resolutionType unchanged.
            if (("16:9").equals(parser.getValueAsString())) {
              contentDraft.resolutionType = ClientUiCommon.UiSwimlaneResolutionType.RESOLUTION_16_9.name();
            } else if ("2:3".equals(parser.getValueAsString())) {
              contentDraft.resolutionType = ClientUiCommon.UiSwimlaneResolutionType.RESOLUTION_2_3.name();
            }
          }
        }
        else if (("showProgressBar").equals(parser.getCurrentName())) {
          // Only a literal true is stored. False or any other value keeps the draft's existing
          // value.
          if (parser.nextToken() == JsonToken.VALUE_TRUE) {
            contentDraft.favorite = parser.getValueAsBoolean();
          }
        }
        else if (("onClick").equals(parser.getCurrentName())) {
          if (parser.nextToken() == JsonToken.VALUE_STRING) {
            if (("play").equals(parser.getValueAsString())) {
              contentDraft.clickAction = MainHubContentView.MainSectionContentFilterDescriptor.ClickAction.PLAY;
            } else {
              contentDraft.clickAction = MainHubContentView.MainSectionContentFilterDescriptor.ClickAction.DEFAULT;
            }
          }
        }
        else if (("playButtonVisibility").equals(parser.getCurrentName())) {
          if (parser.nextToken() == JsonToken.VALUE_STRING) {
            if (("visible").equals(parser.getValueAsString())) {
              contentDraft.playIconVisibility = ClientUiCommon.PlayIconVisibilityType.VISIBLE.name();
            } else if ("invisible".equals(parser.getValueAsString())) {
              contentDraft.playIconVisibility = ClientUiCommon.PlayIconVisibilityType.INVISIBLE.name();
            } else {
              contentDraft.playIconVisibility = ClientUiCommon.PlayIconVisibilityType.DEFAULT.name();
            }
          }
        }
        else if (("isSortOptionHidden").equals(parser.getCurrentName())) {
          parser.nextToken();
          // The value is stored only when it reads as true.
          if (parser.getValueAsBoolean()) {
            contentDraft.supportsDvr = parser.getValueAsBoolean();
          }
        }
        else if (("contents").equals(parser.getCurrentName())) {
          if (parser.nextToken() == JsonToken.START_ARRAY) {
            // The parent of the array context is this object. parseClassifications stops when
            // END_ARRAY brings the parser back to it.
            JsonStreamContext clientParseContext = parser.getParsingContext().getParent();
            parseClassifications(parser, clientParseContext, contentDraft);
          }
        } else if (("collapsable").equals(parser.getCurrentName())) {
          // "collapsable" is accepted only as a string. Jackson treats the text "true" as true and
          // any other text as false.
          if (parser.nextToken() == JsonToken.VALUE_STRING) {
            contentDraft.setEnabled(parser.getValueAsBoolean());
          }
        } else if (("id").equals(parser.getCurrentName())) {
          // Empty ids are ignored, which keeps the id-based branch in parseMainSectionContents
          // from being taken.
          if (parser.nextToken() == JsonToken.VALUE_STRING && !TextUtils.isEmpty(parser.getText())) {
            contentDraft.identifier = parser.getText();//  Value assigned to ID Field.
          }
        } else if (("filter").equals(parser.getCurrentName())) {
          if (parser.nextToken() == JsonToken.START_OBJECT) {
            parseListingOptions(parser, parser.getParsingContext().getParent(), contentDraft);
          }
        } else if (("title").equals(parser.getCurrentName())) {
          if (parser.nextToken() == JsonToken.START_OBJECT) {
            parseLocalizedTitle(parser, contentDraft);
          }
        } else if (("iconPriority").equals(parser.getCurrentName())) {
          if (parser.nextToken() == JsonToken.START_ARRAY) {
            parseStringArray(parser, contentDraft);
          }
        }
        else if(("blurBackground").equals(parser.getCurrentName())) {
          // Only a literal true turns this on, and the same applies to hideGenreText below.
          if(parser.nextToken() == JsonToken.VALUE_TRUE) {
            contentDraft.hidden = true;
          }
        }
        else if(("blurEffectType").equals(parser.getCurrentName())) {
          String blurEffectType = parser.nextTextValue();
          // Only the exact string "none" clears the flag.
          if(blurEffectType.equals("none")) {
            contentDraft.visible = false;
          }
        }
        else if(("hideGenreText").equals(parser.getCurrentName())) {
          if(parser.nextToken() == JsonToken.VALUE_TRUE) {
            contentDraft.locked = true;
          }
        }
      }
    }
  }

  /**
   * Collects classification data from an array of objects into a single entry. At most one entry
   * is added per array, so later objects overwrite the value and flag of earlier ones.
   */
  private void parseClassifications(JsonParser parser, JsonStreamContext holder, SectionDraft contentDraft) throws JsonParseException {
    ClassificationEntry filterEntry = null;
    while (true) {
      JsonToken token = parser.nextToken();
      if (token == null || token == JsonToken.NOT_AVAILABLE) {
        throw new JsonParseException("bad JSON", parser.getCurrentLocation());
      }
      if (token == JsonToken.END_ARRAY && parser.getParsingContext().equals(holder)) {
        if (filterEntry != null) {
          contentDraft.filters.add(filterEntry);
        }
        break;
      }
      if (token == JsonToken.START_OBJECT) {
        // Only the first field of each object is examined here. Later fields come back as plain
        // FIELD_NAME tokens, and this loop does not handle those.
        if (parser.nextToken() != JsonToken.FIELD_NAME) {
          continue;
        }

        if (("classification").equals(parser.getCurrentName())) {
          if (parser.nextToken() == JsonToken.VALUE_STRING) {
            if (filterEntry == null) {
              filterEntry = new ClassificationEntry();
            }
            filterEntry.value = parser.getValueAsString();
          }
        } else if ((parser.getCurrentName().toUpperCase()).equals("EXPAND")) {
          if (filterEntry == null) {
            filterEntry = new ClassificationEntry();
          }
          if (parser.nextToken() == JsonToken.VALUE_TRUE) {
            filterEntry.enabled = parser.getValueAsBoolean();
          }
        } else if (("predefinedItems").equals(parser.getCurrentName())) {
          // The object context is passed so that parsePredefinedItems ends at this array's
          // END_ARRAY.
          if (parser.nextToken() == JsonToken.START_ARRAY) {
            JsonStreamContext clientParseContext = parser.getParsingContext().getParent();
            parsePredefinedItems(parser, clientParseContext, contentDraft);
          }
        }
      }
    }
  }

  /**
   * Walks an array of predefined item objects and hands each one to parseClassificationItem. It
   * stops at the END_ARRAY that returns the parser to holder.
   */
  private void parsePredefinedItems(JsonParser parser, JsonStreamContext holder, SectionDraft contentDraft) throws JsonParseException {
    while (true) {
      JsonToken token = parser.nextToken();
      if (token == null || token == JsonToken.NOT_AVAILABLE) {
        throw new JsonParseException("bad JSON", parser.getCurrentLocation());
      }
      if (token == JsonToken.END_ARRAY && parser.getParsingContext().equals(holder)) {
        break;
      }
      if (token == JsonToken.START_OBJECT) {
        JsonStreamContext clientParseContext = parser.getParsingContext().getParent();
        parseClassificationItem(parser, clientParseContext, contentDraft);
      }
    }
  }
}
