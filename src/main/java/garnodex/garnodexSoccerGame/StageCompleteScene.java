/*
 * Builds the end-of-stage screen from a background, congratulation texts, a touchable share button
 * and looping music, and leads back to the menu on the back key. The share button grows while
 * pressed and starts sharing on release, but only when a network connection is active. The share
 * data is written into fields of the activity before its share method is called. Going back
 * releases the music and hands the teardown to SceneManager.loadMenuScene.
 */
package garnodex.garnodexSoccerGame;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.align.HorizontalAlign;

public class StageCompleteScene extends BaseScene implements
		IOnSceneTouchListener {

	/**
	 * Set by the share button's touch handler and read every frame to pick the button's scale.
	 */
	private boolean isShareButtonClicked;

	@Override
	public void createScene() {
		setBackground();
		isShareButtonClicked = false;
	}

	private void setBackground() {
		Sprite background = new Sprite(400, 240,
				resourcesManager.stage_comlete_bg_region, vbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				// Dithering is switched on for the background's draw.
				pGLState.enableDither();
			}
		};

		attachChild(background);
		Text text = new Text(camera.getCenterX(), 320, resourcesManager.larg_font,
				"CONGRATULATIONS!", vbom);
		attachChild(text);

		Text text2 = new Text(camera.getCenterX(), 240, resourcesManager.meduim_font,
				"STAGE 1 COMPLETED", vbom);
		attachChild(text2);

		text2 = new Text(camera.getCenterX(), 180, resourcesManager.meduim_font,
				"STAGE 2 COMMING SOON", vbom);
		attachChild(text2);
		text2 = new Text(camera.getCenterX(), 160, resourcesManager.meduim_font,
				". . .", vbom);
		attachChild(text2);

		text2 = new Text(660, 30, resourcesManager.small_font,
				"Press back to continue", new TextOptions(
						HorizontalAlign.LEFT), vbom);
		attachChild(text2);

		// share on face book button
		Sprite shareResultonFpSprite = new Sprite(400, 100,
				resourcesManager.facebook_share_region, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Press sets the flag, release clears it and shares, and any other action such as
				// a move or cancel only clears it; returning true consumes the touch.
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					isShareButtonClicked = true;
					break;
				case TouchEvent.ACTION_UP:
					isShareButtonClicked = false;
					shareOnFaceBook();
					break;
				default:
					isShareButtonClicked = false;
				}
				return true;
			}

			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				// Scale follows the pressed flag each frame: 1.3 while held, 1 otherwise.
				if (isShareButtonClicked) {
					setScale(1.3f);
				} else {
					setScale(1f);
				}
			}
		};

		registerTouchArea(shareResultonFpSprite);
		attachChild(shareResultonFpSprite);

		// Music starts only if it was loaded and not yet released; it loops at volume 0.4.
		if (resourcesManager.stage_complete_music != null
				&& !resourcesManager.stage_complete_music.isReleased()) {
			resourcesManager.stage_complete_music.play();
			resourcesManager.stage_complete_music.setVolume(0.4f);
			resourcesManager.stage_complete_music.setLooping(true);
		}

	}

	@Override
	public void onBackKeyPressed() {
		GameScene.isFirstGamePlay = true;
		// loadMenuScene also disposes this scene and unloads its textures, because it is the
		// manager's stored stage-complete scene.
		disposeScene();
		SceneManager.getInstance().loadMenuScene(engine);
		ResourcesManager.isGameLoaded = true;

		// The music is released after the switch; the isReleased check in setBackground keeps a
		// later visit from playing it.
		if (resourcesManager.stage_complete_music != null
				&& !resourcesManager.stage_complete_music.isReleased()) {
			resourcesManager.stage_complete_music.release();
		}
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_STAGE_COMPLETE;
	}

	@Override
	public void disposeScene() {
		// Restores the camera: no HUD, centered at 400,240, and no chased entity.
		camera.setHUD(null);
		camera.setCenter(400, 240);
		camera.setChaseEntity(null);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene,
			TouchEvent pSceneTouchEvent) {
		// Returning false leaves scene touches unhandled here; the share button works through its
		// own registered touch area.
		return false;
	}

	private void shareOnFaceBook() {
		// Without a connection the tap does nothing.
		if (isInternetConnected()) {
			try {
				resourcesManager.activity.nameToShare = "Stage 1 Completed";
				resourcesManager.activity.description = "I completed stage 1 from Garnodex, try to beat me :D";
				resourcesManager.activity.gamePlayStoreLink = "http://play.google.com/store/apps/details?id="
						+ activity.getPackageName();
				resourcesManager.activity.shareScoresOnFacebook();
			} catch (Exception e) {
				Log.e("StageCompleteScene", "Sharing failed", e);
			}
		}
	}

	public boolean isInternetConnected() {
		ConnectivityManager connMgr = (ConnectivityManager) activity
				.getSystemService(Activity.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no active network, and that counts as
		// not connected.
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		} else {
			return false;
		}
	}

}
