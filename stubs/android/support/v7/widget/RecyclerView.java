package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Stand-in for the support library's RecyclerView: a scrolling list that
 * creates and binds every item, in rows as wide as the layout manager's span.
 */
public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private a_2 adapter;
    private int span = 1;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setHasFixedSize(boolean fixed) {
    }

    public void setLayoutManager(LinearLayoutManager layout) {
        span = layout.span;
        fill();
    }

    public void setAdapter(a_2 adapter) {
        this.adapter = adapter;
        adapter.view = this;
        fill();
    }

    void fill() {
        rows.removeAllViews();
        LinearLayout row = null;
        for (int i = 0; adapter != null && i < adapter.a(); i++) {
            if (i % span == 0) {
                row = new LinearLayout(getContext());
                rows.addView(row);
            }
            w holder = adapter.a(row, 0);
            holder.position = i;
            adapter.a(holder, i);
            row.addView(holder.itemView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** The adapter: a(parent, type) creates a holder, a(holder, position) binds it, a() counts, c() tells of new data. */
    public abstract static class a_2 {
        RecyclerView view;

        public abstract w a(ViewGroup parent, int viewType);

        public abstract void a(w holder, int position);

        public abstract int a();

        public final void c() {
            if (view != null) view.fill();
        }
    }

    /** The holder: d() is its adapter position, f() its layout position. */
    public abstract static class w {
        public final View itemView;
        int position;

        public w(View itemView) {
            this.itemView = itemView;
        }

        public final int d() {
            return position;
        }

        public final int f() {
            return position;
        }
    }
}
