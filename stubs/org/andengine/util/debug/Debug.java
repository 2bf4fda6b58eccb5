/* Stand-in for AndEngine's Debug: logs errors with android.util.Log. Written for this project; nothing is drawn. */
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
	public static void e(Throwable t) { Log.e("Debug", String.valueOf(t.getMessage()), t); }
}
