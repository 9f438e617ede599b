package com.google.android.gms.internal;

import android.util.Log;

/** Plain ad stand-in: the ads log; b(message, error) logs a warning. */
public class jz {
    public static void b(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
