package garnodex.garnodexSoccerGame;

import org.andengine.extension.physics.box2d.PhysicsWorld;

import com.badlogic.gdx.math.Vector2;

/**
 * Steps the world in fixed steps of 1/stepsPerSecond, carrying the remainder to the next update,
 * and at most MAX_STEPS steps per update so a slow frame cannot stall the game.
 */
public class MaxStepPhysicsWorld extends PhysicsWorld {

	private static final int MAX_STEPS = 5;
	private final float stepLength;
	private float secondsElapsedAccumulator;

	public MaxStepPhysicsWorld(int stepsPerSecond, Vector2 gravity, boolean allowSleep) {
		super(gravity, allowSleep);
		this.stepLength = 1.0f / stepsPerSecond;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (isDisposed()) {
			return;
		}
		secondsElapsedAccumulator += pSecondsElapsed;
		int steps = 0;
		while (secondsElapsedAccumulator >= stepLength && steps < MAX_STEPS) {
			mWorld.step(stepLength, mVelocityIterations, mPositionIterations);
			secondsElapsedAccumulator -= stepLength;
			steps++;
		}
		if (steps == MAX_STEPS) {
			secondsElapsedAccumulator = 0;
		}
		mPhysicsConnectorManager.onUpdate(pSecondsElapsed);
	}
}
