/* Stand-in for AndEngine's TextureOptions. Written for this project; nothing is drawn. */
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions NEAREST = new TextureOptions(), BILINEAR = new TextureOptions();
	private TextureOptions() {}
}
