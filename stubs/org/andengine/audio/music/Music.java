/* Stand-in for AndEngine's Music: play, pause, volume, looping and release state; no sound is made. Written for this project. */
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
	private boolean mLooping;
	public void setLooping(boolean l) { assertNotReleased(); mLooping = l; }
	public void pause() { assertNotReleased(); mPlaying = false; }
	public void resume() { assertNotReleased(); mPlaying = true; }
}
