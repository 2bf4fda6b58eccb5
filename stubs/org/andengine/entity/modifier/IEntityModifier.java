/* Stand-in for AndEngine's IEntityModifier. Written for this project; nothing is drawn. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public interface IEntityModifier {
	float onUpdate(float pSecondsElapsed, IEntity e);
	boolean isFinished();
	void reset();
	boolean isAutoUnregisterWhenFinished();
	void setAutoUnregisterWhenFinished(boolean b);
}
