/* Stand-in for AndEngine's PhysicsConnector: the entity follows its body, 32 pixels a metre. Written for this project; nothing is drawn. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

public class PhysicsConnector implements IUpdateHandler {
	private final IEntity mEntity;
	final Body mBody;
	private final boolean mUpdatePosition, mUpdateRotation;
	public PhysicsConnector(IEntity e, Body b, boolean updatePosition, boolean updateRotation) {
		mEntity = e;
		mBody = b;
		mUpdatePosition = updatePosition;
		mUpdateRotation = updateRotation;
	}
	public void onUpdate(float s) {
		if (mUpdatePosition) {
			Vector2 p = mBody.getPosition();
			// Always 32 pixels a metre here; AndEngine's PhysicsConnector can also take its own
			// ratio.
			mEntity.setPosition(p.x * PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT, p.y * PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT);
		}
		if (mUpdateRotation) mEntity.setRotation((float) -Math.toDegrees(mBody.getAngle()));
	}
	public void reset() {}
}
