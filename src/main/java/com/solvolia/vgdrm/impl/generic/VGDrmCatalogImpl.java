/*
 * Wraps a native catalog handle and exposes lookup, deletion, counting and paging over stored
 * assets. Each method passes the catalog handle to a native call. Lookups wrap the fresh native
 * handles they get back in new objects. Non-zero status codes from deletions become
 * VGDrmCatalogException carrying that status, and finalize releases the catalog handle.
 */
package com.solvolia.vgdrm.impl.generic;

import com.solvolia.vgdrm.api.generic.VGDrmAsset;
import com.solvolia.vgdrm.api.generic.VGDrmAssetList;
import com.solvolia.vgdrm.api.generic.VGDrmCatalog;
import com.solvolia.vgdrm.api.generic.VGDrmCatalogException;
import com.solvolia.vgdrm.impl.download.VGDrmDownloadAssetImpl;

/**
 * Implementation of the VGDrmCatalog interface
 */
public class VGDrmCatalogImpl implements VGDrmCatalog
{

	private final static String CLASS_NAME = "VGDrmCatalogImpl";

	protected final long nativeHandle;

	protected VGDrmCatalogImpl(long nativeHandle)
	{
		this.nativeHandle = nativeHandle;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.solvolia.vgdrm.api.generic.VGDrmCatalog#getAssetByRecordId(long)
	 */
	@Override
	public VGDrmAsset getAssetByRecordId(long recordId)
	{

		// A zero handle means no asset has that record id; it becomes an exception with code
		// -32505351 rather than a null return.
		long assetHandle = natGetAssetByRecordId(nativeHandle, recordId);

		if (assetHandle == VGDrmAssetImpl.INVALID_ASSET_HANDLE)
		{
			throw new VGDrmCatalogException(-32505351,
					"Could not find asset with recordId " + recordId);

		}

		return new VGDrmDownloadAssetImpl(assetHandle);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.solvolia.vgdrm.api.generic.VGDrmCatalog#deleteAsset(VGDrmAsset)
	 */
	@Override
	public void deleteAsset(VGDrmAsset asset)
	{

		// Deletion goes by record id only, so any asset object carrying the right record id works;
		// a null asset throws NullPointerException.
		int status = natDeleteAsset(nativeHandle, asset.getRecordId());

		if (status != 0)
		{
			throw new VGDrmCatalogException(status, "Failed to delete asset "
					+ asset);
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.solvolia.vgdrm.api.generic.VGDrmCatalog#deleteAllAssets()
	 */
	@Override
	public void deleteAllAssets()
	{
		int status = natDeleteAllAssets(nativeHandle);

		if (status != 0)
		{
			throw new VGDrmCatalogException(status,	"Failed to delete all assets.");
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.solvolia.vgdrm.api.generic.VGDrmCatalog#getTotalOfAssets()
	 */
	@Override
	public int getTotalOfAssets()
	{
		return natGetTotalOfAssets(nativeHandle);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.solvolia.vgdrm.api.generic.VGDrmCatalog#createList(int, int)
	 */
	@Override
	public VGDrmAssetList createList(int startIndex, int count)
	{
		// The list handle is wrapped without the zero check that getAssetByRecordId applies.
		long listHandle = natCreateList(nativeHandle, startIndex, count);

		return new VGDrmAssetListImpl(listHandle);
	}

	@Override
	public void finalize()
	{
		natDestroyCatalog(nativeHandle);
	}



	private native int natGetTotalOfAssets(long handle);

	private native long natGetAssetByRecordId(long handle, long recordId);

	private native int natDeleteAsset(long handle, long recordId);

	private native int natDeleteAllAssets(long handle);

	private native long natCreateList(long handle, int startIndex, int count);

	private native void natDestroyCatalog(long handle);

}
