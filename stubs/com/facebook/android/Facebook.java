/*
 * Stand-in for the Facebook SDK's session (com.facebook.android.Facebook). No Facebook service can
 * be had here: sign-in is a plain local one, and the Graph requests that the app makes are answered
 * here from what the calls hand in. "me" answers the signed-in user (this machine's user name);
 * a POST to "photos" keeps the picture and the message in PHOTOS_DIR as <id>.jpg and <id>.txt and
 * answers the new post's id.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class Facebook {
	public static final File PHOTOS_DIR = new File(System.getProperty("java.io.tmpdir"), "facebook-photos");

	private final String appId;
	private volatile String accessToken;

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public Facebook(String appId) {
		this.appId = appId;
	}

	/**
	 * Only a null token counts as no session here, while the SDK's check also treats an expired
	 * token as invalid; this stub keeps no expiry.
	 */
	public boolean isSessionValid() {
		return accessToken != null;
	}

	String getAccessToken() {
		return accessToken;
	}

	void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	/**
	 * Signs in locally. The answer comes later through the main thread's queue, as a sign-in
	 * dialog's would.
	 */
	public void authorize(Activity activity, String[] permissions, int activityCode, final DialogListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				accessToken = appId + "|" + UUID.randomUUID();
				Bundle values = new Bundle();
				values.putString("access_token", accessToken);
				listener.onComplete(values);
			}
		});
	}

	/**
	 * Only the token is dropped here, while the SDK's logout also calls the server to end the
	 * session and clears stored cookies.
	 */
	public void logout(Context context) {
		accessToken = null;
	}

	public String request(String graphPath) throws IOException {
		return request(accessToken, graphPath, new Bundle(), "GET");
	}

	/** A request carries the access token that the session had when it was made. */
	String request(String token, String graphPath, Bundle parameters, String httpMethod) throws IOException {
		if (token == null) {
			throw new FacebookError("An active access token must be used");
		}
		if (graphPath.equals("me") && httpMethod.equals("GET")) {
			return "{\"name\":" + JSONObject.quote(System.getProperty("user.name", "")) + "}";
		}
		if (graphPath.equals("photos") && httpMethod.equals("POST")) {
			String id = UUID.randomUUID().toString();
			PHOTOS_DIR.mkdirs();
			write(new File(PHOTOS_DIR, id + ".jpg"), parameters.getByteArray("picture"));
			write(new File(PHOTOS_DIR, id + ".txt"), parameters.getString("message").getBytes("UTF-8"));
			return "{\"id\":" + JSONObject.quote(id) + "}";
		}
		throw new FacebookError("Unsupported request: " + httpMethod + " " + graphPath);
	}

	private static void write(File file, byte[] data) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(data);
		} finally {
			out.close();
		}
	}
}
