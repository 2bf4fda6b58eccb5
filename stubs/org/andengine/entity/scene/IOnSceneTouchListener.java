/* Stand-in for AndEngine's IOnSceneTouchListener. Written for this project; nothing is drawn. */
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface IOnSceneTouchListener { boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent); }
