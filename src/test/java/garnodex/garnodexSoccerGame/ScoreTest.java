/*
 * Completes level 1 and checks the level-complete window's text, star count and music. It then
 * checks the two progress values saved in the default shared preferences and the one analytics hit
 * logged.
 */
package garnodex.garnodexSoccerGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The ball in the goal with the target met ends the level and saves the progress. */
public class ScoreTest extends GameTest {
	@Test
	public void goalEndsLevelAndSavesProgress() {
		start();
		completeLevel(1);
		ResourcesManager resources = ResourcesManager.getInstance();
		assertNotNull(findText(game(), "LEVEL # 1 COMPLETED"));
		assertNotNull(findText(game(), "Collected: 6"));
		assertNotNull(findText(game(), "Total: 6"));
		assertEquals(3, sprites(game(), resources.star_region).size());
		assertTrue(resources.level_complete_music.isPlaying());
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		// Finishing level 1 stores 2 under this key, one past the level just done; a fresh install
		// reads the default 1.
		assertEquals(2, preferences.getInt("latestPlayerCompletedLevel", 1));
		assertEquals(6, preferences.getInt("numberOfTotalCollectedCoins", 0));
		// Tracker.send logs each hit under "Analytics", so exactly one log means one hit for the
		// whole level.
		assertEquals(1, ShadowLog.getLogsForTag("Analytics").size());
		assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.contains("Level 1 completed"));
	}
}
