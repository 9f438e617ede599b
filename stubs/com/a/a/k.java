package com.a.a;

/** Stand-in for Volley's Request: the type the queue takes; each one is a com.android.volley.Request. */
public interface k<T> {
}
