/*
 * Forwards the application lifecycle events (attach, create, configuration change, terminate and
 * low memory) to HNCUnionSDK. On create it also registers a ForegroundCallbacks listener. Each
 * time that listener reports GameMainActivity in the foreground, it shows the fourth interstitial,
 * except on the first report.
 */
package com.hn.un.game;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.hn.union.hnu.pub.HNCUnionSDK;

public class GameApp extends Application {

    /**
     * Starts true and is cleared by the first foreground report for GameMainActivity, so only the
     * later reports show an ad.
     */
    private boolean firstSkip = true;
    
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super, so this Application already has its base context when the SDK receives
        // it.
        HNCUnionSDK.attachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HNCUnionSDK.onApplicationCreate(this);

        // 返回前台时展示插屏广告（首次进入除外）
        this.registerActivityLifecycleCallbacks(new ForegroundCallbacks(new ForegroundCallbacks.OnAppStatusListener() {
            @Override
            public void onBecameForeground(Activity activity) {
                // Compares exact class names, so a subclass of GameMainActivity or any other
                // activity never triggers the ad.
                if (GameMainActivity.class.getName().equals(activity.getClass().getName())) {
                    if (firstSkip) {
                        firstSkip = false;
                    } else {
                        GameMainActivity.showInterstitialAd4();
                    }
                }
            }

            @Override
            public void onBecameBackground(Activity activity) {

            }
        }));

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HNCUnionSDK.onApplicationConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        HNCUnionSDK.onApplicationTerminate(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        HNCUnionSDK.onApplicationLowMemory(this);
    }
}
