/*
 * Robolectric checks of b's layout: a single child is centred across the measured width, and the
 * measured size follows setAdSize, or is zero with neither a child nor a size.
 */
package com.google.android.gms.ads.c;

import static android.view.View.MeasureSpec.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.d;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BTest {
    private final b view = new b(RuntimeEnvironment.getApplication());
    /**
     * An UNSPECIFIED spec leaves the view free to report its own size.
     */
    private final int any = makeMeasureSpec(0, UNSPECIFIED);

    @Test
    public void centresItsFirstChild() {
        View child = new View(view.getContext());
        view.addView(child, new ViewGroup.LayoutParams(300, 50));
        view.measure(makeMeasureSpec(320, EXACTLY), makeMeasureSpec(50, EXACTLY));
        view.layout(0, 0, 320, 50);
        // A width of 320 minus the child's 300 leaves 20, with half of it on the left, giving 10.
        assertEquals(10, child.getLeft());
    }

    @Test
    public void withNoChildSizesFromTheAdSizeOrToZero() {
        view.measure(any, any);
        assertEquals(0, view.getMeasuredWidth() + view.getMeasuredHeight());
        view.setAdSize(new d(320, 50));
        view.measure(any, any);
        assertEquals(320, view.getMeasuredWidth());
        assertEquals(50, view.getMeasuredHeight());
    }
}
