/*
 * Lays column views side by side in one horizontal row and reports their combined size, so the
 * enclosing two-way scroll view can scroll across all of it. The owner adds the columns, and can
 * add a zero-width spacer last to stretch the height.
 */
package com.tordatro.table.widget;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import com.tordatro.table.listener.IViewBack;

public class TableView extends LinearLayout {

    private final IViewBack back;

    public TableView(Context context, IViewBack back) {
        super(context);
        this.back = back;
        init();
    }

    private Paint paint;
    private void init() {
        setOrientation(HORIZONTAL);
        paint = new Paint();
        paint.setAntiAlias(true);


        if (isInEditMode()) { //针对预览视屏
            for (int i=0;i< back.getContentData().size();i++) {
                View view = (View) back.getContentData().get(i);
                addView(view);
            }
        }
    }

    /**
     * The zero width adds no horizontal space; only the height counts toward the tallest child in
     * onMeasure.
     */
    public void addFootView(int maxVaule) {
        View view = new View(getContext());
        addView(view, new LinearLayout.LayoutParams(0, maxVaule));
    }

    /**
     * Replaces LinearLayout's measured size with the sum of the children's widths and the tallest
     * child's height. Example: columns 100, 120 and 80 wide plus the spacer give a width of 300.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        int measureWidth = 0;
        int measureHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            measureWidth += childView.getMeasuredWidth();
            measureHeight = Math.max(measureHeight, childView.getMeasuredHeight());
        }
        setMeasuredDimension(measureWidth, measureHeight);
    }
}
