/* Stand-in for Google Play services' banner AdView: an empty view that shows no ad and only logs what it is asked. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		Log.i("Ads", "banner size " + adSize.width + "x" + adSize.height);
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "banner load");
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		Log.i("Ads", visibility == VISIBLE ? "banner shown" : "banner hidden");
	}
}
