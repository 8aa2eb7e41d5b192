package com.cisco.veop.client.guide_meta.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.cisco.veop.sf_sdk.dm.DmImage;

import java.io.Serializable;
import java.util.List;

public abstract class AuroraAssetModel implements Parcelable 
{
	private final String name;
	private final List<DmImage> images;

	public AuroraAssetModel(String name, List<DmImage> images)
	{
		this.name = name;
		this.images = images;
	}

	/**
	 * Reads fields in the same order writeToParcel writes them: name, then images. Changing one
	 * order without the other misreads the parcel.
	 */
	AuroraAssetModel(Parcel in)
	{
		name = in.readString();
		images = (List<DmImage>) in.readSerializable();
	}

	/**
	 * Returns <code>true</code> if this is an HD program and <code>false</code> otherwise.
	 */
	public abstract boolean isHd();

	/**
	 * Returns <code>true</code> if closed caption is available for this
	 * program and <code>false</code> otherwise.
	 */
	public abstract boolean isClosedCaptionAvailable();
	
	public List<DmImage> getImages() 
	{
		return images;
	}

	public String getName() 
	{
		return name;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) 
	{
		out.writeString(name);
		// The cast needs the list given to the constructor to be Serializable, or writing throws
		// ClassCastException.
		out.writeSerializable((Serializable) images);
	}
}
