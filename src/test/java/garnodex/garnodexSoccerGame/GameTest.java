package garnodex.garnodexSoccerGame;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/** Drives GameActivity as a player would: time, taps, the back key and tilt. One activity a class. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;

	protected void start() {
		shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		idle(2.5);
	}

	protected static SensorManager sensorManager() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	protected static void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Idles until the condition holds, at most the given seconds; says whether it held. */
	protected static boolean idleUntil(BooleanSupplier condition, double seconds) {
		for (double waited = 0; waited < seconds && !condition.getAsBoolean(); waited += 0.05) {
			idle(0.05);
		}
		return condition.getAsBoolean();
	}

	protected static SceneManager.SceneType scene() {
		return SceneManager.getInstance().getCurrentSceneType();
	}

	protected void touch(int action, float x, float y) {
		View view = activity.findViewById(android.R.id.content);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 800f,
				(480 - y) * view.getHeight() / 480f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(0.5);
	}

	protected void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(0.5);
	}

	protected static void sense(float x, float y) {
		shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensorManager().getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { x, y, 0 }).build());
	}

	/** A phone's reading: its y axis rolls the ball right, its x axis down. */
	protected static void tilt(float right, float up) {
		sense(-up, right);
	}

	protected static void unlockLevels(int latest) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("latestPlayerCompletedLevel", latest).commit();
	}

	/** From the menu: PLAY, then the level's button on the selector's grid. */
	protected void playLevel(int level) {
		tap(400, 280);
		tap(130 + 60 * ((level - 1) % 10), 400 - 80 * ((level - 1) / 10));
	}

	/** Plays the level with a gentle rightward tilt: enough for levels with their coins in line. */
	protected void completeLevel(int level) {
		playLevel(level);
		startPlay();
		tilt(0.5f, 0);
		idle(8);
	}

	/** Taps "Tap to start" and waits out the countdown until the ball is released. */
	protected void startPlay() {
		tap(400, 240);
		idle(4.2);
	}

	protected static Text findText(IEntity root, String prefix) {
		for (int i = 0; i < root.getChildCount(); i++) {
			IEntity child = root.getChildByIndex(i);
			if (child instanceof Text && ((Text) child).getText().toString().startsWith(prefix)) {
				return (Text) child;
			}
			Text found = findText(child, prefix);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The visible sprites drawn with the region, in the order they are attached. */
	protected static List<Sprite> sprites(IEntity root, ITextureRegion region) {
		List<Sprite> found = new ArrayList<Sprite>();
		for (int i = 0; i < root.getChildCount(); i++) {
			IEntity child = root.getChildByIndex(i);
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion() == region && child.isVisible()) {
				found.add((Sprite) child);
			}
		}
		return found;
	}

	protected Text hudText(String prefix) {
		return findText(activity.getEngine().getCamera().getHUD(), prefix);
	}

	protected boolean gameOver() {
		return findText(game(), "Game Over!") != null && findText(game(), "Tap to restart level") != null;
	}

	/** Lets a browser open the link, for runs that check that an activity handles each intent. */
	protected void allowBrowsing(String link) {
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), browser);
	}

	protected GameScene game() {
		return (GameScene) SceneManager.getInstance().getCurrentScene();
	}
}
