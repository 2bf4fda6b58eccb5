package garnodex.garnodexSoccerGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

/** RATE opens the store page in the store app, or on the web when the store is missing. */
public class RateTest extends GameTest {
	@Test
	public void rateOpensStorePage() {
		start();
		completeLevel(1);
		tap(400, 40);
		assertTrue(GameActivity.isRatingPressed);
		assertEquals("market://details?id=garnodex.garnodexSoccerGame", shadowOf(activity).getNextStartedActivity().getDataString());
		shadowOf(activity.getApplication()).checkActivities(true);
		allowBrowsing("http://play.google.com/store/apps/details?id=garnodex.garnodexSoccerGame");
		tap(400, 40);
		assertEquals("http://play.google.com/store/apps/details?id=garnodex.garnodexSoccerGame",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
