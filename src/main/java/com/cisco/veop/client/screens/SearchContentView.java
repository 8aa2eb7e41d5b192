/*
 * Declares the search contexts and a mutable descriptor for each context, holding the resolution
 * type, display type and optional sort order of that context's results. A descriptor can be built
 * whole or set field by field, since the no-argument constructor leaves every field null.
 */
package com.cisco.veop.client.screens;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.client.screens.MainHubContentView.MainSectionContentFilterDescriptor.DisplayType;

/**
 * The search screen's types: only the nested types and members ClientUiCommon reads.
 */
public class SearchContentView
{

    public enum SearchContext
    {
        TV,
        STORE,
        LIBRARY,
        CATCHUP
    }

    /**
     * How the results of one search context are shown.
     */
    public static class SearchSwimlaneDescriptor
    {
        /**
         * Set by the three-argument constructor or by setSearchContext; null until then.
         */
        private SearchContext mSearchContext;
        public ClientUiCommon.UiSwimlaneResolutionType resolutionType;
        public DisplayType displayType;

        /**
         * Leaves every field null for the setters to fill in afterwards.
         */
        public SearchSwimlaneDescriptor()
        {
        }

        public SearchSwimlaneDescriptor(SearchContext searchContext, ClientUiCommon.UiSwimlaneResolutionType resolutionType, DisplayType displayType)
        {
            mSearchContext = searchContext;
            this.resolutionType = resolutionType;
            this.displayType = displayType;
        }

        public SearchContext getSearchContext()
        {
            return mSearchContext;
        }

        public void setSearchContext(SearchContext searchContext)
        {
            mSearchContext = searchContext;
        }

        public void setDisplayType(DisplayType displayType)
        {
            this.displayType = displayType;
        }

        public void setUiSwimlaneResolutionType(ClientUiCommon.UiSwimlaneResolutionType resolutionType)
        {
            this.resolutionType = resolutionType;
        }

        /** The order a "see all" of these results is sorted in; null: the server's. */
        private AppServerApi.SortOrder mSortBy = null;

        public AppServerApi.SortOrder getSortBy()
        {
            return mSortBy;
        }

        /** sortBy as configured: "+date", "-date", "+title", "tips", "productionYear". */
        public void setSortBy(String sortBy)
        {
            // The configured string is converted once here, so getSortBy returns the parsed
            // AppServerApi.SortOrder rather than the raw text.
            mSortBy = ClientUiMapping.getSortingTypefromSortBy(sortBy);
        }
    }
}
