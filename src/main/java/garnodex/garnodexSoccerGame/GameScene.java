/*
 * Runs one level of a tilt-controlled ball game. createScene builds the background, the HUD and a
 * Box2D world with invisible boundary walls, then parses a level asset into fences, coins, bombs,
 * a hidden goal trigger and the ball. The accelerometer listener turns device tilt into world
 * gravity, but only after the tap-started countdown sets firstTouch. Coin, goal and bomb sprites
 * test overlap with the ball every frame, while the contact listener handles bomb and fence-edge
 * hits on 0.1 s timers; isGameOver and isLevelCompleted guard these so an outcome is handled once.
 * Collecting the target coins slides the net lock open, and reaching the goal saves progress and
 * shows a results window. Many fields are static and outlive the scene, so initVariables and
 * disposeScene reset them.
 */
package garnodex.garnodexSoccerGame;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import garnodex.garnodexSoccerGame.sprites.Ball;
import garnodex.garnodexSoccerGame.sprites.MovingBomb;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.util.SAXUtils;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.level.EntityLoader;
import org.andengine.util.level.simple.SimpleLevelEntityLoaderData;
import org.andengine.util.level.simple.SimpleLevelLoader;
import org.andengine.util.modifier.ease.EaseSineInOut;
import org.xml.sax.Attributes;

/**
 * Registers itself both as the scene touch listener and as the accelerometer listener, so touches
 * start the countdown and sensor events drive gravity through the same object.
 */
public class GameScene extends BaseScene implements IOnSceneTouchListener, SensorEventListener {

	/**
	 * When currentPlayerLevel equals this count, handleLevelCompleted opens the stage complete
	 * scene instead of the results window.
	 */
	private static final int NUM_LEVELS = 50;
	/**
	 * Cap used by displayInvisibleCoins; with 1, the next hidden coin appears only after the
	 * visible one is collected and numberOfVisibleCoins drops back to 0.
	 */
	private final int MAX_NUMBER_VISIBLE_COINS = 1;
	/**
	 * Read from the level file's lvl attribute; used for the HUD label and passed to
	 * trackUsersLevels when progress is saved.
	 */
	public static int levelNumber = 0;
	/**
	 * Read from the level file's coins attribute. The goal accepts the ball once numOfCoins is at
	 * least this value, and the net opens at the pickup that makes the two equal.
	 */
	private static int numOfTargetCoins = 0;
	private int numOfCoins = 0;
	/**
	 * Lifetime coin total loaded from preferences by saveLatestPlayerLevel and shown on the
	 * results window.
	 */
	private int numOfTotalCoins = 0;
	/**
	 * Hidden coins currently revealed and not yet collected; incremented by displayInvisibleCoins
	 * and decremented on pickup when coins start hidden.
	 */
	private int numberOfVisibleCoins = 0;
	/**
	 * Position in coinsList of the next hidden coin to reveal; coins are revealed in the order the
	 * level file lists them.
	 */
	private int coinIndex = 0;
	/**
	 * Star count from 1 to 3 chosen in displayLevelCompleteWindow.
	 */
	private int rating = 0;
	public static int wallHitCount = 0;
	/**
	 * Touch-down counter. countDownToStartGame only starts a timer when it equals 1, so extra taps
	 * during the countdown do not start a second one.
	 */
	public int numScreenClicks = 0;

	private HUD gameHUD;
	private Text coinsText;
	private Text tapForNextLevel;
	private Text gameOverText;
	private Text LevelCompleted;
	private Text clickToRestartLevel;
	private Text clickToStartText;
	private Text levelCompleteCoinsText;
	private Text levelCompleteTotalCoins;
	private Text levelText;
	private Text targetText;
	private Text countDownText;

	/**
	 * Set by a bomb sprite's per-frame overlap test. The bomb contact timer needs it both to hide
	 * the right sprite and to place the explosion, and skips the game over while it is null.
	 */
	private Sprite bombToRemove;
	/**
	 * Lock sprite across the net opening; opentTheNet slides it upward once enough coins are
	 * collected.
	 */
	private Sprite netLockSprie;
	private Sprite soundOnSprite;
	private Sprite soundOffSprite;
	private Sprite musicOnSprite;
	private Sprite musicOffSprite;
	private Sprite levelCompleteSprite;
	/**
	 * Static box body blocking the net; opentTheNet moves it with setTransform to follow the
	 * sprite.
	 */
	private Body netLockBody;
	/**
	 * Zero-width rectangle on the lock's left face; its hit test is sprite overlap, not a physics
	 * contact.
	 */
	private Rectangle deadNetLock;

	/**
	 * Assigned when the level file's ball entity loads. The per-frame overlap checks of coins,
	 * bombs, the goal and the net lock all dereference it, so every level must contain a ball.
	 */
	public static Ball ball;

	public MaxStepPhysicsWorld physicsWorld;

	/**
	 * Becomes true only when the countdown ends; onSensorChanged applies tilt gravity only while
	 * it is set, and both game over handlers clear it.
	 */
	private static boolean firstTouch = false;
	/**
	 * Set by either game over handler; blocks further outcome handling and makes the next tap
	 * reload the scene.
	 */
	public static boolean isGameOver = false;
	/**
	 * Set first thing in handleLevelCompleted so the goal's per-frame test cannot complete the
	 * level twice and later bomb or fence timers do nothing.
	 */
	private boolean isLevelCompleted;
	/**
	 * Loaded from preferences in initVariables and kept in step with the toggle sprites;
	 * saveSoundMusicPreferances writes both flags back.
	 */
	private boolean isSoundOn;
	private boolean isMusicOn;
	/**
	 * From the level's isCoinsVisible attribute, default true; false makes coins start hidden and
	 * appear one at a time through coinsList.
	 */
	public boolean isCoinsVisible;
	/**
	 * These four flags track a finger held on a results-window button; each button's update scales
	 * it to 1.3 while its flag is set.
	 */
	private boolean isShareButtonClicked = false;
	private boolean isLikeButtonClicked = false;
	private boolean isTapButtonClicked = false;
	private boolean isRatingButtonClicked;

	private float accellerometerSpeedX = 0;
	private float accellerometerSpeedY = 0;
	/**
	 * Multiplies accelerometer readings into world gravity; a phone reading of 2.5 on the relevant
	 * axis gives a gravity component of 25.
	 */
	private static final int GRAVITY_SPEED_FACTOR = 10;
	private SensorManager sensorManager;

	/**
	 * Element and attribute names read from the level XML by loadLevel's two entity loaders.
	 */
	private static final String TAG_ENTITY = "entity";
	private static final String TAG_ENTITY_ATTRIBUTE_X = "x";
	private static final String TAG_ENTITY_ATTRIBUTE_Y = "y";
	private static final String TAG_ENTITY_ATTRIBUTE_TYPE = "type";
	private static final String TAG_ENTITY_ATTRIBUTE_LEVEL = "lvl";
	private static final String TAG_ENTITY_ATTRIBUTE_TARGET = "target";
	private static final String TAG_ENTITY_ATTRIBUTE_COINS = "coins";

	private static final String TAG_ENTITY_ATTRIBUTE_BOMB_MOVE_PATH = "directPath";
	private static final String TAG_ENTITY_ATTRIBUTE_BOMB_MOVE_TO_X = "to_x";
	private static final String TAG_ENTITY_ATTRIBUTE_BOMB_MOVE_TO_Y = "to_y";
	private static final String TAG_ENTITY_ATTRIBUTE_IS_COINS_VISIBLE = "isCoinsVisible";
	private static final String TAG_ENTITY_ATTRIBUTE_BOMB_MOVE_DURATION = "moveDuration";
	private static final String TAG_ENTITY_ATTRIBUTE_BOMB_PATH_Y_ARRAY = "pathesY";
	private static final String TAG_ENTITY_ATTRIBUTE_BOMB_PATH_X_ARRAY = "pathesX";
	private static final String TAG_ENTITY_ATTRIBUTE_BOMB_FOLLOW_PLAYER = "followPlayer";

