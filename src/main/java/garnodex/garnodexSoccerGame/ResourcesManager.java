/*
 * Keeps one shared store of the textures, fonts, sounds and music for each screen of an AndEngine
 * soccer game, and loads or unloads them screen by screen. prepareManager must run first, because
 * every loader reads the stored activity and most audio loaders read the engine. Each graphics
 * loader sets the static asset base path, queues regions into atlases, then builds and loads them.
 * Scenes read the public region, font and audio fields directly, and the unload methods release
 * atlases and clear those fields. Game graphics are guarded by the static isGameLoaded flag, while
 * game audio is created again on every loadGameResources call.
 */
package garnodex.garnodexSoccerGame;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

import android.graphics.Color;

/**
 * Singleton reached through getInstance. Its fields are public so scenes can read loaded assets
 * without getters, which means a field is only meaningful between its loader and its unloader.
 */
public class ResourcesManager
{
    // ---------------------------------------------
    // VARIABLES
    // ---------------------------------------------
    public static final int NUM_LEVELS = 50;
    // ---------------------------------------------
    // TEXTURES & TEXTURE REGIONS
    // ---------------------------------------------
    private BitmapTextureAtlas splashTextureAtlas;
    /**
     * Set by loadSplashScreen and cleared by unloadSplashScreen.
     */
    public ITextureRegion splash_region;

    /**
     * Created again on every loadLevelSelectorGraphics call as a 1024x1024 atlas.
     */
    public BuildableBitmapTextureAtlas levelSelectorTextureAtlas;
    public ITextureRegion level_selector_background_region;
    public ITextureRegion level_locked_region;
    public ITextureRegion white_ball_region;
    public ITextureRegion golden_ball_region;

    public BuildableBitmapTextureAtlas stageCompleteTextureAtlas;
    public ITextureRegion stage_comlete_bg_region;
    /**
     * unloadStageCompleteTextures clears this field no matter which atlas it currently points
     * into, so the game scene loses its share button region too.
     */
    public ITextureRegion facebook_share_region;

    /**
     * Created by loadGameTexuteAtlas as 1024x1024. It holds the goal, explosion, fences, trees,
     * windows and icon regions.
     */
    public BuildableBitmapTextureAtlas gameTextureAtlas;
    public ITextureRegion game_scene_background_region;
    
    public BuildableBitmapTextureAtlas gameBackgroundTextureAtlas;

    /**
     * Created by loadGameTexuteAtlas as 512x512, smaller than the other game atlases. It holds the
     * bombs, the ball, the ball explosion and the coin.
     */
    public BuildableBitmapTextureAtlas movingSpritesTextureAtlas;
    public ITextureRegion static_bomb_region;
    public ITextureRegion moving_bomb_region;
    public ITextureRegion following_bomb_region;
    /**
     * Tiled with a 1x1 grid, so it has a single tile that covers the whole image.
     */
    public ITiledTextureRegion ball_region;
    /**
     * Tiled as 4 columns by 4 rows, giving 16 animation frames.
     */
    public ITiledTextureRegion ball_explod_region;

    public ITextureRegion target_goal_region;
    /**
     * Split into a 4x4 grid in gameTextureAtlas, so the image yields 16 frames.
     */
    public ITiledTextureRegion explosion_region;
    public ITextureRegion coin_region;
    public ITextureRegion horz_fence_region;
    public ITextureRegion flipped_horz_fence_region;
    public ITextureRegion right_fence_region;
    public ITextureRegion left_fence_region;
    public ITextureRegion tree_region;
    public ITextureRegion level_complete_window_region;
    public ITextureRegion click_next_level_region;
    
    public ITextureRegion facebook_like_region;

    public ITextureRegion star_region;
    public ITextureRegion rating_stars_region;

    public ITextureRegion net_region;

    public ITextureRegion music_on_region;
    public ITextureRegion music_off_region;

    public ITextureRegion sound_on_region;
    public ITextureRegion sound_off_region;
    
    private BuildableBitmapTextureAtlas menuTextureAtlas;
    public ITextureRegion menu_background_region;
    public ITextureRegion play_region;
    public ITextureRegion exit_region;

