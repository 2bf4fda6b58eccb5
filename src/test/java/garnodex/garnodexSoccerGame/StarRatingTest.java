package garnodex.garnodexSoccerGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The star rules: two stars from target + 3 coins, one below that; replaying an older
 * level saves no progress, adds no coins and tracks nothing.
 */
public class StarRatingTest extends GameTest {
	@Test
	public void starsAndProgressFollowTheRules() {
		unlockLevels(9);
		start();
		completeLevel(8);
		ResourcesManager resources = ResourcesManager.getInstance();
		assertNotNull(findText(game(), "Collected: 6"));
		assertEquals(2, sprites(game(), resources.star_region).size());
		assertNotNull(findText(game(), "Total: 0"));
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		assertEquals(9, preferences.getInt("latestPlayerCompletedLevel", 1));
		assertEquals(0, preferences.getInt("numberOfTotalCollectedCoins", 0));
		assertTrue(ShadowLog.getLogsForTag("Analytics").isEmpty());

		tap(670, 135);
		completeLevel(4);
		assertNotNull(findText(game(), "Collected: 3"));
		assertEquals(1, sprites(game(), resources.star_region).size());
	}
}
