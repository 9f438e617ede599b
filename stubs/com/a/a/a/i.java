package com.a.a.a;

import com.a.a.k;
import com.a.a.m;
import com.a.a.r;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/** Stand-in for Volley's StringRequest: hands on to it; l() gives the POST params. */
public class i extends StringRequest implements k<String> {
    public i(int method, String url, m.b<String> listener, m.a_2 errorListener) {
        super(method, url, listener::a, error -> errorListener.a(new r(error)));
    }

    protected Map<String, String> l() {
        return null;
    }

    @Override
    protected Map<String, String> getParams() {
        return l();
    }
}
