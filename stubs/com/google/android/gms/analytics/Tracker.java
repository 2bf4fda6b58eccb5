/* Stand-in for Google Analytics' Tracker: logs each hit instead of sending it. */
package com.google.android.gms.analytics;

import java.util.Map;

import android.util.Log;

public class Tracker {
	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void send(Map<String, String> hit) {
		Log.i("Analytics", trackingId + " " + hit);
	}
}
