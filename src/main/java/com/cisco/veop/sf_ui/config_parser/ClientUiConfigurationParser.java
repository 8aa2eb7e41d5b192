/*
 * Reads the client UI configuration JSON token by token with a Jackson JsonParser. Results go into
 * the UiConfigHolder passed in as a ConfigurationEntry, and into static tables of ClientUiMapping,
 * ClientUiCommon, UiConfigHolder and SearchBarStyle. Overridden base-parser hooks hand each
 * section to a tree of private readers. Most readers are called with the parser on a value's start
 * token, together with the parent of that value's context. They loop until an end token returns
 * the context to that parent, and dispatch only direct field names. Each reader must stop on its
 * own end token so that callers sharing the parser stay in step.
 */
package com.cisco.veop.sf_ui.config_parser;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.sf_sdk.dm.root_detect.ExcludedModel;
import com.cisco.veop.sf_sdk.dm.root_detect.Malwares;
import com.cisco.veop.sf_sdk.dm.root_detect.VersionRange;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_ui.config_parser.ClientUiConfiguration.UiConfigHolder;
import com.cisco.veop.sf_ui.ui_configuration.UiConfigurationParser;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import android.graphics.Color;
import com.cisco.veop.client.screens.SettingsContentView;
import com.cisco.veop.sf_ui.ui_configuration.GradientBackground;
import com.cisco.veop.sf_ui.ui_configuration.TextColorSet;
import com.cisco.veop.sf_ui.ui_configuration.UiConfiguration.ConfigurationEntry;
import com.cisco.veop.sf_ui.ui_configuration.ColorStyle;
import android.text.TextUtils;
import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.screens.MainHubContentView;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.sf_sdk.util.LocaleManager;
import java.util.Map;
import com.cisco.veop.client.screens.ActionMenuContentView;
import com.cisco.veop.sf_sdk.dm.DmImage;
import com.cisco.veop.sf_ui.ui_configuration.ButtonColors;
import com.cisco.veop.sf_ui.ui_configuration.ButtonStyle;
import com.cisco.veop.sf_ui.ui_configuration.ProgressBarColors;
import com.cisco.veop.sf_ui.ui_configuration.TextCase;
import com.cisco.veop.client.screens.ChannelPageContentView;
import java.util.Calendar;
import java.util.HashMap;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.screens.SearchContentView;
import com.cisco.veop.sf_ui.config_parser.ClientUiConfiguration.SearchBarStyle;
import il.co.stingtv.R;
import com.cisco.veop.sf_sdk.appserver.api.ImageParser;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import static com.cisco.veop.client.screens.MainHubContentView.MainSectionContentFilterType.*;
import com.cisco.veop.client.ClientUiCommon.UiZappingDirectionType;
import com.cisco.veop.client.screens.ActionMenuContentView.ActionType;
import com.cisco.veop.client.screens.MainHubContentView.MainSectionContentFilterDescriptor;
import com.cisco.veop.client.screens.MainHubContentView.MainSectionContentFilterType;
import com.cisco.veop.client.widgets.NavigationBarView.MainSectionType;
import com.cisco.veop.sf_ui.ui_configuration.BackgroundConfig;
import com.cisco.veop.sf_ui.ui_configuration.BorderStyle;
import com.cisco.veop.sf_ui.ui_configuration.UiMenuBoxModel;
import android.preference.PreferenceManager;
import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmStoreClassificationList;
import com.cisco.veop.sf_ui.ui_configuration.DeviceGroup;
import java.util.Locale;

/**
 * Besides the two flags below, every reader writes into the holder passed to it or into static
 * fields of other classes. Values from earlier parses therefore stay in those static tables unless
 * a reader clears them.
 */
public class ClientUiConfigurationParser extends UiConfigurationParser {
	
	private static final String TAG = "ClientUiConfigurationParser";

	/**
	 * Read by parseMainMenu before each field. While it is true, the settingsMenuItems branch
	 * there does not advance the parser, and the array's tokens are passed over by the
	 * parent-context test.
	 */
	private boolean settingsMenuDisabled = false;
	/**
	 * Set to true by parseSettingsMenuArray when a hubSettings items array closes with at least
	 * one descriptor in the list. Nothing here sets it back to false.
	 */
	private boolean settingsItemsFound = false;
	
	/**
	 * The field name the base parser passes in becomes the mode id. parseModeConfig compares it
	 * with the kids and guest mode names to pick which settings menu list to fill.
	 */
	@Override
	protected void parseStringField(final JsonParser jsonParser, final JsonStreamContext enclosingObjectContext,
			final ConfigurationEntry entry, final String currentFieldName) throws IOException {
		// Customize JSON file string field handling, if necessary here.
		parseModeConfig(jsonParser, enclosingObjectContext, entry, currentFieldName);
	}

    /**
     * In horizontal UI orientation the method returns at once without reading a token.
     */
    @Override
    protected void parseStringFieldUnlessHorizontal(JsonParser jsonParser, JsonStreamContext enclosingObjectContext,
            ConfigurationEntry entry, String currentFieldName) throws IOException {
        if(!ClientUiCommon.getIsUiOrientationHorizontal()) {
            parseModeConfig(jsonParser, enclosingObjectContext, entry, currentFieldName);
        }
    }

	/**
	 * The current field name is handed on as the section id. parseModeSections uses it to choose
	 * the kids, guest or default section lists and filter maps.
	 */
	@Override
	protected void parseDefaultField(final JsonParser jsonParser, final JsonStreamContext enclosingObjectContext,
			final ConfigurationEntry entry, final String currentFieldName) throws IOException {
		parseModeSections(jsonParser, enclosingObjectContext, entry, currentFieldName);
	}
	
	/**
	 * Sections reached through the base parser's section hook go to parseDisplaySettings, which
	 * reads global feature flags and device and channel lists.
	 */
	@Override
	protected void parseSection(final JsonParser jsonParser, final JsonStreamContext enclosingObjectContext,
			final ConfigurationEntry entry) throws IOException {
		parseDisplaySettings(jsonParser, enclosingObjectContext, entry);
	}

    /**
     * Same orientation gate as the string-field variant: nothing is read in horizontal
     * orientation, otherwise the field is parsed as a mode section.
     */
    @Override
    protected void parseDefaultFieldUnlessHorizontal(JsonParser jsonParser, JsonStreamContext enclosingObjectContext,
            ConfigurationEntry entry, String currentFieldName) throws IOException {
        if(!ClientUiCommon.getIsUiOrientationHorizontal()) {
            parseModeSections(jsonParser, enclosingObjectContext, entry, currentFieldName);
        }
    }

	/**
	 * Optional sections are read as config entry lists. parseConfigEntries reads nothing unless
	 * the parser already stands on a START_ARRAY.
	 */
	@Override
	protected void parseOptionalSection(final JsonParser jsonParser, final JsonStreamContext enclosingObjectContext,
			final ConfigurationEntry entry) throws IOException {
		parseConfigEntries(jsonParser, enclosingObjectContext, entry);
	}
	
	/**
	 * Walks forward until the rootControl field and hands its value to parseBusinessRules. The
	 * loop ends when the object whose context is given closes. An IOException ends the walk
	 * silently, and anything already stored stays.
	 */
	@Override
	protected void parseRootControl(final JsonParser jsonParser, 
									JsonStreamContext enclosingObjectContext,
									ConfigurationEntry entry) {
		JsonToken token;
		String fieldName;
		try {
			// Unlike most readers here, reaching the end of input (a null token) ends the walk
			// quietly instead of throwing.
			while((token = jsonParser.nextToken()) != null) {
				if(token == JsonToken.NOT_AVAILABLE) {
					throw new JsonParseException("bad JSON", jsonParser.getCurrentLocation());
				} else if(token == JsonToken.END_OBJECT && 
						   jsonParser.getParsingContext().equals(enclosingObjectContext)) {
					return;
				}

				if(token == JsonToken.FIELD_NAME) {
					fieldName = jsonParser.getCurrentName();

					if("rootControl".equals(fieldName)) {
						// Get value
						jsonParser.nextToken();
						// With the parser on the rootControl value's START_OBJECT, the parent of
						// its context is the object holding rootControl. The variable is replaced
						// with that context, so this loop's own end check also compares against it
						// from here on.
						enclosingObjectContext = jsonParser.getParsingContext().getParent();
						
						parseBusinessRules(jsonParser, enclosingObjectContext, entry);
					}
				}
			}

		} catch(IOException e) {
			
		}
	}
	
	/**
	 * Walks forward to the businessRules field and hands its object to parseRootDetection. A null
	 * token ends the walk quietly, and any IOException raised while this method reads is caught
	 * and dropped, so nothing reaches parseRootControl.
	 */
	protected void parseBusinessRules(final JsonParser jsonParser, 
										JsonStreamContext enclosingObjectContext,
										ConfigurationEntry entry) {
		JsonToken token;
		String fieldName;
		try {
			while((token = jsonParser.nextToken()) != null) {
				if(token == JsonToken.NOT_AVAILABLE) {
					throw new JsonParseException("bad JSON", jsonParser.getCurrentLocation());
				} else if(token == JsonToken.END_OBJECT && 
						   jsonParser.getParsingContext().equals(enclosingObjectContext)) {
					return;
				}

				if(token == JsonToken.FIELD_NAME) {
					fieldName = jsonParser.getCurrentName();

					if("businessRules".equals(fieldName)) {
						// Get value
						jsonParser.nextToken();
						// Same step as in parseRootControl: the end check is switched to the
						// parent of the businessRules value's context before the nested reader
						// runs.
						enclosingObjectContext = jsonParser.getParsingContext().getParent();
						
						parseRootDetection(jsonParser, enclosingObjectContext, entry);
					}
				}
			}
			
		} catch(IOException e) {
			
		}
	}

	/**
	 * Dispatches the rootDetection children. The loop ends when the object whose context is given
	 * closes.
	 */
	protected void parseRootDetection(final JsonParser jsonParser, 
										JsonStreamContext enclosingObjectContext, 
										ConfigurationEntry entry) {
		JsonToken token;
		String fieldName;
		try {
			while((token = jsonParser.nextToken()) != null) {
				if(token == JsonToken.NOT_AVAILABLE) {
					throw new JsonParseException("bad JSON", jsonParser.getCurrentLocation());
				} else if(token == JsonToken.END_OBJECT && 
						   jsonParser.getParsingContext().equals(enclosingObjectContext)) {
					return;
				}

				if(token == JsonToken.FIELD_NAME) {
					fieldName = jsonParser.getCurrentName();

					// malwares is entered after moving onto its START_OBJECT, so parseMalwares
					// receives the parent of that object's context and stops when the malwares
					// object closes.
					if("malwares".equals(fieldName)) {
						// Get value
						jsonParser.nextToken();
						enclosingObjectContext = jsonParser.getParsingContext().getParent();
						
						parseMalwares(jsonParser, enclosingObjectContext, entry);
					} else if("excludedModels".equals(fieldName)) {
					    // excludedModels is handed over while the parser is still on the field
					    // name. The context passed is therefore the parent of the rootDetection
					    // object's context, and parseExcludedModels reads the START_ARRAY itself
					    // as its first token.
					    parseExcludedModels(jsonParser, jsonParser.getParsingContext().getParent(), entry);
					}
				}
			}
			
		} catch(IOException e) {
			
		}
	}

    /**
     * Builds one Malwares from five optional string arrays: files, directories, applications,
     * commands and filepaths. It is stored on the holder's rootDetection only when the malwares
     * object closes. A truncated document throws inside the loop; the exception is logged and
     * setMalwares is never called, so the holder keeps its previous value.
     */
    private void parseMalwares(final JsonParser jsonParser,
                                JsonStreamContext enclosingObjectContext,
                                ConfigurationEntry entry) {
        UiConfigHolder ch = (UiConfigHolder) entry;
        Malwares mw = new Malwares();
        JsonToken token;
             
        String fieldName;
        try {
            for(;;) {
                token = jsonParser.nextToken();
                if(token == null || token == JsonToken.NOT_AVAILABLE) {
                    throw new JsonParseException("bad JSON", jsonParser.getCurrentLocation());
                } else if(token == JsonToken.END_OBJECT && 
                           jsonParser.getParsingContext().equals(enclosingObjectContext)) {
                    ch.rootDetection.setMalwares(mw);
                    break;
                }

                // The current name is taken for every token at this level, so each branch below
                // runs only when the token belongs to one of the five known fields. Other tokens
                // fall through all comparisons.
                fieldName = jsonParser.getCurrentName();
                if(fieldName.equals("files")) {
                    // A files value that is not an array is consumed here and leaves the file list
                    // unset. Inside an array only string entries are kept, so ["a", 1, "b"] gives
                    // [a, b].
                    token = jsonParser.nextToken();
                    List<String> files = new ArrayList<String>();
                    if(token == JsonToken.START_ARRAY) {
                        for(;;) {
                            token = jsonParser.nextToken();
                            if(token == null || token == JsonToken.NOT_AVAILABLE) {
                                throw new JsonParseException("bad JSON", jsonParser.getCurrentLocation());
                            }
                            if(token == JsonToken.END_ARRAY) {
                                // The list is handed to the Malwares only at END_ARRAY, so an
                                // array cut short by a parse error never reaches it.
                                mw.setFiles(files);
                                break;
                            } else if(token == JsonToken.VALUE_STRING) {
                                files.add(jsonParser.getValueAsString());
                            }
                        }
                    }
                } else if(fieldName.equals("directories")) {
                    // Same pattern as files: the array is stored only when it closes, and
                    // non-string entries are skipped.
                    token = jsonParser.nextToken();
                    List<String> directories = new ArrayList<String>();
                    if(token == JsonToken.START_ARRAY) {
                        for(;;) {
                            token = jsonParser.nextToken();
                            if(token == null || token == JsonToken.NOT_AVAILABLE) {
                                throw new JsonParseException("bad JSON", jsonParser.getCurrentLocation());
                            }
                            if(token == JsonToken.END_ARRAY) {
                                mw.setDirectories(directories);
                                break;
                            } else if(token == JsonToken.VALUE_STRING) {
                                directories.add(jsonParser.getValueAsString());
                            }
                        }
                    }
                } else if(fieldName.equals("applications")) {
                    // Same pattern for applications; a later applications field replaces the
                    // earlier list.
                    token = jsonParser.nextToken();
                    List<String> applications = new ArrayList<String>();
                    if(token == JsonToken.START_ARRAY) {
                        for(;;) {
                            token = jsonParser.nextToken();
                            if(token == null || token == JsonToken.NOT_AVAILABLE) {
                                throw new JsonParseException("bad JSON", jsonParser.getCurrentLocation());
                            }
                            if(token == JsonToken.END_ARRAY) {
                                mw.setApplications(applications);
                                break;
                            } else if(token == JsonToken.VALUE_STRING) {
                                applications.add(jsonParser.getValueAsString());
                            }
                        }
                    }
                } else if(fieldName.equals("commands")) {
                    // Same pattern for commands.
                    token = jsonParser.nextToken();
                    List<String> commands = new ArrayList<String>();
                    if(token == JsonToken.START_ARRAY) {
                        for(;;) {
                            token = jsonParser.nextToken();
                            if(token == null || token == JsonToken.NOT_AVAILABLE) {
                                throw new JsonParseException("bad JSON", jsonParser.getCurrentLocation());
                            }
                            if(token == JsonToken.END_ARRAY) {
                                mw.setCommands(commands);
                                break;
                            } else if(token == JsonToken.VALUE_STRING) {
                                commands.add(jsonParser.getValueAsString());
                            }
                        }
                    }
                } else if(fieldName.equals("filepaths")) {
                    // Same pattern for filepaths.
                    token = jsonParser.nextToken();
                    List<String> filepaths = new ArrayList<String>();
                    if(token == JsonToken.START_ARRAY) {
                        for(;;) {
                            token = jsonParser.nextToken();
                            if(token == null || token == JsonToken.NOT_AVAILABLE) {
                                throw new JsonParseException("bad JSON", jsonParser.getCurrentLocation());
                            }
                            if(token == JsonToken.END_ARRAY) {
                                mw.setFilepaths(filepaths);
                                break;
                            } else if(token == JsonToken.VALUE_STRING) {
                                filepaths.add(jsonParser.getValueAsString());
                            }
                        }
                    }
                }
            }
     
            return;
        } catch(IOException e1) {
            Logger.logException(e1);
        }
        return;
    }
	
	/**
	 * Collects ExcludedModel objects from the excludedModels array into one list and stores that
	 * list on rootDetection. The outer loop returns only at an END_OBJECT that brings the context
	 * back to the one passed in. That context encloses the rootDetection object, so the loop keeps
	 * reading until rootDetection closes. An IOException is logged and ends the call.
	 */
	private void parseExcludedModels(final JsonParser jsonParser, JsonStreamContext enclosingObjectContext,
	                                    ConfigurationEntry entry) {
	    UiConfigHolder ch = (UiConfigHolder) entry;
        JsonToken token;
        List<ExcludedModel> excludedModels = new ArrayList<ExcludedModel>();     
        try {
            for(;;) {
                token = jsonParser.nextToken();
                if(token == null || token == JsonToken.NOT_AVAILABLE) {
                    throw new JsonParseException("bad JSON", jsonParser.getCurrentLocation());
                } else if(token == JsonToken.END_OBJECT && 
                           jsonParser.getParsingContext().equals(enclosingObjectContext)) {
                    return;
                }
                
                ExcludedModel model = null;

                // A model is created at each START_OBJECT in the array and added to the list at
                // END_OBJECT. A nested versionRange object is read to its own END_OBJECT by
                // parseVersionRange, so the END_OBJECT seen next belongs to the model. Example:
                // [{"model":"m1","version":"2"},{"model":"m2"}] adds two models.
                if (token == JsonToken.START_ARRAY){
                    for(;;) {
                        token = jsonParser.nextToken();
                        if (token == JsonToken.START_OBJECT) {
                            model = new ExcludedModel();
                        }
                        if(token == null || token == JsonToken.NOT_AVAILABLE) {
                            throw new JsonParseException("bad JSON", jsonParser.getCurrentLocation());
                        }
                        if(token == JsonToken.END_ARRAY) {
                            break;
                        } else if (token == JsonToken.END_OBJECT && model != null) {
                            excludedModels.add(model);
                        }
                        
                        if (token == JsonToken.FIELD_NAME){
                            // model and version move onto their value with one nextToken and take
                            // its text. versionRange and enforceRootedChecks are handed over still
                            // on the field name and read their values themselves.
                            if ("model".equals(jsonParser.getCurrentName())) {
                                jsonParser.nextToken();
                                model.setModel(jsonParser.getValueAsString());    
                            } else if("version".equals(jsonParser.getCurrentName())) {
                                jsonParser.nextToken();
                                model.setVersion(jsonParser.getValueAsString());
                            } else if("versionRange".equals(jsonParser.getCurrentName())) {
                                parseVersionRange(jsonParser, jsonParser.getParsingContext().getParent(), model);
                            } else if("enforceRootedChecks".equals(jsonParser.getCurrentName())) {
                                parseEnforceRootedChecks(jsonParser, jsonParser.getParsingContext().getParent(), model);
                            }
                        }
                    } 
                }
                
                // The same list instance is set after every other token at this level. By the time
                // the loop returns, the holder already refers to the complete list.
                ch.rootDetection.setExcludedModels(excludedModels);
            }
        } catch(IOException e1) {
            Logger.logException(e1);
        }
    }

    /**
     * Reads min and max strings into a new VersionRange and attaches it to the model. It is called
     * on the versionRange field name, so its first token is the range's START_OBJECT. The loop
     * stops at the first END_OBJECT, so the range object must be flat.
     */
    private void parseVersionRange(final JsonParser jsonParser,
            JsonStreamContext enclosingObjectContext,
            ExcludedModel excludedModel) {
        VersionRange range = new VersionRange();
        JsonToken token;
        try {
            for(;;) {
                token = jsonParser.nextToken();
                if(token == null || token == JsonToken.NOT_AVAILABLE) {
                    throw new JsonParseException("bad JSON", jsonParser.getCurrentLocation());
                } else if(token == JsonToken.END_OBJECT) {
                    break;
                }
 
                if(token == JsonToken.FIELD_NAME) {
                    if ("min".equals(jsonParser.getCurrentName())){
                        jsonParser.nextToken();
                        range.setMin(jsonParser.getValueAsString());
                    } else if ("max".equals(jsonParser.getCurrentName())) {
                        jsonParser.nextToken();
                        range.setMax(jsonParser.getValueAsString());
                    } 
                }
                excludedModel.setVersionRange(range);
            }
        } catch(IOException e1) {
            Logger.logException(e1);
        }
    }
    
    /**
     * Reads an enforceRootedChecks string array into the model. It is called on the field name, so
     * the first nextToken lands on the value. For a START_ARRAY, Jackson's getCurrentName reports
     * the enclosing field's name, which is why the name check matches. The list is stored only at
     * END_ARRAY; a non-array value stores nothing.
     */
    private void parseEnforceRootedChecks(final JsonParser jsonParser,
            JsonStreamContext enclosingObjectContext,
            ExcludedModel excludedModel) {
        JsonToken token;
        try {
            token = jsonParser.nextToken();
            List<String> checks = new ArrayList<String>();
            if(token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", jsonParser.getCurrentLocation());
            } else if(jsonParser.getCurrentName().equals("enforceRootedChecks")) {
                if(token == JsonToken.START_ARRAY) {
                    for(;;) {
                        token = jsonParser.nextToken();
                        if(token == null || token == JsonToken.NOT_AVAILABLE) {
                            throw new JsonParseException("bad JSON", jsonParser.getCurrentLocation());
                        }
                        if(token == JsonToken.END_ARRAY) {
                            excludedModel.setEnforceRootedChecks(checks);
                            return;
                        } 
                        if(token == JsonToken.VALUE_STRING){
                            checks.add(jsonParser.getValueAsString());
                        }
                    }
                }
            }
        } catch(IOException e) {
            Logger.logException(e);
        }
    }
	
	/**
	 * Reads a JSON array of config entry objects into holder.configEntries. Each object becomes
	 * one ConfigEntry with optional id, default, iaConfig and uiConfig. Non-object array elements
	 * are skipped. Existing entries are kept, so repeated calls append.
	 */
	protected void parseConfigEntries(final JsonParser jsonParser, 
									  final JsonStreamContext enclosingObjectContext,
									  final ConfigurationEntry entry) throws IOException {
		UiConfigHolder holder = (UiConfigHolder)entry;
		JsonToken token;
		String fieldName;
		
		if(jsonParser.currentToken() == JsonToken.START_ARRAY) {
			for(;;) {
				token = jsonParser.nextToken();
				if(token == null || token == JsonToken.NOT_AVAILABLE) {
					throw new JsonParseException("bad JSON", jsonParser.getCurrentLocation());
				} else if(token == JsonToken.END_ARRAY) {
					break;
				}
				
				// An object's loop ends at its first END_OBJECT, so entries must be flat. An
				// object with none of the four fields still adds an empty ConfigEntry.
				if(token == JsonToken.START_OBJECT) {
					ConfigEntry item = new ConfigEntry();
					for(;;) {
						token = jsonParser.nextToken();
						if(token == null || token == JsonToken.NOT_AVAILABLE) {
							throw new JsonParseException("bad JSON", jsonParser.getCurrentLocation());
						} else if(token == JsonToken.END_OBJECT) {
							break;
						}

						if(token == JsonToken.FIELD_NAME) {
							fieldName = jsonParser.getCurrentName();
							
							if("id".equals(fieldName)) {
								// nextTextValue moves onto the value and returns its text only for
								// a JSON string. A number or boolean id is stored as null.
								item.setId(jsonParser.nextTextValue());
							} else if("default".equals(fieldName)) {
								// default must be a JSON boolean. nextBooleanValue returns null
								// for anything else, and unboxing that null throws
								// NullPointerException.
								item.setDefault(jsonParser.nextBooleanValue().booleanValue());
							} else if("iaConfig".equals(fieldName)) {
								item.setIaConfig(jsonParser.nextTextValue());
							} else if("uiConfig".equals(fieldName)) {
								item.setUiConfig(jsonParser.nextTextValue());
							}
						}
					}
					
					holder.configEntries.add(item);
				}
			}
		}
	}

