/*
 * Hosts one child view, at index 0, and centres it in its bounds. Listener, size and unit id are
 * passed straight through to the helper object created in the constructor. When measuring, the
 * child's own measured size is used if it is visible. With no visible child, the size returned by
 * getAdSize is converted with the context instead. Either way the result is raised to the
 * suggested minimums and fitted to the parent's measure specs.
 */
package com.google.android.gms.ads.c;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.d;
import com.google.android.gms.internal.ajl;
import com.google.android.gms.internal.axr;
import com.google.android.gms.internal.jz;

@axr
public final class b  extends ViewGroup{
    /**
     * Every getter and setter forwards to this helper; it is assigned in the constructor, so it is
     * set for the life of the view.
     */
    private ajl a;

    protected b(Context context){
        super(context);
        this.a = new ajl();
    }
    /**
     * 获取广告监听器
     */
    public final com.google.android.gms.ads.a_2 getAdListener(){
        return this.a.b();
    }
    /**
     * 获取广告尺寸
     */
    public final d getAdSize(){
        return this.a.c();
    }
    /**
     * 获取广告单元ID
     */
    public final String getAdUnitId() {
        return this.a.e();
    }
    /**
     * 布局子View，使其居中
     */
    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom){
        // Only the first child is placed; any further children get no layout call here.
        View child = getChildAt(0);
        if ((child != null) && (child.getVisibility() != GONE)){
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // Positions are relative to this view, so only the width difference matters: 321 wide
            // with a 300 child gives (321-300)/2 = 10, leaving the odd pixel on the right.
            int childLeft = (right - left - width) / 2;
            int childTop = (bottom - top - height) / 2;
            child.layout(childLeft,childTop,childLeft + width , childTop + height);
        }
    }
    @Override
    protected final void onMeasure(int widthMeasureSpec,int heightMeasureSpec){
        int width = 0;
        int height = 0;
        View child = getChildAt(0);
        // A missing or GONE child falls back to the configured size, so the view keeps its space
        // before content arrives.
        if((child == null)||(child.getVisibility() == GONE)){
            d size = null;
            // With no ad size set, or if getAdSize throws NullPointerException (logged), size stays
            // null, and the measure falls back to 0x0 before the minimums below.
            try{
                size = getAdSize();
            }catch (NullPointerException e){
                jz.b("Unable to retrieve ad size.", e);
            }
            if(size != null){
                Context context = getContext();
                // The value from b is taken as the width and the value from a as the height, both
                // resolved against the current context.
                width = size.b(context);
                height = size.a(context);
            }
        }else {
            measureChild(child,widthMeasureSpec,heightMeasureSpec);
            width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();
        }
        // resolveSize then fits the result to the spec: EXACTLY 400 gives 400 whatever was
        // computed; AT_MOST 200 with a wanted 320 gives 200; UNSPECIFIED keeps 320.
        width = Math.max(width, getSuggestedMinimumWidth());
        height = Math.max(height, getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(width,widthMeasureSpec),resolveSize(height,heightMeasureSpec));
    }
    public final void setAdListener(com.google.android.gms.ads.a_2 adListener){
        this.a.a(adListener);
    }

    public final void setAdSize(d adSize){
        // The single size is wrapped in a one-element array, so each call replaces whatever sizes
        // the helper held.
        this.a.a(new d[] {adSize});

    }

    public final void setAdUnitId(String adUnitId){
        this.a.a(adUnitId);
    }


}
