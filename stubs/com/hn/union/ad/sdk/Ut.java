/* Stand-in for the union SDK (its maker's, served by no registry): see README.md. */
package com.hn.union.ad.sdk;

import android.util.Log;

public class Ut {

    private static final String TAG = Ut.class.getSimpleName();

    public static void logD(String msg) {
        Log.d(TAG, msg);
    }
}
