package garnodex.garnodexSoccerGame;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** A tablet maps the sensor's x and y axes straight onto the landscape screen. */
@Config(qualifiers = "large")
public class TabletTiltTest extends GameTest {
	@Test
	public void tabletMapsAxesOntoScreen() {
		start();
		playLevel(1);
		startPlay();
		sense(-1, -2);
		Vector2 gravity = GameScene.ball.getBody().getWorld().getGravity();
		assertEquals(10, gravity.x, 0.01);
		assertEquals(20, gravity.y, 0.01);
	}
}
