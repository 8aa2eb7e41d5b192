/*
 * Builds a scrollable programme grid from views placed by hand and keeps them in step. A
 * horizontal syncronizer moves the time header and every event row together, and a vertical one
 * moves the channel strip with the rows. offsetOf and timeAtOffset convert between horizontal
 * scroll offset and time. loadContent fetches the channel list, and showChannels fills mChannels
 * and the adapters, then scrolls to now. Scrolling calls requestVisibleEvents, which starts one
 * fetch per channel and four-hour window; onDataAvailable merges the results into mEvents. Guide
 * notifications patch booking states and the favourite line-up in place.
 */
package com.cisco.veop.client.screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.guide_meta.models.AuroraChannelModel;
import com.cisco.veop.client.guide_meta.models.AuroraLinearEventModel;
import com.cisco.veop.client.utils.AppCache;
import com.cisco.veop.client.utils.LibraryUtils;
import com.cisco.veop.client.utils.PlaybackUtils;
import com.cisco.veop.client.widgets.ClientContentView;
import com.cisco.veop.client.widgets.guide.composites.common.ComponentGridChannelStrip;
import com.cisco.veop.client.widgets.guide.composites.common.ComponentGuideProgressIndicator;
import com.cisco.veop.client.widgets.guide.composites.common.DayOfWeekAdapter;
import com.cisco.veop.client.widgets.guide.composites.common.DayOfWeekScrollView;
import com.cisco.veop.client.widgets.guide.composites.common.GridDataFetcherTransaction;
import com.cisco.veop.client.widgets.guide.composites.common.GuideConfiguration;
import com.cisco.veop.client.widgets.guide.composites.common.HorizontalScrollSyncronizer;
import com.cisco.veop.client.widgets.guide.composites.common.HorizontalSynchLayoutManager;
import com.cisco.veop.client.widgets.guide.composites.common.HorizontalSyncableScrollView;
import com.cisco.veop.client.widgets.guide.composites.common.IChannelSelectionHandler;
import com.cisco.veop.client.widgets.guide.composites.common.IEventSelectionHandler;
import com.cisco.veop.client.widgets.guide.composites.common.TimeSlotAdapter;
import com.cisco.veop.client.widgets.guide.composites.common.VerticalScrollSyncronizer;
import com.cisco.veop.client.widgets.guide.composites.common.VerticalSyncableScrollView;
import com.cisco.veop.client.widgets.guide.composites.horizontal.GuideEventRowAdapter;
import com.cisco.veop.client.widgets.guide.composites.horizontal.GuideGridDataFetcherTransaction;
import com.cisco.veop.client.widgets.guide.composites.horizontal.QuickActionMenuView;
import com.cisco.veop.client.widgets.guide.notifications.GuideFavouriteNotification;
import com.cisco.veop.client.widgets.guide.notifications.GuideNotificationManager;
import com.cisco.veop.client.widgets.guide.notifications.GuideRecordingNotification;
import com.cisco.veop.client.widgets.guide.utils.ProgressBarUpdater;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmChannelList;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.util.ClockService;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_ui.config_parser.ContentViewManager;
import com.cisco.veop.sf_ui.navigation.ViewStackNavigation;
import com.cisco.veop.sf_ui.utils.NavigationStack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * The TV guide, horizontal: the day picker and the half-hour time slots along the top, the
 * channel strip down the start side, one row of events per channel, and the now line. The rows
 * scroll with the strip and with the time slots; the events of the channels in view are fetched
 * window by window as the guide scrolls. Selecting an event opens the quick action menu over the
 * guide. With favouritesOnly it shows the favourite channels alone.
 */
