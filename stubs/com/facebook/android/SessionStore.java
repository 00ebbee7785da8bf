/*
 * Stand-in for the Facebook sample's session store (com.facebook.android.SessionStore): keeps the
 * session's access token and the user's name in the app's SharedPreferences.
 */
package com.facebook.android;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionStore {
	private static final String KEY = "facebook-session";
	private static final String TOKEN = "access_token";
	private static final String NAME = "name";

	public static boolean save(Facebook session, Context context) {
		// Only the access token is kept here; the Facebook sample's store also saves the token's
		// expiry time.
		return prefs(context).edit().putString(TOKEN, session.getAccessToken()).commit();
	}

	public static boolean restore(Facebook session, Context context) {
		session.setAccessToken(prefs(context).getString(TOKEN, null));
		return session.isSessionValid();
	}

	public static void clear(Context context) {
		prefs(context).edit().clear().commit();
	}

	public static String getName(Context context) {
		return prefs(context).getString(NAME, "");
	}

	public static boolean saveName(String name, Context context) {
		return prefs(context).edit().putString(NAME, name).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
	}
}
