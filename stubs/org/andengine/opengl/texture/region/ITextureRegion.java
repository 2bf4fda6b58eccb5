/* Stand-in for AndEngine's ITextureRegion. Written for this project; nothing is drawn. */
package org.andengine.opengl.texture.region;

public interface ITextureRegion { float getWidth(); float getHeight(); }
