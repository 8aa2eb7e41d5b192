/*
 * Streams a branding JSON object into a BrandingConfig. parse walks the fields of the outer object
 * and hands "media" to parseImages and "lookAndFeel" to parseLookAndFeel; both write into the same
 * config, and all other keys are skipped. parseImages passes each image object to ImageParser,
 * while parseLookAndFeel reads only textColor. A shared instance is created lazily and can be
 * replaced, so a subclass can override the protected hooks.
 */
package com.cisco.veop.sf_sdk.appserver.api;

import android.graphics.Color;

import com.cisco.veop.sf_sdk.appserver.common.JsonParserBase;
import com.cisco.veop.sf_sdk.dm.DmImage;
import com.cisco.veop.sf_sdk.util.Logger;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonStreamContext;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BrandingJsonParser extends JsonParserBase {

    static private BrandingJsonParser mSharedInstance;


    /**
     * Builds a plain BrandingJsonParser on the first call unless setSharedInstance has already
     * installed one.
     */
    static public BrandingJsonParser getSharedInstance() {
        
        if (null == mSharedInstance)
            mSharedInstance = new BrandingJsonParser();
        
        return mSharedInstance;
        
    }
    


    static public void setSharedInstance(BrandingJsonParser inst) { mSharedInstance = inst; }
    

    
    //
    // JsonParserBase interface
    //
    
    @Override
    public Object generateEmptyObject() {
        
        // The empty result has black text, no images and hasTextColor false.
        return new BrandingConfig();
        
    }


    @Override
    public Object parse(JsonParser p, JsonStreamContext initialCtx) throws IOException {
        
        JsonToken t;
        BrandingConfig cfg = new BrandingConfig();
        
        // Runs before any token is read, so parsed values overwrite whatever defaults a subclass
        // sets.
        setBrandingDefaults(cfg);
        
        while (true) {
            
            // A null token means the input ended before the closing brace of the outer object, and
            // it is reported as a parse error.
            t = p.nextToken();
            if (t == null || t == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", p.getCurrentLocation());
            else if (t == JsonToken.END_OBJECT && p.getParsingContext().equals(initialCtx)) {
                // If the input has no "media" objects and no "textColor" field, the result is null
                // rather than an empty config.
                if (cfg.images.isEmpty() && ! cfg.hasTextColor)
                    return null; // there were no branding elements!
                else
                    return cfg;
            } else if (p.getParsingContext().getParent().equals(initialCtx) && t == JsonToken.FIELD_NAME) {
                
                // Only field names whose context's parent is initialCtx reach this point; tokens
                // of nested or unknown fields are stepped over one by one.
                final String key = p.getCurrentName();
            
                if ("media".equals(key)) {
                    t = p.nextToken(); // move to START_ARRAY
                    parseImages(p, p.getParsingContext().getParent(), cfg);
                } else if ("lookAndFeel".equals(key)) {
                    t = p.nextToken();
                    parseLookAndFeel(p, p.getParsingContext().getParent(), cfg);
                }
            
            }
            
        }
        

    }
    
    
    
    /**
     * This does nothing here and exists for subclasses to override.
     */
    protected void setBrandingDefaults(BrandingConfig config) {
        
    }
    
    
    
    protected void parseImages(JsonParser p, JsonStreamContext mediaListCtx, BrandingConfig config) throws IOException {
        
        JsonToken t;
        
        // If "media" is not an array, nothing is read here. The loop stops at the first token that
        // is not START_OBJECT, normally END_ARRAY.
        if (p.getCurrentToken() == JsonToken.START_ARRAY) {
            while ((t = p.nextToken()) == JsonToken.START_OBJECT) {
                final DmImage image = ImageParser.getInstance().parse(p, p.getParsingContext().getParent());
                config.images.add(image);
            }
        }
        
    }


    
    protected void parseLookAndFeel(JsonParser p, JsonStreamContext lookFeelCtx, BrandingConfig config) throws IOException {
        
        while (true) {
        
            final JsonToken t = p.nextToken();
            if (t == null || t == JsonToken.NOT_AVAILABLE)
                throw new JsonParseException("bad JSON", p.getCurrentLocation());
            else if (t == JsonToken.END_OBJECT && p.getParsingContext().equals(lookFeelCtx)) {
                return; // end of the lookAndFeel object
            } else if (p.getParsingContext().getParent().equals(lookFeelCtx) && t == JsonToken.FIELD_NAME) {
                if ("textColor".equals(p.getCurrentName())) {
                    try {
                        config.hasTextColor = true;
                        // For example, "0xff8800" becomes "0XFF8800" and then "#FF8800".
                        // hasTextColor is set before parsing, so a value that fails to parse still
                        // counts; its exception is only logged.
                        config.setTextColor(Color.parseColor(p.nextTextValue().toUpperCase().replace("0X", "#")));
                    } catch (Exception ex) { Logger.log(ex); }
                }
            }
            
        }
        
    }

    
    
    
    // BrandingConfig
    
    static public final class BrandingConfig implements Serializable {
    
        private static final long serialVersionUID = 1L; 
        
        /**
         * Stays black when the input has no usable textColor.
         */
        public int textColor = Color.BLACK;
        
        final public int getTextColor() { return textColor; }
        final public void setTextColor(int color) { textColor = color; }
        
        /**
         * Images are appended in the order they appear in the "media" array.
         */
        public final List<DmImage> images = new ArrayList<DmImage>();
        public boolean hasTextColor = false;
    
    }
    
    
}
