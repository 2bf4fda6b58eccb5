package garnodex.garnodexSoccerGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import garnodex.garnodexSoccerGame.sprites.MovingBomb;

import org.junit.Test;

/**
 * Back in a game returns to the menu, and the next game waits for a tap again, also when
 * back comes during the countdown.
 */
public class BackFromGameTest extends GameTest {
	@Test
	public void backReturnsToMenuAndNextGameWaits() {
		start();
		playLevel(1);
		startPlay();
		assertTrue(MovingBomb.startBombMove);
		back();
		assertEquals(SceneManager.SceneType.SCENE_MENU, scene());
		assertFalse(MovingBomb.startBombMove);
		playLevel(1);
		assertEquals(SceneManager.SceneType.SCENE_GAME, scene());
		assertNotNull(findText(game(), "Tap to start"));
		idle(5);
		assertFalse(MovingBomb.startBombMove);

		// Back while "Go!" shows: the countdown's last tick must not release the bombs afterwards.
		tap(400, 240);
		assertTrue(idleUntil(() -> hudText("Go!") != null, 4));
		back();
		idle(1);
		assertFalse(MovingBomb.startBombMove);
	}
}
