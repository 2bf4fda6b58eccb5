/*
 * Keeps one shared instance that owns the game's scenes and switches the engine between them.
 * Scenes are built and torn down in a fixed order. The splash scene is handed to the engine's
 * creation callback. createMenuScene then builds the menu and loading scenes and disposes the
 * splash. Each later load method first shows the loading scene, does its resource work in a
 * one-shot 0.1 second timer, and then shows the target scene. currentScene and currentSceneType
 * follow each switch, except that the splash is stored without changing the type.
 */
package garnodex.garnodexSoccerGame;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.ui.IGameInterface;

public class SceneManager
{
    /**
     * Created when the class is first loaded, so the engine field below is read from
     * ResourcesManager at that moment; ResourcesManager must already hold the engine by then.
     */
    private static final SceneManager INSTANCE = new SceneManager();
 
    /**
     * Starts as SCENE_SPLASH because the splash scene reaches the engine through the creation
     * callback, which never passes through setScene.
     */
    private SceneType currentSceneType = SceneType.SCENE_SPLASH;
 
    private BaseScene splashScene;
    private BaseScene menuScene;
    private BaseScene gameScene;
    private BaseScene loadingScene;
    private BaseScene levelSelectorScene;
    private BaseScene stageCompleteScene;
    private BaseScene currentScene;
    private Engine engine = ResourcesManager.getInstance().engine;
 
    public enum SceneType
    {
        SCENE_SPLASH,
        SCENE_MENU,
        SCENE_GAME,
        SCENE_LOADING,
        SCENE_LEVLE_SELECTOR,
        SCENE_STAGE_COMPLETE,
    }
 
    /**
     * Swaps the engine's scene and records it; the scene must be non-null, since its type is read
     * right after.
     */
    public void setScene(BaseScene scene)
    {
        engine.setScene(scene);
        currentScene = scene;
        currentSceneType = scene.getSceneType();
    }
 
    /**
     * Maps a type to its stored scene. The matching scene must already exist, or the null reaches
     * setScene(BaseScene) and its getSceneType call fails.
     */
    public void setScene(SceneType sceneType)
    {
        switch (sceneType) {
        case SCENE_MENU:
            setScene(menuScene);
            break;
        case SCENE_GAME:
            setScene(gameScene);
            break;
        case SCENE_SPLASH:
            setScene(splashScene);
            break;
        case SCENE_LOADING:
            setScene(loadingScene);
            break;
        case SCENE_LEVLE_SELECTOR:
            setScene(levelSelectorScene);
            break;
        case SCENE_STAGE_COMPLETE:
            setScene(stageCompleteScene);
            break;
        default:
            break;
        }
 
    }
 
    /**
     * The splash goes to the engine through the callback rather than setScene, so only
     * currentScene is updated here.
     */
    public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
    {
        ResourcesManager.getInstance().loadSplashScreen();
        splashScene = new SplashScene();
        currentScene = splashScene;
        pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
    }
 
    private void disposeSplashScene()
    {
        ResourcesManager.getInstance().unloadSplashScreen();
        splashScene.disposeScene();
        splashScene = null;
    }
 
    /**
     * The loading scene is built here because every load method below switches to it first; the
     * splash is disposed only after the menu is on screen.
     */
    public void createMenuScene()
    {
        ResourcesManager.getInstance().loadMenuResources();
        menuScene = new MainMenuScene();
        loadingScene = new LoadingScene();
        setScene(menuScene);
        disposeSplashScene();
    }
 
    public void loadGameScene(final Engine mEngine)
    {
    	// Shows the loading scene now and defers the heavy loading by 0.1 seconds on the update
    	// thread, so the loading scene can be drawn before that work blocks.
    	setScene(loadingScene);
    	ResourcesManager.getInstance().unloadMenuTextures();
    	mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() 
    	{    	
    		public void onTimePassed(final TimerHandler pTimerHandler) 
    		{    	
    			// Unregistering inside the callback makes the timer fire only once.
    			mEngine.unregisterUpdateHandler(pTimerHandler);    			
    			ResourcesManager.getInstance().loadGameResources();
    			ResourcesManager.isGameLoaded=true;
    			gameScene = new GameScene(); 
    			setScene(gameScene);    			
    		}
    	}));
    }
    
    
    public void loadLevelSelectorScene(final Engine mEngine)
    {
    	setScene(loadingScene);
    	mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() 
    	{    	
    		public void onTimePassed(final TimerHandler pTimerHandler) 
    		{    	
    			mEngine.unregisterUpdateHandler(pTimerHandler);    			
    			ResourcesManager.getInstance().loadLevelSelectorResources();
    			levelSelectorScene = new LevelSelectorScene(); 
    			setScene(levelSelectorScene);   
    			// Game textures are dropped only after the selector is showing.
    			ResourcesManager.getInstance().unloadGameTextures();
    		}
    	}));
    	
    }
    
    public void loadStageCompleteScene(final Engine mEngine)
    {
    	setScene(loadingScene);
    	mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() 
    	{    	
    		public void onTimePassed(final TimerHandler pTimerHandler) 
    		{    	
    			mEngine.unregisterUpdateHandler(pTimerHandler);    			
    			ResourcesManager.getInstance().loadStageCompleteResources();
    			stageCompleteScene = new StageCompleteScene(); 
    			setScene(stageCompleteScene);   
    			ResourcesManager.getInstance().unloadGameTextures();
    		}
    	}));
    	
    }
    
    
    public void loadMenuScene(final Engine mEngine)
    {
    	setScene(loadingScene);
    	
    	// Each stage scene is disposed and its textures unloaded only if it exists, then nulled so
    	// a repeat call skips it.
    	if(gameScene!=null)
    	{
    		gameScene.disposeScene();
    		ResourcesManager.getInstance().unloadGameTextures();
    		gameScene = null;
    	}
    	
    	if(stageCompleteScene!=null)
    	{
    		stageCompleteScene.disposeScene();
    		ResourcesManager.getInstance().unloadStageCompleteTextures();
    		stageCompleteScene = null;
    	}
    	    		 
    	mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() 
    	{   	
    		public void onTimePassed(final TimerHandler pTimerHandler) 
    		{    	
    			mEngine.unregisterUpdateHandler(pTimerHandler);    			
    			// The menu scene object is kept across visits, so only its textures are reloaded
    			// before it is shown again.
    			ResourcesManager.getInstance().loadMenuTextures();
    			setScene(menuScene);
    			
    		}
    	}));    	
    }
	    
    public static SceneManager getInstance()
    {
        return INSTANCE;
    }
 
    public SceneType getCurrentSceneType()
    {
        return currentSceneType;
    }
 
    public BaseScene getCurrentScene()
    {
        return currentScene;
    }
}
