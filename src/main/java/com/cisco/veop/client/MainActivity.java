package com.cisco.veop.client;

import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cisco.veop.client.analytics.sensor.KantarSensor;
import com.cisco.veop.client.root_detect.RootCheckIntentService;
import com.cisco.veop.client.stacks.LoginViewStack;
import com.cisco.veop.client.stacks.TvcViewStack;
import com.cisco.veop.client.userprofile.UserProfileManager;
import com.cisco.veop.client.userprofile.screens.ProfileSplashScreen;
import com.cisco.veop.client.userprofile.screens.ProfileSplashScreenContentView;
import com.cisco.veop.client.utils.AppCache;
import com.cisco.veop.client.utils.CustomProgressBar;
import com.cisco.veop.client.utils.PlaybackUtils;
import com.cisco.veop.sf_sdk.ComponentManager;
import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.appserver.api.AppServerProximity;
import com.cisco.veop.sf_sdk.auth.AuthManager;
import com.cisco.veop.sf_sdk.config.VGDrmManager;
import com.cisco.veop.sf_sdk.playback.PlaybackController;
import com.cisco.veop.sf_sdk.transport.ClientSdk;
import com.cisco.veop.sf_sdk.transport.Sac4Connector;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.FocusListenerRegistry;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_sdk.util.vqan.VqanReporter;
import com.cisco.veop.sf_ui.config_parser.ClientUiConfiguration;
import com.cisco.veop.sf_ui.config_parser.NotificationFactory;
import com.cisco.veop.sf_ui.navigation.ScreenManager;
import com.cisco.veop.sf_ui.navigation.ScreenType;
import com.cisco.veop.sf_ui.navigation.ViewStack;
import com.cisco.veop.sf_ui.utils.BaseNavigationFragment;
import com.cisco.veop.sf_ui.utils.NotificationManager;
import com.cisco.veop.sf_ui.utils.TimerManager;
import com.lanlaza.player.client.ClientNexPlayerMediaPlayer;
import com.lanlaza.player.client.ClientNexPlayerVideoDisplay;

import il.co.stingtv.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The app's activity: it sets the SDK going, logs in to the app server and then shows the view
 * stacks, the TV client's stack with the main hub at its root.
 */
public class MainActivity extends ScreenManager
{

    /**
     * A view that keeps its content inside the given insets (left, top, right, bottom).
     */
    public interface IInsetSettableView
    {
        void setViewInsets(int left, int top, int right, int bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        SdkContext.setSharedInstance(this);
        ClientUiCommon.initClientUiCommonOrientation(this);
        ClientUiCommon.initClientUiCommon(this);
        // the default audio language the user kept from the last run
        ClientUiCommon.setDefaultAudioLanguage(this);
        // the UI configuration (assets/ui_configuration.json) over ClientUiCommon's defaults
        ClientUiConfiguration.load(this);
        // the root check over the configuration's rules (a rooted device gets a dialog that closes
        // the app) and the analytics sensor
        RootCheckIntentService.performCheck(this, "app_start", null);
        KantarSensor.getInstance().init(getApplicationContext());

        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.view_stack_container);
        setContentView(container);

        NotificationManager.setInstance(new NotificationFactory());
        TimerManager.setInstance(new TimerManager());
        TimerManager.getInstance().start();
        // the DRM agent, activated on this device alone (no authentication type: VGDrmManager
        // needs no server then); home-network proximity (SAC4), which PlaybackUtils listens to
        VGDrmManager.setInstance(new VGDrmManager(null));
        VGDrmManager.getInstance().initialize(new VGDrmManager.InitializationCallback()
        {
            @Override
            public void onInitializationResult(boolean initialized, int result)
            {
                if (initialized)
                {
                    VGDrmManager.getInstance().activateDevice(new HashMap<String, Object>(), null);
                }
            }
        });
        AppServerProximity.setInstance(new Sac4Connector());
        AppServerProximity.getInstance().start();
        PlaybackUtils.setSharedInstance(new PlaybackUtils());
        PlaybackUtils.getSharedInstance().start();