	/**
	 * Dispatches the style fields of one mode's object by name to the reader for each UI area, all
	 * writing into the same holder. Only field names directly inside the object are dispatched.
	 * Values of unrecognised fields are passed over because their inner tokens are not direct
	 * field names and their scalar tokens are not field names. Finishing the object sets parsed on
	 * the entry.
	 */
	protected void parseModeConfig(final JsonParser parser, final JsonStreamContext parentCtx,
			final ConfigurationEntry configEntry, final String modeId) throws IOException {
		final UiConfigHolder uiConfigHolder = (UiConfigHolder)configEntry;
		// Mode ids are compared with the string form of ClientUiCommon.Modes.KIDS and GUEST. Any
		// other id, such as the default mode's, fills defaultMenuItems. The chosen list is used
		// only by the menuConfiguration branch.
		final List<SettingsContentView.SettingsMenuItemDescriptor> menuDescriptors =
			modeId.equals(String.valueOf(ClientUiCommon.Modes.KIDS)) ? uiConfigHolder.kidsMenuItems :
			modeId.equals(String.valueOf(ClientUiCommon.Modes.GUEST)) ? uiConfigHolder.guestMenuItems : uiConfigHolder.defaultMenuItems;

		while (true) {
			final JsonToken token = parser.nextToken();

			if (token == null || token == JsonToken.NOT_AVAILABLE) {
				throw new JsonParseException("bad JSON", parser.getCurrentLocation());
			} else if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(parentCtx)) {
				// The recursive calls for global and hamburgerMenu also set this when their nested
				// object closes, so parsed can be true before the outer mode object ends.
				configEntry.parsed = true; // mode config parsing finish
				break;
			} else if (parser.getParsingContext().getParent().equals(parentCtx) && token == JsonToken.FIELD_NAME) {
				final String fieldName = parser.getCurrentName();

				// global and hamburgerMenu are read recursively with the same entry and mode id.
				// Their fields land in the same holder fields as top-level ones, and whichever
				// appears later in the document wins.
				if ("global".equals(fieldName)) {
					parser.nextToken();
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
					// The status bar shares uiConfigHolder.itemStyle with the settings menu item
					// and the language selection item. Whichever of them is read last determines
					// the box style that remains.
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
					// showHeroBannerIndicator reads its value directly with nextBooleanValue,
					// which yields null for a non-boolean value.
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
					// parseShowLiveNow is called while still on the field name and reads the
					// boolean itself, unlike the branches that first call nextToken.
					parseShowLiveNow(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				} else if ("onVideo".equals(fieldName)) {
					parser.nextToken();
					parseTextStyle(parser, parser.getParsingContext().getParent(),
							uiConfigHolder.videoTextColors, uiConfigHolder.textBackground,
							null, uiConfigHolder.textFont, configEntry, null, uiConfigHolder.textLayout);
				} else if ("logo".equals(fieldName)) {
					// logo, logoend, statusbarPosition and onStatusBarFoucsBackground are read
					// only when the value is an object. A scalar value was already consumed by
					// nextToken, and an array value's tokens fail the parent-context test.
					if (parser.nextToken() == JsonToken.START_OBJECT) {
						parseLogo(parser, parser.getParsingContext().getParent(), uiConfigHolder.logo);
					}
				}else if ("onSearch".equals(fieldName)) {
					parser.nextToken();
					// parseSearchBar casts the entry to SearchBarStyle. The holder qualifies
					// because UiConfigHolder is passed directly where SearchBarStyle is required,
					// as in the call to parseRootFields.
					parseSearchBar(parser, parser.getParsingContext().getParent(), configEntry);
				}else if ("logoend".equals(fieldName)) {
					if (parser.nextToken() == JsonToken.START_OBJECT) {
						parseLogo(parser, parser.getParsingContext().getParent(), uiConfigHolder.logoEnd);
					}
				} else if ("statusbarPosition".equals(fieldName)) {
					if (parser.nextToken() == JsonToken.START_OBJECT) {
						parseBounds(parser, parser.getParsingContext().getParent(), uiConfigHolder);
					}
				} else if ("onStatusBarFoucsBackground".equals(fieldName)) {
					if (parser.nextToken() == JsonToken.START_OBJECT) {
						parseBackground(parser, parser.getParsingContext().getParent(), uiConfigHolder);
					}
				} else if ("font_config".equals(fieldName)) {
					parser.nextToken();
					// font_config and the action menu's button both feed parseFonts with the same
					// holder. They share fontLanguages, which is cleared per font object, and
					// stringEntries, which only grows.
					parseFonts(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				} else if ("progressBarMargins".equals(fieldName)) {
					parser.nextToken();
					parseMargins(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				} else if ("menuConfiguration".equals(fieldName)) {
					parser.nextToken();
					// menuConfiguration receives the mode-specific settings menu list chosen
					// above, while its hub items go to holder.mainSections whatever the mode.
					parseMainMenu(parser, parser.getParsingContext().getParent(), configEntry, menuDescriptors);
				} else if ("popupMenu".equals(fieldName)) {
					parser.nextToken();
					parsePopupMenu(parser, parser.getParsingContext().getParent(), uiConfigHolder.popupMenu);
				} else if ("navigationLine".equals(fieldName)) {
					parser.nextToken();
					parseNavigationLine(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				} else if ("buttonIcon".equals(fieldName)) {
					parser.nextToken();
					// buttonIcon and the settings submenu's button both write iconColor,
					// borderColor, backgroundColor, borderWidth and textColor through parseColors,
					// so the later one in the document wins.
					parseColors(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				} else if ("defaultPoster".equals(fieldName)) {
					parser.nextToken();
					parseItemStyle(parser, parser.getParsingContext().getParent(),
							uiConfigHolder.defaultPosterTextColors, null, uiConfigHolder.defaultPosterStyle);
				} else if ("textCase".equals(fieldName)) {
					parser.nextToken();
					parseLetterCases(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				} else if ("actionItemsConfiguration".equals(fieldName)) {
					parser.nextToken();
					parseInfoLayer(parser, parser.getParsingContext().getParent(), configEntry);
				} else if ("content".equals(fieldName)) {
					// content must be an array of objects; parseListItems re-checks the current
					// token and returns at once otherwise.
					if (parser.nextToken() == JsonToken.START_ARRAY) {
						parseListItems(parser, parser.getParsingContext().getParent(), uiConfigHolder);
					}
				} else if ("gestures".equals(fieldName)) {
					parser.nextToken();
					// The gestures map receives the zapping direction under the key
					// zappingDirection. An unrecognised direction is stored as null.
					parseZappingDirection(parser, parser.getParsingContext().getParent(), uiConfigHolder.gestures);
				}else if ("hamburgerMenu".equals(fieldName)) {
					parser.nextToken();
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
					parseSwimlaneSettings(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				}else if ("channelPageConfig".equals(fieldName)) {
					parser.nextToken();
					parseSwimlaneFlags(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				}else if ("guideConfiguration".equals(fieldName)) {
					parser.nextToken();
					parseGridStyles(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				}else if("hamburgerHighlighter".equals(fieldName)) {
					// hamburgerHighlighter and hamburgerDividerOffset read their own value
					// starting from the field name, with no nextToken here.
					parseHamburgerHighlighter(parser, parser.getParsingContext().getParent(), configEntry);
				}
				else if ("hamburgerDividerOffset".equals(fieldName)){
					parseHamburgerDividerOffset(parser, parser.getParsingContext().getParent(), configEntry);
				}
				else if (fieldName.equals("divider")) {
					// divider is read inline: nextTextValue returns the string value, or null for
					// any other JSON type, and the result goes to parseColor.
					uiConfigHolder.dividerColor = parseColor(parser.nextTextValue());
				}
				else if (fieldName.equals("settings")) {
					parser.nextToken();
					// settings reads its children one field per recursive call; parseSettings
					// explains which fields it can still reach.
					parseSettings(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				}
				else if ("actionMenuButtons".equals(fieldName)) {

					parser.nextToken();
					parseButtonStyle(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				} else if ("actionButtons".equals(fieldName)) {
					if (parser.nextToken() == JsonToken.START_ARRAY) {
						// actionButtons must be an array of button style objects. Only objects
						// with id regular or selected end up in the holder.
						parseSectionPairs(parser, parser.getParsingContext().getParent(), uiConfigHolder);
					}
				} else if ("onActionMenu".equals(fieldName)) {
					parser.nextToken();
					parseReadMore(parser, parser.getParsingContext().getParent(), configEntry);
				}  else if ("menu".equals(fieldName)) {
					parser.nextToken();
					// All four menu levels are cleared before parsing, so a second "menu" field
					// replaces the earlier menus instead of adding to them. Only the primary menu
					// is passed to parseItemStyle; the others are reached through the holder.
					uiConfigHolder.primaryMenu.reset();
					uiConfigHolder.secondaryMenu.reset();
					uiConfigHolder.tertiaryMenu.reset();
					uiConfigHolder.quaternaryMenu.reset();
					parseItemStyle(parser, parser.getParsingContext().getParent(), uiConfigHolder.primaryMenu,uiConfigHolder);
				} else if ("onChannelPage".equals(fieldName)) {
					parser.nextToken();
					// onChannelPage fills the static SearchBarStyle.titleColor and the holder's
					// background through parseHeaderStyle.
					parseHeaderStyle(parser, parser.getParsingContext().getParent(), configEntry);
				}else if ("inbox".equals(fieldName)) {
					parser.nextToken();
					parseTabStyle(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				} else if ("actionMenu".equals(fieldName)) {
					parser.nextToken();
					parseActionMenu(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				} else if ("player".equals(fieldName)) {
					parser.nextToken();
					parseAudioSubtitles(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				} else if ("channelLogo".equals(fieldName)) {
					if (parser.nextToken() == JsonToken.START_OBJECT) {
						// parseLogos takes the entry before the context, the reverse of the other
						// readers' argument order.
						parseLogos(parser, configEntry, parser.getParsingContext().getParent());
					}
				}
			}
		}

	}
	
	/**
	 * Reads popup text colours, background and corner radius. When menuItem or background is null
	 * the field's value is not read here. A scalar is then ignored by the loop, and an object's
	 * inner fields fail the parent-context test, so either is passed over.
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
					menuItem.setUnfocusColor(parseColor(parser.nextTextValue()));
				} else if ("focusColor".equals(fieldName)) {
					if(menuItem!=null)
					menuItem.setFocusColor(parseColor(parser.nextTextValue()));
				} else if ("pressColor".equals(fieldName)) {
					if(menuItem!=null)
					menuItem.setPressColor(parseColor(parser.nextTextValue()));
				} else if ("background".equals(fieldName)) {
					parser.nextToken();
					if(background!=null)
					parseGradientStyle(parser, parser.getParsingContext().getParent(), background, null);
				}else if("cornerRadius".equals(parser.getCurrentName())){
					// cornerRadius falls back to 2 points when the value is not an integer, then
					// is converted from points to pixels. The action menu's cornerRadius falls
					// back to 0 instead.
					uiConfigHolder.cornerRadius=ClientUiCommon.convertPointToPx(parser.nextIntValue(2));
				}
			}
		}
	}

	
	/**
	 * "backgroundGradient" accepts either an array of color strings or a single color;
	 * "titleForegroundColor" is read with Color.parseColor, which throws IllegalArgumentException
	 * on a color it cannot parse. The action button's fonts, border width, corner radius and icon
	 * color are read here too.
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
								// An empty array leaves actionMenuGradientColors as it was.
								// Otherwise the list of parsed colours is copied into a new int
								// array, one entry per string element, in document order.
								if (gradientColorsList.size() > 0) {
									uiConfigHolder.actionMenuGradientColors = new int[gradientColorsList.size()];
									for ( int j = 0; j < uiConfigHolder.actionMenuGradientColors.length; j++) {
										uiConfigHolder.actionMenuGradientColors[j] = gradientColorsList.get(j);
									}
								}
								break;
							}
							if (arrayToken == JsonToken.VALUE_STRING) {
								gradientColorsList.add(parseColor(parser.getValueAsString()));
							}
						}
					} else {
						// a single color is expanded into a fade-in gradient
						int startColor = Color.parseColor(parser.getValueAsString());
						// Six stops are built: fully transparent black, then the colour's red,
						// green and blue at alpha 51, 127, 204, 255 and 255 again. For #FF8000 the
						// second stop is argb(51, 255, 128, 0), and the last two are opaque
						// #FF8000.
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
				} else if ("button".equals(fieldName)) {
					parser.nextToken();
					parseFonts(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				} else if ("borderWidth".equals(fieldName)) {
					// borderWidth is stored unconverted, 0 for a non-integer value, while
					// cornerRadius below is converted from points to pixels.
					uiConfigHolder.actionMenuBorderWidth = parser.nextIntValue(0);
				} else if ("cornerRadius".equals(fieldName)) {
					uiConfigHolder.actionMenuCornerRadius = ClientUiCommon.convertPointToPx(parser.nextIntValue(0));
				} else if ("actionMenuIconColor".equals(fieldName)) {
					uiConfigHolder.actionMenuIconColor = parseColor(parser.nextTextValue());
				}
			}
		}
	}

	
	/**
	 * Reads one field of the settings object per call and recurses after headerview and menu,
	 * passing the same outer context again. Reading stops at the object's end, at submenu, which
	 * does not recurse, or at any other token. Fields placed after submenu or after an unknown
	 * field are not dispatched, and parseModeConfig's loop passes over them.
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
				// After the header reader returns, the parser is back inside the settings object,
				// so the parent of its context is the same context this call received.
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

	
	/**
	 * Reads the settings submenu: the parental lock circle colour, button colours through
	 * parseColors, the background gradient and the language selection item style.
	 */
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
					uiConfigHolder.parentalLockCircleBackgroundColor = parseColor(parser.nextTextValue());
				}
				else if (fieldName.equals("button")) {
					parser.nextToken();
					parseColors(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				}
				else if (fieldName.equals("background")) {
					parser.nextToken();
					parseGradientStyle(parser, parser.getParsingContext().getParent(), uiConfigHolder.settingsSubmenuBackground, null);
				}
				else if (fieldName.equals("languageSelectionItem")) {
					if (parser.nextToken() == JsonToken.START_OBJECT) {
						// languageSelectionItem writes its text colours to a static UiConfigHolder
						// field shared by every holder, and its box style to the holder's shared
						// itemStyle.
						parseItemStyle(parser, parser.getParsingContext().getParent(), UiConfigHolder.languageSelectionItemTextColors, null,
								uiConfigHolder.itemStyle);
					}
				}

			}
		}
	}

	
	/**
	 * Reads the settings menu's focus background, vertical border colour, item style and
	 * background colour. Only an object value of menuItem is parsed; other values are passed over.
	 */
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
					parseGradientStyle(parser, parser.getParsingContext().getParent(), null, uiConfigHolder.settingsMenuFocusBackground);
				}
				else if (fieldName.equals("verticalBorderColor")) {
					uiConfigHolder.settingsMenuVerticalBorderColor = parseColor(parser.nextTextValue());
				}
				else if (fieldName.equals("menuItem")) {
					if (parser.nextToken() == JsonToken.START_OBJECT) {
						parseItemStyle(parser, parser.getParsingContext().getParent(), uiConfigHolder.settingsMenuItemTextColors, null, uiConfigHolder.itemStyle);
					}
				}
				else if (fieldName.equals("backgroundColor")) {
					uiConfigHolder.settingsMenuBackgroundColor = parseColor(parser.nextTextValue());
				}

			}
		}
	}

	
	/**
	 * Reads the settings header colours and background. backTitleColor is recognised but not read,
	 * so its value token comes round on the next pass and is ignored as a non-field token.
	 */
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
					uiConfigHolder.settingsHeaderBackgroundColor = parseColor(parser.nextTextValue());
				}
				else if (fieldName.equals("borderColor")) {
					uiConfigHolder.settingsHeaderBorderColor = parseColor(parser.nextTextValue());
				}
				else if (fieldName.equals("titleColor")) {
					uiConfigHolder.settingsHeaderTitleColor = parseColor(parser.nextTextValue());
				}
				else if (fieldName.equals("backTitleColor")) {
					// ignored
				}
				else if (fieldName.equals("menuTitleColor")) {
					uiConfigHolder.settingsMenuTitleColor = parseColor(parser.nextTextValue());
				}
				else if (fieldName.equals("menuVerticalBorderColor")) {
					uiConfigHolder.settingsHeaderMenuVerticalBorderColor = parseColor(parser.nextTextValue());
				}
				else if (fieldName.equals("background")) {
					parser.nextToken();
					parseGradientStyle(parser, parser.getParsingContext().getParent(), uiConfigHolder.settingsHeaderBackground, null);
				}
			}
		}
	}
	
	/**
	 * Reads one field at a time and recurses after each known section, like parseSettings. An
	 * unknown field name returns without reading further, and any Throwable, checked IOException
	 * included, is passed on unchanged through sneakyThrow, because this method declares no
	 * throws clause.
	 */
	private void parseZapList(final JsonParser parser, final JsonStreamContext parentCtx,
			final ConfigurationEntry configEntry) {
		// The whole body is wrapped so that the checked IOException from nested readers can leave
		// a method that declares no throws clause.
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
				// After each known child the method calls itself to read the next field, so known
				// fields may come in any order. The first unknown field ends the chain; later
				// fields and the object's END_OBJECT are passed over by parseModeConfig.
				if ("container".equals(fieldName)) {
					parser.nextToken();
					parseItemStyle(parser, parser.getParsingContext().getParent(), null, null, uiConfigHolder.zapListContainerStyle);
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
					// zapListProgressBar is read as progress bar colours, with no text colour or
					// gradient target.
					parseIndicatorColors(parser, parser.getParsingContext().getParent(), uiConfigHolder.zapListProgressBar);
					parseZapList(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				}
				else if ("headerview".equals(fieldName)) {
					parser.nextToken();
					// headerview goes to parseLabelStyle, which writes labelForegroundColor and
					// labelHeight on the holder.
					parseLabelStyle(parser, parser.getParsingContext().getParent(), configEntry);
					parseZapList(parser, parser.getParsingContext().getParent(), uiConfigHolder);
				}
			}
		} catch (final Throwable e) {
			// parser errors are passed on to the caller unchanged
			throw sneakyThrow(e);
		}
	}

    /**
     * Holds one classification id and its expand flag; it starts as an empty string and false.
     */
    private class ClassificationEntry {
		public String classificationId;
		public boolean expand;
		
		public ClassificationEntry() {
			classificationId = "";
			expand = false;
		}
	}

    /**
     * Reads the channel page header. background is handed to parseBackgroundForegroundColors with
     * set.background as the foreground target and no background target, so only a foregroundColor
     * inside it is stored. titleColor goes to a static field shared by every SearchBarStyle.
     */
    protected void parseHeaderStyle(JsonParser parser, JsonStreamContext objectToStopParsing, ConfigurationEntry style)
            throws IOException {
        ClientUiConfiguration.SearchBarStyle set = (ClientUiConfiguration.SearchBarStyle) style;
        JsonToken token;
        String fieldName;
        while (true) {
            token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(objectToStopParsing)) {
                break;
            }

            if (parser.getParsingContext().getParent().equals(objectToStopParsing)) {
                if (JsonToken.FIELD_NAME == token) {
                    fieldName = parser.getCurrentName();
                    if ("background".equals(fieldName)) {
                        parser.nextToken();
                        if (set.background != null) {
                            parseBackgroundForegroundColors(parser, parser.getParsingContext().getParent(),
                                    set.background, null);
                        }
                    } else if ("titleColor".equals(fieldName)) {
                        ClientUiConfiguration.SearchBarStyle.titleColor = parseColor(parser.nextTextValue());
                    }
                }
            }
        }
    }

