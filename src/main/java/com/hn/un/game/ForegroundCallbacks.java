package com.hn.un.game;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

/**
 * The app is in the foreground while one of its activities is resumed. An activity resumed while
 * none was brings it to the foreground; the last resumed one paused sends it to the background.
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = ForegroundCallbacks.class.getSimpleName();

    public interface OnAppStatusListener {
        void onBecameForeground(Activity activity);

        void onBecameBackground(Activity activity);
    }

    private final OnAppStatusListener listener;
    private int resumedCount;

    public ForegroundCallbacks(OnAppStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (resumedCount++ == 0) {
            Log.i(TAG, "foreground: " + activity.getClass().getName());
            listener.onBecameForeground(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (--resumedCount == 0) {
            Log.i(TAG, "background: " + activity.getClass().getName());
            listener.onBecameBackground(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
