/*
 * Sends a back key-down to the game and follows the dialogs it opens. With AD_12 on, the reward
 * video from slot 1000003648 comes first, and its dismissal leads to a full video with a quit
 * dialog above it. With AD_12 off, those two appear at once. Only the negative button is pressed.
 */
package com.hn.un.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 11: the back key's way out. The quit dialog's confirm ends the JVM, so only cancel is pressed. */
public class BackKeyTest extends GameTestBase {

    private static final KeyEvent BACK_DOWN = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    /** The full video, then the quit dialog on top; cancel keeps the game. */
    private void assertFullVideoThenQuitDialogAndCancel() {
        // The full video is the second-newest shown dialog, and the quit dialog is the newest.
        AlertDialog fullVideo = (AlertDialog) ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2);
        assertEquals("FULLVIDEO", shadowOf(fullVideo).getTitle());
        assertEquals("Quit the game?", shadowOf(dialog()).getMessage());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(game.isFinishing());
    }

    @Test
    public void backTriesRewardVideo2AtAd12AndItsDismissalExits() throws Exception {
        launch(events("AD_12", "100"));
        // dispatchKeyEvent returns true, so the activity consumes the back key instead of
        // finishing.
        assertTrue(game.dispatchKeyEvent(BACK_DOWN));
        idle();
        assertEquals("REWARDVIDEO 1000003648", shownAd());
        closeAd();
        assertFullVideoThenQuitDialogAndCancel();
    }

    @Test
    public void backWithAd12OffExitsAtOnce() throws Exception {
        launch("{\"customEvents\":[{\"eventId\":\"AD_12\",\"eventSwitch\":false}]}");
        assertTrue(game.dispatchKeyEvent(BACK_DOWN));
        idle();
        // Exactly two dialogs, the full video and the quit dialog, means no reward video was
        // shown.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertFullVideoThenQuitDialogAndCancel();
        GameMainActivity.loadRewardVideoAd2();
        // One direct loadRewardVideoAd2 call brings the count to 2, so one load for this slot was
        // already logged.
        assertEquals(2, count("HNAd", "REWARDVIDEO loadAd 1000003648"));
    }
}
