/* Stand-in for AndEngine's AnimatedSprite: steps its tile index over time. Written for this project; nothing is drawn. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private long[] mDurations;
	private int mFirst, mLast, mIndex;
	private boolean mLoop, mRunning;
	private float mMillis;
	public AnimatedSprite(float x, float y, ITiledTextureRegion r, VertexBufferObjectManager v) { super(x, y, r, v); }
	/**
	 * Durations are not checked here; AndEngine rejects an array whose length differs from the
	 * frame count from first to last.
	 */
	public void animate(long[] durations, int first, int last, boolean loop) {
		mDurations = durations;
		mFirst = first;
		mLast = last;
		mLoop = loop;
		mIndex = first;
		mMillis = 0;
		mRunning = true;
	}
	public int getCurrentTileIndex() { return mIndex; }
	public boolean isAnimationRunning() { return mRunning; }
	@Override
	protected void onManagedUpdate(float s) {
		super.onManagedUpdate(s);
		if (!mRunning) return;
		mMillis += s * 1000;
		while (mRunning && mMillis >= mDurations[mIndex - mFirst]) {
			mMillis -= mDurations[mIndex - mFirst];
			if (mIndex < mLast) mIndex++;
			else if (mLoop) mIndex = mFirst;
			else mRunning = false;
		}
	}
}
