/*
 * Sprite for a bomb obstacle with a circular Box2D body tagged "bomb". Once the shared
 * startBombMove flag is set, each frame does one of two things. In path mode it starts, just once,
 * a looping path animation, either out to a target and back or through a comma-separated list of
 * points. In follow mode it turns the body dynamic and steers it toward the ball in one of eight
 * directions. The sprite position is copied onto the body every frame, so collisions happen where
 * the bomb is drawn.
 */
package garnodex.garnodexSoccerGame.sprites;

import garnodex.garnodexSoccerGame.GameScene;
import garnodex.garnodexSoccerGame.MaxStepPhysicsWorld;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseSineInOut;

public class MovingBomb extends Sprite {
	/**
	 * Static, so one flag starts all bombs at once.
	 */
	public static boolean startBombMove = false;
	private Body body;
	private boolean moveInDirectpath = true;
	private boolean followPlayer = false;
	/**
	 * Guards the path modes so their looping modifier is registered only once.
	 */
	private boolean pathStart = false;
	private float x1, y1, x2, y2;
	/**
	 * Used as the path duration in seconds in the path modes and as the per-axis speed in follow
	 * mode.
	 */
	private int moveDuration;
	VertexBufferObjectManager vbom;
	MaxStepPhysicsWorld myPhysicsWorld;
	private String[] pathesXArray;
	private String[] pathesYArray;

	public MovingBomb(float pX, float pY, ITextureRegion region, float toX,
			float toY, boolean directPath, int moveSpeed, String pathesX,
			String pathesY, boolean followPlayer,
			VertexBufferObjectManager vbo, Camera camera,
			MaxStepPhysicsWorld physicsWorld) {
		super(pX, pY, region, vbo);

		x1 = pX;
		y1 = pY;
		x2 = toX;
		y2 = toY;
		moveDuration = moveSpeed;
		moveInDirectpath = directPath;
		this.createPhysics(camera, physicsWorld);
		vbom = vbo;
		myPhysicsWorld = physicsWorld;
		// Splitting "100,200" gives two entries. pathesY needs at least as many entries as
		// pathesX, each a whole number, or building the indirect path fails.
		pathesXArray = pathesX.split(",");
		pathesYArray = pathesY.split(",");
		this.followPlayer = followPlayer;

	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Dividing by 32 turns pixel coordinates into physics units. The body is moved to the
		// sprite each frame with its angle forced to 0.
		final Vector2 position = Vector2Pool.obtain(this.getX() / 32,
				this.getY() / 32);
		body.setTransform(position, 0);
		Vector2Pool.recycle(position);
		if (startBombMove) {
			moveBomb();
		}
	}

