/*
 * Puts a meta-data bundle into the package manager's record of the application and checks how
 * getMetaDataFromApplication turns each key into text.
 */
package com.hn.un.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 18: the application's meta-data. */
@RunWith(RobolectricTestRunner.class)
public class MetaDataTest {

    @Test
    public void readsTheApplicationsMetaDataAsText() {
        Context app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("channel", "store");
        metaData.putString("blank", "");
        metaData.putInt("version", 7);
        // Editing the package manager's own record means the method under test reads this bundle.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;

        // A null context or an empty key gives an empty string, not the default. A missing key or
        // a blank value gives the default. An int comes back as its text, so 7 becomes "7".
        assertEquals("", GameMainActivity.getMetaDataFromApplication(null, "channel", "def"));
        assertEquals("", GameMainActivity.getMetaDataFromApplication(app, "", "def"));
        assertEquals("def", GameMainActivity.getMetaDataFromApplication(app, "missing", "def"));
        assertEquals("def", GameMainActivity.getMetaDataFromApplication(app, "blank", "def"));
        assertEquals("store", GameMainActivity.getMetaDataFromApplication(app, "channel", "def"));
        assertEquals("7", GameMainActivity.getMetaDataFromApplication(app, "version", "def"));
    }
}
