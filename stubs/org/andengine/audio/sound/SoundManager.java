/* Stand-in for AndEngine's SoundManager: a plain holder. Written for this project; no sound is made. */
package org.andengine.audio.sound;

public class SoundManager {}
