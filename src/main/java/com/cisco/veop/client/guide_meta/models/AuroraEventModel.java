/*
 * Base for guide-cell events: the times and the channel are kept as given, and the images come
 * from the DmEvent or from an empty list. The HD and caption flags are derived from the event's
 * extended parameters. In a parcel the DmEvent is written as its JSON string, or null for a
 * placeholder, and reading it back wraps any parse failure in a JSONException.
 */
package com.cisco.veop.client.guide_meta.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cisco.veop.sf_sdk.dm.DmEvent;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * A guide cell's event: title, start and end (ms), the DmEvent (null for a placeholder) and its
 * channel. The DmEvent travels in a parcel as its JSON.
 */
public abstract class AuroraEventModel extends AuroraAssetModel implements Parcelable
{
	private final long startTime;
	private final long endTime;
	private final DmEvent dmEvent;
	private final AuroraChannelModel channel;

	public AuroraEventModel(String title, long startTime, long endTime, DmEvent dmEvent, AuroraChannelModel channel)
	{
		super(title, (dmEvent != null) ? dmEvent.images : new ArrayList<>());
		this.startTime = startTime;
		this.endTime = endTime;
		this.dmEvent = dmEvent;
		this.channel = channel;
	}

	protected AuroraEventModel(Parcel in) throws JSONException
	{
		super(in);
		startTime = in.readLong();
		endTime = in.readLong();
		String eventJson = in.readString();
		try {
			// Reads in the same order writeToParcel wrote; any exception from DmEvent.fromJson
			// becomes a JSONException carrying its text.
			dmEvent = (eventJson != null) ? DmEvent.fromJson(eventJson) : null;
		} catch (Exception e) {
			throw new JSONException("unreadable event: " + e);
		}
		channel = in.readParcelable(AuroraChannelModel.class.getClassLoader());
	}

	public long getStartTime()
	{
		return startTime;
	}

	public long getEndTime()
	{
		return endTime;
	}

	public DmEvent getDmEvent()
	{
		return dmEvent;
	}

	public AuroraChannelModel getChannel()
	{
		return channel;
	}

	@Override
	public boolean isHd()
	{
		String format = (dmEvent != null) ? (String) dmEvent.extendedParams.get("EVENT_EXTENDED_PARAMS_VIDEO_FORMAT") : null;
		// Case-insensitive substring test: "hd" and "UHD" give true, while "SD" or a missing value
		// give false.
		return (format != null) && format.toUpperCase().contains("HD");
	}

	@Override
	public boolean isClosedCaptionAvailable()
	{
		// True only when the subtitle-languages value is a non-empty string; a placeholder without
		// a DmEvent gives false.
		return (dmEvent != null) && !TextUtils.isEmpty((String) dmEvent.extendedParams.get("EVENT_EXTENDED_PARAMS_SUBTITLES_LANGUAGES"));
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		super.writeToParcel(out, flags);
		out.writeLong(startTime);
		out.writeLong(endTime);
		out.writeString((dmEvent != null) ? DmEvent.toJson(dmEvent) : null);
		out.writeParcelable(channel, flags);
	}
}
