/*
 * On level 1, finds the net's lock sprite and its edge rectangle at x 735, then collects three
 * coins. It checks that the lock, the edge and the fence body all end at y 350.
 */
package garnodex.garnodexSoccerGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;

import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** Meeting the target plays its sound and slides the net's lock, body and kill edge, up 110 px. */
public class NetTest extends GameTest {
	@Test
	public void targetOpensTheNet() {
		start();
		playLevel(1);
		Sprite lock = sprites(game(), ResourcesManager.getInstance().left_fence_region).get(0);
		IEntity edge = null;
		for (int i = 0; i < game().getChildCount(); i++) {
			if (game().getChildByIndex(i) instanceof Rectangle && game().getChildByIndex(i).getX() == 735) {
				edge = game().getChildByIndex(i);
			}
		}
		assertNotNull(edge);
		startPlay();
		tilt(0.5f, 0);
		assertTrue(idleUntil(() -> hudText("Coins: 3") != null, 5));
		assertTrue(ResourcesManager.getInstance().target_coins_music.isPlaying());
		tilt(0, 0);
		// Right after the target is met, the lock is still near its starting height of 240.
		assertEquals(240, lock.getY(), 5);
		idle(3.1);
		// After 3.1 s it has moved the full 110 px, to 350.
		assertEquals(350, lock.getY(), 0.5);
		assertEquals(350, edge.getY(), 0.5);
		Array<Body> bodies = new Array<Body>();
		GameScene.ball.getBody().getWorld().getBodies(bodies);
		boolean lockBodyMoved = false;
		for (Body body : bodies) {
			// Box2D positions are in metres; multiplying by 32 pixels per metre gives the screen
			// y.
			lockBodyMoved |= "fence".equals(body.getUserData()) && Math.abs(body.getPosition().y * 32 - 350) < 0.5f;
		}
		assertTrue(lockBodyMoved);
	}
}
