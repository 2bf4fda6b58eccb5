/*
 * Scene that only shows a centred Loading... text in the large font; back is ignored and disposing
 * does nothing, since it loads nothing of its own.
 */
package garnodex.garnodexSoccerGame;

import org.andengine.entity.text.Text;

public class LoadingScene extends BaseScene {

	@Override
	public void createScene() {
		attachChild(new Text(400, 240, resourcesManager.larg_font, "Loading...", vbom));
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_LOADING;
	}

	@Override
	public void disposeScene() {
	}
}
