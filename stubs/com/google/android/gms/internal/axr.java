package com.google.android.gms.internal;

/** Plain ad stand-in: the marker annotation the ad classes carry. */
public @interface axr {
}
