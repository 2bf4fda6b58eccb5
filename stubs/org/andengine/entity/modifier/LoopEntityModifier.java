/* Stand-in for AndEngine's LoopEntityModifier: repeats its modifier forever. Written for this project; nothing is drawn. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier extends EntityModifier {
	private final IEntityModifier mModifier;
	public LoopEntityModifier(IEntityModifier m) { super(Float.POSITIVE_INFINITY, null); mModifier = m; }
	@Override
	public float onUpdate(float s, IEntity e) {
		for (float left = s; left > 0; ) {
			float used = mModifier.onUpdate(left, e);
			if (mModifier.isFinished()) mModifier.reset();
			if (used <= 0) break;
			left -= used;
		}
		return s;
	}
	protected void onSet(IEntity e, float p) {}
}
