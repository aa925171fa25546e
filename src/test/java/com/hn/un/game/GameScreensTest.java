/*
 * Drives GameWebActivity.handleInGame, the page's report that a game screen node is shown or
 * hidden, and checks which banners, feeds and ads each node brings up or takes down. The AD_
 * settings are set per test through events(), to 0 or 100, so that chance-based tries give a fixed
 * outcome.
 */
package com.hn.un.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 6: the page's game screens drive the ads. */
public class GameScreensTest extends GameTestBase {

    @Test
    public void handleInGameFromThePageRunsOnTheUiThread() throws Exception {
        launch(events("AD_3", "0"));
        // The call is made off the UI thread and nothing is logged until idle runs the posted
        // work, so handleInGame hands its work to the UI thread.
        fromPage(() -> page().handleInGame("MainUI", true));
        assertFalse(logged("webviewDebug", "onHandleInGame"));
        idle();
        assertTrue(logged("webviewDebug", "onHandleInGame nodeName=MainUI, isShow=true"));
        assertNotNull(adView("1000003644"));
        fromPage(() -> page().handleInGame("MainUI", false));
        idle();
        assertNull(adView("1000003644"));
    }

    @Test
    public void playerCtrlShowsTheBannerAndTriesInterstitial4EveryAd2Seconds() throws Exception {
        launch(events("AD_1", "100", "AD_2", "10"));
        page().handleInGame("playerCtrl", true);
        idle();
        assertNotNull(adView("1000003638"));
        // With AD_2 at 10, 9 s brings no dialog and the 10th second brings slot 1000003645.
        // Another 10 s brings it again.
        idleFor(9);
        assertNull(dialog());
        idleFor(1);
        assertEquals("INTERSTITIAL 1000003645", shownAd());
        closeAd();
        idleFor(10);
        assertEquals("INTERSTITIAL 1000003645", shownAd());
        closeAd();
        // Hiding playerCtrl removes the banner and stops the repeats, so 20 more seconds show
        // nothing.
        page().handleInGame("playerCtrl", false);
        idle();
        assertNull(adView("1000003638"));
        idleFor(20);
        assertNull(dialog());
    }

    @Test
    public void playerCtrlTimerStopsWhenTheGameIsDestroyed() throws Exception {
        launch(events("AD_1", "100", "AD_2", "10"));
        page().handleInGame("playerCtrl", true);
        idle();
        // The log lines holding this text are counted before destroy, and the count must not grow
        // in the 30 s after it.
        int tries = count("GameMainActivity", "插屏4");
        controller.pause().stop().destroy();
        idleFor(30);
        assertEquals(tries, count("GameMainActivity", "插屏4"));
    }

    @Test
    public void dlgSetSwapsFeed2ForFeed1AndBack() throws Exception {
        // AD_3 at 0 stops MainUI's interstitial, so the only dialog below comes from DlgSet.
        launch(events("AD_3", "0"));
        page().handleInGame("MainUI", true);
        // Both nodes are sent before idle, so their posted work runs in order: MainUI shows feed
        // 2, then DlgSet swaps it for 1000003637 and shows interstitial 1000003642.
        page().handleInGame("DlgSet", true);
        idle();
        assertNull(adView("1000003644"));
        assertNotNull(adView("1000003637"));
        assertEquals("INTERSTITIAL 1000003642", shownAd());
        page().handleInGame("DlgSet", false);
        idle();
        assertNotNull(adView("1000003644"));
        assertNull(adView("1000003637"));
    }

    @Test
    public void dialogsShowFeedsAndBanner2() throws Exception {
        launch(null);
        page().handleInGame("DlgLevelSelect", true);
        page().handleInGame("DlgMatch", true);
        idle();
        assertNotNull(adView("1000003643"));
        assertNotNull(adView("1000003637"));
        // DlgTry shown and DlgMatch hidden together take both views down.
        page().handleInGame("DlgTry", true);
        page().handleInGame("DlgMatch", false);
        idle();
        assertNull(adView("1000003643"));
        assertNull(adView("1000003637"));
        page().handleInGame("DlgPause", true);
        idle();
        assertNotNull(adView("1000003637"));
        assertEquals("INTERSTITIAL 1000003642", shownAd());
    }

    @Test
    public void screensTryTheirInterstitialAtTheirRate() throws Exception {
        // With AD_0, AD_5 and AD_10 at 100, DlgCheckIn still shows no dialog, while DlgSupply,
        // DlgWin and DlgGameRank each show theirs.
        launch(events("AD_0", "100", "AD_5", "100", "AD_10", "100"));
        page().handleInGame("DlgCheckIn", true);
        idle();
        assertNull(dialog());
        page().handleInGame("DlgSupply", true);
        idle();
        assertEquals("INTERSTITIAL 1000003647", shownAd());
        closeAd();
        page().handleInGame("DlgWin", true);
        idle();
        assertEquals("INTERSTITIAL 1000003646", shownAd());
        closeAd();
        // The banner switched on just before DlgGameRank is absent afterwards, so that screen
        // hides it while showing 1000003637 and the full video.
        GameMainActivity.setBannerShow(true);
        page().handleInGame("DlgGameRank", true);
        idle();
        assertNull(adView("1000003638"));
        assertNotNull(adView("1000003637"));
        assertEquals("FULLVIDEO 1000003636", shownAd());
    }
}
