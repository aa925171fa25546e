/*
 * Calls GameMainActivity's static ad entry points and the page bridge, then observes the results
 * through GameTestBase. It reads ad dialogs by title and slot id, and banner and feed views by
 * their slot-id text. It also checks log lines under the GameMainActivity and HNAd tags, toasts,
 * and the last JavaScript run in the web view. Time moves only by idling the main looper, either
 * until it is empty or for a set number of seconds.
 */
package com.hn.un.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7-10: banners and feeds, interstitials, the reward video and the full-screen video. */
public class AdsTest extends GameTestBase {

    @Test
    public void bannersAndFeedsShowWhenReadyAndOnlyIfStillWanted() throws Exception {
        launch(null);
        // The banner is switched on and then off before the looper runs, so its load still reports
        // ready but no view appears, because it is no longer wanted when ready arrives.
        GameMainActivity.setBannerShow(true);
        GameMainActivity.setBannerShow(false);
        idle();
        assertTrue(logged("GameMainActivity", "banner onAdReady"));
        assertNull(adView("1000003638"));
        GameMainActivity.setBannerShow(true);
        GameMainActivity.setBannerShow2(true);
        GameMainActivity.setFeedShow3(true);
        idle();
        assertNotNull(adView("1000003638"));
        assertNotNull(adView("1000003643"));
        assertTrue(logged("GameMainActivity", "feed3 onAdFailed"));
        // A dismissed banner is no longer wanted: a new load leaves it hidden.
        closeAdView("1000003638");
        GameMainActivity.loadBanner();
        idle();
        // The count must be 2, not merely present, because the first load's ready line is already
        // in the log.
        assertEquals(2, count("GameMainActivity", "banner onAdReady"));
        assertNull(adView("1000003638"));
    }

    @Test
    public void feed2ComesBack45SecondsAfterItIsClosed() throws Exception {
        launch(null);
        GameMainActivity.setFeedShow2(true);
        idle();
        closeAdView("1000003644");
        assertNull(adView("1000003644"));
        // Idling 44 s and then 1 s brackets the 45 s delay: the view is still absent at 44 s and
        // back at 45 s.
        idleFor(44);
        assertNull(adView("1000003644"));
        idleFor(1);
        assertNotNull(adView("1000003644"));
    }

    @Test
    public void feed2StaysHiddenWhenTheGameHidesItBeforeItComesBack() throws Exception {
        // With AD_3 at 0, MainUI brings up feed 2 without its interstitial, so no dialog covers
        // the close button.
        launch(events("AD_3", "0"));
        page().handleInGame("MainUI", true);
        idle();
        closeAdView("1000003644");
        // Once MainUI is hidden after the close, the 45 s return finds feed 2 unwanted and leaves
        // it absent.
        page().handleInGame("MainUI", false);
        idleFor(45);
        assertNull(adView("1000003644"));
    }

    @Test
    public void noInterstitialWhileOneIsOnScreenAndEachReloadsWhenDismissed() throws Exception {
        launch(null);
        GameMainActivity.showInterstitialAd();
        idle();
        // Interstitial 4 is asked for while 1000003642 is on screen, so that dialog stays the only
        // one.
        GameMainActivity.showInterstitialAd4();
        idle();
        assertEquals("INTERSTITIAL 1000003642", shownAd());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Closed, its reload not yet done: not ready, so it loads.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running one task rather than idling lets the show below find the ad closed while its
        // reload is still queued.
        shadowOf(Looper.getMainLooper()).runOneTask();
        GameMainActivity.showInterstitialAd();
        assertTrue(logged("GameMainActivity", "加载插屏---->"));
        idle();
        // After idle has let the load finish, this call shows the ad, which is the second dialog
        // of the test.
        GameMainActivity.showInterstitialAd();
        idle();
        assertEquals("INTERSTITIAL 1000003642", shownAd());
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void interstitials2And3WaitAd7AndAd11Seconds() throws Exception {
        // AD_7 at 0 removes interstitial 2's wait, so it shows again straight after closing.
        // Interstitial 3 waits AD_11 seconds, which is left unset, so its second call inside that
        // wait shows no dialog.
        launch(events("AD_7", "0"));
        GameMainActivity.showInterstitialAd2();
        idle();
        closeAd();
        GameMainActivity.showInterstitialAd2();
        idle();
        assertEquals("INTERSTITIAL 1000003647", shownAd());
        closeAd();
        GameMainActivity.showInterstitialAd3();
        idle();
        assertEquals("INTERSTITIAL 1000003646", shownAd());
        closeAd();
        GameMainActivity.showInterstitialAd3();
        idle();
        assertNull(dialog());
    }

    @Test
    public void rewardedVideoAnswersThePageTrueAndIgnoresCallsWithin3Seconds() throws Exception {
        launch(null);
        boolean[] shown = new boolean[2];
        // Both calls come off the UI thread, as the page's do. The second falls inside the 3 s
        // window, answers false and opens no second dialog.
        fromPage(() -> shown[0] = page().showRewardVideo());
        fromPage(() -> shown[1] = page().showRewardVideo());
        idle();
        assertTrue(shown[0]);
        assertFalse(shown[1]);
        assertEquals("REWARDVIDEO 1000003641", shownAd());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        closeAd();
        // Closing the video reports the reward to the page as onRewarded(true).
        assertEquals("window.GameMainActivity.onRewarded(true)", shadowOf(GameWebActivity.webview).getLastEvaluatedJavascript());
    }

    @Test
    public void rewardVideoNotReadyAnswersFalseWithAToastAndLoads() throws Exception {
        launch(null);
        fromPage(() -> page().showRewardVideo());
        idle();
        // Clearing the 3 s window lets the next call through at once, so it finds no ready video.
        resetWindows();
        boolean[] shown = {true};
        fromPage(() -> shown[0] = page().showRewardVideo());
        idle();
        assertFalse(shown[0]);
        assertEquals("window.GameMainActivity.onRewarded(false)", shadowOf(GameWebActivity.webview).getLastEvaluatedJavascript());
        assertEquals("暂无广告，请稍等。", ShadowToast.getTextOfLatestToast());
        // Each direct loadRewardVideoAd call adds one loadAd line for slot 1000003641, so the
        // count goes from 2 to 3.
        assertEquals(2, count("HNAd", "REWARDVIDEO loadAd 1000003641"));
        GameMainActivity.loadRewardVideoAd();
        assertEquals(3, count("HNAd", "REWARDVIDEO loadAd 1000003641"));
    }

    @Test
    public void fullVideoShowsOnceIn3SecondsAndLoadsWhenNotReady() throws Exception {
        launch(null);
        GameMainActivity.showFullVideoAd();
        idle();
        assertEquals("FULLVIDEO 1000003636", shownAd());
        GameMainActivity.showFullVideoAd();
        // The second call lies inside the 3 s window and is ignored before any readiness check, so
        // no not-ready line appears.
        assertFalse(logged("GameMainActivity", "full video ad is not ready"));
        resetWindows();
        // With the window cleared, the used ad is not ready, so the call logs that and starts a
        // second load.
        GameMainActivity.showFullVideoAd();
        assertTrue(logged("GameMainActivity", "full video ad is not ready"));
        assertEquals(2, count("HNAd", "FULLVIDEO loadAd 1000003636"));
        GameMainActivity.loadFullVideoAd();
        assertEquals(3, count("HNAd", "FULLVIDEO loadAd 1000003636"));
    }
}
