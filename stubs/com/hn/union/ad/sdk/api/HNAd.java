/* Stand-in for the union SDK (its maker's, served by no registry): see README.md. */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

/**
 * One ad slot. No ad is fetched: a load succeeds on the next turn of the main looper, and a
 * plain dialog or view stands for the ad. Every callback, view and dialog goes through the main
 * looper, because the page calls in from a background thread.
 */
public class HNAd {

    private static final String TAG = HNAd.class.getSimpleName();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final IHNAdListener listener;
    private final HNAdType type;

    private volatile boolean ready;
    private String slotId = "";
    private AlertDialog dialog;
    private View adView;

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        this.activity = activity;
        this.listener = listener;
        this.type = type;
    }

    public void loadAd(final String slotId) {
        Log.i(TAG, type + " loadAd " + slotId);
        this.slotId = slotId;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slotId)) {
                    listener.onAdFailed(new HNAdError(type + ": empty slot id"));
                    return;
                }
                ready = true;
                listener.onAdReady();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(final String slotId) {
        Log.i(TAG, type + " showAd " + slotId);
        if (type == HNAdType.BANNER || type == HNAdType.FEED) {
            if (ready) {
                setVisibility(true);
            } else {
                loadAd(slotId);
            }
            return;
        }
        if (!ready) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailed(new HNAdError(type + " " + slotId + " is not ready"));
                }
            });
            return;
        }
        ready = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dialog = new AlertDialog.Builder(activity)
                        .setTitle(type.name())
                        .setMessage(slotId)
                        .setCancelable(false)
                        .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                dialog = null;
                                if (type == HNAdType.REWARDVIDEO) {
                                    listener.onAdReward();
                                }
                                listener.onAdDismissed();
                            }
                        })
                        .show();
                listener.onAdShow();
            }
        });
    }

    public void setVisibility(final boolean visible) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!visible) {
                    removeAdView();
                    return;
                }
                if (adView != null) {
                    return;
                }
                LinearLayout layout = new LinearLayout(activity);
                layout.setBackgroundColor(0xFFFFF3C4);
                TextView label = new TextView(activity);
                label.setText(slotId);
                label.setTextColor(0xFF202020);
                Button close = new Button(activity);
                close.setText("Close");
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeAdView();
                        ready = false;
                        listener.onAdDismissed();
                    }
                });
                layout.addView(label);
                layout.addView(close);
                int gravity = type == HNAdType.BANNER ? Gravity.BOTTOM : Gravity.CENTER;
                activity.addContentView(layout, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        gravity | Gravity.CENTER_HORIZONTAL));
                adView = layout;
                listener.onAdShow();
            }
        });
    }

    private void removeAdView() {
        if (adView != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
            adView = null;
        }
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onDestroy() {
        removeAdView();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