	private void createPhysics(final Camera camera,
			final PhysicsWorld physicsWorld) {

		// Starts static with density 1, elasticity 0.5 and friction 0.5; follow mode switches it
		// to dynamic later.
		body = PhysicsFactory.createCircleBody(physicsWorld, this,
				BodyDef.BodyType.StaticBody, PhysicsFactory.createFixtureDef(
						1, 0.5f, 0.5f));
		body.setUserData("bomb");
		body.setGravityScale(0f);
		this.setCullingEnabled(true);

		// The body drives only the sprite's position, not its rotation.
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body,
				true, false));

	}

	public void moveBomb() {
		// Follow mode steers on every call, while the path modes run only until pathStart is set.
		if (!followPlayer) {
			if (moveInDirectpath && !pathStart) {
				pathStart = true;
				moveBombWithDirectPath();
			} else if (!moveInDirectpath && !pathStart) {
				pathStart = true;
				moveBombWithInDirectPath();
			}
		} else {
			followPlayer();
		}
	}

	public void moveBombWithDirectPath() {
		// Three points (start, target, back to start), so each loop ends where the next begins.
		final PathModifier.Path path = new PathModifier.Path(3).to(x1, y1).to(x2, y2).to(x1, y1);
		final PathModifier pathModifier = new PathModifier(moveDuration, path,
				EaseSineInOut.getInstance());

		// The loop modifier repeats the path without end.
		registerEntityModifier(new LoopEntityModifier(pathModifier));
		pathModifier.setAutoUnregisterWhenFinished(true);

	}

	public void moveBombWithInDirectPath() {
		// Capacity is one point for the start plus one per listed point; the start is not added
		// again at the end.
		final PathModifier.Path path = new PathModifier.Path(pathesXArray.length + 1);
		path.to(x1, y1);
		for (int i = 0; i < pathesXArray.length; i++) {
			path.to(Integer.parseInt(pathesXArray[i]),
					Integer.parseInt(pathesYArray[i]));
		}
		final PathModifier pathModifier = new PathModifier(moveDuration, path,
				EaseSineInOut.getInstance());

		registerEntityModifier(new LoopEntityModifier(pathModifier));
		pathModifier.setAutoUnregisterWhenFinished(true);

	}

	public void followPlayer() {
		// Set to dynamic on every call so the velocity set below actually moves the body.
		body.setType(BodyDef.BodyType.DynamicBody);
		if (GameScene.isGameOver) {
			// After game over the bomb is held still with zero velocity.
			Vector2 velocity = Vector2Pool.obtain(0, 0);
			body.setLinearVelocity(velocity);
			Vector2Pool.recycle(velocity);

		} else {
			// The start is the bomb's own position and the end is the ball's.
			x1 = getX();
			y1 = getY();
			x2 = GameScene.ball.getX();
			y2 = GameScene.ball.getY();
			// Since x1 and y1 equal the bomb's position, the branch taken always points the
			// velocity toward the ball. For example, a bomb at (100,100) and a ball at (200,300)
			// give x1<x2 and y1<y2, so moveDiagonalTopRight runs. If the ball sits exactly on the
			// bomb, no branch runs and the previous velocity stays.
			if (x1 == x2) {
				if (y1 < y2) {
					if (getY() <= y1) {
						moveUp();
					} else if (getY() >= y2) {
						moveDown();
					}
				}
				if (y1 > y2) {
					if (getY() <= y2) {
						moveUp();
					} else if (getY() >= y1) {
						moveDown();
					}
				}
			} else if (y1 == y2) {
				if (x1 < x2) {
					if (getX() <= x1) {
						moveRight();
					} else if (getX() >= x2) {
						moveLeft();
					}
				}
				if (x1 > x2) {
					if (getX() <= x2) {
						moveRight();
					} else if (getX() >= x1) {
						moveLeft();
					}
				}
			} else if (x1 < x2 && y1 < y2) {
				if (getX() <= x1 && getY() <= y1) {
					moveDiagonalTopRight();
				} else if (getX() >= x2 && getY() >= y2) {
					moveDiagonalDownLeft();
				}
			} else if (x1 < x2 && y1 > y2) {
				if (getX() <= x1 && getY() >= y1) {
					moveDiagonalDownRight();
				} else if (getX() >= x2 && getY() <= y2) {
					moveDiagonalTopLeft();
				}
			} else if (x1 > x2 && y1 > y2) {
				if (getX() >= x1 && getY() >= y1) {
					moveDiagonalDownLeft();
				} else if (getX() <= x2 && getY() <= y2) {
					moveDiagonalTopRight();
				}
			} else if (x1 > x2 && y1 < y2) {
				if (getX() >= x1 && getY() <= y1) {
					moveDiagonalTopLeft();
				} else if (getX() <= x2 && getY() >= y2) {
					moveDiagonalDownRight();
				}
			}
		}
	}

	/**
	 * Each move method sets moveDuration on one or both axes, so diagonal moves are about 1.41
	 * times faster than straight ones; with moveDuration 3, moveDiagonalTopRight sets (3, 3).
	 */
	public void moveUp() {
		Vector2 velocity = Vector2Pool.obtain(0, moveDuration);
		body.setLinearVelocity(velocity);
		Vector2Pool.recycle(velocity);
	}

	public void moveDown() {
		Vector2 velocity = Vector2Pool.obtain(0, moveDuration * -1);
		body.setLinearVelocity(velocity);
		Vector2Pool.recycle(velocity);
	}

	public void moveRight() {
		Vector2 velocity = Vector2Pool.obtain(moveDuration, 0);
		body.setLinearVelocity(velocity);
		Vector2Pool.recycle(velocity);
	}

	public void moveLeft() {
		Vector2 velocity = Vector2Pool.obtain(moveDuration * -1, 0);
		body.setLinearVelocity(velocity);
		Vector2Pool.recycle(velocity);
	}

	public void moveDiagonalTopRight() {
		Vector2 velocity = Vector2Pool.obtain(moveDuration, moveDuration);
		body.setLinearVelocity(velocity);
		Vector2Pool.recycle(velocity);
	}

	public void moveDiagonalTopLeft() {
		Vector2 velocity = Vector2Pool.obtain(moveDuration * -1, moveDuration);
		body.setLinearVelocity(velocity);
		Vector2Pool.recycle(velocity);
	}

	public void moveDiagonalDownRight() {
		Vector2 velocity = Vector2Pool.obtain(moveDuration, moveDuration * -1);
		body.setLinearVelocity(velocity);
		Vector2Pool.recycle(velocity);
	}

	public void moveDiagonalDownLeft() {
		Vector2 velocity = Vector2Pool
				.obtain(moveDuration * -1, moveDuration * -1);
		body.setLinearVelocity(velocity);
		Vector2Pool.recycle(velocity);
	}

}
