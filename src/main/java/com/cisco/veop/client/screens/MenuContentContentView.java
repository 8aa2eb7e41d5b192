/*
 * Only holds the nested MenuContentType enum; the outer class has no state or behaviour of its
 * own.
 */
package com.cisco.veop.client.screens;

/**
 * The level-2 menu lists (store and library menus). The action menu reads only which kind of menu
 * a series page's seasons come from: the store's season list or the library's recordings.
 */
public class MenuContentContentView
{

    public enum MenuContentType
    {
        STORE,
        LIBRARY
    }
}
