/*
 * Unlike the support library's ViewPager, only the current page is built, and listeners only ever
 * get a(position), never scroll or state calls.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the support library's ViewPager: shows the current page; a horizontal swipe moves one page. */
public class ViewPager extends FrameLayout {
    private final List<f> listeners = new ArrayList<>();
    private p adapter;
    private Object page;
    private int current;
    private float downX;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(p adapter) {
        this.adapter = adapter;
        page = null;
        removeAllViews();
        setCurrentItem(0);
    }

    public void setCurrentItem(int item) {
        // An item out of range is ignored here, where the real ViewPager clamps it to the first or
        // last page.
        if (adapter == null || item < 0 || item >= adapter.a() || (page != null && item == current)) return;
        if (page != null) adapter.a(this, current, page);
        current = item;
        page = adapter.a(this, item);
        for (f listener : listeners) listener.a(item);
    }

    public int getCurrentItem() {
        return current;
    }

    /** Adds a page change listener. */
    public void a(f listener) {
        listeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                setCurrentItem(current + (dx < 0 ? 1 : -1));
            }
        }
        return true;
    }

    /** Page change listener: a(position) when a page is selected. */
    public interface f {
        void a(int position);

        void a(int position, float positionOffset, int positionOffsetPixels);

        void b(int state);
    }
}
