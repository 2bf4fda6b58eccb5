/*
 * Splash scene holding a single centred sprite; back is ignored while it shows, and disposing only
 * detaches that sprite.
 */
package garnodex.garnodexSoccerGame;

import org.andengine.entity.sprite.Sprite;

public class SplashScene extends BaseScene {

	private Sprite splash;

	@Override
	public void createScene() {
		splash = new Sprite(400, 240, resourcesManager.splash_region, vbom);
		attachChild(splash);
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene() {
		splash.detachSelf();
	}
}
