/* Stand-in for Google Play services' InterstitialAd: shows nothing and only logs what it is asked. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "interstitial load");
	}

	public void show() {
		Log.i("Ads", "interstitial shown");
	}
}