	/**
	 * Values of the type attribute; String.equals compares them by content even though the
	 * constants are typed as Object.
	 */
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_TARGET_GOAL = "target_goal";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_BOMB = "bomb";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_COIN = "coin";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_HORZ_FENCE = "horz_fence";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_FLIPPED_HORZ_FENCE = "flipped_horz_fence";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_Right_FENCE = "right_fence";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_LEFT_FENCE = "left_fence";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_TREES = "trees";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_BALL = "ball";
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MOVING_BOMB = "moving_bomb";

	/**
	 * Every object produced by the entity loader is added here.
	 */
	private ArrayList<Entity> entitiesList;
	/**
	 * Only coins that start hidden, kept in file order for displayInvisibleCoins.
	 */
	private ArrayList<Sprite> coinsList;

	/**
	 * Selects the asset level/<n>.lvl, and is compared with the stored progress in
	 * saveLatestPlayerLevel and with NUM_LEVELS.
	 */
	public static int currentPlayerLevel = 1;
	/**
	 * Number of coin entities in the loaded level; a three-star rating requires collecting all of
	 * them.
	 */
	private static int numAllCoinsInThisLevel = 0;
	public static boolean isLevelCompleteMusicPlaying = false;
	public static boolean isBackgroundMusicPlaying = false;
	/**
	 * Countdown value shown on the HUD. The timer takes it 3, 2, 1, then 0 and straight on to -1
	 * while showing Go!, and releases the ball on the tick after that.
	 */
	public static int countDownStartValue = 3;
	/**
	 * True means the next scene waits for a tap before counting down. False, set when a countdown
	 * starts, makes a scene reloaded after game over start the countdown by itself.
	 */
	public static boolean isFirstGamePlay = true;

