/* Stand-in for the union SDK (its maker's, served by no registry): see README.md. */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

/**
 * No splash ad is served here: showSplash reports the failure and goes on to the entry activity.
 */
public class HNSplashMgr {

    private static final String TAG = HNSplashMgr.class.getSimpleName();
    private static final HNSplashMgr INSTANCE = new HNSplashMgr();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Activity splashActivity;
    private IHNAdListener listener;
    private String entryClsNm;

    public static HNSplashMgr getInstance() {
        return INSTANCE;
    }

    void setSplashActivity(Activity activity) {
        splashActivity = activity;
    }

    public void createSplash(IHNAdListener listener) {
        this.listener = listener;
    }

    public void setSplashEntryClsNm(String entryClsNm) {
        this.entryClsNm = entryClsNm;
    }

    public void showSplash(final String slotId) {
        Log.i(TAG, "showSplash " + slotId + ", entry " + entryClsNm);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailed(new HNAdError("no splash ad is served for " + slotId));
                }
                splashActivity.startActivity(new Intent().setClassName(splashActivity, entryClsNm));
                splashActivity.finish();
            }
        });
    }
}
