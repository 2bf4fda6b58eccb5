/*
 * Seeds the saved game-over count at 8, then loses level 2 twice by tilting the ball. After each
 * loss it checks that a tap restarts the level straight into its countdown, and that the
 * interstitial is logged only after the second loss.
 */
package garnodex.garnodexSoccerGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import garnodex.garnodexSoccerGame.sprites.MovingBomb;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * A tap after game over restarts the level, whose countdown begins by itself; the
 * interstitial shows first from the tenth game over on, and its count starts again.
 */
public class RestartTest extends GameTest {
	@Test
	public void tapRestartsLevelWithInterstitialFromTenthGameOver() {
		unlockLevels(2);
		// Eight stored game overs make the first loss here the ninth and the second the tenth, the
		// first one that shows the interstitial.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("numOfGameOver", 8).commit();
		start();
		playLevel(2);
		startPlay();
		tilt(0.5f, 0);
		assertTrue(idleUntil(this::gameOver, 5));
		assertEquals(9, activity.numOfGameOver);
		tap(400, 240);
		// The ninth game over shows nothing; ShadowLog keeps what InterstitialAd logs under the
		// "Ads" tag.
		assertTrue(ShadowLog.getLogsForTag("Ads").stream().noneMatch(log -> log.msg.equals("interstitial shown")));
		assertEquals(SceneManager.SceneType.SCENE_GAME, scene());
		assertNotNull(hudText("Level: 2"));
		assertNull(findText(game(), "Tap to start"));
		assertTrue(hudText("3").isVisible());
		// Four seconds cover the "3", "2", "1" and "Go!" steps, one second each as StartLevelTest
		// traces, after which the ball is released.
		idle(4);
		assertTrue(MovingBomb.startBombMove);

		tilt(0.5f, 0);
		assertTrue(idleUntil(this::gameOver, 5));
		assertEquals(10, activity.numOfGameOver);
		tap(400, 240);
		assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.equals("interstitial shown")));
		// After the interstitial the stored count is back at 0; the default -1 would show if the
		// key were gone.
		assertEquals(0, PreferenceManager.getDefaultSharedPreferences(activity).getInt("numOfGameOver", -1));
		assertFalse(gameOver());
	}
}
