/* Stand-in for AndEngine's ITexture. Written for this project; nothing is drawn. */
package org.andengine.opengl.texture;

public interface ITexture {}
