/*
 * Adds or removes a channel from the user's favorites through the app server, then refreshes
 * cached channel data and reports the outcome to a caller-supplied listener. favoriteChannelAdd
 * and favoriteChannelRemove hand the server call to AsyncExecutor.runAsync. Both route success or
 * failure into a private result handler that logs the result, invalidates the response cache,
 * fetches a one-item favorites list for the channel and posts the AppCache update to the main
 * thread before calling the listener. updateFavoriteChannelList separately marks each item of a
 * given list as favorite or not by matching ids against a fetched favorites list. A shared
 * instance is created lazily and can be swapped out, with the old one finished first.
 */
package com.cisco.veop.client.utils;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.appserver.api.FavoriteChannelErrors;
import com.cisco.veop.sf_sdk.transport.Logger;
import com.cisco.veop.sf_sdk.core.ResponseCache;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmChannelList;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;

import il.co.stingtv.R;

import java.io.IOException;

public class FavoriteChannelsUtils
{
    // ----------------------------------------
    // Shared Instance
    // ----------------------------------------

    private static FavoriteChannelsUtils mSharedInstance;


    /**
     * Lazily creates the instance on the first call; synchronized so that concurrent first calls
     * cannot create two.
     */
    public static synchronized FavoriteChannelsUtils getSharedInstance()
    {
        if (mSharedInstance == null)
        {
            mSharedInstance = new FavoriteChannelsUtils();
        }

        return mSharedInstance;
    }


    /**
     * Calls finish() on the previous instance before replacing it; passing null clears it, so the
     * next getSharedInstance() builds a fresh default.
     */
    public static synchronized void setSharedInstance(FavoriteChannelsUtils sharedInstance)
    {
        if (mSharedInstance != null)
        {
            mSharedInstance.finish();
        }

        mSharedInstance = sharedInstance;
    }
    // ----------------------------------------
    // Favorite channel add and remove
    // ----------------------------------------

    public interface IFavoriteChannelActionListener
    {
        void onFavoriteChannelActionSucceeded(final DmChannel channel, final DmEvent event);

        void onFavoriteChannelActionFailed(final DmChannel channel, final DmEvent event, final Exception e);
    }

