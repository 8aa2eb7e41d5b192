package com.cisco.veop.sf_ui.config_parser;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.sf_sdk.dm.root_detect.ExcludedModel;
import com.cisco.veop.sf_sdk.dm.root_detect.Malwares;
import com.cisco.veop.sf_sdk.dm.root_detect.VersionRange;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_ui.config_parser.ClientUiConfiguration.UiConfigHolder;
import com.cisco.veop.sf_ui.ui_configuration.UiConfigurationParser;
import com.cisco.veop.sf_ui.ui_configuration.entries.ConfigurationEntry;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ClientUiConfigurationParser extends UiConfigurationParser {
	
	private static final String TAG = "ClientUiConfigurationParser";
	
	@Override
	protected void parseStringField(final JsonParser jsonParser, final JsonStreamContext enclosingObjectContext,
			final ConfigurationEntry entry, final String currentFieldName) throws IOException {
		// Customize JSON file string field handling, if necessary here.
		parseModeConfig(jsonParser, enclosingObjectContext, entry, currentFieldName);
	}

    @Override
    protected void parseStringFieldUnlessHorizontal(JsonParser jsonParser, JsonStreamContext enclosingObjectContext,
            ConfigurationEntry entry, String currentFieldName) throws IOException {
        // In horizontal UI orientation this field gets no string handling here.
        if(!ClientUiCommon.getIsUiOrientationHorizontal()) {
            parseModeConfig(jsonParser, enclosingObjectContext, entry, currentFieldName);
        }
    }

	@Override
	protected void parseDefaultField(final JsonParser jsonParser, final JsonStreamContext enclosingObjectContext,
			final ConfigurationEntry entry, final String currentFieldName) throws JsonParseException {
		parseModeSections(jsonParser, enclosingObjectContext, entry, currentFieldName);
	}
	
	@Override
	protected void parseSection(final JsonParser jsonParser, final JsonStreamContext enclosingObjectContext,
			final ConfigurationEntry entry) throws JsonParseException {
		parseDisplaySettings(jsonParser, enclosingObjectContext, entry);
	}

    @Override
    protected void parseDefaultFieldUnlessHorizontal(JsonParser jsonParser, JsonStreamContext enclosingObjectContext,
            ConfigurationEntry entry, String currentFieldName) throws JsonParseException {
        // In horizontal UI orientation this field gets no section handling here.
        if(!ClientUiCommon.getIsUiOrientationHorizontal()) {
            parseModeSections(jsonParser, enclosingObjectContext, entry, currentFieldName);
        }
    }

	@Override
	protected void parseOptionalSection(final JsonParser jsonParser, final JsonStreamContext enclosingObjectContext,
			final ConfigurationEntry entry) throws JsonParseException {
		parseConfigEntries(jsonParser, enclosingObjectContext, entry);
	}
	
	/**
	 * Walks forward until the rootControl field and hands its value to parseBusinessRules. The
	 * loop ends at the first END_OBJECT at any depth, because the first operand alone satisfies
	 * the condition. An IOException ends the walk silently, and anything already stored stays.
	 */
	@Override
	protected void parseRootControl(final JsonParser jsonParser, 
									JsonStreamContext enclosingObjectContext,
									ConfigurationEntry entry) {
		JsonToken token;
		String fieldName;
		try {
			while((token = jsonParser.nextToken()) != null) {
				// NOT_AVAILABLE only appears with non-blocking input. Here it is treated as
				// malformed data and reported as a parse error.
				if(token == JsonToken.NOT_AVAILABLE) {
					throw new JsonParseException("bad JSON", jsonParser.getCurrentLocation());
				} else if(token == JsonToken.END_OBJECT || 
						   token == JsonToken.END_OBJECT && 
						   jsonParser.getParsingContext().equals(enclosingObjectContext)) {
					return;
				}

				if(token == JsonToken.FIELD_NAME) {
					fieldName = jsonParser.getCurrentName();

					if("rootControl".equals(fieldName)) {
						// Get value
						jsonParser.nextToken();
						enclosingObjectContext = jsonParser.getParsingContext().getParent();
						
						parseBusinessRules(jsonParser, enclosingObjectContext, entry);
					}
				}
			}

		} catch(IOException e) {
			
		}
	}
	
	/**
	 * Same walk as parseRootControl, one level down: it finds businessRules and descends into it.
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
				} else if(token == JsonToken.END_OBJECT || 
						   token == JsonToken.END_OBJECT && 
						   jsonParser.getParsingContext().equals(enclosingObjectContext)) {
					return;
				}

				if(token == JsonToken.FIELD_NAME) {
					fieldName = jsonParser.getCurrentName();

					if("businessRules".equals(fieldName)) {
						// Get value
						jsonParser.nextToken();
						enclosingObjectContext = jsonParser.getParsingContext().getParent();
						
						parseRootDetection(jsonParser, enclosingObjectContext, entry);
					}
				}
			}
			
		} catch(IOException e) {
			
		}
	}

	/**
	 * Dispatches the rootDetection children. It returns at the first END_OBJECT it sees, so
	 * everything after a nested object's close is left unread here.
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
				} else if(token == JsonToken.END_OBJECT) {
					return;
				}

				if(token == JsonToken.FIELD_NAME) {
					fieldName = jsonParser.getCurrentName();

					if("malwares".equals(fieldName)) {
						// Get value
						jsonParser.nextToken();
						enclosingObjectContext = jsonParser.getParsingContext().getParent();
						
						parseMalwares(jsonParser, enclosingObjectContext, entry);
					} else if("excludedModels".equals(fieldName)) {
					    // Called without advancing, so parseExcludedModels starts right after the
					    // field name and reads the array's START_ARRAY itself.
					    parseExcludedModels(jsonParser, jsonParser.getParsingContext().getParent(), entry);
					}
				}
			}
			
		} catch(IOException e) {
			
		}
	}

    /**
     * Collects the malware lists and stores them in the holder only when the object's closing
     * brace is reached. If a read error happens first, the exception is logged and the holder's
     * rootDetection keeps whatever malwares it had before.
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

                fieldName = jsonParser.getCurrentName();
                if(fieldName.equals("files")) {
                    token = jsonParser.nextToken();
                    List<String> files = new ArrayList<String>();
                    // A value that is not an array leaves this list unset on mw. Inside the array,
                    // only string elements are kept and all other tokens are skipped. The same
                    // holds for the other four lists below.
                    if(token == JsonToken.START_ARRAY) {
                        for(;;) {
                            token = jsonParser.nextToken();
                            if(token == null || token == JsonToken.NOT_AVAILABLE) {
                                throw new JsonParseException("bad JSON", jsonParser.getCurrentLocation());
                            }
                            if(token == JsonToken.END_ARRAY) {
                                mw.setFiles(files);
                                break;
                            } else if(token == JsonToken.VALUE_STRING) {
                                files.add(jsonParser.getValueAsString());
                            }
                        }
                    }
                } else if(fieldName.equals("directories")) {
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
	 * Called while positioned on the excludedModels field name, so the context given is the parent
	 * of the object that holds that field. Reading stops only when that whole object closes. Any
	 * fields after excludedModels in the same object are therefore consumed here and never seen by
	 * parseRootDetection.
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

                // Each START_OBJECT starts a fresh model, and each END_OBJECT adds it to the list.
                // An empty array yields an empty list.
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
                
                // Runs after every top-level token, always with the same list instance, so the
                // holder sees models as they are added.
                ch.rootDetection.setExcludedModels(excludedModels);
            }
        } catch(IOException e1) {
            Logger.logException(e1);
        }
    }

    /**
     * Called on the versionRange field name, so the first token read is the object's START_OBJECT,
     * which matches no branch. The first END_OBJECT ends the range. The range is attached on every
     * step, so an object with neither min nor max still sets an empty range.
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
     * Called on the enforceRootedChecks field name. The next token is its value, and Jackson still
     * reports the field name for that value token, which the check below relies on. A non-array
     * value leaves the model's checks unset.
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
	 * Only acts when the parser is already on a START_ARRAY; any other value adds nothing. Each
	 * object in the array becomes one ConfigEntry. Non-object elements are skipped.
	 */
	protected void parseConfigEntries(final JsonParser jsonParser, 
									  final JsonStreamContext enclosingObjectContext,
									  final ConfigurationEntry entry) throws JsonParseException {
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
								// The next*Value calls advance onto the value. When the value is
								// not of the requested type they return null, which the setter
								// then receives.
								item.setId(jsonParser.nextTextValue());
							} else if("default".equals(fieldName)) {
								// default must be a JSON boolean, because the Boolean returned
								// here is unboxed directly.
								item.setDefault(jsonParser.nextBooleanValue().booleanValue());
							} else if("iaConfig".equals(fieldName)) {
								item.setIaConfig(jsonParser.nextTextValue());
							} else if("uiConfig".equals(fieldName)) {
								item.setUiConfig(jsonParser.nextTextValue());
							}
						}
					}
					
					// Added even if no known field was present, so an empty object yields an entry
					// with default values.
					holder.configEntries.add(item);
				}
			}
		}
	}

    
}