    public ITextureRegion game_over_window_region;
    // ---------------------------------------------
    // SOUND VARIABLES
    // ---------------------------------------------
    public Music bomb_explosion_sound;
    public Sound whistle_sound;
    public Sound collect_coins_sound;
    public Sound count_down_tick_sound;
    /**
     * Built from the same mfx/levelComplete.mp3 asset as stage_complete_music, but each is a
     * separate Music object with its own playback state.
     */
    public Music level_complete_music;
    public Music stage_complete_music;
    public Music target_coins_music;
    public Music background_music;
    public Music ball_hit_fenc_music;

    // ---------------------------------------------
    // FONT VARIABLES
    // ---------------------------------------------
    public Font larg_font;
    /**
     * All four fonts are created only in loadFonts, which runs as part of loadMenuResources.
     */
    public Font small_font;
    public Font levels_on_level_selecot_font;
    public Font meduim_font;
    // ---------------------------------------------
    // MISC VARIABLES
    // ---------------------------------------------
    public float[] levelsXLocations;
    public float[] levelsYLocations;
    

    /**
     * Set by prepareManager. The audio loaders use its music and sound managers.
     */
    public Engine engine;
    public GameActivity activity;
    public Camera camera;
    public VertexBufferObjectManager vbom;

    // ---------------------------------------------
    // CLASS LOGIC
    // ---------------------------------------------
    private static final ResourcesManager INSTANCE =new ResourcesManager();
    /**
     * Static, so it outlives scene changes. loadGameResources sets it true after the first full
     * load, and nothing in this class sets it back to false, so later calls skip the graphics.
     */
    public static boolean isGameLoaded=false;

    /**
     * Fonts are created here rather than in the game or level selector loaders, so the menu must
     * load before any text using these fonts is drawn.
     */
    public void loadMenuResources(){
    	loadMenuGraphics();
        loadMenuAudio();
        loadFonts();
    }
    
