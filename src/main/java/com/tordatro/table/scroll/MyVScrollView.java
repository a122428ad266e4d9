/*
 * Vertical counterpart of MyHScrollView: a ScrollView that reports each scroll offset change to
 * one optional TableScrollListener, passing itself as the first argument.
 */
package com.tordatro.table.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.tordatro.table.listener.TableScrollListener;

/**
 * 自定义竖线滑动监听
 */
public class MyVScrollView extends ScrollView {
    /**
     * Null until set; only one listener is kept, and setting another replaces it.
     */
    private TableScrollListener scrollViewListener = null;

    public MyVScrollView(Context context) {
        super(context);
    }

    public MyVScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(TableScrollListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The base class updates its state before the listener is told, so the listener reads
        // current offsets.
        super.onScrollChanged(x, y, oldX, oldY);
        if (null != scrollViewListener) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
