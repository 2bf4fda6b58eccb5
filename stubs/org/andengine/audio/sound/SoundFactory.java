/* Stand-in for AndEngine's SoundFactory: checks that the asset opens, then makes a Sound. Written for this project; no sound is made. */
package org.andengine.audio.sound;

import android.content.Context;
import java.io.IOException;

public class SoundFactory {
	public static Sound createSoundFromAsset(SoundManager m, Context c, String path) throws IOException {
		c.getAssets().open(path).close();
		return new Sound();
	}
}
