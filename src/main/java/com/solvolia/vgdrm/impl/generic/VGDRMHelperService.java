/*
 * Android bound service that answers one message command by running a native check and sending the
 * result back to the caller. onBind hands out a Messenger whose handler reacts to
 * MSG_GET_EXTRA_CHECK_STAT. The handler reads a "params" byte array from the message bundle and
 * has native code validate it. Only when validation passes does it run the native check, ask
 * native code to build reply params from the two-byte shared value and the check status, and send
 * them to msg.replyTo. onCreate must allocate sharedVal before anything copies into it.
 */
package com.solvolia.vgdrm.impl.generic;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import com.solvolia.vgdrm.impl.debug.VGDrmDebug;

import java.lang.ref.WeakReference;

public class VGDRMHelperService extends Service 
{
	/**
	 * String used for logs
	 */
	private static final String TAG = "VGDRMHelperService";

	/**
	 * Two-byte buffer allocated in onCreate; setSharedValue copies into it rather than replacing
	 * it, so the array returned by getSharedVal stays the same object.
	 */
	private byte[] sharedVal;

	/* Load library that will be used to access the native code */
	static
	{
		// A load failure is only logged, so the class still loads but the first native call will
		// throw UnsatisfiedLinkError.
		try 
		{
			System.loadLibrary("vgc");	    	    
		} 
		catch (UnsatisfiedLinkError e) 
		{
			VGDrmDebug.logE(TAG, "The call to loadLibrary failed with UnsatisfiedLinkError. " + e.getMessage());
		}
	}

	/**
	 * Command requesting the extra check status from the service.
	 */
	public static final int MSG_GET_EXTRA_CHECK_STAT = 120; 

	/**
	 * Holds the messenger that will handle the caller commands.
	 */
	final private Messenger messenger = new Messenger(new ServiceHandler(this));

	@Override
	public void onCreate() 
	{
		super.onCreate();

		VGDrmDebug.log(TAG, "Started");
		// Allocated before natOnStarted so setSharedValue has a buffer to copy into; before this
		// point it would throw NullPointerException.
		sharedVal = new byte[2];
		natOnStarted();
	}

	@Override
	public void onDestroy() 
	{
		VGDrmDebug.log(TAG, "Destroyed");

		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) 
	{
		return messenger.getBinder();
	}

	/**
	 * An input whose length is not exactly 2 is ignored without any error, and a null input throws
	 * NullPointerException.
	 */
	public void setSharedValue(final byte[] sharedVal)
	{
		if (sharedVal.length == 2)
		{
			this.sharedVal[0] = sharedVal[0];
			this.sharedVal[1] = sharedVal[1];
		}	
	}

	/**
	 * The handler runs the check and replies only when this returns true.
	 */
	public boolean callValidateParamsAndSetSharedVal(final byte[] params)
	{
		return this.natValidatePipeParamsAndSetSharedVal(params);
	}

	public byte[] callGetPipeParams(byte[] sharedVal, byte pipeSummary) 
	{
		return this.natGetCheckPipeParams(sharedVal, pipeSummary);
	}

	static private class ServiceHandler extends Handler
	{
		/**
		 * Weak reference so a queued message does not keep the service alive; each use calls get()
		 * again, so the service can be collected between calls.
		 */
		private WeakReference<VGDRMHelperService> service;
		
		private ServiceHandler(VGDRMHelperService service)
		{
			this.service = new WeakReference<VGDRMHelperService>(service);
		}
		
		/* (non-Javadoc)
		 * @see android.os.Handler#handleMessage(android.os.Message)
		 */
		@Override
		public void handleMessage(Message msg) 
		{
			if (MSG_GET_EXTRA_CHECK_STAT == msg.what)
			{
				VGDrmDebug.log(TAG, "got msg request for extra check status first validate");
				if (null != service.get())
				{
					Bundle b = msg.getData();
					byte [] pipeParams = null;
					if (null != b)
					{
						pipeParams = b.getByteArray("params");
						// Null params and failed validation take the same branch: an error is
						// logged and no reply is sent, so the caller never hears back.
						if ((null != pipeParams) && (service.get().callValidateParamsAndSetSharedVal(pipeParams) == true))
						{
							VGDrmDebug.log(TAG, "got valid msg params from caller so run check and reply");
							// replyTo is not checked here; if it is null, send throws
							// NullPointerException, which the catch below only logs.
							Messenger msngr = msg.replyTo;
							Bundle replayBundle = new Bundle();

							/*****
							 * fill the reply with native implementation return values
							 *****/
							int checkRetVal = service.get().callcheck();
							VGDrmDebug.log(TAG, "Status returned from native is: " + checkRetVal);
							byte sharedVal [] = service.get().getSharedVal();

							// The int status is cast to byte, so only its low 8 bits reach native
							// code, e.g. 257 arrives as 1 and 300 as 44.
							replayBundle.putByteArray("params", service.get().callGetPipeParams(sharedVal, (byte)checkRetVal));

							// create new msg and send the bundle
							Message reply = Message.obtain(null, MSG_GET_EXTRA_CHECK_STAT);
							reply.setData(replayBundle);
							try 
							{
								msngr.send(reply);
							} 
							catch (Exception e) 
							{
								VGDrmDebug.logE(TAG, "Cannot send reply back to client");
							}
						}
						else
						{
							// pipe params not valid
							VGDrmDebug.logE(TAG, "Caller params could not get validate");
						}
					}
					else
					{
						// missing params from caller
						VGDrmDebug.logE(TAG, "No caller params");
					}

				}
				else
				{
					VGDrmDebug.logE(TAG, "Cannot check, caller service is null");
				}
			}
			else
			{
				//not our command, send it to super
				super.handleMessage(msg);
			}
		}
	}


	public byte[] getSharedVal() 
	{
		return sharedVal;
	}

	private int callcheck() 
	{
		VGDrmDebug.log(TAG, "Calling native check");

		return this.natCheck();
	}

	private native void natOnStarted();

	private native int natCheck();

	private native boolean natValidatePipeParamsAndSetSharedVal(byte[] pipParams);

	private native byte[] natGetCheckPipeParams(byte [] pipeParams, byte val);
}