    /**
     * Reads foregroundColor and backgroundColor of the unfocused button state into
     * tabForegroundColor and tabBackgroundColor. Other fields are passed over.
     */
    private void parseTabColors(JsonParser parser, JsonStreamContext objectToStopParsing, ConfigurationEntry setToFill)
            throws IOException {
        ClientUiConfiguration.SearchBarStyle set = (ClientUiConfiguration.SearchBarStyle) setToFill;
        JsonToken token;
        String fieldName;
        while (true) {
            token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(objectToStopParsing)) {
                break;
            }

            if (parser.getParsingContext().getParent().equals(objectToStopParsing)) {
                if (JsonToken.FIELD_NAME == token) {
                    fieldName = parser.getCurrentName();

                    if ("foregroundColor".equals(fieldName))
                        set.tabForegroundColor = parseColor(parser.nextTextValue());
                    if ("backgroundColor".equals(fieldName))
                        set.tabBackgroundColor = parseColor(parser.nextTextValue());

                }
            }
        }
    }

    /**
     * Focused counterpart of the tab colours: the same two keys go to selectedTabForegroundColor
     * and selectedTabBackgroundColor.
     */
    private void parseSelectedTabColors(JsonParser parser, JsonStreamContext objectToStopParsing,
                                        ConfigurationEntry setToFill) throws IOException {
        ClientUiConfiguration.SearchBarStyle set = (ClientUiConfiguration.SearchBarStyle) setToFill;
        JsonToken token;
        String fieldName;
        while (true) {
            token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(objectToStopParsing)) {
                break;
            }

            if (parser.getParsingContext().getParent().equals(objectToStopParsing)) {
                if (JsonToken.FIELD_NAME == token) {
                    fieldName = parser.getCurrentName();

                    if ("foregroundColor".equals(fieldName))
                        set.selectedTabForegroundColor = parseColor(parser.nextTextValue());
                    if ("backgroundColor".equals(fieldName))
                        set.selectedTabBackgroundColor = parseColor(parser.nextTextValue());
                }
            }
        }
    }

    /**
     * parse function for unfocus and focus foreground color in SearchBarStyle
     */
    private void parseFocusStateColors(JsonParser parser, JsonStreamContext objectToStopParsing,
                                        ConfigurationEntry setToFill)
            throws IOException {
        ClientUiConfiguration.SearchBarStyle set = (ClientUiConfiguration.SearchBarStyle) setToFill;
        JsonToken token;
        String fieldName;
        while (true) {
            token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(objectToStopParsing)) {
                break;
            }

            if (parser.getParsingContext().getParent().equals(objectToStopParsing)) {
                if (JsonToken.FIELD_NAME == token) {
                    fieldName = parser.getCurrentName();
                    // Only the first field inside unfocus or focus is examined, and it must be
                    // foregroundColor. For {"unfocus":{"foregroundColor":"#fff"}} that colour is
                    // stored, and any later fields of the inner object are passed over. The
                    // nextToken in the condition runs only when the name matched, because &&
                    // evaluates left to right.
                    if ("unfocus".equals(fieldName) && parser.nextToken() == JsonToken.START_OBJECT) {
                        parser.nextToken();
                        fieldName = parser.getCurrentName();
                        if ("foregroundColor".equals(fieldName))
                            set.unfocusForegroundColor = parseColor(parser.nextTextValue());
                    }
                    // fieldName may have been replaced by the inner field's name above, so a
                    // single token cannot trigger both branches.
                    if ("focus".equals(fieldName) && parser.nextToken() == JsonToken.START_OBJECT) {
                        parser.nextToken();
                        fieldName = parser.getCurrentName();
                        if ("foregroundColor".equals(fieldName))
                            set.focusForegroundColor = parseColor(parser.nextTextValue());
                    }
                }
            }
        }
    }

    /**
     * Parse button properties for different color during focus/unfocus state
     */
    private void parseButtonStyle(JsonParser parser, JsonStreamContext objectToStopParsing,
            ConfigurationEntry setToFill) throws IOException {
        ClientUiConfiguration.SearchBarStyle set = (ClientUiConfiguration.SearchBarStyle) setToFill;
        JsonToken token;
        String fieldName;
        while (true) {
            token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(objectToStopParsing)) {
                break;
            }

            if (parser.getParsingContext().getParent().equals(objectToStopParsing)) {
                if (JsonToken.FIELD_NAME == token) {
                    fieldName = parser.getCurrentName();
                    if ("unfocus".equals(fieldName)) {
                        parser.nextToken();// {field}: START_OBJECT
                        parseTabColors(parser, parser.getParsingContext().getParent(), setToFill);
                    } else if ("focus".equals(fieldName)) {
                        parser.nextToken();// {field}: START_OBJECT
                        parseSelectedTabColors(parser, parser.getParsingContext().getParent(), setToFill);
                    } else if ("icon".equals(fieldName)) {
                        parser.nextToken();
                        parseFocusStateColors(parser, parser.getParsingContext().getParent(), setToFill);
                    } else if ("borderWidth".equals(fieldName)) {
                        // borderWidth and cornerRadius are stored as the raw integers from the
                        // JSON, 0 when the value is not an integer, with no point-to-pixel
                        // conversion.
                        set.borderWidth = parser.nextIntValue(0);
                    } else if ("borderColor".equals(fieldName))
                        set.borderColor = parseColor(parser.nextTextValue());
                    else if ("cornerRadius".equals(fieldName)) {
                        set.cornerRadius = parser.nextIntValue(0);
                    }
                }
            }
        }
    }

    /**
     * Parse audio subtitles properties
     */
    private void parseAudioSubtitles(JsonParser parser, JsonStreamContext objectToStopParsing,
                                     ClientUiConfiguration.SearchBarStyle set)
            throws IOException {
        JsonToken token;
        String fieldName;

        while (true) {
            token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(objectToStopParsing)) {
                break;
            }

            if (parser.getParsingContext().getParent().equals(objectToStopParsing)) {
                if (JsonToken.FIELD_NAME == token) {
                    fieldName = parser.getCurrentName();
                    if ("audioSubtitles".equals(fieldName)) {
                        // move to {subField} and enter its object
                        parser.nextToken();
                        parseAudioSubtitleColors(parser, parser.getParsingContext().getParent(), set);
                    }
                }
            }
        }
    }

    /**
     * Reads the six colours of the audio and subtitle panel. nextTextValue hands null to
     * parseColor for a value that is not a JSON string.
     */
    private void parseAudioSubtitleColors(JsonParser parser, JsonStreamContext objectToStopParsing,
        ClientUiConfiguration.SearchBarStyle set) throws IOException {
        JsonToken token;
        String fieldName;
        while (true) {
            token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(objectToStopParsing)) {
                break;
            }

            if (parser.getParsingContext().getParent().equals(objectToStopParsing)) {
                if (JsonToken.FIELD_NAME == token) {
                    fieldName = parser.getCurrentName();

                    if ("foregroundColor".equals(fieldName))
                        set.audioSubtitleForegroundColor = parseColor(parser.nextTextValue());

                    else if ("backgroundColor".equals(fieldName))
                        set.audioSubtitleBackgroundColor = parseColor(parser.nextTextValue());

                    else if ("titleForegroundColor".equals(fieldName))
                        set.audioSubtitleTitleForegroundColor = parseColor(parser.nextTextValue());

                    else if ("selectedForegroundColor".equals(fieldName))
                        set.audioSubtitleSelectedForegroundColor = parseColor(parser.nextTextValue());

                    else if ("separatorColor".equals(fieldName))
                        set.audioSubtitleSeparatorColor = parseColor(parser.nextTextValue());

                    else if ("checkmarkColor".equals(fieldName))
                        set.audioSubtitleCheckmarkColor = parseColor(parser.nextTextValue());
                }

            }
        }
    }

    /**
     * Parse function for background and foreground colors.
     * @param setForForegroundColor foreground colors are filled in setForForegroundColor
     * @param setForBackgroundColor background colors are filled in setForBackgroundColor
     */
    protected void parseBackgroundForegroundColors(JsonParser parser, JsonStreamContext objectToStopParsing,
                                                   ColorStyle setForForegroundColor,
                                                   ColorStyle setForBackgroundColor) throws IOException {
        JsonToken token;
        String fieldName;
        while (true) {
            token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(objectToStopParsing)) {
                break;
            }

            if (parser.getParsingContext().getParent().equals(objectToStopParsing)) {
                if (JsonToken.FIELD_NAME == token) {
                    fieldName = parser.getCurrentName();
                    // When a target is null its colour field is not read. The value token then
                    // comes round as a non-field token and is ignored.
                    if ("backgroundColor".equals(fieldName) && setForBackgroundColor != null)
                        setForBackgroundColor.setColor(parseColor(parser.nextTextValue()));
                    if ("foregroundColor".equals(fieldName) && setForForegroundColor != null)
                        setForForegroundColor.setColor(parseColor(parser.nextTextValue()));
                }
            }
        }
    }

    /**
     * Reads the search bar's suggestions, search input colours and search field sizes. searchField
     * is matched ignoring case and is handed the outer context. parseSearchField and
     * parseSearchBarColors end at the first END_OBJECT they meet rather than at a context match.
     */
    private void parseSearchBar(JsonParser parser, JsonStreamContext objectToStopParsing, ConfigurationEntry setToFill)
            throws IOException {
        ClientUiConfiguration.SearchBarStyle set = (ClientUiConfiguration.SearchBarStyle) setToFill;
        JsonToken token;
        String fieldName;
        while (true) {
            token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(objectToStopParsing)) {
                break;
            }

            if (parser.getParsingContext().getParent().equals(objectToStopParsing)) {
                if (JsonToken.FIELD_NAME == token) {
                    fieldName = parser.getCurrentName();
                    if ("suggestions".equals(fieldName)) {
                        parser.nextToken();// {field}: START_OBJECT
                        parseSuggestions(parser, parser.getParsingContext().getParent(), setToFill);
                    } else if ("searchInput".equals(fieldName)) {
                        parser.nextToken();
                        parseBackgroundForegroundColors(parser, parser.getParsingContext(),
                                ClientUiConfiguration.SearchBarStyle.searchInputBackground, null);
                    } else if ("searchField".equalsIgnoreCase(fieldName)) {
                        parser.nextToken();
                        parseSearchField(parser, objectToStopParsing, setToFill);
                    }
                }
            }
        }
    }

    /**
     * parse function for suggestions in SearchBarStyle.
     */
    private void parseSuggestions(JsonParser parser, JsonStreamContext objectToStopParsing, ConfigurationEntry setToFill)
            throws IOException {
        ClientUiConfiguration.SearchBarStyle set = (ClientUiConfiguration.SearchBarStyle) setToFill;
        JsonToken token;
        String fieldName;
        while (true) {
            token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(objectToStopParsing)) {
                break;
            }

            if (parser.getParsingContext().getParent().equals(objectToStopParsing)) {
                if (JsonToken.FIELD_NAME == token) {
                    fieldName = parser.getCurrentName();
                    // textcolor uses Color.parseColor directly, which throws
                    // IllegalArgumentException for a string it cannot parse, unlike the parseColor
                    // used for the other colours.
                    if ("textcolor".equals(fieldName))
                        set.suggestionTextColor = Color.parseColor(parser.nextTextValue());
                    else if ("background".equals(fieldName)) {
                        parser.nextToken();
                        parseBackgroundForegroundColors(parser, parser.getParsingContext().getParent(),
                                set.suggestionBackground, null);
                    }
                }
            }
        }
    }

    /**
     * Reads sizes that have one value per orientation. The value of searchFieldHeight and
     * cornerRadius is an array whose first number is used in vertical orientation and whose second
     * is used otherwise: [40, 56] gives 40 when vertical and 56 when not. The loop ends at the
     * first END_OBJECT.
     */
    private void parseSearchField(JsonParser parser, JsonStreamContext objectToStopParsing, ConfigurationEntry setToFill)
            throws IOException {
        ClientUiConfiguration.SearchBarStyle set = (ClientUiConfiguration.SearchBarStyle) setToFill;
        JsonToken token;
        String fieldName;
        while (true) {
            token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            if (token == JsonToken.END_OBJECT) {
                break;
            }

            if (token == JsonToken.FIELD_NAME) {
                fieldName = parser.getCurrentName();
                if ("searchFieldHeight".equals(fieldName)) {
                    parser.nextToken();
                    // The first nextToken moves onto the START_ARRAY. nextIntValue then reads the
                    // first element, or gives 0 when it is not an integer.
                    if (ClientUiCommon.getIsUiOrientationVertical())
                        set.searchFieldHeight = parser.nextIntValue(0);
                    else {
                        // skip one more token to reach the value for the other orientation
                        parser.nextToken();
                        set.searchFieldHeight = parser.nextIntValue(0);
                    }
                } else if ("cornerRadius".equals(fieldName)) {
                    parser.nextToken();
                    if (ClientUiCommon.getIsUiOrientationVertical())
                        set.searchFieldCornerRadius = ClientUiCommon.getWidthByPoint(parser.nextIntValue(0));
                    else {
                        parser.nextToken();
                        set.searchFieldCornerRadius = ClientUiCommon.getWidthByPoint(parser.nextIntValue(0));
                    }
                } else if ("searchFieldTrailingSpace".equals(fieldName)) {
                    // ignored
                } else if ("searchBorderWidth".equals(fieldName)) {
                    // ignored
                } else if ("searchBar".equals(fieldName)) {
                    // searchBar is handed over on its field name. parseSearchBarColors reads the
                    // object's START_OBJECT as an ignored token and returns at its END_OBJECT.
                    parseSearchBarColors(parser, objectToStopParsing, setToFill);
                }
            }
        }
    }

    /**
     * Reads the search bar background and text colours. It stops at the first END_OBJECT, so the
     * object must be flat.
     */
    private void parseSearchBarColors(JsonParser parser, JsonStreamContext objectToStopParsing,
            ConfigurationEntry setToFill) throws IOException {
        ClientUiConfiguration.SearchBarStyle set = (ClientUiConfiguration.SearchBarStyle) setToFill;
        JsonToken token;
        String fieldName;
        while (true) {
            token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            if (token == JsonToken.END_OBJECT) {
                break;
            }

            if (token == JsonToken.FIELD_NAME) {
                fieldName = parser.getCurrentName();
                if ("searchBarBackgroundColor".equals(fieldName)) {
                    set.searchBarBackgroundColor = parseColor(parser.nextTextValue());
                } else if ("searchBarTextColor".equals(fieldName)) {
                    set.searchBarTextColor = parseColor(parser.nextTextValue());
                }
            }
        }
    }

    /**
     * parse swimlane properties
     */
    private void parseSwimlaneFlags(JsonParser parser, JsonStreamContext objectToStopParsing,
            ConfigurationEntry setToFill) throws IOException {
        ClientUiConfiguration.SearchBarStyle set = (ClientUiConfiguration.SearchBarStyle) setToFill;
        JsonToken token;
        String fieldName;
        while (true) {
            token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(objectToStopParsing)) {
                break;
            }

            if (parser.getParsingContext().getParent().equals(objectToStopParsing)) {
                if (JsonToken.FIELD_NAME == token) {
                    fieldName = parser.getCurrentName();

                    if ("swimlaneLogo".equals(fieldName)) {
                        parser.nextToken();// {field}: VALUE
                        // getBooleanValue throws JsonParseException when the current token is not
                        // true or false, and that ends the whole parse through the callers.
                        set.swimlaneLogo = parser.getBooleanValue();
                    } else if ("showChannelNameOnStatusBar".equals(fieldName)) {
                        parser.nextToken();// {field}: VALUE
                        set.showChannelNameOnStatusBar = parser.getBooleanValue();
                    } else if ("showChannelLogoOnFullContent".equals(fieldName)) {
                        parser.nextToken();// {field}: VALUE
                        set.showChannelLogoOnFullContent = parser.getBooleanValue();
                    } else if ("showChannelPosterBackground".equals(fieldName)) {
                        // nextTextValue only serves to move onto the value here. Its result is
                        // discarded, and the boolean is read from the current token.
                        parser.nextTextValue();
                        set.showChannelPosterBackground = parser.getBooleanValue();
                    }
                }
            }
        }
    }

    /**
     * Reads the read-more panel. background passes readMoreBackground as the background target and
     * no foreground target, so only a backgroundColor inside it is kept. readMoreBackgroundColor
     * and readMoreTitleColor are plain colour fields.
     */
    private void parseReadMore(JsonParser parser, JsonStreamContext objectToStopParsing, ConfigurationEntry setToFill)
            throws IOException {
        ClientUiConfiguration.SearchBarStyle set = (ClientUiConfiguration.SearchBarStyle) setToFill;
        JsonToken token;
        String fieldName;
        while (true) {
            token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(objectToStopParsing)) {
                break;
            }

            if (parser.getParsingContext().getParent().equals(objectToStopParsing)) {
                if (JsonToken.FIELD_NAME == token) {
                    fieldName = parser.getCurrentName();
                    if ("background".equals(fieldName)) {
                        parser.nextToken();
                        parseBackgroundForegroundColors(parser, parser.getParsingContext().getParent(), null,
                                set.readMoreBackground);
                    } else if ("readMoreBackgroundColor".equals(fieldName)) {
                        set.readMoreBackgroundColor = parseColor(parser.nextTextValue());
                    } else if ("readMoreTitleColor".equals(fieldName)) {
                        set.readMoreTitleColor = parseColor(parser.nextTextValue());
                    }
                }
            }
        }
    }

    // Anything other than an explicit true sets the flag to false.
    protected void parseTrueFlag(JsonParser parser, JsonStreamContext objectToStopParsing, ConfigurationEntry setToFill)
            throws IOException {
        ClientUiConfiguration.SearchBarStyle set = (ClientUiConfiguration.SearchBarStyle) setToFill;
        JsonToken token = parser.nextToken();
        if (token == null || token == JsonToken.NOT_AVAILABLE) {
            throw new JsonParseException("bad JSON", parser.getCurrentLocation());
        }

        // When the token closes the object, the flag is left unchanged.
        if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(objectToStopParsing)) {
            return;
        }

        if (token == JsonToken.VALUE_TRUE) {
            set.trueFlag = true;
        } else {
            set.trueFlag = false;
        }

    }

    // Anything other than an explicit false sets the flag to true.
    protected void parseFalseFlag(JsonParser parser, JsonStreamContext objectToStopParsing, ConfigurationEntry setToFill)
            throws IOException {
        ClientUiConfiguration.SearchBarStyle set = (ClientUiConfiguration.SearchBarStyle) setToFill;
        JsonToken token = parser.nextToken();
        if (token == null || token == JsonToken.NOT_AVAILABLE) {
            throw new JsonParseException("bad JSON", parser.getCurrentLocation());
        }

        if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(objectToStopParsing)) {
            return;
        }

        if (token == JsonToken.VALUE_FALSE) {
            set.falseFlag = false;
        } else {
            set.falseFlag = true;
        }

    }

    /**
     * Reads one token into intValue only when it is a JSON integer. 3.5, "3" or a closing brace
     * leave intValue unchanged.
     */
    protected void parseIntValue(JsonParser parser, JsonStreamContext objectToStopParsing, ConfigurationEntry setToFill)
            throws IOException {
        ClientUiConfiguration.SearchBarStyle set = (ClientUiConfiguration.SearchBarStyle) setToFill;
        JsonToken token = parser.nextToken();
        if (token == null || token == JsonToken.NOT_AVAILABLE) {
            throw new JsonParseException("bad JSON", parser.getCurrentLocation());
        }

        if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(objectToStopParsing)) {
            return;
        }

        if (token == JsonToken.VALUE_NUMBER_INT) {
            set.intValue = parser.getIntValue();
        }
    }

    /**
     * Parses the fields of one mode section (regular, kids or guest) until
     * the end of its object is reached.
     */
    protected void parseModeSections(JsonParser parser, JsonStreamContext ownerObjectContext, ConfigurationEntry entry, String section) throws IOException {

        UiConfigHolder ucHolder = (UiConfigHolder) entry;
        // modeSectionParsed is cleared first and set again only when the section object closes, so
        // an exception partway through leaves it false.
        entry.modeSectionParsed = false;
        List<NavigationBarView.MainSectionDescriptor> mainSections;
        List<NavigationBarView.MainSectionDescriptor> bottomTabSections=null;
        List<NavigationBarView.MainSectionDescriptor> verticalSections=null;
        Map<NavigationBarView.IAMainSectionDescriptor, List<MainHubContentView.MainSectionContentFilterDescriptor>> contentFilters;
        List<SettingsContentView.SettingsMenuItemDescriptor> settingsMenuItems;

        // KIDS has no tab bar or vertical lists, so those two locals stay null. GUEST and the
        // default mode share the holder's tabBarSections and subHubSections, and differ only in
        // main sections, content filters and settings items.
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
        // Default menu item records from every bar type and mode go into the single
        // defaultMainSections list.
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
                        // parseNavigationBar clears the list before filling it, so a repeated
                        // hubMenuItems replaces the earlier one. collectContentFilters then gives
                        // each IA section that has a classification id a single classification
                        // filter, even when the value was not an array.
                        parseNavigationBar(parser, parser.getParsingContext().getParent(), mainSections, defaultSettingsSectionEntries, AppConfig.NavigationBarType.REGULAR);
                    }
                    collectContentFilters(mainSections, contentFilters);
                } else if ("swimlaneConfig".equals(field_name)) {
                    /*
                     * Start of swimlaneConfig
                     */
                    if (parser.nextToken() == JsonToken.START_OBJECT) {
                        // swimlaneConfig looks up sections by menu id in the merged main, tab-bar
                        // and sub-hub lists as they stand at this point. Those lists must
                        // therefore appear earlier in the section than swimlaneConfig for their
                        // sections to receive content filters.
                        parseRootFields(parser, parser.getParsingContext().getParent(), (UiConfigHolder) entry, mergeMainSections((UiConfigHolder) entry, mainSections), contentFilters, settingsMenuItems);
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

    /**
     * Builds a new list of the given main sections followed by the holder's tab-bar and sub-hub
     * sections, dropping any descriptor already present by equals. Example: main [A, B], tab bar
     * [B, C] and sub-hub [] give [A, B, C]. The holder's two lists are used for every mode, and
     * none of the inputs is modified.
     */
    protected List<NavigationBarView.MainSectionDescriptor> mergeMainSections(UiConfigHolder ucHolder, List<NavigationBarView.MainSectionDescriptor> mainSections){
        List<NavigationBarView.MainSectionDescriptor> mainSectionDescriptorList = new ArrayList<>();
        for (NavigationBarView.MainSectionDescriptor mainSectionDescriptor:mainSections) {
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

    /**
     * Reads global display flags and device and channel lists from the section object, dispatching
     * only its direct field names. Boolean flags are read inline with nextBooleanValue.
     * List-valued fields first move onto their value and then hand the parser to a reader that
     * starts from the current token.
     */
    protected void parseDisplaySettings(JsonParser parser, JsonStreamContext ownerObjectContext, ConfigurationEntry ucHolderEntry) throws IOException {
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

                    // The token is moved onto the value so that parseFeatureFlags, which starts
                    // from getCurrentToken, sees the START_ARRAY.
                    token = parser.nextToken();

                    parseFeatureFlags(parser, ucHolderEntry);

                } else if ("enableUILanguageBasedConfiguration".equals(field_name)) {
                    ucHolder.enableUiLanguageBasedConfiguration = parser.nextBooleanValue();
                } else if ("isStoreBrandingEnable".equals(field_name)) {
                    ucHolder.volumeStoreBrandingEnabled = parser.nextBooleanValue();
                } else if ("usePosterInChannelsRail".equals(field_name)) {
                    ucHolder.usePosterInChannelsRail = parser.nextBooleanValue();
                } else if ("hideChannelLogo".equals(field_name)) {

                    // hideChannelLogo is read only as an array; any other value is passed over.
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
                    // The detection value must be an object with a devices array; parseDeviceNames
                    // checks the current token itself.
                    if (token == JsonToken.FIELD_NAME) {
                        token = parser.nextToken();
                        parseDeviceNames(parser, ucHolder, parser.getParsingContext().getParent());
                    }
                } else if ("nexplayer_exceptions".equals(field_name)) {
                    if (token == JsonToken.FIELD_NAME) {
                        token = parser.nextToken();
                        // The exceptions value must be an array for parseDeviceGroups to read
                        // anything; otherwise its tokens are passed over.
                        parseDeviceGroups(parser, ucHolder, parser.getParsingContext().getParent());
                    }
                } else if ("kantarChannels".equals(field_name)) {
                    if (token == JsonToken.FIELD_NAME) {
                        token = parser.nextToken();
                        // The channel list must be an array of flat channel objects for
                        // parseChannels to read it.
                        parseChannels(parser, ucHolder, parser.getParsingContext().getParent());
                    }
                }
            }
        }
    }

    /**
     * Turns the strings of the hideChannelNumber array, compared ignoring case, into hide flags:
     * swimlane, ChannelPage and QUICK_AM. Flags are only ever set to true here. ChannelPage writes
     * the same holder field as the hideChannelNumberInChannelPage boolean, so when both write it
     * the later one wins. Example: ["Swimlane", "quick_am"] sets the swimlane and quick action
     * menu flags.
     */
    private void parseFeatureFlags(JsonParser parser, ConfigurationEntry ucHolderEntry) throws IOException {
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

    /**
     * Same scheme for channel logos: swimlane and QUICK_AM, ignoring case, set the two hide-logo
     * flags. Anything else, including non-string elements, is ignored.
     */
    private void parseSecondaryFeatureFlags(JsonParser parser, ConfigurationEntry ucHolderEntry)
            throws IOException {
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

    /**
     * Reads the channel logo object, whose invertedLogo, regularLogo and posterLogo arrays name
     * the screens that use each logo type. A screen listed in several arrays keeps the type of
     * whichever array comes last. Example: "regularLogo": ["Guide", "Player"] sets guideLogoType
     * and playerLogoType to the regular type's name.
     */
    private void parseLogos(JsonParser parser, ConfigurationEntry ucHolderEntry, JsonStreamContext ownerObjectContext) throws IOException {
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

    /**
     * Applies the inverted logo type to every string in the array. The parser must be on the
     * START_ARRAY, which the caller has already checked.
     */
    private void parseInvertedLogos(JsonParser parser, ConfigurationEntry ucHolderEntry) throws IOException {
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

    /**
     * Applies the regular logo type the same way.
     */
    private void parseRegularLogos(JsonParser parser, ConfigurationEntry ucHolderEntry) throws IOException {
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

    /**
     * Applies the poster logo type the same way.
     */
    private void parsePosterLogos(JsonParser parser, ConfigurationEntry ucHolderEntry) throws IOException {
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


    /**
     * Maps a screen name, compared with case, to the holder field that stores its logo type. Names
     * not listed leave the holder unchanged.
     */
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

    /**
     * Reads button icon colours into holder fields. borderWidth is a raw integer, 0 when the value
     * is not one.
     */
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

    /**
     * Reads only the first field of the object, which must be fonts, an array of font objects.
     * Each font object's fields are read in a fixed order: languages, then font-family, then
     * weights. When the default display locale code is in an object's languages, its weights go to
     * holder.stringEntries and reading stops. Later font objects and the rest of the block are
     * left to the caller's loop, which passes over them.
     */
    protected void parseFonts(JsonParser parser, JsonStreamContext ownerObjectContext, UiConfigHolder ucHolder) throws IOException {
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
                                        // fontLanguages is cleared for every font object. After
                                        // the loop it holds the languages of the matching object,
                                        // or of the last one read.
                                        ucHolder.fontLanguages.clear();
                                        parseLanguageList(parser, parser.getParsingContext().getParent(), ucHolder);
                                    }
                                    int listSize = ucHolder.fontLanguages.size();
                                    // Example: with a default display code of en and languages
                                    // ["he", "en"], the second element matches, and the two fields
                                    // that follow languages are read.
                                    String defaultLocaleCode = LocaleManager.getDefaultDisplayCode();
                                    for (int i = 0; i < listSize; i++) {
                                        if (TextUtils.equals(defaultLocaleCode, ucHolder.fontLanguages.get(i))) {
                                            end_section = true;
                                            if (parser.nextToken() == JsonToken.FIELD_NAME) {
                                                field_name = parser.getCurrentName();
                                                if ("font-family".equals(field_name)) {
                                                    if (parser.nextToken() == JsonToken.VALUE_STRING) {
                                                        // font-family is only logged. It must be the field
                                                        // right after languages, because exactly one token
                                                        // is read to find it.
                                                        Logger.debug(TAG, "Font family is " + parser.getText());
                                                    }
                                                }
                                            }

                                            if (parser.nextToken() == JsonToken.FIELD_NAME) {
                                                field_name = parser.getCurrentName();
                                                if ("weights".equals(field_name)) {

                                                    // readStringEntries is given the parent of the font
                                                    // object's context, so it returns when the font
                                                    // object closes and takes that END_OBJECT with it.
                                                    readStringEntries(parser, parser.getParsingContext()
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
            throws IOException {
        boolean end_section = false;
        while (!end_section) {

            JsonToken token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            // ownerObjectContext is the parent of the array's context, so the END_ARRAY that
            // closes the list brings the context back to it. Strings inside nested arrays fail the
            // parent test and are skipped.
            if ((token == JsonToken.END_ARRAY) && (parser.getParsingContext().equals(ownerObjectContext))) {
                end_section = true;
            } else if (parser.getParsingContext().getParent().equals(ownerObjectContext) && token == JsonToken.VALUE_STRING) {
                String entry = parser.getText();
                ucHolder.fontLanguages.add(entry);
            }
        }
    }

    /**
     * Reads the download quality option objects. At the closing END_ARRAY it appends to
     * holder.downloadOptions those that have sources and a non-empty key. Called on the field
     * name, it reads the START_ARRAY as an ignored token. type and default are reset at each
     * START_OBJECT, but desc and source are not, so an object without them reuses the previous
     * object's values.
     */
    protected void parseDownloadOptions(JsonParser parser,
                                                UiConfigHolder ucHolder) throws IOException {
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
                        // nextValue moves onto an unknown field's value; for a scalar that
                        // consumes it.
                        parser.nextValue(); //unknown value.
                    }
                }
                if (token == JsonToken.END_OBJECT) {
                    if (sources != null && !sources.isEmpty()) {
                        ColorStyle streamDefinition = new ColorStyle(type, description, sources, isDefault);
                        // An option whose key comes out empty is logged and dropped, as is one
                        // with no sources.
                        if (TextUtils.isEmpty(streamDefinition.getKey())) {
                            Logger.debug(TAG, "parseDownloadOptions(): skipping " + type + "becouse no key found in dictonary");
                        } else {
                            streamDefinitionList.add(streamDefinition);
                        }
                    } else {
                        Logger.debug(TAG, "parseDownloadOptions(): skipping " + type + "becouse sources was empty");
                    }
                }
            }
        }
    }

    /**
     * Reads the per-device stream sources of a download option.
     */
    protected List<ColorStyle.StreamSource> parseSources(JsonParser parser) throws IOException {
        List<ColorStyle.StreamSource> sources = new ArrayList<>();
        JsonToken token = parser.nextToken();
        // A source value that is not an object is consumed here and gives an empty list.
        if (token != JsonToken.START_OBJECT) {
            return sources;
        }
        while (true) {
            token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            // The first token that is not a device name, normally the source object's END_OBJECT,
            // ends the method.
            if (token != JsonToken.FIELD_NAME) {
                return sources;
            }
            String deviceId = parser.getCurrentName();
            if (parser.nextToken() != JsonToken.START_OBJECT) {
                break;
            }
            while (parser.nextToken() == JsonToken.FIELD_NAME) {
                String field_name2 = parser.getCurrentName();
                // Each device maps names to settings objects, and the name becomes the last
                // StreamSource argument. Example:
                // {"phone":{"hd":{"maxResolution":"1080p","maxBitrate":5000000,"maxFrameRate":30}}}
                // gives one source for phone and hd, with bitrate 5000000 and frame rate 30.0.
                if (parser.nextToken() != JsonToken.START_OBJECT) {
                    break;
                }
                while (true) {
                    String maxResolution = null;
                    // maxBitrate falls back to 0 when it is not an integer. maxFrameRate is read
                    // with getFloatValue from the value token that follows, which must be numeric.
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
                    // A settings object without maxResolution adds no source.
                    if (maxResolution != null) {
                        sources.add(new ColorStyle.StreamSource(deviceId, maxResolution, maxBitRate, frameRate, field_name2));
                        break;
                    }
                }
            }
        }
        return sources;
    }

    /**
     * Updates the static UiConfigHolder.defaultDownloadOption shared by every holder, starting
     * from its current title, description and enabled values. Each object's type, default and desc
     * override them. At the object's END_OBJECT an empty title or description keeps the stored
     * one, while enabled is always written. Example: [{"type":"x","default":true}] sets title x
     * and enabled, leaving the description.
     */
    protected void parseDefaultOptions(JsonParser parser, UiConfigHolder ucHolder) throws IOException {
        boolean end_list = false;
        String type = UiConfigHolder.defaultDownloadOption.getTitleKey();
        boolean defaultQuality = UiConfigHolder.defaultDownloadOption.isEnabled();
        String description = UiConfigHolder.defaultDownloadOption.getDescKey();

        // Called on the field name: the next two tokens must open the array and its first object,
        // or nothing is read.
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
            // Only END_ARRAY ends the loop. Later objects start from the values left by earlier
            // ones, because the locals are not reset between objects.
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
                        UiConfigHolder.defaultDownloadOption.setTitleKey(type);
                    }
                    if (!TextUtils.isEmpty(description)) {
                        UiConfigHolder.defaultDownloadOption.setDescKey(description);
                    }
                    UiConfigHolder.defaultDownloadOption.setEnabled(defaultQuality);
                }
            }
        }

    }
    
    /**
     * Reads a flat object of string pairs into holder.stringEntries, adding without clearing.
     * Pairs whose key or value is empty, or whose value is not a JSON string, are skipped. It
     * expects the parser on a field name and returns at the END_OBJECT that brings the context
     * back to rootContext; parseFonts sets rootContext so that this is the end of the font object.
     */
    protected void readStringEntries(JsonParser jp, JsonStreamContext rootContext, ClientUiConfiguration.UiConfigHolder holder) throws IOException
    {
        if (jp.nextToken() != JsonToken.START_OBJECT)
            return;

        while (true)
        {
            JsonToken t = jp.nextToken();

            if (t == null || t == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", jp.getCurrentLocation());
            else if (t == JsonToken.END_OBJECT && jp.getParsingContext().equals(rootContext))
                return;

            if (t == JsonToken.FIELD_NAME)
            {
                String key = jp.getCurrentName();
                // readText sees the field name as the current token, and the context passed
                // satisfies its parent test, so it returns the next string value, or null for
                // another type.
                String value = readText(jp, jp.getParsingContext().getParent());

                if (TextUtils.isEmpty(key) == false && TextUtils.isEmpty(value) == false)
                {
                    holder.stringEntries.put(key, value);
                }
            }
        }

    }
    
    /**
     * Returns the current string value. When the parser is instead on a field name directly inside
     * a child of ownerContext, it returns the next string value. Otherwise it returns an empty
     * string. nextTextValue can also return null for a non-string value.
     */
    protected String readText(JsonParser jp, JsonStreamContext ownerContext) throws IOException {
        String text = "";
        JsonToken t = jp.getCurrentToken();
        if (t == JsonToken.VALUE_STRING) {
            text = jp.getText();
        }
        else if (jp.getParsingContext().getParent().equals(ownerContext)) {
            if (t == JsonToken.FIELD_NAME) {
                jp.getCurrentName();
                text = jp.nextTextValue();
            }
        }
        return text;
    }
    
    /**
     * Reads text case modes for UI elements into the holder's TextCase fields; only direct fields
     * of the object are read. Each value must be uppercase, lowercase or normal. Otherwise
     * parseLetterCase throws, and the IOException propagates out through parseModeConfig.
     */
    protected void parseLetterCases(JsonParser jp, JsonStreamContext rootContext, ClientUiConfiguration.UiConfigHolder holder) throws IOException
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
                    holder.defaultCase.set(parseLetterCase(jp.nextTextValue()));
                else if ("mainMenuCase".equals(key))
                    holder.mainMenuCase.set(parseLetterCase(jp.nextTextValue()));
                else if ("backLabelCase".equals(key))
                    holder.backLabelCase.set(parseLetterCase(jp.nextTextValue()));
                else if ("popupTitleCase".equals(key))
                    holder.popupTitleCase.set(parseLetterCase(jp.nextTextValue()));
                else if ("popupMsgCase".equals(key))
                    holder.popupMsgCase.set(parseLetterCase(jp.nextTextValue()));
                else if ("eventTitleCase".equals(key))
                    holder.eventTitleCase.set(parseLetterCase(jp.nextTextValue()));
                else if ("editorialInfoCase".equals(key))
                    holder.editorialInfoCase.set(parseLetterCase(jp.nextTextValue()));
                else if ("buttonCase".equals(key))
                    holder.buttonCase.set(parseLetterCase(jp.nextTextValue()));
                else if ("swimlaneTitleCase".equals(key))
                    holder.swimlaneTitleCase.set(parseLetterCase(jp.nextTextValue()));
                else if ("actionButtonTitleCase".equals(key))
                    holder.actionButtonTitleCase.set(parseLetterCase(jp.nextTextValue()));
                else if ("statusBarTitleCase".equals(key))
                    holder.statusBarTitleCase.set(parseLetterCase(jp.nextTextValue()));
            }
        }
    }

    /**
     * normal maps to REGULAR. Comparison is case-sensitive, so "Uppercase" throws. A null from a
     * non-string value also throws. The error is wrapped in an IOException so it travels with the
     * other parse errors.
     */
    private TextCase.TextCaseMode parseLetterCase(String str) throws IOException
    {
        if ("uppercase".equals(str))
            return TextCase.TextCaseMode.UPPERCASE;
        else if ("lowercase".equals(str))
            return TextCase.TextCaseMode.LOWERCASE;
        else if ("normal".equals(str))
            return TextCase.TextCaseMode.REGULAR;
        else
            throw new IOException(new IllegalArgumentException("Not a letter case string: " + str));
    }

    /**
     * Handles one extra style property for the base parser. dimmerTransparencyLevel is read as a
     * float from the current token, so the parser must already be on the value. Other keys and the
     * colour arguments are ignored.
     */
    @Override
    protected void parseProperty(
            String key,
            JsonParser jp, JsonStreamContext rootContext, TextColorSet textColors, ProgressBarColors progressColors, GradientBackground gradBkgrd, ButtonColors btnColors,
            ConfigurationEntry aValue) throws IOException
    {
        ClientUiConfiguration.UiConfigHolder holder = (ClientUiConfiguration.UiConfigHolder)aValue;

        if ("dimmerTransparencyLevel".equals(key) && holder != null)
            holder.dimmerTransparencyLevel = jp.getFloatValue();
    }

    /**
     * Reads progress bar margins as raw integers, 0 when a value is not an integer, with no
     * point-to-pixel conversion. Tokens of nested values fail the parent test and are skipped.
     */
    protected void parseMargins(JsonParser jp, JsonStreamContext rootContext, ConfigurationEntry entry) throws IOException
    {
        ClientUiConfiguration.UiConfigHolder holder = (ClientUiConfiguration.UiConfigHolder)entry;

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
                    holder.marginLeft = jp.nextIntValue(0);
                else if ("right".equals(field))
                    holder.marginRight = jp.nextIntValue(0);
                else if ("bottom".equals(field))
                    holder.marginBottom = jp.nextIntValue(0);
                else if ("height".equals(field))
                    holder.marginHeight = jp.nextIntValue(0);
            }
        }
    }

    /**
     * Reads the zap list header label's foreground colour and its integer height.
     */
    protected void parseLabelStyle(JsonParser jp, JsonStreamContext rootContext, ConfigurationEntry entry) throws IOException
    {
        ClientUiConfiguration.UiConfigHolder holder = (ClientUiConfiguration.UiConfigHolder)entry;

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
                    holder.labelForegroundColor = parseColor(jp.nextTextValue());
                else if ("height".equals(field))
                    holder.labelHeight = jp.nextIntValue(0);
            }
        }
    }

    /**
     * Reads the menuConfiguration object. Hub items go to holder.mainSections, filter menu items
     * go through parseNavigationBar with the holder's bar type, and settings items go to the
     * mode-specific list passed in.
     */
    private void parseMainMenu(
            JsonParser jp,
            JsonStreamContext rootContext,
            ConfigurationEntry entry, List<SettingsContentView.SettingsMenuItemDescriptor> aSettingsMenu) throws IOException
    {
        ClientUiConfiguration.UiConfigHolder holder = (ClientUiConfiguration.UiConfigHolder)entry;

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
                // The flag is copied per field. While it is true, the settingsMenuItems array is
                // not entered and is passed over.
                final boolean settingsBar = settingsMenuDisabled;

                if ("hubTopItems".equals(fieldName))
                {
                    if (jp.nextToken() == JsonToken.START_ARRAY) {
                        // parseHubTopItems clears holder.mainSections first, so this replaces any
                        // main sections read earlier, for example from hubMenuItems.
                        parseHubTopItems(jp, jp.getParsingContext().getParent(), holder.mainSections);
                    }
                }
                else if ("filterMenuItems".equals(fieldName))
                {
                    if (jp.nextToken() == JsonToken.START_OBJECT) {
                        parseNavigationBar(jp, jp.getParsingContext().getParent(), holder.mainSections, holder.defaultMainSections, holder.navigationBarType);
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

    /**
     * Reads the two action lists: infolayer goes into infoLayerActions and actionMenu into
     * actionMenuActions, each replacing the previous list.
     */
    private void parseInfoLayer(JsonParser jp, JsonStreamContext rootContext, ConfigurationEntry entry) throws IOException
    {
        ClientUiConfiguration.UiConfigHolder holder = (ClientUiConfiguration.UiConfigHolder)entry;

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
                        parseActionTypes(jp, jp.getParsingContext().getParent(), holder.infoLayerActions);
                    }
                }
                else if ("actionMenu".equals(key) && jp.nextToken() == JsonToken.START_ARRAY) {
                    parseActionTypes(jp, jp.getParsingContext().getParent(), holder.actionMenuActions);
                }
            }
        }
    }

    /**
     * Clears the list, then adds the action type of each string in the array. Unknown names are
     * dropped and duplicates are kept. Example: ["PLAY", "RECORD", "BOOK_RECORDING", "FOO"] gives
     * [PLAY, RECORD_EVENT, RECORD_EVENT].
     */
    private void parseActionTypes(JsonParser jp, JsonStreamContext rootContext, List<ActionMenuContentView.ActionType> value) throws IOException
    {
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
                if (action != null) {
                    value.add(action);
                }
            }
        }
    }

    // Reads the regular and selected button styles.
    private void parseSectionPairs(JsonParser jp, JsonStreamContext rootContext, ClientUiConfiguration.UiConfigHolder holder) throws IOException
    {
        if (jp.getCurrentToken() != JsonToken.START_ARRAY)
            return;

        // Objects are read one after another. Each parseButtonStyles call returns on that object's
        // END_OBJECT, and the first token that is not a START_OBJECT, normally the END_ARRAY, ends
        // the loop.
        JsonToken t = jp.nextToken();
        while (t == JsonToken.START_OBJECT && t != JsonToken.END_ARRAY)
        {
            parseButtonStyles(jp, jp.getParsingContext().getParent(), holder.regularButtonStyle, holder.selectedButtonStyle);
            t = jp.nextToken();
        }
    }

    // Reads the preferred image orientation of each content type.
    private void parseListItems(JsonParser jp, JsonStreamContext rootContext, ClientUiConfiguration.UiConfigHolder holder) throws IOException
    {
        if (jp.getCurrentToken() != JsonToken.START_ARRAY)
            return;

        // Same object-by-object walk as the button pairs. Each object in the content array becomes
        // at most one image orientation entry.
        JsonToken t = jp.nextToken();
        while (t == JsonToken.START_OBJECT)
        {
            parseImageOrientations(jp, jp.getParsingContext().getParent(), holder.imageOrientations);
            t = jp.nextToken();
        }
    }

    /**
     * Reads one button style object into a fresh ButtonStyle. When the object closes, the style is
     * copied into the regular or selected style according to its id, and any other id discards it.
     * The id may come anywhere in the object, because the choice is made only at the end.
     */
    private void parseButtonStyles(JsonParser jp, JsonStreamContext rootContext, ButtonStyle regularStyle, ButtonStyle selectedStyle) throws IOException
    {
        ButtonStyle style = new ButtonStyle();

        while (true)
        {
            JsonToken t = jp.nextToken();

            if (t == null || t == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", jp.getCurrentLocation());
            else if (t == JsonToken.END_OBJECT && jp.getParsingContext().equals(rootContext)) {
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

    /**
     * Reads a button background's shape string and colour.
     */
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

    /**
     * Stores one content-type-to-image-orientation pair, and only when both type and
     * preferredImage were recognised. Example: {"type":"vodContent","preferredImage":"2:3"} maps
     * VOD_CONTENT to ORIENTATION_PORTRAIT, while an unknown ratio stores nothing. A later object
     * for the same type replaces the earlier pair.
     */
    private void parseImageOrientations(JsonParser jp, JsonStreamContext rootContext, Map<ClientUiCommon.UiContentType, ClientUiCommon.UiImageOrientationType> imageOrientations) throws IOException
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
     * Maps content type names, compared with case, to UiContentType. vod and shop are categories,
     * distinct from vodContent and vodShopContent. Unknown names are logged and give null.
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

        Logger.debug(TAG, "Unrecognized ui content type: " + s);
        return null;
    }

    /**
     * Maps an aspect ratio string exactly: 2:3 to portrait, 16:9 to landscape and 2.8:1 to
     * classification. Anything else is logged and gives null.
     */
    private ClientUiCommon.UiImageOrientationType toOrientationType(String s)
    {
        if ("2:3".equals(s))
            return ClientUiCommon.UiImageOrientationType.ORIENTATION_PORTRAIT;
        if ("16:9".equals(s))
            return ClientUiCommon.UiImageOrientationType.ORIENTATION_LANDSCAPE;
        if ("2.8:1".equals(s))
            return ClientUiCommon.UiImageOrientationType.ORIENTATION_CLASSIFICATION;

        Logger.debug(TAG, "Unrecognized ui content ratio type: " + s);
        return null;
    }

    /**
     * natural and reversed map to their directions. Anything else, including null, is logged and
     * gives null, which parseZappingDirection still stores.
     */
    private ClientUiCommon.UiZappingDirectionType toZappingDirection(String s)
    {
        if ("natural".equals(s))
            return ClientUiCommon.UiZappingDirectionType.NATURAL;
        if ("reversed".equals(s))
            return ClientUiCommon.UiZappingDirectionType.REVERSED;

        Logger.debug(TAG, "Unrecognized ui zapping Direction: " + s);
        return null;
    }

    /**
     * Replaces the list with the array's entries. A string entry becomes a plain descriptor of its
     * section type. A string that maps to CUSTOM_SECTION, that is any name toMainSectionType does
     * not know, is logged and skipped. Object entries go to parseMainSectionObject, and a repeated
     * section throws RuntimeException. Example: ["TELEVISION", "GUIDE"] gives TV then GUIDE, while
     * ["GUIDE", "GUIDE"] throws.
     */
    private void parseHubTopItems(JsonParser jp, JsonStreamContext rootContext, List<NavigationBarView.MainSectionDescriptor> menuItems) throws IOException
    {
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
                // Tokens one level below the array's elements are inside an element object. Only
                // that object's START_OBJECT is acted on, and parseMainSectionObject reads the
                // object to its end; tokens deeper still are skipped.
                if (jp.getParsingContext().getParent().getParent().equals(rootContext) == false || t != JsonToken.START_OBJECT)
                    continue;

                parseMainSectionObject(jp, jp.getParsingContext().getParent(), menuItems);
                continue;
            }

            if (t == JsonToken.VALUE_STRING)
            {
                NavigationBarView.MainSectionType type = toMainSectionType(jp.getText());
                if (type != NavigationBarView.MainSectionType.CUSTOM_SECTION) {
                    NavigationBarView.MainSectionDescriptor menuItem = new NavigationBarView.MainSectionDescriptor(type);
                    if (menuItems.contains(menuItem)) {
                        throw new RuntimeException("ClientUiConfigurationParser hubTopItems contains the same item twice: " + menuItem.toString());
                    }
                    menuItems.add(menuItem);
                } else {
                    Logger.debug(TAG, "Unrecognized main menu type: " + jp.getText());
                }
            }
        }
    }

	/**
	 * Builds one descriptor from an object in hubTopItems. menuID creates a plain descriptor of
	 * its section type. CLASSIFICATION replaces any descriptor with a classification descriptor
	 * that takes the menu id read so far; a menuID that comes after CLASSIFICATION only updates
	 * that descriptor's menuId. Icons are collected and attached at the object's end. An object
	 * with neither field adds nothing.
	 */
	private void parseMainSectionObject(JsonParser jp, JsonStreamContext rootContext, List<NavigationBarView.MainSectionDescriptor> menuItems) throws IOException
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
                if (menuItems.contains(descriptor)) {
                    throw new RuntimeException("ClientUiConfigurationParser hubTopItems contains the same item twice: " + descriptor.toString());
                }
                if (descriptor != null) {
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
                        descriptor = new NavigationBarView.ClassificationMainSectionDescriptor(type, menuIdStr);
                    }
                }
				else if ("icon".equals(fieldName)) {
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

    private void parseNavigationBar(JsonParser jp, JsonStreamContext rootContext, List<NavigationBarView.MainSectionDescriptor> menuItems, List<NavigationBarView.DefaultMainSectionDescriptor> filterItems, AppConfig.NavigationBarType barType) throws IOException
    {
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
                if (jp.getParsingContext().getParent().getParent().equals(rootContext) == false || t != JsonToken.START_OBJECT)
                    continue;

                parseMainSection(jp, menuItems, filterItems, barType);
                continue;
            }

            if (t == JsonToken.VALUE_STRING)
            {
                Logger.debug(TAG, "Unrecognized main menu type: " + jp.getText());
            }
        }
    }

    private void collectContentFilters(List<NavigationBarView.MainSectionDescriptor> menuItems, Map<NavigationBarView.IAMainSectionDescriptor, List<MainHubContentView.MainSectionContentFilterDescriptor>> contentFilterItems)
    {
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

	 private void parseRootFields(final JsonParser parser, final JsonStreamContext rootContext, SearchBarStyle uiStyle, 
			List<NavigationBarView.MainSectionDescriptor> mainSections,
			final Map<NavigationBarView.IAMainSectionDescriptor, List<MainHubContentView.MainSectionContentFilterDescriptor>> mainSectionFilters,
			final List<SettingsContentView.SettingsMenuItemDescriptor> settingsMenuItems) throws IOException {
		String fieldName = null;
		JsonToken jsonToken;

		Map<ChannelPageContentView.ChannelPageConfig,List<ChannelPageContentView.ChannelPageDescriptor>> channelPageSections = uiStyle.channelPageSections;
		
		while(true){
	         jsonToken = parser.nextToken();

	         if(jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE){
	        	// Sanity check to prevent run-away loop.
	             throw new JsonParseException("bad JSON", parser.getCurrentLocation());
	         }
	         if((jsonToken == JsonToken.END_OBJECT)){
	        	// At end of object and context is back where it started
	        	if(parser.getParsingContext().equals(rootContext)){
					break;
				}else{
					continue;
				}
	         }

	         List<MainHubContentView.MainSectionContentFilterDescriptor> filters = new ArrayList<MainHubContentView.MainSectionContentFilterDescriptor>();
		
	         // Search the JSON file looking for sections of interest
			if(jsonToken == JsonToken.FIELD_NAME){
				fieldName = parser.getCurrentName();
				
				if(fieldName.toUpperCase().contains("CHANNELPAGE")){
					List<ChannelPageContentView.ChannelPageDescriptor> channelPageDescriptors = new ArrayList<ChannelPageContentView.ChannelPageDescriptor>();
					
					ChannelPageContentView.ChannelPageConfig cpConfig = ClientUiCommon.getChannelPageConfigByString(fieldName);
					
					channelPageSections.remove(cpConfig);
					
					jsonToken = parser.nextToken();
					if(jsonToken == JsonToken.START_OBJECT){
						while(true){
							jsonToken = parser.nextToken();
					        if(jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE){
					        	// Sanity check to prevent run-away loop.
					            throw new JsonParseException("bad JSON", parser.getCurrentLocation());
					        }
					        if((jsonToken == JsonToken.END_OBJECT) && (parser.getParsingContext().getParent().equals(rootContext))){
								// At end of channel page object, so break out of loop
								break;
							}
							
					        if((jsonToken == JsonToken.FIELD_NAME) && ("items".equals(parser.getCurrentName()))){
								
								jsonToken = parser.nextToken();
								
								if(jsonToken == JsonToken.START_ARRAY){
									parseChannelPageArray(parser, parser.getParsingContext().getParent().getParent().getParent(), channelPageDescriptors);
									channelPageSections.put(cpConfig, channelPageDescriptors);
								}
							}
						}
					}
				}else if("onSearch".equalsIgnoreCase(fieldName)){
					jsonToken = parser.nextToken();
					if(jsonToken == JsonToken.START_OBJECT){
						 while(true){
							 jsonToken = parser.nextToken();
	                         if(jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE){
	                        	// Sanity check to prevent run-away loop.
	                        	 throw new JsonParseException("bad JSON", parser.getCurrentLocation());
	                         }
	                         if((jsonToken == JsonToken.END_OBJECT) && (parser.getParsingContext().getParent().equals(rootContext))){
	        					// At end of search object, so break out of loop
	        					break;
	        				}
							
	                         if((jsonToken == JsonToken.FIELD_NAME) && ("items".equals(parser.getCurrentName()))){
								jsonToken = parser.nextToken();
									
								if(jsonToken == JsonToken.START_ARRAY){
									uiStyle.searchMenuItems.clear();
									parseSearchSwimlanes(parser, parser.getParsingContext().getParent().getParent().getParent(), uiStyle.searchMenuItems);
								}
							
							}
						}
					}
				}else if("hubSettings".equalsIgnoreCase(fieldName)){
					jsonToken = parser.nextToken();
					if(jsonToken == JsonToken.START_OBJECT){
						 while(true){
							 jsonToken = parser.nextToken();
							 if(jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE){
								// Sanity check to prevent run-away loop.
								 throw new JsonParseException("bad JSON", parser.getCurrentLocation());
							 }
							 if(jsonToken == JsonToken.END_OBJECT && parser.getParsingContext().getParent().equals(rootContext)){
								// At end of hub settings object, so break out of loop
								break;
							}
							 if((jsonToken == JsonToken.FIELD_NAME) && ("items".equals(parser.getCurrentName()))){
								jsonToken = parser.nextToken();
									
								if(jsonToken == JsonToken.START_ARRAY){
									parseSettingsMenuArray(parser, parser.getParsingContext().getParent().getParent().getParent(), settingsMenuItems, uiStyle);
								}
							 }
						 }
					} 
				}else{// We're possibly looking at a navigation menu item (i.e. Home, Show, Movies, etc.)
					NavigationBarView.IAMainSectionDescriptor theSection = null;
					// Find the section descriptor that matches the current field
					for(NavigationBarView.MainSectionDescriptor section : mainSections){
						if(section instanceof NavigationBarView.IAMainSectionDescriptor){
							NavigationBarView.IAMainSectionDescriptor iaMainSection = (NavigationBarView.IAMainSectionDescriptor)section;
							
							if(iaMainSection.menuId.equals(fieldName)){
								theSection = iaMainSection;
								break;
							}
						}
					}
				
					jsonToken = parser.nextToken();
					if(jsonToken == JsonToken.START_OBJECT){
						while(true){
							jsonToken = parser.nextToken();
							 if(jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE){
								// Sanity check to prevent run-away loop.
								 throw new JsonParseException("bad JSON", parser.getCurrentLocation());
							 }
							 if((jsonToken == JsonToken.END_OBJECT) && (parser.getParsingContext().getParent().equals(rootContext))){
								// At end of main section menu object, so break out of loop
								 break;
							 }
							if((jsonToken == JsonToken.FIELD_NAME) && ("items".equals(parser.getCurrentName()))){
								jsonToken = parser.nextToken();
								
								if(jsonToken == JsonToken.START_ARRAY){
									 // theSection is null if it is not match a known menu item (i.e. Home, Movies, etc.)
									if(theSection != null){
										boolean isSectionClassified = theSection.classificationId != null;
										parseMainSectionContents(parser, 
												parser.getParsingContext().getParent().getParent().getParent(),theSection, filters, isSectionClassified);
										
										if(!isSectionClassified){
											mainSectionFilters.put(theSection, filters);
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
	 
	
	private MainHubContentView.ClassificationMainSectionContentFilterDescriptor createClassificationDescriptor(String classification){
		MainHubContentView.ClassificationMainSectionContentFilterDescriptor descriptor = new MainHubContentView.ClassificationMainSectionContentFilterDescriptor(classification, false, false);
		descriptor.swimlaneResolution = "";
		return descriptor;
	}
	
	private void parseChannelPageArray(final JsonParser parser, final JsonStreamContext rootContext, List<ChannelPageContentView.ChannelPageDescriptor> channelPageDescriptors) throws IOException {
		JsonToken jsonToken;
		while(true){
	         jsonToken = parser.nextToken();
	         if(jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE){
	        	// Sanity check to prevent run-away loop.
	            throw new JsonParseException("bad JSON", parser.getCurrentLocation());
	         }
	         if((jsonToken == JsonToken.END_ARRAY) && (parser.getParsingContext().getParent().getParent().equals(rootContext))){
	        	// At end of sections array, so break out of loop
	        	break;
	         }
	
	         if(jsonToken == JsonToken.START_OBJECT){
	        	ChannelPageContentView.ChannelPageDescriptor cpDescriptor = new ChannelPageContentView.ChannelPageDescriptor();
	        	parseChannelPageDescriptor(parser, parser.getParsingContext().getParent(),cpDescriptor);
	        	
	        	if(cpDescriptor.getChannelPageSwimlaneType() != null){
		        	channelPageDescriptors.add(cpDescriptor);
	        	}
	         }
		}
	}
	
	private void parseChannelPageDescriptor(final JsonParser parser, final JsonStreamContext rootContext, ChannelPageContentView.ChannelPageDescriptor cpDescriptor) throws IOException {
		JsonToken jsonToken;
		while(true){
	         jsonToken = parser.nextToken();

	         if(jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE){
	        	// Sanity check to prevent run-away loop.
	            throw new JsonParseException("bad JSON", parser.getCurrentLocation());
	         }
	         if((jsonToken == JsonToken.END_OBJECT)){
	        	// At end of object and context is back where it started
	        	if(parser.getParsingContext().equals(rootContext)){
					break;
				}else{
					continue;
				}
	         }
	         MainHubContentView.MainSectionContentFilterDescriptor.DisplayType displayType = MainHubContentView.MainSectionContentFilterDescriptor.DisplayType.SWIMLANE;
			// Search the JSON file looking for sections of interest
			if(jsonToken == JsonToken.FIELD_NAME){
				parser.getCurrentName();

				if("id".equals(parser.getCurrentName())){
					jsonToken = parser.nextToken();
					if(jsonToken != JsonToken.VALUE_STRING || TextUtils.isEmpty(parser.getText())) {
						continue;
					}
					cpDescriptor.channelPageSwimlaneType = ClientUiCommon.getChannelPageSwimlaneByString(parser.getText());
					 if(cpDescriptor.channelPageSwimlaneType == ChannelPageContentView.ChannelPageSwimlaneType.CATCHUP){
						 cpDescriptor.mIsCatchUp = true;
					 }
				}else if("filter".equals(parser.getCurrentName())){
					jsonToken = parser.nextToken();
					if(jsonToken == JsonToken.START_OBJECT){
						parseChannelPage(parser, parser.getParsingContext().getParent(), cpDescriptor);
					}
				}else if("imageMap".equals(parser.getCurrentName())){
					jsonToken = parser.nextToken();
					if(jsonToken == JsonToken.START_OBJECT){
						parseChannelPageImageMap(parser, parser.getParsingContext().getParent(), cpDescriptor);
					}
				}
			}
		}
	}
	
	
	private void parseChannelPageImageMap(final JsonParser parser, final JsonStreamContext rootContext, ChannelPageContentView.ChannelPageDescriptor cpDescriptor) throws IOException {
		String fieldName = null;
		
		cpDescriptor.mImgUrls = new HashMap<Integer, DmImage>();
		
		JsonToken jsonToken;
		while(true){
	         jsonToken = parser.nextToken();

	         if(jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE){
	        	// Sanity check to prevent run-away loop.
	            throw new JsonParseException("bad JSON", parser.getCurrentLocation());
	         }
	         if((jsonToken == JsonToken.END_OBJECT)){
	        	// At end of object and context is back where it started
	        	if(parser.getParsingContext().equals(rootContext)){
					break;
				}else{
					continue;
				}
	         }
		
			// Search the JSON file looking for sections of interest
			if(jsonToken == JsonToken.FIELD_NAME){
				fieldName = parser.getCurrentName().toUpperCase();

				int day = -1;
				switch(fieldName){
					case "SUNDAY":
						day = Calendar.SUNDAY;
						break;
					case "MONDAY":
						day = Calendar.MONDAY;
						break;
					case "TUESDAY":
						day = Calendar.TUESDAY;
						break;
					case "WEDNESDAY":
						day = Calendar.WEDNESDAY;
						break;
					case "THURSDAY":
						day = Calendar.THURSDAY;
						break;
					case "FRIDAY":
						day = Calendar.FRIDAY;
						break;
					case "SATURDAY":
						day = Calendar.SATURDAY;
						break;
						
				}
				
				if(day == -1){
					continue;
				}
				
				DmImage image;
				parser.nextToken();
				image = new DmImage();
				image.url = parser.getValueAsString();
				if(!TextUtils.isEmpty(image.url) && image.url.length() > ("file://".length() -1) && image.url.substring(0, "file://".length()).equals("file://") && image.url.indexOf("android_asset") == -1){
					image.url = new StringBuffer(image.url).insert("file://".length(), "/android_asset/").toString();
				}
				
				if(image.url.endsWith(".png")){
            		image.mimeType = "image.png";
            	}
				else if(image.url.endsWith(".jpg"))
            	{
            		image.mimeType = "image.jpg";
            	}
				else if(image.url.endsWith(".jpeg"))
            	{
            		image.mimeType = "image.jpeg";
            	}
				
				cpDescriptor.mImgUrls.put(day, image);
			}
		}
	}
	
	
	private void parseSettingsMenuArray(final JsonParser parser, final JsonStreamContext rootContext, final List<SettingsContentView.SettingsMenuItemDescriptor> settingsMenuItemDescriptors, SearchBarStyle style) throws IOException {
		JsonToken jsonToken;
		while(true){
	         jsonToken = parser.nextToken();

	         if(jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE){
	        	// Sanity check to prevent run-away loop.
	            throw new JsonParseException("bad JSON", parser.getCurrentLocation());
	         }
	         if((jsonToken == JsonToken.END_ARRAY) && (parser.getParsingContext().getParent().getParent().equals(rootContext))){
	        	// At end of sections array, so break out of loop
	        	 if(settingsMenuItemDescriptors != null && settingsMenuItemDescriptors.size() > 0){
	        		 settingsItemsFound = true;
	        	 }
	        	 break;
	         }
	        
	         if(jsonToken == JsonToken.START_OBJECT){
	        	 parseSettingsMenuItems(parser, parser.getParsingContext().getParent(), settingsMenuItemDescriptors, style);
	         }
		}
	}
	
	private void parseSettingsMenuItems(final JsonParser parser, final JsonStreamContext rootContext, final List<SettingsContentView.SettingsMenuItemDescriptor> settingsMenuItemDescriptors, SearchBarStyle style) throws IOException {
		SettingsContentView.SettingsMenuItemDescriptor settingsItemDescriptor = null;
		String fieldName = null;
		boolean shouldParseSetingsItem = true;
		settingsMenuItemDescriptors.clear();
		
		JsonToken jsonToken;
		while(true){
	         jsonToken = parser.nextToken();

	         if(jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE){
	        	// Sanity check to prevent run-away loop.
	            throw new JsonParseException("bad JSON", parser.getCurrentLocation());
	         }
	         if((jsonToken == JsonToken.END_OBJECT)){
	        	// At end of object and context is back where it started
	        	if(parser.getParsingContext().equals(rootContext)){
					break;
				}else{
					continue;
				}
	         }
		
			// Search the JSON file looking for sections of interest
			if(jsonToken == JsonToken.FIELD_NAME){
				fieldName = parser.getCurrentName();
				
				switch(fieldName){
				
					case "PREFERENCES":
						{
							settingsItemDescriptor = new SettingsContentView.SettingsMenuItemDescriptor(SettingsContentView.SettingsMenuItemType.PREFERENCES);
							shouldParseSetingsItem = true;
						}
						break;
							
					case "DEVICE_MANAGEMENT":
						{
							settingsItemDescriptor = new SettingsContentView.SettingsMenuItemDescriptor(SettingsContentView.SettingsMenuItemType.DEVICE_MANAGEMENT);
							shouldParseSetingsItem = true;
						}
						break;
							
					case "DATA_PRIVACY":
						{
							settingsItemDescriptor = new SettingsContentView.SettingsMenuItemDescriptor(SettingsContentView.SettingsMenuItemType.DATA_PRIVACY);
							shouldParseSetingsItem = true;
						}
						break;
							
					case "CONTACT":
						{
							settingsItemDescriptor = new SettingsContentView.SettingsMenuItemDescriptor(SettingsContentView.SettingsMenuItemType.CONTACT);
							shouldParseSetingsItem = true;
						}
						break;
							
					case "INFORMATION":
						{
							settingsItemDescriptor = new SettingsContentView.SettingsMenuItemDescriptor(SettingsContentView.SettingsMenuItemType.INFORMATION);
							shouldParseSetingsItem = true;
						}
						break;
							
					case "TERMS_AND_CONDITIONS":
						{
							settingsItemDescriptor = new SettingsContentView.SettingsMenuItemDescriptor(SettingsContentView.SettingsMenuItemType.TERMS_AND_CONDITIONS);
							parseSettingsUrlItems(parser, settingsItemDescriptor);
							shouldParseSetingsItem = false;
						}
						break;
						
					case "HELP":
					case "FAQ":
						{
							settingsItemDescriptor = new SettingsContentView.SettingsMenuItemDescriptor(SettingsContentView.SettingsMenuItemType.HELP);
							parseSettingsUrlItems(parser, settingsItemDescriptor);
							shouldParseSetingsItem = false;
						}
						break;
							
					case "LOGOUT":
						{
							settingsItemDescriptor = new SettingsContentView.SettingsMenuItemDescriptor(SettingsContentView.SettingsMenuItemType.SIGNOUT);
							shouldParseSetingsItem = true;
						}
						break;
						
					case "MY_DEVICES":
					{
						settingsItemDescriptor = new SettingsContentView.SettingsMenuItemDescriptor(SettingsContentView.SettingsMenuItemType.MY_DEVICES);
						shouldParseSetingsItem = true;
					}
					break;
					
					case "MY_ACCOUNT":
					{
						settingsItemDescriptor = new SettingsContentView.SettingsMenuItemDescriptor(SettingsContentView.SettingsMenuItemType.MY_ACCOUNT);
						shouldParseSetingsItem = true;
					}
					break;
					
					default:
						{
							settingsItemDescriptor = null;
							shouldParseSetingsItem = false;
						}
						break;
		
				}
				
				if(settingsItemDescriptor != null){
					settingsMenuItemDescriptors.add(settingsItemDescriptor);
					
					if(shouldParseSetingsItem){
						parseSettingsItemFields(parser, settingsItemDescriptor, style);
					}
				}
			}
		}
	}
	
	private void parseSettingsUrlItems(final JsonParser parser, final SettingsContentView.SettingsMenuItemDescriptor settingsMenuDescriptor) throws IOException {
		String fieldName = null;
		SettingsContentView.SettingsUrlItemDescriptor urlItemDescriptor = null;
		
		JsonToken jsonToken;
		while(true){
	         jsonToken = parser.nextToken();

	         if(jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE){
	        	// Sanity check to prevent run-away loop.
	            throw new JsonParseException("bad JSON", parser.getCurrentLocation());
	         }
	         if((jsonToken == JsonToken.END_OBJECT)){
	        	// At end of object
				break;
	         }
		
			// Search the JSON file looking for sections of interest
			if(jsonToken == JsonToken.FIELD_NAME){
				fieldName = parser.getCurrentName();

				if("url".equalsIgnoreCase(fieldName) || "external".equalsIgnoreCase(fieldName)){
					
					// A single url entry is stored under the default key
					String fQuickfix = ClientUiCommon.SETTINGS_FAQ_DEFAULT;
					
					urlItemDescriptor = new SettingsContentView.SettingsUrlItemDescriptor();
					
					jsonToken = parser.nextToken();
					if("url".equalsIgnoreCase(fieldName)){
						String url = parser.getValueAsString();
						if(!TextUtils.isEmpty(url) && url.length() > ("file://".length() -1) && url.substring(0, "file://".length()).equals("file://") && url.indexOf("android_asset") == -1){
							url = new StringBuffer(url).insert("file://".length(), "/android_asset/").toString();
						}
						
						urlItemDescriptor.setUrl(url);
						
						jsonToken = parser.nextToken();
						
						fieldName = parser.getCurrentName();
						
						jsonToken = parser.nextToken();
						if("external".equalsIgnoreCase(fieldName)){
							urlItemDescriptor.setIsExternalUrl(parser.getBooleanValue());
						}
						
					}else if("external".equalsIgnoreCase(fieldName)){
						urlItemDescriptor.setIsExternalUrl(parser.getBooleanValue());
						
						jsonToken = parser.nextToken();
					
						fieldName = parser.getCurrentName();
						
						if("url".equalsIgnoreCase(fieldName)){
							jsonToken = parser.nextToken();
							String url = parser.getValueAsString();
					
							if(!TextUtils.isEmpty(url) && url.length() > ("file://".length() -1) && url.substring(0, "file://".length()).equals("file://") && url.indexOf("android_asset") == -1){
								url = new StringBuffer(url).insert("file://".length(), "/android_asset/").toString();
							}
							
							urlItemDescriptor.setUrl(url);
						}
						
					}
					
					fieldName = fQuickfix;
					
				}else{
					urlItemDescriptor = parseSingleUrlItem(parser);
				}
				
				if(urlItemDescriptor != null){
					if(settingsMenuDescriptor.mUrls == null){
						settingsMenuDescriptor.mUrls = new HashMap<String, SettingsContentView.SettingsUrlItemDescriptor>();
					}
					
					settingsMenuDescriptor.mUrls.put(fieldName, urlItemDescriptor);
				}
			}
		}
	}

	
	private SettingsContentView.SettingsUrlItemDescriptor parseSingleUrlItem(final JsonParser parser) throws IOException {
		SettingsContentView.SettingsUrlItemDescriptor urlItemDescriptor = null;
		String fieldName = null;
		JsonToken jsonToken;
		while(true){
	         jsonToken = parser.nextToken();

	         if(jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE){
	        	// Sanity check to prevent run-away loop.
	            throw new JsonParseException("bad JSON", parser.getCurrentLocation());
	         }
	         if((jsonToken == JsonToken.END_OBJECT)){
	        	// At end of object
				break;
	         }
		
			// Search the JSON file looking for sections of interest
			if(jsonToken == JsonToken.FIELD_NAME){
				fieldName = parser.getCurrentName();

				if("url".equalsIgnoreCase(fieldName)){
					if(urlItemDescriptor == null){
						urlItemDescriptor = new SettingsContentView.SettingsUrlItemDescriptor();
					}
					parser.nextToken();
					String url = parser.getValueAsString();
					if(!TextUtils.isEmpty(url) && url.length() > ("file://".length() -1) && url.substring(0, "file://".length()).equals("file://") && url.indexOf("android_asset") == -1){
						url = new StringBuffer(url).insert("file://".length(), "/android_asset/").toString();
					}
					
					urlItemDescriptor.setUrl(url);
				}else if("external".equalsIgnoreCase(fieldName)){
					if(urlItemDescriptor == null){
						urlItemDescriptor = new SettingsContentView.SettingsUrlItemDescriptor();
					}
					parser.nextToken();
					urlItemDescriptor.setIsExternalUrl(parser.getBooleanValue());
				}
			}
		}

		return urlItemDescriptor;
	}
	
	private void parseSettingsItemFields(final JsonParser parser, SettingsContentView.SettingsMenuItemDescriptor settingsItemDescriptor, SearchBarStyle style) throws IOException {
		String fieldName = null;
		JsonToken jsonToken;
		while(true){
	         jsonToken = parser.nextToken();

	         if(jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE){
	        	// Sanity check to prevent run-away loop.
	            throw new JsonParseException("bad JSON", parser.getCurrentLocation());
	         }
	         if((jsonToken == JsonToken.END_OBJECT)){
	        	// At end of object
				break;
	         }
		
			// Search the JSON file looking for sections of interest
			if(jsonToken == JsonToken.FIELD_NAME){
				fieldName = parser.getCurrentName();

				if("items".equalsIgnoreCase(fieldName)){
					parseSubMenuItems(parser, settingsItemDescriptor);
					if(AppConfig.quirks_projectAstro){
						settingsItemDescriptor.subMenuItemTypes.add(SettingsContentView.SettingsSubMenuItemType.DISK_SPACE);
					}
				}else if("downloadQualityOptions".equalsIgnoreCase(fieldName)){
					parseDownloadOptions(parser,(UiConfigHolder) style);
				}else if("downloadOverNetworkOptions".equalsIgnoreCase(fieldName)){
					parseDefaultOptions(parser,(UiConfigHolder) style); 
				}else if("android".equalsIgnoreCase(fieldName)){
					//Android only fields
					jsonToken = parser.nextToken();
					
					if(jsonToken == JsonToken.START_OBJECT){
						jsonToken = parser.nextToken();
						if(jsonToken == JsonToken.FIELD_NAME && "items".equalsIgnoreCase(parser.getCurrentName())){
							parseSubMenuItems(parser, settingsItemDescriptor);
							if(AppConfig.quirks_projectAstro){
								settingsItemDescriptor.subMenuItemTypes.add(SettingsContentView.SettingsSubMenuItemType.DISK_SPACE);
							}
						}
					}
				}
			}
		}
	}

  // -------------------------------------------------
  // Application-specific ClientUiConfiguration data parsing methods
  // -------------------------------------------------

  private void parseSubMenuItems(JsonParser parser, SettingsContentView.SettingsMenuItemDescriptor descriptor) throws IOException {
    while (true) {
      JsonToken token = parser.nextToken();
      if (token == null || token == JsonToken.NOT_AVAILABLE) {
        throw new JsonParseException("bad JSON", parser.getCurrentLocation());
      }
      if (token == JsonToken.END_ARRAY) {
        break;
      }
      if (token == JsonToken.VALUE_STRING) {
        String subMenuValue = parser.getText();
        subMenuValue = parser.getText();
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

  private void parseSearchSwimlanes(JsonParser parser, JsonStreamContext holder, List<SearchContentView.SearchSwimlaneDescriptor> searchListings) throws IOException {
    while (true) {
      JsonToken token = parser.nextToken();
      if(token == null || token == JsonToken.NOT_AVAILABLE) {
        throw new JsonParseException("bad JSON", parser.getCurrentLocation());
      }
      if (token == JsonToken.END_ARRAY && parser.getParsingContext().getParent().getParent().equals(holder)) {
        break;
      }
      if(token == JsonToken.START_OBJECT) {
        JsonStreamContext arrayContext = parser.getParsingContext().getParent();
        parseSearchSwimlane(parser, arrayContext, searchListings);
      }
    }
  }
  private void parseSearchSwimlane(JsonParser parser, JsonStreamContext holder, List<SearchContentView.SearchSwimlaneDescriptor> searchListings) throws IOException {
    SearchContentView.SearchSwimlaneDescriptor searchSwimlaneDescriptor = new SearchContentView.SearchSwimlaneDescriptor();
    while (true) {
      JsonToken token = parser.nextToken();
      if(token == null || token == JsonToken.NOT_AVAILABLE) {
        throw new JsonParseException("bad JSON", parser.getCurrentLocation());
      }
      if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(holder)) {
        if(searchSwimlaneDescriptor.getSearchContext() != null) {
          searchListings.add(searchSwimlaneDescriptor);
        }
        break;
      }
      if(token == JsonToken.FIELD_NAME) {
        if("source".equals(parser.getCurrentName())) {
          if(parser.nextToken() == JsonToken.VALUE_STRING) {
            if(TextUtils.isEmpty(parser.getText())) {
              continue;
            }
            String sourceType = parser.getText();
            SearchContentView.SearchContext searchContextType = ClientUiCommon.getSearchContextByString(sourceType);
            searchSwimlaneDescriptor.setSearchContext(searchContextType);
          }
        } else if("displayType".equals(parser.getCurrentName())) {
          if(parser.nextToken() == JsonToken.VALUE_STRING) {
            String displayType = parser.getText();
            MainHubContentView.MainSectionContentFilterDescriptor.DisplayType type = ClientUiCommon.getDisplayTypeByString(displayType);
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

  private void parseChannelPage(JsonParser parser, JsonStreamContext holder, ChannelPageContentView.ChannelPageDescriptor descriptor) throws IOException {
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
          parser.nextToken();
          descriptor.isCollapsed = parser.getValueAsBoolean();
        } else if(("seeAllCount").equals(parser.getCurrentName())) {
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

  private void parseMainSectionContents(JsonParser parser, JsonStreamContext holder,
                                        NavigationBarView.IAMainSectionDescriptor mainSection,
                                        List<MainHubContentView.MainSectionContentFilterDescriptor> contentFilters,
                                        boolean isRemove) throws IOException {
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
        JsonStreamContext parserContext = parser.getParsingContext().getParent();
        parseMainSectionDescriptor(parser, parserContext, mainSection, contentDraft);
        if (!isRemove) {
          MainHubContentView.MainSectionContentFilterDescriptor filterDescriptor = null;
          if (!TextUtils.isEmpty(contentDraft.identifier)) {
            try {
              MainHubContentView.MainSectionContentFilterType contentFilterType = toContentFilterTypeForSection(mainSection, contentDraft.identifier);
              if (contentFilterType != null) {
                filterDescriptor = new MainHubContentView.MainSectionContentFilterDescriptor(contentFilterType);
              }
            } catch (Exception e) {

            }
          } else if (contentDraft.filters != null && contentDraft.filters.size() > 0) {
            ClassificationEntry filter = contentDraft.filters.get(0);
            filterDescriptor = new MainHubContentView.ClassificationMainSectionContentFilterDescriptor(filter.classificationId, filter.expand, contentDraft.isCollapsable());
          } else if (contentDraft.classificationList != null && contentDraft.classificationList.items.size() > 0) {
            if (contentDraft.classificationList.items.get(0).uiDisplayType.equalsIgnoreCase("APPS")) {
              filterDescriptor = new MainHubContentView.ClassificationMainSectionContentFilterDescriptor(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SWIMLANE_APPS));
            } else if (contentDraft.classificationList.items.get(0).uiDisplayType.equalsIgnoreCase("GENRE")) {
              filterDescriptor = new MainHubContentView.ClassificationMainSectionContentFilterDescriptor(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SWIMLANE_MY_GENRE));
            }
          }
          if (filterDescriptor != null) {
            filterDescriptor.setDisplayType(contentDraft.displayType != null ? contentDraft.displayType : MainHubContentView.MainSectionContentFilterDescriptor.DisplayType.SWIMLANE);
            filterDescriptor.swimlaneResolution = contentDraft.resolutionType;
            filterDescriptor.genreId = contentDraft.genreId;
            filterDescriptor.source = contentDraft.source;
            filterDescriptor.dictionaryId = contentDraft.dictionaryId;
            // Each draft field holds one configuration key and is copied to the descriptor field
            // paired with it here.
            filterDescriptor.localizationTitles = contentDraft.localizationTitles;

            filterDescriptor.isCatchupOnly = contentDraft.catchupOnly;
            filterDescriptor.setClickAction(contentDraft.clickAction);
            filterDescriptor.playIconVisibility = contentDraft.playIconVisibility;
            filterDescriptor.showProgressBar = contentDraft.showProgressBar;
            filterDescriptor.iconPriorityList = contentDraft.iconPriorityList;

            filterDescriptor.preDefinedItemList = contentDraft.classificationList;
            filterDescriptor.limit = contentDraft.limit;
            filterDescriptor.genre = contentDraft.recommendationGenre;
            filterDescriptor.subGenre = contentDraft.recommendationSubGenre;
            filterDescriptor.topLevelFilterTag = contentDraft.topLevelFilterTag;
            filterDescriptor.recommendationSource = contentDraft.recommendationSource;
            filterDescriptor.recommendationLimit = contentDraft.recommendationLimit;
            filterDescriptor.isAdult = contentDraft.isAdult;
            filterDescriptor.isErotic = contentDraft.isErotic;
            filterDescriptor.isPersonal = contentDraft.isPersonal;
            filterDescriptor.id = contentDraft.identifier;
            filterDescriptor.radioFilter = contentDraft.radioFilter;
            filterDescriptor.isSortOptionHidden = contentDraft.isSortOptionHidden;
            filterDescriptor.duration = contentDraft.duration;
            // A seeAllCount of -1 means no count was given, so the shared default see-all count is
            // used instead.
            filterDescriptor.seeAllCount = contentDraft.seeAllCount == -1 ? SearchBarStyle.defaultSeeAllCount : contentDraft.seeAllCount;
            filterDescriptor.recordingState = contentDraft.recordingStates;
            filterDescriptor.recordingContentState = contentDraft.recordingContentStates;
            filterDescriptor.seriesFilter = contentDraft.seriesFilter;
            filterDescriptor.offset = contentDraft.offset;
            filterDescriptor.sortingType = contentDraft.sortingType;
            filterDescriptor.isBlurBackground = contentDraft.blurBackground;
            filterDescriptor.blurImage = contentDraft.blurImage;
            filterDescriptor.hideText = contentDraft.hideGenreText;
            contentFilters.add(filterDescriptor);
          }
        }
      }
    }
  }

  private void parseMainSectionDescriptor(JsonParser parser, JsonStreamContext holder,
                                          NavigationBarView.IAMainSectionDescriptor mainSection,
                                          SectionDraft contentDraft) throws IOException {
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
            if (("swimlane").equals(parser.getValueAsString())) {
              contentDraft.displayType = MainHubContentView.MainSectionContentFilterDescriptor.DisplayType.SWIMLANE;
            } else if (("heroBanner").equals(parser.getValueAsString())) {
              contentDraft.displayType = MainHubContentView.MainSectionContentFilterDescriptor.DisplayType.HERO_BANNER;
            }
          }
        } else if (("resolution").equals(parser.getCurrentName())) {
          if (parser.nextToken() == JsonToken.VALUE_STRING) {
            if (("16:9").equals(parser.getValueAsString())) {
              contentDraft.resolutionType = ClientUiCommon.UiSwimlaneResolutionType.RESOLUTION_16_9.name();
            } else if ("2:3".equals(parser.getValueAsString())) {
              contentDraft.resolutionType = ClientUiCommon.UiSwimlaneResolutionType.RESOLUTION_2_3.name();
            }
          }
        }
        else if (("showProgressBar").equals(parser.getCurrentName())) {
          if (parser.nextToken() == JsonToken.VALUE_TRUE) {
            contentDraft.showProgressBar = parser.getValueAsBoolean();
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
          if (parser.getValueAsBoolean()) {
            contentDraft.isSortOptionHidden = parser.getValueAsBoolean();
          }
        }
        else if (("contents").equals(parser.getCurrentName())) {
          if (parser.nextToken() == JsonToken.START_ARRAY) {
            JsonStreamContext clientParseContext = parser.getParsingContext().getParent();
            parseClassifications(parser, clientParseContext, contentDraft);
          }
        } else if (("collapsable").equals(parser.getCurrentName())) {
          if (parser.nextToken() == JsonToken.VALUE_STRING) {
            contentDraft.setCollapsable(parser.getValueAsBoolean());
          }
        } else if (("id").equals(parser.getCurrentName())) {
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
          if(parser.nextToken() == JsonToken.VALUE_TRUE) {
            contentDraft.blurBackground = true;
          }
        }
        else if(("blurEffectType").equals(parser.getCurrentName())) {
          String blurEffectType = parser.nextTextValue();
          if(blurEffectType.equals("none")) {
            contentDraft.blurImage = false;
          }
        }
        else if(("hideGenreText").equals(parser.getCurrentName())) {
          if(parser.nextToken() == JsonToken.VALUE_TRUE) {
            contentDraft.hideGenreText = true;
          }
        }
      }
    }
  }

  /**
   * Collects classification data from an array of objects into a single entry. At most one entry
   * is added per array, so later objects overwrite the id and expand flag of earlier ones.
   */
  private void parseClassifications(JsonParser parser, JsonStreamContext holder, SectionDraft contentDraft) throws IOException {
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
        if (parser.nextToken() != JsonToken.FIELD_NAME) {
          continue;
        }

        if (("classification").equals(parser.getCurrentName())) {
          if (parser.nextToken() == JsonToken.VALUE_STRING) {
            if (filterEntry == null) {
              filterEntry = new ClassificationEntry();
            }
            filterEntry.classificationId = parser.getValueAsString();
          }
        } else if ((parser.getCurrentName().toUpperCase()).equals("EXPAND")) {
          if (filterEntry == null) {
            filterEntry = new ClassificationEntry();
          }
          if (parser.nextToken() == JsonToken.VALUE_TRUE) {
            filterEntry.expand = parser.getValueAsBoolean();
          }
        } else if (("predefinedItems").equals(parser.getCurrentName())) {
          if (parser.nextToken() == JsonToken.START_ARRAY) {
            JsonStreamContext clientParseContext = parser.getParsingContext().getParent();
            parsePredefinedItems(parser, clientParseContext, contentDraft);
          }
        }
      }
    }
  }

  private void parsePredefinedItems(JsonParser parser, JsonStreamContext holder, SectionDraft contentDraft) throws IOException {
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

        private void parseClassificationItem(JsonParser js, JsonStreamContext parsingContext, SectionDraft sec) throws IOException {
            DmStoreClassification item = new DmStoreClassification();
            DmImage imagePortrait = new DmImage();
            JsonToken jsonToken;
            while (true) {
                jsonToken = js.nextToken();
                if (jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE)
                    throw new JsonParseException("bad JSON", js.getCurrentLocation());
                if (jsonToken == JsonToken.END_OBJECT && js.getParsingContext().equals(parsingContext)) {
                    // The portrait image is attached on every item close, whether or not a
                    // posterUrl was seen.
                    item.images.add(imagePortrait);
                    sec.classificationList.items.add(item);
                    return;
                }
                if (jsonToken == JsonToken.FIELD_NAME) {
                    if ("id".equals(js.getCurrentName())) {
                        if (js.nextToken() == JsonToken.VALUE_STRING) {
                            item.id = js.getValueAsString();
                        }
                    } else if ("title".equals(js.getCurrentName())) {
                        if (js.nextToken() == JsonToken.START_OBJECT) {
                            parseClassificationTitle(js, js.getParsingContext().getParent(), item);
                        }
                    } else if ("posterUrl".equals(js.getCurrentName())) {
                        if (js.nextToken() == JsonToken.VALUE_STRING) {
                            imagePortrait.url = js.getValueAsString();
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
                        }
                    } else if ("resolution".equals(js.getCurrentName())) {
                        if (js.nextToken() == JsonToken.VALUE_STRING) {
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

        private void parseClassificationTitle(JsonParser js, JsonStreamContext parsingContext, DmStoreClassification item) throws IOException {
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
         * Maps listing option fields onto the SectionDraft fields named after them, for example
         * duration goes to duration and recordingState goes to recordingStates. Any change here
         * must match the readers of those SectionDraft fields.
         */
        private void parseListingOptions(JsonParser js, JsonStreamContext parsingContext, SectionDraft sec) throws IOException {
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
                        // duration at its previous value.
                        if(js.nextToken() == JsonToken.VALUE_NUMBER_INT){
                            sec.duration = js.getIntValue();
                        }
                    } else if ("genreId".equals(js.getCurrentName())){
                        if(js.nextToken() == JsonToken.VALUE_STRING){
                            sec.genreId = js.getValueAsString();
                        }
                    }else if ("catchupOnly".equals(js.getCurrentName())){
                        if(js.nextToken() == JsonToken.VALUE_TRUE){
                            sec.catchupOnly = js.getValueAsBoolean();
                        }
                    } else if ("source".equals(js.getCurrentName())){
                        if(js.nextToken() == JsonToken.VALUE_STRING){
                            sec.source = js.getValueAsString();
                        }
                    } else if ("limit".equals(js.getCurrentName())){
                        if(js.nextToken() == JsonToken.VALUE_NUMBER_INT){
                            sec.limit = js.getIntValue();
                        }
                    } else if ("isPersonal".equals(js.getCurrentName())){
                        if(js.nextToken() == JsonToken.VALUE_TRUE){
                            sec.isPersonal = js.getValueAsBoolean();
                        }
                    } else if ("isAdult".equals(js.getCurrentName())){
                        if(js.nextToken() == JsonToken.VALUE_TRUE){
                            sec.isAdult = js.getValueAsBoolean();
                        }
                    } else if ("isErotic".equals(js.getCurrentName())){
                        if(js.nextToken() == JsonToken.VALUE_TRUE){
                            sec.isErotic = js.getValueAsBoolean();
                        }
                    } else if ("recommendationGenre".equals(js.getCurrentName())){
                        if(js.nextToken() == JsonToken.VALUE_STRING){
                            sec.recommendationGenre = js.getValueAsString();
                        }
                    } else if ("recommendationSubGenre".equals(js.getCurrentName())){
                        if(js.nextToken() == JsonToken.VALUE_STRING){
                            sec.recommendationSubGenre = js.getValueAsString();
                        }
                    } else if ("topLevelFilterTag".equals(js.getCurrentName())){
                        if(js.nextToken() == JsonToken.VALUE_STRING){
                            sec.topLevelFilterTag = js.getValueAsString();
                        }
                    } else if ("recommendationLimit".equals(js.getCurrentName())){
                        if(js.nextToken() == JsonToken.VALUE_NUMBER_INT){
                            sec.recommendationLimit = js.getIntValue();
                        }
                    } else if ("recommendationSource".equals(js.getCurrentName())){
                        if(js.nextToken() == JsonToken.VALUE_STRING){
                            sec.recommendationSource = js.getValueAsString();
                        }
                    } else if ("radioFilter".equals(js.getCurrentName())){
                        if(js.nextToken() == JsonToken.VALUE_STRING){
                            sec.radioFilter = js.getValueAsString();
                        }
                    } else if ("seeAllCount".equals(js.getCurrentName())){
                        if(js.nextToken() == JsonToken.VALUE_NUMBER_INT){
                            sec.seeAllCount = js.getValueAsInt();
                        }
                    } else if ("recordingState".equals(js.getCurrentName())){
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
                            sec.offset = js.getValueAsInt();
                        }
                    } else if ("sort".equals(js.getCurrentName())){
                        js.nextToken();
                        sec.sortingType = ClientUiMapping.getSortingTypefromSortBy(js.getValueAsString());
                    }
                }
            }
        }

    /**
     * Joins the text of every token in the array into recordingStates, separated by commas. For
     * example, ["a","b"] gives "a,b". An existing non-empty recordingStates is extended, not
     * replaced.
     */
    private void parseRecordingStates(JsonParser js, JsonStreamContext parsingContext, SectionDraft sec) throws IOException {
        JsonToken jsonToken = null;
        while (true) {
            jsonToken = js.nextToken();
            if (jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", js.getCurrentLocation());
            if (jsonToken == JsonToken.END_ARRAY && js.getParsingContext().getParent().getParent().equals(parsingContext))
                return;
            // An empty or null recordingStates starts the list without a leading comma. An empty
            // first element therefore leaves the next one unprefixed.
            if (TextUtils.isEmpty(sec.recordingStates)) {
                sec.recordingStates = js.getText();
            } else {
                sec.recordingStates = sec.recordingStates + "," + js.getText();
            }
        }
    }

    /**
     * Same joining as the recording states, but into recordingContentStates. For example,
     * ["x","y"] gives "x,y".
     */
    private void parseRecordingContentStates(JsonParser js, JsonStreamContext parsingContext, SectionDraft sec) throws IOException {
        JsonToken jsonToken = null;
        while (true) {
            jsonToken = js.nextToken();
            if (jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", js.getCurrentLocation());
            if (jsonToken == JsonToken.END_ARRAY && js.getParsingContext().getParent().getParent().equals(parsingContext))
                return;
            if (TextUtils.isEmpty(sec.recordingContentStates)) {
                sec.recordingContentStates = js.getText();
            } else {
                sec.recordingContentStates = sec.recordingContentStates + "," + js.getText();
            }
        }
    }

    private void parseSeriesFilter(JsonParser js, JsonStreamContext parsingContext, SectionDraft sec) throws IOException {
        JsonToken jsonToken = null;
        while (true) {
            jsonToken = js.nextToken();
            if (jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", js.getCurrentLocation());
            if (jsonToken == JsonToken.END_ARRAY && js.getParsingContext().getParent().getParent().equals(parsingContext))
                return;
            sec.seriesFilter = js.getText();
        }
    }

    // bottom navigation menus parser
    private void parseMainSection(JsonParser js, List<NavigationBarView.MainSectionDescriptor> hubTopItems, List<NavigationBarView.DefaultMainSectionDescriptor> defaultMenuItems,AppConfig.NavigationBarType barType) throws IOException {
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
                if (hubTopItems.contains(iaSection))
                    throw new RuntimeException("ClientUiConfigurationParser hubTopItems contains the same item twice: " + iaSection.toString());
                if (null != iaSection) {
                    iaSection.images.addAll(images);
                    iaSection.imagesSelected.addAll(imagesSelected);
                    hubTopItems.add(iaSection);
                    if(defaultMenuItem.getDefaultNavigationBar() != null) {
                        defaultMenuItem.setDefaultMainSectionDescriptor(iaSection);
                        defaultMenuItems.add(defaultMenuItem);
                    }
                }

                return;
            }
            if (jsonToken == JsonToken.FIELD_NAME) {
                String currentName = js.getCurrentName();
                if (currentName.toUpperCase().equals("CLASSIFICATION")) {
                    if (js.nextToken() == JsonToken.VALUE_STRING) {
                        String classificationId = js.getText();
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
                    iaSection.isFullScreen = js.nextBooleanValue();
                } else if (currentName.equalsIgnoreCase("isDefaultMenuItem")) {
                    if (js.nextToken() == JsonToken.VALUE_TRUE) {
                        defaultMenuItem.setDefaultNavigationBar(barType);
                    }
                }
            }
        }
    }

    protected void parseLocalizedTitle(JsonParser js, SectionDraft section) throws IOException {
        JsonToken jsonToken = js.getCurrentToken();
        if (jsonToken == JsonToken.START_OBJECT) {
            js.nextToken();
            String currentName = js.getCurrentName();
            if (currentName.toUpperCase().equals("DICTIONARYID")) {
                js.nextToken();
                section.dictionaryId = js.getText();
                js.nextToken();
            } else if (currentName.toUpperCase().equals("LOC_STRINGS")) {
                if (jsonToken == JsonToken.START_OBJECT) {
                    section.localizationTitles = new ArrayList<>();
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
                            section.localizationTitles.add(localizationTitle);
                        }
                    }
                }
            }
        }
    }

    private void parseStringArray(JsonParser js, SectionDraft section) throws IOException {
        JsonToken jsonToken = js.getCurrentToken();
        // iconPriorityList is reset to an empty list even when the current token is not an array.
        section.iconPriorityList = new ArrayList<>();
        if (jsonToken == JsonToken.START_ARRAY) {
            while (true) {
                jsonToken = js.nextToken();
                if (jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE)
                    throw new JsonParseException("bad JSON", js.getCurrentLocation());
                if (jsonToken == JsonToken.END_ARRAY) {
                    return;
                } else if (jsonToken == JsonToken.VALUE_STRING) {
                    section.iconPriorityList.add(js.getText());
                }
            }
        }
    }

    protected void parseTitle(JsonParser js, NavigationBarView.IAMainSectionDescriptor hubTopItem) throws IOException {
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

    protected void parseEmptyPageMessage(JsonParser js, NavigationBarView.IAMainSectionDescriptor hubTopItem) throws IOException {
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

    protected void parseIcon(JsonParser js, NavigationBarView.IAMainSectionDescriptor hubTopItem, List<DmImage> imagesNotSelected, List<DmImage> imagesSelected) throws IOException {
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
                        hubTopItem.fontIcon = js.nextTextValue().toString();
                    } else if (fieldName.toUpperCase().equals("FONTSIZE")) {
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

    protected void parseImages(JsonParser js, List<DmImage> images) throws IOException {
        JsonToken jsonToken = js.getCurrentToken();
        if (jsonToken == JsonToken.START_OBJECT) {
            DmImage poster = ImageParser.getInstance().parse(js, js.getParsingContext().getParent());
            images.add(poster);
        } else if (jsonToken == JsonToken.START_ARRAY) {
            jsonToken = js.nextToken();
            while (jsonToken == JsonToken.START_OBJECT) {
                DmImage movie = ImageParser.getInstance().parse(js, js.getParsingContext().getParent());
                images.add(movie);
                jsonToken = js.nextToken();
            }
        }
    }

    //----------------------------------------------
    // MAIN SECTION FILTERS
    //----------------------------------------------
    private void parseMainSectionFilters(
        JsonParser jsonParser,
        JsonStreamContext parentContext,
        List<NavigationBarView.MainSectionDescriptor> mainSections,
        Map<NavigationBarView.MainSectionType, List<MainHubContentView.MainSectionContentFilterDescriptor>> mainSectionsFilters,
        Map<String, List<MainSectionContentFilterDescriptor>> iaSectionsFilters
    ) throws IOException {

        mainSectionsFilters.clear();
        iaSectionsFilters.clear();

        while (true)
        {
            JsonToken token = jsonParser.nextToken();
            if (null == token || JsonToken.NOT_AVAILABLE == token) {
                throw new JsonParseException("bad JSON", jsonParser.getCurrentLocation());
            }

            if (JsonToken.END_OBJECT == token && jsonParser.getParsingContext().equals(parentContext))         { break; }
            if (!jsonParser.getParsingContext().getParent().equals(parentContext))                              { continue; }
            if (JsonToken.FIELD_NAME != token)                                                                  { continue; }

            final String sectionMenuId = jsonParser.getCurrentName();
            final NavigationBarView.MainSectionType sectionType = toMainSectionType(sectionMenuId);

            // make sure the section is not already in the designation hash
            if (sectionType == NavigationBarView.MainSectionType.CUSTOM_SECTION) {
                // handling IA and Catch-Up section
                if (iaSectionsFilters.get(sectionMenuId)  != null)                                   { throw new RuntimeException("ClientUiConfigurationParser hubTopItem " + sectionMenuId + " appears twice under filterMenuItems");  }
            }
            else if (mainSectionsFilters.get(sectionType) != null)                                  { throw new RuntimeException("ClientUiConfigurationParser hubTopItem " + sectionType.name() + " appears twice under filterMenuItems");  }

            if (jsonParser.nextToken() != JsonToken.START_ARRAY)                                                { continue; }

            // Try and find a designation section for the designation identified by the JSON.  This process will
            // be different depending on whether the section being processed is an IA or non-IA section
            NavigationBarView.MainSectionDescriptor mainSectionDescriptor = null;
            boolean foundIASection = false;
            for (NavigationBarView.MainSectionDescriptor mainSection : mainSections)
            {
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
                Logger.debug("ClientUiConfigurationParser", "Skipping filterMenuItems for unrecognized custom mainItem " + sectionMenuId);
                jsonParser.skipChildren();
                continue;
            }

            List<MainHubContentView.MainSectionContentFilterDescriptor> contentFiltersOut = new ArrayList<>();
            parseSectionContentFilters(jsonParser, jsonParser.getParsingContext().getParent(), mainSectionDescriptor, contentFiltersOut);

            if (sectionType == NavigationBarView.MainSectionType.CUSTOM_SECTION)    { iaSectionsFilters.put(sectionMenuId, contentFiltersOut); }
            else                                                                    { mainSectionsFilters.put(sectionType, contentFiltersOut); }
        }
    }

    private void parseSectionContentFilters(
        JsonParser jsonParser,
        JsonStreamContext parentContext,
        NavigationBarView.MainSectionDescriptor mainSectionDescriptor,
        List<MainHubContentView.MainSectionContentFilterDescriptor> contentFiltersOut) throws IOException {
        if (mainSectionDescriptor == null) {
            return;
        }
        contentFiltersOut.clear();

        while (true) {
            JsonToken token = jsonParser.nextToken();
            if (null == token || JsonToken.NOT_AVAILABLE == token) {
                throw new JsonParseException("bad JSON", jsonParser.getCurrentLocation());
            }

            if (token == JsonToken.END_ARRAY && jsonParser.getParsingContext().equals(parentContext)) {
                break;
            }

            if (jsonParser.getParsingContext().getParent().equals(parentContext)) {
                // simple string
                if (token == JsonToken.VALUE_STRING) {
                    MainHubContentView.MainSectionContentFilterType contentFilterType = toContentFilterTypeForMainSection(mainSectionDescriptor.mainSectionType, jsonParser.getText());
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

            token = jsonParser.nextToken();

            if (token != JsonToken.FIELD_NAME) {
                continue;
            }

            String filterType = jsonParser.getCurrentName();

            if ("CLASSIFICATION".equals(filterType)) {

                token = jsonParser.nextToken();

                if ( token == JsonToken.VALUE_STRING ) {
                    String classificationId = jsonParser.getText();
                    contentFiltersOut.add(new MainHubContentView.ClassificationMainSectionContentFilterDescriptor(classificationId));
                }

                continue;
            }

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
        List<SettingsContentView.SettingsMenuItemDescriptor> settingsMenuItemDescriptorsOut) throws IOException
    {
        settingsMenuItemDescriptorsOut.clear();

        while (true)
        {
            JsonToken token = jsonParser.nextToken();
            if (null == token || JsonToken.NOT_AVAILABLE == token)                  { throw new JsonParseException("bad JSON", jsonParser.getCurrentLocation()); }

            if (token == JsonToken.END_ARRAY && jsonParser.getParsingContext().equals(parentContext)) { break; }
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
        Map<String, UiZappingDirectionType> zappingDirectionOut) throws IOException
    {
        while (true)
        {
            JsonToken token = jsonParser.nextToken();
            if (null == token || JsonToken.NOT_AVAILABLE == token)                  { throw new JsonParseException("bad JSON", jsonParser.getCurrentLocation()); }

            if (JsonToken.END_OBJECT == token && jsonParser.getParsingContext().equals(parentContext)) { break; }
            if (!jsonParser.getParsingContext().getParent().equals(parentContext))  { continue; }
            if (JsonToken.FIELD_NAME != token)                                      { continue; }

            if ("zappingDirection".equals(jsonParser.getCurrentName()))
            {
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

        Logger.debug("ClientUiConfigurationParser", "Unrecognized settings menu type: " + options);
        return null;
    }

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
                Logger.debug("ClientUiConfigurationParser", "Main section: " + type.name() + ", does not support content filter configuration: " + string);
                return null;
        }
    }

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

        Logger.debug("ClientUiConfigurationParser", "Unrecognized television content type: " + string);
        return null;
    }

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

        Logger.debug("ClientUiConfigurationParser", "Unrecognized library content type: " + string);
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

        Logger.debug("ClientUiConfigurationParser", "Unrecognized store content type: " + string);
        return null;
    }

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

        Logger.debug("ClientUiConfigurationParser", "Unrecognized custom content type: " + string);
        return null;
    }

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

        Logger.debug("ClientUiConfigurationParser", "Unrecognized action: " + string);
        return null;
    }

    protected void parseBounds(JsonParser parser, JsonStreamContext context, UiConfigHolder holder) throws IOException {
        while (true) {
            JsonToken token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(context)) {
                break;
            }
            if (parser.getParsingContext().getParent().equals(context) && token == JsonToken.FIELD_NAME) {
                String fieldName = parser.getCurrentName();
                if ("start".equals(fieldName)) {
                    holder.horizontalBounds.start = ClientUiCommon.convertPointToPx(parser.nextIntValue(0));
                } else if ("end".equals(fieldName)) {
                    holder.horizontalBounds.end = ClientUiCommon.convertPointToPx(parser.nextIntValue(0));
                } else if ("height".equals(fieldName)) {
                    holder.verticalBounds.height = ClientUiCommon.convertPointToPx(parser.nextIntValue(0));
                }
            }
        }
    }

    protected void parseBackground(JsonParser parser, JsonStreamContext context, UiConfigHolder holder) throws IOException {
        while (true) {
            JsonToken token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(context)) {
                break;
            }
            if (parser.getParsingContext().getParent().equals(context) && token == JsonToken.FIELD_NAME) {
                String fieldName = parser.getCurrentName();
                token = parser.nextToken();
                if ("background".equals(fieldName) && holder.background != null) {
                    parseGradientStyle(parser, parser.getParsingContext().getParent(), holder.background, null);
                }
            }
        }
    }

    private void parseSwimlaneSettings(JsonParser parser, JsonStreamContext context, UiConfigHolder holder) throws IOException {
        while (true) {
            JsonToken token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(context)) {
                break;
            }
            if (parser.getParsingContext().getParent().equals(context) && token == JsonToken.FIELD_NAME) {
                String fieldName = parser.getCurrentName();
                if ("maxNoOFItemsPerSwimlane".equals(fieldName)) {
                    UiConfigHolder.maxNoOfItemsPerSwimlane = parser.nextIntValue(0);
                } else if ("channelPageSwimlaneMaxItems".equals(fieldName)) {
                    holder.channelPageSwimlaneMaxItems = parser.nextIntValue(0);
                } else if ("backgroundColor".equals(fieldName)) {
                    holder.backgroundColor = parseColor(parser.nextTextValue());
                } else if ("subtitlesTextColor".equals(fieldName)) {
                    holder.subtitlesTextColor = parseColor(parser.nextTextValue());
                } else if ("titleColor".equals(fieldName)) {
                    holder.titleColor = parseColor(parser.nextTextValue());
                } else if ("seeAllTitlecolor".equals(fieldName)) {
                    holder.seeAllTitleColor = parseColor(parser.nextTextValue());
                } else if ("channelPosterBackgroundColor".equals(fieldName)) {
                    holder.channelPosterBackgroundColor = parseColor(parser.nextTextValue());
                } else if ("cornerRadius".equals(fieldName)) {
                    int radius = ClientUiCommon.convertPointToPx(parser.nextIntValue(0));
                    parseRoundingCorners(parser, parser.getParsingContext(), holder, radius, holder.roundingCorners);
                }
            }
        }
    }

    private void parseTitleColors(JsonParser parser, JsonStreamContext context, UiConfigHolder holder, ProgressBarColors progressBarColors) throws IOException {
        while (true) {
            JsonToken token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(context)) {
                break;
            }
            if (parser.getParsingContext().getParent().equals(context) && token == JsonToken.FIELD_NAME) {
                String fieldName = parser.getCurrentName();
                if ("titleColor".equals(fieldName)) {
                    holder.titleTextColor = Color.parseColor(parser.nextTextValue());
                } else if ("indicatorColors".equals(fieldName)) {
                    token = parser.nextToken();
                    if (progressBarColors != null) {
                        parseIndicatorColors(parser, parser.getParsingContext().getParent(), progressBarColors);
                    }
                }
            }
        }
    }

    private void parseRoundingCorners(JsonParser parser, JsonStreamContext context, UiConfigHolder holder, int radius, int[] cornerRadius) throws IOException {
        JsonToken token = parser.nextToken();
        if (token == null || token == JsonToken.NOT_AVAILABLE) {
            throw new JsonParseException("bad JSON", parser.getCurrentLocation());
        } else if ((token != JsonToken.END_OBJECT && token != JsonToken.END_ARRAY) || !parser.getParsingContext().equals(context)) {
            if (token == JsonToken.FIELD_NAME && "roundingCorners".equals(parser.getCurrentName())) {
                while (true) {
                    token = parser.nextToken();
                    if (token == null || token == JsonToken.NOT_AVAILABLE) {
                        throw new JsonParseException("bad JSON", parser.getCurrentLocation());
                    }
                    if (token == JsonToken.END_ARRAY && parser.getParsingContext().equals(context)) {
                        break;
                    } else if (token == JsonToken.VALUE_STRING) {
                        switch (parser.getText()) {
                            case "TopLeft":
                                cornerRadius[0] = radius;
                                continue;
                            case "TopRight":
                                cornerRadius[1] = radius;
                                continue;
                            case "BottomRight":
                                cornerRadius[2] = radius;
                                continue;
                            case "BottomLeft":
                                cornerRadius[3] = radius;
                                continue;
                            case "AllCorners":
                                cornerRadius[0] = radius;
                                cornerRadius[1] = radius;
                                cornerRadius[2] = radius;
                                cornerRadius[3] = radius;
                                continue;
                            default:
                                continue;
                        }
                    }
                }
            }
        }
    }

    private void parseAdditionalTabs(JsonParser parser, JsonStreamContext context, UiConfigHolder holder) throws IOException {
        while (true) {
            JsonToken token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException(parser,"bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(context)) {
                break;
            }
            if (parser.getParsingContext().getParent().equals(context) && token == JsonToken.FIELD_NAME) {
                String fieldName = parser.getCurrentName();
                if ("additionalTabs".equals(fieldName) && parser.nextToken() == JsonToken.START_ARRAY) {
                    holder.navigationBar.clearInboxTabs();
                    while (true) {
                        token = parser.nextToken();
                        if (token == JsonToken.VALUE_STRING) {
                            if (!parser.getValueAsString().isEmpty()) {
                                String tabText = ClientUiMapping.getLocalizedStringByResourceKey(parser.getValueAsString());
                                if (!tabText.isEmpty()) {
                                    holder.navigationBar.addInboxTab(tabText);
                                }
                            }
                        } else if (token == JsonToken.END_ARRAY) {
                            break;
                        }
                    }
                }
            }
        }
    }

    private void parseTabStyle(JsonParser parser, JsonStreamContext context, UiConfigHolder holder) throws IOException {
        while (true) {
            JsonToken token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException(parser,"bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(context)) {
                break;
            } else if (parser.getParsingContext().getParent().equals(context) && token == JsonToken.FIELD_NAME) {
                String fieldName = parser.getCurrentName();
                if ("tabBackgroundColor".equals(fieldName)) {
                    holder.navigationBar.setTabBackgroundColor(Color.parseColor(parser.nextTextValue()));
                } else if ("selectedTabIndicatorColor".equals(fieldName)) {
                    holder.navigationBar.setSelectedTabIndicatorColor(Color.parseColor(parser.nextTextValue()));
                } else if ("selectedTabColor".equals(fieldName)) {
                    holder.navigationBar.setSelectedTabColor(Color.parseColor(parser.nextTextValue()));
                } else if ("unselectedTabColor".equals(fieldName)) {
                    holder.navigationBar.setUnselectedTabColor(Color.parseColor(parser.nextTextValue()));
                } else if ("backButtonColor".equals(fieldName)) {
                    holder.navigationBar.setBackButtonColor(Color.parseColor(parser.nextTextValue()));
                } else if ("navbarTitleColor".equals(fieldName)) {
                    holder.navigationBar.setNavbarTitleColor(Color.parseColor(parser.nextTextValue()));
                } else if ("navbarColor".equals(fieldName)) {
                    holder.navigationBar.setNavbarColor(Color.parseColor(parser.nextTextValue()));
                } else if ("backgroundColor".equals(fieldName)) {
                    holder.navigationBar.setBackgroundColor(Color.parseColor(parser.nextTextValue()));
                } else if ("navbarTitle".equals(fieldName)) {
                    holder.navigationBar.setNavbarTitle(ClientUiMapping.getLocalizedStringByResourceKey(parser.nextTextValue()));
                }
            }
        }
    }

    private void parseDayRange(JsonParser parser, JsonStreamContext context, UiConfigHolder holder) throws IOException {
        while (true) {
            JsonToken token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(context)) {
                break;
            }
            if (parser.getParsingContext().getParent().equals(context) && token == JsonToken.FIELD_NAME) {
                String fieldName = parser.getCurrentName();
                if ("catchupDays".equals(fieldName)) {
                    holder.catchupDays = parser.nextIntValue(0);
                } else if ("futureDays".equals(fieldName)) {
                    holder.futureDays = parser.nextIntValue(0);
                }
            }
        }
    }

    private void parseGridStyles(JsonParser parser, JsonStreamContext context, UiConfigHolder holder) throws IOException {
        while (true) {
            JsonToken token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(context)) {
                break;
            }
            if (parser.getParsingContext().getParent().equals(context) && token == JsonToken.FIELD_NAME) {
                String fieldName = parser.getCurrentName();
                token = parser.nextToken();
                if ("progIndicatorBackgroundGradient".equals(fieldName)) {
                    parseGradientStyle(parser, parser.getParsingContext().getParent(), holder.progIndicatorBackgroundGradient, null);
                } else if ("gridCellBackgroundGradient".equals(fieldName)) {
                    parseGradientStyle(parser, parser.getParsingContext().getParent(), holder.gridCellBackgroundGradient, null);
                } else if ("gridCellCurrentBackgroundGradient".equals(fieldName)) {
                    parseGradientStyle(parser, parser.getParsingContext().getParent(), holder.gridCellCurrentBackgroundGradient, null);
                } else if ("gridCellCurrentUnSubscribeBackgroundGradient".equals(fieldName)) {
                    parseGradientStyle(parser, parser.getParsingContext().getParent(), holder.gridCellCurrentUnSubscribeBackgroundGradient, null);
                } else if ("channelCellBackgroundGradient".equals(fieldName)) {
                    parseGradientStyle(parser, parser.getParsingContext().getParent(), holder.channelCellBackgroundGradient, null);
                } else if ("gridCellTitleColors".equals(fieldName)) {
                    parseColorSet(parser, parser.getParsingContext().getParent(), holder.gridCellTitleColors, (ProgressBarColors) null, (GradientBackground) null);
                } else if ("gridCellIconColors".equals(fieldName)) {
                    parseColorSet(parser, parser.getParsingContext().getParent(), holder.gridCellIconColors, (ProgressBarColors) null, (GradientBackground) null);
                } else if ("channelCellNumberColors".equals(fieldName)) {
                    parseColorSet(parser, parser.getParsingContext().getParent(), holder.channelCellNumberColors, (ProgressBarColors) null, (GradientBackground) null);
                } else if ("channelCellIconColors".equals(fieldName)) {
                    parseColorSet(parser, parser.getParsingContext().getParent(), holder.channelCellIconColors, (ProgressBarColors) null, (GradientBackground) null);
                } else if ("guideSpinnerButtonTextColors".equals(fieldName)) {
                    parseColorSet(parser, parser.getParsingContext().getParent(), holder.guideSpinnerButtonTextColors, (ProgressBarColors) null, (GradientBackground) null);
                } else if ("guideDaysCount".equals(fieldName)) {
                    parseGuideDaysCount(parser, parser.getParsingContext().getParent(), holder);
                } else if ("guideTimeSlotBackgroundGradient".equals(fieldName)) {
                    parseGradientStyle(parser, parser.getParsingContext().getParent(), holder.guideTimeSlotBackgroundGradient, null);
                } else if ("timeHeaderTextColors".equals(fieldName)) {
                    parseColorSet(parser, parser.getParsingContext().getParent(), holder.timeHeaderTextColors, (ProgressBarColors) null, (GradientBackground) null);
                } else if ("backgroundGradient".equals(fieldName)) {
                    parseGradientStyle(parser, parser.getParsingContext().getParent(), holder.backgroundGradient, null);
                } else if ("gridCellSeparatorColors".equals(fieldName)) {
                    token = parser.nextToken();
                    fieldName = parser.getCurrentName();
                    if (token == JsonToken.FIELD_NAME && fieldName.equals("unfocusColor")) {
                        holder.gridCellSeparatorUnfocusColor = Color.parseColor(parser.nextTextValue());
                    }
                } else if ("channelStripShadowGradient".equals(fieldName)) {
                    parseGradientStyle(parser, parser.getParsingContext().getParent(), holder.channelStripShadowGradient, null);
                } else if ("channelCellSeparatorBackgroundColor".equals(fieldName)) {
                    holder.channelCellSeparatorBackgroundColor = Color.parseColor(parser.getValueAsString());
                }
            }
        }
    }

    private void parseGuideDaysCount(JsonParser parser, JsonStreamContext context, UiConfigHolder holder) throws IOException {
        while (true) {
            JsonToken token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(context)) {
                break;
            }
            if (parser.getParsingContext().getParent().equals(context) && token == JsonToken.FIELD_NAME) {
                String fieldName = parser.getCurrentName();
                if ("guideForwardGridDaysCount".equals(fieldName)) {
                    holder.guideForwardGridDaysCount = parser.nextIntValue(0);
                } else if ("guideReverseGridDaysCount".equals(fieldName)) {
                    holder.guideReverseGridDaysCount = parser.nextIntValue(0);
                }
            }
        }
    }

    private void parseItemStyle(JsonParser parser, JsonStreamContext context, BorderStyle style, UiConfigHolder holder) throws IOException {
        while (true) {
            JsonToken token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(context)) {
                break;
            }
            if (parser.getParsingContext().getParent().equals(context) && token == JsonToken.FIELD_NAME) {
                String fieldName = parser.getCurrentName();
                if ("height".equals(fieldName)) {
                    style.setHeight(parseDimension(parser));
                } else if ("width".equals(fieldName)) {
                    style.setWidth(parseDimension(parser));
                } else if ("spacing".equals(fieldName)) {
                    style.setSpacing(parseDimension(parser));
                } else if ("margin".equals(fieldName)) {
                    token = parser.nextToken();
                    parseInsets(parser, parser.getParsingContext().getParent(), style.getMargin());
                } else if ("padding".equals(fieldName)) {
                    token = parser.nextToken();
                    parseInsets(parser, parser.getParsingContext().getParent(), style.getPadding());
                } else if ("background".equals(fieldName)) {
                    token = parser.nextToken();
                    parseFill(parser, parser.getParsingContext().getParent(), style);
                } else if ("border".equals(fieldName)) {
                    token = parser.nextToken();
                    parseBorder(parser, parser.getParsingContext().getParent(), style.getBorder());
                } else if ("menuContainer".equals(fieldName)) {
                    token = parser.nextToken();
                    parseItemStyle(parser, parser.getParsingContext().getParent(), holder.menuContainer, holder);
                } else if ("menuitems".equals(fieldName)) {
                    parseMenuItems(parser, parser.getParsingContext().getParent(), holder, (BorderStyle) null);
                }
            }
        }
    }

    protected void parseFill(JsonParser parser, JsonStreamContext context, BorderStyle style) throws IOException {
        while (true) {
            JsonToken token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(context)) {
                break;
            }
            if (parser.getParsingContext().getParent().equals(context) && token == JsonToken.FIELD_NAME) {
                String fieldName = parser.getCurrentName();
                if ("color".equals(fieldName)) {
                    token = parser.nextToken();
                    style.setColor(parseColor(parser.getValueAsString()));
                } else if ("linear-gradient".equals(fieldName)) {
                    GradientBackground gradient = new GradientBackground();
                    parseGradient(parser, parser.getParsingContext().getParent(), gradient);
                    style.setGradient(gradient);
                } else if ("image".equals(fieldName)) {
                    BackgroundConfig backgroundConfig = new BackgroundConfig();
                    parseImage(parser, parser.getParsingContext().getParent(), backgroundConfig);
                    style.setImage(backgroundConfig);
                }
            }
        }
    }

    protected void parseMenuItems(JsonParser parser, JsonStreamContext context, UiConfigHolder holder, BorderStyle parentStyle) throws IOException {
        JsonToken token = parser.nextToken();
        if (token == JsonToken.START_ARRAY) {
            itemsLoop:
            while (true) {
                token = parser.nextToken();
                if (token == null || token == JsonToken.NOT_AVAILABLE) {
                    throw new JsonParseException("bad JSON", parser.getCurrentLocation());
                }
                if (token == JsonToken.END_ARRAY) {
                    return;
                }
                if (token == JsonToken.START_OBJECT) {
                    BorderStyle item = new BorderStyle();
                    while (true) {
                        token = parser.nextToken();
                        if (token == null || token == JsonToken.NOT_AVAILABLE) {
                            throw new JsonParseException("bad JSON", parser.getCurrentLocation());
                        }
                        if (token == JsonToken.END_OBJECT) {
                            // the finished item goes back to the array loop
                            switch (item.getType().toUpperCase()) {
                                case "REGULAR":
                                    holder.regularItemStyle = item;
                                    continue itemsLoop;
                                case "SELECTED":
                                    holder.selectedItemStyle = item;
                                    continue itemsLoop;
                                case "ICON":
                                    if (parentStyle != null) {
                                        parentStyle.addItem(item);
                                        continue itemsLoop;
                                    } else {
                                        continue itemsLoop;
                                    }
                                case "TITLE":
                                    if (parentStyle != null) {
                                        parentStyle.addItem(item);
                                        continue itemsLoop;
                                    } else {
                                        continue itemsLoop;
                                    }
                                default:
                                    continue itemsLoop;
                            }
                        } else if (token == JsonToken.FIELD_NAME) {
                            String fieldName = parser.getCurrentName();
                            if ("id".equals(fieldName)) {
                                item.setType(parser.nextTextValue());
                            } else if ("spacing".equals(fieldName)) {
                                item.setSpacing(parseDimension(parser));
                            } else if ("height".equals(fieldName)) {
                                item.setHeight(parseDimension(parser));
                            } else if ("width".equals(fieldName)) {
                                item.setWidth(parseDimension(parser));
                            } else if ("margin".equals(fieldName)) {
                                token = parser.nextToken();
                                parseInsets(parser, parser.getParsingContext().getParent(), item.getMargin());
                            } else if ("padding".equals(fieldName)) {
                                token = parser.nextToken();
                                parseInsets(parser, parser.getParsingContext().getParent(), item.getPadding());
                            } else if ("items".equals(fieldName)) {
                                parseMenuItems(parser, parser.getParsingContext().getParent(), holder, item);
                            } else if ("background".equals(fieldName)) {
                                token = parser.nextToken();
                                parseFill(parser, parser.getParsingContext().getParent(), item);
                            } else if ("border".equals(fieldName)) {
                                token = parser.nextToken();
                                parseBorder(parser, parser.getParsingContext().getParent(), item.getBorder());
                            } else if ("text".equals(fieldName)) {
                                token = parser.nextToken();
                                parseTextStyle(parser, parser.getParsingContext().getParent(), item.getText());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads a style object with its own text colours and background: "unfocusColor",
     * "focusColor" and "pressColor" go to the colour set, "background" to the gradient (or, without
     * one, to the style's fill), and the box keys to the style. Colours and gradient may be null.
     */
    private void parseItemStyle(JsonParser parser, JsonStreamContext context, TextColorSet textColors,
            GradientBackground background, BorderStyle style) throws IOException {
        while (true) {
            JsonToken token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(context)) {
                break;
            }
            if (parser.getParsingContext().getParent().equals(context) && token == JsonToken.FIELD_NAME) {
                String fieldName = parser.getCurrentName();
                if ("unfocusColor".equals(fieldName) && textColors != null) {
                    textColors.setUnfocusColor(parseColor(parser.nextTextValue()));
                } else if ("focusColor".equals(fieldName) && textColors != null) {
                    textColors.setFocusColor(parseColor(parser.nextTextValue()));
                } else if ("pressColor".equals(fieldName) && textColors != null) {
                    textColors.setPressColor(parseColor(parser.nextTextValue()));
                } else if ("background".equals(fieldName)) {
                    parser.nextToken();
                    if (background != null) {
                        parseGradientStyle(parser, parser.getParsingContext().getParent(), background, style);
                    } else {
                        parseFill(parser, parser.getParsingContext().getParent(), style);
                    }
                } else if ("height".equals(fieldName)) {
                    style.setHeight(parseDimension(parser));
                } else if ("width".equals(fieldName)) {
                    style.setWidth(parseDimension(parser));
                } else if ("spacing".equals(fieldName)) {
                    style.setSpacing(parseDimension(parser));
                } else if ("margin".equals(fieldName)) {
                    parser.nextToken();
                    parseInsets(parser, parser.getParsingContext().getParent(), style.getMargin());
                } else if ("padding".equals(fieldName)) {
                    parser.nextToken();
                    parseInsets(parser, parser.getParsingContext().getParent(), style.getPadding());
                } else if ("border".equals(fieldName)) {
                    parser.nextToken();
                    parseBorder(parser, parser.getParsingContext().getParent(), style.getBorder());
                } else if ("text".equals(fieldName)) {
                    parser.nextToken();
                    parseTextStyle(parser, parser.getParsingContext().getParent(), style.getText());
                }
            }
        }
    }

    /**
     * Reads the frame style: its text colours, "background", "border", "font" and "margin".
     */
    private void parseFrameStyle(JsonParser parser, JsonStreamContext context, TextColorSet textColors,
            GradientBackground background, BorderStyle.Border border, BorderStyle.MenuFont font,
            UiMenuBoxModel.Insets layout) throws IOException {
        while (true) {
            JsonToken token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(context)) {
                break;
            }
            if (parser.getParsingContext().getParent().equals(context) && token == JsonToken.FIELD_NAME) {
                String fieldName = parser.getCurrentName();
                if ("unfocusColor".equals(fieldName)) {
                    textColors.setUnfocusColor(parseColor(parser.nextTextValue()));
                } else if ("focusColor".equals(fieldName)) {
                    textColors.setFocusColor(parseColor(parser.nextTextValue()));
                } else if ("pressColor".equals(fieldName)) {
                    textColors.setPressColor(parseColor(parser.nextTextValue()));
                } else if ("background".equals(fieldName)) {
                    parser.nextToken();
                    parseGradientStyle(parser, parser.getParsingContext().getParent(), background, null);
                } else if ("border".equals(fieldName)) {
                    parser.nextToken();
                    parseBorder(parser, parser.getParsingContext().getParent(), border);
                } else if ("font".equals(fieldName)) {
                    parser.nextToken();
                    parseTextStyle(parser, parser.getParsingContext().getParent(), font);
                } else if ("margin".equals(fieldName)) {
                    parser.nextToken();
                    parseInsets(parser, parser.getParsingContext().getParent(), layout);
                }
            }
        }
    }

    private void parseHeroBanner(JsonParser parser, JsonStreamContext context, UiConfigHolder holder, BorderStyle style) throws IOException {
        parseItemStyle(parser, context, style, holder);
    }

    private void parseDropDown(JsonParser parser, JsonStreamContext context, ConfigurationEntry entry) throws IOException {
        parseItemStyle(parser, context, null, null, ((UiConfigHolder) entry).dropDownStyle);
    }

    private void parseNavigationLine(JsonParser parser, JsonStreamContext context, UiConfigHolder holder) throws IOException {
        parseItemStyle(parser, context, null, null, holder.navigationLine);
    }

    private void parseLogo(JsonParser parser, JsonStreamContext context, BorderStyle logo) throws IOException {
        parseItemStyle(parser, context, null, null, logo);
    }

    private void parsePopupMenu(JsonParser parser, JsonStreamContext context, BorderStyle menu) throws IOException {
        parseItemStyle(parser, context, null, null, menu);
    }

    /**
     * Reads a progress bar's "color", "focusColor", "backgroundColor" and "thumbColor".
     */
    private void parseIndicatorColors(JsonParser parser, JsonStreamContext context, ProgressBarColors colors) throws IOException {
        parseColorSet(parser, context, null, colors, null);
    }

    // The next three are called on their field name and read its value themselves.
    private void parseShowLiveNow(JsonParser parser, JsonStreamContext context, UiConfigHolder holder) throws IOException {
        holder.showLiveNow = parser.nextBooleanValue();
    }

    private void parseHamburgerHighlighter(JsonParser parser, JsonStreamContext context, ConfigurationEntry entry) throws IOException {
        ((UiConfigHolder) entry).hamburgerHighlighter = parser.nextBooleanValue();
    }

    private void parseHamburgerDividerOffset(JsonParser parser, JsonStreamContext context, ConfigurationEntry entry) throws IOException {
        parser.nextToken();
        ((UiConfigHolder) entry).hamburgerDividerOffset = parser.getValueAsInt(0);
    }

	@Override
	protected void parseGlyphs(final JsonParser jfactory, final JsonStreamContext ctx) throws IOException {

		while (true) {
			final JsonToken token = jfactory.nextToken();
			if (token == null || token == JsonToken.NOT_AVAILABLE)
				throw new JsonParseException("bad JSON", jfactory.getCurrentLocation());

			if (token == JsonToken.END_OBJECT && jfactory.getParsingContext().equals(ctx))
				return;

			if (token == JsonToken.FIELD_NAME) {
				final String key = jfactory.getCurrentName();

				if ("BACK_UNICODE".equals(key))
					ClientUiMapping.GLYPH_BACK_PREFIX = jfactory.nextTextValue().toString();

				else if ("GREATER_THAN_UNICODE".equals(key))
					ClientUiMapping.GLYPH_GREATER_THAN = jfactory.nextTextValue().toString();

				else if ("UP_INDICATOR_UNICODE".equals(key))
					ClientUiMapping.GLYPH_ARROW_UP = jfactory.nextTextValue().toString();

				else if ("DOWN_INDICATOR_UNICODE".equals(key))
					ClientUiMapping.GLYPH_ARROW_DOWN = jfactory.nextTextValue().toString();

				else if ("RECORD_UNICODE".equals(key)) {
					ClientUiMapping.GLYPH_RECORD_FULL = jfactory.nextTextValue().toString();
					ClientUiMapping.GLYPH_TRICKMODE_RECORD = ClientUiMapping.GLYPH_RECORD_FULL;
					ClientUiMapping.GLYPH_TRICKMODE_RECORD_FULL = ClientUiMapping.GLYPH_RECORD_FULL;
				}
				else if ("SERIES_RECORD_UNICODE".equals(key))
					ClientUiMapping.GLYPH_SERIES_RECORD_FULL = jfactory.nextTextValue().toString();

				else if ("LIKE_UNICODE".equals(key)) {
					ClientUiMapping.GLYPH_FAVORITE_FULL = jfactory.nextTextValue().toString();
					ClientUiMapping.GLYPH_FAVORITE_EMPTY = ClientUiMapping.GLYPH_FAVORITE_FULL;
				} else if ("FAVORITE_UNICODE".equals(key)) {
					ClientUiMapping.GLYPH_LIKE_FULL = jfactory.nextTextValue().toString();
					ClientUiMapping.GLYPH_LIKE_EMPTY = ClientUiMapping.GLYPH_LIKE_FULL;

				} else if ("LOCK_UNICODE".equals(key))
					ClientUiMapping.GLYPH_LOCKED = jfactory.nextTextValue().toString();

				else if ("HD_UNICODE".equals(key))
					ClientUiMapping.GLYPH_VIDEO_HD = jfactory.nextTextValue().toString();

				else if ("DOLBY_UNICODE".equals(key))
					ClientUiMapping.GLYPH_AUDIO_DOLBY = jfactory.nextTextValue().toString();

				else if ("PLAY_UNICODE".equals(key))
					ClientUiMapping.GLYPH_TRICKMODE_PLAY = jfactory.nextTextValue().toString();

				else if ("PAUSE_UNICODE".equals(key))
					ClientUiMapping.GLYPH_TRICKMODE_PAUSE = jfactory.nextTextValue().toString();

				else if ("STOP_UNICODE".equals(key))
					ClientUiMapping.GLYPH_TRICKMODE_STOP = jfactory.nextTextValue().toString();

				else if ("REPLAY_UNICODE".equals(key))
					ClientUiMapping.GLYPH_TRICKMODE_REPLAY = jfactory.nextTextValue().toString();

				else if ("RETURN_TO_LIVE_UNICODE".equals(key))
					ClientUiMapping.GLYPH_TRICKMODE_RETURN_TO_LIVE = jfactory.nextTextValue().toString();

				else if ("REWIND_UNICODE".equals(key))
					ClientUiMapping.GLYPH_TRICKMODE_REWIND = jfactory.nextTextValue().toString();

				else if ("PINCODE_DELETE_UNICODE".equals(key))
					ClientUiMapping.GLYPH_PINCODE_DELETE = jfactory.nextTextValue().toString();

				else if ("RESTART_UNICODE".equals(key))
					ClientUiMapping.GLYPH_RESTART = jfactory.nextTextValue().toString();

				else if ("CLOSE_UNICODE".equals(key))
					ClientUiMapping.GLYPH_CLOSE = jfactory.nextTextValue().toString();

				else if ("SEARCH_UNICODE".equals(key))
					ClientUiMapping.GLYPH_SEARCH = jfactory.nextTextValue().toString();

				else if ("SUBTITLE_UNICODE".equals(key))
					ClientUiMapping.GLYPH_SUB_TITLES = jfactory.nextTextValue().toString();

				else if ("UNLOCK_UNICODE".equals(key))
					ClientUiMapping.GLYPH_UNLOCK = jfactory.nextTextValue().toString();

				else if ("SETTINGS_UNICODE".equals(key))
					ClientUiMapping.GLYPH_SETTINGS = jfactory.nextTextValue().toString();

				else if ("ADD_UNICODE".equals(key))
					ClientUiMapping.GLYPH_ADD = jfactory.nextTextValue().toString();

				else if ("RENT_UNICODE".equals(key))
					ClientUiMapping.GLYPH_RENT = jfactory.nextTextValue().toString();

				else if ("TRAILER_UNICODE".equals(key))
					ClientUiMapping.GLYPH_TRAILER = jfactory.nextTextValue().toString();

				else if ("AUDIO_UNICODE".equals(key))
					ClientUiMapping.GLYPH_AUDIO_FORMAT = jfactory.nextTextValue().toString();

				else if ("FAVORITE_UNICODE_ADD".equals(key))
					ClientUiMapping.GLYPH_LIKE_FULL = jfactory.nextTextValue().toString();

				else if ("FAVORITE_UNICODE_REMOVE".equals(key))
					ClientUiMapping.GLYPH_LIKE_EMPTY = jfactory.nextTextValue().toString();
			}
		}
	}

	@Override
	protected void parseUiLanguages(final JsonParser jfactory, final JsonStreamContext ctx) throws IOException {

		while (true) {
			final JsonToken token = jfactory.nextToken();
			if (token == null || token == JsonToken.NOT_AVAILABLE)
				throw new JsonParseException("bad JSON", jfactory.getCurrentLocation());

			if (token == JsonToken.END_OBJECT && jfactory.getParsingContext().equals(ctx))
				return;

			if (jfactory.getParsingContext().getParent().equals(ctx) && token == JsonToken.START_OBJECT) {
				jfactory.nextToken();
				if ("UILanguageMapping".equals(jfactory.getCurrentName())) {
					if (jfactory.nextToken() == JsonToken.START_OBJECT) {
						JsonToken innerToken = jfactory.nextToken();
						ClientUiCommon.uilanguageCodeMap.clear();
						while (innerToken == JsonToken.FIELD_NAME && innerToken != JsonToken.END_OBJECT) {
							jfactory.nextToken();
							if(!jfactory.getValueAsString().isEmpty())
							ClientUiCommon.uilanguageCodeMap.put(jfactory.getCurrentName(), jfactory.getValueAsString());
							innerToken = jfactory.nextToken();
						}
					}
				}
			}
		}
	}

	@Override
	protected void parseLanguageNames(JsonParser jfactory, JsonStreamContext ctx) throws IOException {

		String defaultLanguage = PreferenceManager
				.getDefaultSharedPreferences(SdkContext.getSharedInstance().getApplicationContext())
				.getString("PREFERNCE_LANGUAGE", null);
		if (defaultLanguage == null)
			defaultLanguage = Locale.getDefault().getLanguage();

		if (defaultLanguage != null && defaultLanguage.length() > 2) {
			defaultLanguage = defaultLanguage.substring(0, 2);
		}
		while (true) {
			final JsonToken token = jfactory.nextToken();
			if (token == null || token == JsonToken.NOT_AVAILABLE)
				throw new JsonParseException("bad JSON", jfactory.getCurrentLocation());

			if (token == JsonToken.END_OBJECT && jfactory.getParsingContext().equals(ctx))
				return;

			if (jfactory.getParsingContext().getParent().equals(ctx) && token == JsonToken.START_OBJECT) {
				jfactory.nextToken();
				if ("LanguageCodeToStringMapping".equals(jfactory.getCurrentName())) {
					if (jfactory.nextToken() == JsonToken.START_OBJECT) {
						parseLanguageEntries(jfactory, ctx, defaultLanguage);
						// parseLanguageEntries has read this section to its end
						return;
					}
				}
			}
		}
	}

	private void parseLanguageEntries(JsonParser jfactory, JsonStreamContext ctx, String defaultLanguage)
			throws IOException {

		while (true) {
			final JsonToken token = jfactory.nextToken();
			if (token == null || token == JsonToken.NOT_AVAILABLE)
				throw new JsonParseException("bad JSON", jfactory.getCurrentLocation());

			if (token == JsonToken.END_OBJECT && jfactory.getParsingContext().equals(ctx))
				return;

			JsonToken innerToken = token;
			while (innerToken == JsonToken.FIELD_NAME && innerToken != JsonToken.END_OBJECT) {

				if (defaultLanguage.equals(jfactory.currentName())) {

					innerToken = jfactory.nextToken();
					if (innerToken == JsonToken.START_OBJECT) {

						innerToken = jfactory.nextToken();
						ClientUiCommon.languageCodeMap.clear();
						while (innerToken != JsonToken.END_OBJECT) {
							if(innerToken != JsonToken.FIELD_NAME){
								break;
							}
							jfactory.nextToken();
							if(!jfactory.getValueAsString().isEmpty())
								ClientUiCommon.languageCodeMap.put(jfactory.getCurrentName(), jfactory.getValueAsString());
							innerToken = jfactory.nextToken();
						}
						break;
					}
				} else {
					// Skip the mapping of another language
					while (innerToken != JsonToken.END_OBJECT) {
						innerToken = jfactory.nextToken();
					}
					innerToken = jfactory.nextToken();
				}
			}
		}
	}

	@Override
	protected void parseAudioLanguages(final JsonParser jfactory, final JsonStreamContext ctx) throws IOException {

		while (true) {
			final JsonToken token = jfactory.nextToken();
			if (token == null || token == JsonToken.NOT_AVAILABLE)
				throw new JsonParseException("bad JSON", jfactory.getCurrentLocation());

			if (token == JsonToken.END_OBJECT && jfactory.getParsingContext().equals(ctx))
				return;

			if (jfactory.getParsingContext().getParent().equals(ctx)) {
				if (token == JsonToken.FIELD_NAME && "AudioLanguageSupported".equals(jfactory.getCurrentName())) {
					if (jfactory.nextToken() == JsonToken.START_ARRAY) {
						JsonToken innerToken = jfactory.nextToken();
						ClientUiCommon.audioLanguagesList.clear();
						while (innerToken == JsonToken.VALUE_STRING && innerToken != JsonToken.END_ARRAY
								&& innerToken != JsonToken.END_OBJECT) {
							if(!jfactory.getValueAsString().isEmpty())
							ClientUiCommon.audioLanguagesList.add(jfactory.getValueAsString());
							innerToken = jfactory.nextToken();
						}
					}
				}
			}
		}
	}

	@Override
	protected void parseParentalRatings(final JsonParser jfactory, final JsonStreamContext ctx) throws IOException {

		super.parseParentalRatings(jfactory, ctx);

		while (true) {
			final JsonToken token = jfactory.nextToken();
			if (token == null || token == JsonToken.NOT_AVAILABLE)
				throw new JsonParseException("bad JSON", jfactory.getCurrentLocation());

			if (token == JsonToken.END_OBJECT && jfactory.getParsingContext().equals(ctx))
				return;

			if (token == JsonToken.FIELD_NAME) {
				final String key = jfactory.getCurrentName();

				if ("parentalRatingUnicodes".equals(key)) {
					parseParentalRatingMap(jfactory, ctx);
					// parseParentalRatingMap has read this section to its end
					return;
				}

			}
		}
	}

	protected void parseParentalRatingMap(final JsonParser jfactory, final JsonStreamContext ctx) throws IOException {

		while (true) {
			final JsonToken token = jfactory.nextToken();
			if (token == null || token == JsonToken.NOT_AVAILABLE)
				throw new JsonParseException("bad JSON", jfactory.getCurrentLocation());

			if (token == JsonToken.END_OBJECT && jfactory.getParsingContext().equals(ctx))
				return;

			if (token == JsonToken.FIELD_NAME) {
				ClientUiMapping.parentalRatingMap.put(jfactory.getCurrentName(), jfactory.nextTextValue()
						.toString());

			}
		}
	}

	private void parseDeviceGroups(final JsonParser jfactory, final ClientUiConfiguration.UiConfigHolder cfg, final JsonStreamContext ctx)
			throws IOException {

		DeviceGroup deviceGroup = new DeviceGroup();
		DeviceGroup.DeviceModel deviceModel = new DeviceGroup.DeviceModel();

		if (jfactory.getCurrentToken() == JsonToken.START_ARRAY) {
			while (true) {
				final JsonToken token = jfactory.nextToken();
				if (token == null || token == JsonToken.NOT_AVAILABLE)
					throw new JsonParseException("bad JSON", jfactory.getCurrentLocation());

				if (token == JsonToken.END_ARRAY
						|| (token == JsonToken.END_OBJECT && jfactory.getParsingContext().equals(ctx))) {
					cfg.deviceGroups.add(deviceGroup);
					return;
				}

				if (token == JsonToken.FIELD_NAME) {
					final String key = jfactory.getCurrentName();

					if ("name".equals(key))
						deviceGroup.name = jfactory.nextTextValue();

					else if ("devices".equals(key)) {
						if (jfactory.nextToken() == JsonToken.START_ARRAY) {
							while (true) {
								final JsonToken deivceModelToken = jfactory.nextToken();
								if (deivceModelToken == null || deivceModelToken == JsonToken.NOT_AVAILABLE)
									throw new JsonParseException("bad JSON", jfactory.getCurrentLocation());

								if (deivceModelToken == JsonToken.END_ARRAY
										|| (deivceModelToken == JsonToken.END_OBJECT && jfactory.getParsingContext().equals(ctx))) {
									deviceGroup.models.add(deviceModel);
									break;
								}

								if (deivceModelToken == JsonToken.FIELD_NAME) {
									final String keys = jfactory.getCurrentName();

									if("model".equals(keys))
										deviceModel.name = jfactory.nextTextValue();
									else if("os_versions".equals(keys)) {
										// Collects string items into tags up to the next
										// END_ARRAY; non-string tokens are passed over.
										while (true) {
											final JsonToken osToken = jfactory.nextToken();
											if (osToken == null || osToken == JsonToken.NOT_AVAILABLE)
												throw new JsonParseException("bad JSON", jfactory.getCurrentLocation());

											if (osToken == JsonToken.END_ARRAY) {
												break;
											}

											if (osToken == JsonToken.VALUE_STRING) {
												deviceModel.tags.add(jfactory.getText());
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
	}

	private void parseDeviceNames(final JsonParser jfactory, final ClientUiConfiguration.UiConfigHolder cfg, final JsonStreamContext ctx)
			throws IOException {

		cfg.deviceNames.clear();

		if (jfactory.getCurrentToken() == JsonToken.START_OBJECT) {
			while (true) {
				final JsonToken token = jfactory.nextToken();
				if (token == null || token == JsonToken.NOT_AVAILABLE)
					throw new JsonParseException("bad JSON", jfactory.getCurrentLocation());

				if (token == JsonToken.END_ARRAY
						|| (token == JsonToken.END_OBJECT && jfactory.getParsingContext().equals(ctx)))
					return;

				if (token == JsonToken.FIELD_NAME) {
					final String key = jfactory.getCurrentName();

					if ("devices".equals(key)) {
						while (true) {
							final JsonToken deivceModelToken = jfactory.nextToken();
							if (deivceModelToken == null || deivceModelToken == JsonToken.NOT_AVAILABLE)
								throw new JsonParseException("bad JSON", jfactory.getCurrentLocation());

							if (deivceModelToken == JsonToken.END_ARRAY) {
								break;
							}

							if (deivceModelToken == JsonToken.VALUE_STRING) {
								cfg.deviceNames.add(jfactory.getText());
							}
						}
					}
				}
			}
			
		}
	}

	private void parseChannels(final JsonParser jfactory, final ClientUiConfiguration.UiConfigHolder cfg, final JsonStreamContext ctx)
			throws IOException {

		ClientUiConfiguration.UiConfigHolder.channels.clear();

		if (jfactory.getCurrentToken() == JsonToken.START_ARRAY) {
			while (true) {
				final JsonToken token = jfactory.nextToken();
				if (token == null || token == JsonToken.NOT_AVAILABLE)
					throw new JsonParseException("bad JSON", jfactory.getCurrentLocation());

				if (token == JsonToken.END_ARRAY)
					return;
				else if (token == JsonToken.START_OBJECT) {
					DmChannel channel = new DmChannel();
					while (true) {
						final JsonToken channelToken = jfactory.nextToken();
						if (channelToken == null || channelToken == JsonToken.NOT_AVAILABLE)
							throw new JsonParseException("bad JSON", jfactory.getCurrentLocation());

						if (channelToken == JsonToken.END_OBJECT) {
							ClientUiConfiguration.UiConfigHolder.channels.add(channel);
							break;
						}

						if (channelToken == JsonToken.FIELD_NAME) {
							final String key = jfactory.getCurrentName();

							if ("logicalChannelNumber".equals(key)) {
								channel.setId(jfactory.nextTextValue());
							} else if ("channelName".equals(key)) {
								channel.setName(jfactory.nextTextValue());
							}
						}
					}
				}
			}
		}
	}

	// Throws a checked exception without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private class SectionDraft {

		public boolean collapsable = false;
		public String dictionaryId = null;
		public List<NavigationBarView.LocalizationTitle> localizationTitles = null;
		public String genreId = "";
		public String source = "";
		public boolean catchupOnly = false;
		public DmStoreClassificationList classificationList = new DmStoreClassificationList();
		public List<ClassificationEntry> filters = new ArrayList<>();
		public boolean showProgressBar = false;
		public String playIconVisibility = ClientUiCommon.PlayIconVisibilityType.DEFAULT.name();

		public int duration = 0;
		public int limit = 0;

		public boolean isPersonal = false;

		public List<String> iconPriorityList = null;

		public boolean isAdult = false;

		public boolean isSortOptionHidden = false;

		public boolean active = false;

		public String recommendationSource = "";
		public String recommendationGenre = "";
		public String recommendationSubGenre = "";
		public String topLevelFilterTag = "";

		public boolean isErotic = false;
		public String seriesFilter = "";
		public String recordingStates = "";
		public String recordingContentStates = "";

		public int offset = 0;
		public boolean blurBackground = false;
		public int recommendationLimit = 0;

		public boolean hideGenreText = false;

		public boolean blurImage = true;

		public String identifier = "";

		public MainHubContentView.MainSectionContentFilterDescriptor.DisplayType displayType = MainHubContentView.MainSectionContentFilterDescriptor.DisplayType.SWIMLANE;

		public MainHubContentView.MainSectionContentFilterDescriptor.ClickAction clickAction = MainHubContentView.MainSectionContentFilterDescriptor.ClickAction.DEFAULT;

		public String resolutionType = ClientUiCommon.UiSwimlaneResolutionType.UNKNOWN.name();

		public String radioFilter = "";

		/**
		 * -1 marks a see-all count that has not been set.
		 */
		public int seeAllCount = -1;

		public boolean isCollapsable() {
			return collapsable;
		}

		public void setCollapsable(boolean collapsable) {
			this.collapsable = collapsable;
		}

		public AppServerApi.SortOrder sortingType = null;

		SectionDraft() {
			localizationTitles = new ArrayList<>();

		}
	}

    
}
