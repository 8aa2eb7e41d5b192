/*
 * Reads a streaming-session JSON response into a DmStreamingSessionObject and turns HTTP error
 * bodies into ServerError values. parseStream builds a Jackson parser over the input and passes
 * the parser's starting context to parse. parse walks tokens until the END_OBJECT that closes that
 * context and maps top-level field names onto setters. A "pcThreshold" field is read by readInt
 * first; if it turns out to be an object, parseRatingThreshold takes over, and its "next" field
 * goes to parsePolicyArray, which adds each policy entry to the same object. toErrorResult and
 * parseError handle errors by trying four JSON body shapes in order.
 */
package com.cisco.veop.sf_sdk.appserver.ux_api;

import android.os.Handler;
import android.os.Looper;

import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.appserver.BaseParser;
import com.cisco.veop.sf_sdk.core.ResponseCache;
import com.cisco.veop.sf_sdk.dm.DmStreamingSessionObject;
import com.cisco.veop.sf_sdk.util.JsonFactoryHolder;
import com.cisco.veop.sf_sdk.util.Logger;
import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Map;

import lombok.SneakyThrows;

public class StreamingSessionParser extends BaseParser {
   private static final String TAG = "SSO";
   /**
    * Created lazily by getInstance; every caller gets this one shared parser.
    */
   private static BaseParser instance;
   /**
    * Bound to the main looper, so the instance can first be built on any thread.
    */
   protected final Handler handler = new Handler(Looper.getMainLooper());

   protected StreamingSessionParser() {
   }

   /**
    * Synchronized, so concurrent first calls still create a single instance.
    */
   public static synchronized BaseParser getInstance() {
      if(instance == null) {
         instance = new StreamingSessionParser();
      }

      return instance;
   }

   /**
    * Only field names whose parent context is rootContext are matched, so a field with the same
    * name inside a nested object is not mapped at top level. A null or NOT_AVAILABLE token means
    * the input ended before the root object closed, and raises JsonParseException. Unknown fields
    * are not skipped explicitly; their value tokens are simply consumed by later turns of the
    * loop.
    */
   @Override
   @SneakyThrows
   public Object parse(JsonParser jp, JsonStreamContext rootContext) {
      DmStreamingSessionObject obj = new DmStreamingSessionObject();

      while(true) {
         JsonToken token = jp.nextToken();
         if(token == null || token == JsonToken.NOT_AVAILABLE) {
            throw new JsonParseException("bad JSON", jp.getCurrentLocation());
         }

         // Nested objects also end with END_OBJECT but in a deeper context, so the context check
         // is what limits the return to the root object's closing brace.
         if(jp.getParsingContext().equals(rootContext) && token == JsonToken.END_OBJECT) {
            Logger.log(TAG, obj.toString());
            return obj;
         }

         if(jp.getParsingContext().getParent().equals(rootContext) && token == JsonToken.FIELD_NAME) {
            String name = jp.getCurrentName();
            if("contentType".equals(name)) {
               // Lower-cased with Locale.US so the result does not depend on the device locale;
               // nextTextValue gives null for a non-string value, which leaves the field unset.
               String contentType = jp.nextTextValue();
               if(contentType != null) {
                  obj.setSessionContentType(contentType.toLowerCase(Locale.US));
               }
            } else if("cpBlob".equals(name)) {
               obj.setSessionDrmBlob(jp.nextTextValue());
            } else if("sessionBlob".equals(name)) {
               obj.setSessionBlob(jp.nextTextValue());
            } else if("drmType".equals(name)) {
               String drmType = jp.nextTextValue();
               if(drmType != null) {
                  obj.setSessionDrmType(drmType.toLowerCase(Locale.US));
               }
            } else if("playbackStartTime".equals(name)) {
               obj.setPlaybackStartTime(jp.nextTextValue());
            } else if("playbackEndTime".equals(name)) {
               obj.setPlaybackEndTime(jp.nextTextValue());
            } else if("keepAliveRate".equals(name)) {
               // The value is multiplied by 1000, so 30 becomes 30000; a value that is not an
               // integer number gives 0.
               obj.setSessionKeepAlivePeriod(jp.nextLongValue(0L) * 1000L);
            } else if("keepAliveURL".equals(name)) {
               obj.setSessionKeepAliveUrl(jp.nextTextValue());
            } else if("playFrom".equals(name)) {
               obj.setSessionPlaybackTime(jp.nextLongValue(0L));
            } else if("smSessionId".equals(name)) {
               obj.setSessionId(jp.nextTextValue());
            } else if("url".equals(name)) {
               obj.setSessionPlaybackUrl(jp.nextTextValue());
            } else if("pcThreshold".equals(name)) {
               // either a plain number or an object describing the threshold policy
               int threshold = this.readInt(jp);
               // readInt returns -1 both for an object and for any other non-number, so the
               // current token decides; a literal -1 number, or a non-numeric string, takes the
               // else branch and is stored as -1.
               if(threshold == -1 && jp.getCurrentToken() == JsonToken.START_OBJECT) {
                  this.parseRatingThreshold(jp, rootContext, obj);
               } else {
                  obj.setCurrentParentalRatingThresholdValue(threshold);
               }
            } else if("isPinGraceTime".equals(name)) {
               obj.setIsPincodeGraceTime(jp.nextBooleanValue());
            } else if("setMarker".equals(name)) {
               obj.setSessionPlaybackMarkerTime(jp.nextLongValue(0L));
            } else if("showLastFrame".equals(name)) {
               obj.setShowLastFrame(jp.nextBooleanValue());
            } else if("isRadio".equals(name)) {
               // This flag goes to the shared SdkContext rather than to the session object, so it
               // changes state outside the returned result.
               SdkContext.getSharedInstance().setRadioPlayback(jp.nextBooleanValue());
            }
         }
      }
   }

