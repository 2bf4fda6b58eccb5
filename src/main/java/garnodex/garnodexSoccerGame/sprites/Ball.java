/*
 * Sprite for the ball, tied to a dynamic circular Box2D body whose position and rotation drive the
 * sprite. It also carries flags that other game code sets and reads: accelerometer speeds, a
 * goal-contact flag, a movement flag and a detach request. The physics connector acts on the
 * detach request during its update.
 */
package garnodex.garnodexSoccerGame.sprites;

import garnodex.garnodexSoccerGame.MaxStepPhysicsWorld;
import garnodex.garnodexSoccerGame.ResourcesManager;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Ball extends AnimatedSprite {

	private Body body;
	/**
	 * Both speeds are stored already scaled by 3 by their setters.
	 */
	private float accellerometerSpeedX = 0f;
	private float accellerometerSpeedY = 0f;
	private boolean isBallColidWithBlackGoal = false;
	private boolean startMovement = false;
	/**
	 * When true, the connector's update removes the sprite from its parent.
	 */
	private boolean detachSelf = false;
	VertexBufferObjectManager vbom;
	MaxStepPhysicsWorld myPhysicsWorld;

	public Ball(float pX, float pY, VertexBufferObjectManager vbo,
			Camera camera, MaxStepPhysicsWorld physicsWorld) {
		super(pX, pY, ResourcesManager.getInstance().ball_region, vbo);

		this.createPhysics(camera, physicsWorld);
		vbom = vbo;
		myPhysicsWorld = physicsWorld;
	}

	private void createPhysics(final Camera camera,
			final PhysicsWorld physicsWorld) {

		// Density 1, elasticity 0.5, friction 0.1.
		body = PhysicsFactory.createCircleBody(physicsWorld, this,
				BodyDef.BodyType.DynamicBody, PhysicsFactory.createFixtureDef(
						1, 0.5f, 0.1f));
		// The user data tag lets contact handling tell this body apart from others.
		body.setUserData("ball");
		body.setFixedRotation(false);
		// Damping of 1.5 slows the ball when no force acts on it.
		body.setLinearDamping(1.5f);

		this.setCullingEnabled(true);

		// Both flags are true, so the body drives the sprite's position and rotation.
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body,
				true, true) {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				// Runs on each connector update while the flag is set, stopping movement before
				// detaching the sprite.
				if (detachSelf) {
					startMovement = false;
					detachSelf();
				}

			}

		});
	}

	public float getAccellerometerSpeedX() {
		return accellerometerSpeedX;
	}

	public void setAccellerometerSpeedX(float accellerometerSpeedX) {
		// Scales the input by 3: a reading of 2.0 is stored and returned as 6.0.
		this.accellerometerSpeedX = accellerometerSpeedX * 3;
	}

	public float getAccellerometerSpeedY() {
		return accellerometerSpeedY;
	}

	public void setAccellerometerSpeedY(float accellerometerSpeedY) {
		this.accellerometerSpeedY = accellerometerSpeedY * 3;
	}

	public boolean isBallColidWithBlackGoal() {
		return isBallColidWithBlackGoal;
	}

	public void setBallColidWithBlackGoal(boolean isBallColidWithBlackGoal) {
		this.isBallColidWithBlackGoal = isBallColidWithBlackGoal;
	}

	public boolean isStartMovement() {
		return startMovement;
	}

	public void setStartMovement(boolean startMovement) {
		this.startMovement = startMovement;
	}

	public boolean isDetachSelf() {
		return detachSelf;
	}

	public void setDetachSelf(boolean detachSelf) {
		this.detachSelf = detachSelf;
	}

	public Body getBody() {
		return body;
	}

	public void setBody(Body body) {
		this.body = body;
	}

}
