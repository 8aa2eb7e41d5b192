/*
 * Wraps a DmChannel for the guide, copying its number and id into final fields at construction and
 * keeping the channel itself. Equality and hashCode go by id alone, while compareTo goes by number
 * alone, so two models with the same number and different ids compare as 0 yet are not equal.
 * Parceling writes the base fields, then the number, the id and the channel as a Serializable, and
 * the Parcel constructor reads them back in that order.
 */
package com.cisco.veop.client.guide_meta.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmImage;

import java.util.List;

/**
 * A guide row's channel: the DmChannel with its number and id. Equal when the ids are equal;
 * ordered by channel number.
 */
public class AuroraChannelModel extends AuroraAssetModel implements Parcelable, Comparable<AuroraChannelModel>
{
	public static final Creator<AuroraChannelModel> CREATOR = new Creator<AuroraChannelModel>()
	{
		@Override
		public AuroraChannelModel createFromParcel(Parcel in)
		{
			return new AuroraChannelModel(in);
		}

		@Override
		public AuroraChannelModel[] newArray(int size)
		{
			return new AuroraChannelModel[size];
		}
	};

	private final int number;
	private final String id;
	private final DmChannel channel;

	public AuroraChannelModel(DmChannel channel)
	{
		// A null channel throws NullPointerException here; number and id are copied, so later
		// changes to the DmChannel do not reach getNumber or getId.
		super(channel.name, channel.images);
		this.number = channel.number;
		this.id = channel.id;
		this.channel = channel;
	}

	/**
	 * A channel known only from an event's channel fields; its DmChannel carries just these.
	 */
	public AuroraChannelModel(int number, String id, String name, List<DmImage> images)
	{
		// Builds a bare DmChannel first; a null images list leaves the channel's own list as it
		// is.
		this(channelOf(number, id, name, images));
	}

	protected AuroraChannelModel(Parcel in)
	{
		super(in);
		number = in.readInt();
		id = in.readString();
		channel = (DmChannel) in.readSerializable();
	}

	private static DmChannel channelOf(int number, String id, String name, List<DmImage> images)
	{
		DmChannel channel = new DmChannel();
		channel.number = number;
		channel.id = id;
		channel.name = name;
		if (images != null)
			channel.images.addAll(images);
		return channel;
	}

	public DmChannel getDMChannel()
	{
		return channel;
	}

	public int getNumber()
	{
		return number;
	}

	public String getId()
	{
		return id;
	}

	/**
	 * Channels carry no video format or caption flags.
	 */
	@Override
	public boolean isHd()
	{
		return false;
	}

	@Override
	public boolean isClosedCaptionAvailable()
	{
		return false;
	}

	@Override
	public int compareTo(AuroraChannelModel other)
	{
		return Integer.compare(number, other.number);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
			return true;
		if (!(obj instanceof AuroraChannelModel))
			return false;
		String otherId = ((AuroraChannelModel) obj).id;
		return (id == null) ? (otherId == null) : id.equals(otherId);
	}

	@Override
	public int hashCode()
	{
		// A null id hashes to 0, matching equals, under which two null ids are equal.
		return (id == null) ? 0 : id.hashCode();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		super.writeToParcel(out, flags);
		out.writeInt(number);
		out.writeString(id);
		out.writeSerializable(channel);
	}
}
