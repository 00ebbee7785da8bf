/*
 * Stand-in for Google's mobile ads request (com.google.android.gms.ads.AdRequest). No ad network is
 * reachable here, so a request carries nothing to one.
 */
package com.google.android.gms.ads;

public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static class Builder {
		public Builder addTestDevice(String deviceId) {
			// The id is dropped; the real builder records it.
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
