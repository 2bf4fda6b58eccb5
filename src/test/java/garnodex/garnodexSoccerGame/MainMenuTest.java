/*
 * Taps the menu's PLAY and EXIT at their screen positions, with a back from the selector in
 * between, and checks the scene type and that only EXIT finishes the activity.
 */
package garnodex.garnodexSoccerGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** PLAY opens the level selector; EXIT closes the game. */
public class MainMenuTest extends GameTest {
	@Test
	public void playOpensSelectorAndExitCloses() {
		start();
		tap(400, 280);
		assertEquals(SceneManager.SceneType.SCENE_LEVLE_SELECTOR, scene());
		back();
		assertEquals(SceneManager.SceneType.SCENE_MENU, scene());
		assertFalse(activity.isFinishing());
		tap(400, 170);
		assertTrue(activity.isFinishing());
	}
}
