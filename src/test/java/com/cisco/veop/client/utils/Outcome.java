/*
 * Captures the single outcome of an asynchronous util, image or AppCache call so a test can block
 * on it. Whichever listener callback fires writes its value or exception into one volatile field.
 * get waits on the main looper until that field is set, and failure and item read the stored value
 * in two different ways. The static helpers start the app with its channel list cached, look up a
 * cached channel by id, fetch the watch-again list through an Outcome, and run a timer tick on the
 * calling thread.
 */
package com.cisco.veop.client.utils;

import android.graphics.Bitmap;

import com.cisco.veop.client.AppTestSupport;
import com.cisco.veop.client.screens.FullContentContentView.FullContentType;
import com.cisco.veop.client.screens.MainHubContentView.MainSectionContentFilterDescriptor;
import com.cisco.veop.client.screens.MainHubContentView.MainSectionContentFilterType;
import com.cisco.veop.sf_sdk.dm.*;
import com.cisco.veop.sf_ui.utils.TimerManager;

import java.lang.reflect.Method;
import java.util.List;

/**
 * What a util or AppCache loader reports to its listener (this), awaited on the main looper; the
 * app started with its AppCache prefetched.
 */
class Outcome implements FavoriteChannelsUtils.IFavoriteChannelActionListener, WatchlistUtils.IWatchlistActionListener,
        PurchaseUtils.IPurchaseActionListener, PurchaseUtils.IOfferPurchaseActionListener, LibraryUtils.IBookingActionListener,
        GlideImageLoader.IGlideImageLoaderListener, StoreClassificationUtils.IStoreClassificationThumbnailListener, AppCache.IAppCacheDataListener
{
    /**
     * Null until a callback fires. It is volatile so that a write from a callback thread is seen
     * by the waiting test. Each callback overwrites the field, so only the last report counts.
     */
    volatile Object result;

    /** The success's value (AppCacheData for a loader), or the failure's exception. */
    Object get() throws InterruptedException
    {
        // Waits for any outcome. Success values and exceptions are both non-null here, and either
        // one ends the wait.
        AppTestSupport.waitFor(() -> result != null);
        return result;
    }

    Exception failure() throws InterruptedException
    {
        // Null means success. It still waits for an outcome first, so calling it right after the
        // async call is enough.
        return (get() instanceof Exception) ? (Exception) result : null;
    }

    /**
     * The favourite callback keeps the channel, while the watchlist, purchase and booking
     * callbacks keep the event. Every failure keeps only its exception.
     */
    public void onFavoriteChannelActionSucceeded(DmChannel c, DmEvent e) { result = c; }
    public void onFavoriteChannelActionFailed(DmChannel c, DmEvent v, Exception e) { result = e; }
    public void onWatchlistActionSucceeded(DmChannel c, DmEvent e) { result = e; }
    public void onWatchlistActionFailed(DmChannel c, DmEvent v, Exception e) { result = e; }
    public void onPurchaseActionSucceeded(DmEvent e) { result = e; }
    public void onPurchaseActionFailed(DmEvent v, Exception e) { result = e; }
    public void onOfferPurchaseActionSucceeded(DmOffer f) { result = f; }
    public void onOfferPurchaseActionFailed(DmOffer f, Exception e) { result = e; }
    public void onBookingActionSucceeded(DmChannel c, DmEvent e) { result = e; }
    public void onBookingActionFailed(DmChannel c, DmEvent v, Exception e) { result = e; }
    public void onImageLoaderComplete(String u, Bitmap b) { result = b; }
    public void onImageLoaderFailed(Exception e) { result = e; }
    public void onStoreClassificationThumbnailLoadComplete(DmStoreClassification c, Bitmap b) { result = b; }
    public void onStoreClassificationThumbnailLoadFailed(DmStoreClassification c, Exception e) { result = e; }
    public void onAppCacheDataException(Exception e) { result = e; }

    // a loader may first report what it knows, then the fetched whole
    public void onAppCacheDataAvailable(AppCache.AppCacheData data) { if (data.items.containsKey("SCREEN_DATA_FETCHING_COMPLETE")) result = data; }

    Object item(Object key) throws InterruptedException
    {
        // If the loader reported an exception, this cast throws ClassCastException instead of
        // returning a missing item.
        return ((AppCache.AppCacheData) get()).items.get(key);
    }

    static AppCache startCache() throws Exception
    {
        AppTestSupport.startApp();
        AppCache cache = AppCache.getSharedInstance();
        // Also waits for the first channel's current event, so tests can use both right away. An
        // empty channel list makes get(0) throw inside the wait.
        AppTestSupport.waitFor(() -> cache.getCachedChannelList() != null && cache.getCurrentEvent(cache.getCachedChannelList().items.get(0)) != null);
        return cache;
    }

    static DmChannel channel(String id)
    {
        List<DmChannel> channels = AppCache.getSharedInstance().getCachedChannelList().items;
        // A probe that carries only the id, used as the argument to indexOf.
        DmChannel key = DmChannel.obtainInstance();
        key.id = id;
        // An id that is not in the list gives indexOf -1, so get throws IndexOutOfBoundsException.
        return channels.get(channels.indexOf(key));
    }

    /** What was watched ("see all" of watch again): a movie (m1) and a series' episode (s1-1-1). */
    static List<DmEvent> watched() throws Exception
    {
        Outcome o = new Outcome();
        // This Outcome is the listener, so item below waits for the data that carries the
        // fetching-complete marker.
        AppCache.getSharedInstance().getFullContentDataAsync(FullContentType.WATCH_AGAIN, null,
                new MainSectionContentFilterDescriptor(MainSectionContentFilterType.WATCH_AGAIN), null, null, null, 20, null, o);
        return ((DmEventList) o.item("SCREEN_DATA_FULL_CONTENT_ITEMS")).items;
    }

    /** The timer's tick, as its thread makes it. */
    static void tick() throws Exception
    {
        // notifyListeners is not public, so it is looked up with getDeclaredMethod and opened with
        // setAccessible.
        Method notify = TimerManager.class.getDeclaredMethod("notifyListeners");
        notify.setAccessible(true);
        // Runs the listeners on the test thread right away, with no wait for the timer's own
        // schedule.
        notify.invoke(TimerManager.getInstance());
    }
}
