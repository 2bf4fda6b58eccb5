/* Stand-in for AndEngine's TextureManager: a plain holder. Written for this project; nothing is drawn. */
package org.andengine.opengl.texture;

public class TextureManager {}
