/*
 * Reads a JSON object into a flat map with up to three keys: "reportTime", plus "href" and
 * "method" taken from links.reportUrl. parse, parseLinks and parseReportUrl each handle one
 * nesting level, and each stops at the END_OBJECT that returns the parser to the context it was
 * given, the parent of the object's own context. The same map is passed down and filled in place.
 * For {"reportTime":"t","links":{"reportUrl":{"href":"h","method":"m"}}} the result is
 * {reportTime=t, href=h, method=m}.
 */
package com.cisco.veop.sf_sdk.appserver.api;

import com.cisco.veop.sf_sdk.appserver.common.JsonParserBase;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Parses the report time and the links for sending a report.
 */

public class ReportLinksParser extends JsonParserBase {

    private static ReportLinksParser instance;

    public static synchronized ReportLinksParser getInstance() {
        if (instance == null) {
            instance = new ReportLinksParser();
        }

        return instance;
    }

    @Override
    public Object generateEmptyObject() {
        // An empty map of the type that parse returns.
        return new HashMap<String, String>();
    }

    @Override
    public Object parse(JsonParser parser, JsonStreamContext context) throws IOException {

        Map<String, String> reportLink = new HashMap<>();

        do {
            JsonToken token = parser.nextToken();
            if ((token == null) || (token == JsonToken.NOT_AVAILABLE)) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            else if (      (token == JsonToken.END_OBJECT)
                        && (parser.getParsingContext().equals(context))
                    ) {
                break;
            }
            else if (token == JsonToken.FIELD_NAME) {
                if ("reportTime".equals(parser.getCurrentName())) {
                    // A non-string value is stored as null, because nextTextValue returns null for
                    // it.
                    reportLink.put("reportTime", parser.nextTextValue());
                }
                else if ("links".equals(parser.getCurrentName())) {
                    // A links value that is not an object is not handed to parseLinks; this loop
                    // steps through its tokens instead.
                    if (parser.nextToken() == JsonToken.START_OBJECT)
                        parseLinks(parser, parser.getParsingContext().getParent(), reportLink);
                }
            }

        } while (true);

        return reportLink;
    }

    /**
     * Only a reportUrl object found at any depth inside links adds entries; all other fields are
     * passed over token by token.
     */
    private void parseLinks(JsonParser parser, JsonStreamContext context, Map<String, String> reportLink) throws IOException {

        do {
            JsonToken token = parser.nextToken();
            if ((token == null) || (token == JsonToken.NOT_AVAILABLE)) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            else if (      (token == JsonToken.END_OBJECT)
                        && (parser.getParsingContext().equals(context))
                    ) {
                break;
            }
            else if (    (token == JsonToken.FIELD_NAME)
                        && "reportUrl".equals(parser.getCurrentName())
                    ) {
                if (parser.nextToken() == JsonToken.START_OBJECT)
                    parseReportUrl(parser, parser.getParsingContext().getParent(), reportLink);
            }

        } while (true);

    }

    /**
     * Writes href and method straight into the shared map, so a later reportUrl overwrites the
     * values from an earlier one.
     */
    private void parseReportUrl(JsonParser parser, JsonStreamContext context, Map<String, String> reportLink) throws IOException {

        do {
            JsonToken token = parser.nextToken();
            if ((token == null) || (token == JsonToken.NOT_AVAILABLE)) {
                throw new JsonParseException("bad JSON", parser.getCurrentLocation());
            }
            else if (      (token == JsonToken.END_OBJECT)
                        && (parser.getParsingContext().equals(context))
                    ) {
                break;
            }
            else if (token == JsonToken.FIELD_NAME) {
                if ("href".equals(parser.getCurrentName())) {
                    reportLink.put("href", parser.nextTextValue());
                }
                else if ("method".equals(parser.getCurrentName())) {
                    reportLink.put("method", parser.nextTextValue());
                }
            }

        } while (true);

    }

}
