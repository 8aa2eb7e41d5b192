package com.cisco.veop.sf_sdk.tlc.models.media;

/**
 * The kind of a media entry (as an avatar carries it); its values come with the code that sets
 * them.
 */
public enum MediaType {
}
