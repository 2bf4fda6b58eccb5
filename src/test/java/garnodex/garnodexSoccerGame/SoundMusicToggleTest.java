/*
 * Taps the effects toggle and then the music toggle in level 1, checking that each volume drops
 * from 0.4 to 0. It replays the level to see both still muted, then taps both again to restore
 * 0.4.
 */
package garnodex.garnodexSoccerGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/** The toggles mute and unmute effects and music, and the choice comes back next game. */
public class SoundMusicToggleTest extends GameTest {
	@Test
	public void togglesMuteAndAreKept() {
		start();
		playLevel(1);
		ResourcesManager resources = ResourcesManager.getInstance();
		// A delta of 0 makes these exact float comparisons; 0.4 is the unmuted volume.
		assertEquals(0.4f, resources.whistle_sound.getVolume(), 0);
		tap(30, 430);
		assertEquals(0f, resources.whistle_sound.getVolume(), 0);
		assertEquals(0f, resources.collect_coins_sound.getVolume(), 0);
		assertEquals(0.4f, resources.background_music.getVolume(), 0);
		tap(25, 380);
		assertEquals(0f, resources.background_music.getVolume(), 0);
		assertEquals(SceneManager.SceneType.SCENE_GAME, scene());

		// The muted state has to outlive leaving the level and opening it again.
		back();
		playLevel(1);
		assertEquals(0f, resources.whistle_sound.getVolume(), 0);
		assertEquals(0f, resources.background_music.getVolume(), 0);
		tap(30, 430);
		tap(25, 380);
		assertEquals(0.4f, resources.whistle_sound.getVolume(), 0);
		assertEquals(0.4f, resources.background_music.getVolume(), 0);
		// The toggle taps must not start play: "Tap to start" is still shown.
		assertNotNull(findText(game(), "Tap to start"));
	}
}
