/* Stand-in for AndEngine's PhysicsFactory: bodies from an entity's centre and size. Written for this project; nothing is drawn. */
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import org.andengine.entity.IEntity;

public class PhysicsFactory {
	private static final float R = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;
	public static FixtureDef createFixtureDef(float density, float elasticity, float friction) {
		FixtureDef f = new FixtureDef();
		f.density = density;
		f.restitution = elasticity;
		f.friction = friction;
		return f;
	}
	public static Body createBoxBody(PhysicsWorld w, IEntity e, BodyDef.BodyType t, FixtureDef f) {
		float hw = e.getWidth() / 2 / R, hh = e.getHeight() / 2 / R;
		// A zero width or height gives an edge here; AndEngine builds a polygon box.
		if (hw == 0 || hh == 0) {
			EdgeShape s = new EdgeShape();
			s.set(-hw, -hh, hw, hh);
			return create(w, e, t, f, s);
		}
		PolygonShape s = new PolygonShape();
		s.setAsBox(hw, hh);
		return create(w, e, t, f, s);
	}
	public static Body createCircleBody(PhysicsWorld w, IEntity e, BodyDef.BodyType t, FixtureDef f) {
		CircleShape s = new CircleShape();
		s.setRadius(e.getWidth() / 2 / R);
		return create(w, e, t, f, s);
	}
	private static Body create(PhysicsWorld w, IEntity e, BodyDef.BodyType t, FixtureDef f, Shape s) {
		BodyDef d = new BodyDef();
		// The body starts unrotated here; AndEngine's factory also copies the entity's rotation
		// into the body angle.
		d.type = t;
		d.position.set(e.getX() / R, e.getY() / R);
		Body b = w.createBody(d);
		f.shape = s;
		b.createFixture(f);
		s.dispose();
		return b;
	}
}
