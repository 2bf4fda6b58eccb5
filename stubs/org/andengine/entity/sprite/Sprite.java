/* Stand-in for AndEngine's Sprite: an entity the size of its texture region. Written for this project; nothing is drawn. */
package org.andengine.entity.sprite;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
	private final ITextureRegion mRegion;
	public Sprite(float x, float y, ITextureRegion r, VertexBufferObjectManager v) {
		super(x, y, r.getWidth(), r.getHeight());
		mRegion = r;
	}
	public ITextureRegion getTextureRegion() { return mRegion; }
	protected void preDraw(GLState g, Camera c) {}
}
