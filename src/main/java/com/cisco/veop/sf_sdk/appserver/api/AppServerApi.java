package com.cisco.veop.sf_sdk.appserver.api;

/**
 * The app server client. So far only the sort orders that the data model carries.
 */
public class AppServerApi {

    public enum SortOrder {
        EDITORIAL, DATE_ASCENDING, DATE_DESCENDING, TITLE, TITLE_DESCENDING, PRODUCTION_YEAR, EXPIRY
    }
}
