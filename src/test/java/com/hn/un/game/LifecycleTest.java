/*
 * Takes the game activity through a chain of lifecycle callbacks, a configuration change and
 * direct result callbacks, and checks that each one reaches the SDK log. It then destroys the game
 * while a banner and an interstitial are up, and checks that both are gone without a dismissal
 * being logged.
 */
package com.hn.un.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.junit.Test;

/** Job 19: every activity callback of the game reaches the SDK and every ad that exists. */
public class LifecycleTest extends GameTestBase {

    @Test
    public void callbacksReachTheSdkAndTheAds() throws Exception {
        launch(null);
        // The copy keeps the current settings and changes only the orientation, without touching
        // the live resources' configuration.
        Configuration landscape = new Configuration(game.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.pause().stop().restart().start().resume().newIntent(new Intent())
                .saveInstanceState(new Bundle()).configurationChange(landscape);
        game.onActivityResult(1, 2, null);
        game.onRequestPermissionsResult(3, new String[] {"p"}, new int[] {0});
        for (String call : new String[] {"onPause", "onStop", "onRestart", "onNewIntent",
                "onConfigurationChanged", "onActivityResult requestCode=1, resultCode=2",
                "onRequestPermissionsResult requestCode=3"}) {
            // The call text serves as the failure message and names the callback that did not
            // arrive.
            assertTrue(call, logged("HNCUnionSDK", call));
        }
        GameMainActivity.setBannerShow(true);
        GameMainActivity.showInterstitialAd();
        idle();
        assertTrue(dialog() != null && adView("1000003638") != null);
        // Destroy must remove the banner view and the dialog, and the interstitial's dismiss
        // callback must not be logged for that removal.
        controller.pause().stop().destroy();
        assertTrue(logged("HNCUnionSDK", "onDestroy"));
        assertNull(adView("1000003638"));
        assertNull(dialog());
        assertFalse(logged("GameMainActivity", "interstitial onAdDismissed"));
    }
}
