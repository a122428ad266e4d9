/*
 * HorizontalScrollView that forwards every scroll offset change to one optional
 * TableScrollListener. It passes itself as the source, so one listener shared by several views can
 * tell them apart.
 */
package com.tordatro.table.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.tordatro.table.listener.TableScrollListener;

/**
 * 自定义横向滑动监听
 */
public class MyHScrollView extends HorizontalScrollView {
    /**
     * Null until set; only one listener is held, and a later call replaces it.
     */
    private TableScrollListener scrollViewListener = null;

    public MyHScrollView(Context context) {
        super(context);
    }

    public MyHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(TableScrollListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // Super runs first, so the view's own scroll state is updated before the listener sees the
        // new offsets.
        super.onScrollChanged(x, y, oldX, oldY);
        if (null != scrollViewListener) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }

    }
}
