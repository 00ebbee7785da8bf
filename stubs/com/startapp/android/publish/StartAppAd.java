/*
 * Stand-in for StartApp's ads (com.startapp.android.publish.StartAppAd). No ad network is
 * reachable here: nothing is loaded or shown.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public void loadAd() {
	}

	public boolean showAd() {
		// This is always false; the real call tells whether an ad appeared.
		return false;
	}

	public void onBackPressed() {
	}
}
