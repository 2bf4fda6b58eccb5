/* Stand-in for AndEngine's HUD: a Scene fixed to the camera. Written for this project; nothing is drawn. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {}
