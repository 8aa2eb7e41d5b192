package com.cisco.veop.client.widgets.guide.composites.common;

import android.os.AsyncTask;

import com.cisco.veop.client.guide_meta.models.AuroraChannelModel;
import com.cisco.veop.client.guide_meta.models.AuroraLinearEventModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

/**
 * <p/>
 * Tracks a data fetch for a channel and a time range and publishes the
 * fetched events to the registered monitors.
 */
public abstract class GridDataFetcherTransaction {

	public boolean containsData(final AuroraChannelModel channel, final Date startDate, final long dataDuration) {

		// The requested range must lie fully inside the window, both ends included.
		return containsChannel(channel) && startDate.getTime() >= getStartTime().getTime()
				&& (startDate.getTime() + dataDuration) <= (getStartTime().getTime() + getDuration());
	}

	public boolean containsChannel(final AuroraChannelModel channel) {

		return channel.equals(mChannel);
	}

	protected SortedSet<AuroraLinearEventModel> cachedData;
	private Date mStartTime;
	private long mDuration;
	private Date scrollPosition;

	private AsyncTask task;

	private final int mChannelCount;
	private final AuroraChannelModel mChannel;
	private boolean isCompleted;
	private Map<DataFetcherMonitor, MonitorEntry> monitors = new HashMap<DataFetcherMonitor, MonitorEntry>();

	private static final String TAG = GridDataFetcherTransaction.class.getName();

	/**
	 * Notes : mStartTime & mDuration are instantiated to values representing the
	 * immediate view frame and they are adjusted to the range of the fetched
	 * events once the transaction completes. scrollPosition is the current
	 * scroll position of the view.
	 */
	public GridDataFetcherTransaction(Date startTime, long duration, AuroraChannelModel channel, int channelCount,
			Date scrollPosition) {
		super();
		this.mStartTime = startTime;
		this.mDuration = duration;
		this.mChannel = channel;
		this.mChannelCount = channelCount;
		this.scrollPosition = scrollPosition;
	}

	/**
	 * Records the interest of a monitor in a channel and a start time. The
	 * monitor is notified when data of this fetch transaction becomes available.
	 */
	public void addMonitor(DataFetcherMonitor monitor, final Date startDate, final AuroraChannelModel channel) {

		// The entry records the transaction's duration at the time of the call, not a requested
		// one; a second call for the same monitor replaces its entry.
		monitors.put(monitor, new MonitorEntry(channel, startDate, mDuration));
	}

	public void removeMonitor(DataFetcherMonitor monitor) {

		monitors.remove(monitor);
	}

	public Date getStartTime() {

		return mStartTime;
	}

	public long getDuration() {

		return mDuration;
	}

	public Date getScrollPosition() {

		return scrollPosition;
	}

	public AsyncTask getTask() {

		return task;
	}

	public void setTask(AsyncTask task) {

		this.task = task;
	}

	public AuroraChannelModel getChannel() {

		return mChannel;
	}

	public void changeDuration(long duration) {
		this.mDuration = duration;
	}

	public void changeStartTime(Date startTime) {

		this.mStartTime = startTime;
	}

	public void changeScrollPosition(Date currentTime) {

		this.scrollPosition = currentTime;
	}

	/**
	 * <p/>
	 * If the request partially matches the current request, it returns the
	 * duration that is shared between the two requests in milliseconds unit.
	 * Returns 0 if there is no intersection between the supplied channel & the
	 * time range and the current request.
	 * </p>
	 * <pre>
	 * Cases of intersection :
	 *
	 *                _________________current transaction__________________
	 *                |               |
	 *     |---------| (1)           | (2)
	 *                  (3) |---------| (4)
	 *                                |---------|
	 *                                (5)
	 * </pre>
	 */
	public long getOverlappingDuration(final AuroraChannelModel channel, final Date startTime, final long duration) {

		if (containsChannel(channel)) {

			// Every case above: the shared part runs from the later start to the earlier end.
			long overlap = Math.min(startTime.getTime() + duration, getStartTime().getTime() + getDuration())
					- Math.max(startTime.getTime(), getStartTime().getTime());
			return Math.max(overlap, 0);
		}

		return 0;
	}

	public abstract AsyncTask startTransaction();

	protected void handleDataAvailable(final SortedSet<AuroraLinearEventModel> events) {

		this.cachedData = events;
		this.isCompleted = true;

		notifyMonitors(true);
	}

	protected void handlePartialDataAvailable(final SortedSet<AuroraLinearEventModel> events) {

		this.cachedData = events;

		notifyMonitors(false);
	}

	public boolean isCompleted() {

		return isCompleted;
	}

	protected void updateCachedData(final AuroraLinearEventModel event) {

		// Updates arriving before the first data delivery are dropped.
		if (cachedData == null)
			return;

		// The existing element is removed first because add keeps the old element when an equal
		// one is present, so a changed event would otherwise not be stored.
		if (cachedData.contains(event))
			cachedData.remove(event);

		cachedData.add(event);
	}

	public void notifyMonitors(boolean isComplete) {

		// Monitors receive a copy of the cached events.
		List<AuroraLinearEventModel> allEvents = new ArrayList<AuroraLinearEventModel>(cachedData);

		for (final DataFetcherMonitor monitor : monitors.keySet()) {

			monitor.onDataAvailable(this, monitors.get(monitor).channel, allEvents);
		}

		if (isComplete) {

			// Monitors are dropped after the complete notification; a partial notification keeps
			// them so they are called again when the fetch ends.
			monitors.clear();

			if (!cachedData.isEmpty()) {

				// Once complete, the window shrinks or grows to the fetched events: from the first
				// event's start to the last event's end, e.g. events 10:00-10:30 and 11:00-11:30
				// give a 90 minute window. This relies on the set ordering events by start time.
				changeStartTime(new Date((cachedData.first()).getStartTime()));

				changeDuration((cachedData.last()).getEndTime() - (cachedData.first()).getStartTime());

			} else {

				// With no events the window collapses to zero length at the epoch, so containsData
				// only matches a zero-length request at that instant.
				changeStartTime(new Date(0));
				changeDuration(0);
			}
		}
	}

	public static interface DataFetcherMonitor {

		// Called when data is available for the channel supplied as an argument
		public void onDataAvailable(GridDataFetcherTransaction fetchTransaction,
				final AuroraChannelModel channel, final List<AuroraLinearEventModel> events);
	}

	/**
	 * Stores monitor information
	 */
	private static class MonitorEntry {

		Date startTime;
		long duration;
		AuroraChannelModel channel;

		private MonitorEntry(final AuroraChannelModel channel, final Date startTime, final long duration) {

			this.channel = channel;
			this.startTime = startTime;
			this.duration = duration;
		}
	}
}
