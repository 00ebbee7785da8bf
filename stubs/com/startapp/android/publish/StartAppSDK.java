/*
 * Stand-in for StartApp's ad SDK set-up (com.startapp.android.publish.StartAppSDK). No ad network
 * is reachable here: set-up does nothing.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
