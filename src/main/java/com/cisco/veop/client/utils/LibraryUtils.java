/*
 * Static readers take an event's booking state, booking type and recordability from its extended
 * params, and the state is then checked against ClockService time. The singleton's four actions
 * each run one blocking AppServerApi call in a background task and send every outcome through
 * handleBookingActionResult. On success that method re-reads the event into AppCache; a disk-quota
 * refusal becomes a DiskQuotaException carrying the quota; then the listener is called.
 * getLibraryErrorMessageResourceId and getDiskQuotaDescriptorFromException read those exceptions
 * back for the caller.
 */
package com.cisco.veop.client.utils;

import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.appserver.api.AppServerErrors;
import com.cisco.veop.sf_sdk.appserver.api.AppServerRequest;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.ClockService;
import com.cisco.veop.sf_sdk.util.Logger;

import il.co.stingtv.R;

/**
 * Recordings (the library): booking, cancelling, stopping and deleting them on the app server, and
 * the booking state and type of an event as the server reports them.
 */
public class LibraryUtils
{
    /**
     * Booking state: the server's value (extended param EVENT_EXTENDED_PARAMS_BOOKING_STATE,
     * absent when not booked); a booked or running recording is placed against the clock.
     */
    public enum BookingState
    {
        NOT_BOOKED,
        BOOKED,
        IN_PROGRESS,
        ENDED,
        FAILED
    }

    /**
     * What a booking records: the one event, its season or all episodes of its series (extended
     * param EVENT_EXTENDED_PARAMS_BOOKING_TYPE, absent when none).
     */
    public enum BookingType
    {
        NONE,
        STANDALONE,
        SEASON,
        ALL_EPISODES
    }

    /**
     * The library screens' filters.
     */
    public enum LibraryFilter
    {
        MAIN_HUB,
        LIBRARY_BOOKINGS,
        LIBRARY_RECORDINGS,
        LIBRARY_NEXT_TO_SEE,
        LIBRARY_RENTALS
    }

    /**
     * Called on a background thread once the server has answered.
     */
    public interface IBookingActionListener
    {
        void onBookingActionSucceeded(DmChannel channel, DmEvent event);

        void onBookingActionFailed(DmChannel channel, DmEvent event, Exception exception);
    }

    /**
     * A booking refused for lack of recording space, with the household's quota at that time.
     */
    public static class DiskQuotaException extends Exception
    {
        /**
         * Read back by getDiskQuotaDescriptorFromException; the server exception it wraps is its
         * cause.
         */
        public final AppServerRequest.DiskQuotaInfo diskQuotaInfo;

        public DiskQuotaException(Exception cause, AppServerRequest.DiskQuotaInfo diskQuotaInfo)
        {
            super(cause);
            this.diskQuotaInfo = diskQuotaInfo;
        }
    }

    /**
     * Values are matched to enum constant names with valueOf, which needs the exact name and case,
     * so "booked" would be logged and read as the default.
     */
    public static final String EVENT_EXTENDED_PARAMS_BOOKING_STATE = "EVENT_EXTENDED_PARAMS_BOOKING_STATE";
    public static final String EVENT_EXTENDED_PARAMS_BOOKING_TYPE = "EVENT_EXTENDED_PARAMS_BOOKING_TYPE";

    private static LibraryUtils mSharedInstance = null;

    /**
     * Created lazily; synchronized so that concurrent first calls share one instance.
     */
    public static synchronized LibraryUtils getSharedInstance()
    {
        if (mSharedInstance == null)
        {
            mSharedInstance = new LibraryUtils();
        }
        return mSharedInstance;
    }

    public static BookingState getEventBookingState(DmEvent event)
    {
        BookingState state = BookingState.NOT_BOOKED;
        // A null event or a missing value leaves NOT_BOOKED, so the event is dereferenced below
        // only when the server gave a state.
        Object value = (event != null) ? event.extendedParams.get(EVENT_EXTENDED_PARAMS_BOOKING_STATE) : null;
        if (value != null)
        {
            try
            {
                state = BookingState.valueOf(value.toString());
            }
            catch (IllegalArgumentException e)
            {
                Logger.logException(e);
            }
        }

        // The server's BOOKED or IN_PROGRESS is replaced by what the clock shows. With startTime
        // 1000 and duration 500, in the same unit as ClockService time, now 900 gives BOOKED, 1200
        // gives IN_PROGRESS, and 1500 or later gives ENDED. NOT_BOOKED, ENDED and FAILED pass
        // through unchanged.
        if (state == BookingState.BOOKED || state == BookingState.IN_PROGRESS)
        {
            long now = ClockService.getInstance().getCurrentTime();
            if (now >= event.startTime + event.duration)
            {
                state = BookingState.ENDED;
            }
            else
            {
                state = (now >= event.startTime) ? BookingState.IN_PROGRESS : BookingState.BOOKED;
            }
        }
        return state;
    }

    public static BookingType getEventBookingType(DmEvent event)
    {
        // Read the same way as the booking state: a null event, a missing value or an unknown name
        // all give NONE.
        Object value = (event != null) ? event.extendedParams.get(EVENT_EXTENDED_PARAMS_BOOKING_TYPE) : null;
        if (value != null)
        {
            try
            {
                return BookingType.valueOf(value.toString());
            }
            catch (IllegalArgumentException e)
            {
                Logger.logException(e);
            }
        }
        return BookingType.NONE;
    }

