/*
 * Pauses and resumes the activity through its controller in three states: during level 1, on the
 * level-complete window, and back on the menu. After each step it checks which music tracks are
 * playing.
 */
package garnodex.garnodexSoccerGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The music that plays pauses with the activity and carries on when it resumes; released music is skipped. */
public class PauseMusicTest extends GameTest {
	@Test
	public void playingMusicPausesAndResumesWithTheActivity() {
		start();
		playLevel(1);
		ResourcesManager resources = ResourcesManager.getInstance();
		controller.pause();
		assertFalse(resources.background_music.isPlaying());
		controller.resume();
		assertTrue(resources.background_music.isPlaying());

		back();
		completeLevel(1);
		assertTrue(resources.level_complete_music.isPlaying());
		controller.pause();
		assertFalse(resources.level_complete_music.isPlaying());
		controller.resume();
		assertTrue(resources.level_complete_music.isPlaying());
		// Resume brings back only the track that was playing before the pause; the in-game track
		// stays silent.
		assertFalse(resources.background_music.isPlaying());

		back();
		assertEquals(SceneManager.SceneType.SCENE_MENU, scene());
		assertTrue(resources.level_complete_music.isReleased());
		// BaseAudioEntity throws IllegalStateException once released, so this pause and resume
		// pass only if the activity leaves the released level-complete track alone.
		controller.pause();
		controller.resume();
	}
}
