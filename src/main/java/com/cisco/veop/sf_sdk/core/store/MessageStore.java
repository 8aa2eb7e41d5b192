package com.cisco.veop.sf_sdk.core.store;

/**
 * The store of the app's messages; nothing keeps messages yet.
 */
public class MessageStore {
}
