/* Stand-in for AndEngine's ScreenOrientation. Written for this project; nothing is drawn. */
package org.andengine.engine.options;

public enum ScreenOrientation { LANDSCAPE_FIXED, PORTRAIT_FIXED }
