package com.hn.un.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The host's part of a start, as a device does it: the launcher GameSplashActivity, its 3 s, then
 * the activity it asked for, in Android's order. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLaunch {


    static ActivityController<GameSplashActivity> splash;

    /** Starts the launcher and the activity it opens; returns the latter, resumed. */
    @SuppressWarnings("unchecked")
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        splash = Robolectric.buildActivity(GameSplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        splash.pause();
        ActivityController<? extends Activity> main = Robolectric.buildActivity(cls, next).setup();
        if (splash.get().isFinishing()) {
            splash.stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void start() throws Exception {
        launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("Loaded: " + shadowOf(GameWebActivity.webview).getLastLoadedUrl());
    }
}
