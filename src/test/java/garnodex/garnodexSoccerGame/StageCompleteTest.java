/*
 * Unlocks all 50 levels and finishes level 50, then checks the stage-complete scene's text and
 * music. It also checks that SHARE sends a stage result with the store link, and that back returns
 * to the menu with the music released.
 */
package garnodex.garnodexSoccerGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Shadows;

/** Finishing level 50 opens the stage-complete scene; SHARE shares it; back leaves. */
public class StageCompleteTest extends GameTest {
	@Test
	public void lastLevelOpensStageComplete() {
		unlockLevels(50);
		start();
		completeLevel(50);
		assertEquals(SceneManager.SceneType.SCENE_STAGE_COMPLETE, scene());
		assertNotNull(findText(activity.getEngine().getScene(), "CONGRATULATIONS!"));
		assertNotNull(findText(activity.getEngine().getScene(), "STAGE 1 COMPLETED"));
		ResourcesManager resources = ResourcesManager.getInstance();
		assertTrue(resources.stage_complete_music.isPlaying());

		tap(400, 100);
		Intent share = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Stage 1 Completed", share.getStringExtra(Intent.EXTRA_SUBJECT));
		// Only the store-link part of the text is checked, not the whole message.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=garnodex.garnodexSoccerGame"));

		back();
		assertEquals(SceneManager.SceneType.SCENE_MENU, scene());
		// Once released, any further call on this music that checks its state throws
		// IllegalStateException.
		assertTrue(resources.stage_complete_music.isReleased());
	}
}
