/*
 * Holds the enums and the descriptor that configure a channel page's swimlanes. The descriptor is
 * a plain holder of public fields, with no logic beyond its constructors and one getter.
 */
package com.cisco.veop.client.screens;

import com.cisco.veop.sf_sdk.dm.DmImage;

import java.util.Map;

/**
 * A channel's page's types: only the nested types and members ClientUiCommon reads.
 */
public class ChannelPageContentView
{

    /**
     * Where the channel page is opened from.
     */
    public enum ChannelPageConfig
    {
        ON_AIR,
        ON_AIR_CATCHUP,
        PLAYER,
        GUIDE_FUTURE,
        GUIDE_CATCHUP
    }

    public enum ChannelPageSwimlaneType
    {
        UP_NEXT,
        FUTURE,
        JUST_MISSED,
        CATCHUP
    }

    /**
     * One swimlane of the page: its kind, whether it starts collapsed, its see-all count and the
     * number of days it covers.
     */
    public static class ChannelPageDescriptor
    {
        public ChannelPageSwimlaneType channelPageSwimlaneType;
        public boolean isCollapsed;
        public int seeAllCount;
        public int noOfDays;

        /**
         * Neither constructor sets these two, so they stay false and null until a caller assigns
         * them.
         */
        public boolean mIsCatchUp;
        public Map<Integer, DmImage> mImgUrls;

        /**
         * Leaves the swimlane type null, the flag false and both counts 0.
         */
        public ChannelPageDescriptor()
        {
        }

        public ChannelPageDescriptor(ChannelPageSwimlaneType channelPageSwimlaneType, boolean isCollapsed, int seeAllCount, int noOfDays)
        {
            this.channelPageSwimlaneType = channelPageSwimlaneType;
            this.isCollapsed = isCollapsed;
            this.seeAllCount = seeAllCount;
            this.noOfDays = noOfDays;
        }

        public ChannelPageSwimlaneType getChannelPageSwimlaneType()
        {
            return channelPageSwimlaneType;
        }
    }
}
