/* Stand-in for AndEngine's PathModifier: moves along its points, time shared by segment length. Written for this project; nothing is drawn. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class PathModifier extends EntityModifier {
	private final Path mPath;
	public PathModifier(float duration, Path p, IEaseFunction ease) { super(duration, ease); mPath = p; }
	protected void onSet(IEntity e, float p) {
		Path a = mPath;
		float d = p * a.length();
		for (int i = 1; i < a.mCount; i++) {
			float l = a.segment(i);
			if (d <= l || i == a.mCount - 1) {
				float t = l == 0 ? 1 : Math.min(1, d / l);
				e.setPosition(a.mX[i - 1] + (a.mX[i] - a.mX[i - 1]) * t, a.mY[i - 1] + (a.mY[i] - a.mY[i - 1]) * t);
				return;
			}
			d -= l;
		}
		// A one-point path just places the entity at that point here; AndEngine's PathModifier
		// throws for fewer than two waypoints.
		if (a.mCount == 1) e.setPosition(a.mX[0], a.mY[0]);
	}
	public static class Path {
		private final float[] mX, mY;
		private int mCount;
		public Path(int capacity) { mX = new float[capacity]; mY = new float[capacity]; }
		public Path to(float x, float y) {
			mX[mCount] = x;
			mY[mCount++] = y;
			return this;
		}
		private float segment(int i) { return (float) Math.hypot(mX[i] - mX[i - 1], mY[i] - mY[i - 1]); }
		private float length() {
			float l = 0;
			for (int i = 1; i < mCount; i++) l += segment(i);
			return l;
		}
	}
}
