/*
 * Base class for requests that creates a native request record on construction and keeps its
 * record id for later native calls. Subclasses pass a source type, and the constructor throws if
 * native creation reports a non-zero status, so a constructed instance always holds a record id
 * from a successful creation.
 */
package com.solvolia.vgdrm.impl.generic;

import com.solvolia.vgdrm.api.download.VGDrmDownloadException;
import com.solvolia.vgdrm.api.generic.VGDrmProtectionType;
import com.solvolia.vgdrm.api.generic.VGDrmRequest;
import com.solvolia.vgdrm.api.generic.VGDrmSourceType;

/**
 * Implementation of the VGDrmRequest interface.
 */
public abstract class VGDrmRequestImpl implements VGDrmRequest 
{
	/**
	 * String used for logs
	 */
	private static final String CLASS_NAME = "VGDrmRequestImpl";
	
	/**
	 * Record id of the native request, as returned when the request was created.
	 */
	protected long recordId;	

	protected VGDrmRequestImpl(final VGDrmSourceType sourceType)
	{
		// One-element array used as an out-parameter: native code writes the record id into it
		// while the int return carries the status.
		final long recIdArr[] = new long[1];
		int status = natCreateRequest(sourceType.getValue(), recIdArr);
		
		if(status != 0)
		{
			throw new VGDrmDownloadException(status, "Failed to create the request");
		}
		
		// Read only after the status check, so a failed creation never leaves a stale id here.
		recordId = recIdArr[0];
		
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setProtectionType(final VGDrmProtectionType protectionType) {
		// The int status from the native call is not checked here.
		natSetProtectionType(recordId, protectionType.getValue());
	}

	public long getRecodId()
	{
		return recordId;
	}
	
	private native int natCreateRequest(int sourceType, long []recordIdArr);
	protected native int natSetProtectionType(long record, int protectionType);
}
