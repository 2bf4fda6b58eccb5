/* Stand-in for AndEngine's GLState. Written for this project; nothing is drawn. */
package org.andengine.opengl.util;

public class GLState {
	public void enableDither() {}
}
