/*
 * Streams JSON tokens from Jackson into pooled DmAction objects, either one action or whole lists
 * of them. parse reads until the END_OBJECT whose parsing context equals the given context, and
 * acts only on field names directly inside that object; nested tokens that no branch consumes are
 * skipped on later turns. Known fields are stored with case normalised, and unknown ones go to the
 * subclass's parseField with the parser already on the value. parseActionList scans an enclosing
 * object for the four action-list arrays and a content object, calls parse for each element
 * object, and appends the results to the caller's list.
 */
package com.cisco.veop.sf_sdk.appserver;

import android.text.TextUtils;

import com.cisco.veop.sf_sdk.appserver.common.JsonParserBase;
import com.cisco.veop.sf_sdk.dm.DmAction;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Parses a single action.
 */
public abstract class ActionParser extends JsonParserBase {

    protected ActionParser() {
    }

    @Override
    public Object generateEmptyObject() {
        // Hands out a pooled instance rather than allocating a new one.
        return DmAction.obtainInstance();
    }

    @Override
    public Object parse(JsonParser parser, JsonStreamContext context) throws IOException {
        JsonToken token;
        // The action is obtained before the try block so the catch can return it to the pool; on
        // success it belongs to the caller.
        DmAction action = DmAction.obtainInstance();
        try {
            for (;;) {
                token = parser.nextToken();
                // A null token means the input ended before this object closed, so it is turned
                // into a parse error instead of looping forever.
                if (token == null || token == JsonToken.NOT_AVAILABLE)
                    throw new JsonParseException("bad JSON", parser.getCurrentLocation());

                // Parsing ends only on the END_OBJECT that restores the caller's context, so the
                // closing brace of a nested object does not end it early.
                if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(context))
                    break;

                // Keeps only tokens whose enclosing object is this action; fields of nested
                // objects have a different parent and are passed over.
                if (parser.getParsingContext().getParent().equals(context)) {
                    if (token == JsonToken.FIELD_NAME) {
                        String fieldName = parser.getCurrentName();
                        if ("event".equals(fieldName)) {
                            token = parser.nextToken();
                            if (token == JsonToken.START_ARRAY) {
                                // Each string element overwrites the trigger, so ["Click","Focus"]
                                // leaves "focus", and non-string elements are ignored.
                                while (token != JsonToken.END_ARRAY) {
                                    token = parser.nextToken();
                                    if (token == JsonToken.VALUE_STRING) {
                                        String trigger = parser.getText();
                                        // Locale.US keeps lowercasing the same whatever the device
                                        // locale is.
                                        action.setTrigger(trigger.toLowerCase(Locale.US));
                                    }
                                }
                            } else if (token == JsonToken.VALUE_STRING) {
                                String trigger = parser.getText();
                                action.setTrigger(trigger.toLowerCase(Locale.US));
                            }
                        } else if ("target".equals(fieldName)) {
                            // nextTextValue returns null when the value is not a string, and the
                            // target is then left unset.
                            String target = parser.nextTextValue();
                            if (target != null) action.setTarget(target.toLowerCase(Locale.US));
                        } else if ("href".equals(fieldName)) {
                            String href = parser.nextTextValue();
                            // href, body and app are stored unchanged, and as null when the value
                            // is not a string.
                            action.setUrl(href);
                        } else if ("body".equals(fieldName)) {
                            String body = parser.nextTextValue();
                            action.setBody(body);
                        } else if ("app".equals(fieldName)) {
                            String app = parser.nextTextValue();
                            action.setApp(app);
                        } else if ("method".equals(fieldName)) {
                            String method = parser.nextTextValue();
                            // A method of "post" becomes "POST", which matches the default that
                            // parseActionList sets for postActions.
                            if (method != null) action.setMethod(method.toUpperCase());
                        } else if ("UI_FunctionName".equals(fieldName)) {
                            String uiFunctionName = parser.nextTextValue();
                            if (uiFunctionName != null) action.setUiFunctionName(uiFunctionName.toLowerCase(Locale.US));
                        } else if ("type".equals(fieldName)) {
                            String type = parser.nextTextValue();
                            if (type != null) action.setType(type.toLowerCase(Locale.US));
                        } else if ("model".equals(fieldName)) {
                            String model = parser.nextTextValue();
                            if (model != null) action.setModel(model.toLowerCase(Locale.US));
                        } else if ("uiState".equals(fieldName)) {
                            String uiState = parser.nextTextValue();
                            if (uiState != null) action.setUiState(uiState.toLowerCase(Locale.US));
                        } else if ("actionUri".equals(fieldName)) {
                            String actionUri = parser.nextTextValue();
                            if (actionUri != null) action.setActionUri(actionUri.toLowerCase(Locale.US));
                        } else if ("actionValue".equals(fieldName)) {
                            token = parser.nextToken();
                            if (token == JsonToken.START_OBJECT) {
                                // Reads tokens until the next END_OBJECT; only maxRetries and
                                // minRetryInterval are kept, and other names are passed over.
                                while (parser.nextToken() != JsonToken.END_OBJECT) {
                                    String name = parser.getCurrentName();
                                    if ("maxRetries".equals(name)) {
                                        // The value is read as an int whether it is a number or a
                                        // numeric string; a non-numeric value gives 0.
                                        parser.nextToken();
                                        action.setMaxRetries(parser.getValueAsInt());
                                    } else if ("minRetryInterval".equals(name)) {
                                        parser.nextToken();
                                        // Converted the same way as maxRetries.
                                        action.setMinRetryInterval(parser.getValueAsInt());
                                    }
                                }
                            } else if (token == JsonToken.VALUE_NUMBER_INT) {
                                // A plain integer such as 5 is stored as the action value; any
                                // other value type leaves it unset.
                                action.setActionValue(parser.getIntValue());
                            }
                        } else {
                            // Allow subclasses to handle other fields
                            token = parser.nextToken();
                            // The subclass must consume the value itself; any tokens it leaves are
                            // filtered out by the context checks above.
                            parseField(fieldName, parser, parser.getParsingContext().getParent(), action);
                        }
                    }
                }

            }
        } catch (IOException e) {
            // The partly filled action goes back to the pool, so the caller never receives it.
            DmAction.recycleInstance(action);
            throw e;
        }

