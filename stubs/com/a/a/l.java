package com.a.a;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/** Stand-in for Volley's RequestQueue: a(request) hands the request to Volley's queue. */
public class l {
    private final RequestQueue queue;

    public l(RequestQueue queue) {
        this.queue = queue;
    }

    public <T> k<T> a(k<T> request) {
        queue.add((Request<T>) request);
        return request;
    }
}
