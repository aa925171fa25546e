/*
 * Shows a logo layout and registers a splash ad listener and the entry activity with HNSplashMgr.
 * After a 3000 ms delay on the main looper, it asks the manager to show the splash slot.
 */
package com.hn.un.game;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hn.union.ad.sdk.api.HNSplashActivity;
import com.hn.union.ad.sdk.api.HNSplashMgr;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

/**
 * Extends the SDK's splash activity base class, which receives the splash lifecycle from
 * super.onCreate.
 */
public class GameSplashActivity extends HNSplashActivity {

    private static final String TAG = GameSplashActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout stays visible during the 3000 ms wait before the splash ad is requested.
        setContentView(R.layout.cc_health_logo);

        //创建开屏广告
        HNSplashMgr.getInstance().createSplash(new IHNAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "splash onAdShow");
            }

            @Override
            public void onAdFailed(HNAdError hnAdError) {
                Log.i(TAG, "splash onAdFailed: " + hnAdError.toString());
            }

            @Override
            public void onAdReady() {
                Log.i(TAG, "splash onAdReady");
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "splash onAdClick");
            }

            @Override
            public void onAdDismissed() {
                Log.i(TAG, "splash onAdDismissed");
            }

            @Override
            public void onAdReward() {
                Log.i(TAG, "splash onAdReward");
            }
        });

        //设置开屏入口类名
        HNSplashMgr.getInstance().setSplashEntryClsNm(GameMainActivity.class.getName());

        // Bound to the main looper, so showSplash runs on the UI thread wherever this code is
        // called from.
        Handler handler = new Handler(Looper.getMainLooper());
        // The listener and entry class name are registered before this point, so both are in place
        // when the delayed show runs 3000 ms later.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                showSplash();
            }
        }, 3000);
    }

    /**
     * Uses AdConstant.SPLASH_ID as the slot to show.
     */
    private void showSplash() {
        HNSplashMgr.getInstance().showSplash(AdConstant.SPLASH_ID);
    }

}