    /**
     * Returns at once; the server call runs through AsyncExecutor.runAsync, and an exception it
     * throws goes to the result handler instead of escaping, so a failed add reaches the listener
     * as onFavoriteChannelActionFailed.
     */
    public void favoriteChannelAdd(final DmChannel channel, final DmEvent event, final IFavoriteChannelActionListener listener)
    {
        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                try
                {
                    AppServerApi.getInstance().addFavoriteChannel(channel, event);
                    handleFavoriteChannelAddResult(channel, event, listener, null);
                }

                catch (final Exception e)
                {
                    handleFavoriteChannelAddResult(channel, event, listener, e);
                }
            }
        });
    }


    /**
     * Mirrors favoriteChannelAdd, but calls removeFavoriteChannel and the remove handler.
     */
    public void favoriteChannelRemove(final DmChannel channel, final DmEvent event, final IFavoriteChannelActionListener listener)
    {
        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                try
                {
                    AppServerApi.getInstance().removeFavoriteChannel(channel, event);
                    handleFavoriteChannelRemoveResult(channel, event, listener, null);
                }

                catch (final Exception e)
                {
                    handleFavoriteChannelRemoveResult(channel, event, listener, e);
                }
            }
        });
    }


    /**
     * Maps an exception to a string-array resource: only a ChannelException whose code is
     * EXCEED_MAX_COUNT gets the specific message; null or any other exception falls back to the
     * general one.
     */
    public int getFavoriteChannelErrorMessageResourceId(final Exception exception)
    {
        int messageResourceId = R.array.DIC_ERROR_FAVORITE_CHANNEL_GENERAL;

        if (exception instanceof FavoriteChannelErrors.ChannelException)
        {
            final FavoriteChannelErrors.ChannelException channelException = (FavoriteChannelErrors.ChannelException) exception;

            if (channelException.code == FavoriteChannelErrors.ErrorCode.EXCEED_MAX_COUNT)
            {
                messageResourceId = R.array.DIC_ERROR_FAVORITE_CHANNEL_EXCEED_MAX_COUNT;
            }
        }

        return messageResourceId;
    }

    /**
     * Logs first. On success it invalidates ResponseCache so that later reads go back to the
     * server, fetches the updated channel and hands the AppCache update to the main thread. A
     * failure in that refresh is only logged, so the listener still gets the success callback.
     * With a non-null e, only the failure callback runs.
     */
    private void handleFavoriteChannelAddResult(final DmChannel channel, final DmEvent event, final IFavoriteChannelActionListener listener, final Exception e)
    {
        // Report the result.
        Logger.logFavoriteAdd(channel, event, e);

        if (e == null) // Success.
        {
            ResponseCache.getInstance().invalidate();

            try {
                final DmChannelList channelList = AppServerApi.getInstance().getFavoriteChannels(true, false, channel, 1, 0);
                AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                {
                    @Override
                    public void execute()
                    {
                        // The first item of the fetched list replaces the cached entry for this
                        // channel.
                        AppCache.getSharedInstance().updateChannel(channel, channelList.items.get(0));
                    }
                });
            }
            catch (final Exception ex)
            {
                Logger.logException(ex);
            }


            // Do any client-side post processing of the updated channel.
            if (listener != null)
            {
                listener.onFavoriteChannelActionSucceeded(channel, event);
            }
        }

        else // Failed.
        {
            if (listener != null)
            {
                listener.onFavoriteChannelActionFailed(channel, event, e);
            }
        }
    }

    /**
     * Sets the favorite flag of each item of channelList in place, then returns the same list
     * object. The server favorites are fetched with a cap of
     * FILTER_CONTAINER_SEE_ALL_ITEM_THRESHOLD + 1 entries. On IOException the flags stay as they
     * were. Example: items A and B with favorites [B] leave A false and B true.
     */
    public DmChannelList updateFavoriteChannelList(DmChannelList channelList) {

        try {
            DmChannelList favoritesChannelList = AppServerApi.getInstance().getFavoriteChannels(ClientUiCommon.FILTER_CONTAINER_SEE_ALL_ITEM_THRESHOLD + 1);

            for (int i = 0; i < channelList.items.size(); i++) {
                if (favoritesChannelList.items.size() > 0) {
                    // Each favorite that doesn't match resets the flag to false until a match sets
                    // it true and breaks, so the final value shows whether any favorite matched.
                    for (DmChannel channel : favoritesChannelList.items) {
                        if (channel.id.equals(channelList.items.get(i).id)) {
                            channelList.items.get(i).setIsFavorite(true);
                            break;
                        } else {
                            channelList.items.get(i).setIsFavorite(false);
                        }
                    }
                } else {
                    // With no favorites returned, every item is cleared.
                    channelList.items.get(i).setIsFavorite(false);
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return channelList;
    }


    /**
     * Same flow as the add handler, but the result is logged as a removal.
     */
    private void handleFavoriteChannelRemoveResult(final DmChannel channel, final DmEvent event, final IFavoriteChannelActionListener listener,final Exception e)
    {
        Logger.logFavoriteRemove(channel, event, e);

        if (e == null) // Success.
        {
            ResponseCache.getInstance().invalidate();

            try {
                final DmChannelList channelList = AppServerApi.getInstance().getFavoriteChannels(true, false, channel, 1, 0);
                AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                {
                    @Override
                    public void execute()
                    {
                        AppCache.getSharedInstance().updateChannel(channel, channelList.items.get(0));
                    }
                });
            }
            catch (final Exception ex)
            {
                Logger.logException(ex);
            }

            // Do any client-side post processing of the updated channel.
            if (listener != null)
            {
                listener.onFavoriteChannelActionSucceeded(channel, event);
            }
        }

        else // Failed.
        {
            if (listener != null)
            {
                listener.onFavoriteChannelActionFailed(channel, event, e);
            }
        }
    }


    /**
     * Hook that setSharedInstance calls when this instance is replaced; it does nothing here, and
     * subclasses may override it.
     */
    protected void finish()
    {

    }

}
