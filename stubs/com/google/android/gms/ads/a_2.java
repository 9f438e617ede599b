package com.google.android.gms.ads;

/** Plain ad stand-in: the ad listener; c() runs when an ad is closed. */
public class a_2 {
    public void c() {
    }
}
