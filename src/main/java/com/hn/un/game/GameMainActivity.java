/*
 * Connects a web-based game to an ad and account SDK. The game reports which of its views become
 * visible through onHandleInGame, and the activity answers by toggling banner and feed ads or, by
 * chance, showing interstitial and full-screen video ads. Twelve HNAd instances are built in
 * initAd and driven by static methods that all act on the mGameMainActivity instance saved in
 * onCreate; each ad also receives the lifecycle callbacks the activity forwards. Custom data
 * fetched in onCreate can overwrite the AD_n percentages, periods and intervals that gate those
 * ads. The back key may play a second reward video, then goes through exitGame to the SDK quit
 * dialog.
 */
package com.hn.un.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.hn.union.ad.sdk.Ut;
import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameMainActivity extends GameWebActivity
{
    /**
     * Assigned only in onCreate. Every static method below dereferences it, so calling one before
     * onCreate has run throws NullPointerException. After the activity is recreated, these methods
     * act on the newest instance.
     */
    public static GameMainActivity mGameMainActivity;

    private static final String TAG = GameMainActivity.class.getSimpleName();

    /**
     * Feed ads are not preloaded in initAd. The first setFeedShow*(true) call requests one through
     * showAd, and the listener's onAdReady then applies the visibility the game last asked for.
     */
    private HNAd feedAd;
    private HNAd feedAd2;
    private HNAd feedAd3;
    private HNAd bannerAd;
    private HNAd bannerAd2;
    /**
     * The four interstitial slots share isShowInter. While any one of them is on screen, all four
     * show methods return without doing anything.
     */
    private HNAd interstitialAd;
    private HNAd interstitialAd2;
    private HNAd interstitialAd3;
    private HNAd interstitialAd4;
    /**
     * rewardVideoAd reports its outcome to the game through onRewarded. rewardVideoAd2 is the
     * back-key video, and its dismissal always leads to exitGame.
     */
    private HNAd rewardVideoAd;
    private HNAd rewardVideoAd2;
    private HNAd fullVideoAd;

    /**
     * Visibility the game last asked for, per banner and feed. The set*Show methods store it
     * before anything else, and the matching onAdReady reads it back, so an ad that finishes
     * loading late is shown or hidden as the game last wanted. Each dismissal callback clears its
     * flag.
     */
    private boolean mBannerIsShow;
    private boolean mBannerIsShow2;
    private boolean mFeedIsShow;
    private boolean mFeedIsShow2;
    private boolean mFeedIsShow3;
    /**
     * True from an interstitial's onAdShow until its onAdFailed or onAdDismissed. All four
     * interstitial listeners write this one flag.
     */
    private boolean isShowInter;

    /**
     * Time in ms of the last accepted showRewardVideoAd call, and 0 until the first. It is static,
     * so the 3-second debounce also spans a recreated activity. It is updated even when the ad
     * turns out not to be ready, so a retry inside the window is dropped.
     */
    private static long mRewardVideoTime = 0;
    /**
     * Debounce timestamp for showRewardVideoAd2, kept apart from the first reward video's so the
     * two slots do not block each other.
     */
    private static long mRewardVideoTime2 = 0;
    /**
     * Debounce timestamp for showFullVideoAd, which is reached both from exitGame and from the
     * rank and boss result dialogs.
     */
    private static long mFullVideoTime = 0;

    private long feed2CloseCurTimeMs;
    /**
     * Time of the last showInterstitialAd2 attempt that passed the AD_7 gate. It starts at 0, so
     * the first call is never held back by the interval.
     */
    private long inter2ShowIntervalCurTimeMs;
    /**
     * Same as inter2ShowIntervalCurTimeMs, for interstitial 3 and the AD_11 interval.
     */
    private long inter3ShowIntervalCurTimeMs;

    /**
     * Most AD_n values are percentages passed to randomSuccessRate. The exceptions are AD_2, the
     * timer period in seconds, and AD_7 and AD_11, the minimum seconds between attempts on
     * interstitials 2 and 3. AD_0 picks the full video over interstitial 1 on DlgGameRank and
     * DlgBossResult. AD_1 and AD_3 gate interstitial 4, on the timer and on MainUI.
     */
    private int AD_0 = 10;
    private int AD_1 = 10;
    private int AD_2 = 60;
    private int AD_3 = 10;
    /**
     * AD_4, AD_5 and AD_6 are the chances for interstitial 2. AD_4 applies on DlgSettleBox,
     * DlgSettleAward and DlgMvp; AD_5 on DlgSupply, DlgSupplyEnergy and DlgCommonGet; AD_6 on
     * DlgPropSupply, DlgMergeGift and DlgMoreGet.
     */
    private int AD_4 = 10;
    private int AD_5 = 10;
    private int AD_6 = 10;
    private int AD_7 = 5;
    /**
     * AD_8, AD_9 and AD_10 are the chances for interstitial 3. AD_8 applies on DlgWeapon, DlgBoss
     * and DlgWeaponPlus; AD_9 on DlgSRoad, DlgHero and DlgHeroMerge; AD_10 on DlgDailyTask,
     * DlgPlayerSet, DlgLose and DlgWin.
     */
    private int AD_8 = 10;
    private int AD_9 = 10;
    private int AD_10 = 10;
    private int AD_11 = 5;

    /**
     * Chance in percent that the back key plays rewardVideoAd2 before exiting. Switching its
     * custom event off sets it to 0, which makes randomSuccessRate return false, so back always
     * goes straight to exitGame.
     */
    private int AD_12 = 5;

    private boolean showInterOrFullVideo;


    /**
     * Draws result uniformly from 1 to 100: Math.random() lies in [0,1), so times 100 plus 1
     * truncates to 1..100. It succeeds when rate >= result, a rate-in-100 chance; rate 10 succeeds
     * for draws 1 to 10. A rate of 0 or below, or above 100, returns false without drawing, and
     * 100 always succeeds.
     */
    static boolean randomSuccessRate(int rate)
    {
        if (rate > 0 && rate <= 100) {
            int result = (int) (Math.random() * 100 + 1);
            Ut.logD("传入的成功概率是：" + rate + ", 算是的结果为：" + result);
            return rate >= result;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
        mGameMainActivity = this;

        // The SDK's activity hook runs first, ahead of the custom-data request, ad setup and login
        // below, all of which hand this activity to the SDK.
        HNCUnionSDK.onMainActivityCreate(this);

        // The callback tunes the AD_n fields from a JSON object whose customEvents array holds
        // entries with eventId, eventSwitch and eventValue. A field keeps its declared default
        // unless an entry overwrites it, and a later entry with the same eventId wins. Empty input
        // returns early. Malformed JSON is caught by the outer catch, which leaves any fields
        // already set by earlier entries.
        requestCustomData(this, new IHNCustomListener() {
            @Override
            public void onSuccess(String customStr) {
                Log.i(TAG, "custom data str : " + customStr);
                if (TextUtils.isEmpty(customStr)) {
                    return;
                }
                try {
                    JSONObject jsonObj = new JSONObject(customStr);
                    JSONArray customEvents = jsonObj.optJSONArray("customEvents");
                    if (customEvents != null) {
                        for (int i = 0; i < customEvents.length(); i++) {
                            JSONObject customEvent = null;
                            try {
                                // An entry that is not a JSON object is skipped, so the remaining
                                // entries are still read.
                                customEvent = customEvents.getJSONObject(i);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                continue;
                            }
                            // optBoolean yields false when eventSwitch is missing, so such an
                            // entry counts as switched off. optString yields an empty eventId,
                            // which matches no branch.
                            boolean eventSwitch = customEvent.optBoolean("eventSwitch");
                            String eventId = customEvent.optString("eventId");
                            if ("AD_0".equals(eventId)) {
                                if (eventSwitch) {
                                    try {
                                        // With the switch on, eventValue is parsed as an int, and
                                        // the quoted default applies when the key is absent. A
                                        // non-numeric value throws and is caught, keeping the
                                        // field's previous value. For example, eventValue "25"
                                        // sets AD_0 to 25, a 25% chance. No range check is made
                                        // here, but randomSuccessRate treats values outside 1..100
                                        // as never.
                                        String eventValue = customEvent.optString("eventValue", "10");
                                        AD_0 = Integer.parseInt(eventValue);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Switching AD_0 off sets it to 0, so randomSuccessRate never
                                    // succeeds and rank and boss results always take the
                                    // interstitial branch. For AD_1 to AD_11 a false switch leaves
                                    // the field unchanged; AD_12 is the only other field zeroed.
                                    AD_0 = 0;
                                }
                            } else if ("AD_1".equals(eventId)) {
                                if (eventSwitch) {
                                    try {
                                        String eventValue = customEvent.optString("eventValue", "10");
                                        AD_1 = Integer.parseInt(eventValue);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if ("AD_2".equals(eventId)) {
                                if (eventSwitch) {
                                    try {
                                        String eventValue = customEvent.optString("eventValue", "60");
                                        AD_2 = Integer.parseInt(eventValue);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if ("AD_3".equals(eventId)) {
                                if (eventSwitch) {
                                    try {
                                        String eventValue = customEvent.optString("eventValue", "10");
                                        AD_3 = Integer.parseInt(eventValue);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if ("AD_4".equals(eventId)) {
                                if (eventSwitch) {
                                    try {
                                        String eventValue = customEvent.optString("eventValue", "10");
                                        AD_4 = Integer.parseInt(eventValue);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if ("AD_5".equals(eventId)) {
                                if (eventSwitch) {
                                    try {
                                        String eventValue = customEvent.optString("eventValue", "10");
                                        AD_5 = Integer.parseInt(eventValue);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if ("AD_6".equals(eventId)) {
                                if (eventSwitch) {
                                    try {
                                        String eventValue = customEvent.optString("eventValue", "10");
                                        AD_6 = Integer.parseInt(eventValue);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if ("AD_7".equals(eventId)) {
                                if (eventSwitch) {
                                    try {
                                        String eventValue = customEvent.optString("eventValue", "5");
                                        AD_7 = Integer.parseInt(eventValue);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if ("AD_8".equals(eventId)) {
                                if (eventSwitch) {
                                    try {
                                        String eventValue = customEvent.optString("eventValue", "10");
                                        AD_8 = Integer.parseInt(eventValue);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if ("AD_9".equals(eventId)) {
                                if (eventSwitch) {
                                    try {
                                        String eventValue = customEvent.optString("eventValue", "10");
                                        AD_9 = Integer.parseInt(eventValue);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if ("AD_10".equals(eventId)) {
                                if (eventSwitch) {
                                    try {
                                        String eventValue = customEvent.optString("eventValue", "10");
                                        AD_10 = Integer.parseInt(eventValue);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if ("AD_11".equals(eventId)) {
                                if (eventSwitch) {
                                    try {
                                        String eventValue = customEvent.optString("eventValue", "5");
                                        AD_11 = Integer.parseInt(eventValue);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if ("AD_12".equals(eventId)) {
                                if (eventSwitch) {
                                    try {
                                        String eventValue = customEvent.optString("eventValue", "5");
                                        AD_12 = Integer.parseInt(eventValue);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    AD_12 = 0;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String errMsg) {
                Log.i(TAG, errMsg);
            }
        });

        // Ads are created right after the custom-data request is issued. initAd reads no AD_n
        // field; those are read only when ads are shown, so values that arrive later still take
        // effect.
        initAd();

        // Login follows ad setup. Its result does not gate any ad logic in this class.
        login();
    }

    /**
     * Static pass-through so the request can be made for any Activity. The listener receives the
     * raw custom string or an error message.
     */
    public static void requestCustomData(Activity context, IHNCustomListener listener) {
        HNCUnionSDK.requestCustomData(context, listener);
    }

    /**
     * Each slot is created only while its field is null, so a repeat call leaves existing ads
     * untouched. Interstitials, reward videos and the full video are preloaded with loadAd right
     * after creation and reloaded from their own onAdDismissed, so a new load starts as soon as
     * the previous ad closes. Banners and feeds load on the first show request instead.
     */
    public void initAd()
    {
        // 横幅广告
        if (bannerAd == null) {
            bannerAd = new HNAd(this, new IHNAdListener() {

                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");
                }
    
                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "banner onAdFailed: " + error.toString());
                }
    
                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner onAdReady");
                    // A banner that finishes loading is made visible only if mBannerIsShow is
                    // still true. Otherwise setBannerShow(false) keeps it hidden.
                    setBannerShow(mBannerIsShow);
                }
    
                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                }
    
                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");
                    // Dismissal clears the flag, so a later onAdReady will not re-show the banner
                    // until the game asks again.
                    mBannerIsShow = false;
                }
    
                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, HNAdType.BANNER);
        }

        if (bannerAd2 == null) {
            bannerAd2 = new HNAd(this, new IHNAdListener(){
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner2 onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError err) {
                    Log.i(TAG, "banner2 onAdFailed: " + err.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner2 onAdReady");
                    // Same re-apply step as the first banner, driven by mBannerIsShow2, which
                    // DlgLevelSelect and DlgTry set.
                    setBannerShow2(mBannerIsShow2);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner2 onAdDismissed");
                    mBannerIsShow2 = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner2 onAdReward");
                }
            }, HNAdType.BANNER);
        }

        // 插屏
        if (interstitialAd == null) {
            interstitialAd = new HNAd(this, new IHNAdListener() {

                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                    // From here until failure or dismissal, all four interstitial show methods
                    // return early.
                    isShowInter = true;
                }
    
                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "interstitial onAdFailed: " + error.toString());
                    // A failure also clears the shared flag, so a failed load does not block later
                    // interstitial requests.
                    isShowInter = false;
                }
    
                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }
    
                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }
    
                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");
                    // Clearing the shared flag and reloading the same slot ID right away lets the
                    // next show request find a loaded ad.
                    isShowInter = false;
                    if (interstitialAd != null) {
                        interstitialAd.loadAd("1000003642");
                    }
                }
    
                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
            // The preload right after creation gives the first show request a chance to find the
            // ad ready.
            interstitialAd.loadAd("1000003642");
        }

        if (interstitialAd2 == null) {
            interstitialAd2 = new HNAd(this, new IHNAdListener() {

                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial2 onAdShow");
                    isShowInter = true;
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "interstitial2 onAdFailed: " + error.toString());
                    isShowInter = false;
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial2 onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial2 onAdDismissed");
                    isShowInter = false;
                    if (interstitialAd2 != null) {
                        interstitialAd2.loadAd("1000003647");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial2 onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
            interstitialAd2.loadAd("1000003647");
        }

        if (interstitialAd3 == null) {
            interstitialAd3 = new HNAd(this, new IHNAdListener() {

                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial3 onAdShow");
                    isShowInter = true;
                }
    
                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "interstitial3 onAdFailed: " + error.toString());
                    isShowInter = false;
                }
    
                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial3 onAdReady");
                }
    
                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial3 onAdClick");
                }
    
                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial3 onAdDismissed");
                    isShowInter = false;
                    if (interstitialAd3 != null) {
                        interstitialAd3.loadAd("1000003646");
                    }
                }
    
                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial3 onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
            interstitialAd3.loadAd("1000003646");
        }

        if (interstitialAd4 == null) {
            interstitialAd4 = new HNAd(this, new IHNAdListener() {

                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial4 onAdShow");
                    isShowInter = true;
                }
    
                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "interstitial4 onAdFailed: " + error.toString());
                    isShowInter = false;
                }
    
                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial4 onAdReady");
                }
    
                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial4 onAdClick");
                }
    
                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial4 onAdDismissed");
                    isShowInter = false;
                    if (interstitialAd4 != null) {
                        interstitialAd4.loadAd("1000003645");
                    }
                }
    
                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial4 onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
            interstitialAd4.loadAd("1000003645");
        }


        // 激励视频
        if (rewardVideoAd == null) {
            rewardVideoAd = new HNAd(this, new IHNAdListener() {

                // Per-listener flag recording whether onAdReward fired during the current view. It
                // carries the outcome from onAdReward to onAdDismissed.
                private boolean isReward;
    
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                }
    
                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "rewardVideo onAdFailed: " + error.toString());
                }
    
                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                }
    
                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }
    
                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");
                    if (rewardVideoAd != null) {
                        // The reload starts before the result is reported, giving the next
                        // showRewardVideoAd call a chance to find the ad ready.
                        rewardVideoAd.loadAd("1000003641");
                    }
                    // onRewarded gets true only if onAdReward fired before dismissal, so a video
                    // closed before its reward reports false. The flag is then reset, so the next
                    // view starts from false.
                    onRewarded(isReward);
                    isReward = false;
                }
    
                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                    isReward = true;
                }
            }, HNAdType.REWARDVIDEO);
            rewardVideoAd.loadAd("1000003641");
        }

        if (rewardVideoAd2 == null) {
            rewardVideoAd2 = new HNAd(this, new IHNAdListener(){
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo2 onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "rewardVideo2 onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo2 onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo2 onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo2 onAdDismissed");
                    if (rewardVideoAd2 != null) {
                        rewardVideoAd2.loadAd("1000003648");
                    }
                    // Closing the back-key video always leads to exitGame, whether or not a reward
                    // was earned. That is how the back press resumes after the video.
                    exitGame();
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo2 onAdReward");
                }
            }, HNAdType.REWARDVIDEO);
            // The back-key video is preloaded here, so the first back press can show it if loading
            // has finished.
            rewardVideoAd2.loadAd("1000003648");
        }


        // 全屏视频
        if (fullVideoAd == null) {
            fullVideoAd = new HNAd(this, new IHNAdListener() {
    
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                }
    
                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "fullVideo onAdFailed: " + error.toString());
                }
    
                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }
    
                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }
    
                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");
                    if (fullVideoAd != null) {
                        // The full video reloads after each dismissal, so exitGame or a later
                        // result dialog can find it ready.
                        fullVideoAd.loadAd("1000003636");
                    }
                }
    
                @Override
                public void onAdReward() {
                    Log.i(TAG, "rewardVideo onAdReward");
                }
            }, HNAdType.FULLVIDEO);
            fullVideoAd.loadAd("1000003636");
        }

        // feed广告
        if (feedAd == null) {
            feedAd = new HNAd(this, new IHNAdListener() {

                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }
    
                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "feed onAdFailed: " + error.toString());
                }
    
                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // Same re-apply step as the banners: the feed becomes visible only if
                    // mFeedIsShow is still true when loading ends.
                    setFeedShow(mFeedIsShow);
                }
    
                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }
    
                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    mFeedIsShow = false;
                }
    
                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, HNAdType.FEED);
        }

        if (feedAd2 == null) {
            feedAd2 = new HNAd(this, new IHNAdListener(){
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed2 onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError err) {
                    Log.i(TAG, "feed2 onAdFailed: " + err.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed2 onAdReady");
                    // Feed 2 follows mFeedIsShow2, which MainUI and DlgSet toggle and which
                    // feed2Runnable sets back to true.
                    setFeedShow2(mFeedIsShow2);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed2 onAdClick");
                    feed2CloseCurTimeMs = System.currentTimeMillis();
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed2 onAdDismissed");
                    // Clears the wanted flag. The delayed feed2Runnable posted below sets it back
                    // to true.
                    mFeedIsShow2 = false;
                    feed2CloseCurTimeMs = System.currentTimeMillis();

                    // Feed 2 is requested again 45 s after it is closed, on the main thread,
                    // unless the game hides it or the activity is destroyed first.
                    handler.postDelayed(feed2Runnable, 45 * 1000);
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed2 onAdReward");
                }
            }, HNAdType.FEED);
        }

        if (feedAd3 == null) {
            feedAd3 = new HNAd(this, new IHNAdListener() {

                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed3 onAdShow");
                }
    
                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "feed3 onAdFailed: " + error.toString());
                }
    
                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed3 onAdReady");
                    setFeedShow3(mFeedIsShow3);
                }
    
                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed3 onAdClick");
                }
    
                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed3 onAdDismissed");
                    mFeedIsShow3 = false;
                }
    
                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed3 onAdReward");
                }
            }, HNAdType.FEED);

        }
    }

    public static void loadFeedAd()
    {
        Log.i(TAG, "加载feed广告---->");
        // Despite the name, this calls showAd with the feed slot ID. setFeedShow uses it when the
        // feed is not ready yet, and onAdReady then re-applies visibility.
        if (mGameMainActivity.feedAd != null) {
            mGameMainActivity.feedAd.showAd("1000003637");
        }
    }

    public static void loadFeedAd2()
    {
        Log.i(TAG, "加载feed广告2---->");
        if (mGameMainActivity.feedAd2 != null) {
            mGameMainActivity.feedAd2.showAd("1000003644");
        }
    }

    public static void loadFeedAd3()
    {
        Log.i(TAG, "加载feed广告3---->");
        if (mGameMainActivity.feedAd3 != null) {
            mGameMainActivity.feedAd3.showAd("");
        }
    }

    public static void setFeedShow(boolean isShow)
    {
        // The wanted flag is stored before the null check, so onAdReady can honour it later. A
        // ready ad is simply made visible; an unready one is requested through loadFeedAd. Hiding
        // only changes visibility, and if a load then completes, onAdReady hides the result
        // because the flag is now false.
        mGameMainActivity.mFeedIsShow = isShow;
        if (mGameMainActivity.feedAd != null) {
            Log.i(TAG, "设置feed广告Visibility：" + isShow);
            if (isShow) {
                if (mGameMainActivity.feedAd.isReady()) {
                    mGameMainActivity.feedAd.setVisibility(true);
                } else {
                    loadFeedAd();
                }
            } else {
                mGameMainActivity.feedAd.setVisibility(false);
            }
        }
    }

    public static void setFeedShow2(boolean isShow)
    {
        // Same steps as setFeedShow for feed 2. Hiding also cancels feed 2's delayed re-show.
        mGameMainActivity.mFeedIsShow2 = isShow;
        if (mGameMainActivity.feedAd2 != null) {
            Log.i(TAG, "设置feed广告2Visibility：" + isShow);
            if (isShow) {
                if (mGameMainActivity.feedAd2.isReady()) {
                    mGameMainActivity.feedAd2.setVisibility(true);
                } else {
                    loadFeedAd2();
                }
            } else {
                // Cancels a pending 45-second re-show from feed 2's dismissal, so the feed does
                // not reappear on a view that hid it.
                mGameMainActivity.handler.removeCallbacks(mGameMainActivity.feed2Runnable);
                mGameMainActivity.feedAd2.setVisibility(false);
            }
        }
    }

    public static void setFeedShow3(boolean isShow)
    {
        // Same steps as setFeedShow, applied to the third feed slot and mFeedIsShow3.
        mGameMainActivity.mFeedIsShow3 = isShow;
        if (mGameMainActivity.feedAd3 != null) {
            Log.i(TAG, "设置feed广告3Visibility：" + isShow);
            if (isShow) {
                if (mGameMainActivity.feedAd3.isReady()) {
                    mGameMainActivity.feedAd3.setVisibility(true);
                } else {
                    loadFeedAd3();
                }
            } else {
                mGameMainActivity.feedAd3.setVisibility(false);
            }
        }
    }

    /*
     * 全屏广告接口
     * */
    public static void loadFullVideoAd()
    {
        // Only starts a load; nothing is shown until showFullVideoAd finds the ad ready.
        if (mGameMainActivity.fullVideoAd != null) {
            Log.i(TAG, "加载全屏视频广告---->");
            mGameMainActivity.fullVideoAd.loadAd("1000003636");
        }
    }

    public static void showFullVideoAd()
    {
        long nowTime = System.currentTimeMillis();
        // 3-second debounce. With mFullVideoTime at 10000 ms, a call at 12000 is ignored because
        // 2000 is not over 3000, while one at 13500 proceeds. The timestamp is taken before the
        // ready check, so a not-ready attempt also starts a new window.
        if (0 == mFullVideoTime || nowTime - mFullVideoTime > 3000) {
            mFullVideoTime = nowTime;
            if (mGameMainActivity.fullVideoAd != null) {
                if (mGameMainActivity.fullVideoAd.isReady()) {
                    Log.i(TAG, "展示全屏视频广告...");
                    mGameMainActivity.fullVideoAd.showAd("1000003636");
                } else {
                    Log.i(TAG, "full video ad is not ready");
                    // When the ad is not ready, this starts a load and shows nothing. The caller
                    // is not told, so a later call has to try again.
                    mGameMainActivity.fullVideoAd.loadAd("1000003636");
                }
            }
        }
    }

    /*
     * 激励广告接口
     * */
    public static void loadRewardVideoAd()
    {
        // Only starts a load. A show still has to go through showRewardVideoAd and its debounce.
        if (mGameMainActivity.rewardVideoAd != null) {
            Log.i(TAG, "加载激励视频广告---->");
            mGameMainActivity.rewardVideoAd.loadAd("1000003641");
        }
    }

    public static void loadRewardVideoAd2()
    {
        if (mGameMainActivity.rewardVideoAd2 != null) {
            Log.i(TAG, "加载激励视频2广告---->");
            mGameMainActivity.rewardVideoAd2.loadAd("1000003648");
        }
    }

    /**
     * Returns true only when a show was started; the reward then arrives through rewardVideoAd's
     * onAdDismissed. A call inside the 3-second window returns false without calling onRewarded. A
     * not-ready ad returns false after reloading, reporting onRewarded(false) and showing a toast.
     */
    public static boolean showRewardVideoAd()
    {
        long nowTime = System.currentTimeMillis();
        if (0 == mRewardVideoTime || nowTime - mRewardVideoTime > 3000) {
            mRewardVideoTime = nowTime;
            if (mGameMainActivity.rewardVideoAd != null) {
                if (mGameMainActivity.rewardVideoAd.isReady()) {
                    Log.i(TAG, "展示激励视频广告...");
                    mGameMainActivity.rewardVideoAd.showAd("1000003641");
                    return true;
                } else  {
                    Log.i(TAG, "reward video ad is not ready");
                    mGameMainActivity.rewardVideoAd.loadAd("1000003641");
                    // The failure is reported at once through onRewarded(false), the same path a
                    // finished video uses, so the game is always answered on this branch.
                    mGameMainActivity.onRewarded(false);
                    // The toast is posted to the main looper, so it is created on the UI thread
                    // whichever thread called this method. This local handler is not the one
                    // cleared in onDestroy.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mGameMainActivity, "暂无广告，请稍等。", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }
        return false;
    }

    /**
     * Same debounce and ready check as showRewardVideoAd, with its own timestamp. When the ad is
     * not ready it only reloads, with no onRewarded call and no toast. dispatchKeyEvent uses the
     * return value to choose between waiting for the video's dismissal and exiting at once.
     */
    public static boolean showRewardVideoAd2()
    {
        long nowTime = System.currentTimeMillis();
        if (0 == mRewardVideoTime2 || nowTime - mRewardVideoTime2 > 3000) {
            mRewardVideoTime2 = nowTime;
            if (mGameMainActivity.rewardVideoAd2 != null) {
                if (mGameMainActivity.rewardVideoAd2.isReady()) {
                    Log.i(TAG, "展示激励视频2广告...");
                    mGameMainActivity.rewardVideoAd2.showAd("1000003648");
                    return true;
                } else {
                    Log.i(TAG, "reward video ad2 is not ready");
                    mGameMainActivity.rewardVideoAd2.loadAd("1000003648");
                }
            }
        }
        return false;
    }

    /*
     * 插屏广告接口
     * */
    public static void showInterstitialAd()
    {
        // Skipped while any interstitial is showing. Unlike slots 2 and 3 there is no minimum
        // interval. If the ad is not ready, this call only starts a load and shows nothing.
        if (mGameMainActivity.isShowInter) {
            return;
        }
        if (mGameMainActivity.interstitialAd != null) {
            if (mGameMainActivity.interstitialAd.isReady()) {
                Log.i(TAG, "展示插屏---->");
                mGameMainActivity.interstitialAd.showAd("1000003642");
                return;
            } else {
                Log.i(TAG, "加载插屏---->");
                mGameMainActivity.interstitialAd.loadAd("1000003642");
            }
        }
    }

    public static void showInterstitialAd2() {
        if (mGameMainActivity.isShowInter) {
            return;
        }
        long nowTime = System.currentTimeMillis();
        // Per-slot rate limit. With AD_7 = 5, a call within 5000 ms of the last attempt that got
        // past this check returns early. The time is recorded even when the ad then proves not
        // ready, so a failed attempt also starts the interval.
        if (nowTime - mGameMainActivity.inter2ShowIntervalCurTimeMs < mGameMainActivity.AD_7*1000) {
            return;
        }
        mGameMainActivity.inter2ShowIntervalCurTimeMs = System.currentTimeMillis();
        if (mGameMainActivity.interstitialAd2 != null) {
            if (mGameMainActivity.interstitialAd2.isReady()) {
                Log.i(TAG, "展示插屏2---->");
                mGameMainActivity.interstitialAd2.showAd("1000003647");
                return;
            } else {
                Log.i(TAG, "加载插屏2---->");
                mGameMainActivity.interstitialAd2.loadAd("1000003647");
            }
        }
    }

    public static void showInterstitialAd3() {
        if (mGameMainActivity.isShowInter) {
            return;
        }
        long nowTime = System.currentTimeMillis();
        // Same gate using AD_11: with the default 5, interstitial 3 is attempted at most once per
        // 5 seconds across all the dialogs that trigger it.
        if (nowTime - mGameMainActivity.inter3ShowIntervalCurTimeMs < mGameMainActivity.AD_11*1000) {
            return;
        }
        mGameMainActivity.inter3ShowIntervalCurTimeMs = System.currentTimeMillis();
        if (mGameMainActivity.interstitialAd3 != null) {
            if (mGameMainActivity.interstitialAd3.isReady()) {
                Log.i(TAG, "展示插屏3---->");
                mGameMainActivity.interstitialAd3.showAd("1000003646");
                return;
            } else {
                Log.i(TAG, "加载插屏3---->");
                mGameMainActivity.interstitialAd3.loadAd("1000003646");
            }
        }
    }

    public static void showInterstitialAd4() {
        // No interval check. MainUI and the periodic runnable rely only on their AD_3 and AD_1
        // chances and on the shared isShowInter flag.
        if (mGameMainActivity.isShowInter) {
            return;
        }
        if (mGameMainActivity.interstitialAd4 != null) {
            if (mGameMainActivity.interstitialAd4.isReady()) {
                Log.i(TAG, "展示插屏4---->");
                mGameMainActivity.interstitialAd4.showAd("1000003645");
                return;
            } else {
                Log.i(TAG, "加载插屏4---->");
                mGameMainActivity.interstitialAd4.loadAd("1000003645");
            }
        }
    }

    /*
     * 横幅广告接口
     * */

    public static void loadBanner()
    {
        // Despite the name, this calls showAd. setBannerShow uses it when banner 1 is not ready,
        // and onAdReady then applies mBannerIsShow.
        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "展示banner---->");
            mGameMainActivity.bannerAd.showAd("1000003638");
        }
    }

    public static void loadBanner2()
    {
        if (mGameMainActivity.bannerAd2 != null) {
            Log.i(TAG, "展示banner2---->");
            mGameMainActivity.bannerAd2.showAd("1000003643");
        }
    }


    public static void setBannerShow(boolean isShow)
    {
        // The flag is stored first so onAdReady can honour it. A ready banner is made visible, an
        // unready one is requested through loadBanner, and hiding only changes visibility.
        mGameMainActivity.mBannerIsShow = isShow;
        if (mGameMainActivity.bannerAd != null) {
            Log.i(TAG, "设置banner广告Visibility：" + isShow);
            if (isShow) {
                if (mGameMainActivity.bannerAd.isReady()) {
                    mGameMainActivity.bannerAd.setVisibility(true);
                } else {
                    loadBanner();
                }
            } else {
                mGameMainActivity.bannerAd.setVisibility(false);
            }
        }
    }

    public static void setBannerShow2(boolean isShow)
    {
        // Same steps as setBannerShow for banner 2, driven by DlgLevelSelect and DlgTry.
        mGameMainActivity.mBannerIsShow2 = isShow;
        if (mGameMainActivity.bannerAd2 != null) {
            Log.i(TAG, "设置banner2广告Visibility：" + isShow);
            if (isShow) {
                if (mGameMainActivity.bannerAd2.isReady()) {
                    mGameMainActivity.bannerAd2.setVisibility(true);
                } else {
                    loadBanner2();
                }
            } else {
                mGameMainActivity.bannerAd2.setVisibility(false);
            }
        }
    }

    public static void pay()
    {
        //支付流程：在需要进行支付的地方调用pay()函数
        PayInfo payInfo = new PayInfo();
        // cpOrderId comes from getOrderIdByTime, a fresh value per call. The pay code is the fixed
        // string test1. All three result callbacks only log or do nothing, so no item is granted
        // here.
        payInfo.setCpOrderId(getOrderIdByTime());
        payInfo.setPayCode("test1");

        HNCUnionSDK.pay(mGameMainActivity, payInfo, new IHNEPayResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo result) {
                Log.i(TAG, "pay onSuccess " + result.toString());
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "pay onFailure errMsg=" + errMsg);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public static String getOrderIdByTime() {
        // The pattern gives 17 digits: four-digit year, then two-digit month, day, hour in 1 to 12
        // form (hh), minute and second, then three-digit milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmssSSS");
        SecureRandom secureRandom = new SecureRandom();
        // nextInt() % 100000 lies in -99999..99999, and the sign is dropped below: -4321 becomes
        // 4321. %05d then pads it to 04321, so every id is 17 + 5 = 22 digits.
        int i_rand = secureRandom.nextInt() % 100000;
        if (i_rand < 0) {
            i_rand = -i_rand;
        }
        String newDate = sdf.format(new Date());
        return String.format("%s%05d", newDate, i_rand);
    }

    public static void checkMissingOrders()
    {
        // Both callbacks only log. Nothing is granted in this class for an order the SDK reports.
        HNCUnionSDK.checkMissingOrders(mGameMainActivity, new IMissingRewardResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo paymentResultInfo) {
                Log.i(TAG, "checkMissingOrders onSuccess " + paymentResultInfo.toString());
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "checkMissingOrders onFailure errMsg=" + errMsg);
            }
        });
    }

    public static void login() {
        // Runs from onCreate. On success it logs the UserInfo and returns early when the user id
        // is empty; failure is only logged. The game carries on either way.
        HNCUnionSDK.login(mGameMainActivity, new IHNELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "login onSuccess ");
                if (userInfo != null) {
                    Log.i(TAG, userInfo.toString());
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        String uid = userInfo.getUserId();
                    }
                    if (TextUtils.isEmpty(userInfo.getUserId())) {
                        return;
                    }
                    String name = userInfo.getUserName();
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "login onFailure errMsg=" + errMsg);
            }
        });
    }

    public static void jumpSpecialArea()
    {
        HNCUnionSDK.jumpSpecialArea(mGameMainActivity);
    }

    public static void reportUserGameInfoData()
    {
        //上报游戏数据
        HashMap roleInfoParams =new HashMap<String, String>();
        // Eight keys are sent, each with an empty string value, as a raw HashMap handed to the SDK
        // unchanged.
        roleInfoParams.put("roleId", "");
        roleInfoParams.put("roleName", "");
        //角色等级
        roleInfoParams.put("roleLevel", "");
        //所在区服id
        roleInfoParams.put("areaId", "");
        //服务器名称
        roleInfoParams.put("areaName", "");
        //当前关卡
        roleInfoParams.put("chapter", "");
        //战斗力值
        roleInfoParams.put("combatValue", "");
        //游戏积分
        roleInfoParams.put("pointValue", "");

        HNCUnionSDK.reportUserGameInfoData(mGameMainActivity, roleInfoParams);
    }

    public static void onEvent(String eventId)
    {
        HNCUnionSDK.onEvent(mGameMainActivity, eventId);
    }

    public static void onEventObject(String eventId)
    {
        HashMap eventValueMap = new HashMap();
        // The map always holds the single pair ss=1, whatever eventId is passed.
        eventValueMap.put("ss", "1");

        HNCUnionSDK.onEventObject(mGameMainActivity, eventId, eventValueMap);
    }

    public static void onEventValue(String eventId, int eventValue)
    {
        // An empty attribute map goes with the int value, so only eventId and eventValue carry
        // data.
        HashMap eventValueMap = new HashMap();

        HNCUnionSDK.onEventValue(mGameMainActivity, eventId, eventValueMap, eventValue);
    }

    public static void querySubscriptionStatus()
    {
        //查询连续包月状态和列表
        HNCUnionSDK.querySubscriptionStatus(mGameMainActivity, new IHNQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> list) {
                // A null list is skipped. Each entry's pay code, validity, purchase time and
                // expiration are read inside the loop, and a failure only logs its message.
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        EPSubscriptionInfo subscriptionInfo = list.get(i);
                        String payCode = subscriptionInfo.getPayCode();
                        boolean isValid = subscriptionInfo.isSubsValid();
                        long purchaseTime = subscriptionInfo.getPurchaseTime();
                        long expiredTime = subscriptionInfo.getExpirationDate();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, errMsg);
            }
        });

    }

    public static void querySubscriptionRecords()
    {
        HNCUnionSDK.querySubscriptionRecords(mGameMainActivity, new IHNQuerySubsResultListener() {
            @Override
            public void onSuccess(List<EPSubscriptionInfo> list) {
                // Same handling as querySubscriptionStatus, except that validity is not read from
                // each record.
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        EPSubscriptionInfo subscriptionInfo = list.get(i);
                        String payCode = subscriptionInfo.getPayCode();
                        long purchaseTime = subscriptionInfo.getPurchaseTime();
                        long expiredTime = subscriptionInfo.getExpirationDate();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, errMsg);
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the BACK key's ACTION_DOWN is handled here. Every other event, including BACK's
        // ACTION_UP, goes to the normal dispatch.
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }

        // With AD_12 = 5, about one press in twenty tries the back-key video. If the video starts,
        // the press is consumed and exitGame runs later from the video's onAdDismissed. If the
        // draw fails, or the video is not ready or is debounced, exitGame runs now.
        if (randomSuccessRate(AD_12)) {
            if (showRewardVideoAd2()) {
                //显示视频
                return true;
            }
        }
        exitGame();
        // Returning true consumes the press, so the default back handling, which would finish the
        // activity, does not run. Only the quit dialog can end the game from here.
        return true;
    }

    public void exitGame() {
        // A full-screen video is attempted first, subject to its 3-second debounce and readiness.
        // The quit dialog is requested right after, without this method waiting for the video.
        showFullVideoAd();
        Log.i(TAG, "调用退出接口---->");
        HNCUnionSDK.quit(this, new IHNQuitResultListener() {
            @Override
            public void onQuit() {
                // Confirming quit finishes the activity and then ends the whole process with
                // System.exit(0). Cancelling does nothing, so the game keeps running.
                finish();
                System.exit(0);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Each lifecycle override calls super, then the SDK hook, then the same hook on every ad
        // that exists, in a fixed order: banners, interstitials, reward videos, full video, feeds.
        HNCUnionSDK.onStart(this);

        if (bannerAd != null) {
            bannerAd.onStart();
        }
        if (bannerAd2 != null) {
            bannerAd2.onStart();
        }
        if (interstitialAd != null) {
            interstitialAd.onStart();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onStart();
        }
        if (interstitialAd3 != null) {
            interstitialAd3.onStart();
        }
        if (interstitialAd4 != null) {
            interstitialAd4.onStart();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onStart();
        }
        if (rewardVideoAd2 != null) {
            rewardVideoAd2.onStart();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onStart();
        }
        if (feedAd != null) {
            feedAd.onStart();
        }
        if (feedAd2 != null) {
            feedAd2.onStart();
        }
        if (feedAd3 != null) {
            feedAd3.onStart();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        HNCUnionSDK.onRestart(this);

        if (bannerAd != null) {
            bannerAd.onRestart();
        }
        if (bannerAd2 != null) {
            bannerAd2.onRestart();
        }
        if (interstitialAd != null) {
            interstitialAd.onRestart();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onRestart();
        }
        if (interstitialAd3 != null) {
            interstitialAd3.onRestart();
        }
        if (interstitialAd4 != null) {
            interstitialAd4.onRestart();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onRestart();
        }
        if (rewardVideoAd2 != null) {
            rewardVideoAd2.onRestart();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onRestart();
        }
        if (feedAd != null) {
            feedAd.onRestart();
        }
        if (feedAd2 != null) {
            feedAd2.onRestart();
        }
        if (feedAd3 != null) {
            feedAd3.onRestart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        HNCUnionSDK.onResume(this);

        if (bannerAd != null) {
            bannerAd.onResume();
        }
        if (bannerAd2 != null) {
            bannerAd2.onResume();
        }
        if (interstitialAd != null) {
            interstitialAd.onResume();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onResume();
        }
        if (interstitialAd3 != null) {
            interstitialAd3.onResume();
        }
        if (interstitialAd4 != null) {
            interstitialAd4.onResume();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onResume();
        }
        if (rewardVideoAd2 != null) {
            rewardVideoAd2.onResume();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onResume();
        }
        if (feedAd != null) {
            feedAd.onResume();
        }
        if (feedAd2 != null) {
            feedAd2.onResume();
        }
        if (feedAd3 != null) {
            feedAd3.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        HNCUnionSDK.onPause(this);

        if (bannerAd != null) {
            bannerAd.onPause();
        }
        if (bannerAd2 != null) {
            bannerAd2.onPause();
        }
        if (interstitialAd != null) {
            interstitialAd.onPause();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onPause();
        }
        if (interstitialAd3 != null) {
            interstitialAd3.onPause();
        }
        if (interstitialAd4 != null) {
            interstitialAd4.onPause();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onPause();
        }
        if (rewardVideoAd2 != null) {
            rewardVideoAd2.onPause();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onPause();
        }
        if (feedAd != null) {
            feedAd.onPause();
        }
        if (feedAd2 != null) {
            feedAd2.onPause();
        }
        if (feedAd3 != null) {
            feedAd3.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        HNCUnionSDK.onStop(this);

        if (bannerAd != null) {
            bannerAd.onStop();
        }
        if (bannerAd2 != null) {
            bannerAd2.onStop();
        }
        if (interstitialAd != null) {
            interstitialAd.onStop();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onStop();
        }
        if (interstitialAd3 != null) {
            interstitialAd3.onStop();
        }
        if (interstitialAd4 != null) {
            interstitialAd4.onStop();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onStop();
        }
        if (rewardVideoAd2 != null) {
            rewardVideoAd2.onStop();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onStop();
        }
        if (feedAd != null) {
            feedAd.onStop();
        }
        if (feedAd2 != null) {
            feedAd2.onStop();
        }
        if (feedAd3 != null) {
            feedAd3.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Unlike the other forwards, super.onDestroy runs last here, after the SDK and every ad
        // have been torn down.
        HNCUnionSDK.onDestroy(this);

        if (bannerAd != null) {
            bannerAd.onDestroy();
        }
        if (bannerAd2 != null) {
            bannerAd2.onDestroy();
        }
        if (interstitialAd != null) {
            interstitialAd.onDestroy();
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onDestroy();
        }
        if (interstitialAd3 != null) {
            interstitialAd3.onDestroy();
        }
        if (interstitialAd4 != null) {
            interstitialAd4.onDestroy();
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onDestroy();
        }
        if (rewardVideoAd2 != null) {
            rewardVideoAd2.onDestroy();
        }
        if (fullVideoAd != null) {
            fullVideoAd.onDestroy();
        }
        if (feedAd != null) {
            feedAd.onDestroy();
        }
        if (feedAd2 != null) {
            feedAd2.onDestroy();
        }
        if (feedAd3 != null) {
            feedAd3.onDestroy();
        }
        // Drops every pending post on this handler, namely the repeating interstitial timer and
        // feed 2's delayed re-show, so neither runs against the destroyed activity's ads.
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        HNCUnionSDK.onNewIntent(this, intent);

        if (bannerAd != null) {
            bannerAd.onNewIntent(intent);
        }
        if (bannerAd2 != null) {
            bannerAd2.onNewIntent(intent);
        }
        if (interstitialAd != null) {
            interstitialAd.onNewIntent(intent);
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onNewIntent(intent);
        }
        if (interstitialAd3 != null) {
            interstitialAd3.onNewIntent(intent);
        }
        if (interstitialAd4 != null) {
            interstitialAd4.onNewIntent(intent);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onNewIntent(intent);
        }
        if (rewardVideoAd2 != null) {
            rewardVideoAd2.onNewIntent(intent);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onNewIntent(intent);
        }
        if (feedAd != null) {
            feedAd.onNewIntent(intent);
        }
        if (feedAd2 != null) {
            feedAd2.onNewIntent(intent);
        }
        if (feedAd3 != null) {
            feedAd3.onNewIntent(intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the ads receive the state bundle; there is no SDK hook here. The AD_n values and
        // show flags are not saved, so a recreated activity starts from the declared defaults
        // until custom data arrives again.
        super.onSaveInstanceState(outState);

        if (bannerAd != null) {
            bannerAd.onSaveInstanceState(outState);
        }
        if (bannerAd2 != null) {
            bannerAd2.onSaveInstanceState(outState);
        }
        if (interstitialAd != null) {
            interstitialAd.onSaveInstanceState(outState);
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onSaveInstanceState(outState);
        }
        if (interstitialAd3 != null) {
            interstitialAd3.onSaveInstanceState(outState);
        }
        if (interstitialAd4 != null) {
            interstitialAd4.onSaveInstanceState(outState);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onSaveInstanceState(outState);
        }
        if (rewardVideoAd2 != null) {
            rewardVideoAd2.onSaveInstanceState(outState);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onSaveInstanceState(outState);
        }
        if (feedAd != null) {
            feedAd.onSaveInstanceState(outState);
        }
        if (feedAd2 != null) {
            feedAd2.onSaveInstanceState(outState);
        }
        if (feedAd3 != null) {
            feedAd3.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        HNCUnionSDK.onConfigurationChanged(this, newConfig);

        if (bannerAd != null) {
            bannerAd.onConfigurationChanged(newConfig);
        }
        if (bannerAd2 != null) {
            bannerAd2.onConfigurationChanged(newConfig);
        }
        if (interstitialAd != null) {
            interstitialAd.onConfigurationChanged(newConfig);
        }
        if (interstitialAd2 != null) {
            interstitialAd2.onConfigurationChanged(newConfig);
        }
        if (interstitialAd3 != null) {
            interstitialAd3.onConfigurationChanged(newConfig);
        }
        if (interstitialAd4 != null) {
            interstitialAd4.onConfigurationChanged(newConfig);
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.onConfigurationChanged(newConfig);
        }
        if (rewardVideoAd2 != null) {
            rewardVideoAd2.onConfigurationChanged(newConfig);
        }
        if (fullVideoAd != null) {
            fullVideoAd.onConfigurationChanged(newConfig);
        }
        if (feedAd != null) {
            feedAd.onConfigurationChanged(newConfig);
        }
        if (feedAd2 != null) {
            feedAd2.onConfigurationChanged(newConfig);
        }
        if (feedAd3 != null) {
            feedAd3.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the SDK receives activity results; the ad objects are not told.
        HNCUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        HNCUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 从Application的meta-data中读取数据
     */
    public static String getMetaDataFromApplication(Context context,String key,String defValue){
        // A null context or empty key returns the empty string, not defValue.
        if (context == null || TextUtils.isEmpty(key)){
            return "";
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (applicationInfo != null){
                Object value = applicationInfo.metaData.get(key);
                // Non-string values, such as an integer 3, come back as "3" through
                // String.valueOf. A missing key or an empty string yields defValue.
                if (value != null && (!(value instanceof String) || !((String)value).isEmpty())){
                    return String.valueOf(value);
                }else {
                    return defValue;
                }
            }
        }catch (Exception e){
            // Any exception, such as an unknown package name or an application with no meta-data
            // bundle (metaData is then null), falls through to the empty string.
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public void onHandleInGame(String viewName, boolean visible) {
        // super runs first, then viewName selects the ads. Names not listed here, and the hide
        // event of most dialogs, change nothing.
        super.onHandleInGame(viewName, visible);

        if ("MainUI".equals(viewName)) {
            if (visible) {
                // The main screen shows feed 2 and, with chance AD_3 (10% by default),
                // interstitial 4. Leaving it hides feed 2 and cancels feed 2's pending re-show.
                setFeedShow2(true);
                if (randomSuccessRate(AD_3)) {
                    //概率显示插屏广告
                    showInterstitialAd4();
                }
            } else {
                setFeedShow2(false);
            }
        } else if ("playerCtrl".equals(viewName)) {
            if (visible) {
                // The gameplay view shows banner 1 and restarts the timer. Removing the runnable
                // before posting keeps at most one timer chain, so repeated visible events do not
                // stack. With AD_2 = 60, the first timed interstitial attempt comes 60 s after
                // this.
                setBannerShow(true);
                //开始倒计时时间
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, AD_2*1000);
            } else {
                //关闭倒计时时间
                handler.removeCallbacks(runnable);
                // On hide, the timer is stopped before the banner is hidden, so no timed
                // interstitial follows.
                setBannerShow(false);
            }
        } else if ("DlgCheckIn".equals(viewName) || "DlgTurnTable".equals(viewName)) {
            // 这两个弹框不展示广告
        } else if ("DlgSet".equals(viewName)) {
            if (visible) {
                // Settings swaps feed 2 for feed 1 and always attempts interstitial 1, which only
                // isShowInter can block. Closing it swaps the two feeds back.
                setFeedShow2(false);
                setFeedShow(true);
                showInterstitialAd();
            } else {
                setFeedShow2(true);
                setFeedShow(false);
            }

        } else if ("DlgDailyTask".equals(viewName)) {
            if (visible) {
                // For the chance-based dialogs, only the visible event acts: it rolls the dialog's
                // AD_n and, on success, tries interstitial 2 or 3 with that slot's own interval
                // gate.
                if (randomSuccessRate(AD_10)) {
                    showInterstitialAd3();
                }
            }
        } else if ("DlgPlayerSet".equals(viewName)) {
            if (visible) {
                if (randomSuccessRate(AD_10)) {
                    showInterstitialAd3();
                }
            }
        } else if ("DlgSRoad".equals(viewName)) {
            if (visible) {
                if (randomSuccessRate(AD_9)) {
                    showInterstitialAd3();
                }
            }
        } else if ("DlgHero".equals(viewName)) {
            if (visible) {
                if (randomSuccessRate(AD_9)) {
                    showInterstitialAd3();
                }
            }
        } else if ("DlgPropSupply".equals(viewName)) {
            if (visible) {
                if (randomSuccessRate(AD_6)) {
                    showInterstitialAd2();
                }
            }
        } else if ("DlgHeroMerge".equals(viewName)) {
            if (visible) {
                if (randomSuccessRate(AD_9)) {
                    showInterstitialAd3();
                }
            }
        } else if ("DlgMergeGift".equals(viewName)) {
            if (visible) {
                if (randomSuccessRate(AD_6)) {
                    showInterstitialAd2();
                }
            }
        } else if ("DlgSupply".equals(viewName)) {
            if (visible) {
                if (randomSuccessRate(AD_5)) {
                    showInterstitialAd2();
                }
            }
        } else if ("DlgSupplyEnergy".equals(viewName)) {
            if (visible) {
                if (randomSuccessRate(AD_5)) {
                    showInterstitialAd2();
                }
            }
        } else if ("DlgWeapon".equals(viewName)) {
            if (visible) {
                if (randomSuccessRate(AD_8)) {
                    showInterstitialAd3();
                }
            }
        } else if ("DlgCommonGet".equals(viewName)) {
            if (visible) {
                if (randomSuccessRate(AD_5)) {
                    showInterstitialAd2();
                }
            }
        } else if ("DlgMoreGet".equals(viewName)) {
            if (visible) {
                if (randomSuccessRate(AD_6)) {
                    showInterstitialAd2();
                }
            }
        } else if ("DlgMatch".equals(viewName)) {
            if (visible) {
                // Feed 1 follows the match dialog's visibility exactly.
                setFeedShow(true);
            } else {
                setFeedShow(false);
            }
        } else if ("DlgPause".equals(viewName)) {
            if (visible) {
                // Pause shows feed 1 and always attempts interstitial 1. Hiding the dialog hides
                // feed 1 again.
                setFeedShow(true);
                showInterstitialAd();
            } else {
                setFeedShow(false);
            }
        } else if ("DlgSettleBox".equals(viewName)) {
            if (visible) {
                if (randomSuccessRate(AD_4)) {
                    showInterstitialAd2();
                }
            }
        } else if ("DlgSettleAward".equals(viewName)) {
            if (visible) {
                if (randomSuccessRate(AD_4)) {
                    showInterstitialAd2();
                }
            }
        } else if ("DlgLose".equals(viewName) || "DlgWin".equals(viewName)) {
            if (visible) {
                if (randomSuccessRate(AD_10)) {
                    showInterstitialAd3();
                }
            }

        } else if ("DlgGameRank".equals(viewName)) {
            if (visible) {
                // Rank hides banner 1, shows feed 1, then attempts exactly one full-screen ad.
                // With AD_0 = 10, draws 1 to 10 choose the full video and 11 to 100 choose
                // interstitial 1. Hiding the dialog hides feed 1 but does not bring banner 1 back.
                setBannerShow(false);
                setFeedShow(true);
                if (randomSuccessRate(AD_0)) {
                    showFullVideoAd();
                } else {
                    showInterstitialAd();
                }
            } else {
                setFeedShow(false);
            }
        } else if ("DlgMvp".equals(viewName)) {
            if (visible) {
                if (randomSuccessRate(AD_4)) {
                    showInterstitialAd2();
                }
            }
        } else if ("DlgBoss".equals(viewName)) {
            if (visible) {
                if (randomSuccessRate(AD_8)) {
                    showInterstitialAd3();
                }
            }
        } else if ("DlgBossResult".equals(viewName)) {
            if (visible) {
                setFeedShow(true);
                // Same choice as DlgGameRank, but banner 1 is left as it was.
                if (randomSuccessRate(AD_0)) {
                    showFullVideoAd();
                } else {
                    showInterstitialAd();
                }
            } else {
                setFeedShow(false);
            }
        } else if ("DlgWeaponPlus".equals(viewName)) {
            if (visible) {
                if (randomSuccessRate(AD_8)) {
                    showInterstitialAd3();
                }
            }
        } else if ("DlgLevelSelect".equals(viewName)) {
            if (visible) {
                // Banner 2 follows the level-select dialog's visibility.
                setBannerShow2(true);
            } else {
                setBannerShow2(false);
            }
        } else if ("DlgTry".equals(viewName)) {
            if (visible) {
                // DlgTry only hides banner 2 on show. Its hide event leaves banner 2 off until
                // DlgLevelSelect shows it again.
                setBannerShow2(false);
            }
        }
    }

    /**
     * These objects are created with the activity. The handler posts to the main looper, so the
     * timer's and feed 2's ad calls run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Periodic task started by playerCtrl. Each run shows interstitial 4 with chance AD_1 (10% by
     * default), which is still skipped while another interstitial is showing and only starts a
     * load when the ad is not ready.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //定时按概率显示插屏，然后继续计时
            if (randomSuccessRate(AD_1)) {
                showInterstitialAd4();
            }
            // The runnable reposts itself, so it runs every AD_2 seconds (60 by default) until
            // playerCtrl is hidden or the activity is destroyed. AD_2 is read at each run, so a
            // changed value applies from the next interval. AD_2 must stay positive for there to
            // be a wait between runs.
            handler.postDelayed(this, AD_2*1000);
        }
    };
    /**
     * Posted 45 s after feed 2 is dismissed. It requests feed 2 again by setting its wanted flag
     * and either making it visible or starting a load. setFeedShow2(false) and onDestroy cancel
     * it.
     */
    private Runnable feed2Runnable = new Runnable() {
        @Override
        public void run() {
            setFeedShow2(true);
        }
    };
}
