/*
 * Plays level 2 with a right tilt until game over, then checks the blast. The ball is hidden, the
 * static bomb is gone, and the explosion animates at x 300 with one explosion sound. One game over
 * is saved.
 */
package garnodex.garnodexSoccerGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;

/** Rolling into a static bomb blows it up and ends the game; the game-over count is kept. */
public class BombTest extends GameTest {
	@Test
	public void bombEndsTheGame() {
		unlockLevels(2);
		start();
		playLevel(2);
		startPlay();
		tilt(0.5f, 0);
		ResourcesManager resources = ResourcesManager.getInstance();
		assertTrue(idleUntil(this::gameOver, 5));
		assertFalse(GameScene.ball.isVisible());
		assertTrue(sprites(game(), resources.static_bomb_region).isEmpty());
		AnimatedSprite explosion = (AnimatedSprite) sprites(game(), resources.explosion_region).get(0);
		assertEquals(300, explosion.getX(), 0);
		assertTrue(explosion.isAnimationRunning());
		assertEquals(1, resources.bomb_explosion_sound.getPlayCount());
		// Read back from preferences, so this shows the count was stored and not only held in
		// memory.
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("numOfGameOver", 0));
		// Two more seconds later the explosion has stopped on tile 15 rather than looping.
		idle(2);
		assertFalse(explosion.isAnimationRunning());
		assertEquals(15, explosion.getCurrentTileIndex());
	}
}
