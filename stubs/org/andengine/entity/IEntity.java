/* Stand-in for AndEngine's IEntity. Written for this project; nothing is drawn. */
package org.andengine.entity;

/**
 * Holds only a small subset of the methods of AndEngine's IEntity.
 */
public interface IEntity {
	float getX();
	float getY();
	float getWidth();
	float getHeight();
	float getScaleX();
	float getScaleY();
	void setPosition(float x, float y);
	void setScale(float s);
	void setAlpha(float a);
	void setRotation(float r);
	boolean isVisible();
	void setVisible(boolean v);
	IEntity getParent();
	void setParent(IEntity p);
	boolean hasParent();
	void attachChild(IEntity c);
	boolean detachChild(IEntity c);
	boolean detachSelf();
	float getRotation();
	int getChildCount();
	IEntity getChildByIndex(int i);
	void onUpdate(float s);
	void reset();
}
