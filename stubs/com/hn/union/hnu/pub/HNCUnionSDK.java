/* Stand-in for the union SDK (its maker's, served by no registry): see README.md. */
package com.hn.union.hnu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.UUID;

/**
 * Lifecycle calls only log. Sign-in answers a guest, billing answers unpaid, nothing was bought,
 * and the remote ad settings come from the system property hn.custom.data. Every answer goes
 * through the main looper.
 */
public class HNCUnionSDK {

    private static final String TAG = HNCUnionSDK.class.getSimpleName();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void attachBaseContext(Application app) {
        Log.i(TAG, "attachBaseContext");
    }

    public static void onApplicationCreate(Application app) {
        Log.i(TAG, "onApplicationCreate");
    }

    public static void onApplicationConfigurationChanged(Application app, Configuration newConfig) {
        Log.i(TAG, "onApplicationConfigurationChanged");
    }

    public static void onApplicationTerminate(Application app) {
        Log.i(TAG, "onApplicationTerminate");
    }

    public static void onApplicationLowMemory(Application app) {
        Log.i(TAG, "onApplicationLowMemory");
    }

    public static void onMainActivityCreate(Activity activity) {
        Log.i(TAG, "onMainActivityCreate");
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent");
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult requestCode=" + requestCode + ", resultCode=" + resultCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult requestCode=" + requestCode + ", permissions=" + Arrays.toString(permissions));
    }

    public static void requestCustomData(Activity activity, final IHNCustomListener listener) {
        final String customData = System.getProperty("hn.custom.data");
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (customData == null) {
                    listener.onFail("no custom data: hn.custom.data is not set");
                } else {
                    listener.onSuccess(customData);
                }
            }
        });
    }

    public static void login(Activity activity, final IHNELoginResultListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences("hn_union_stand_in", Context.MODE_PRIVATE);
        String userId = prefs.getString("guest_id", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString("guest_id", userId).apply();
        }
        final UserInfo guest = new UserInfo(userId, "guest");
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(guest);
            }
        });
    }

    public static void pay(Activity activity, PayInfo payInfo, final IHNEPayResultListener listener) {
        Log.i(TAG, "pay " + payInfo);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure("unpaid: no billing service here");
            }
        });
    }

    public static void checkMissingOrders(Activity activity, final IMissingRewardResultListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure("no missing orders: nothing was paid");
            }
        });
    }

    public static void querySubscriptionStatus(Activity activity, IHNQuerySubsResultListener listener) {
        answerNoSubscriptions(listener);
    }

    public static void querySubscriptionRecords(Activity activity, IHNQuerySubsResultListener listener) {
        answerNoSubscriptions(listener);
    }

    private static void answerNoSubscriptions(final IHNQuerySubsResultListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(new ArrayList<EPSubscriptionInfo>());
            }
        });
    }

    public static void quit(final Activity activity, final IHNQuitResultListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setMessage("Quit the game?")
                        .setCancelable(false)
                        .setPositiveButton("Quit", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onQuit();
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onCancel();
                            }
                        })
                        .show();
            }
        });
    }

    public static void jumpSpecialArea(final Activity activity) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "The special area is not available here.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void reportUserGameInfoData(Activity activity, HashMap params) {
        Log.i(TAG, "reportUserGameInfoData " + params);
    }

    public static void onEvent(Activity activity, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }

    public static void onEventObject(Activity activity, String eventId, HashMap values) {
        Log.i(TAG, "onEventObject " + eventId + " " + values);
    }

    public static void onEventValue(Activity activity, String eventId, HashMap values, int value) {
        Log.i(TAG, "onEventValue " + eventId + " " + values + " " + value);
    }
}
