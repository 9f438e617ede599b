package com.a.a.a;

import android.content.Context;

import com.a.a.l;
import com.android.volley.toolbox.Volley;

/** Stand-in for Volley's toolbox entry: a(context) starts a new request queue. */
public class j {
    public static l a(Context context) {
        return new l(Volley.newRequestQueue(context));
    }
}
