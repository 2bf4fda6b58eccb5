/* Stand-in for AndEngine's audio base: keeps play, volume and release state; no sound is made. Written for this project. */
package org.andengine.audio;

public abstract class BaseAudioEntity {
	protected boolean mPlaying;
	private boolean mReleased;
	private float mVolume = 1;
	private int mPlayCount;
	protected void assertNotReleased() {
		if (mReleased) throw new IllegalStateException(getClass().getSimpleName() + " already released");
	}
	public void play() { assertNotReleased(); mPlaying = true; mPlayCount++; }
	public void stop() { assertNotReleased(); mPlaying = false; }
	public boolean isPlaying() { assertNotReleased(); return mPlaying; }
	public int getPlayCount() { return mPlayCount; }
	public void setVolume(float v) { assertNotReleased(); mVolume = v; }
	public float getVolume() { return mVolume; }
	public void release() { assertNotReleased(); mReleased = true; mPlaying = false; }
	public boolean isReleased() { return mReleased; }
}
