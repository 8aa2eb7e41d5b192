/*
 * Java wrapper around a native asset record identified by an opaque long handle. Every getter
 * passes the handle to a matching native method and returns its result unchanged. The exceptions
 * are setCustomMetadataJSON, which turns native status codes into exceptions, and getSourceType,
 * which maps the native integer to an enum. The handle is fixed at construction and released in
 * finalize when the garbage collector reclaims the wrapper.
 */
package com.solvolia.vgdrm.impl.generic;

import com.solvolia.vgdrm.api.generic.VGDrmAsset;
import com.solvolia.vgdrm.api.generic.VGDrmRuntimeException;
import com.solvolia.vgdrm.api.generic.VGDrmSourceType;

/**
 * Implementation of the VGDrmAsset interface
 */
public class VGDrmAssetImpl implements VGDrmAsset 
{
	
	private final static String CLASS_NAME = "VGDrmAssetImpl";
	
	/**
	 * Handle value that native lookups return when no asset exists; the catalog compares against
	 * it before wrapping a handle.
	 */
	public final static long INVALID_ASSET_HANDLE = 0;
	
	/**
	 * Native handle for this asset; it is never reassigned and is passed to native destroy in
	 * finalize.
	 */
	protected final long nativeHandle;
	
	public VGDrmAssetImpl(long nativeHandle)
	{
		this.nativeHandle = nativeHandle;
	}
	
	/**
	 * {@inheritDoc}
	 * @see com.solvolia.vgdrm.api.generic.VGDrmAsset#getAssetId()
	 */
	@Override
	public String getAssetId() 
	{
		return natGetAssetId(nativeHandle);
	}

	/**
	 * {@inheritDoc}
	 * @see com.solvolia.vgdrm.api.generic.VGDrmAsset#getRecordId()
	 */
	@Override
	public long getRecordId() 
	{
		return natGetRecordId(nativeHandle);
	}
	
	/**
	 * {@inheritDoc}
	 * @see com.solvolia.vgdrm.api.generic.VGDrmAsset#getDuration()
	 */
	@Override
	public long getDuration()
	{
		return natGetDuration(nativeHandle);
	}
	
	/**
	 * {@inheritDoc}
	 * @see com.solvolia.vgdrm.api.generic.VGDrmAsset#getExpirationDate()
	 */
	@Override
	public String getExpirationDate()
	{
		return natExpirationDate(nativeHandle);
	}
	
	/**
	 * {@inheritDoc}
	 * @see com.solvolia.vgdrm.api.generic.VGDrmAsset#getTimeLeftToExpirationMinutes()
	 */
	@Override
	public int getTimeLeftToExpirationMinutes()
	{
		return natGetTimeLeftToExpiry(nativeHandle);
	}
	
	/**
	 * {@inheritDoc}
	 * @see com.solvolia.vgdrm.api.generic.VGDrmAsset#setCustomMetadataJSON(java.lang.String)
	 */
	@Override
	public void setCustomMetadataJSON(String metadata)
	{
		// Null metadata is sent as an empty string, so native code never receives null.
		if (null == metadata)
		{
			metadata = "";
		}
		int status = natSetCustomMetadataJSON(nativeHandle,metadata);
		// Only -32505350 keeps its own meaning; any other non-zero status is reported under code
		// -32505340, so the original native status is not passed on.
		if (status == -32505350)
		{
			throw new VGDrmRuntimeException(-32505350,"The metadata format is invalid");
		}
		else if (status != 0)
		{
			throw new VGDrmRuntimeException(-32505340,"The VGDrmAsset object does no longer exist");
		}
	}
	
	/**
	 * {@inheritDoc}
	 * @see com.solvolia.vgdrm.api.generic.VGDrmAsset#getCustomMetadataJSON()
	 */
	@Override
	public String getCustomMetadataJSON()
	{
		return natGetCustomMetadataJSON(nativeHandle);
	}

	/**
	 * {@inheritDoc}
	 * @see com.solvolia.vgdrm.api.generic.VGDrmAsset#getCustomMetadataByPropertyName(java.lang.String)
	 */
	@Override
	public String getCustomMetadataByPropertyName(String propertyName)
	{
		// A null property name is sent to the native lookup as an empty string.
		if (null == propertyName)
		{
			propertyName = "";
		}
		return natGetCustomMetadataByPropertyName(nativeHandle,propertyName);
	}
	
	/**
	 * {@inheritDoc}
	 * @see com.solvolia.vgdrm.api.generic.VGDrmAsset#getDomainId()
	 */
	@Override
	public String getDomainId()
	{
		return natGetHomeDomainId(nativeHandle);
	}
	
	/**
	 * {@inheritDoc}
	 * @see com.solvolia.vgdrm.api.generic.VGDrmAsset#getContentBitrate()
	 */
	@Override
	public int getContentBitrate()
	{
		return natGetContentBitrate(nativeHandle);
	}
	
	/**
	 * {@inheritDoc}
	 * @see com.solvolia.vgdrm.api.generic.VGDrmAsset#getSourceType()
	 */
	@Override
	public VGDrmSourceType getSourceType()
	{
		int type = natGetSourceType(nativeHandle);
		
		VGDrmSourceType result = null;
		
		// Mapping is 0 to OTT HLS, 1 to DLNA and 2 to direct; any other value, including negative
		// error codes, falls back to local, so this never returns null.
		if (type == 0)
		{
			result = VGDrmSourceType.VGDRM_SOURCE_TYPE_OTT_HLS;
		}
		else if (type == 1)
		{
			result = VGDrmSourceType.VGDRM_SOURCE_TYPE_HOMENETWORK_DLNA;
		}
		else if (type == 2)
		{
			result = VGDrmSourceType.VGDRM_SOURCE_TYPE_HOMENETWORK_DIRECT;
		}
		else
		{
			result = VGDrmSourceType.VGDRM_SOURCE_TYPE_LOCAL;
		}
		
		return result;
	}
	
	@Override
	public void finalize()
	{
		natDestroyAsset(nativeHandle);
	}	
	
	@Override
	public String toString()
	{
		// Calls the native getters directly, so each toString call goes to native code twice
		// besides the handle.
		return "handle:  " + nativeHandle + "  Asset id:" + natGetAssetId(nativeHandle) + "  record id: " + natGetRecordId(nativeHandle);
	}
	
	/**
	 * Compares record ids only, so wrappers holding different handles for the same record are
	 * equal; a null asset throws NullPointerException.
	 */
	@Override
	public boolean equals(VGDrmAsset asset)
	{
		return (asset.getRecordId() == this.getRecordId());
	}
	

	private native void natDestroyAsset(long handle);
	private native String natGetAssetId(long handle);
	private native long natGetRecordId(long handle);
	private native long natGetDuration(long handle);	
	private native String natExpirationDate(long handle);
	private native int natGetTimeLeftToExpiry(long handle);
	private native int natGetContentBitrate(long handle);
	private native String natGetHomeDomainId(long handle);
	private native int natGetSourceType(long handle);
	private native String natGetCustomMetadataJSON(long handle);
	private native String natGetCustomMetadataByPropertyName(long handle, String propertyName);
	private native int natSetCustomMetadataJSON(long handle, String metadata);
	
	

}
