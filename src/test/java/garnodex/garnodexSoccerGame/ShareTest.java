/*
 * Taps SHARE on level 1's complete window three times. Offline nothing starts; online a send
 * intent for the package com.facebook.katana carries the level and coin text. With activity checks
 * on and the web sharer allowed, a view intent starts instead.
 */
package garnodex.garnodexSoccerGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;

/** SHARE on the level-complete window shares the result when online, and does nothing offline. */
public class ShareTest extends GameTest {
	@Test
	public void shareSendsResultOnlyOnline() {
		start();
		completeLevel(1);
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The network is kept so it can be restored after the offline tap.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// A null active network is the offline case.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		tap(400, 130);
		assertNull(shadowOf(activity).getNextStartedActivity());

		shadowOf(connectivity).setActiveNetworkInfo(network);
		tap(400, 130);
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("com.facebook.katana", share.getPackage());
		assertEquals("Level 1 Completed", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("I have collected 6 coins http://play.google.com/store/apps/details?id=garnodex.garnodexSoccerGame",
				share.getStringExtra(Intent.EXTRA_TEXT));

		// With activity checks on, Robolectric throws for intents that no activity resolves, so
		// the package-targeted send fails and only the browsing URL allowed below can start.
		shadowOf(activity.getApplication()).checkActivities(true);
		allowBrowsing("https://www.facebook.com/sharer/sharer.php?u=http%3A%2F%2Fplay.google.com%2Fstore%2Fapps%2Fdetails%3Fid%3Dgarnodex.garnodexSoccerGame");
		tap(400, 130);
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
	}
}
