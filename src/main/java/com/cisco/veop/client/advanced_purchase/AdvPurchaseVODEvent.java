package com.cisco.veop.client.advanced_purchase;

/**
 * The event an advanced purchase builds its TVOD or SVOD purchase URL for. Advanced purchase is
 * never enabled in this app and no caller builds one yet, so it carries nothing.
 */
public class AdvPurchaseVODEvent {
}