        // the app's components, and the login to the app server that starts them
        new ClientSdk();
        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                AuthManager.getInstance().login(AppConfig.appServerUsername, AppConfig.appServerPassword, new AuthManager.LoginListener()
                {
                    @Override
                    public void onLoginSuccess(Map<String, Object> data, Object appSettings)
                    {
                        Logger.info("MainActivity", "logged in");
                        // the data cache: its prefetch of channels and current events, its minute
                        // ticks and its refresh
                        AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                        {
                            @Override
                            public void execute()
                            {
                                AppCache.setSharedInstance(new AppCache());
                                AppCache.getSharedInstance().start();
                                addViewStack(ScreenType.TVC, getViewStackContainerId());
                                showProfileSplash();
                            }
                        });
                    }

                    @Override
                    public void onLoginFail(Map<String, Object> data, Object appSettings, Object request)
                    {
                        Logger.error("MainActivity", "login failed: " + data);
                    }
                });
            }
        });
    }

    /**
     * With user profiles on, a household of several profiles is asked who is watching, on the
     * profile splash over the root screen.
     */
    private void showProfileSplash()
    {
        if (!ClientUiCommon.userProfiles)
        {
            return;
        }
        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                try
                {
                    if (UserProfileManager.getInstance().getProfileList().size() > 1)
                    {
                        AsyncExecutor.postToMainThread(new AsyncExecutor.MainThreadTask()
                        {
                            @Override
                            public void execute()
                            {
                                if (ViewStack.getActiveViewStack() != null)
                                {
                                    ViewStack.getActiveViewStack().getNavigationStack().push(ProfileSplashScreen.class,
                                            Arrays.asList(ProfileSplashScreenContentView.ProfileSplashScreenType.WHO_IS_WATCHING));
                                }
                            }
                        });
                    }
                }
                catch (Exception e)
                {
                    Logger.logException(e);
                }
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        TimerManager.getInstance().stop();
        if (AppCache.getSharedInstance() != null)
        {
            AppCache.getSharedInstance().stop();
        }
        ComponentManager.getInstance().stop2(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        if (!handleBackPressed())
        {
            super.onBackPressed();
        }
    }

    @Override
    protected BaseNavigationFragment createStackForType(ScreenType viewStackType)
    {
        if (viewStackType == ScreenType.TVC)
        {
            return new TvcViewStack();
        }
        if (viewStackType == ScreenType.LOGIN)
        {
            return new LoginViewStack();
        }
        return null;
    }

    @Override
    protected int getViewStackContainerId()
    {
        return R.id.view_stack_container;
    }

    /**
     * Hears the geolocation header for geo-blocked playback.
     */
    public interface MyLocationListner
    {
        void setHeader(String header, Location location);
    }

    private RelativeLayout mVideoLayer = null;
    private ClientNexPlayerVideoDisplay mVideoDisplay = null;
    private CustomProgressBar mSpinner = null;
    private TextView mPlaybackErrorMessage = null;
    private ClientNexPlayerMediaPlayer mPlaybackController = null;

    /**
     * The app's one player, with its video display in a layer under the view stacks; made on
     * first use.
     */
    public PlaybackController getPlaybackController()
    {
        if (mPlaybackController == null)
        {
            mVideoLayer = new RelativeLayout(this);
            ((ViewGroup) findViewById(android.R.id.content)).addView(mVideoLayer, 0,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mSpinner = new CustomProgressBar(this);
            mSpinner.setVisibility(View.GONE);
            mVideoDisplay = new ClientNexPlayerVideoDisplay(this);
            mVideoLayer.addView(mVideoDisplay, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mVideoLayer.addView(mSpinner);
            mPlaybackErrorMessage = new TextView(this);
            mPlaybackErrorMessage.setGravity(Gravity.CENTER);
            mPlaybackErrorMessage.setTextColor(Color.WHITE);
            mPlaybackErrorMessage.setVisibility(View.GONE);
            mVideoLayer.addView(mPlaybackErrorMessage, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mPlaybackController = new ClientNexPlayerMediaPlayer(this, mVideoDisplay);
            VqanReporter.getInstance().setReportUrl(AppConfig.vqanReportUrl);
            mPlaybackController.enableVqan(AppConfig.enableVqan);
        }
        return mPlaybackController;
    }

    /**
     * Places the video in left, top, right, bottom of the screen.
     */
    public void setMediaPlayerBounds(boolean isFullScreen, int left, int top, int right, int bottom)
    {
        getPlaybackController();
        mVideoDisplay.setVideoBounds(left, top, right, bottom, mSpinner);
        mPlaybackController.updatePlayerOutputPosition();
    }

    public void getMediaPlayerBounds(Rect rect)
    {
        getPlaybackController();
        mVideoDisplay.getVideoBounds(rect);
    }

    public void showHideSpinner(boolean show)
    {
        if (mSpinner != null)
        {
            mSpinner.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void showPlaybackErrorMessage(String reason)
    {
        getPlaybackController();
        mPlaybackErrorMessage.setText(getString(R.string.DIC_PLAYBACK_ERROR, reason != null ? reason : ""));
        mPlaybackErrorMessage.setVisibility(View.VISIBLE);
        mPlaybackErrorMessage.bringToFront();
    }

    public void removePlaybackErrorMessage()
    {
        if (mPlaybackErrorMessage != null)
        {
            mPlaybackErrorMessage.setVisibility(View.GONE);
        }
    }

    /**
     * The app's name and version, then the platform's HTTP agent.
     */
    public String getUserAgent()
    {
        String version = "";
        try
        {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        }
        catch (Exception e)
        {
            Logger.logException(e);
        }
        return getPackageName() + "/" + version + " " + System.getProperty("http.agent", "");
    }

    /**
     * The geolocation header "latitude;longitude" of the last known location, null without one.
     */
    public void getCompleteHeader(MyLocationListner listener)
    {
        Location location = null;
        try
        {
            LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
            for (String provider : manager.getProviders(true))
            {
                location = manager.getLastKnownLocation(provider);
                if (location != null)
                {
                    break;
                }
            }
        }
        catch (SecurityException e)
        {
            Logger.logException(e);
        }
        String header = (location != null) ? String.format(Locale.US, "%.6f;%.6f", location.getLatitude(), location.getLongitude()) : null;
        listener.setHeader(header, location);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        FocusListenerRegistry.getInstance().setFocused(hasFocus);
    }

    /**
     * Told when the connection to the app server is lost (or back); a loss is reported to the user.
     */
    public void handleNetworkStatusChange(boolean isConnected)
    {
        if (!isConnected)
        {
            ((NotificationFactory) NotificationManager.getInstance()).showNavigableNotification(R.array.DIC_ERROR_NETWORK_DISCONNECTED);
        }
    }
}
