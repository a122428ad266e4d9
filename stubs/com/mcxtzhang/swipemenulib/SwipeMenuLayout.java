// Stand-in for SwipeMenuLayout (com.mcxtzhang, not served): a row whose first child is the
// content and whose other children are menu buttons beside it, shown by swiping the row sideways.
// In iOS mode, touching any row first closes the one that is open.
package com.mcxtzhang.swipemenulib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class SwipeMenuLayout extends ViewGroup {
    private static WeakReference<SwipeMenuLayout> sOpen = new WeakReference<>(null);

    private final int touchSlop;
    private boolean swipeEnable = true;
    private boolean ios = true;
    private boolean leftSwipe = true;
    private int menuWidth;
    private float downX;
    private float lastX;
    private boolean dragging;
    private boolean blocked;
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attrs is passed only to ViewGroup. The library's SwipeMenuLayout also reads its
        // swipeEnable, ios and leftSwipe XML attributes. Here those stay at their defaults, all
        // true, unless the setters change them.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuLayout setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) close(false);
        return this;
    }

    public SwipeMenuLayout setIos(boolean ios) {
        this.ios = ios;
        return this;
    }

    /** true: menus on the right, shown by swiping left; false: on the left, swiping right. */
    public SwipeMenuLayout setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        requestLayout();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
            if (i == 0) width = child.getMeasuredWidth();
            else menuWidth += child.getMeasuredWidth();
        }
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child.getMeasuredHeight() != height) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = left;
        int menuLeft = left;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (i == 0) {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                right = left + child.getMeasuredWidth();
            } else if (leftSwipe) {
                child.layout(right, top, right + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                right += child.getMeasuredWidth();
            } else {
                menuLeft -= child.getMeasuredWidth();
                child.layout(menuLeft, top, menuLeft + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            blocked = false;
            SwipeMenuLayout open = sOpen.get();
            if (open != null && open != this) {
                open.close(true);
                if (ios) {
                    blocked = true;
                    return true;
                }
            }
        }
        return !blocked && super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (swipeEnable && menuWidth > 0 && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (getScrollX() != 0 && ev.getX() < getWidth() - Math.abs(getScrollX()) && leftSwipe) {
                    close(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable || menuWidth == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                int scroll = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(leftSwipe ? Math.max(0, Math.min(menuWidth, scroll)) : Math.min(0, Math.max(-menuWidth, scroll)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                // The menu opens only when dragged past half its width. With menuWidth 200, a
                // release at scroll 101 opens it and one at 100 closes it. The library's layout
                // also opens or closes on a fast fling, judged by release velocity, which this
                // stub does not track.
                if (Math.abs(getScrollX()) > menuWidth / 2) open();
                else close(true);
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void open() {
        sOpen = new WeakReference<>(this);
        animateTo(leftSwipe ? menuWidth : -menuWidth);
    }

    private void close(boolean animate) {
        if (sOpen.get() == this) sOpen = new WeakReference<>(null);
        if (animate) animateTo(0);
        else {
            if (animator != null) animator.cancel();
            scrollTo(0, 0);
        }
    }

    private void animateTo(int x) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(getScrollX(), x).setDuration(200);
        animator.addUpdateListener(a -> scrollTo((Integer) a.getAnimatedValue(), 0));
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (sOpen.get() == this) {
            close(false);
        }
        super.onDetachedFromWindow();
    }
}
