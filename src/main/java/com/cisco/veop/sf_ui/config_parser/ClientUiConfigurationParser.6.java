package com.cisco.veop.sf_ui.config_parser;
import android.text.TextUtils;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.screens.ChannelPageContentView;
import com.cisco.veop.client.screens.MainHubContentView;
import com.cisco.veop.client.screens.SettingsContentView;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.sf_sdk.dm.DmImage;
import com.cisco.veop.sf_ui.config_parser.ClientUiStyle.SearchBarStyle;
import com.cisco.veop.sf_ui.ui_configuration.UiConfigurationParser;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientUiConfigurationParser extends UiConfigurationParser{

	private static final String TAG = "ClientUiConfigurationParser";

	 private void parseRootFields(final JsonParser parser, final JsonStreamContext rootContext, SearchBarStyle uiStyle, 
			List<NavigationBarView.MainSectionDescriptor> mainSections,
			final Map<NavigationBarView.IAMainSectionDescriptor, List<MainHubContentView.MainSectionContentFilterDescriptor>> mainSectionFilters,
			final List<SettingsContentView.SettingsMenuItemDescriptor> settingsMenuItems) throws JsonParseException {
		String fieldName = null;
		JsonToken jsonToken;

		Map<ChannelPageContentView.ChannelPageConfig,List<ChannelPageContentView.ChannelPageDescriptor>> channelPageSections = uiStyle.channelPageSections;
		
		while(true){
	         jsonToken = parser.nextToken();

	         // nextToken returns null at end of input; without this check a truncated document
	         // would loop forever.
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

	         // A fresh filter list is made for every token, so each main section gets its own
	         // list; reusing one would share it between map entries.
	         List<MainHubContentView.MainSectionContentFilterDescriptor> filters = new ArrayList<MainHubContentView.MainSectionContentFilterDescriptor>();
		
	         // Search the JSON file looking for sections of interest
			if(jsonToken == JsonToken.FIELD_NAME){
				fieldName = parser.getCurrentName();
				
				// Every field whose upper-cased name contains "CHANNELPAGE" is handled here, so
				// such names never reach the navigation menu lookup below.
				if(fieldName.toUpperCase().contains("CHANNELPAGE")){
					List<ChannelPageContentView.ChannelPageDescriptor> channelPageDescriptors = new ArrayList<ChannelPageContentView.ChannelPageDescriptor>();
					
					ChannelPageContentView.ChannelPageConfig cpConfig = ClientUiCommon.getChannelPageConfigByString(fieldName);
					
					// Any earlier list for this channel page config is dropped first; a section
					// with no "items" array leaves the config absent rather than holding stale
					// descriptors.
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
									// The context passed is three levels above the array: array ->
									// "items" object -> section object -> root, so
									// parseChannelPageArray stops at the END_ARRAY whose
									// grandparent is that root.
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
									// Existing search items are replaced, not appended to, each
									// time an "items" array is found.
									uiStyle.searchMenuItems.clear();
									parseSearchMenuArray(parser, parser.getParsingContext().getParent().getParent().getParent(), uiStyle.searchMenuItems);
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
							
							// Matching is case-sensitive and exact, unlike the other section names
							// which ignore case.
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
										// A section with a classification id gets its filters
										// handled inside parseMainSectionContents and is not put
										// in mainSectionFilters.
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
	 
	
	/**
	 * Builds a classification filter with both flags false and an empty swimlane resolution.
	 */
	private MainHubContentView.ClassificationMainSectionContentFilterDescriptor createClassificationDescriptor(String classification){
		MainHubContentView.ClassificationMainSectionContentFilterDescriptor descriptor = new MainHubContentView.ClassificationMainSectionContentFilterDescriptor(classification, false, false);
		descriptor.swimlaneResolution = "";
		return descriptor;
	}
	
	private void parseChannelPageArray(final JsonParser parser, final JsonStreamContext rootContext, List<ChannelPageContentView.ChannelPageDescriptor> channelPageDescriptors) throws JsonParseException {
		JsonToken jsonToken;
		while(true){
	         jsonToken = parser.nextToken();
	         if(jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE){
	        	// Sanity check to prevent run-away loop.
	            throw new JsonParseException("bad JSON", parser.getCurrentLocation());
	         }
	         // The array's own context has the object holding "items" as parent, so comparing the
	         // grandparent with rootContext matches only the closing bracket of this array, not
	         // one nested inside an element.
	         if((jsonToken == JsonToken.END_ARRAY) && (parser.getParsingContext().getParent().getParent().equals(rootContext))){
	        	// At end of sections array, so break out of loop
	        	break;
	         }
	
	         if(jsonToken == JsonToken.START_OBJECT){
	        	ChannelPageContentView.ChannelPageDescriptor cpDescriptor = new ChannelPageContentView.ChannelPageDescriptor();
	        	// The parent of the new object's context is the array, so
	        	// parseChannelPageDescriptor stops at this object's own END_OBJECT.
	        	parseChannelPageDescriptor(parser, parser.getParsingContext().getParent(),cpDescriptor);
	        	
	        	// Descriptors without a recognised swimlane id are discarded.
	        	if(cpDescriptor.getChannelPageSwimlaneType() != null){
		        	channelPageDescriptors.add(cpDescriptor);
	        	}
	         }
		}
	}
	
	private void parseChannelPageDescriptor(final JsonParser parser, final JsonStreamContext rootContext, ChannelPageContentView.ChannelPageDescriptor cpDescriptor) throws JsonParseException {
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
					// A missing, non-string or empty id leaves the swimlane type unset, and
					// parseChannelPageArray then drops the descriptor.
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
	
	
	private void parseChannelPageImageMap(final JsonParser parser, final JsonStreamContext rootContext, ChannelPageContentView.ChannelPageDescriptor cpDescriptor) throws JsonParseException {
		String fieldName = null;
		
		// A fresh map each time an imageMap is parsed, so a second imageMap in the same descriptor
		// discards the first one's images.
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

				// Stays -1 for any name that is not a weekday; such fields are skipped and their
				// value token is then read as an ordinary token by the loop.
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
				
				// This runs even when the value was not a string; a null url from getValueAsString
				// would throw here.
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
				
				// The key is the Calendar day constant, so a repeated weekday replaces the earlier
				// image.
				cpDescriptor.mImgUrls.put(day, image);
			}
		}
	}
	
	
	private void parseSettingsMenuArray(final JsonParser parser, final JsonStreamContext rootContext, final List<SettingsContentView.SettingsMenuItemDescriptor> settingsMenuItemDescriptors, SearchBarStyle style) throws JsonParseException {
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
	        		 // Set only when the array end is reached with at least one descriptor; an
	        		 // empty or absent array leaves the flag as it was.
	        		 settingsItemsFound = true;
	        	 }
	        	 break;
	         }
	        
	         if(jsonToken == JsonToken.START_OBJECT){
	        	 parseSettingsMenuItems(parser, parser.getParsingContext().getParent(), settingsMenuItemDescriptors, style);
	         }
		}
	}
	
	private void parseSettingsMenuItems(final JsonParser parser, final JsonStreamContext rootContext, final List<SettingsContentView.SettingsMenuItemDescriptor> settingsMenuItemDescriptors, SearchBarStyle style) throws JsonParseException {
		SettingsContentView.SettingsMenuItemDescriptor settingsItemDescriptor = null;
		String fieldName = null;
		boolean shouldParseSetingsItem = true;
		// The list is cleared each time an item object is entered, so when the "items" array holds
		// several objects only the descriptors of the last one survive.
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
				
				// Names are matched case-sensitively; an unknown name clears the descriptor so
				// nothing is added or parsed for it.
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
							// The url items were already parsed, so the generic field parser must
							// not run on them.
							shouldParseSetingsItem = false;
						}
						break;
						
					case "HELP":
					// HELP and FAQ both produce a HELP item whose urls are read by
					// parseSettingsUrlItems.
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
						// The descriptor is added before its fields are parsed, so it stays in the
						// list even if parsing later throws.
						parseSettingsItemFields(parser, settingsItemDescriptor, style);
					}
				}
			}
		}
	}
	
	private void parseSettingsUrlItems(final JsonParser parser, final SettingsContentView.SettingsMenuItemDescriptor settingsMenuDescriptor) throws JsonParseException {
		String fieldName = null;
		SettingsContentView.SettingsUrlItemDescriptor urlItemDescriptor = null;
		
		JsonToken jsonToken;
		while(true){
	         jsonToken = parser.nextToken();

	         if(jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE){
	        	// Sanity check to prevent run-away loop.
	            throw new JsonParseException("bad JSON", parser.getCurrentLocation());
	         }
	         // Ends at the first END_OBJECT, so this assumes the named entries contain no further
	         // nested objects.
	         if((jsonToken == JsonToken.END_OBJECT)){
	        	// At end of object
				break;
	         }
		
			// Search the JSON file looking for sections of interest
			if(jsonToken == JsonToken.FIELD_NAME){
				fieldName = parser.getCurrentName();

				// Url and external may appear in either order, but the code assumes they are
				// adjacent fields of the same object.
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
						
						// Reads the field after "url" expecting "external"; if it is something
						// else its value token is still consumed and ignored.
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
					
					// A url/external pair written directly in the item is stored under the default
					// key instead of its field name.
					fieldName = fQuickfix;
					
				}else{
					// Any other field is taken as a named entry whose value object is read by
					// parseSingleUrlItem, and stored under that field name.
					urlItemDescriptor = parseSingleUrlItem(parser);
				}
				
				if(urlItemDescriptor != null){
					if(settingsMenuDescriptor.mUrls == null){
						settingsMenuDescriptor.mUrls = new HashMap<String, SettingsContentView.SettingsUrlItemDescriptor>();
					}
					
					// A repeated key replaces the earlier entry.
					settingsMenuDescriptor.mUrls.put(fieldName, urlItemDescriptor);
				}
			}
		}
	}

	
	private SettingsContentView.SettingsUrlItemDescriptor parseSingleUrlItem(final JsonParser parser) throws JsonParseException {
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

		// Null when the object held neither "url" nor "external", and the caller then stores
		// nothing.
		return urlItemDescriptor;
	}
	
	private void parseSettingsItemFields(final JsonParser parser, SettingsContentView.SettingsMenuItemDescriptor settingsItemDescriptor, SearchBarStyle style) throws JsonParseException {
		String fieldName = null;
		JsonToken jsonToken;
		while(true){
	         jsonToken = parser.nextToken();

	         if(jsonToken == null || jsonToken == JsonToken.NOT_AVAILABLE){
	        	// Sanity check to prevent run-away loop.
	            throw new JsonParseException("bad JSON", parser.getCurrentLocation());
	         }
	         // Stops at the first END_OBJECT, so any nested object not consumed by a called parser
	         // ends this item early.
	         if((jsonToken == JsonToken.END_OBJECT)){
	        	// At end of object
				break;
	         }
		
			// Search the JSON file looking for sections of interest
			if(jsonToken == JsonToken.FIELD_NAME){
				fieldName = parser.getCurrentName();

				if("items".equalsIgnoreCase(fieldName)){
					parseSubMenuItems(parser, settingsItemDescriptor);
					// When this quirk flag is set a disk space entry is appended after the parsed
					// submenu items.
					if(AppConfig.quirks_projectAstro){
						settingsItemDescriptor.subMenuItemTypes.add(SettingsContentView.SettingsSubMenuItemType.DISK_SPACE);
					}
				}else if("downloadQualityOptions".equalsIgnoreCase(fieldName)){
					parseDownloadOptions2(parser,style);
				}else if("downloadOverNetworkOptions".equalsIgnoreCase(fieldName)){
					parseDefaultOptions(parser,style); 
				}else if("android".equalsIgnoreCase(fieldName)){
					//Android only fields
					jsonToken = parser.nextToken();
					
					// Only "items" as the very first field of the android object is read; anything
					// else in it is left to this loop.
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

}
