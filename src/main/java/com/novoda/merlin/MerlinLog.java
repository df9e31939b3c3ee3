/*
 * A logging wrapper that passes verbose, debug and error messages to Android Log under the tag
 * Merlin, only while LOGGING is true.
 */
package com.novoda.merlin;

import android.util.Log;

public class MerlinLog {

    private static final String TAG = "Merlin";
    /**
     * Off by default, and package-private, so only code in this package can switch it on.
     */
    static boolean LOGGING = false;

    public static void v(String message) {
        if (LOGGING)
            Log.v(TAG, message);
    }

    public static void d(String message) {
        if (LOGGING)
            Log.d(TAG, message);
    }

    public static void e(String message) {
        if (LOGGING)
            Log.e(TAG, message);
    }
}
