/*
 * Android entry point on AndEngine. It fixes a landscape 800x480 camera and gives the engine,
 * camera and vertex buffer manager to ResourcesManager before any scene exists. It then asks
 * SceneManager for the splash scene and, two seconds of engine time later, for the menu. Scenes
 * call back into it for ads, analytics, sharing and the saved game-over count. The back key goes
 * to whichever scene SceneManager holds as current, and pause and resume reach the music through
 * GameScene's static flags.
 */
package garnodex.garnodexSoccerGame;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Entry activity: builds the 800x480 landscape engine, hands it to the managers, shows the splash
 * scene and then the menu, and holds the ads, analytics and sharing the scenes call.
 */
public class GameActivity extends BaseGameActivity {

	/**
	 * All scene coordinates, such as the 400,240 centre the scenes use, are in this space, and the
	 * ratio policy keeps its 5:3 shape on any screen.
	 */
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	// Placeholder id: the analytics stand-in sends nothing.
	private static final String TRACKING_ID = "UA-00000000-0";

	public static boolean isRatingPressed = false;
	/**
	 * Game overs counted since the last interstitial, read from and written back to default shared
	 * preferences under the key numOfGameOver.
	 */
	public int numOfGameOver;
	public String nameToShare;
	public String description;
	public String gamePlayStoreLink;

	private Camera camera;
	private AdView adView;
	private InterstitialAd interstitial;
	private Tracker tracker;

	@Override
	public EngineOptions onCreateEngineOptions() {
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
	}

	@Override
	protected void onSetContentView() {
		super.onSetContentView();
		// The banner starts hidden but is requested at once, so displayBannerAd only has to change
		// its visibility.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setVisibility(View.GONE);
		addContentView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
		adView.loadAd(new AdRequest.Builder().build());
		// The interstitial is loaded ahead of time so displayInterstitial can show it without
		// waiting.
		interstitial = new InterstitialAd(this);
		interstitial.loadAd(new AdRequest.Builder().build());
		tracker = GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID);
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {
		// Must run before onCreateScene, because every BaseScene constructor copies these objects
		// out of ResourcesManager.
		ResourcesManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
		numOfGameOver = PreferenceManager.getDefaultSharedPreferences(this).getInt("numOfGameOver", 0);
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
		// The splash stays up for a moment before the menu replaces it.
		mEngine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Unregistering inside the callback makes the timer fire once, so the menu is
				// created only one time.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMenuScene();
			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Music music = playingMusic();
		if (music != null) {
			music.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Music music = playingMusic();
		if (music != null) {
			music.resume();
		}
	}

	/**
	 * The music that GameScene's flags name, or null when none plays or it is not loaded or already
	 * released. GameScene sets the two flags as opposites.
	 */
	private Music playingMusic() {
		ResourcesManager resourcesManager = ResourcesManager.getInstance();
		Music music = GameScene.isBackgroundMusicPlaying ? resourcesManager.background_music
				: GameScene.isLevelCompleteMusicPlaying ? resourcesManager.level_complete_music : null;
		// Released music is treated like none, so pause and resume only reach live music.
		return music != null && music.isReleased() == false ? music : null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed and left to the current scene, so the activity closes only when
		// a scene calls finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Large and extra large screens count as tablets; their accelerometer axes follow the
	 * landscape screen.
	 */
	public static boolean isTablet(Context context) {
		// Keeps only the size bits of screenLayout; LARGE and XLARGE are the two largest size
		// values, so >= LARGE accepts both while SMALL and NORMAL fail.
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public void saveNumOfGamesOver() {
		numOfGameOver++;
		storeNumOfGamesOver();
	}

	private void storeNumOfGamesOver() {
		SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this).edit();
		edit.putInt("numOfGameOver", numOfGameOver);
		// commit writes synchronously, so the count is stored before this method returns.
		edit.commit();
	}

	/**
	 * Shows the interstitial and starts the game-over count again.
	 */
	public void displayInterstitial() {
		// The ad is shown on the UI thread, and a new one is requested right after so the next
		// call has one ready.
		runOnUiThread(new Runnable() {
			public void run() {
				interstitial.show();
				interstitial.loadAd(new AdRequest.Builder().build());
			}
		});
		// The reset runs at once on the calling thread, not after the ad has shown.
		numOfGameOver = 0;
		storeNumOfGamesOver();
	}

	public void displayBannerAd() {
		setBannerVisibility(View.VISIBLE);
	}

	public void hideBannerAd() {
		setBannerVisibility(View.GONE);
	}

	/**
	 * Android views may only be changed on the UI thread, so the change is posted there from
	 * whatever thread the scene calls on.
	 */
	private void setBannerVisibility(final int visibility) {
		runOnUiThread(new Runnable() {
			public void run() {
				adView.setVisibility(visibility);
			}
		});
	}

	public void trackUsersLevels(int level) {
		// Sends one Levels event whose action names the level; level 3, for example, gives Level 3
		// completed.
		tracker.send(new HitBuilders.EventBuilder().setCategory("Levels").setAction("Level " + level + " completed").build());
	}

	/**
	 * Shares nameToShare, description and gamePlayStoreLink through the Facebook app, or through
	 * Facebook's web sharer in a browser when the app is missing.
	 */
	public void shareScoresOnFacebook() {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		// Binding the intent to one package makes startActivity throw ActivityNotFoundException
		// when that app is absent, which selects the browser fallback.
		share.setPackage("com.facebook.katana");
		share.putExtra(Intent.EXTRA_SUBJECT, nameToShare);
		share.putExtra(Intent.EXTRA_TEXT, description + " " + gamePlayStoreLink);
		try {
			startActivity(share);
		} catch (ActivityNotFoundException e) {
			// The link is percent-encoded so its own query characters stay inside the u parameter.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sharer/sharer.php?u="
					+ Uri.encode(gamePlayStoreLink))));
		}
	}
}
