/*
 * Stand-in for Google's mobile ads banner view (com.google.android.gms.ads.AdView). No ad network
 * is reachable here: the view shows nothing and a load changes nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * This does nothing; the real view fetches and shows a banner.
	 */
	public void loadAd(AdRequest request) {
	}
}
