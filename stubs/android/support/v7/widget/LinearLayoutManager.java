package android.support.v7.widget;

import android.content.Context;

/** Stand-in for the support library's LinearLayoutManager: one item a row. */
public class LinearLayoutManager {
    final int span;

    public LinearLayoutManager(Context context) {
        this(1);
    }

    LinearLayoutManager(int span) {
        this.span = span;
    }
}
