package com.cisco.veop.sf_ui.config_parser;

import android.graphics.Color;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.screens.SettingsContentView;
import com.cisco.veop.sf_ui.config_parser.ClientUiConfiguration.UiConfigHolder;
import com.cisco.veop.sf_ui.ui_configuration.GradientBackground;
import com.cisco.veop.sf_ui.ui_configuration.TextColorSet;
import com.cisco.veop.sf_ui.ui_configuration.UiConfiguration.ConfigurationEntry;
import com.cisco.veop.sf_ui.ui_configuration.UiConfigurationParser;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ClientUiConfigurationParser extends UiConfigurationParser {

	protected void parseModeConfig(final JsonParser parser, final JsonStreamContext parentCtx,
			final ConfigurationEntry configEntry, final String modeId) throws IOException {
		final UiConfigHolder uiConfigHolder = (UiConfigHolder)configEntry;
		// Picks the menu list the "menuConfiguration" field fills for this mode: KIDS and GUEST
		// have their own lists, and any other mode id falls back to the default list.
		final List<SettingsContentView.SettingsMenuItemDescriptor> menuDescriptors =
			modeId.equals(String.valueOf(ClientUiCommon.Modes.KIDS)) ? uiConfigHolder.kidsMenuItems :
			modeId.equals(String.valueOf(ClientUiCommon.Modes.GUEST)) ? uiConfigHolder.guestMenuItems : uiConfigHolder.defaultMenuItems;

		// Token loop shared by every section parser here: a null or NOT_AVAILABLE token means the
		// input ended early and is a parse error, END_OBJECT in the parent context closes this
		// section, and only FIELD_NAME tokens one level below parentCtx are handled, so nested
		// content is skipped.
		while (true) {
			final JsonToken token = parser.nextToken();

			if (token == null || token == JsonToken.NOT_AVAILABLE) {
				throw new JsonParseException("bad JSON", parser.getCurrentLocation());
			} else if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(parentCtx)) {
				configEntry.parsed = true; // mode config parsing finish
				break;
			} else if (parser.getParsingContext().getParent().equals(parentCtx) && token == JsonToken.FIELD_NAME) {
				final String fieldName = parser.getCurrentName();

				if ("global".equals(fieldName)) {
					// Most branches first step onto the value's START token, so the parser's
					// context becomes the value and its parent is this object; the helper called
					// next depends on that order.
					parser.nextToken();
					// "global" recurses with the same entry and mode, so its fields are written
					// into the same holder as top-level fields; whichever comes later in the input
					// wins.
					parseModeConfig(parser, parser.getParsingContext().getParent(), configEntry, modeId);
				} else if ("onFrame".equals(fieldName)) {
					parser.nextToken();
					parseFrameStyle(parser, parser.getParsingContext().getParent(),
							uiConfigHolder.frameTextColors, uiConfigHolder.frameBackground, uiConfigHolder.frameBorder,
							uiConfigHolder.frameFont, uiConfigHolder.frameLayout);
				} else if ("onDropDown".equals(fieldName)) {
					parser.nextToken();
					parseDropDown(parser, parser.getParsingContext().getParent(), configEntry);
				} else if ("onStatusBar".equals(fieldName)) {
					parser.nextToken();
					parseItemStyle(parser, parser.getParsingContext().getParent(),
							uiConfigHolder.statusBarTextColors, null, uiConfigHolder.itemStyle);
				} else if ("onZapList".equals(fieldName)) {
					parser.nextToken();
					parseZapList(parser, parser.getParsingContext().getParent(), configEntry);
				} else if ("heroBanner".equals(fieldName)) {
					parser.nextToken();
					parseHeroBanner(parser, parser.getParsingContext().getParent(), uiConfigHolder, uiConfigHolder.heroBannerStyle);
				} else if ("showHeroBannerIndicator".equals(fieldName)) {
					// Reads the value in one step, so no separate nextToken is needed before it.
					uiConfigHolder.showHeroBannerIndicator = parser.nextBooleanValue();
				} else if ("onBottomBar".equals(fieldName)) {
					parser.nextToken();
					parseItemStyle(parser, parser.getParsingContext().getParent(), uiConfigHolder.bottomBarTextColors, null, uiConfigHolder.bottomBarStyle);
				} else if ("onTopBarMenu".equals(fieldName)) {
					parser.nextToken();
					parseItemStyle(parser, parser.getParsingContext().getParent(), uiConfigHolder.topBarMenuTextColors, null, uiConfigHolder.topBarMenuStyle);
				} else if ("onPopup".equals(fieldName)) {
					parser.nextToken();
					parsePopupStyle(parser, parser.getParsingContext().getParent(),
							uiConfigHolder.popupTextColors, uiConfigHolder.popupBackground, uiConfigHolder);
				} else if ("eventTime".equals(fieldName)) {
					parser.nextToken();
					parseTextStyle(parser, parser.getParsingContext().getParent(),
							uiConfigHolder.eventTimeTextColors, uiConfigHolder.textBackground,
							null, uiConfigHolder.textFont, configEntry, null, uiConfigHolder.textLayout);
				} else if ("showLiveNow".equals(fieldName)) {
					// Called while still on the field name; parseShowLiveNow is given the
					// FIELD_NAME context, so it is expected to read the value itself.
					parseShowLiveNow(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				} else if ("onVideo".equals(fieldName)) {
					parser.nextToken();
					parseTextStyle(parser, parser.getParsingContext().getParent(),
							uiConfigHolder.videoTextColors, uiConfigHolder.textBackground,
							null, uiConfigHolder.textFont, configEntry, null, uiConfigHolder.textLayout);
				} else if ("logo".equals(fieldName)) {
					// A value that is not an object is skipped and the logo settings stay as they
					// were.
					if (parser.nextToken() == JsonToken.START_OBJECT) {
						parseLogo(parser, parser.getParsingContext().getParent(), uiConfigHolder.logo);
					}
				}else if ("onSearch".equals(fieldName)) {
					parser.nextToken();
					parseSearch(parser, parser.getParsingContext().getParent(), configEntry);
				}else if ("logoend".equals(fieldName)) {
					if (parser.nextToken() == JsonToken.START_OBJECT) {
						parseLogo(parser, parser.getParsingContext().getParent(), uiConfigHolder.logoEnd);
					}
				} else if ("statusbarPosition".equals(fieldName)) {
					if (parser.nextToken() == JsonToken.START_OBJECT) {
						parseStatusBarPosition(parser, parser.getParsingContext().getParent(), uiConfigHolder);
					}
				} else if ("onStatusBarFoucsBackground".equals(fieldName)) {
					if (parser.nextToken() == JsonToken.START_OBJECT) {
						parseStatusBarFocusBackground(parser, parser.getParsingContext().getParent(), uiConfigHolder);
					}
				} else if ("font_config".equals(fieldName)) {
					parser.nextToken();
					parseFontConfig(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				} else if ("progressBarMargins".equals(fieldName)) {
					parser.nextToken();
					parseProgressBarMargins(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				} else if ("menuConfiguration".equals(fieldName)) {
					parser.nextToken();
					// Items are added to the list chosen for this mode at the top of the method.
					parseMenuConfiguration(parser, parser.getParsingContext().getParent(), configEntry, menuDescriptors);
				} else if ("popupMenu".equals(fieldName)) {
					parser.nextToken();
					parsePopupMenu(parser, parser.getParsingContext().getParent(), uiConfigHolder.popupMenu);
				} else if ("navigationLine".equals(fieldName)) {
					parser.nextToken();
					parseNavigationLine(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				} else if ("buttonIcon".equals(fieldName)) {
					parser.nextToken();
					parseButtonIcon(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				} else if ("defaultPoster".equals(fieldName)) {
					parser.nextToken();
					parseItemStyle(parser, parser.getParsingContext().getParent(),
							uiConfigHolder.defaultPosterTextColors, null, uiConfigHolder.defaultPosterStyle);
				} else if ("textCase".equals(fieldName)) {
					parser.nextToken();
					parseTextCase(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				} else if ("actionItemsConfiguration".equals(fieldName)) {
					parser.nextToken();
					parseActionItemsConfiguration(parser, parser.getParsingContext().getParent(), configEntry);
				} else if ("content".equals(fieldName)) {
					if (parser.nextToken() == JsonToken.START_ARRAY) {
						parseContent(parser, parser.getParsingContext().getParent(), uiConfigHolder);
					}
				} else if ("gestures".equals(fieldName)) {
					parser.nextToken();
					parseGestures(parser, parser.getParsingContext().getParent(), uiConfigHolder.gestures);
				}else if ("hamburgerMenu".equals(fieldName)) {
					parser.nextToken();
					// "hamburgerMenu" uses the same field set as the mode root, so its fields land
					// in the same holder fields.
					parseModeConfig(parser, parser.getParsingContext().getParent(), configEntry, modeId);
				}else if("hamburgerBG".equals(fieldName)) {
					parser.nextToken();
					parseItemStyle(parser, parser.getParsingContext().getParent(), null, null, uiConfigHolder.hamburgerBackground);
				}else if ("onHamburgerLogo".equals(fieldName)) {
					parser.nextToken();
					parseLogo(parser, parser.getParsingContext().getParent(), uiConfigHolder.hamburgerLogo);
				}else if ("onHamburgerLogoBG".equals(fieldName)) {
					parser.nextToken();
					parseItemStyle(parser, parser.getParsingContext().getParent(), null, null, uiConfigHolder.hamburgerLogoBackground);
				}else if ("onHamburgerSettingsHeaderBG".equals(fieldName)) {
					parser.nextToken();
					parseItemStyle(parser, parser.getParsingContext().getParent(), uiConfigHolder.hamburgerSettingsHeaderTextColors, null, uiConfigHolder.hamburgerSettingsHeaderBackground);
				} else if ("onHamburgerItem".equals(fieldName)) {
					parser.nextToken();
					parseItemStyle(parser, parser.getParsingContext().getParent(),
							uiConfigHolder.hamburgerItemTextColors, null, uiConfigHolder.hamburgerItemStyle);
				}else if ("onHamburgerSelectedItem".equals(fieldName)) {
					parser.nextToken();
					parseItemStyle(parser, parser.getParsingContext().getParent(), null, null, uiConfigHolder.hamburgerSelectedItemStyle);
				}else if ("onHamburgerSelectedItemStrip".equals(fieldName)) {
					parser.nextToken();
					parseItemStyle(parser, parser.getParsingContext().getParent(), null, null, uiConfigHolder.hamburgerSelectedItemStripStyle);
				}else if ("swimlanes".equals(fieldName)) {
					parser.nextToken();
					parseSwimlanes(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				}else if ("channelPageConfig".equals(fieldName)) {
					parser.nextToken();
					parseChannelPageConfig(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				}else if ("guideConfiguration".equals(fieldName)) {
					parser.nextToken();
					parseGuideConfiguration(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				}else if("hamburgerHighlighter".equals(fieldName)) {
					// Like "showLiveNow", these two helpers start on the FIELD_NAME and read their
					// own value tokens.
					parseHamburgerHighlighter(parser, parser.getParsingContext().getParent(), configEntry);
				}
				else if ("hamburgerDividerOffset".equals(fieldName)){
					parseHamburgerDividerOffset(parser, parser.getParsingContext().getParent(), configEntry);
				}
				else if (fieldName.equals("divider")) {
					// Reads the color string in one step; no extra nextToken is needed here.
					uiConfigHolder.dividerColor = parseColorValue(parser.nextTextValue());
				}
				else if (fieldName.equals("settings")) {
					parser.nextToken();
					parseSettings(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				}
				else if ("actionMenuButtons".equals(fieldName)) {

					parser.nextToken();
					parseActionMenuButtons(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				} else if ("actionButtons".equals(fieldName)) {
					if (parser.nextToken() == JsonToken.START_ARRAY) {
						parseActionButtons(parser, parser.getParsingContext().getParent(), uiConfigHolder);
					}
				} else if ("onActionMenu".equals(fieldName)) {
					parser.nextToken();
					parseOnActionMenu(parser, parser.getParsingContext().getParent(), configEntry);
				}  else if ("menu".equals(fieldName)) {
					parser.nextToken();
					// All four menu levels are cleared before parsing, so a second "menu" field
					// replaces the earlier menus instead of adding to them. Only the primary menu
					// is passed to parseMenu; the others are reached through the holder.
					uiConfigHolder.primaryMenu.reset();
					uiConfigHolder.secondaryMenu.reset();
					uiConfigHolder.tertiaryMenu.reset();
					uiConfigHolder.quaternaryMenu.reset();
					parseMenu(parser, parser.getParsingContext().getParent(), uiConfigHolder.primaryMenu,uiConfigHolder);
				} else if ("onChannelPage".equals(fieldName)) {
					parser.nextToken();
					parseOnChannelPage(parser, parser.getParsingContext().getParent(), configEntry);
				}else if ("inbox".equals(fieldName)) {
					parser.nextToken();
					parseInbox(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				} else if ("actionMenu".equals(fieldName)) {
					parser.nextToken();
					parseActionMenu(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				} else if ("player".equals(fieldName)) {
					parser.nextToken();
					parsePlayer(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				} else if ("channelLogo".equals(fieldName)) {
					if (parser.nextToken() == JsonToken.START_OBJECT) {
						// The argument order here differs from the other helpers: the entry comes
						// before the parent context.
						parseChannelLogo(parser, configEntry, parser.getParsingContext().getParent());
					}
				}
			}
		}

	}
	
	/**
	 * Fills the popup color set and background; either one may be null, and its fields are then
	 * skipped. The background value is still stepped onto, but for a nested object only the outer
	 * loop's depth check keeps it from being taken as popup fields.
	 */
	private void parsePopupStyle(final JsonParser parser, final JsonStreamContext parentCtx,
			TextColorSet menuItem, GradientBackground background,UiConfigHolder uiConfigHolder) throws IOException {
		while (true) {
			final JsonToken token = parser.nextToken();

			if (token == null || token == JsonToken.NOT_AVAILABLE) {
				throw new JsonParseException("bad JSON", parser.getCurrentLocation());
			}
			else if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(parentCtx)) {
				break;
			}
			else if (parser.getParsingContext().getParent().equals(parentCtx) && token == JsonToken.FIELD_NAME) {
				final String fieldName = parser.getCurrentName();

				if ("unfocusColor".equals(fieldName)) {
					if(menuItem!=null)
					menuItem.setUnfocusColor(parseColorValue(parser.nextTextValue()));
				} else if ("focusColor".equals(fieldName)) {
					if(menuItem!=null)
					menuItem.setFocusColor(parseColorValue(parser.nextTextValue()));
				} else if ("pressColor".equals(fieldName)) {
					if(menuItem!=null)
					menuItem.setPressColor(parseColorValue(parser.nextTextValue()));
				} else if ("background".equals(fieldName)) {
					parser.nextToken();
					if(background!=null)
					parseBackground(parser, parser.getParsingContext().getParent(), background, null);
				}else if("cornerRadius".equals(parser.getCurrentName())){
					// The corner radius is a point value with a default of 2 and is converted to
					// pixels before it is stored.
					uiConfigHolder.cornerRadius=ClientUiCommon.convertPointToPx(parser.nextIntValue(2));
				}
			}
		}
	}

	
	/**
	 * "backgroundGradient" accepts either an array of color strings or a single color;
	 * "titleForegroundColor" is read with Color.parseColor, which throws IllegalArgumentException
	 * on a color it cannot parse.
	 */
	private void parseActionMenu(final JsonParser parser, final JsonStreamContext parentCtx,
			final UiConfigHolder uiConfigHolder) throws IOException {
		while (true) {
			final JsonToken token = parser.nextToken();
			final String fieldName;

			if (token == null || token == JsonToken.NOT_AVAILABLE) {
				throw new JsonParseException("bad JSON", parser.getCurrentLocation());
			}
			else if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(parentCtx)) {
				break;
			}
			else if (parser.getParsingContext().getParent().equals(parentCtx) && token == JsonToken.FIELD_NAME) {
				fieldName = parser.getCurrentName();

				if ("backgroundGradient".equals(parser.getCurrentName())) {
					if (parser.nextToken() == JsonToken.START_ARRAY) {
						final List<Integer> gradientColorsList = new ArrayList<Integer>();
						while (true) {

							final JsonToken arrayToken = parser.nextToken();
							if (arrayToken == null || arrayToken == JsonToken.NOT_AVAILABLE) {
								throw new JsonParseException("bad JSON", parser.getCurrentLocation());
							} else if (arrayToken == JsonToken.END_ARRAY) {
								// An empty array leaves the previous gradient unchanged rather
								// than setting an empty one.
								if (gradientColorsList.size() > 0) {
									uiConfigHolder.actionMenuGradientColors = new int[gradientColorsList.size()];
									for ( int j = 0; j < uiConfigHolder.actionMenuGradientColors.length; j++) {
										uiConfigHolder.actionMenuGradientColors[j] = gradientColorsList.get(j);
									}
								}
								break;
							}
							// Only string entries become colors; numbers or other values in the
							// array are ignored.
							if (arrayToken == JsonToken.VALUE_STRING) {
								gradientColorsList.add(parseColorValue(parser.getValueAsString()));
							}
						}
					} else {
						// a single color is expanded into a fade-in gradient
						int startColor = Color.parseColor(parser.getValueAsString());
						// Six stops with alpha 0, 51, 127, 204, 255 and 255 over the same RGB. For
						// example, #FF8800 gives transparent black, then (51,255,136,0) up to
						// fully opaque orange twice, so the last part of the gradient is solid.
						uiConfigHolder.actionMenuGradientColors = new int[] {
								Color.argb(0, 0, 0, 0),
								Color.argb(51, Color.red(startColor), Color.green(startColor), Color.blue(startColor)),
								Color.argb(127, Color.red(startColor), Color.green(startColor), Color.blue(startColor)),
								Color.argb(204, Color.red(startColor), Color.green(startColor), Color.blue(startColor)),
								Color.argb(255, Color.red(startColor), Color.green(startColor), Color.blue(startColor)),
								Color.argb(255, Color.red(startColor), Color.green(startColor), Color.blue(startColor)) };
					}
				} else if ("titleForegroundColor".equals(parser.getCurrentName())) {
					uiConfigHolder.actionMenuTitleColor = Color.parseColor(parser.nextTextValue());
				}
			}
		}
	}

	
	/**
	 * Handles one token per call and recurses after "headerview" and "menu" to read the next
	 * field, so nesting depth grows with the number of fields. "submenu" does not recurse, so any
	 * field after it goes back to the caller's loop, and other unknown field names end this parse
	 * at once.
	 */
	private void parseSettings(final JsonParser parser, final JsonStreamContext parentCtx,
			final UiConfigHolder uiConfigHolder) throws IOException {
		final JsonToken token = parser.nextToken();

		if (token == null || token == JsonToken.NOT_AVAILABLE) {
			throw new JsonParseException("bad JSON", parser.getCurrentLocation());
		} else if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(parentCtx)) {
			return;
		} else if (parser.getParsingContext().getParent().equals(parentCtx) && token == JsonToken.FIELD_NAME) {
			final String fieldName = parser.getCurrentName();

			if (fieldName.equals("headerview")) {
				parser.nextToken();
				parseSettingsHeader(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				// Called after the child section's closing END_OBJECT, so the parser's context is
				// the settings object again and getParent gives the same parentCtx for the next
				// step.
				parseSettings(parser, parser.getParsingContext().getParent(), uiConfigHolder);
			} else if (fieldName.equals("menu")) {
				parser.nextToken();
				parseSettingsMenu(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				parseSettings(parser, parser.getParsingContext().getParent(), uiConfigHolder);
			} else if (fieldName.equals("submenu")) {
				parser.nextToken();
				parseSettingsSubmenu(parser, parser.getParsingContext().getParent(), uiConfigHolder);
			}
		}
	}

	
	private void parseSettingsSubmenu(final JsonParser parser, final JsonStreamContext parentCtx,
			final UiConfigHolder uiConfigHolder) throws IOException {
		while (true) {
			final JsonToken token = parser.nextToken();
			final String fieldName;

			if (token == null || token == JsonToken.NOT_AVAILABLE) {
				throw new JsonParseException("bad JSON", parser.getCurrentLocation());
			}
			else if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(parentCtx)) {
				break;
			}
			else if (parser.getParsingContext().getParent().equals(parentCtx) && token == JsonToken.FIELD_NAME) {

				fieldName = parser.getCurrentName();
				if (fieldName.equals("parentalLockCircleBackgroundColor")) {
					uiConfigHolder.parentalLockCircleBackgroundColor = parseColorValue(parser.nextTextValue());
				}
				else if (fieldName.equals("button")) {
					parser.nextToken();
					parseButtonIcon(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				}
				else if (fieldName.equals("background")) {
					parser.nextToken();
					parseBackground(parser, parser.getParsingContext().getParent(), uiConfigHolder.settingsSubmenuBackground, null);
				}
				else if (fieldName.equals("languageSelectionItem")) {
					if (parser.nextToken() == JsonToken.START_OBJECT) {
						// The text colors come from a static field on UiConfigHolder, not from
						// this holder, so every holder shares them.
						parseItemStyle(parser, parser.getParsingContext().getParent(), UiConfigHolder.languageSelectionItemTextColors, null,
								uiConfigHolder.itemStyle);
					}
				}

			}
		}
	}

	
	private void parseSettingsMenu(final JsonParser parser, final JsonStreamContext parentCtx,
			final UiConfigHolder uiConfigHolder) throws IOException {
		while (true) {
			final JsonToken token = parser.nextToken();
			final String fieldName;

			if (token == null || token == JsonToken.NOT_AVAILABLE) {
				throw new JsonParseException("bad JSON", parser.getCurrentLocation());
			}
			else if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(parentCtx)) {
				break;
			}
			else if (parser.getParsingContext().getParent().equals(parentCtx) && token == JsonToken.FIELD_NAME) {

				fieldName = parser.getCurrentName();
				if (fieldName.equals("focus")) {
					parser.nextToken();
					// Focus is given as the second background target, so parseBackground writes it
					// to that slot instead of a GradientBackground.
					parseBackground(parser, parser.getParsingContext().getParent(), null, uiConfigHolder.settingsMenuFocusBackground);
				}
				else if (fieldName.equals("verticalBorderColor")) {
					uiConfigHolder.settingsMenuVerticalBorderColor = parseColorValue(parser.nextTextValue());
				}
				else if (fieldName.equals("menuItem")) {
					if (parser.nextToken() == JsonToken.START_OBJECT) {
						parseItemStyle(parser, parser.getParsingContext().getParent(), uiConfigHolder.settingsMenuItemTextColors, null, uiConfigHolder.itemStyle);
					}
				}
				else if (fieldName.equals("backgroundColor")) {
					uiConfigHolder.settingsMenuBackgroundColor = parseColorValue(parser.nextTextValue());
				}

			}
		}
	}

	
	private void parseSettingsHeader(final JsonParser parser, final JsonStreamContext parentCtx,
			final UiConfigHolder uiConfigHolder) throws IOException {
		while (true) {
			final JsonToken token = parser.nextToken();
			final String fieldName;

			if (token == null || token == JsonToken.NOT_AVAILABLE) {
				throw new JsonParseException("bad JSON", parser.getCurrentLocation());
			}
			else if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(parentCtx)) {
				break;
			}
			else if (parser.getParsingContext().getParent().equals(parentCtx) && token == JsonToken.FIELD_NAME) {

				fieldName = parser.getCurrentName();
				if (fieldName.equals("backgroundColor")) {
					uiConfigHolder.settingsHeaderBackgroundColor = parseColorValue(parser.nextTextValue());
				}
				else if (fieldName.equals("borderColor")) {
					uiConfigHolder.settingsHeaderBorderColor = parseColorValue(parser.nextTextValue());
				}
				else if (fieldName.equals("titleColor")) {
					uiConfigHolder.settingsHeaderTitleColor = parseColorValue(parser.nextTextValue());
				}
				else if (fieldName.equals("backTitleColor")) {
					// ignored
				}
				else if (fieldName.equals("menuTitleColor")) {
					uiConfigHolder.settingsMenuTitleColor = parseColorValue(parser.nextTextValue());
				}
				else if (fieldName.equals("menuVerticalBorderColor")) {
					uiConfigHolder.settingsHeaderMenuVerticalBorderColor = parseColorValue(parser.nextTextValue());
				}
				else if (fieldName.equals("background")) {
					parser.nextToken();
					parseBackground(parser, parser.getParsingContext().getParent(), uiConfigHolder.settingsHeaderBackground, null);
				}
			}
		}
	}
	
	/**
	 * Reads one field at a time and recurses after each known section, like parseSettings. An
	 * unknown field name returns without reading further, and any Throwable, checked IOException
	 * included, is passed on unchanged through rethrowUnchecked, because this method declares no
	 * throws clause.
	 */
	private void parseZapList(final JsonParser parser, final JsonStreamContext parentCtx,
			final ConfigurationEntry configEntry) {
		try {
			final UiConfigHolder uiConfigHolder = (UiConfigHolder)configEntry;
			JsonToken t = parser.nextToken();
			if (t == null || t == JsonToken.NOT_AVAILABLE) {
				throw new JsonParseException("bad JSON", parser.getCurrentLocation());
			}
			if (t == JsonToken.END_OBJECT && parser.getParsingContext().equals(parentCtx)) {

                return;
            }
			else if (parser.getParsingContext().getParent().equals(parentCtx) && t == JsonToken.FIELD_NAME) {
				String fieldName = parser.getCurrentName();
				if ("container".equals(fieldName)) {
					parser.nextToken();
					parseItemStyle(parser, parser.getParsingContext().getParent(), null, null, uiConfigHolder.zapListContainerStyle);
					// Called after the section has closed, so the context's parent is again
					// parentCtx and the recursion goes on at the same level.
					parseZapList(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				} else if("logo".equals(fieldName)){
					parser.nextToken();
					parseItemStyle(parser, parser.getParsingContext().getParent(), null, null, uiConfigHolder.zapListLogoStyle);
					parseZapList(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				}
				else if ("itemExpanded".equals(fieldName)) {
					parser.nextToken();
					parseItemStyle(parser, parser.getParsingContext().getParent(), null, null, uiConfigHolder.zapListItemExpandedStyle);
					parseZapList(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				}
				else if ("itemCollapsed".equals(fieldName)) {
					parser.nextToken();
					parseItemStyle(parser, parser.getParsingContext().getParent(), null, null, uiConfigHolder.zapListItemCollapsedStyle);
					parseZapList(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				}
				else if ("zapListProgressBar".equals(fieldName)) {
					parser.nextToken();
					parseProgressBar(parser, parser.getParsingContext().getParent(), uiConfigHolder.zapListProgressBar);
					parseZapList(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				}
				else if ("headerview".equals(fieldName)) {
					parser.nextToken();
					parseZapListHeaderView(parser, parser.getParsingContext().getParent(), configEntry);
					parseZapList(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				}
			}
		} catch (final Throwable e) {
			// parser errors are passed on to the caller unchanged
			throw rethrowUnchecked(e);
		}
	}

    /**
     * Holds one classification value and its enabled flag; it starts as an empty string and false.
     */
    private class ClassificationEntry {
		public String value;
		public boolean enabled;
		
		public ClassificationEntry() {
			value = "";
			enabled = false;
		}
	}

}
