/* Stand-in for AndEngine's EaseSineInOut: a half cosine from 0 to 1. Written for this project; nothing is drawn. */
package org.andengine.util.modifier.ease;

public class EaseSineInOut implements IEaseFunction {
	private static final EaseSineInOut INSTANCE = new EaseSineInOut();
	public static EaseSineInOut getInstance() { return INSTANCE; }
	public float getPercentage(float elapsed, float duration) { return (float) (0.5 - 0.5 * Math.cos(Math.PI * elapsed / duration)); }
}
