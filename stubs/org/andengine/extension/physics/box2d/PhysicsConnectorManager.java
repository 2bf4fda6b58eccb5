/* Stand-in for AndEngine's PhysicsConnectorManager. Written for this project; nothing is drawn. */
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {
	public void onUpdate(float s) { for (Object c : toArray()) ((PhysicsConnector) c).onUpdate(s); }
}
