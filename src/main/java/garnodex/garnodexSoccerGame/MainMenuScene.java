/*
 * Main menu with two buttons over a background: PLAY asks SceneManager to load the level selector
 * and EXIT finishes the activity. Both act on finger release and consume every touch they receive.
 */
package garnodex.garnodexSoccerGame;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenuScene extends BaseScene {

	@Override
	public void createScene() {
		attachChild(new Sprite(400, 240, resourcesManager.menu_background_region, vbom));

		Sprite playSprite = new Sprite(400, 280, resourcesManager.play_region, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// The menu stays as it is, and its disposeScene frees nothing.
					SceneManager.getInstance().loadLevelSelectorScene(engine);
				}
				return true;
			}
		};
		registerTouchArea(playSprite);
		attachChild(playSprite);

		Sprite exitSprite = new Sprite(400, 170, resourcesManager.exit_region, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					activity.finish();
				}
				return true;
			}
		};
		registerTouchArea(exitSprite);
		attachChild(exitSprite);
	}

	@Override
	public void onBackKeyPressed() {
		// Back on the menu leaves the game the same way EXIT does, instead of switching scenes.
		activity.finish();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {
	}
}
