/*
 * Wraps a DmEvent as a linear guide event tied to a channel, building the channel from the event's
 * own channel fields when none is passed. It can also create a time-slot event with no DmEvent.
 * Recording and restart availability come from boolean flags in the DmEvent's extended parameters,
 * checked against ClockService's current time. Instances sort by start time, and equality compares
 * the DmEvent's start time and title. Parcelling is left to the superclass.
 */
package com.cisco.veop.client.guide_meta.models;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.util.ClockService;

import java.util.Date;

import org.json.JSONException;

public class AuroraLinearEventModel extends AuroraEventModel implements Parcelable, Comparable<AuroraLinearEventModel>
{
	public static final Creator<AuroraLinearEventModel> CREATOR = new Creator<AuroraLinearEventModel>() 
	{
		@Override
		public AuroraLinearEventModel createFromParcel(Parcel in) 
		{
			try {
				return new AuroraLinearEventModel(in);
			} catch (JSONException e) {
				// On a JSONException the error is logged and null is returned, so code that
				// unparcels these must handle a null result.
				Log.e(AuroraLinearEventModel.class.getName(), "createFromParcel() error:"+e, e);
				return null;
			}
		}

		@Override
		public AuroraLinearEventModel[] newArray(int size) 
		{
			return new AuroraLinearEventModel[size];
		}
	};

	
	protected AuroraLinearEventModel(Parcel in) throws JSONException 
	{
		super(in);
	}

	
	public AuroraLinearEventModel(DmEvent event, AuroraChannelModel channel)
	{
		super(event.getTitle(), event.getStartTime(),event.getEndTime(), event, channel);
	}
	
	public AuroraLinearEventModel(DmEvent event)
	{
		super(event.getTitle(), event.getStartTime(),event.getEndTime(), event, new AuroraChannelModel(event.getChannelNumber(), event.getChannelId(), event.getChannelName(), event.channelImages));
	}
	
	public AuroraLinearEventModel(AuroraChannelModel channel, Date date, long duration)
	{
		// Time-slot event with an empty title and no DmEvent: a date at 10:00 with duration
		// 1800000 ms ends at 10:30. Both availability checks return false for it.
		super("", date.getTime(), date.getTime()+duration, null, channel);
	}

	/**
	 * Returns <code>true</code> if this program can be recorded and <code>false</code> otherwise.
	 */
	public boolean isRecordable()
	{
		// A missing flag counts as false, and an event whose end time has passed is never
		// recordable.
		Boolean isRecordable = (getDmEvent() != null) ? (Boolean)getDmEvent().extendedParams.get("EVENT_EXTENDED_PARAMS_IS_RECORDABLE") : null;
		return (isRecordable != null && isRecordable && getEndTime() > ClockService.getInstance().getCurrentTime());
	}
	
	/**
	 * Returns <code>true</code> if this program can be replayed from the beginning and <code>false</code> otherwise.
	 */
	public boolean isRestartAvailable()
	{
		Boolean isRestartable = (getDmEvent() != null) ? (Boolean)getDmEvent().extendedParams.get("EVENT_EXTENDED_PARAMS_IS_RESTARTABLE") : null;
		Boolean isRestartEvent = (getDmEvent() != null) ? (Boolean)getDmEvent().extendedParams.get("EVENT_EXTENDED_PARAMS_IS_RESTART_EVENT") : null;
		// Either flag is enough, but only once the start time is before the current time.
		return ((isRestartable != null && isRestartable) || (isRestartEvent != null && isRestartEvent)) && getStartTime() < ClockService.getInstance().getCurrentTime();		
	}
	
	@Override
	public int compareTo(AuroraLinearEventModel aProgram) 
	{
		// Compares the values directly instead of subtracting, so no long-to-int overflow can
		// occur. Starts of 100 and 200 give -1.
		return (getStartTime() < aProgram.getStartTime()) ? -1 : ((getStartTime() == aProgram.getStartTime()) ? 0 : 1);
	}
	
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) 
	{
		super.writeToParcel(dest, flags);
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// Check for same instance
		if (obj == this)
			return true;
		
		// Check for not null and class match
		if ((obj == null) || !(obj instanceof AuroraLinearEventModel))
			return false;
		
		// Check for equivalent objects
		AuroraLinearEventModel that = (AuroraLinearEventModel) obj;
		// An event without a DmEvent, such as a time-slot event, equals only itself.
		if ((getDmEvent() == null) || (that.getDmEvent() == null))
			return false;
		
		return ((getDmEvent().getStartTime() == that.getDmEvent().getStartTime()) 
				&& (getDmEvent().getTitle().equals(that.getDmEvent().getTitle())));
	}

	@SuppressLint("ParcelCreator")
	public static class DummyLinerAuroraEventModel extends AuroraLinearEventModel 
	{
		public DummyLinerAuroraEventModel(AuroraChannelModel channel, Date date, long duration) {
			super(channel, date, duration);
		}
	}
}
