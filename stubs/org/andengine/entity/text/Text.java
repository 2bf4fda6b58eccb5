/* Stand-in for AndEngine's Text: capacity is its first string's length; width from the font's Paint. Written for this project; nothing is drawn. */
package org.andengine.entity.text;

import android.graphics.Paint;
import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {
	private final Paint mPaint;
	private final int mCapacity;
	private CharSequence mText;
	public Text(float x, float y, Font f, CharSequence t, VertexBufferObjectManager v) { this(x, y, f, t, null, v); }
	public Text(float x, float y, Font f, CharSequence t, TextOptions o, VertexBufferObjectManager v) {
		super(x, y, 0, f.getPaint().getTextSize());
		mPaint = f.getPaint();
		mCapacity = t.length();
		setText(t);
	}
	public CharSequence getText() { return mText; }
	public void setText(CharSequence t) {
		if (t.length() > mCapacity) throw new IllegalArgumentException("'" + t + "' is longer than the " + mCapacity + " characters this Text holds");
		mText = t;
		mWidth = mPaint.measureText(t.toString());
	}
	public void setAutoWrap(AutoWrap a) {}
}
