package com.google.android.gms.internal;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.d;

/** Plain ad stand-in: the ad view's manager, keeping the listener, sizes and unit id it is given. */
public class ajl {
    private a_2 listener;
    private d[] sizes;
    private String unitId;

    public a_2 b() {
        return listener;
    }

    public d c() {
        return sizes == null ? null : sizes[0];
    }

    public String e() {
        return unitId;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(d[] sizes) {
        this.sizes = sizes;
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }
}
