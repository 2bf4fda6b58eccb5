/* Stand-in for AndEngine's BaseGameActivity: engine, touch view and start-up callbacks. Written for this project; nothing is drawn. */
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import java.io.IOException;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;
	protected View mRenderSurfaceView;
	private interface Step { void run() throws IOException; }
	private static void run(Step s) {
		try {
			s.run();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		EngineOptions o = onCreateEngineOptions();
		mEngine = new Engine(o);
		setRequestedOrientation(o.getScreenOrientation() == ScreenOrientation.LANDSCAPE_FIXED
				? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		onSetContentView();
		// All three callbacks run at once inside onCreate here, while AndEngine runs them on the
		// GL thread once the render surface exists.
		run(() -> onCreateResources(() -> run(() -> onCreateScene(scene -> {
			mEngine.setScene(scene);
			run(() -> onPopulateScene(scene, () -> {}));
		}))));
	}
	protected void onSetContentView() {
		mRenderSurfaceView = new View(this) {
			@Override
			public boolean onTouchEvent(MotionEvent e) { return mEngine.onTouch(this, e); }
		};
		setContentView(mRenderSurfaceView);
	}
	@Override
	protected void onResume() {
		super.onResume();
		mEngine.start();
	}
	@Override
	protected void onPause() {
		mEngine.stop();
		super.onPause();
	}
	public Engine getEngine() { return mEngine; }
	public TextureManager getTextureManager() { return mEngine.getTextureManager(); }
	public FontManager getFontManager() { return mEngine.getFontManager(); }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }
}