@SuppressLint("ViewConstructor")
public class GuideContentViewHorizontal extends ClientContentView
        implements GridDataFetcherTransaction.DataFetcherMonitor, GuideNotificationManager.GuideNotificationListener
{
    /**
     * Told when the guide's channel list changes.
     */
    public interface OnChannelUpdateListener
    {
        /**
         * A hard reset replaces the list; otherwise the channels are added to it.
         */
        void onChannelUpdate(ArrayList<AuroraChannelModel> channels, boolean isFavChannel, boolean isHardReset);

        /**
         * Returns the number of channels left.
         */
        int onFavChannelRemoved(AuroraChannelModel channel);

        /**
         * Asks a listener to redraw from its current list; onGuideNotification calls it after
         * every favourite change.
         */
        void reload();
    }

    private static final String TAG = GuideContentViewHorizontal.class.getSimpleName();

    /** Minutes of the grid in view at once. */
    private static final int GUIDE_VISIBLE_MINUTES = 120;
    /** Events are fetched per channel in windows of this length, aligned on the grid's start. */
    private static final long FETCH_WINDOW_MS = 4 * 60 * 60 * 1000L;
    /**
     * The step of the D-pad left and right keys, and the unit the opening scroll position is
     * rounded down to.
     */
    private static final long SLOT_MS = 30 * 60 * 1000L;
    /**
     * How often the now line is redrawn while the guide is shown.
     */
    private static final long PROGRESS_TICK_MS = 30 * 1000L;

    private final boolean mFavouritesOnly;
    private final GuideConfiguration mConfiguration;
    /**
     * Local midnight, by ClockService time, of the day the view was built; it is the grid's offset
     * 0.
     */
    private final Date mGridStart;
    /**
     * Length of the grid in ms; scroll positions are clamped inside it, and fetch windows starting
     * past it are skipped.
     */
    private final long mGridDuration;
    /**
     * Every part is placed below this top margin, which is the status bar height.
     */
    private final int mTop;

    /**
     * The channels shown, in their natural sort order; row and strip positions wrap onto it
     * through channelAt.
     */
    private final ArrayList<AuroraChannelModel> mChannels = new ArrayList<>();
    private final List<OnChannelUpdateListener> mChannelUpdateListeners = new ArrayList<>();
    /**
     * Every transaction started, kept so notifications can update their events and
     * releaseResources can cancel them.
     */
    private final List<GridDataFetcherTransaction> mTransactions = new ArrayList<>();
    /**
     * Events by channel id, sorted by the event model's own ordering; onDataAvailable replaces a
     * stored event with an equal new one.
     */
    private final Map<String, TreeSet<AuroraLinearEventModel>> mEvents = new HashMap<>();
    /**
     * Keys are the channel id, "@" and the window index, so a channel's third window is id@2.
     * Entries are never removed, so each window is fetched at most once in this view's life.
     */
    private final Set<String> mRequestedWindows = new HashSet<>();

    private final VerticalScrollSyncronizer mVerticalScrollSyncronizer;
    private final HorizontalScrollSyncronizer mHorizontalScrollSyncronizer = new HorizontalScrollSyncronizer();
    private final ProgressBarUpdater mProgressBarUpdater = new ProgressBarUpdater(PROGRESS_TICK_MS);

    private DayOfWeekScrollView mDayPicker;
    private DayOfWeekAdapter mDayAdapter;
    private HorizontalSyncableScrollView mTimeSlotHeader;
    private TimeSlotAdapter mTimeSlotAdapter;
    private ComponentGridChannelStrip mChannelStrip;
    private VerticalSyncableScrollView mRows;
    private GuideRowsAdapter mRowsAdapter;
    private ComponentGuideProgressIndicator mProgressIndicator;
    private QuickActionMenuView mQuickActionMenu;

    private final AppCache.IAppCacheDataListener mChannelListListener = new AppCache.IAppCacheDataListener()
    {
        @Override
        public void onAppCacheDataAvailable(final AppCache.AppCacheData data)
        {
            // The reply may arrive on another thread, and showChannels changes views, so it runs
            // on mHandler.
            mHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    showChannels((DmChannelList) data.items.get(AppCache.SCREEN_DATA_GUIDE_CHANNELS));
                }
            });
        }

        @Override
        public void onAppCacheDataException(Exception e)
        {
            // A failed channel list is only logged, and the guide stays empty.
            Logger.logException(e);
        }
    };

    private final IChannelSelectionHandler mChannelSelectionHandler = new IChannelSelectionHandler()
    {
        @Override
        public void onSelection(View v, AuroraChannelModel clickedChannel, ACTION action)
        {
            // Other actions on a channel are ignored.
            if (action == ACTION.DETAILS)
            {
                // The channel's details are those of what it airs now.
                TreeSet<AuroraLinearEventModel> events = mEvents.get(clickedChannel.getId());
                // A channel with no events loaded, or with nothing airing now among them, opens
                // nothing.
                AuroraLinearEventModel now = (events != null) ? eventAt(events, ClockService.getInstance().getCurrentTime()) : null;
                if (now != null)
                {
                    showQuickActionMenu(clickedChannel, now);
                }
            }
        }
    };

    private final IEventSelectionHandler<AuroraLinearEventModel> mEventSelectionHandler = new IEventSelectionHandler<AuroraLinearEventModel>()
    {
        @Override
        public void onSelection(View v, AuroraLinearEventModel clickedEvent, ACTION action)
        {
            switch (action)
            {
                case DETAILS:
                    showQuickActionMenu(clickedEvent.getChannel(), clickedEvent);
                    break;
                case PLAYBACK_FULL_SCREEN:
                    // Plays the event's channel directly, without the quick action menu.
                    PlaybackUtils.getSharedInstance().playChannel(clickedEvent.getChannel().getDMChannel(), clickedEvent.getDmEvent());
                    break;
                default:
                    break;
            }
        }
    };

    public GuideContentViewHorizontal(Context context, NavigationStack.NavigationDelegate navigationDelegate, boolean favouritesOnly)
    {
        super(context, navigationDelegate);
        mFavouritesOnly = favouritesOnly;

        addNavigationBarTop(context, true);
        mTop = ClientUiCommon.statusBarHeight;

        mConfiguration = new GuideConfiguration(context, ClientUiCommon.getScreenWidth(), GUIDE_VISIBLE_MINUTES);
        // At least one day, even when the configured count is 0 or negative.
        int days = Math.max(ClientUiCommon.GUIDE_EPG_FORWARD_GRID_DAYS_COUNT, 1);
        mConfiguration.setNoOfDaysInGrid(days);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ClockService.getInstance().getCurrentTime());
        // Truncates to 00:00:00.000 in the default time zone, so a current time of 14:37 gives
        // that same day's midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        mGridStart = calendar.getTime();
        // The last factor is long, so the product is long: 7 days give 604800000 ms.
        mGridDuration = days * 24 * 60 * 60 * 1000L;
        // Built with the cell height, the same height each event row gets.
        mVerticalScrollSyncronizer = new VerticalScrollSyncronizer(mConfiguration.getGridChannelCellHeight());

        buildViews(context, days);
    }

    private void buildViews(Context context, int days)
    {
        int channelWidth = mConfiguration.getGridChannelCellWidth();
        int headerHeight = mConfiguration.getHeaderHeight();

        // the day picker, above the channel strip
        mDayAdapter = new DayOfWeekAdapter(context, mGridStart, days);
        mDayPicker = new DayOfWeekScrollView(context);
        mDayPicker.setAdapter(mDayAdapter);
        mDayPicker.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                selectDay(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });
        // positioned() places each part by margins from the top-start corner, so the layout is by
        // offsets and not by rules between the views.
        addView(mDayPicker, positioned(channelWidth, headerHeight, 0, mTop));

        // the half-hour time slots
        mTimeSlotAdapter = new TimeSlotAdapter(mGridStart, mConfiguration, days * 48);
        // The slot adapter above has 48 half-hour slots per day, so 7 days give 336.
        mTimeSlotHeader = new HorizontalSyncableScrollView(context);
        mTimeSlotHeader.setLayoutManager(new HorizontalSynchLayoutManager(context));
        mTimeSlotHeader.setAdapter(mTimeSlotAdapter);
        mTimeSlotHeader.setOverScrollMode(OVER_SCROLL_NEVER);
        mTimeSlotHeader.setBackgroundColor(mConfiguration.getHeaderColors());
        addView(mTimeSlotHeader, positioned(LayoutParams.MATCH_PARENT, headerHeight, channelWidth, mTop));
        // The header joins the horizontal syncronizer here; each event row joins when it is bound.
        mHorizontalScrollSyncronizer.addView(mTimeSlotHeader);

        // the channel strip
        mChannelStrip = new ComponentGridChannelStrip(context);
        addView(mChannelStrip, positioned(channelWidth, LayoutParams.MATCH_PARENT, 0, mTop + headerHeight));
        mVerticalScrollSyncronizer.addView(mChannelStrip.getScrollView());
        // The strip and the rows adapter both get favourite-driven line-up changes through this
        // list.
        mChannelUpdateListeners.add(mChannelStrip);

        // the event rows
        mRows = new VerticalSyncableScrollView(context);
        mRows.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRows.setOverScrollMode(OVER_SCROLL_NEVER);
        mRowsAdapter = new GuideRowsAdapter();
        mRows.setAdapter(mRowsAdapter);
        mRows.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                // Scrolls flagged isScrollByUpdate are not passed on; other scrolls go to the
                // syncronizer so the strip can follow. Either way, rows that come into view may
                // need events.
                if (!mRows.isScrollByUpdate())
                    mVerticalScrollSyncronizer.setScrollValue(dx, dy, mRows);
                requestVisibleEvents();
            }
        });
        addView(mRows, positioned(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, channelWidth, mTop + headerHeight));
        mVerticalScrollSyncronizer.addView(mRows);
        mChannelUpdateListeners.add(mRowsAdapter);

        // the now line, from the start of the time in view to the current time
        mProgressIndicator = new ComponentGuideProgressIndicator(context);
        // Placed at the start edge of the grid area; init ties it to the grid start and the
        // horizontal syncronizer.
        addView(mProgressIndicator, positioned(0, LayoutParams.MATCH_PARENT, channelWidth, mTop));
        mProgressIndicator.init(mGridStart, mConfiguration, mHorizontalScrollSyncronizer);
        mProgressBarUpdater.addMonitor(mProgressIndicator);

        // One horizontal scroll change redraws the now line, marks the time slot in view, moves
        // the day picker across midnight and fetches any new windows.
        mHorizontalScrollSyncronizer.setOnScrollOffsetListener(new HorizontalScrollSyncronizer.OnScrollOffsetListener()
        {
            @Override
            public void onScrollOffsetChanged(int scrollX)
            {
                mProgressIndicator.onProgressTick();
                mTimeSlotAdapter.setSelectedDate(timeAtOffset(scrollX), mTimeSlotHeader);
                followDay(timeAtOffset(scrollX));
                requestVisibleEvents();
            }
        });

        // the quick action menu, over everything
        mQuickActionMenu = new QuickActionMenuView(context, mNavigationDelegate, null);
        mQuickActionMenu.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Hidden until showQuickActionMenu runs; handleBackPressed and dispatchKeyEvent check its
        // visibility.
        mQuickActionMenu.setVisibility(GONE);
        addView(mQuickActionMenu);

        if (navigationBarTopContainer != null)
        {
            // Brought to front after all other views are added, so the bar is drawn over them.
            navigationBarTopContainer.bringToFront();
        }
    }

    private static LayoutParams positioned(int width, int height, int start, int top)
    {
        LayoutParams layoutParams = new LayoutParams(width, height);
        layoutParams.setMarginStart(start);
        layoutParams.topMargin = top;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        return layoutParams;
    }

    @Override
    protected void loadContent(Context context)
    {
        super.loadContent(context);
        // The reply goes to mChannelListListener, which calls showChannels on the handler.
        AppCache.getSharedInstance().getGuideChannelListAsync(true, null, 0, mChannelListListener);
    }

    @Override
    public void willAppear(ContentViewManager contentViewManager, ViewStackNavigation.TransitionType transitionType)
    {
        super.willAppear(contentViewManager, transitionType);
        // Registered on appear but removed only in releaseResources, so notifications keep
        // arriving while the guide is hidden; willDisappear stops only the now-line ticks.
        GuideNotificationManager.getSharedInstance().addListener(this);
        mProgressBarUpdater.start();
    }

    @Override
    public void willDisappear()
    {
        mProgressBarUpdater.stop();
        super.willDisappear();
    }

    @Override
    public void releaseResources()
    {
        super.releaseResources();
        mProgressBarUpdater.stop();
        GuideNotificationManager.getSharedInstance().removeListener(this);
        for (GridDataFetcherTransaction transaction : mTransactions)
        {
            // removeMonitor(this) comes before cancel(true), so this view stops being a monitor of
            // the transaction before its task is cancelled.
            transaction.removeMonitor(this);
            if (transaction.getTask() != null)
            {
                transaction.getTask().cancel(true);
            }
        }
        mTransactions.clear();
        mChannelStrip.removeMonitors();
    }

    @Override
    public boolean handleBackPressed()
    {
        // Back closes the quick action menu first; only the next back goes further.
        if (mQuickActionMenu.getVisibility() == VISIBLE)
        {
            mQuickActionMenu.hideMenu();
            return true;
        }
        return super.handleBackPressed();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only key-down presses are handled here, and not while the menu is open or before
        // channels are loaded; everything else takes the default path.
        if ((event.getAction() != KeyEvent.ACTION_DOWN) || (mQuickActionMenu.getVisibility() == VISIBLE) || mChannels.isEmpty())
        {
            return super.dispatchKeyEvent(event);
        }
        switch (event.getKeyCode())
        {
            case KeyEvent.KEYCODE_DPAD_UP:
                return mChannelStrip.selectUp();
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return mChannelStrip.selectDown();
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Moves one slot earlier than the time in view, so at 10:00 it scrolls to 09:30;
                // scrollToTime keeps the result inside the grid.
                scrollToTime(timeAtOffset(mHorizontalScrollSyncronizer.getCurrentScrollX()).getTime() - SLOT_MS);
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                scrollToTime(timeAtOffset(mHorizontalScrollSyncronizer.getCurrentScrollX()).getTime() + SLOT_MS);
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // The strip's selected row, wrapped onto a channel.
                AuroraChannelModel channel = channelAt(mChannelStrip.getRow());
                TreeSet<AuroraLinearEventModel> events = mEvents.get(channel.getId());
                // The later of now and the time in view. Viewing from 09:00 at 10:15 picks what
                // airs at 10:15; viewing from 20:00 picks the event covering 20:00.
                long time = Math.max(ClockService.getInstance().getCurrentTime(), timeAtOffset(mHorizontalScrollSyncronizer.getCurrentScrollX()).getTime());
                AuroraLinearEventModel selected = (events != null) ? eventAt(events, time) : null;
                if (selected != null)
                {
                    showQuickActionMenu(channel, selected);
                }
                // Enter is consumed even when no event is found.
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Shows the channel line-up (the favourites alone when asked), the strip's selector on the
     * first channel and the time in view at the current half hour.
     */
    private void showChannels(DmChannelList channelList)
    {
        // The TreeSet sorts the channels and drops any that compare equal.
        SortedSet<AuroraChannelModel> channels = new TreeSet<>();
        if (channelList != null)
        {
            for (DmChannel channel : channelList.items)
            {
                if (!mFavouritesOnly || AppCache.getChannelIsFavoriteChannel(channel))
                {
                    channels.add(new AuroraChannelModel(channel));
                }
            }
        }
        mChannels.clear();
        mChannels.addAll(channels);

        mChannelStrip.init(channels, mConfiguration, mChannelSelectionHandler, mVerticalScrollSyncronizer);
        // The strip's selector starts on the first channel.
        mChannelStrip.setSelectorEnabled(true, 0);
        // A hard reset replaces the rows' channels with the new line-up.
        mRowsAdapter.onChannelUpdate(new ArrayList<>(channels), mFavouritesOnly, true);

        long now = ClockService.getInstance().getCurrentTime();
        // Rounds down to the half hour, counted from grid start: at 14:37 with the grid starting
        // at 00:00 the remainder is 7 minutes, so the guide opens at 14:30.
        scrollToTime(now - ((now - mGridStart.getTime()) % SLOT_MS));
        mProgressIndicator.onProgressTick();
        // Posted, so it runs after this pass. Until the rows are laid out,
        // findFirstVisibleItemPosition gives NO_POSITION and requestVisibleEvents returns early.
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                requestVisibleEvents();
            }
        });
    }

    private void scrollToTime(long time)
    {
        // Clamps to the grid. The latest start is the grid's end less the 120 visible minutes, so
        // with one day the view cannot start after 22:00.
        long clamped = Math.max(mGridStart.getTime(), Math.min(time, mGridStart.getTime() + mGridDuration - GUIDE_VISIBLE_MINUTES * 60 * 1000L));
        mHorizontalScrollSyncronizer.scrollTo(offsetOf(clamped));
    }

    private int offsetOf(long time)
    {
        // Seconds from grid start times pixels per second: with a 30-minute size of 300 px, one
        // hour after start is 3600 × 300 / 1800 = 600 px.
        return (int) Math.round((time - mGridStart.getTime()) / 1000.0 * (mConfiguration.get30MinutesSize() / 1800.0));
    }

    private Date timeAtOffset(int offsetX)
    {
        double pixelsPerSecond = mConfiguration.get30MinutesSize() / 1800.0;
        // The inverse of offsetOf; a slot size of zero gives the grid start instead of dividing by
        // zero.
        return new Date(mGridStart.getTime() + ((pixelsPerSecond > 0) ? (long) (offsetX / pixelsPerSecond * 1000.0) : 0));
    }

    /**
     * A day picked: the guide shows that day at the time of day in view.
     */
    private void selectDay(int position)
    {
        Date timeInView = timeAtOffset(mHorizontalScrollSyncronizer.getCurrentScrollX());
        // Picking the day already in view only recentres the picker.
        if (position == mDayAdapter.getPositionForDate(timeInView))
        {
            mDayPicker.positionDayOfWeekView(position);
            return;
        }
        // The slot adapter finds the picked day's slot for the time of day in view, and the guide
        // scrolls to that slot's time.
        int slot = mTimeSlotAdapter.getPositionForDateJump(mDayAdapter.getItemAtPosition(position).getDateTime(), timeInView);
        mDayPicker.positionDayOfWeekView(position);
        scrollToTime(mTimeSlotAdapter.getItemAtPosition(slot).getDateTime().getTime());
    }

    /**
     * Keeps the day picker on the day in view while the guide scrolls across midnight.
     */
    private void followDay(Date timeInView)
    {
        int position = mDayAdapter.getPositionForDate(timeInView);
        if (mDayPicker.getSelectedItemPosition() != position)
        {
            // If this selection reaches selectDay, the day already matches the time in view, so
            // selectDay only repositions the picker.
            mDayPicker.setSelection(position);
        }
    }

    private AuroraChannelModel channelAt(int position)
    {
        // Row positions can exceed the channel count when the rows wrap: with 40 channels,
        // position 85 is channel 5.
        return mChannels.get(position % mChannels.size());
    }

    /**
     * Fetches, for the channels whose rows are laid out, the windows the time in view falls in
     * that were not asked for yet.
     */
    private void requestVisibleEvents()
    {
        if (mChannels.isEmpty())
        {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRows.getLayoutManager();
        // Only rows already laid out are asked for; rows scrolled in later trigger their own
        // request from the scroll listener.
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION)
        {
            return;
        }
        long from = timeAtOffset(mHorizontalScrollSyncronizer.getCurrentScrollX()).getTime();
        // The span asked for is the 120 minutes in view.
        long to = from + GUIDE_VISIBLE_MINUTES * 60 * 1000L;
        for (int position = first; position <= last; position++)
        {
            requestEvents(channelAt(position), from, to);
        }
    }

    private void requestEvents(AuroraChannelModel channel, long from, long to)
    {
        long gridStart = mGridStart.getTime();
        // Window indexes count four-hour steps from grid start and are at least 0. From 09:30 to
        // 11:30 both ends fall in window 2 (08:00 to 12:00); from 11:00 to 13:00, windows 2 and 3
        // are asked for. Taking 1 ms off the end keeps a view ending exactly at 12:00 out of
        // window 3.
        long firstWindow = Math.max(0, (from - gridStart) / FETCH_WINDOW_MS);
        long lastWindow = Math.max(firstWindow, (to - 1 - gridStart) / FETCH_WINDOW_MS);
        for (long window = firstWindow; window <= lastWindow; window++)
        {
            Date windowStart = new Date(gridStart + window * FETCH_WINDOW_MS);
            // Skips windows that start at or after the grid's end, and keys already in
            // mRequestedWindows, for which add returns false.
            if (windowStart.getTime() >= gridStart + mGridDuration || !mRequestedWindows.add(channel.getId() + "@" + window))
            {
                continue;
            }
            GuideGridDataFetcherTransaction transaction = new GuideGridDataFetcherTransaction(windowStart, FETCH_WINDOW_MS, channel, 1,
                    timeAtOffset(mHorizontalScrollSyncronizer.getCurrentScrollX()));
            // Results come back through onDataAvailable for this channel and window start.
            transaction.addMonitor(this, windowStart, channel);
            mTransactions.add(transaction);
            transaction.startTransaction();
        }
    }

    @Override
    public void onDataAvailable(GridDataFetcherTransaction fetchTransaction, AuroraChannelModel channel, List<AuroraLinearEventModel> events)
    {
        TreeSet<AuroraLinearEventModel> channelEvents = mEvents.get(channel.getId());
        if (channelEvents == null)
        {
            channelEvents = new TreeSet<>();
            mEvents.put(channel.getId(), channelEvents);
        }
        for (AuroraLinearEventModel event : events)
        {
            // TreeSet.add keeps an equal element already stored, so the old copy is removed first
            // and the fresh event takes its place.
            channelEvents.remove(event);
            channelEvents.add(event);
        }
        // Only rows on screen for this channel are redrawn; other rows read mEvents when they are
        // next bound.
        mRowsAdapter.refreshChannel(channel);
    }

    @Override
    public void onGuideNotification(GuideNotificationManager.GuideNotification notification)
    {
        if (notification instanceof GuideRecordingNotification)
        {
            GuideRecordingNotification recording = (GuideRecordingNotification) notification;
            AuroraLinearEventModel event = recording.getEvent();
            if ((event == null) || (event.getDmEvent() == null) || (event.getChannel() == null))
            {
                return;
            }
            // The booking state is changed on the deepCopy result, which is then wrapped with the
            // same channel into a new model.
            DmEvent changed = event.getDmEvent().deepCopy();
            if (recording.getChange() == GuideRecordingNotification.CHANGE.SCHEDULED)
            {
                // SCHEDULED marks only a NOT_BOOKED event as BOOKED and leaves any other booking
                // state as it is; every other change drops the booking state.
                if (LibraryUtils.getEventBookingState(changed) == LibraryUtils.BookingState.NOT_BOOKED)
                {
                    changed.extendedParams.put(LibraryUtils.EVENT_EXTENDED_PARAMS_BOOKING_STATE, LibraryUtils.BookingState.BOOKED.name());
                }
            }
            else
            {
                changed.extendedParams.remove(LibraryUtils.EVENT_EXTENDED_PARAMS_BOOKING_STATE);
            }
            AuroraLinearEventModel changedEvent = new AuroraLinearEventModel(changed, event.getChannel());
            Date start = new Date(changedEvent.getStartTime());
            long duration = changedEvent.getEndTime() - changedEvent.getStartTime();
            for (GridDataFetcherTransaction transaction : mTransactions)
            {
                // Transactions whose range overlaps the event on its channel also get the changed
                // event.
                if (transaction.getOverlappingDuration(event.getChannel(), start, duration) > 0)
                {
                    ((GuideGridDataFetcherTransaction) transaction).updateEvent(changedEvent);
                }
            }
            TreeSet<AuroraLinearEventModel> channelEvents = mEvents.get(event.getChannel().getId());
            // Replaced only if an equal event is stored; an event not loaded yet is left to a
            // later fetch.
            if ((channelEvents != null) && channelEvents.remove(changedEvent))
            {
                channelEvents.add(changedEvent);
                mRowsAdapter.refreshChannel(event.getChannel());
            }
        }
        else if (notification instanceof GuideFavouriteNotification)
        {
            GuideFavouriteNotification favourite = (GuideFavouriteNotification) notification;
            AuroraChannelModel channel = favourite.getChannel();
            boolean added = favourite.getChange() == GuideFavouriteNotification.CHANGE.ADD;
            for (AuroraChannelModel shown : mChannels)
            {
                if (shown.equals(channel))
                {
                    // The shown channel's flag follows the change in both modes.
                    shown.getDMChannel().isFavorite = added;
                }
            }
            if (mFavouritesOnly)
            {
                // In favourites-only mode the line-up itself changes. An added channel is flagged,
                // inserted, sorted in and sent to every listener as a non-reset update. A removed
                // channel is taken out of mChannels and out of each listener.
                if (added && !mChannels.contains(channel))
                {
                    channel.getDMChannel().isFavorite = true;
                    ArrayList<AuroraChannelModel> addedChannels = new ArrayList<>();
                    addedChannels.add(channel);
                    mChannels.add(channel);
                    Collections.sort(mChannels);
                    for (OnChannelUpdateListener listener : mChannelUpdateListeners)
                    {
                        listener.onChannelUpdate(addedChannels, true, false);
                    }
                }
                else if (!added)
                {
                    mChannels.remove(channel);
                    for (OnChannelUpdateListener listener : mChannelUpdateListeners)
                    {
                        listener.onFavChannelRemoved(channel);
                    }
                }
            }
            // Every listener redraws after any favourite change, whatever the mode.
            for (OnChannelUpdateListener listener : mChannelUpdateListeners)
            {
                listener.reload();
            }
        }
    }

    private void showQuickActionMenu(AuroraChannelModel channel, AuroraLinearEventModel event)
    {
        if ((event.getDmEvent() == null) || (channel == null))
        {
            return;
        }
        // Brought to front so it covers the rows and the now line.
        mQuickActionMenu.bringToFront();
        mQuickActionMenu.bindToEvent(channel.getDMChannel(), event.getDmEvent());
        mQuickActionMenu.showMenu();
    }

    private static AuroraLinearEventModel eventAt(TreeSet<AuroraLinearEventModel> events, long time)
    {
        // A linear scan over the sorted set. Each event covers its start up to, but not including,
        // its end, so at 11:00 an event from 10:00 to 11:00 is passed over for one starting at
        // 11:00.
        for (AuroraLinearEventModel event : events)
        {
            if (event.getStartTime() <= time && time < event.getEndTime())
            {
                return event;
            }
        }
        return null;
    }

    public QuickActionMenuView getQuickActionMenu()
    {
        return mQuickActionMenu;
    }

    private static class RowViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Kept so binding and refreshChannel can set a row's events without looking up its
         * adapter.
         */
        final GuideEventRowAdapter rowAdapter;

        RowViewHolder(HorizontalSyncableScrollView row, GuideEventRowAdapter rowAdapter)
        {
            super(row);
            this.rowAdapter = rowAdapter;
        }
    }

    /**
     * One row of events per channel, in the channel strip's order; the list wraps like the strip.
     */
    private class GuideRowsAdapter extends RecyclerView.Adapter<RowViewHolder> implements OnChannelUpdateListener
    {
        /**
         * The rows' own copy of the line-up, changed only through the OnChannelUpdateListener
         * calls.
         */
        private final ArrayList<AuroraChannelModel> mRowChannels = new ArrayList<>();

        @NonNull
        @Override
        public RowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            // Each row is its own horizontal scroller, one cell high, with its own event row
            // adapter spanning the whole grid.
            HorizontalSyncableScrollView row = new HorizontalSyncableScrollView(parent.getContext());
            row.setLayoutManager(new HorizontalSynchLayoutManager(parent.getContext()));
            row.setOverScrollMode(OVER_SCROLL_NEVER);
            row.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, mConfiguration.getGridChannelCellHeight()));
            GuideEventRowAdapter rowAdapter = new GuideEventRowAdapter(mConfiguration, mGridStart, mGridDuration, mEventSelectionHandler);
            row.setAdapter(rowAdapter);
            return new RowViewHolder(row, rowAdapter);
        }

        @Override
        public void onBindViewHolder(@NonNull RowViewHolder holder, int position)
        {
            // The modulo wraps the Integer.MAX_VALUE positions of a circular list back onto the
            // channels.
            AuroraChannelModel channel = mRowChannels.get(position % mRowChannels.size());
            holder.rowAdapter.setEvents(channel, mEvents.get(channel.getId()));
            // Channels that are not entitled are drawn at half opacity.
            holder.itemView.setAlpha(channel.getDMChannel().isEntitled() ? 1F : 0.5F);
            // A bound row joins the horizontal syncronizer and onViewRecycled takes it out again,
            // so only rows in use follow the header.
            mHorizontalScrollSyncronizer.addView((HorizontalSyncableScrollView) holder.itemView);
        }

        @Override
        public void onViewRecycled(@NonNull RowViewHolder holder)
        {
            mHorizontalScrollSyncronizer.removeView((HorizontalSyncableScrollView) holder.itemView);
        }

        @Override
        public int getItemCount()
        {
            // With more channels than the strip's threshold and the circular-scroll quirk on, the
            // list reports Integer.MAX_VALUE rows and wraps like the strip; otherwise there is one
            // row per channel.
            if (mRowChannels.size() > ComponentGridChannelStrip.mCyclicCircularScrollerThresHoldLimit && AppConfig.quirks_enableCircularScrollOnGuide)
            {
                return Integer.MAX_VALUE;
            }
            return mRowChannels.size();
        }

        /**
         * Shows the channel's events anew in the rows laid out for it.
         */
        void refreshChannel(AuroraChannelModel channel)
        {
            // Only children currently laid out are checked; when the list wraps, one channel may
            // appear in several of them.
            for (int i = 0; i < mRows.getChildCount(); i++)
            {
                RowViewHolder holder = (RowViewHolder) mRows.getChildViewHolder(mRows.getChildAt(i));
                if (channel.equals(holder.rowAdapter.getChannel()))
                {
                    holder.rowAdapter.setEvents(channel, mEvents.get(channel.getId()));
                    mHorizontalScrollSyncronizer.addView((HorizontalSyncableScrollView) holder.itemView);
                }
            }
        }

        @Override
        public void onChannelUpdate(ArrayList<AuroraChannelModel> channels, boolean isFavChannel, boolean isHardReset)
        {
            if (isHardReset)
            {
                mRowChannels.clear();
            }
            mRowChannels.addAll(channels);
            if (!isHardReset)
            {
                // A hard reset arrives already sorted by showChannels' TreeSet; added channels are
                // sorted in here.
                Collections.sort(mRowChannels);
            }
            // setItemSize gets the real channel count, not the wrapped row count.
            mRows.setItemSize(mRowChannels.size());
            notifyDataSetChanged();
        }

        @Override
        public int onFavChannelRemoved(AuroraChannelModel channel)
        {
            if (mRowChannels.remove(channel))
            {
                mRows.setItemSize(mRowChannels.size());
                notifyDataSetChanged();
            }
            // Returns the count left, also when the channel was not in the list.
            return mRowChannels.size();
        }

        @Override
        public void reload()
        {
            notifyDataSetChanged();
        }
    }
}
