/*
 * Reads one image object by handing the parser to DmImage.fromJson and returning the filled
 * DmImage. A single shared instance serves every caller.
 */
package com.cisco.veop.sf_sdk.appserver.api;

import com.cisco.veop.sf_sdk.appserver.common.JsonParserBase;
import com.cisco.veop.sf_sdk.dm.DmImage;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;

/**
 * Reads one image object of a reply ({"url","width","height","mimeType","type"}).
 */
public class ImageParser extends JsonParserBase {

    private static ImageParser instance;

    /**
     * Creates the instance on first call; synchronized so that concurrent first calls still make
     * only one instance.
     */
    public static synchronized ImageParser getInstance() {
        if (instance == null) {
            instance = new ImageParser();
        }
        return instance;
    }

    @Override
    public Object generateEmptyObject() {
        return new DmImage();
    }

    @Override
    public DmImage parse(JsonParser parser, JsonStreamContext context) {
        DmImage image = new DmImage();
        DmImage.fromJson(parser, context, image);
        return image;
    }
}
