/* Stand-in for AndEngine's ITiledTextureRegion: width and height are one tile's. Written for this project; nothing is drawn. */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion { int getTileCount(); }
