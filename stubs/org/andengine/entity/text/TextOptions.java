/* Stand-in for AndEngine's TextOptions. Written for this project; nothing is drawn. */
package org.andengine.entity.text;

import org.andengine.util.adt.align.HorizontalAlign;

public class TextOptions {
	public TextOptions(HorizontalAlign a) {}
}
