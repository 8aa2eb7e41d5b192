/*
 * Adds and removes events in a server-side watchlist and keeps the local AppCache in step. Both
 * public actions decide whether the event is a group, then run the server call in a task given to
 * AsyncExecutor.runAsync. Success or a caught exception is routed into a matching handle result
 * method, which logs the outcome, refreshes the cache and then notifies listeners. A single item
 * is refreshed by re-fetching its details, while a show makes the cache reload the whole
 * watchlist. One shared instance is reached through synchronized static accessors and can be
 * swapped.
 */
package com.cisco.veop.client.utils;

import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.appserver.api.AppServerErrors;
import com.cisco.veop.sf_sdk.transport.Logger;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;

import il.co.stingtv.R;

import java.util.Map;

public class WatchlistUtils
{
    /**
     * Callback for the outcome of one add or remove; it gets back the same channel and event that
     * were passed in, plus the exception on failure.
     */
    public static interface IWatchlistActionListener
    {
        public void onWatchlistActionSucceeded(DmChannel channel, DmEvent event);

        public void onWatchlistActionFailed(DmChannel channel, DmEvent event, Exception exception);

    }

    /**
     * Created lazily on the first getSharedInstance call and guarded by the class lock in both
     * static accessors.
     */
    private static WatchlistUtils mSharedInstance = null;

    public static synchronized WatchlistUtils getSharedInstance()
    {
        if (mSharedInstance == null)
        {
            mSharedInstance = new WatchlistUtils();
        }
        return mSharedInstance;
    }

    /**
     * Replacing the instance calls finish on the previous one first, so a subclass can release
     * what it holds; passing null clears it, and the next get creates a new default instance.
     */
    public static synchronized void setSharedInstance(WatchlistUtils instance)
    {
        if (mSharedInstance != null)
        {
            mSharedInstance.finish();
        }
        mSharedInstance = instance;
    }

    /**
     * Empty hook for subclasses, called only from setSharedInstance.
     */
    protected void finish()
    {
    }

