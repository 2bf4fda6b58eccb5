/* Stand-in for AndEngine's HorizontalAlign. Written for this project; nothing is drawn. */
package org.andengine.util.adt.align;

public enum HorizontalAlign { LEFT, CENTER, RIGHT }
