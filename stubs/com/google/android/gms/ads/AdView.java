package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Plain ad stand-in: the banner view; a(request) loads nothing, a() resume, b() pause, c() destroy. */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(c_2 request) {
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
