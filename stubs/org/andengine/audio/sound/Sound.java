/* Stand-in for AndEngine's Sound: play count, volume and release state; no sound is made. Written for this project. */
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {}
