package com.a.a;

/** Stand-in for Volley's Response: holds its listeners, b for the response and a_2 for errors. */
public class m {
    public interface b<T> {
        void a(T response);
    }

    public interface a_2 {
        void a(r error);
    }
}
