/* Stand-in for AndEngine's FontManager: a plain holder. Written for this project; nothing is drawn. */
package org.andengine.opengl.font;

public class FontManager {}
