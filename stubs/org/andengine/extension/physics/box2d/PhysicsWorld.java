/* Stand-in for AndEngine's PhysicsWorld: steps a Box2D World, then its connectors. Written for this project; nothing is drawn. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import java.util.Collections;
import java.util.Iterator;
import org.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;
	protected final World mWorld;
	protected int mVelocityIterations = 8, mPositionIterations = 8;
	protected final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();
	private boolean mDisposed;
	public PhysicsWorld(Vector2 gravity, boolean allowSleep) { mWorld = new World(gravity, allowSleep); }
	public void onUpdate(float s) {
		if (mDisposed) return;
		mWorld.step(s, mVelocityIterations, mPositionIterations);
		mPhysicsConnectorManager.onUpdate(s);
	}
	public void reset() {}
	public void registerPhysicsConnector(PhysicsConnector c) { mPhysicsConnectorManager.add(c); }
	public void clearPhysicsConnectors() { mPhysicsConnectorManager.clear(); }
	public void setContactListener(ContactListener l) { if (!mDisposed) mWorld.setContactListener(l); }
	public void setGravity(Vector2 g) { if (!mDisposed) mWorld.setGravity(g); }
	public void clearForces() { if (!mDisposed) mWorld.clearForces(); }
	public Body createBody(BodyDef d) { return mWorld.createBody(d); }
	public void destroyBody(Body b) {
		if (mDisposed) return;
		mPhysicsConnectorManager.removeIf(c -> c.mBody == b);
		// Connectors of the body are dropped here as well; AndEngine's destroyBody only destroys
		// the body and leaves its connector registered.
		mWorld.destroyBody(b);
	}
	public Iterator<Body> getBodies() {
		if (mDisposed) return Collections.emptyIterator();
		Array<Body> a = new Array<>();
		mWorld.getBodies(a);
		return a.iterator();
	}
	public boolean isDisposed() { return mDisposed; }
	public void dispose() {
		if (mDisposed) return;
		mDisposed = true;
		mWorld.dispose();
	}
}