    public void watchlistAdd(final DmChannel channel, final DmEvent event, final boolean isShow,
                             final Map<String, Object> params, final IWatchlistActionListener listener)
    {
        // Only this exact type string counts as a group; any other type, including null, does not.
        // The event itself must be non-null because its type is read before the task runs.
        final boolean isGroup = "EVENT_CONTENT_TYPE_GROUP".equals(event.type);
        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                try
                {
                    // The server call, the result handling and the follow-up fetch in updateEvent
                    // all run inside this one task, so they happen in that order.
                    AppServerApi.getInstance().addToWatchlist(channel, event, isShow, isGroup);
                    handleWatchlistAddResult(channel, event, isShow, listener, params, null, isGroup);
                }
                catch (Exception e)
                {
                    handleWatchlistAddResult(channel, event, isShow, listener, params, e, isGroup);
                }
            }
        });

    }
    /**
     * Mirrors watchlistAdd; isGroup is not sent to the server here and only decides which detail
     * request refreshes the cache.
     */
    public void watchlistRemove(final DmChannel channel, final DmEvent event, final boolean isShow,
                                final Map<String, Object> params, final IWatchlistActionListener listener)
    {
        final boolean isGroup = "EVENT_CONTENT_TYPE_GROUP".equals(event.type);
        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                try
                {
                    AppServerApi.getInstance().removeFromWatchlist(channel, event);
                    handleWatchlistRemoveResult(channel, event, isShow, listener, params, null, isGroup);
                }
                catch (Exception e)
                {
                    handleWatchlistRemoveResult(channel, event, isShow, listener, params, e, isGroup);
                }
            }
        });

    }

    /**
     * Maps a failure to a string-array resource id: an AppServerException with EXCEED_MAX_COUNT
     * gives the max-count message, and any other exception, including null, gives the general one.
     */
    public int getWatchlistErrorMessageResourceId(Exception exception)
    {
        int retVal = R.array.DIC_ERROR_WATCHLIST_GENERAL;

        if (exception instanceof AppServerErrors.AppServerException
                && ((AppServerErrors.AppServerException) exception).errorCode == AppServerErrors.ErrorCode.EXCEED_MAX_COUNT)
        {
            retVal = R.array.DIC_ERROR_WATCHLIST_EXCEED_MAX_COUNT;
        }

        return retVal;

    }

    private void handleWatchlistAddResult(final DmChannel channel, final DmEvent event, final boolean isShow,
                                          final IWatchlistActionListener listener, final Map<String, Object> params, final Exception exception, final boolean isGroup)
    {

        // Logged before branching, so failures are recorded even when no listener is given.
        Logger.logWatchlistAdd(channel, event, exception);

        if (exception == null)
        {
            ISeriesEpisodeWatchListListener watchListListener = null;

            // The params map may carry a series listener under this key; a value of another type
            // would fail the cast.
            if (params != null && params.containsKey("PARAM_SERIES_WATCHLIST_LISTENER"))
            {
                watchListListener = (ISeriesEpisodeWatchListListener) params.get("PARAM_SERIES_WATCHLIST_LISTENER");
            }

            // isShow picks the refresh: false re-fetches this event's details, and true reloads
            // the whole watchlist cache.
            if(!isShow){
                updateEvent(channel, event, isGroup);
            }else{
                updateSeriesWatchList();
            }
            // The series listener is only notified when an action listener is also present.
            if (listener != null)
            {
                listener.onWatchlistActionSucceeded(channel, event);

                if (watchListListener != null)
                {
                    watchListListener.onWatchListChange(event, true);
                }
            }
        }
        else if (listener != null)
        {
            listener.onWatchlistActionFailed(channel, event, exception);
        }
    }

    /**
     * A failure while scheduling the reload is printed and swallowed, so the action still reports
     * success.
     */
    private void updateSeriesWatchList(){
        try{
            AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask(){

                @Override
                public void execute()
                {
                    AppCache.getSharedInstance().updateWatchList(true);
                }
            });


        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void updateEvent(final DmChannel channel, final DmEvent event, final boolean isGroup){

        try{

            // Groups are refreshed with show info and other events with event content; this
            // blocking fetch finishes before the cache update is posted.
            final DmEvent extendedEvent = isGroup ? AppServerApi.getInstance().getShowInfo(channel, event)
                    : AppServerApi.getInstance().getEventContent(channel, event);
            AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask(){

                @Override
                public void execute()
                {
                    AppCache.getSharedInstance().updateEvent(channel, event, extendedEvent);
                }
            });
        }catch (Exception e){

            // A failed refresh only prints the stack trace, and the caller's listener still
            // reports success.
            e.printStackTrace();

        }
    }

    private void handleWatchlistRemoveResult(final DmChannel channel, final DmEvent event, final boolean isShow,
                                             final IWatchlistActionListener listener, final Map<String, Object> params, final Exception exception, final boolean isGroup)
    {

        Logger.logWatchlistRemove(channel, event, exception);

        if (exception == null)
        {
            ISeriesEpisodeWatchListListener watchListListener = null;

            if (params != null && params.containsKey("PARAM_SERIES_WATCHLIST_LISTENER"))
            {
                watchListListener = (ISeriesEpisodeWatchListListener) params.get("PARAM_SERIES_WATCHLIST_LISTENER");
            }

            if(!isShow){
                updateEvent(channel, event, isGroup);
            }else{
                updateSeriesWatchList();
            }

            if (listener != null)
            {
                listener.onWatchlistActionSucceeded(channel, event);

                if (watchListListener != null)
                {
                    // false here marks removal, matching the true sent by the add handler.
                    watchListListener.onWatchListChange(event, false);
                }
            }
        }
        else if (listener != null)
        {
            listener.onWatchlistActionFailed(channel, event, exception);
        }
    }

    /**
     * Optional second listener, passed in params, told whether the event is now on the watchlist.
     */
    public interface ISeriesEpisodeWatchListListener
    {
        public void onWatchListChange(DmEvent event, boolean watchListFlag);
    }
}
