/*
 * Launches the game with custom data JSON placed in the hn.custom.data property by
 * GameTestBase.launch, then reads the resulting int AD_ fields of GameMainActivity by reflection.
 * The tests show which entries change a setting and which keep its default. The defaults seen are
 * AD_0 10, AD_1 10, AD_2 60, AD_7 5 and AD_12 5.
 */
package com.hn.un.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.lang.reflect.Field;

/** Job 5: the remote ad settings that custom data gives. */
public class AdSettingsTest extends GameTestBase {

    /**
     * getDeclaredField finds fields of any access declared on GameMainActivity itself, and
     * setAccessible lets getInt read them from the launched instance.
     */
    private int ad(String name) throws Exception {
        Field field = GameMainActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(game);
    }

    @Test
    public void switchedOnValuesApplyAndOffZeroesOnlyAd0AndAd12() throws Exception {
        // Switched-on entries take their value, and switched-off AD_0 and AD_12 drop to 0.
        // Switched-off AD_2 keeps its default 60 although it carries a value of 1.
        launch("{\"customEvents\":[{\"eventId\":\"AD_3\",\"eventSwitch\":true,\"eventValue\":\"100\"},"
                + "{\"eventId\":\"AD_11\",\"eventSwitch\":true,\"eventValue\":\"9\"},"
                + "{\"eventId\":\"AD_0\",\"eventSwitch\":false},{\"eventId\":\"AD_12\",\"eventSwitch\":false},"
                + "{\"eventId\":\"AD_2\",\"eventSwitch\":false,\"eventValue\":\"1\"}]}");
        assertEquals(100, ad("AD_3"));
        assertEquals(9, ad("AD_11"));
        assertEquals(0, ad("AD_0"));
        assertEquals(0, ad("AD_12"));
        assertEquals(60, ad("AD_2"));
        // MainUI tries interstitial 4 at AD_3 %.
        page().handleInGame("MainUI", true);
        // idle runs the posted UI work before the dialog is checked.
        idle();
        assertEquals("INTERSTITIAL 1000003645", shownAd());
    }

    @Test
    public void badNumbersAndEntriesAreSkippedAndTheRestApply() throws Exception {
        // A non-numeric value, the bare entry 7 and a switched-on entry without a value are each
        // passed over, so AD_1 and AD_12 keep 10 and 5 while AD_9 still takes 40.
        launch("{\"customEvents\":[{\"eventId\":\"AD_1\",\"eventSwitch\":true,\"eventValue\":\"x\"},"
                + "7,{\"eventId\":\"AD_9\",\"eventSwitch\":true,\"eventValue\":\"40\"},"
                + "{\"eventId\":\"AD_12\",\"eventSwitch\":true}]}");
        assertEquals(10, ad("AD_1"));
        assertEquals(40, ad("AD_9"));
        assertEquals(5, ad("AD_12"));
    }

    @Test
    public void noOrEmptyCustomDataKeepsTheDefaults() throws Exception {
        launch("");
        assertEquals(10, ad("AD_0"));
        assertEquals(5, ad("AD_12"));
        // The property is cleared only after the test, so this second launch still finds the empty
        // string set by the first one.
        launch(null);
        assertEquals(60, ad("AD_2"));
        assertEquals(5, ad("AD_7"));
    }
}
