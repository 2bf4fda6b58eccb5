/* Stand-in for AndEngine's Font: a Paint with the font's Typeface and size, used to measure text. Written for this project; nothing is drawn. */
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {
	private final Paint mPaint = new Paint();
	public Font(Typeface t, float size) {
		mPaint.setTypeface(t);
		mPaint.setTextSize(size);
	}
	public Paint getPaint() { return mPaint; }
	public void load() {}
}
