package garnodex.garnodexSoccerGame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

/** LIKE opens the game's Facebook page in the app, or on the web when the app is missing. */
public class LikeTest extends GameTest {
	@Test
	public void likeOpensFacebookPage() {
		start();
		completeLevel(1);
		tap(45, 50);
		assertEquals("fb://page/000000000000000", shadowOf(activity).getNextStartedActivity().getDataString());
		shadowOf(activity.getApplication()).checkActivities(true);
		allowBrowsing("https://www.facebook.com/examplegame");
		tap(45, 50);
		assertEquals("https://www.facebook.com/examplegame", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
