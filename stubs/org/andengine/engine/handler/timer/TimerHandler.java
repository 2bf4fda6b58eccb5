/* Stand-in for AndEngine's TimerHandler: fires once; reset() starts the count again. Written for this project; nothing is drawn. */
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	private final float mSeconds;
	private final ITimerCallback mCallback;
	private float mElapsed;
	private boolean mFired;
	public TimerHandler(float seconds, ITimerCallback c) { mSeconds = seconds; mCallback = c; }
	public void onUpdate(float s) {
		if (mFired) return;
		mElapsed += s;
		if (mElapsed >= mSeconds) {
			mFired = true;
			mCallback.onTimePassed(this);
		}
	}
	public void reset() { mFired = false; mElapsed = 0; }
}
