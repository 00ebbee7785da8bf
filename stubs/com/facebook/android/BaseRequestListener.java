/*
 * Stand-in for the Facebook SDK's request listener (com.facebook.android.BaseRequestListener): the
 * app handles a completed request; failures are logged.
 */
package com.facebook.android;

import android.util.Log;

import java.io.IOException;

public abstract class BaseRequestListener {
	public abstract void onComplete(String response);

	public void onFacebookError(FacebookError e) {
		Log.e("Facebook", "request failed: " + e.getMessage());
	}

	public void onIOException(IOException e) {
		Log.e("Facebook", "request failed: " + e.getMessage());
	}
}
