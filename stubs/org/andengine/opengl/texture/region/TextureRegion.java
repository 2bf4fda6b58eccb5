/* Stand-in for AndEngine's texture regions: an image's size split into tiles. Written for this project; nothing is drawn. */
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITiledTextureRegion {
	private final float mWidth, mHeight;
	private final int mTileCount;
	public TextureRegion(int width, int height, int columns, int rows) {
		mWidth = (float) width / columns;
		mHeight = (float) height / rows;
		mTileCount = columns * rows;
	}
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public int getTileCount() { return mTileCount; }
}
