package com.hn.un.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;

/** Launches the app as GameLaunch does and looks at what it hands the SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    ActivityController<?> controller;
    GameMainActivity game;

    /** The 3 s windows are static and follow the wall clock, so each test starts them afresh. */
    @Before
    public void resetWindows() throws Exception {
        for (String name : new String[] {"mRewardVideoTime", "mRewardVideoTime2", "mFullVideoTime"}) {
            Field field = GameMainActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setLong(null, 0);
        }
    }

    @After
    public void clearCustomData() {
        System.clearProperty("hn.custom.data");
    }

    /** Sets the remote ad settings (null: none) and launches the app, its start settled. */
    void launch(String customData) throws Exception {
        if (customData != null) {
            System.setProperty("hn.custom.data", customData);
        }
        controller = GameLaunch.launch();
        game = (GameMainActivity) controller.get();
        idle();
    }

    /** Custom data switching on each given AD_ id with its value: "AD_3", "100", ... */
    static String events(String... idsAndValues) {
        StringBuilder json = new StringBuilder("{\"customEvents\":[");
        for (int i = 0; i < idsAndValues.length; i += 2) {
            json.append(i == 0 ? "" : ",").append("{\"eventId\":\"").append(idsAndValues[i])
                    .append("\",\"eventSwitch\":true,\"eventValue\":\"").append(idsAndValues[i + 1]).append("\"}");
        }
        return json.append("]}").toString();
    }

    /** The object the page calls as window.GameMainActivity. */
    GameWebActivity page() {
        return (GameWebActivity) shadowOf(GameWebActivity.webview).getJavascriptInterface("GameMainActivity");
    }

    /** Runs a call the way the page makes it: off the UI thread. */
    static void fromPage(Runnable call) throws InterruptedException {
        Thread thread = new Thread(call);
        thread.start();
        thread.join();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The dialog on screen, or null. */
    static AlertDialog dialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The title of the ad dialog on screen and its slot id, e.g. "INTERSTITIAL 1000003645". */
    static String shownAd() {
        AlertDialog dialog = dialog();
        return dialog == null ? null : shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage();
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    static void closeAd() {
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** The view standing for the banner or feed of this slot id, or null. */
    View adView(String slotId) {
        return find(game.getWindow().getDecorView(), slotId);
    }

    /** Presses the Close button of the banner or feed of this slot id. */
    void closeAdView(String slotId) {
        ((ViewGroup) adView(slotId)).getChildAt(1).performClick();
        idle();
    }

    private static View find(View view, String slotId) {
        if (view instanceof TextView && slotId.equals(((TextView) view).getText().toString())) {
            return (View) view.getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), slotId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean logged(String tag, String text) {
        return count(tag, text) > 0;
    }

    /** How many log lines of this tag hold the text. */
    static int count(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                count++;
            }
        }
        return count;
    }
}
