/* Stand-in for AndEngine's AlphaModifier. Written for this project; nothing is drawn. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends EntityModifier {
	private final float mFrom, mTo;
	public AlphaModifier(float duration, float from, float to) { super(duration, null); mFrom = from; mTo = to; }
	protected void onSet(IEntity e, float p) { e.setAlpha(mFrom + (mTo - mFrom) * p); }
}
