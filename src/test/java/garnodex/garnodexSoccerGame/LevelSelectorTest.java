/*
 * With progress 3 saved, opens the selector and checks each button's texture and number, and that
 * tapping locked level 4 stays on the selector. Back then goes from the selector to the menu and,
 * pressed again, closes the activity.
 */
package garnodex.garnodexSoccerGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

/**
 * Levels open up to the saved progress, a locked level ignores taps, back returns
 * to the menu, and back on the menu closes the game.
 */
public class LevelSelectorTest extends GameTest {
	@Test
	public void opensLevelsUpToProgress() {
		unlockLevels(3);
		start();
		tap(400, 280);
		ResourcesManager resources = ResourcesManager.getInstance();
		assertEquals(50, resources.levelsXLocations.length);
		Scene selector = activity.getEngine().getScene();
		assertSame(resources.white_ball_region, buttonAt(selector, 2).getTextureRegion());
		assertSame(resources.golden_ball_region, buttonAt(selector, 3).getTextureRegion());
		assertSame(resources.level_locked_region, buttonAt(selector, 4).getTextureRegion());
		// findText matches prefixes, so "3" could also match 30 to 39; those levels are locked and
		// carry no number, so the hit is level 3.
		assertNotNull(findText(selector, "3"));
		assertNull(findText(selector, "4"));

		// Index 3 is level 4, the first locked one.
		tap(resources.levelsXLocations[3], resources.levelsYLocations[3]);
		idle(1);
		assertEquals(SceneManager.SceneType.SCENE_LEVLE_SELECTOR, scene());
		back();
		assertEquals(SceneManager.SceneType.SCENE_MENU, scene());
		// Back from the selector must leave the activity running; only back on the menu finishes
		// it.
		assertFalse(activity.isFinishing());
		back();
		assertTrue(activity.isFinishing());
	}

	/**
	 * Finds a button by its exact centre, since the grid sprites carry no other marker; returns
	 * null when no sprite sits there.
	 */
	private static Sprite buttonAt(Scene selector, int level) {
		ResourcesManager resources = ResourcesManager.getInstance();
		for (int i = 0; i < selector.getChildCount(); i++) {
			if (selector.getChildByIndex(i) instanceof Sprite) {
				Sprite sprite = (Sprite) selector.getChildByIndex(i);
				if (sprite.getX() == resources.levelsXLocations[level - 1] && sprite.getY() == resources.levelsYLocations[level - 1]) {
					return sprite;
				}
			}
		}
		return null;
	}
}
