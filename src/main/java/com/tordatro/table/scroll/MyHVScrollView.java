/*
 * Scrolls a single child in both directions and reports every scroll offset change to a listener.
 * The child is measured with no size limit, so it keeps its full natural width and height, and is
 * only grown to the viewport when fillViewport is on. Drag handling is split between two methods.
 * onInterceptTouchEvent takes the gesture away from children once the finger passes the touch
 * slop. onTouchEvent then scrolls by the finger's movement and starts a fling on release.
 * computeScroll advances the fling frame by frame. Every position goes through scrollTo, which
 * clamps it to the scrollable range.
 */
package com.tordatro.table.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import com.tordatro.table.listener.TableScrollListener;

/**
 * A scroll view that scrolls its one child both ways (the table body), and reports each scroll
 * to its listener so the header row and number column can follow.
 */
public class MyHVScrollView extends FrameLayout {

    /**
     * Stays null until setScrollViewListener is called; while it is null, scroll changes are not
     * reported to anyone.
     */
    private TableScrollListener scrollViewListener = null;
    private boolean fillViewport;
    /**
     * Runs flings started in onTouchEvent; computeScroll reads its position each frame, and a new
     * touch down aborts it.
     */
    private final OverScroller scroller;
    /**
     * Distance in pixels that the finger must move on either axis before a touch becomes a drag
     * and is taken from the children.
     */
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Obtained lazily on the first touch event and recycled on up or cancel, so it only exists
     * during a gesture.
     */
    private VelocityTracker velocityTracker;
    /**
     * Last finger position, shared by onInterceptTouchEvent and onTouchEvent so the first drag
     * step starts from where interception happened.
     */
    private float lastX;
    private float lastY;
    /**
     * True while this view owns the gesture; onInterceptTouchEvent returns it.
     */
    private boolean dragging;

    public MyHVScrollView(Context context) {
        this(context, null);
    }

    public MyHVScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHVScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setScrollViewListener(TableScrollListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    /** With fillViewport a child smaller than this view is stretched to fill it. */
    public void setFillViewport(boolean fillViewport) {
        this.fillViewport = fillViewport;
        requestLayout();
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        // Both specs are UNSPECIFIED, so the child takes its full natural size on both axes and
        // can be larger than this view. The parent specs, used sizes and margins are ignored.
        child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without fillViewport, or with no child, the child keeps the unbounded size it was just
        // measured at.
        if (!fillViewport || getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        // Viewport size inside the padding, which is the area the child must at least cover.
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // Only an axis that is too small grows, because max keeps the larger value. For example, a
        // 400x300 viewport with a 350x800 child re-measures the child at exactly 400x800.
        if (child.getMeasuredWidth() < width || child.getMeasuredHeight() < height) {
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(width, child.getMeasuredWidth()), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(height, child.getMeasuredHeight()), MeasureSpec.EXACTLY));
        }
    }

    private int maxScrollX() {
        // Child width minus the visible width, floored at 0. A 1000 px wide child in a 400 px view
        // with no padding gives 600; a narrower child gives 0.
        return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getWidth() - (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    private int maxScrollY() {
        return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    public void scrollTo(int x, int y) {
        // View.scrollBy and computeScroll both end up here, so drags and flings never leave the
        // range from 0 to maxScrollX/maxScrollY.
        super.scrollTo(Math.max(0, Math.min(x, maxScrollX())), Math.max(0, Math.min(y, maxScrollY())));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                // A touch that lands while a fling is still running is intercepted at once, so it
                // catches the moving content instead of reaching a child; the fling is then
                // stopped.
                dragging = !scroller.isFinished();
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                // Passing the slop on either axis starts a drag. The position is reset here so
                // that onTouchEvent scrolls only the movement made after this point.
                if (Math.abs(ev.getX() - lastX) > touchSlop || Math.abs(ev.getY() - lastY) > touchSlop) {
                    dragging = true;
                    lastX = ev.getX();
                    lastY = ev.getY();
                }
                break;
            // Up, cancel and any other action, including a second pointer, end the drag.
            default:
                dragging = false;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.abortAnimation();
                lastX = ev.getX();
                lastY = ev.getY();
                // Returning true on down makes this view receive the rest of the gesture when no
                // child consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The delta is reversed because content moves against the finger. A finger moving
                // 30 px left gives lastX - x = 30, so the view scrolls 30 px right.
                scrollBy((int) (lastX - ev.getX()), (int) (lastY - ev.getY()));
                lastX = ev.getX();
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // Velocity is in pixels per second, capped at the system maximum fling speed.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int vx = (int) velocityTracker.getXVelocity();
                int vy = (int) velocityTracker.getYVelocity();
                // A fling starts if either axis is faster than the minimum. Velocities are negated
                // for the same reason as in the drag, and its bounds match the clamp in scrollTo.
                if (Math.abs(vx) > minFlingVelocity || Math.abs(vy) > minFlingVelocity) {
                    scroller.fling(getScrollX(), getScrollY(), -vx, -vy, 0, maxScrollX(), 0, maxScrollY());
                    // Schedules a frame so that computeScroll starts moving the content.
                    postInvalidateOnAnimation();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // UP falls through to here, so the tracker is recycled on both release and cancel.
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        // While the fling is still running, applies its current position and asks for another
        // frame; once computeScrollOffset returns false, the frames stop.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // Hands the new and old offsets to the listener, if one is set.
        super.onScrollChanged(x, y, oldX, oldY);
        if (null != scrollViewListener) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
