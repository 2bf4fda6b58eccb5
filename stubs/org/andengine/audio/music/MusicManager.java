/* Stand-in for AndEngine's MusicManager: a plain holder. Written for this project; no sound is made. */
package org.andengine.audio.music;

public class MusicManager {}
