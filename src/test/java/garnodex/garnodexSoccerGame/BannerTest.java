package garnodex.garnodexSoccerGame;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

/** The banner shows while a level is played and hides on the level-complete window and off the game. */
public class BannerTest extends GameTest {
	@Test
	public void bannerShowsOnlyDuringPlay() {
		start();
		ViewGroup content = activity.findViewById(android.R.id.content);
		AdView banner = (AdView) content.getChildAt(1);
		assertEquals(View.GONE, banner.getVisibility());
		completeLevel(1);
		assertEquals(View.GONE, banner.getVisibility());
		tap(670, 135);
		tap(190, 400);
		assertEquals(View.VISIBLE, banner.getVisibility());
		back();
		assertEquals(View.GONE, banner.getVisibility());
	}
}
