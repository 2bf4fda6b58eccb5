/* Stand-in for AndEngine's EngineOptions: orientation and camera. Written for this project; nothing is drawn. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
	private final ScreenOrientation mOrientation;
	private final Camera mCamera;
	public EngineOptions(boolean fullscreen, ScreenOrientation o, IResolutionPolicy p, Camera c) { mOrientation = o; mCamera = c; }
	public ScreenOrientation getScreenOrientation() { return mOrientation; }
	public Camera getCamera() { return mCamera; }
}
