/*
 * Stand-in for the ad SDK's AdRequest, which no reachable registry serves: an empty request that
 * AdView.loadAd takes.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
