/*
 * Opens a named asset through the shared SDK context's AssetManager and hands the stream to a
 * listener on the calling thread.
 */
package com.cisco.veop.sf_sdk.util;

import android.content.res.AssetManager;

import com.cisco.veop.sf_sdk.SdkContext;

import java.io.InputStream;

public class AssetReader {
	public interface AssetLoadListener {
		void onLoaded(InputStream inputStream);

		void onError(Exception e);
	}

	public static void load(String assetFileName,
			AssetLoadListener callback) {

		InputStream inputStream = null;

		try {
			AssetManager assets = SdkContext.getSharedInstance().getAssets();
			inputStream = assets.open(assetFileName);
			// The stream is closed once this returns, so the listener must read it inside
			// onLoaded; an exception thrown there also reaches onError.
			callback.onLoaded(inputStream);
		} catch (Exception e) {
			callback.onError(e);
		} finally {
			// close errors are ignored
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e2) {
				}
			}
		}
	}
}
