package com.a.a;

import com.android.volley.VolleyError;

/** Stand-in for VolleyError: wraps Volley's error. */
public class r extends VolleyError {
    public r(VolleyError cause) {
        super(cause);
    }
}
