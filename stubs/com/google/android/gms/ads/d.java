package com.google.android.gms.ads;

import android.content.Context;

/** Plain ad stand-in: an ad size in dp; a(context) is its height and b(context) its width in pixels. */
public final class d {
    private final int width;
    private final int height;

    public d(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int a(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }

    public int b(Context context) {
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }
}
