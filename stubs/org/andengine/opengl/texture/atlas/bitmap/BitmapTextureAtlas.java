/* Stand-in for AndEngine's BitmapTextureAtlas: a size and a loaded flag. Written for this project; nothing is drawn. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
	final int mWidth, mHeight;
	private boolean mLoaded;
	public BitmapTextureAtlas(TextureManager m, int width, int height, TextureOptions o) { mWidth = width; mHeight = height; }
	public void load() { mLoaded = true; }
	public void unload() { mLoaded = false; }
}
