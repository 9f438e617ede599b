package com.google.android.gms.ads;

import android.content.Context;

/** Plain ad stand-in: the interstitial. It keeps what it is given and never loads an ad, so a() is always false. */
public class g {
    public String unitId;
    public c_2 request;

    public g(Context context) {
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public void a(c_2 request) {
        this.request = request;
    }

    public void a(a_2 listener) {
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }
}
