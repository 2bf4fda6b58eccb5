package garnodex.garnodexSoccerGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Tilt steers the ball only once it is released; a phone's y axis rolls it right. */
public class TiltTest extends GameTest {
	@Test
	public void tiltBecomesGravityAfterRelease() {
		start();
		playLevel(1);
		float x = GameScene.ball.getX(), y = GameScene.ball.getY();
		tilt(2, 0);
		idle(1);
		assertEquals(x, GameScene.ball.getX(), 0.01);
		startPlay();
		assertEquals(x, GameScene.ball.getX(), 0.01);
		tilt(0.5f, 0);
		idle(0.3);
		assertTrue(GameScene.ball.getX() > x + 5);
		assertEquals(y, GameScene.ball.getY(), 1);
		assertEquals(5, GameScene.ball.getBody().getWorld().getGravity().x, 0.01);
	}
}
