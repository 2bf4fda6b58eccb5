/* Stand-in for AndEngine's IGameInterface: the game's start-up callbacks. Written for this project; nothing is drawn. */
package org.andengine.ui;

import java.io.IOException;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

public interface IGameInterface {
	EngineOptions onCreateEngineOptions();
	void onCreateResources(OnCreateResourcesCallback pCallback) throws IOException;
	void onCreateScene(OnCreateSceneCallback pCallback) throws IOException;
	void onPopulateScene(Scene pScene, OnPopulateSceneCallback pCallback) throws IOException;
	interface OnCreateResourcesCallback { void onCreateResourcesFinished(); }
	interface OnCreateSceneCallback { void onCreateSceneFinished(Scene pScene); }
	interface OnPopulateSceneCallback { void onPopulateSceneFinished(); }
}
