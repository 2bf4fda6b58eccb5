/* Stand-in for AndEngine's Engine: ticks ~60/s on the main Looper and maps view touches to the camera. Written for this project; nothing is drawn. */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Unlike AndEngine, whose Engine runs updates and runOnUpdateThread work on a separate update
 * thread, this stub does all of it in main-looper callbacks. Queued runnables, update handlers,
 * the scene and the HUD therefore advance only when a test idles the looper, and each tick is
 * handed the uptime elapsed since the previous tick, in seconds.
 */
public class Engine {
	private final Camera mCamera;
	private Scene mScene;
	private final ArrayList<IUpdateHandler> mHandlers = new ArrayList<>();
	private final ArrayList<Runnable> mQueue = new ArrayList<>();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVbom = new VertexBufferObjectManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private long mLast;
	private final Runnable mTick = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			float s = (now - mLast) / 1000f;
			mLast = now;
			mHandler.postDelayed(this, 16);
			onUpdate(s);
		}
	};
	public Engine(EngineOptions o) { mCamera = o.getCamera(); }
	public void start() {
		mHandler.removeCallbacks(mTick);
		mLast = SystemClock.uptimeMillis();
		mHandler.postDelayed(mTick, 16);
	}
	public void stop() { mHandler.removeCallbacks(mTick); }
	public void onUpdate(float s) {
		if (!mQueue.isEmpty()) {
			Runnable[] q = mQueue.toArray(new Runnable[0]);
			mQueue.clear();
			for (Runnable r : q) r.run();
		}
		if (!mHandlers.isEmpty()) for (IUpdateHandler h : mHandlers.toArray(new IUpdateHandler[0])) h.onUpdate(s);
		if (mScene != null) mScene.onUpdate(s);
		HUD hud = mCamera.getHUD();
		if (hud != null) hud.onUpdate(s);
	}
	public boolean onTouch(View v, MotionEvent m) {
		float w = mCamera.getWidth(), h = mCamera.getHeight();
		float x = v.getWidth() > 0 ? m.getX() * w / v.getWidth() : m.getX();
		float y = h - (v.getHeight() > 0 ? m.getY() * h / v.getHeight() : m.getY());
		int a = m.getActionMasked();
		HUD hud = mCamera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(new TouchEvent(a, x, y))) return true;
		if (mScene != null) mScene.onSceneTouchEvent(new TouchEvent(a, x + mCamera.getCenterX() - w / 2, y + mCamera.getCenterY() - h / 2));
		return true;
	}
	public void runOnUpdateThread(Runnable r) { mQueue.add(r); }
	public void registerUpdateHandler(IUpdateHandler h) { mHandlers.add(h); }
	public void unregisterUpdateHandler(IUpdateHandler h) { mHandlers.remove(h); }
	public Camera getCamera() { return mCamera; }
	public Scene getScene() { return mScene; }
	public void setScene(Scene s) { mScene = s; }
	public MusicManager getMusicManager() { return mMusicManager; }
	public SoundManager getSoundManager() { return mSoundManager; }
	public TextureManager getTextureManager() { return mTextureManager; }
	public FontManager getFontManager() { return mFontManager; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVbom; }
}
