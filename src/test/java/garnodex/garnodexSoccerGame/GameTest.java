package garnodex.garnodexSoccerGame;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/** Drives GameActivity as a player would: time, taps, the back key and tilt. One activity a class. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected GameActivity activity;

	protected void start() {
		shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		idle(2.5);
	}

	protected static SensorManager sensorManager() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	protected static void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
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

	/** A phone's reading: the y axis rolls the ball right, the x axis down. */
	protected static void tilt(float right, float up) {
		shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensorManager().getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { -up, right, 0 }).build());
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

	protected GameScene game() {
		return (GameScene) SceneManager.getInstance().getCurrentScene();
	}
}
