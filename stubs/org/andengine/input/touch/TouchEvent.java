/* Stand-in for AndEngine's TouchEvent: an action and a point in scene coordinates. Written for this project; nothing is drawn. */
package org.andengine.input.touch;

public class TouchEvent {
	public static final int ACTION_DOWN = 0, ACTION_UP = 1, ACTION_MOVE = 2, ACTION_CANCEL = 3;
	private final int mAction;
	private final float mX, mY;
	public TouchEvent(int action, float x, float y) { mAction = action; mX = x; mY = y; }
	public int getAction() { return mAction; }
	public boolean isActionDown() { return mAction == ACTION_DOWN; }
	public float getX() { return mX; }
	public float getY() { return mY; }
}
