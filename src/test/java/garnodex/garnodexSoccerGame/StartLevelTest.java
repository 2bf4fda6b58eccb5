/*
 * Opens level 1 and idles five seconds to show the ball stays held until a tap. It then taps and
 * steps one second at a time through the countdown, checking the HUD text, the tick and whistle
 * play counts, and when the bomb-movement flag turns on.
 */
package garnodex.garnodexSoccerGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import garnodex.garnodexSoccerGame.sprites.MovingBomb;

import org.andengine.engine.camera.hud.HUD;
import org.junit.Test;

/** The level's HUD, then "Tap to start" counts 3, 2, 1, "Go!" and releases the ball. */
public class StartLevelTest extends GameTest {
	@Test
	public void tapCountsDownAndReleasesBall() {
		start();
		playLevel(1);
		assertEquals(SceneManager.SceneType.SCENE_GAME, scene());
		HUD hud = activity.getEngine().getCamera().getHUD();
		assertNotNull(findText(hud, "Coins: 0"));
		assertNotNull(findText(hud, "Level: 1"));
		assertNotNull(findText(game(), "Tap to start"));
		idle(5);
		assertFalse(MovingBomb.startBombMove);

		ResourcesManager resources = ResourcesManager.getInstance();
		tap(400, 240);
		assertNull(findText(game(), "Tap to start"));
		// getPlayCount counts each play(): one tick per number, so 1 at "3" and 3 by "1".
		assertEquals(1, resources.count_down_tick_sound.getPlayCount());
		assertTrue(findText(hud, "3").isVisible());
		idle(1);
		assertNotNull(findText(hud, "2"));
		idle(1);
		assertNotNull(findText(hud, "1"));
		assertEquals(3, resources.count_down_tick_sound.getPlayCount());
		idle(1);
		assertNotNull(findText(hud, "Go!"));
		assertEquals(1, resources.whistle_sound.getPlayCount());
		// At "Go!" the whistle has played but the ball is still held; it is released one second
		// later, when "Go!" is removed.
		assertFalse(MovingBomb.startBombMove);
		idle(1);
		assertNull(findText(hud, "Go!"));
		assertTrue(MovingBomb.startBombMove);
	}
}
