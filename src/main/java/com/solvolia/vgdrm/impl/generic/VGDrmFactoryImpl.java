/*
 * Concrete factory that hands out the SDK's implementation objects. The controller, downloaders,
 * local catalog and output protection come from each class's getInstance, while sessions,
 * connections and requests are built new on every call. The three viewing-session creators read
 * the new object's native handle and return null when it is 0, so their callers must handle null.
 * Every other creator returns the object as constructed. The static block loads the native library
 * before any of these run.
 */
package com.solvolia.vgdrm.impl.generic;

import com.solvolia.vgdrm.api.base.VGDrmController;
import com.solvolia.vgdrm.api.download.VGDrmHomeNetworkDownloadRequest;
import com.solvolia.vgdrm.api.download.VGDrmHomeNetworkDownloader;
import com.solvolia.vgdrm.api.download.VGDrmOTTDownloadRequest;
import com.solvolia.vgdrm.api.download.VGDrmOTTDownloader;
import com.solvolia.vgdrm.api.generic.VGDrmFactory;
import com.solvolia.vgdrm.api.generic.VGDrmLocalCatalog;
import com.solvolia.vgdrm.api.media.VGDrmContentInfoRequest;
import com.solvolia.vgdrm.api.media.VGDrmContentInfoSession;
import com.solvolia.vgdrm.api.media.VGDrmFileViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmHomeNetworkStreamViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmOTTStreamViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmStreamViewingSession;
import com.solvolia.vgdrm.api.security.VGDrmOutputProtection;
import com.solvolia.vgdrm.api.security.VGDrmSecureHttpConnection;
import com.solvolia.vgdrm.api.security.VGDrmSecureSession;
import com.solvolia.vgdrm.impl.base.VGDrmControllerImpl;
import com.solvolia.vgdrm.impl.download.VGDrmHomeNetworkDownloadRequestImpl;
import com.solvolia.vgdrm.impl.download.VGDrmHomeNetworkDownloaderImpl;
import com.solvolia.vgdrm.impl.download.VGDrmOTTDownloadRequestImpl;
import com.solvolia.vgdrm.impl.download.VGDrmOTTDownloaderImpl;
import com.solvolia.vgdrm.impl.media.VGDrmContentInfoRequestImpl;
import com.solvolia.vgdrm.impl.media.VGDrmContentInfoSessionImpl;
import com.solvolia.vgdrm.impl.media.VGDrmFileViewingSessionImpl;
import com.solvolia.vgdrm.impl.media.VGDrmHomeNetworkStreamViewingSessionImpl;
import com.solvolia.vgdrm.impl.media.VGDrmOTTStreamViewingSessionImpl;
import com.solvolia.vgdrm.impl.security.VGDrmOutputProtectionImpl;
import com.solvolia.vgdrm.impl.security.VGDrmSecureHttpConnectionImpl;
import com.solvolia.vgdrm.impl.security.VGDrmSecureSessionImpl;

/**
 * Implementation of the VGDrmFactory interface.
 * 
 */
public final class VGDrmFactoryImpl extends VGDrmFactory
{

	// Load library that will be used to access the native code
	static 
	{
		// The error is swallowed without a log, so a missing library only shows up at the first
		// native call.
		try 
		{
			System.loadLibrary("vgc");	    	    
		} 
		catch (UnsatisfiedLinkError e) 
		{

		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public VGDrmController getVGDrmController() 
	{
		return VGDrmControllerImpl.getInstance();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public VGDrmOTTDownloader getVGDrmOTTDownloader() 
	{
		return VGDrmOTTDownloaderImpl.getInstance();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public VGDrmHomeNetworkDownloader getVGDrmHomeNetworkDownloader() 
	{
		return VGDrmHomeNetworkDownloaderImpl.getInstance();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public VGDrmLocalCatalog getVGDrmLocalCatalog() 
	{
		return VGDrmLocalCatalogImpl.getInstance();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public VGDrmFileViewingSession createVGDrmFileViewingSession() 
	{
		// Built through the public type and cast back to read the handle; a 0 handle makes this
		// return null instead of the session.
		VGDrmFileViewingSession ses = new VGDrmFileViewingSessionImpl();
		
		if(((VGDrmFileViewingSessionImpl)ses).getHandle() == 0)
		{
			ses = null;
		}
		
		return ses;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public VGDrmSecureSession createVGDrmSecureSession() 
	{
		// No handle check here, unlike the viewing sessions, so the result is never null.
		return new VGDrmSecureSessionImpl();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public VGDrmOTTStreamViewingSession createVGDrmOTTStreamViewingSession(
			VGDrmStreamViewingSession.VGDrmStreamViewingSessionType type) 
	{
		// The requested session type goes to the constructor; a 0 handle after construction makes
		// this return null.
		VGDrmOTTStreamViewingSession ses = new VGDrmOTTStreamViewingSessionImpl(type);
		
		if(((VGDrmOTTStreamViewingSessionImpl)ses).getHandle() == 0)
		{
			ses = null;
		}
		
		return ses;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public VGDrmHomeNetworkStreamViewingSession createVGDrmHomeNetworkViewingSession(
			VGDrmStreamViewingSession.VGDrmStreamViewingSessionType type) 
	{
		// Same rule as the OTT session: a 0 handle after construction yields null.
		VGDrmHomeNetworkStreamViewingSession ses = new VGDrmHomeNetworkStreamViewingSessionImpl(type);
		
		if(((VGDrmHomeNetworkStreamViewingSessionImpl)ses).getHandle() == 0)
		{
			ses = null;
		}
		
		return ses;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public VGDrmSecureHttpConnection createVGDrmSecureHttpConnection() 
	{
		// Returned without any handle check, so never null.
		return new VGDrmSecureHttpConnectionImpl();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public VGDrmOutputProtection getVGDrmOutputProtection() 
	{
		return VGDrmOutputProtectionImpl.getInstance();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public VGDrmOTTDownloadRequest createVGDrmOTTDownloadRequest() 
	{		
		return new VGDrmOTTDownloadRequestImpl();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public VGDrmHomeNetworkDownloadRequest createVGDrmHomeNetworkDownloadRequest() 
	{
		return new VGDrmHomeNetworkDownloadRequestImpl();
	}
	
	@Override
	public VGDrmContentInfoSession createVGDrmContentInfoSession()
	{
		return new VGDrmContentInfoSessionImpl();
	}
	
	@Override
	public VGDrmContentInfoRequest createVGDrmContentInfoRequest()
	{
		return new VGDrmContentInfoRequestImpl();
	}

}
