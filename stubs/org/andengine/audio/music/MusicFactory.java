/* Stand-in for AndEngine's MusicFactory: checks that the asset opens, then makes a Music. Written for this project; no sound is made. */
package org.andengine.audio.music;

import android.content.Context;
import java.io.IOException;

public class MusicFactory {
	public static Music createMusicFromAsset(MusicManager m, Context c, String path) throws IOException {
		c.getAssets().open(path).close();
		return new Music();
	}
}
