/* Stand-in for AndEngine's Vector2Pool: hands out new vectors. Written for this project; nothing is drawn. */
package org.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;

public class Vector2Pool {
	public static Vector2 obtain(float x, float y) { return new Vector2(x, y); }
	public static void recycle(Vector2 v) {}
}
