package com.cisco.veop.sf_sdk.appserver.ux_api;

/**
 * The UX API's data source and the keys of the screen data it serves. Only the type that
 * ComponentManager hands out so far; the server-driven screens add its keys and calls.
 */
public class UxKeys
{
}