   /**
    * The parser's context before the first token is passed as root, so parse returns once the
    * outermost object closes.
    */
   @Override
   @SneakyThrows
   public DmStreamingSessionObject parseStream(InputStream input) {
      JsonParser jp = JsonFactoryHolder.getFactory().createParser(input);
      return (DmStreamingSessionObject)this.parse(jp, jp.getParsingContext());
   }

   /**
    * Entered with the current token at the threshold object's START_OBJECT, so thresholdParent is
    * the context the parser returns to after that object's END_OBJECT. The method returns the last
    * "value" read, or 0 if there was none; parse does not use the returned value.
    */
   @SneakyThrows
   protected int parseRatingThreshold(JsonParser jp, JsonStreamContext rootContext, DmStreamingSessionObject obj) {
      boolean hasNext = false;
      JsonStreamContext thresholdParent = jp.getParsingContext().getParent();
      int value = 0;

      while(true) {
         JsonToken token = jp.nextToken();
         if(token == null || token == JsonToken.NOT_AVAILABLE) {
            throw new JsonParseException("bad JSON", jp.getCurrentLocation());
         }

         // Returns at an END_OBJECT seen after "next" was handled, or at the one closing the
         // threshold object; the closing brace of "now" arrives earlier and is passed over.
         if(token == JsonToken.END_OBJECT && (hasNext || jp.getParsingContext().equals(thresholdParent))) {
            return value;
         }

         if(token == JsonToken.FIELD_NAME) {
            String name = jp.getCurrentName();
            if("now".equals(name)) {
               // the fields inside "now" are handled as they are reached
            } else if("timeout".equals(name)) {
               // Field names are matched at any depth, so "timeout" and "value" inside "now"
               // update the current threshold as they arrive.
               obj.setCurrentParentalRatingThresholdTimeout(jp.nextLongValue(0L));
            } else if("value".equals(name)) {
               value = jp.nextIntValue(0);
               obj.setCurrentParentalRatingThresholdValue(value);
            } else if("action".equals(name)) {
               String action = jp.nextTextValue();
               if(action != null) {
                  action.toString();
               }
            }

            // This is a separate if, not another else branch; parsePolicyArray consumes the whole
            // "next" object, including its closing brace, before hasNext is set.
            if("next".equals(name)) {
               this.parsePolicyArray(jp, rootContext, obj);
               obj.setIsWatershed(true);
               hasNext = true;
            }
         }
      }
   }

