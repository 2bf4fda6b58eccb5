/* Stand-in for AndEngine's Scene: touch areas, last registered first, then the listener. Written for this project; nothing is drawn. */
package org.andengine.entity.scene;

import java.util.ArrayList;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<>();
	private IOnSceneTouchListener mListener;
	public void registerTouchArea(ITouchArea a) { mTouchAreas.add(a); }
	public boolean unregisterTouchArea(ITouchArea a) { return mTouchAreas.remove(a); }
	public void clearTouchAreas() { mTouchAreas.clear(); }
	public void setOnSceneTouchListener(IOnSceneTouchListener l) { mListener = l; }
	public void back() {}
	public boolean onSceneTouchEvent(TouchEvent e) {
		float x = e.getX(), y = e.getY();
		ITouchArea[] areas = mTouchAreas.toArray(new ITouchArea[0]);
		for (int i = areas.length - 1; i >= 0; i--) {
			ITouchArea a = areas[i];
			if (!a.contains(x, y)) continue;
			// Local coordinates only subtract position minus half size here, ignoring rotation and
			// scale, which AndEngine's Scene applies through the entity's transform.
			float lx = x, ly = y;
			if (a instanceof IEntity) {
				IEntity n = (IEntity) a;
				lx -= n.getX() - n.getWidth() / 2;
				ly -= n.getY() - n.getHeight() / 2;
			}
			if (a.onAreaTouched(e, lx, ly)) return true;
		}
		return mListener != null && mListener.onSceneTouchEvent(this, e);
	}
}
