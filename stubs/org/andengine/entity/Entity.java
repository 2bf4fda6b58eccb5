/* Stand-in for AndEngine's Entity: centre, size, scale, children, modifiers, handlers; collisions test the rotated boxes' bounds. Written for this project; nothing is drawn. */
package org.andengine.entity;

import java.util.ArrayList;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public class Entity implements IEntity, ITouchArea {
	protected float mX, mY, mWidth, mHeight, mScaleX = 1, mScaleY = 1, mRotation, mAlpha = 1;
	private boolean mVisible = true, mIgnoreUpdate;
	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<>();
	private final ArrayList<IEntityModifier> mModifiers = new ArrayList<>();
	private final ArrayList<IUpdateHandler> mHandlers = new ArrayList<>();
	public Entity() {}
	public Entity(float x, float y, float w, float h) { mX = x; mY = y; mWidth = w; mHeight = h; }
	public float getX() { return mX; }
	public float getY() { return mY; }
	public void setPosition(float x, float y) { mX = x; mY = y; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public float getScaleX() { return mScaleX; }
	public float getScaleY() { return mScaleY; }
	public void setScale(float s) { mScaleX = mScaleY = s; }
	public float getRotation() { return mRotation; }
	public void setRotation(float r) { mRotation = r; }
	public void setAlpha(float a) { mAlpha = a; }
	public boolean isVisible() { return mVisible; }
	public void setVisible(boolean v) { mVisible = v; }
	public void setIgnoreUpdate(boolean i) { mIgnoreUpdate = i; }
	public void setCullingEnabled(boolean c) {}
	public void setSkewCenter(float x, float y) {}
	public IEntity getParent() { return mParent; }
	public void setParent(IEntity p) { mParent = p; }
	public boolean hasParent() { return mParent != null; }
	public int getChildCount() { return mChildren.size(); }
	public IEntity getChildByIndex(int i) { return mChildren.get(i); }
	public void attachChild(IEntity c) {
		if (c.hasParent()) throw new IllegalStateException("pEntity already has a parent: '" + c.getParent() + "'");
		mChildren.add(c);
		c.setParent(this);
	}
	public boolean detachChild(IEntity c) {
		if (!mChildren.remove(c)) return false;
		c.setParent(null);
		return true;
	}
	public boolean detachSelf() { return mParent != null && mParent.detachChild(this); }
	public void registerEntityModifier(IEntityModifier m) { mModifiers.add(m); }
	public void registerUpdateHandler(IUpdateHandler h) { mHandlers.add(h); }
	/**
	 * Ignores rotation and parent offsets and tests the unrotated scaled box around x,y, whereas
	 * AndEngine's rectangular shapes test their rotated corners in scene coordinates.
	 */
	public boolean contains(float x, float y) {
		return Math.abs(x - mX) <= mWidth * mScaleX / 2 && Math.abs(y - mY) <= mHeight * mScaleY / 2;
	}
	/**
	 * Compares the axis-aligned bounds of both rotated boxes, so two rotated boxes can count as
	 * colliding where their corners don't meet, whereas AndEngine's rectangular shapes check the
	 * rotated corners themselves.
	 */
	public boolean collidesWith(IEntity o) {
		return Math.abs(mX - o.getX()) <= extent(this, false) + extent(o, false) && Math.abs(mY - o.getY()) <= extent(this, true) + extent(o, true);
	}
	private static float extent(IEntity e, boolean vertical) {
		double r = Math.toRadians(e.getRotation()), w = e.getWidth() * e.getScaleX() / 2, h = e.getHeight() * e.getScaleY() / 2;
		return (float) (vertical ? Math.abs(w * Math.sin(r)) + Math.abs(h * Math.cos(r)) : Math.abs(w * Math.cos(r)) + Math.abs(h * Math.sin(r)));
	}
	public boolean onAreaTouched(TouchEvent e, float x, float y) { return false; }
	public void reset() {
		mVisible = true;
		mIgnoreUpdate = false;
		mScaleX = mScaleY = mAlpha = 1;
		mRotation = 0;
		for (IEntityModifier m : mModifiers) m.reset();
		for (IEntity c : mChildren) c.reset();
	}
	public void onUpdate(float s) { if (!mIgnoreUpdate) onManagedUpdate(s); }
	protected void onManagedUpdate(float s) {
		if (!mModifiers.isEmpty()) for (IEntityModifier m : mModifiers.toArray(new IEntityModifier[0])) {
			m.onUpdate(s, this);
			if (m.isFinished() && m.isAutoUnregisterWhenFinished()) mModifiers.remove(m);
		}
		if (!mHandlers.isEmpty()) for (IUpdateHandler h : mHandlers.toArray(new IUpdateHandler[0])) h.onUpdate(s);
		for (int i = 0; i < mChildren.size(); i++) mChildren.get(i).onUpdate(s);
	}
}