	@Override
	public void createScene() {
		reset();
		// Runs before everything else because it loads the sound and music flags that
		// initBackgroundMusic applies and creates the lists the level loader fills.
		initVariables();
		createBackground();
		// The HUD texts must exist before loadLevel, whose level loader writes levelText and
		// targetText.
		createHUD();
		// The world must exist before the walls, the level bodies and the net lock are created in
		// it.
		createPhysics();
		createInvisibleWalls();
		loadLevel(currentPlayerLevel);
		// Registers the accelerometer once per scene instance; disposeScene unregisters it.
		if (sensorManager == null) {
			sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
			sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_GAME);
		}
		// createTexts attaches the tap-to-start prompt that countDownToStartGame later detaches.
		createTexts();
		attachNetToBackground();
		// Runs every frame so hidden coins are revealed as soon as the visible one is collected.
		registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {

				displayInvisibleCoins();
			}

		});
		initBackgroundMusic();
		setOnSceneTouchListener(this);
		// After a restart from game over no tap is awaited: numScreenClicks is set to 1 so
		// countDownToStartGame's guard lets the countdown start.
		if (isFirstGamePlay == false) {
			numScreenClicks = 1;
			countDownToStartGame();
		}
		resourcesManager.activity.displayBannerAd();

	}

	/**
	 * Resets static flags that a previous scene may have left set, because they are shared across
	 * scene instances.
	 */
	private void initVariables() {
		numAllCoinsInThisLevel = 0;
		coinsList = new ArrayList<Sprite>();
		entitiesList = new ArrayList<Entity>();
		isShareButtonClicked = false;
		isLikeButtonClicked = false;
		isTapButtonClicked = false;
		firstTouch = false;
		isGameOver = false;
		accellerometerSpeedX = 0;
		accellerometerSpeedY = 0;
		isLevelCompleted = false;
		isLevelCompleteMusicPlaying = false;
		isBackgroundMusicPlaying = false;
		numScreenClicks = 0;
		countDownStartValue = 3;
		getSoundMusicPreferances();

	}

	/**
	 * Builds the goal net at the right edge: a decorative net sprite, a solid lock in front of it
	 * and a deadly strip on the lock's left face.
	 */
	public void attachNetToBackground() {
		Sprite netSprite = new Sprite(773, 244, resourcesManager.net_region, vbom);
		attachChild(netSprite);
		// Density 1, no bounce and friction 1 for the lock body.
		final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f, 0, 1f);
		netLockSprie = new Sprite(743, 240, resourcesManager.left_fence_region, vbom);
		netLockBody = PhysicsFactory.createBoxBody(physicsWorld, netLockSprie, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		netLockBody.setUserData("fence");
		// Neither position nor rotation flows from body to sprite; opentTheNet moves the sprite
		// and pushes the body to match.
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(netLockSprie, netLockBody, false, false));
		// Thin edge in front of the net lock; touching it ends the game
		deadNetLock = new Rectangle(743 - (netLockSprie.getWidth() / 2), 240, 0, netLockSprie.getHeight() - 17, vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				if (ball.collidesWith(this)) {
					// A new timer is registered on every overlapping frame; the isLevelCompleted
					// and isGameOver check inside keeps all but the first from ending the game
					// again, and each timer removes itself once it has fired.
					engine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {

						public void onTimePassed(final TimerHandler pTimerHandler) {
							if (isLevelCompleted == false && isGameOver == false) {
								// Once the first timer has run the game over, isGameOver is set,
								// so every later timer only unregisters itself.
								pTimerHandler.reset();
								ball.setVisible(false);
								ball.setIgnoreUpdate(true);
								handleGameOverWhenHitFence();
							}
							engine.unregisterUpdateHandler(pTimerHandler);

						}
					}));

				}
			}
		};
		attachChild(deadNetLock);
		attachChild(netLockSprie);
	}

	/**
	 * Starts looping background music and applies the saved sound and music flags to both the
	 * audio volumes and the toggle sprites.
	 */
	public void initBackgroundMusic() {
		if (resourcesManager.background_music.isReleased() == false && resourcesManager.background_music != null) {
			resourcesManager.background_music.play();
		}
		// The flags are set whether or not play was called, so they record the intended state
		// rather than confirmed playback.
		isBackgroundMusicPlaying = true;
		isLevelCompleteMusicPlaying = false;
		resourcesManager.background_music.setLooping(true);
		resourcesManager.level_complete_music.setLooping(true);

		// The hidden twin of each toggle pair is parked at (-10, -10) so only the visible one
		// occupies the shared spot and receives taps there.
		if (isSoundOn) {
			soundOnSprite.setVisible(true);
			soundOffSprite.setVisible(false);
			soundOffSprite.setPosition(-10, -10);
			unMuteAllSounds();
		} else {
			soundOffSprite.setVisible(true);
			soundOnSprite.setVisible(false);
			soundOnSprite.setPosition(-10, -10);
			muteAllSounds();
		}

		if (isMusicOn) {
			musicOnSprite.setVisible(true);
			musicOffSprite.setVisible(false);
			musicOffSprite.setPosition(-10, -10);
			unMuteAllMusic();
		} else {
			musicOffSprite.setVisible(true);
			musicOnSprite.setVisible(false);
			musicOnSprite.setPosition(-10, -10);
			muteAllMusic();
		}
	}

	/**
	 * Marks the next game scene as a first play so it waits for a tap, then tears this scene down
	 * and returns to the menu.
	 */
	@Override
	public void onBackKeyPressed() {
		isFirstGamePlay = true;
		disposeScene();
		saveSoundMusicPreferances();
		camera.setChaseEntity(null);
		SceneManager.getInstance().loadMenuScene(engine);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_GAME;
	}

	/**
	 * Tears the scene down in order: ads, touch areas, sounds, camera, static flags, gravity and
	 * sensor, then queues world destruction. Any exception silently skips the steps after it.
	 */
	@Override
	public void disposeScene() {
		try {
			resourcesManager.activity.hideBannerAd();
			unregisterTouchArea(this);
			clearTouchAreas();
			releaseSounds();
			camera.setHUD(null);
			// Recenters the camera on the 800 x 480 layout, whose middle is (400, 240).
			camera.setCenter(400, 240);
			camera.setChaseEntity(null);
			// Stops bombs in the next scene from moving until its own countdown ends.
			MovingBomb.startBombMove = false;
			firstTouch = false;
			isGameOver = false;
			updateWorldGravity(0, 0);
			sensorManager.unregisterListener(this);
			// Only queues work; the bodies are destroyed later on the update thread.
			clearScene();
			back();
		} catch (Exception e) {
		}

	}

	/**
	 * Releases every sound and music object; the helpers that change volume check isReleased and
	 * skip released ones.
	 */
	public void releaseSounds() {
		try {
			resourcesManager.background_music.release();
			resourcesManager.whistle_sound.release();
			resourcesManager.bomb_explosion_sound.release();
			resourcesManager.collect_coins_sound.release();
			resourcesManager.target_coins_music.release();
			resourcesManager.level_complete_music.release();
			resourcesManager.ball_hit_fenc_music.release();
			resourcesManager.count_down_tick_sound.release();
		} catch (Exception e) {
		}

	}

	private void createBackground() {
		// The background draws with dithering enabled so its gradients band less.
		Sprite gameSceneBackground = new Sprite(400, 240, resourcesManager.game_scene_background_region, vbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		};
		attachChild(gameSceneBackground);
		// Created now but attached only when the results window is shown.
		levelCompleteSprite = new Sprite(400, 240, resourcesManager.level_complete_window_region, vbom);
		createSoundMusicOnOff();
	}

	/**
	 * Creates two toggle pairs, sound and music, where each pair shares one screen position.
	 * Lifting a finger hides the tapped sprite, shows its twin, changes the volumes and saves both
	 * flags; returning true consumes the touch.
	 */
	public void createSoundMusicOnOff() {
		soundOnSprite = new Sprite(30, 430, resourcesManager.sound_on_region, vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					this.setPosition(-10, -10);
					this.setVisible(false);
					soundOffSprite.setVisible(true);
					soundOffSprite.setPosition(30, 430);
					muteAllSounds();
					setIgnoreUpdate(true);
					saveSoundMusicPreferances();
					break;
				}
				return true;
			}
		};
		registerTouchArea(soundOnSprite);
		attachChild(soundOnSprite);
		soundOffSprite = new Sprite(30, 430, resourcesManager.sound_off_region, vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					this.setPosition(-10, -10);
					this.setVisible(false);
					soundOnSprite.setVisible(true);
					soundOnSprite.setPosition(30, 430);
					unMuteAllSounds();
					setIgnoreUpdate(false);
					saveSoundMusicPreferances();
					break;
				}
				return true;
			}
		};
		registerTouchArea(soundOffSprite);
		attachChild(soundOffSprite);

		musicOnSprite = new Sprite(25, 380, resourcesManager.music_on_region, vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					this.setPosition(-10, -10);
					this.setVisible(false);
					musicOffSprite.setVisible(true);
					musicOffSprite.setPosition(25, 380);
					muteAllMusic();
					saveSoundMusicPreferances();
					break;
				}
				return true;
			}
		};
		registerTouchArea(musicOnSprite);
		attachChild(musicOnSprite);
		musicOffSprite = new Sprite(25, 380, resourcesManager.music_off_region, vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					this.setPosition(-10, -10);
					this.setVisible(false);
					musicOnSprite.setVisible(true);
					musicOnSprite.setPosition(25, 380);
					unMuteAllMusic();
					saveSoundMusicPreferances();
					break;
				}
				return true;
			}
		};
		registerTouchArea(musicOffSprite);
		attachChild(musicOffSprite);
	}

	/**
	 * Sets effects to volume 0 instead of stopping them, so a later unmute only has to restore the
	 * volumes.
	 */
	public void muteAllSounds() {
		if (resourcesManager.bomb_explosion_sound != null && resourcesManager.bomb_explosion_sound.isReleased() == false) {
			resourcesManager.bomb_explosion_sound.setVolume(0.0f);
		}
		if (resourcesManager.whistle_sound != null && resourcesManager.whistle_sound.isReleased() == false) {
			resourcesManager.whistle_sound.setVolume(0.0f);
		}
		if (resourcesManager.collect_coins_sound != null && resourcesManager.collect_coins_sound.isReleased() == false) {
			resourcesManager.collect_coins_sound.setVolume(0.0f);
		}

		if (resourcesManager.count_down_tick_sound != null && resourcesManager.count_down_tick_sound.isReleased() == false) {
			resourcesManager.count_down_tick_sound.setVolume(0.0f);
		}
		if (resourcesManager.target_coins_music != null && resourcesManager.target_coins_music.isReleased() == false) {
			resourcesManager.target_coins_music.setVolume(0.0f);
		}
		if (resourcesManager.ball_hit_fenc_music != null && resourcesManager.ball_hit_fenc_music.isReleased() == false) {
			resourcesManager.ball_hit_fenc_music.setVolume(0.0f);
		}
		isSoundOn = false;
	}

	/**
	 * Restores effect volumes: 0.8 for the explosion and 0.4 for every other effect.
	 */
	public void unMuteAllSounds() {
		if (resourcesManager.bomb_explosion_sound != null && resourcesManager.bomb_explosion_sound.isReleased() == false) {
			resourcesManager.bomb_explosion_sound.setVolume(0.8f);
		}
		if (resourcesManager.whistle_sound != null && resourcesManager.whistle_sound.isReleased() == false) {
			resourcesManager.whistle_sound.setVolume(0.4f);
		}
		if (resourcesManager.collect_coins_sound != null && resourcesManager.collect_coins_sound.isReleased() == false) {
			resourcesManager.collect_coins_sound.setVolume(0.4f);
		}

		if (resourcesManager.count_down_tick_sound != null && resourcesManager.count_down_tick_sound.isReleased() == false) {
			resourcesManager.count_down_tick_sound.setVolume(0.4f);
		}
		if (resourcesManager.target_coins_music != null && resourcesManager.target_coins_music.isReleased() == false) {
			resourcesManager.target_coins_music.setVolume(0.4f);
		}
		if (resourcesManager.ball_hit_fenc_music != null && resourcesManager.ball_hit_fenc_music.isReleased() == false) {
			resourcesManager.ball_hit_fenc_music.setVolume(0.4f);
		}

		isSoundOn = true;
	}

	/**
	 * Mutes both music tracks by volume, so looping playback continues silently.
	 */
	public void muteAllMusic() {
		if (resourcesManager.background_music != null && resourcesManager.background_music.isReleased() == false) {
			resourcesManager.background_music.setVolume(0.0f);
		}
		if (resourcesManager.level_complete_music != null && resourcesManager.level_complete_music.isReleased() == false) {
			resourcesManager.level_complete_music.setVolume(0.0f);
		}
		isMusicOn = false;
	}

	public void unMuteAllMusic() {

		if (resourcesManager.background_music != null && resourcesManager.background_music.isReleased() == false) {
			resourcesManager.background_music.setVolume(0.4f);
		}
		if (resourcesManager.level_complete_music != null && resourcesManager.level_complete_music.isReleased() == false) {
			resourcesManager.level_complete_music.setVolume(0.4f);
		}
		isMusicOn = true;
	}

	/**
	 * Each Text is built from a longer placeholder string because its character capacity is fixed
	 * by the initial text; "Coins: 0123456789" leaves room for a count of up to ten digits, and
	 * the level's target string must fit the target placeholder.
	 */
	private void createHUD() {
		gameHUD = new HUD();
		coinsText = new Text(100, 465, resourcesManager.small_font, "Coins: 0123456789", new TextOptions(HorizontalAlign.LEFT), vbom);
		coinsText.setSkewCenter(0, 0);
		coinsText.setText("Coins: 0");
		coinsText.setAutoWrap(AutoWrap.NONE);
		gameHUD.attachChild(coinsText);

		targetText = new Text(400, 465, resourcesManager.small_font, "Target: abcdefghigklmnobkrstuvxwz",
				new TextOptions(HorizontalAlign.LEFT), vbom);
		targetText.setSkewCenter(0, 0);
		targetText.setAutoWrap(AutoWrap.NONE);
		gameHUD.attachChild(targetText);

		levelText = new Text(700, 465, resourcesManager.small_font, "Level: 0123456789", new TextOptions(HorizontalAlign.LEFT), vbom);
		levelText.setSkewCenter(0, 0);
		levelText.setAutoWrap(AutoWrap.NONE);
		gameHUD.attachChild(levelText);

		// Five characters is enough for the digits and for "Go!".
		countDownText = new Text(405, 380, resourcesManager.larg_font, "abcde", new TextOptions(HorizontalAlign.LEFT), vbom);
		countDownText.setSkewCenter(0, 0);
		countDownText.setAutoWrap(AutoWrap.NONE);
		countDownText.setText(countDownStartValue + "");
		gameHUD.attachChild(countDownText);
		countDownText.setVisible(false);

		// Attaching the HUD to the camera keeps these labels fixed on screen regardless of where
		// the camera points.
		camera.setHUD(gameHUD);
	}

	/**
	 * Adds to the run's coin count and refreshes the HUD label.
	 */
	private void addToScore(int i) {
		numOfCoins += i;
		coinsText.setText("Coins: " + numOfCoins);
	}

	/**
	 * The world starts with zero gravity, so nothing moves until tilt gravity is applied after the
	 * countdown.
	 */
	private void createPhysics() {
		physicsWorld = new MaxStepPhysicsWorld(60, new Vector2(0, 0), false);
		physicsWorld.setContactListener(contactListener());
		// Registering the world as an update handler steps it on every engine update.
		registerUpdateHandler(physicsWorld);

	}

	/**
	 * Registers one loader for the level root element and one for its entity children, then parses
	 * the asset; every entity is created and attached during this call.
	 */
	private void loadLevel(int levelID) {
		SimpleLevelLoader levelLoader = new SimpleLevelLoader(vbom);
		// Level bodies use density 0, no bounce and friction 0.5; the deadly fence edges use all
		// zeros.
		final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 0.5f);
		final FixtureDef DEAD_FENCE_DEF = PhysicsFactory.createFixtureDef(0, 0, 0f);
		levelLoader.registerEntityLoader(new EntityLoader<SimpleLevelEntityLoaderData>("level") {

			public IEntity onLoadEntity(final String pEntityName, final IEntity pParent, final Attributes pAttributes,
					final SimpleLevelEntityLoaderData pSimpleLevelEntityLoaderData) throws IOException {

				final String target = SAXUtils.getAttribute(pAttributes, TAG_ENTITY_ATTRIBUTE_TARGET, "");
				// A level file without the coins or lvl attribute makes loading throw.
				numOfTargetCoins = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_COINS);
				levelNumber = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_LEVEL);
				levelText.setText("Level: " + levelNumber);
				targetText.setText(target);
				isCoinsVisible = SAXUtils.getBooleanAttribute(pAttributes, TAG_ENTITY_ATTRIBUTE_IS_COINS_VISIBLE, true);

				// Returning the scene makes it the parent, so each loaded entity is attached
				// directly to it.
				return GameScene.this;
			}
		});

		levelLoader.registerEntityLoader(new EntityLoader<SimpleLevelEntityLoaderData>(TAG_ENTITY) {

			public IEntity onLoadEntity(final String pEntityName, final IEntity pParent, final Attributes pAttributes,
					final SimpleLevelEntityLoaderData pSimpleLevelEntityLoaderData) throws IOException {

				final int x = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_X);
				final int y = SAXUtils.getIntAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_Y);

				// x, y and type are required; a missing one or an unknown type aborts the load.
				final String type = SAXUtils.getAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_TYPE);
				Sprite levelObject;

				if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_BOMB)) {
					levelObject = new Sprite(x, y, resourcesManager.static_bomb_region, vbom) {
						@Override
						protected void onManagedUpdate(float pSecondsElapsed) {
							super.onManagedUpdate(pSecondsElapsed);
							// Only records which bomb the ball touches; the game over itself runs
							// from the physics contact callback.
							if (ball.collidesWith(this)) {
								bombToRemove = this;
							}
						}
					};

					// Kinematic circle body tagged bomb, which the contact listener matches
					// against the ball.
					final Body body = PhysicsFactory.createCircleBody(physicsWorld, levelObject, BodyDef.BodyType.KinematicBody,
							FIXTURE_DEF);
					body.setUserData("bomb");
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(levelObject, body, true, false));
				} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_TARGET_GOAL)) {
					levelObject = new Sprite(x, y, resourcesManager.target_goal_region, vbom) {
						@Override
						protected void onManagedUpdate(float pSecondsElapsed) {
							super.onManagedUpdate(pSecondsElapsed);
							// Fires once the ball overlaps the goal with enough coins and no
							// outcome decided yet; handleLevelCompleted sets isLevelCompleted, so
							// it fires once.
							if (ball.collidesWith(this) && (numOfCoins >= numOfTargetCoins) && isGameOver == false && isLevelCompleted == false) {
								try {
									resourcesManager.background_music.stop();
									if (isMusicOn && resourcesManager.level_complete_music.isReleased() == false
											&& resourcesManager.level_complete_music != null) {
										resourcesManager.level_complete_music.play();
										isLevelCompleteMusicPlaying = true;
										isBackgroundMusicPlaying = false;
									}
								} catch (Exception e) {
								}
								handleLevelCompleted();
							}
						}
					};
					// The goal is invisible; only its overlap area matters.
					levelObject.setVisible(false);
				} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_COIN)) {
					numAllCoinsInThisLevel++;
					levelObject = new Sprite(x, y, resourcesManager.coin_region, vbom) {
						@Override
						protected void onManagedUpdate(float pSecondsElapsed) {
							super.onManagedUpdate(pSecondsElapsed);
							// Ignoring updates after the pickup stops further overlap checks, so
							// each coin counts once.
							if (ball.collidesWith(this) && isLevelCompleted == false) {
								resourcesManager.collect_coins_sound.play();
								addToScore(1);
								this.setVisible(false);
								this.setIgnoreUpdate(true);
								if (isCoinsVisible == false) {
									numberOfVisibleCoins--;
								}
								// Equality rather than at-least means the net opens only at the
								// pickup that reaches the target: with a target of 5 the fifth
								// coin opens it and the sixth does nothing more.
								if (numOfCoins == numOfTargetCoins) {
									if (resourcesManager.target_coins_music.isReleased() == false
											&& resourcesManager.target_coins_music != null) {
										resourcesManager.target_coins_music.play();
									}
									opentTheNet();
								}
							}
						}

					};
					// Loops a one-second scale from 1 to 1.3, so the coin grows and then snaps
					// back to normal size.
					levelObject.registerEntityModifier(new LoopEntityModifier(new ScaleModifier(1f, 1f, 1.3f)));
					// Hidden coins neither draw nor update, so they cannot be collected until
					// displayInvisibleCoins reveals them.
					if (isCoinsVisible == false) {
						coinsList.add(levelObject);
						levelObject.setVisible(false);
						levelObject.setIgnoreUpdate(true);
					}
				} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_MOVING_BOMB)) {
					// Missing movement attributes default to the start position, a duration of 1
					// and the start coordinates as the path, so an entity with no extras has no
					// distinct target.
					final int MOVE_TO_X = SAXUtils.getIntAttribute(pAttributes, TAG_ENTITY_ATTRIBUTE_BOMB_MOVE_TO_X, x);
					final int MOVE_TO_Y = SAXUtils.getIntAttribute(pAttributes, TAG_ENTITY_ATTRIBUTE_BOMB_MOVE_TO_Y, y);
					final int MOVE_SPEED = SAXUtils.getIntAttribute(pAttributes, TAG_ENTITY_ATTRIBUTE_BOMB_MOVE_DURATION, 1);
					boolean directPath = SAXUtils.getBooleanAttribute(pAttributes, TAG_ENTITY_ATTRIBUTE_BOMB_MOVE_PATH, true);
					final String pathesX = SAXUtils.getAttribute(pAttributes, TAG_ENTITY_ATTRIBUTE_BOMB_PATH_X_ARRAY, "" + x);
					final String pathesY = SAXUtils.getAttribute(pAttributes, TAG_ENTITY_ATTRIBUTE_BOMB_PATH_Y_ARRAY, "" + y);

					boolean followPlayer = SAXUtils.getBooleanAttribute(pAttributes, TAG_ENTITY_ATTRIBUTE_BOMB_FOLLOW_PLAYER, false);

					ITextureRegion bombRegion;

					// followPlayer only changes the texture here; the flag is also passed to
					// MovingBomb.
					if (followPlayer == false) {
						bombRegion = resourcesManager.moving_bomb_region;
					} else {
						bombRegion = resourcesManager.following_bomb_region;
					}
					levelObject = new MovingBomb(x, y, bombRegion, MOVE_TO_X, MOVE_TO_Y, directPath, MOVE_SPEED, pathesX, pathesY,
							followPlayer, vbom, camera, physicsWorld) {
						@Override
						protected void onManagedUpdate(float pSecondsElapsed) {
							super.onManagedUpdate(pSecondsElapsed);
							// Records the touched bomb for the contact timer, as with static
							// bombs.
							if (ball.collidesWith(this)) {
								bombToRemove = this;
							}
						}
					};

				} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_HORZ_FENCE)) {
					levelObject = new Sprite(x, y, resourcesManager.horz_fence_region, vbom);
					// Solid static body tagged fence, which the contact listener ignores, so
					// touching it just deflects the ball.
					Body body = PhysicsFactory.createBoxBody(physicsWorld, levelObject, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
					body.setUserData("fence");
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(levelObject, body, false, false));
					// A zero-height strip tagged deadFence on the fence's top face, 17 px narrower
					// than the sprite; a fence 200 px wide and 20 px tall at (300, 100) gets a 183
					// px strip centered at (300, 110).
					Rectangle deadFence = new Rectangle(x, y + (levelObject.getHeight() / 2), levelObject.getWidth() - 17, 0,
							vbom);
					Body deadFenceBody = PhysicsFactory.createBoxBody(physicsWorld, deadFence, BodyDef.BodyType.StaticBody,
							DEAD_FENCE_DEF);
					deadFenceBody.setUserData("deadFence");
					attachChild(deadFence);
				} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_FLIPPED_HORZ_FENCE)) {
					levelObject = new Sprite(x, y, resourcesManager.flipped_horz_fence_region, vbom);
					Body body = PhysicsFactory.createBoxBody(physicsWorld, levelObject, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
					body.setUserData("fence");
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(levelObject, body, false, false));
					// Same as the plain horizontal fence but the strip sits on the bottom face, at
					// y minus half the height.
					Rectangle deadFence = new Rectangle(x, y - (levelObject.getHeight() / 2), levelObject.getWidth() - 17, 0,
							vbom);
					Body deadFenceBody = PhysicsFactory.createBoxBody(physicsWorld, deadFence, BodyDef.BodyType.StaticBody,
							DEAD_FENCE_DEF);
					deadFenceBody.setUserData("deadFence");
					attachChild(deadFence);
				} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_LEFT_FENCE)) {
					levelObject = new Sprite(x, y, resourcesManager.left_fence_region, vbom);
					Body body = PhysicsFactory.createBoxBody(physicsWorld, levelObject, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
					body.setUserData("fence");
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(levelObject, body, false, false));
					// Zero-width strip on the left face, 17 px shorter than the sprite.
					Rectangle deadFence = new Rectangle(x - (levelObject.getWidth() / 2), y, 0, levelObject.getHeight() - 17,
							vbom);
					Body deadFenceBody = PhysicsFactory.createBoxBody(physicsWorld, deadFence, BodyDef.BodyType.StaticBody,
							DEAD_FENCE_DEF);
					deadFenceBody.setUserData("deadFence");
					attachChild(deadFence);
				} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_Right_FENCE)) {
					levelObject = new Sprite(x, y, resourcesManager.right_fence_region, vbom);
					Body body = PhysicsFactory.createBoxBody(physicsWorld, levelObject, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
					body.setUserData("fence");
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(levelObject, body, false, false));
					// Zero-width strip on the right face, 17 px shorter than the sprite.
					Rectangle deadFence = new Rectangle(x + (levelObject.getWidth() / 2), y, 0, levelObject.getHeight() - 17,
							vbom);
					Body deadFenceBody = PhysicsFactory.createBoxBody(physicsWorld, deadFence, BodyDef.BodyType.StaticBody,
							DEAD_FENCE_DEF);
					deadFenceBody.setUserData("deadFence");
					attachChild(deadFence);
				}

				else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_TREES)) {
					levelObject = new Sprite(x, y, resourcesManager.tree_region, vbom);
					// Holds the trees at half transparency; start and end alpha are both 0.5 over
					// 1000 seconds.
					levelObject.registerEntityModifier(new AlphaModifier(1000, 0.5f, 0.5f));
				}

				else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_BALL)) {
					ball = new Ball(x, y, vbom, camera, physicsWorld);
					levelObject = ball;
				} else {
					throw new IllegalArgumentException();
				}

				// Culling skips drawing for entities outside the camera.
				levelObject.setCullingEnabled(true);
				entitiesList.add(levelObject);
				return levelObject;
			}
		});

		// Level 7, for example, is read from level/7.lvl in the app's assets.
		levelLoader.loadLevelFromAsset(activity.getAssets(), "level/" + levelID + ".lvl");
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		// Only presses count; the matching release and moves are ignored here.
		if (pSceneTouchEvent.isActionDown()) {

			numScreenClicks++;

			// The first press of a fresh scene starts the countdown; after a restart the countdown
			// is already running from createScene.
			if (firstTouch == false && isFirstGamePlay == true) {
				countDownToStartGame();
			}
			// After a game over any press reloads the game scene, first showing an interstitial
			// once the activity's game over count reaches 10.
			if (isGameOver) {

				if (resourcesManager.activity.numOfGameOver >= 10) {
					resourcesManager.activity.displayInterstitial();
				}
				disposeScene();
				SceneManager.getInstance().loadGameScene(engine);
			}
		}

		return false;
	}

	/**
	 * Removes the tap prompt and, on the first counted press only, starts a one-second ticker.
	 * Starting from 3 the ticks show 2, 1 and Go!, and the fourth tick hides the label, sets
	 * firstTouch, spins the ball and lets bombs move, about four seconds after the tap.
	 */
	public void countDownToStartGame() {
		detachChild(clickToStartText);
		if (numScreenClicks == 1) {
			isFirstGamePlay = false;
			countDownText.setVisible(true);
			if (resourcesManager.count_down_tick_sound.isReleased() == false && resourcesManager.count_down_tick_sound != null) {
				resourcesManager.count_down_tick_sound.play();
			}
			// Ticks once a second: counts down, shows "Go!", then releases the ball
			engine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {

				public void onTimePassed(final TimerHandler pTimerHandler) {
					pTimerHandler.reset();
					// isFirstGamePlay is false while this countdown runs. It becomes true again
					// when the player leaves the scene or finishes the level, and then the timer
					// stops without another tick.
					if (isFirstGamePlay == true) {
						engine.unregisterUpdateHandler(pTimerHandler);
						return;
					}
					if (countDownStartValue > 0) {
						countDownStartValue--;
						if (countDownStartValue != 0) {
							countDownText.setText(countDownStartValue + "");
							if (resourcesManager.count_down_tick_sound.isReleased() == false
									&& resourcesManager.count_down_tick_sound != null) {
								resourcesManager.count_down_tick_sound.play();
							}
						} else {
							// The extra decrement takes the value from 0 to -1 so the next tick
							// goes to the release branch.
							countDownStartValue--;
							countDownText.setText("Go!");
							if (isGameOver == false && resourcesManager.whistle_sound.isReleased() == false
									&& resourcesManager.whistle_sound != null) {
								resourcesManager.whistle_sound.play();
							}
						}
					} else if (countDownStartValue == -1) {
						gameHUD.detachChild(countDownText);
						firstTouch = true;
						// A small spin impulse on the ball as it is released.
						ball.getBody().applyAngularImpulse(2, true);
						MovingBomb.startBombMove = true;
						engine.unregisterUpdateHandler(pTimerHandler);
					}
				}
			}));
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// The lock keeps each pair of axis updates together.
		synchronized (this) {
			switch (event.sensor.getType()) {
			case Sensor.TYPE_ACCELEROMETER:
				// Phones and tablets map the sensor axes differently because their natural
				// orientation differs from the landscape screen; a phone uses values[1] for x and
				// -values[0] for y.
				if (!GameActivity.isTablet(activity)) {
					accellerometerSpeedX = event.values[1];
					accellerometerSpeedY = -event.values[0];
				} else {
					accellerometerSpeedX = -event.values[0];
					accellerometerSpeedY = -event.values[1];
				}

				// Readings are tracked from the start, but gravity changes only after the
				// countdown releases the ball.
				if (firstTouch) {
					updateWorldGravity((accellerometerSpeedX * GRAVITY_SPEED_FACTOR),
							(accellerometerSpeedY * GRAVITY_SPEED_FACTOR));
				}
				break;
			}
		}
	}

	/**
	 * Borrows a pooled vector; setGravity reads its components at once, so the vector can be
	 * returned to the pool right away.
	 */
	public void updateWorldGravity(float x, float y) {
		final Vector2 gravity = Vector2Pool.obtain(x, y);
		this.physicsWorld.setGravity(gravity);
		Vector2Pool.recycle(gravity);
	}

	private void createTexts() {

		// Only the start prompt is attached now; the other texts are attached when an outcome is
		// shown.
		gameOverText = new Text(camera.getCenterX() + 10, camera.getCenterY(), resourcesManager.larg_font, "Game Over!", vbom);

		// The title text captures currentPlayerLevel when the scene is created.
		LevelCompleted = new Text(camera.getCenterX(), 420, resourcesManager.larg_font, "LEVEL # " + currentPlayerLevel
				+ " COMPLETED", vbom);

		clickToRestartLevel = new Text(camera.getCenterX(), 190, resourcesManager.small_font, "Tap to restart level", vbom);
		clickToStartText = new Text(400, 380, resourcesManager.meduim_font, "Tap to start", vbom);
		attachChild(clickToStartText);
	}

	/**
	 * Detaching before attaching keeps the attach from failing if the text already has a parent.
	 */
	private void displayGameOverText() {
		camera.setChaseEntity(null);
		gameOverText.detachSelf();
		attachChild(gameOverText);
		clickToRestartLevel.detachSelf();
		attachChild(clickToRestartLevel);
	}

	/**
	 * Matches the ball as fixture B with a bomb or deadFence body as fixture A. Bodies cannot be
	 * destroyed during a physics step, so the work is deferred to a 0.1 s timer on the engine's
	 * update loop.
	 */
	private ContactListener contactListener() {
		return new ContactListener() {
			public void beginContact(Contact contact) {
				final Fixture fixtureA = contact.getFixtureA();
				final Fixture fixtureB = contact.getFixtureB();
				if (fixtureA.getBody().getUserData() != null && fixtureB.getBody().getUserData() != null) {
					if (fixtureB.getBody().getUserData().equals("ball") && fixtureA.getBody().getUserData().equals("bomb")) {
						engine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {

							public void onTimePassed(final TimerHandler pTimerHandler) {
								pTimerHandler.reset();
								// Besides the outcome flags, the bomb sprite must have seen the
								// overlap in its own update, which sets bombToRemove.
								if (bombToRemove != null && isLevelCompleted == false && isGameOver == false) {
									ball.setVisible(false);
									bombToRemove.setVisible(false);
									ball.setIgnoreUpdate(true);
									bombToRemove.setIgnoreUpdate(true);
									physicsWorld.destroyBody(fixtureB.getBody());
									physicsWorld.destroyBody(fixtureA.getBody());
									fixtureB.getBody().setUserData("deleted");
									fixtureA.getBody().setUserData("deleted");
									handleGameOverWhenHitBomb();

								}
								engine.unregisterUpdateHandler(pTimerHandler);
							}
						}));

					} else if (fixtureB.getBody().getUserData().equals("ball") && fixtureA.getBody().getUserData().equals("deadFence")) {
						engine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {

							public void onTimePassed(final TimerHandler pTimerHandler) {
								// Destroys only the ball's body; the fence edge stays in the
								// world.
								if (isLevelCompleted == false && isGameOver == false) {
									pTimerHandler.reset();
									ball.setVisible(false);
									ball.setIgnoreUpdate(true);
									physicsWorld.destroyBody(fixtureB.getBody());
									handleGameOverWhenHitFence();
									fixtureB.getBody().setUserData("deleted");
									fixtureA.getBody().setUserData("deleted");
									engine.unregisterUpdateHandler(pTimerHandler);
								}

							}
						}));
					}
				}
			}

			public void endContact(Contact contact) {
			}

			public void preSolve(Contact contact, Manifold oldManifold) {
			}

			public void postSolve(Contact contact, ContactImpulse impulse) {
			}
		};
	}

	/**
	 * Stops the target-reached and whistle sounds so they do not continue after a loss.
	 */
	public void stopSoundsOnGameOver() {
		if (resourcesManager.target_coins_music.isReleased() == false && resourcesManager.target_coins_music != null) {
			resourcesManager.target_coins_music.stop();
		}
		if (resourcesManager.whistle_sound.isReleased() == false && resourcesManager.whistle_sound != null) {
			resourcesManager.whistle_sound.stop();
		}
	}

	/**
	 * Shows the game over texts, sets the flags, zeroes gravity, plays the blast and runs a
	 * one-shot 16-frame explosion at the bomb. Any exception silently skips the steps after it.
	 */
	public void handleGameOverWhenHitBomb() {
		try {
			displayGameOverText();
			isGameOver = true;
			firstTouch = false;
			updateWorldGravity(0, 0);
			if (resourcesManager.bomb_explosion_sound.isReleased() == false && resourcesManager.bomb_explosion_sound != null) {
				resourcesManager.bomb_explosion_sound.play();
			}

			AnimatedSprite bombSprite = new AnimatedSprite(bombToRemove.getX(), bombToRemove.getY(),

			resourcesManager.explosion_region, vbom);
			// Sixteen frames at 100 ms each give a 1.6 s explosion that plays once.
			final long[] BOMB_ANIMATE = new long[] { 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100,
					100 };
			bombSprite.animate(BOMB_ANIMATE, 0, 15, false);
			attachChild(bombSprite);
			stopSoundsOnGameOver();
			resourcesManager.activity.saveNumOfGamesOver();
		} catch (Exception e) {
		}

	}

	/**
	 * Same flow as the bomb case, but the effect is a burst at the ball and the hit sound plays
	 * only if it is not already playing.
	 */
	public void handleGameOverWhenHitFence() {
		try {
			if (resourcesManager.ball_hit_fenc_music.isPlaying() == false && resourcesManager.ball_hit_fenc_music.isReleased() == false
					&& resourcesManager.ball_hit_fenc_music != null) {
				resourcesManager.ball_hit_fenc_music.play();
			}
			displayGameOverText();
			isGameOver = true;
			firstTouch = false;
			updateWorldGravity(0, 0);
			AnimatedSprite ballSprite = new AnimatedSprite(ball.getX(), ball.getY(),

			resourcesManager.ball_explod_region, vbom);
			// Sixteen frames at 50 ms each give a 0.8 s burst.
			final long[] BALL_ANIMATE = new long[] { 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50 };
			ballSprite.animate(BALL_ANIMATE, 0, 15, false);
			attachChild(ballSprite);
			stopSoundsOnGameOver();
			resourcesManager.activity.saveNumOfGamesOver();

		} catch (Exception e) {
		}
	}

	/**
	 * Static edges that box in the 800 x 480 field, with bounce 0.5. Ground and roof span x 55 to
	 * 745 at y 45 and 448, and the left wall covers y 32 to 448. The right wall has two pieces, y
	 * 28.5 to 181.5 and 298.5 to 451.5, leaving an opening around y 240 for the net. Two 56 px
	 * edges at y 190 and 296, from x 744 to 800, form the net's top and bottom.
	 */
	public void createInvisibleWalls() {
		final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);

		// The rectangles are never attached; they only give the bodies their shapes, so the walls
		// are invisible.
		final Rectangle ground = new Rectangle(400, 45, 690, 0, vbom);
		final Rectangle roof = new Rectangle(400, 448, 690, 0, vbom);
		final Rectangle left = new Rectangle(57, 240, 0, 416, vbom);
		final Rectangle right1 = new Rectangle(743, 105, 0, 153, vbom);
		final Rectangle right2 = new Rectangle(743, 375, 0, 153, vbom);
		final Rectangle right4 = new Rectangle(772, 190, 56, 0, vbom);
		final Rectangle right5 = new Rectangle(772, 296, 56, 0, vbom);

		final Body groundBody = PhysicsFactory.createBoxBody(physicsWorld, ground, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		groundBody.setUserData("wall");
		final Body roofBody = PhysicsFactory.createBoxBody(physicsWorld, roof, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		roofBody.setUserData("wall");
		final Body leftBody = PhysicsFactory.createBoxBody(physicsWorld, left, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		leftBody.setUserData("wall");
		final Body right1Body = PhysicsFactory.createBoxBody(physicsWorld, right1, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		right1Body.setUserData("wall");
		final Body right2Body = PhysicsFactory.createBoxBody(physicsWorld, right2, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		right2Body.setUserData("wall");
		final Body right5Body = PhysicsFactory.createBoxBody(physicsWorld, right5, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		right5Body.setUserData("wall");
		final Body right4Body = PhysicsFactory.createBoxBody(physicsWorld, right4, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		right4Body.setUserData("wall");
	}

	/**
	 * Sets isLevelCompleted before anything else so every guarded check stops at once, then saves
	 * progress and shows the outcome.
	 */
	public void handleLevelCompleted() {
		isLevelCompleted = true;

		try {
			// Must run before the window is built, because it loads numOfTotalCoins, which the
			// Total text shows.
			saveLatestPlayerLevel();
			// The last level leads to the stage complete scene instead of the level window.
			if (currentPlayerLevel != NUM_LEVELS) {
				displayLevelCompleteWindow();
			} else {
				disposeScene();
				SceneManager.getInstance().loadStageCompleteScene(engine);

			}
		}

		catch (Exception e) {
		}

	}

	/**
	 * Hides the ad and the HUD, then builds the results window: coin counts with icons, four
	 * buttons, a 1 to 3 star rating and the title texts.
	 */
	private void displayLevelCompleteWindow() {
		resourcesManager.activity.hideBannerAd();
		// The next scene will wait for a tap before counting down.
		isFirstGamePlay = true;
		createLevelCompleteTexts();
		camera.setHUD(null);

		// Texts are centered on their x, so x plus half the width plus 20 places the icon 20 px
		// past the end of the text.
		Sprite levelCompleteCoinsSprites = new Sprite(levelCompleteCoinsText.getX() + (levelCompleteCoinsText.getWidth() / 2) + 20,
				290, resourcesManager.coin_region, vbom);
		Sprite levelCompleteTotalCoinsSprites = new Sprite(levelCompleteTotalCoins.getX() + (levelCompleteTotalCoins.getWidth() / 2)
				+ 20, 230, resourcesManager.coin_region, vbom);

		Sprite shareResultonFpSprite = new Sprite(400, 130, resourcesManager.facebook_share_region, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// A press shows the pressed look, lifting triggers the action, and any other
				// action such as a move clears the look without acting.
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
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				if (isShareButtonClicked) {
					this.setScale(1.3f);
				} else {
					this.setScale(1f);
				}
			}

		};

		registerTouchArea(shareResultonFpSprite);

		Sprite likePageFpSprite = new Sprite(45, 50, resourcesManager.facebook_like_region, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					isLikeButtonClicked = true;
					break;
				case TouchEvent.ACTION_UP:
					isLikeButtonClicked = false;
					openGamePage();
					break;
				default:
					isLikeButtonClicked = false;
				}
				return true;
			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				if (isLikeButtonClicked) {
					this.setScale(1.3f);
				} else {
					this.setScale(1f);
				}
			}

		};
		registerTouchArea(likePageFpSprite);

		Sprite ratingSprite = new Sprite(400, 40, resourcesManager.rating_stars_region, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					isRatingButtonClicked = true;
					break;
				case TouchEvent.ACTION_UP:
					isRatingButtonClicked = false;
					openAppOnPlayStore();
					break;
				default:
					isRatingButtonClicked = false;
				}
				return true;
			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				if (isRatingButtonClicked) {
					this.setScale(1.3f);
				} else {
					this.setScale(1f);
				}
			}

		};
		registerTouchArea(ratingSprite);
		
		Sprite nextLevelSprite = new Sprite(670, 135, resourcesManager.click_next_level_region, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					isTapButtonClicked = true;
					break;
				case TouchEvent.ACTION_UP:
					isTapButtonClicked = false;
					// Leaves for the level selector rather than loading the next level directly.
					disposeScene();
					SceneManager.getInstance().loadLevelSelectorScene(engine);
					break;
				default:
					isTapButtonClicked = false;
				}
				return true;
			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				if (isTapButtonClicked) {
					this.setScale(1.3f);
				} else {
					this.setScale(1f);
				}
			}

		};
		registerTouchArea(nextLevelSprite);

		levelCompleteSprite.detachSelf();
		attachChild(levelCompleteSprite);
		attachChild(levelCompleteCoinsSprites);
		attachChild(levelCompleteTotalCoinsSprites);
		attachChild(shareResultonFpSprite);
		attachChild(likePageFpSprite);
		attachChild(ratingSprite);
		attachChild(nextLevelSprite);

		// With a target of 5 in a level of 12 coins: 7 coins gives one star (7 is below 5 + 3), 8
		// to 11 give two, and all 12 give three.
		if (numOfCoins < (numOfTargetCoins + 3)) {
			rating = 1;
			// Stars are centered on x 400 and spaced 40 px apart.
			Sprite ratingStar1 = new Sprite(400, 360, resourcesManager.star_region, vbom);
			attachChild(ratingStar1);
		} else {
			if (numOfCoins < numAllCoinsInThisLevel) {
				rating = 2;
				Sprite ratingStar1 = new Sprite(380, 360, resourcesManager.star_region, vbom);
				Sprite ratingStar2 = new Sprite(420, 360, resourcesManager.star_region, vbom);
				attachChild(ratingStar1);
				attachChild(ratingStar2);
			} else if (numOfCoins == numAllCoinsInThisLevel) {
				rating = 3;
				Sprite ratingStar1 = new Sprite(360, 360, resourcesManager.star_region, vbom);
				Sprite ratingStar2 = new Sprite(400, 360, resourcesManager.star_region, vbom);
				Sprite ratingStar3 = new Sprite(440, 360, resourcesManager.star_region, vbom);
				attachChild(ratingStar1);
				attachChild(ratingStar2);
				attachChild(ratingStar3);
			}
		}

		displayLevelCompletedText();
	}

	/**
	 * Does nothing without a connection; otherwise fills the activity's share fields with this
	 * run's level and coins and asks it to share, logging any failure.
	 */
	private void shareOnFaceBook() {

		if (isInternetConnected()) {
			try {

				resourcesManager.activity.nameToShare = "Level " + currentPlayerLevel + " Completed";
				resourcesManager.activity.description = "I have collected " + numOfCoins + " coins";
				resourcesManager.activity.gamePlayStoreLink = "http://play.google.com/store/apps/details?id="
						+ activity.getPackageName();
				resourcesManager.activity.shareScoresOnFacebook();

			} catch (Exception e) {
				Log.e("GameScene", "Sharing failed", e);
			}
		}

	}

	/**
	 * Sets the activity's rating flag, then opens the app's store page through the market scheme,
	 * falling back to the web page when no app handles that scheme.
	 */
	public void openAppOnPlayStore() {
		GameActivity.isRatingPressed = true;
		final String appPackageName = activity.getPackageName();
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
		} catch (ActivityNotFoundException anfe) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
					+ appPackageName)));
		}

	}

	/**
	 * Tries the app link first and falls back to the web page when no activity can handle it.
	 */
	public void openGamePage() {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000")));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplegame")));
		}

	}

	/**
	 * getActiveNetworkInfo returns null when there is no active network, which counts as not
	 * connected.
	 */
	public boolean isInternetConnected() {
		ConnectivityManager connMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Built from the final values, so no placeholder is needed.
	 */
	private void createLevelCompleteTexts() {
		levelCompleteCoinsText = new Text(370, 290, resourcesManager.meduim_font, "Collected: " + numOfCoins, new TextOptions(
				HorizontalAlign.LEFT), vbom);
		levelCompleteTotalCoins = new Text(370, 220, resourcesManager.meduim_font, "Total: " + numOfTotalCoins,
				new TextOptions(HorizontalAlign.LEFT), vbom);
	}

	private void displayLevelCompletedText() {
		camera.setChaseEntity(null);
		LevelCompleted.detachSelf();
		attachChild(LevelCompleted);
		attachChild(levelCompleteCoinsText);
		attachChild(levelCompleteTotalCoins);
	}

	/**
	 * Advances stored progress only when the level just won is the newest unlocked one. With
	 * stored level 4, a total of 30 and a win of 6 coins on level 4, it saves 5 and 36; winning
	 * level 2 again saves nothing and the shown total stays 30.
	 */
	public void saveLatestPlayerLevel() {
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
		// The stored value is the highest level unlocked, defaulting to 1 on a fresh install.
		int storedLevel = sharedPref.getInt("latestPlayerCompletedLevel", 1);
		numOfTotalCoins = sharedPref.getInt("numberOfTotalCollectedCoins", 0);
		if (storedLevel == currentPlayerLevel) {
			storedLevel++;
			numOfTotalCoins += numOfCoins;
			SharedPreferences.Editor edit = sharedPref.edit();
			edit.putInt("latestPlayerCompletedLevel", storedLevel);
			edit.commit();
			edit.putInt("numberOfTotalCollectedCoins", numOfTotalCoins);
			edit.commit();

			resourcesManager.activity.trackUsersLevels(levelNumber);
		}
	}

	/**
	 * Called every frame; reveals the next hidden coin and enables its updates while fewer than
	 * MAX_NUMBER_VISIBLE_COINS are out, stopping once the list is used up.
	 */
	public void displayInvisibleCoins() {
		if (isCoinsVisible == false) {
			if (coinIndex < coinsList.size()) {
				if (numberOfVisibleCoins < MAX_NUMBER_VISIBLE_COINS) {
					coinsList.get(coinIndex).setVisible(true);
					coinsList.get(coinIndex).setIgnoreUpdate(false);
					coinIndex++;
					numberOfVisibleCoins++;
				}

			}
		}
	}

	/**
	 * Slides the lock 110 px up over 3 seconds with sine easing, and adds a per-frame handler that
	 * drags the lock's body and deadly strip along with it.
	 */
	public void opentTheNet() {
		final PathModifier.Path path = new PathModifier.Path(2).to(netLockSprie.getX(), netLockSprie.getY()).to(netLockSprie.getX(),
				netLockSprie.getY() + 110);
		final PathModifier pathModifier = new PathModifier(3, path, EaseSineInOut.getInstance());
		netLockSprie.registerEntityModifier(pathModifier);
		pathModifier.setAutoUnregisterWhenFinished(true);
		netLockSprie.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Keep the lock's physics body and dead edge in step with the sliding sprite
				final Vector2 position = Vector2Pool.obtain(netLockSprie.getX() / 32, netLockSprie.getY() / 32);
				netLockBody.setTransform(position, 0);
				Vector2Pool.recycle(position);
				deadNetLock.setPosition(743 - (netLockSprie.getWidth() / 2), netLockSprie.getY());
			}
		});

	}

	/**
	 * Writes both flags under fixed keys; createScene reads them back through
	 * getSoundMusicPreferances.
	 */
	public void saveSoundMusicPreferances() {
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
		SharedPreferences.Editor edit = sharedPref.edit();
		edit.putBoolean("BrazucaMusisc", isMusicOn);
		edit.commit();
		edit.putBoolean("BrazucaSound", isSoundOn);
		edit.commit();

	}

	/**
	 * Both flags default to on when nothing has been saved yet.
	 */
	public void getSoundMusicPreferances() {
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
		isSoundOn = sharedPref.getBoolean("BrazucaSound", true);
		isMusicOn = sharedPref.getBoolean("BrazucaMusisc", true);

	}

	/**
	 * Queues destroyPhysicsWorld on the update thread, which itself queues the actual teardown.
	 */
	public void clearScene() {

		engine.runOnUpdateThread(new Runnable() {

			public void run() {

				destroyPhysicsWorld();

			}

		});

	}

	/**
	 * On the update thread, destroys every body, clears forces and connectors, then resets and
	 * disposes the world so no step runs against it. After an exception the loop tries again with
	 * the same iterator.
	 */
	public void destroyPhysicsWorld() {

		engine.runOnUpdateThread(new Runnable() {

			public void run() {
				Iterator<Body> bodies = physicsWorld.getBodies();
				while (true) {
					try {
						while (bodies.hasNext()) {
							physicsWorld.destroyBody(bodies.next());
						}
						physicsWorld.clearForces();

						physicsWorld.clearPhysicsConnectors();

						physicsWorld.reset();

						physicsWorld.dispose();

						System.gc();
						return;
					} catch (Exception e) {
					}

				}

			}

		});

	}
}
