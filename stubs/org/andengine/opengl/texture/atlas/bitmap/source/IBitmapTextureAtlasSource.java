/* Stand-in for AndEngine's IBitmapTextureAtlasSource. Written for this project; nothing is drawn. */
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {}
