/*
 * Plays level 1 to completion, taps NEXT on the level-complete window, then checks that the level
 * selector appears and that a tap in it starts level 2, whose HUD shows "Level: 2".
 */
package garnodex.garnodexSoccerGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/** NEXT on the level-complete window opens the selector with the next level open. */
public class NextLevelTest extends GameTest {
	@Test
	public void nextOpensSelectorWithNextLevel() {
		start();
		completeLevel(1);
		tap(670, 135);
		assertEquals(SceneManager.SceneType.SCENE_LEVLE_SELECTOR, scene());
		ResourcesManager resources = ResourcesManager.getInstance();
		// The three-argument assertEquals compares doubles within a tolerance, so this passes when
		// the first golden-ball sprite's x lies within 190 of 2, that is between -188 and 192.
		assertEquals(2, sprites(activity.getEngine().getScene(), resources.golden_ball_region).get(0).getX(), 190);
		tap(190, 400);
		assertEquals(SceneManager.SceneType.SCENE_GAME, scene());
		assertNotNull(hudText("Level: 2"));
	}
}
