/*
 * Plays levels 5, 6 and 7 in turn. On the first two it tracks the moving bomb's extent over 4.5 s,
 * and on the third it checks that the following bomb closes on the ball and ends the game.
 */
package garnodex.garnodexSoccerGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** After the countdown bombs go to and fro, follow their waypoints, or chase the ball. */
public class MovingBombsTest extends GameTest {
	@Test
	public void bombsMoveAsTheLevelSays() {
		unlockLevels(7);
		start();
		ResourcesManager resources = ResourcesManager.getInstance();
		playLevel(5);
		Sprite bomb = sprites(game(), resources.moving_bomb_region).get(0);
		idle(2);
		// Until the countdown ends the bomb stays at its starting height.
		assertEquals(225, bomb.getY(), 0);
		startPlay();
		// Level 5: x stays at 450 while y sweeps from 225 to 261.
		assertTrack(bomb, 450, 450, 225, 261);

		back();
		playLevel(6);
		startPlay();
		assertTrack(sprites(game(), resources.moving_bomb_region).get(0), 450, 500, 220, 266);

		back();
		playLevel(7);
		bomb = sprites(game(), resources.following_bomb_region).get(0);
		// Manhattan distance, the sum of the x and y gaps.
		float distance = Math.abs(bomb.getX() - GameScene.ball.getX()) + Math.abs(bomb.getY() - GameScene.ball.getY());
		startPlay();
		idle(2);
		assertTrue(Math.abs(bomb.getX() - GameScene.ball.getX()) + Math.abs(bomb.getY() - GameScene.ball.getY()) < distance - 150);
		assertTrue(idleUntil(this::gameOver, 12));
	}

	/** Follows the bomb for 4.5 s: its smallest and largest x, then y, are the expected ones. */
	private static void assertTrack(Sprite bomb, float... expected) {
		float[] range = { bomb.getX(), bomb.getX(), bomb.getY(), bomb.getY() };
		// 90 steps of 0.05 s make the 4.5 s window; range keeps min x, max x, min y, max y,
		// checked within 2 px.
		for (int i = 0; i < 90; i++) {
			idle(0.05);
			range[0] = Math.min(range[0], bomb.getX());
			range[1] = Math.max(range[1], bomb.getX());
			range[2] = Math.min(range[2], bomb.getY());
			range[3] = Math.max(range[3], bomb.getY());
		}
		for (int i = 0; i < 4; i++) {
			assertEquals(expected[i], range[i], 2);
		}
	}
}
