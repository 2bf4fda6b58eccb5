/* Stand-in for AndEngine's timed entity modifier base: eases its percentage over a duration. Written for this project; nothing is drawn. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class EntityModifier implements IEntityModifier {
	private final float mDuration;
	private final IEaseFunction mEase;
	private float mElapsed;
	private boolean mAutoUnregister = true;
	/**
	 * Takes no listener here, unlike AndEngine's modifiers, which can notify an
	 * IEntityModifierListener on start and finish.
	 */
	protected EntityModifier(float duration, IEaseFunction ease) { mDuration = duration; mEase = ease; }
	public float onUpdate(float s, IEntity e) {
		float used = s;
		if (s >= mDuration - mElapsed) {
			used = Math.max(0, mDuration - mElapsed);
			mElapsed = mDuration;
		} else mElapsed += s;
		onSet(e, mDuration <= 0 ? 1 : mEase == null ? mElapsed / mDuration : mEase.getPercentage(mElapsed, mDuration));
		return used;
	}
	protected abstract void onSet(IEntity e, float percentage);
	public boolean isFinished() { return mElapsed >= mDuration; }
	public void reset() { mElapsed = 0; }
	public boolean isAutoUnregisterWhenFinished() { return mAutoUnregister; }
	public void setAutoUnregisterWhenFinished(boolean b) { mAutoUnregister = b; }
}
