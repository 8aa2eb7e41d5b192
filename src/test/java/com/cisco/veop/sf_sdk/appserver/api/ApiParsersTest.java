/*
 * Checks the singleton parsers for avatars, branding, offers and report links, plus the total of a
 * channel list whose channels are null. Replies are written with single quotes and swapped to JSON
 * by in(). Most go through parse; the report links go through StreamParsing.parseStream. Every
 * singleton must also reject the same malformed replies with a JsonParseException.
 */
package com.cisco.veop.sf_sdk.appserver.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.cisco.veop.sf_sdk.appserver.common.JsonParserBase;
import com.cisco.veop.sf_sdk.dm.DmChannelList;
import com.cisco.veop.sf_sdk.dm.DmOffer;
import com.fasterxml.jackson.core.JsonParseException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Avatars, branding, offers and report links. */
@RunWith(RobolectricTestRunner.class)
public class ApiParsersTest {

    /**
     * Swaps single quotes for double quotes; a reply here therefore cannot contain an apostrophe.
     */
    static InputStream in(String json) {
        return new ByteArrayInputStream(json.replace('\'', '"').getBytes());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void readsAvatarsAfreshEachTime() {
        String reply = "[{'avatarId':'a1','media':[{'url':'u1'},{'url':'u2'}]},{'avatarId':'a2','media':[]},{'avatarId':'a3','media':[{'url':'u3'}]}]";
        // The first result is discarded. The second parse of the same reply must still yield three
        // avatars, not six, so the shared instance may not carry items over between calls.
        AvatarListParser.getInstance().parse(in(reply));
        List<AvatarListParser.AvatarInfo> avatars = (List<AvatarListParser.AvatarInfo>) AvatarListParser.getInstance().parse(in(reply));
        assertEquals(3, avatars.size());
        assertEquals("u1", avatars.get(0).getUrl());
        // An empty 'media' array is expected to give an empty URL rather than null. For a1, only
        // the first of its two media URLs is used.
        assertTrue("a2".equals(avatars.get(1).getAvatarId()) && avatars.get(1).getUrl().isEmpty());
        assertEquals("u3", avatars.get(2).getUrl());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void readsAvatarsPastNestedFields() {
        // The 'meta' object and each media entry's 'size' object must be skipped whole, so their
        // inner fields are not taken. a2 has no 'media' at all and still counts.
        List<AvatarListParser.AvatarInfo> avatars = (List<AvatarListParser.AvatarInfo>) AvatarListParser.getInstance().parse(
                in("[{'avatarId':'a1','meta':{'w':1},'media':[{'size':{'w':1},'url':'u1'}]},{'avatarId':'a2'}]"));
        assertEquals(2, avatars.size());
        assertEquals("u1", avatars.get(0).getUrl());
    }

    @Test
    public void readsBranding() {
        BrandingJsonParser.BrandingConfig branding = (BrandingJsonParser.BrandingConfig) BrandingJsonParser.getSharedInstance().parse(
                in("{'media':[{'url':'b.png','type':'logo'}],'lookAndFeel':{'textColor':'0xff0000'}}"));
        assertEquals("logo", branding.images.get(0).type);
        assertEquals(Color.RED, branding.getTextColor());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void readsOffersWithStringOrNumberPrice() {
        // 'price' arrives once as a number and once as a string, and both must come back as ints:
        // 499 and 250.
        List<DmOffer> offers = (List<DmOffer>) OfferListParser.getInstance().parse(in("{'offers':[{'offerKey':'o1','price':499,"
                + "'isAuthorized':true,'products':[{'productName':'n','productValue':'v'}],'media':[{'url':'o.png'}]},{'offerKey':'o2','price':'250'}]}"));
        assertEquals(2, offers.size());
        assertEquals(499, offers.get(0).price);
        assertTrue(offers.get(0).isAuthorized);
        assertEquals("v", offers.get(0).products.get(0).getProductValue());
        assertEquals("o.png", offers.get(0).images.get(0).url);
        assertEquals(250, offers.get(1).price);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void readsReportLinks() {
        // The top-level 'reportTime' and the fields of the nested 'reportUrl' are expected to land
        // in one flat map.
        Map<String, String> links = (Map<String, String>) StreamParsing.parseStream(
                in("{'reportTime':'10','links':{'reportUrl':{'href':'/r','method':'POST'}}}"), ReportLinksParser.getInstance());
        assertEquals("10", links.get("reportTime"));
        assertEquals("/r", links.get("href"));
        assertEquals("POST", links.get("method"));
    }

    @Test
    public void malformedReplyGivesParseError() {
        for (JsonParserBase parser : Arrays.asList(AvatarListParser.getInstance(), BrandingJsonParser.getSharedInstance(),
                OfferListParser.getInstance(), ReportLinksParser.getInstance())) {
            // These are a bare number, a reply cut off after a key, and a key with no value.
            for (String reply : Arrays.asList("42", "[{'avatarId':'a','media':[{'url':", "[{'avatarId':}]")) {
                assertThrows(JsonParseException.class, () -> parser.parse(in(reply)));
            }
        }
        // null in place of the offers array must be rejected, not read as an empty list.
        assertThrows(JsonParseException.class, () -> OfferListParser.getInstance().parse(in("{'offers':null}")));
    }

    @Test
    public void readsChannelListTotalAfterNullChannels() {
        // The parser must step over the null 'channels' value and still read the 'total' that
        // follows it.
        assertEquals(5, ((DmChannelList) new ReplyParsers.ChannelList().parse(in("{'channels':null,'total':5}"))).getTotal());
    }
}