        return action;
    }

    public boolean accepts(DmAction action) {
        // The base implementation accepts no action.
        return false;
    }

    /**
     * Parse all actions in a list. The input JsonParser is assumed to be positioned after
     * reading the START_OBJECT token.
     */
    public void parseActionList(JsonParser parser, JsonStreamContext context, List<DmAction> list) throws IOException {
        JsonToken token;
        for (;;) {
            token = parser.nextToken();
            if (token == null || token == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());

            // Same ending rule as in parse: the enclosing object's closing brace, matched by
            // context.
            if (token == JsonToken.END_OBJECT && parser.getParsingContext().equals(context))
                break;

            if (parser.getParsingContext().getParent().equals(context)) {
                if (token == JsonToken.FIELD_NAME) {
                    String fieldName = parser.getCurrentName();

                    // Fields other than the four list names are skipped, except for content, which
                    // is parsed as a single action.
                    if (!"actions".equals(fieldName) && !"postActions".equals(fieldName) && !"navigation".equals(fieldName) && !"prefetch".equals(fieldName)) {
                        if ("content".equals(fieldName)) {
                            token = parser.nextToken();
                            if (token == JsonToken.START_OBJECT) {
                                // Passes the context that becomes current when this object's
                                // END_OBJECT is read, which is also the parent of the object's own
                                // fields.
                                DmAction action = (DmAction) parse(parser, parser.getParsingContext().getParent());
                                // The type is forced to "content", replacing any type field in the
                                // object.
                                action.setType("content");
                                list.add(action);
                            }
                        }
                        // The value is not consumed here, so its tokens are skipped by the context
                        // check on later turns.
                        continue;
                    }

                    token = parser.nextToken();

                    if (token == JsonToken.START_ARRAY) {
                        token = parser.nextToken();

                        // Stops at the first element that is not an object, so in [{..},"x",{..}]
                        // only the first action is parsed and the rest is skipped by the outer
                        // loop.
                        while (token == JsonToken.START_OBJECT) {
                            DmAction action = (DmAction) parse(parser, parser.getParsingContext().getParent());
                            // A postActions entry with no method defaults to POST, while an
                            // explicit method is kept.
                            if ("postActions".equals(fieldName) && TextUtils.isEmpty(action.getMethod())) {
                                action.setMethod("POST");
                            }
                            list.add(action);

                            token = parser.nextToken();
                        }
                    }
                }
            }
        }
    }

    /**
     * Select an action from a list of available ones.
     *
     * @return The selected action, or null.
     */
    public DmAction pickAction(boolean isPlaceHolderType, List<DmAction> actions) {
        // The base implementation selects nothing.
        return null;
    }

    /**
     * Check if this action is suitable for further processing.
     *
     * @return true if this action should be processed further.
     */
    public boolean isValid(DmAction action) {
        // The base implementation treats no action as valid.
        return false;
    }

    /**
     * Called with the parser positioned on the value token of a field that parse does not handle.
     */
    protected abstract void parseField(String fieldName, JsonParser parser, JsonStreamContext context, DmAction action) throws JsonParseException;

}
