/*
 * Builds and starts GameActivity itself, then idles 2.5 seconds and checks that the splash scene
 * has given way to the main menu, printing the scene type before and after.
 */
package garnodex.garnodexSoccerGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The README's start command: the splash, then the main menu. */
public class StartTest extends GameTest {
	@Test
	public void showsSplashThenMenu() {
		// Robolectric's setup() takes the activity through create, start and resume, so the splash
		// scene is already set.
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		assertTrue(activity.getEngine().getScene() instanceof SplashScene);
		System.out.println("Showing: " + scene());
		idle(2.5);
		System.out.println("Showing: " + scene());
		assertEquals(SceneManager.SceneType.SCENE_MENU, scene());
		assertTrue(activity.getEngine().getScene() instanceof MainMenuScene);
	}
}
