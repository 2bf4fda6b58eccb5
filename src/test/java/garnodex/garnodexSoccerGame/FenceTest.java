/*
 * Plays level 3 rightward until the ball bursts on a fence short of x 400, with the hit sound and
 * the burst sprite, then plays level 1 with a strong tilt that ends on the net.
 */
package garnodex.garnodexSoccerGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A fence's kill edge, and the front edge of the closed net's lock, burst the ball. */
public class FenceTest extends GameTest {
	@Test
	public void killEdgesBurstTheBall() {
		unlockLevels(3);
		start();
		playLevel(3);
		startPlay();
		tilt(0.5f, 0);
		ResourcesManager resources = ResourcesManager.getInstance();
		assertTrue(idleUntil(this::gameOver, 5));
		assertTrue(GameScene.ball.getX() < 400);
		assertFalse(GameScene.ball.isVisible());
		assertTrue(resources.ball_hit_fenc_music.isPlaying());
		assertNotNull(sprites(game(), resources.ball_explod_region).get(0));

		back();
		playLevel(1);
		startPlay();
		// Tilt 3 is six times the usual push, driving the ball into the still closed net.
		tilt(3, 0);
		assertTrue(idleUntil(this::gameOver, 5));
		assertEquals(0, sprites(game(), resources.coin_region).size());
		assertTrue(resources.ball_hit_fenc_music.isPlaying());
	}
}
