/*
 * Builds the selector from the progress stored under latestPlayerCompletedLevel and records each
 * button's centre in ResourcesManager's level location arrays, which are recreated on every build.
 * Tapping an open level sets GameScene.currentPlayerLevel, unloads the selector graphics and asks
 * SceneManager to load the game. Back also unloads them and returns to the menu.
 */
package garnodex.garnodexSoccerGame;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

import android.preference.PreferenceManager;

/**
 * Shows the levels on a 10 x 5 grid. Levels up to the stored latestPlayerCompletedLevel are open
 * and the newest open one is golden; locked levels ignore taps.
 */
public class LevelSelectorScene extends BaseScene {

	private static final int COLUMNS = 10;

	@Override
	public void createScene() {
		attachChild(new Sprite(400, 240, resourcesManager.level_selector_background_region, vbom));
		// Defaults to 1, so with nothing saved only level 1 is open, and it is golden.
		final int latestLevel = PreferenceManager.getDefaultSharedPreferences(activity).getInt("latestPlayerCompletedLevel", 1);
		resourcesManager.levelsXLocations = new float[ResourcesManager.NUM_LEVELS];
		resourcesManager.levelsYLocations = new float[ResourcesManager.NUM_LEVELS];
		for (int i = 0; i < ResourcesManager.NUM_LEVELS; i++) {
			final int level = i + 1;
			// Ten columns 60 px apart starting at x 130, and rows 80 px apart going down from y
			// 400; index 12, for example, lands at 250, 320.
			resourcesManager.levelsXLocations[i] = 130 + 60 * (i % COLUMNS);
			resourcesManager.levelsYLocations[i] = 400 - 80 * (i / COLUMNS);
			ITextureRegion region;
			if (level > latestLevel) {
				region = resourcesManager.level_locked_region;
			} else if (level == latestLevel) {
				region = resourcesManager.golden_ball_region;
			} else {
				region = resourcesManager.white_ball_region;
			}
			Sprite levelSprite = new Sprite(resourcesManager.levelsXLocations[i], resourcesManager.levelsYLocations[i], region, vbom) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// Acting only on release fires once per tap, and returning true for every
					// touch, locked ones too, marks it as handled.
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && level <= latestLevel) {
						GameScene.currentPlayerLevel = level;
						// This scene's loader unloaded the game textures, so they are built again.
						ResourcesManager.isGameLoaded = false;
						disposeScene();
						SceneManager.getInstance().loadGameScene(engine);
					}
					return true;
				}
			};
			registerTouchArea(levelSprite);
			attachChild(levelSprite);
			// Numbers are drawn only on open buttons, centred on the sprite.
			if (level <= latestLevel) {
				attachChild(new Text(levelSprite.getX(), levelSprite.getY(), resourcesManager.levels_on_level_selecot_font, "" + level, vbom));
			}
		}
	}

	@Override
	public void onBackKeyPressed() {
		disposeScene();
		SceneManager.getInstance().loadMenuScene(engine);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_LEVLE_SELECTOR;
	}

	@Override
	public void disposeScene() {
		resourcesManager.unloadLevelSelectorGraphics();
	}
}