   /**
    * Runs until the first END_OBJECT reached by the outer loop, which closes the "next" object.
    * Each policy entry is a single object whose own END_OBJECT ends the inner for loop, so that
    * brace never reaches the outer while condition.
    */
   @SneakyThrows
   protected int parsePolicyArray(JsonParser jp, JsonStreamContext rootContext, DmStreamingSessionObject obj) {
      JsonToken token = null;
      String action = null;
      int timeout = 0;
      int value = 0;

      while(token != JsonToken.END_OBJECT) {
         token = jp.nextToken();
         if(token == JsonToken.FIELD_NAME) {
            String currentName = jp.getCurrentName();
            if("index".equals(currentName)) {
               obj.setCurrentParentalRatingThresholdIndex(jp.nextIntValue(0));
            }

            if("policyArray".equals(currentName)) {
               token = jp.nextToken();
               if(token == JsonToken.START_ARRAY) {
                  token = jp.nextToken();
                  while(token != JsonToken.END_ARRAY) {
                     // After an entry is added, the following token is either the next entry's
                     // START_OBJECT or END_ARRAY, which ends this loop.
                     token = jp.getCurrentToken();
                     if(token == JsonToken.START_OBJECT) {
                        for(JsonToken field = jp.nextToken(); field == JsonToken.FIELD_NAME; field = jp.nextToken()) {
                           String name = jp.getCurrentName();
                           if("timeout".equals(name)) {
                              // timeout, value and action are declared outside the entry loop and
                              // are not reset, so a field missing from one entry keeps the earlier
                              // entry's value: [{value:12,timeout:60},{value:16}] adds
                              // (12,60,null) and then (16,60,null).
                              timeout = jp.nextIntValue(0);
                           } else if("value".equals(name)) {
                              value = jp.nextIntValue(0);
                           } else if("action".equals(name)) {
                              action = jp.nextTextValue();
                           }
                        }

                        obj.addParentalRatingThreshold(value, timeout, action);
                        token = jp.nextToken();
                     }
                  }
               }
            }
         }
      }

      // Always -1; the caller does not use the result.
      return -1;
   }

   /**
    * Only a ResponseCache.HttpException body is parsed. Any other exception gives null, and so
    * does a body that parseError cannot read, after the parse failure has been logged.
    */
   @Override
   public BaseParser.ServerError toErrorResult(Exception e) {
      if(e instanceof ResponseCache.HttpException) {
         String jsonStr = ((ResponseCache.HttpException)e).responseBody;

         try {
            return this.parseError(jsonStr);
         } catch (Exception parseException) {
            Logger.logException(parseException);
         }
      }

      return null;
   }

   @Override
   @SneakyThrows
   protected BaseParser.ServerError parseError(String jsonString) throws JsonParseException {
      String id = "";
      int code = -1;
      ObjectMapper mapper = JsonFactoryHolder.getObjectMapper();
      Map json = mapper.readValue(jsonString, Map.class);
      String text;
      if(json.containsKey("id")) {
         id = (String)json.get("id");
         text = (String)json.get("errors");
      } else if(json.containsKey("error")) {
         Map errors = (Map)json.get("error");
         text = (String)errors.get("message");
      } else if(json.containsKey("errors")) {
         // "errors" starts with the numeric code, "displayMessage" carries the text after the first dash
         String msg = (String)json.get("errors");
         // Example: "errors":"1234-Denied" with "displayMessage":"Title-Not allowed-now" gives
         // code 1234 and text "Not allowed-now", because the limit of 2 keeps later dashes in the
         // text.
         String[] errDisplayMessage = msg.split("-");
         code = Integer.parseInt(errDisplayMessage[0]);
         String display = (String)json.get("displayMessage");
         errDisplayMessage = display.split("-", 2);
         text = errDisplayMessage[1];
      } else {
         if(!json.containsKey("errorResponse")) {
            // None of the four keys is present, so the whole body goes into the exception message.
            throw new JsonParseException("cannot parse StreamingSessionObjectException: " + jsonString, (JsonLocation)null);
         }

         try {
            Map errorResponse = (Map)json.get("errorResponse");
            // A missing or non-numeric errorCode, or an errorResponse that is not a map, lands in
            // the catch below and is rethrown with the cause attached.
            code = Integer.parseInt((String)errorResponse.get("errorCode"));
            text = (String)errorResponse.get("errorText");
         } catch (Exception ex) {
            throw new JsonParseException("cannot parse StreamingSessionObjectException: " + jsonString, (JsonLocation)null, ex);
         }
      }

      return new BaseParser.ServerError(jsonString, code, text, id);
   }

   // Returns the next value as an int, or -1 when it is neither a number nor a numeric string
   protected int readInt(JsonParser jp) {
      // Any failure, including NumberFormatException for a non-numeric string, becomes -1, so
      // parse never gets an exception from here. For example, 18 or "18" gives 18, while "abc"
      // gives -1.
      try {
         try {
            JsonToken token = jp.nextToken();
            if(token == JsonToken.VALUE_STRING) {
               return Integer.parseInt(jp.getValueAsString());
            }

            // Any other token, such as START_OBJECT, stays the current token so that the caller
            // can inspect it.
            if(token != JsonToken.VALUE_NUMBER_INT) {
               return -1;
            }

            return jp.getValueAsInt(-1);
         } catch (Exception e) {
            if(e instanceof IOException) {
               throw (IOException)e;
            }

            throw new IOException(e);
         }
      } catch (Throwable t) {
         return -1;
      }
   }
}
