/* Stand-in for AndEngine's ScaleModifier. Written for this project; nothing is drawn. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ScaleModifier extends EntityModifier {
	private final float mFrom, mTo;
	public ScaleModifier(float duration, float from, float to) { super(duration, null); mFrom = from; mTo = to; }
	protected void onSet(IEntity e, float p) { e.setScale(mFrom + (mTo - mFrom) * p); }
}
