/*
 * Stand-in for the Facebook SDK's asynchronous requests (com.facebook.android.AsyncFacebookRunner):
 * each request, with the session's access token of the moment it is made, runs on a worker thread
 * through the Facebook stand-in and answers its listener there.
 */
package com.facebook.android;

import android.os.Bundle;

import java.io.IOException;

public class AsyncFacebookRunner {
	private final Facebook fb;

	public AsyncFacebookRunner(Facebook fb) {
		this.fb = fb;
	}

	/**
	 * Takes no state object, unlike the SDK's request, which hands one back to its listener with
	 * the answer.
	 */
	public void request(final String graphPath, final Bundle parameters, final String httpMethod,
			final BaseRequestListener listener) {
		final String token = fb.getAccessToken();
		new Thread() {
			@Override
			public void run() {
				try {
					listener.onComplete(fb.request(token, graphPath, parameters, httpMethod));
				} catch (FacebookError e) {
					listener.onFacebookError(e);
				} catch (IOException e) {
					listener.onIOException(e);
				}
			}
		}.start();
	}
}
