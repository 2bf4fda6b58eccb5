/*
 * Level 4 starts with only its first coin visible, at x 170. Once that coin is collected the next
 * one appears at x 230, and the HUD and the sound count each pickup.
 */
package garnodex.garnodexSoccerGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The ball collects the coins it rolls over; hidden coins show one at a time in file order. */
public class CoinsTest extends GameTest {
	@Test
	public void hiddenCoinsShowOneAtATime() {
		unlockLevels(4);
		start();
		playLevel(4);
		ResourcesManager resources = ResourcesManager.getInstance();
		assertEquals(1, sprites(game(), resources.coin_region).size());
		assertEquals(170, sprites(game(), resources.coin_region).get(0).getX(), 0);
		startPlay();
		tilt(0.5f, 0);
		assertTrue(idleUntil(() -> hudText("Coins: 1") != null, 3));
		assertEquals(1, resources.collect_coins_sound.getPlayCount());
		// The short pause gives the next hidden coin time to become visible.
		idle(0.1);
		assertEquals(1, sprites(game(), resources.coin_region).size());
		assertEquals(230, sprites(game(), resources.coin_region).get(0).getX(), 0);
		// Reaching three coins shows the remaining coins also appeared and were taken in turn.
		assertTrue(idleUntil(() -> hudText("Coins: 3") != null, 3));
		assertEquals(3, resources.collect_coins_sound.getPlayCount());
	}
}
