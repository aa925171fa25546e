/*
 * Checks the start path. GameApp must forward its own callbacks to the SDK log, and the splash
 * must hand over to GameMainActivity after 3 s. The game screen's web view and splash image are
 * checked, and so is the interstitial shown when the app returns to the foreground. The splash and
 * return cases drive ActivityController directly, while the others use GameTestBase.launch.
 */
package com.hn.un.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Jobs 1-4: the app's start, the splash, the game screen and the return interstitial. */
public class AppStartTest extends GameTestBase {

    @Test
    public void appHandsTheSdkTheApplicationAndItsEvents() {
        GameApp app = (GameApp) RuntimeEnvironment.getApplication();
        // The manifest's launcher must be the splash, because GameLaunch starts whatever this
        // intent resolves to.
        assertEquals(GameSplashActivity.class.getName(), app.getPackageManager()
                .getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
        assertTrue(logged("HNCUnionSDK", "attachBaseContext"));
        assertTrue(logged("HNCUnionSDK", "onApplicationCreate"));
        // These three application callbacks are called by hand, and each must reach the SDK log.
        app.onConfigurationChanged(new Configuration());
        app.onLowMemory();
        app.onTerminate();
        assertTrue(logged("HNCUnionSDK", "onApplicationConfigurationChanged"));
        assertTrue(logged("HNCUnionSDK", "onApplicationLowMemory"));
        assertTrue(logged("HNCUnionSDK", "onApplicationTerminate"));
    }

    @Test
    public void splashShowsItsLayoutAndOpensTheGameAfterThreeSeconds() throws Exception {
        ActivityController<GameSplashActivity> splash = Robolectric.buildActivity(GameSplashActivity.class).setup();
        ViewGroup content = splash.get().findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
        // Idling 2.9 s and then 0.1 s straddles the 3 s handover: nothing is started before it,
        // and after it GameMainActivity is started and the splash is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash.get()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(logged("GameSplashActivity", "splash onAdFailed"));
        assertEquals(GameMainActivity.class.getName(),
                shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void gameScreenLoadsThePageUnderTheSplashImage() throws Exception {
        launch(null);
        WebView webView = game.findViewById(R.id.wv);
        // The static webview must be the view in the layout, because GameTestBase.page reads the
        // bridge from the static.
        assertSame(GameWebActivity.webview, webView);
        assertEquals("file:///android_asset/index.html", shadowOf(webView).getLastLoadedUrl());
        assertSame(game, shadowOf(webView).getJavascriptInterface("GameMainActivity"));
        assertSame(GameWebActivity.relativeLayout, GameWebActivity.bgimageView.getParent());
        // The splash image sits in the relative layout until 3 s after launch and is then removed.
        idleFor(3);
        assertNull(GameWebActivity.bgimageView.getParent());
        assertTrue(logged("HNCUnionSDK", "onMainActivityCreate"));
        assertTrue(logged("GameMainActivity", "no custom data"));
        assertTrue(logged("GameMainActivity", "rewardVideo onAdReady"));
        assertTrue(logged("GameMainActivity", "userName=guest"));
    }

    @Test
    public void returningToTheGameShowsInterstitial4ButTheLaunchDoesNot() throws Exception {
        launch(null);
        assertNull(dialog());
        // Each pause here drops the resumed count to zero, so the game and then the other activity
        // each come back from the background. Only the game's return shows interstitial 4. The
        // launch's own background-to-foreground step, from splash to game, shows none.
        controller.pause().stop();
        ActivityController<Activity> other = Robolectric.buildActivity(Activity.class).setup();
        assertNull(dialog());
        other.pause().stop();
        controller.restart().start().resume();
        idle();
        assertEquals("INTERSTITIAL 1000003645", shownAd());
    }
}