    public static boolean getEventIsRecordable(DmEvent event)
    {
        // Only a Boolean true value counts; a missing key or the string "true" gives false.
        return (event != null) && Boolean.TRUE.equals(event.extendedParams.get("EVENT_EXTENDED_PARAMS_IS_RECORDABLE"));
    }

    /**
     * isRestart: the booking is tried again after the user was offered more recording space; it
     * is booked the same way.
     */
    public void bookRecording(final DmChannel channel, final DmEvent event, final BookingType bookingType, final boolean isRestart, final IBookingActionListener listener)
    {
        // runAsync takes the work off the caller's thread, because the server call blocks.
        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                try
                {
                    // The type travels as its enum name. A null bookingType throws inside the try
                    // and is reported as a failure.
                    AppServerApi.getInstance().bookRecording(channel, event, bookingType.name());
                    handleBookingActionResult(channel, event, listener, null);
                }
                catch (Exception e)
                {
                    handleBookingActionResult(channel, event, listener, e);
                }
            }
        });
    }

    /**
     * Same flow as bookRecording. bookingType is sent by name, so a null type is likewise reported
     * as a failure.
     */
    public void cancelRecording(final DmChannel channel, final DmEvent event, final BookingType bookingType, final IBookingActionListener listener)
    {
        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                try
                {
                    AppServerApi.getInstance().cancelRecording(channel, event, bookingType.name());
                    handleBookingActionResult(channel, event, listener, null);
                }
                catch (Exception e)
                {
                    handleBookingActionResult(channel, event, listener, e);
                }
            }
        });
    }

    /**
     * Stop and delete send no booking type; otherwise they follow the same flow as booking.
     */
    public void stopRecording(final DmChannel channel, final DmEvent event, final IBookingActionListener listener)
    {
        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                try
                {
                    AppServerApi.getInstance().stopRecording(channel, event);
                    handleBookingActionResult(channel, event, listener, null);
                }
                catch (Exception e)
                {
                    handleBookingActionResult(channel, event, listener, e);
                }
            }
        });
    }

    public void deleteRecording(final DmChannel channel, final DmEvent event, final IBookingActionListener listener)
    {
        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                try
                {
                    AppServerApi.getInstance().deleteRecording(channel, event);
                    handleBookingActionResult(channel, event, listener, null);
                }
                catch (Exception e)
                {
                    handleBookingActionResult(channel, event, listener, e);
                }
            }
        });
    }

    /**
     * Returns a string-array resource id: the space message for a quota refusal, the general
     * message for any other failure.
     */
    public int getLibraryErrorMessageResourceId(Exception exception)
    {
        // Checks only the exception's class. A quota refusal whose quota could not be read, and so
        // was not wrapped, gets the general message.
        return libraryBookingSpaceUnavailable(exception) ? R.array.DIC_ERROR_LIBRARY_DISK_QUOTA_EXCEEDED : R.array.DIC_ERROR_LIBRARY_GENERAL;
    }

    /**
     * True only for the wrapper made in handleBookingActionResult, never for the raw server error.
     */
    public boolean libraryBookingSpaceUnavailable(Exception exception)
    {
        return exception instanceof DiskQuotaException;
    }

    public AppServerRequest.DiskQuotaInfo getDiskQuotaDescriptorFromException(Exception exception)
    {
        // null for any exception that is not a DiskQuotaException.
        return libraryBookingSpaceUnavailable(exception) ? ((DiskQuotaException) exception).diskQuotaInfo : null;
    }

    /**
     * On success the event is read again, so the cache shows its new booking state, before the
     * listener is told; a quota refusal is reported with the quota read from the server.
     */
    private void handleBookingActionResult(final DmChannel channel, final DmEvent event, final IBookingActionListener listener, Exception e)
    {
        // On success, the event is fetched again on this background thread, and the cache update
        // is posted to the main thread, where AppCache is changed.
        if (e == null)
        {
            try
            {
                final DmEvent updatedEvent = AppServerApi.getInstance().getEventContent(channel, event);
                AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                {
                    @Override
                    public void execute()
                    {
                        AppCache.getSharedInstance().updateEvent(channel, event, updatedEvent);
                    }
                });
            }
            catch (Exception e2)
            {
                // A failed re-read is only logged. The action itself succeeded, so the listener is
                // still told of success.
                Logger.logException(e2);
            }
            if (listener != null)
            {
                listener.onBookingActionSucceeded(channel, event);
            }
            return;
        }

        // Only the server's DISK_QUOTA_EXCEEDED code is wrapped. If reading the quota then fails,
        // the original exception is reported unchanged.
        if (e instanceof AppServerErrors.AppServerException && ((AppServerErrors.AppServerException) e).errorCode == AppServerErrors.ErrorCode.DISK_QUOTA_EXCEEDED)
        {
            try
            {
                e = new DiskQuotaException(e, AppServerApi.getInstance().getDiskQuotaInfo());
            }
            catch (Exception e2)
            {
                Logger.logException(e2);
            }
        }
        // A null listener is allowed, and the outcome is then not reported anywhere.
        if (listener != null)
        {
            listener.onBookingActionFailed(channel, event, e);
        }
    }
}
