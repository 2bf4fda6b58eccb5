/* Stand-in for AndEngine's Rectangle: a sized entity. Written for this project; nothing is drawn. */
package org.andengine.entity.primitive;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Rectangle extends Entity {
	public Rectangle(float x, float y, float w, float h, VertexBufferObjectManager v) { super(x, y, w, h); }
}