    /**
     * Creates the three empty game atlases that loadGameGraphics then fills, so it has to run
     * before that method.
     */
    public void loadGameTexuteAtlas(){
    	gameTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.NEAREST);
        gameBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.NEAREST);
        movingSpritesTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.NEAREST);
    }

    /**
     * The first call creates the atlases, loads graphics and audio, then sets the flag. Every
     * later call only runs loadGameAudio and leaves the texture fields as they were.
     */
    public void loadGameResources(){
      if(!isGameLoaded){
    	  loadGameTexuteAtlas();
    	  loadGameGraphics();
          loadGameFonts();
          loadGameAudio();
          isGameLoaded = true;
      }else{
          // The Music and Sound fields are replaced with new objects, so any reference a scene
          // kept from an earlier call still points to the previous object.
          loadGameAudio();
      }
        
    }

    public void loadLevelSelectorResources(){
        loadLevelSelectorGraphics();
        loadLevelSelectorFonts();
    }

    /**
     * The base path is a static setting shared with the other loaders, and createFromAsset
     * resolves each file name against whatever path was set last. The path therefore has to be set
     * immediately before the regions are created.
     */
    private void loadMenuGraphics(){
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
        menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.NEAREST);
        menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "menu_background.png");
        play_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "start.png");
        exit_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "exit.png");

        try {
            // Packs the queued regions with no border, one pixel of spacing between regions and no
            // padding. build must come before load. If the images do not fit, the builder
            // exception is only logged, and the atlas is neither built nor loaded.
            menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
            menuTextureAtlas.load();
        } catch (TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }

    private void loadMenuAudio(){

    }

    /**
     * Relies on the atlases from loadGameTexuteAtlas. Each region goes into the atlas chosen by
     * its createFromAsset argument, which is not always the atlas its neighbours in this method
     * use.
     */
    private void loadGameGraphics(){
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
        static_bomb_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(movingSpritesTextureAtlas, activity, "staticBomb.png");
        moving_bomb_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(movingSpritesTextureAtlas, activity, "movingBomb.png");
        following_bomb_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(movingSpritesTextureAtlas, activity, "followingBomb.png");
        ball_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(movingSpritesTextureAtlas, activity, "ball.png", 1, 1);
        ball_explod_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(movingSpritesTextureAtlas, activity, "ball_explode.png", 4,4);

        target_goal_region =BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "green_goal.png");
        explosion_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity,"explosion_trans.png",4,4);
        coin_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(movingSpritesTextureAtlas,activity,"coin.png");
        // field.jpg is the only image in gameBackgroundTextureAtlas, so it can use the full
        // 1024x1024 space.
        game_scene_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameBackgroundTextureAtlas,activity,"field.jpg");

        horz_fence_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas,activity,"horz_fence.png");
        flipped_horz_fence_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas,activity,"flipped_horz_fence.png");
        right_fence_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "right_fence.png");
        left_fence_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "left_fence.png");

        tree_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "large_texture_trees.png");
        level_complete_window_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas,activity,"levelComplete.jpg");

        // This field is also assigned in loadStageCompleteResources from another atlas. Whichever
        // method runs last decides which atlas it points into.
        facebook_share_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas,activity,"fpShare.png");
        facebook_like_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas,activity,"fpLike.png");
        
        star_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas,activity,"star.png");
        rating_stars_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas,activity,"ratingStars.png");

        net_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas,activity,"net.png");
        
        music_on_region  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas,activity,"musicOn.png");
        music_off_region  = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas,activity,"musicOff.png");
        
        sound_on_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas,activity,"soundOn.png");
        sound_off_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas,activity,"soundOff.png");
        
        click_next_level_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas,activity,"nextLevel.png");

        try {
            // The three atlases are built in turn inside one try. If gameTextureAtlas fails to
            // pack, the remaining two are skipped as well.
            gameTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
            gameTextureAtlas.load();

            movingSpritesTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
            movingSpritesTextureAtlas.load();

            gameBackgroundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
            gameBackgroundTextureAtlas.load();

        } catch (TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }

    /**
     * Reallocates the atlas on every call, so each entry to the level selector needs a matching
     * unloadLevelSelectorGraphics.
     */
    private void loadLevelSelectorGraphics(){
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/levelSelector/");
        levelSelectorTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024,TextureOptions.NEAREST);
        level_selector_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelSelectorTextureAtlas,activity,"levelSelectorBackGround.jpg");
        level_locked_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelSelectorTextureAtlas,activity,"levelLocked.png");
        white_ball_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelSelectorTextureAtlas,activity,"whiteBall.png");
        golden_ball_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelSelectorTextureAtlas,activity, "goldenBall.png");

        try {
            levelSelectorTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
            levelSelectorTextureAtlas.load();
        } catch (TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }
    
    /**
     * Public and separate from the game loaders. It sets its own base path and creates a fresh
     * atlas each time it is called.
     */
    public void loadStageCompleteResources(){
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/stageComplete/");
        stageCompleteTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024,TextureOptions.NEAREST);
        
        stage_comlete_bg_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(stageCompleteTextureAtlas,activity,"stageCompleteBg.jpg");
        facebook_share_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(stageCompleteTextureAtlas,activity,"fpShare.png");

        try {
			// This has its own IOException catch, so a missing music asset does not stop the atlas
			// from being built below.
			stage_complete_music = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "mfx/levelComplete.mp3");  
		} catch (IOException e) {
			e.printStackTrace();
		}
        
        try {
        	stageCompleteTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
        	stageCompleteTextureAtlas.load();
        } catch (TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }
    
    /**
     * There is no null check, so calling this before loadLevelSelectorGraphics throws a
     * NullPointerException.
     */
    public void unloadLevelSelectorGraphics(){
        levelSelectorTextureAtlas.unload();
        level_selector_background_region = null;
        level_locked_region = null;
        white_ball_region = null;
        golden_ball_region = null;
    }

    private void loadGameFonts(){

    }

    /**
     * One try covers all eight assets. If, say, the third asset fails, the first two fields hold
     * new objects and the rest keep their previous values, or stay null on the first call.
     */
    private void loadGameAudio(){
        try {
            bomb_explosion_sound = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "mfx/explosion.mp3");
            whistle_sound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "mfx/whistle.mp3");
            collect_coins_sound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "mfx/collectCoin.wav");
            count_down_tick_sound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), activity, "mfx/countDownTick.mp3");

            // Background music is the only asset loaded from an ogg file.
            background_music = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "mfx/backgroundMusic.ogg");
            target_coins_music = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "mfx/targetCoinsCollected.mp3");
            level_complete_music = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "mfx/levelComplete.mp3");
            ball_hit_fenc_music = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, "mfx/hitFence.mp3");

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a plain BitmapTextureAtlas rather than a buildable one. The splash image is therefore
     * placed explicitly at 0,0 and loaded without a build step.
     */
    public void loadSplashScreen(){
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 512,TextureOptions.NEAREST);
        splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.jpg",0,0);
        splashTextureAtlas.load();
    }

    /**
     * Assumes loadSplashScreen already ran; otherwise the atlas field is null.
     */
    public void unloadSplashScreen(){
        splashTextureAtlas.unload();
        splash_region = null;
    }

    /**
     * Stores the engine objects on the singleton. Call this before any load method, because every
     * loader reads these fields.
     */
    public static void prepareManager(Engine engine, GameActivity activity, Camera camera, VertexBufferObjectManager vbom){
        getInstance().engine = engine;
        getInstance().activity = activity;
        getInstance().camera = camera;
        getInstance().vbom = vbom;

    }

    /**
     * Each font gets its own texture with bilinear filtering, unlike the sprite atlases, which use
     * nearest filtering. The arguments after antialiasing are the fill colour, stroke width and
     * stroke colour. For example, larg_font is 50 px white text with a 2 px black outline, while
     * small_font uses stroke width 0, so it draws without an outline.
     */
    private void loadFonts(){
        FontFactory.setAssetBasePath("font/");

        // The large font gets a 1024x1024 texture because its 50 px glyphs need more room than the
        // 30 px fonts, which fit in 256x256.
        ITexture larg_font_texture=new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        ITexture small_font_texture=new BitmapTextureAtlas(activity.getTextureManager(), 256,256, TextureOptions.BILINEAR);
        ITexture meduim_font_texture=new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        ITexture levels_on_level_selecot_font_texture=new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        
        larg_font = FontFactory.createStrokeFromAsset(activity.getFontManager(),larg_font_texture, activity.getAssets(), "main_font.ttf", 50, true, Color.WHITE, 2,Color.BLACK);
        small_font = FontFactory.createStrokeFromAsset(activity.getFontManager(), small_font_texture, activity.getAssets(), "small_font.otf", 30, true, Color.WHITE,0 ,Color.WHITE);
        levels_on_level_selecot_font = FontFactory.createStrokeFromAsset(activity.getFontManager(), levels_on_level_selecot_font_texture, activity.getAssets(), "small_font.otf", 30, true, Color.YELLOW,1 ,Color.BLACK);
        meduim_font = FontFactory.createStrokeFromAsset(activity.getFontManager(), meduim_font_texture, activity.getAssets(), "main_font.ttf", 30, true, Color.WHITE,2 ,Color.BLACK);
        
        // Each font must be loaded before its glyphs can be drawn.
        larg_font.load();
        small_font.load();
        meduim_font.load();
        levels_on_level_selecot_font.load();
    }

    private void loadLevelSelectorFonts(){

    }

    /**
     * Only releases the GPU texture. The menu regions stay assigned, so loadMenuTextures can bring
     * the same atlas back without rebuilding it.
     */
    public void unloadMenuTextures(){
        menuTextureAtlas.unload();
    }

    /**
     * Reloads the atlas built by loadMenuGraphics, which must already have run.
     */
    public void loadMenuTextures(){
        menuTextureAtlas.load();
    }

    /**
     * Each atlas is checked for null, so this is callable even if the game atlases were never
     * created. Only the regions listed below are cleared; others, such as star_region and
     * ball_explod_region, keep pointing into the unloaded atlases.
     */
    public void unloadGameTextures(){
    	if(gameTextureAtlas!=null)
    		gameTextureAtlas.unload();
    	
    	if(gameBackgroundTextureAtlas!=null)
    		gameBackgroundTextureAtlas.unload();
    	
    	if(movingSpritesTextureAtlas!=null)
    		movingSpritesTextureAtlas.unload();
    	
        target_goal_region = null;
        static_bomb_region = null;
        moving_bomb_region = null;
        explosion_region = null;
        coin_region = null;
        ball_region = null;
        game_scene_background_region = null;

        horz_fence_region = null;
        flipped_horz_fence_region = null;
        right_fence_region = null;
        left_fence_region = null;

        tree_region = null;
        level_complete_window_region = null;
        click_next_level_region = null;
    }

    /**
     * The instance is created eagerly when the class initialises, so this never returns null.
     */
    public static ResourcesManager getInstance(){
        return INSTANCE;
    }

	/**
	 * Only the texture atlas is released here; stage_complete_music is left as it is.
	 */
	public void unloadStageCompleteTextures() {
		if(stageCompleteTextureAtlas!=null)
			stageCompleteTextureAtlas.unload();
		
    	stage_comlete_bg_region = null;
        facebook_share_region = null;
	}
}
