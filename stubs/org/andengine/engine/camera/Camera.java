/* Stand-in for AndEngine's Camera: centre, size, HUD and chase entity kept. Written for this project; nothing is drawn. */
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;

public class Camera {
	private float mCenterX, mCenterY;
	private final float mWidth, mHeight;
	private HUD mHUD;
	private IEntity mChaseEntity;
	public Camera(float x, float y, float w, float h) { mWidth = w; mHeight = h; setCenter(x + w / 2, y + h / 2); }
	public float getCenterX() { return mCenterX; }
	public float getCenterY() { return mCenterY; }
	public void setCenter(float x, float y) { mCenterX = x; mCenterY = y; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public HUD getHUD() { return mHUD; }
	public void setHUD(HUD h) { mHUD = h; }
	public void setChaseEntity(IEntity e) { mChaseEntity = e; }
}
