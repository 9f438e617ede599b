package android.support.v4.view;

import android.view.ViewGroup;

/** Stand-in for the support library's PagerAdapter. */
public abstract class p {
    public abstract Object a(ViewGroup container, int position);

    public abstract void a(ViewGroup container, int position, Object object);

    public abstract int a();
}
