/*
 * Calls GameMainActivity's static SDK entry points for payment, missing orders, login,
 * subscription queries, analytics and the special area. Each test checks what reaches the
 * HNCUnionSDK log and what answer the game then logs or toasts. Each test launches first, and
 * calls that answer through callbacks are followed by idle so those answers run.
 */
package com.hn.un.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 12-17: what the game hands the SDK for billing, sign-in, analytics and the special area. */
public class SdkCallsTest extends GameTestBase {

    @Test
    public void paySendsA22CharacterOrderIdAndLogsTheUnpaidAnswer() throws Exception {
        launch(null);
        GameMainActivity.pay();
        idle();
        // The order id must be exactly 22 digits, paired with pay code test1. getOrderIdByTime is
        // checked for the same length directly.
        assertTrue(ShadowLog.getLogsForTag("HNCUnionSDK").stream()
                .anyMatch(item -> item.msg.matches("pay cpOrderId=\\d{22}, payCode=test1")));
        assertTrue(logged("GameMainActivity", "pay onFailure errMsg=unpaid"));
        assertEquals(22, GameMainActivity.getOrderIdByTime().length());
    }

    @Test
    public void checkMissingOrdersLogsTheAnswer() throws Exception {
        launch(null);
        GameMainActivity.checkMissingOrders();
        idle();
        assertTrue(logged("GameMainActivity", "checkMissingOrders onFailure errMsg=no missing orders"));
    }

    @Test
    public void loginLogsTheUserTheSdkAnswers() throws Exception {
        launch(null);
        // The guest id is read from the preferences that the launch wrote, so the expected log
        // line can be built.
        String guestId = game.getSharedPreferences("hn_union_stand_in", 0).getString("guest_id", null);
        GameMainActivity.login();
        idle();
        // Two lines are expected: one from the login during launch, which AppStartTest also sees,
        // and one from this call.
        assertEquals(2, count("GameMainActivity", "userId=" + guestId + ", userName=guest"));
    }

    @Test
    public void subscriptionQueriesReadTheListAnswered() throws Exception {
        launch(null);
        // The GameMainActivity log size is taken before the calls and must be the same after both
        // queries have been answered.
        int logs = ShadowLog.getLogsForTag("GameMainActivity").size();
        GameMainActivity.querySubscriptionStatus();
        GameMainActivity.querySubscriptionRecords();
        idle();
        assertEquals(logs, ShadowLog.getLogsForTag("GameMainActivity").size());
    }

    @Test
    public void analyticsReachTheSdkWithTheirValues() throws Exception {
        launch(null);
        GameMainActivity.reportUserGameInfoData();
        GameMainActivity.onEvent("level_start");
        GameMainActivity.onEventObject("level_win");
        GameMainActivity.onEventValue("coins", 25);
        // reportUserGameInfoData logs a map that holds roleLevel. The other three log their event
        // id, map and value, as in "coins {} 25".
        assertTrue(logged("HNCUnionSDK", "reportUserGameInfoData {"));
        assertTrue(logged("HNCUnionSDK", "roleLevel="));
        assertTrue(logged("HNCUnionSDK", "onEvent level_start"));
        assertTrue(logged("HNCUnionSDK", "onEventObject level_win {ss=1}"));
        assertTrue(logged("HNCUnionSDK", "onEventValue coins {} 25"));
    }

    @Test
    public void jumpSpecialAreaReachesTheSdk() throws Exception {
        launch(null);
        // The toast is checked absent before the call, so the later check shows that this call
        // made it.
        assertFalse(ShadowToast.showedToast("The special area is not available here."));
        GameMainActivity.jumpSpecialArea();
        idle();
        assertTrue(ShadowToast.showedToast("The special area is not available here."));
    }
}
