/*
 * TextView that outlines itself with a stroked rectangle in the divider color and thickness, read
 * from IViewBack once at construction; later changes to those values do not reach an existing
 * view.
 */
package com.tordatro.table.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.TextView;

import com.tordatro.table.listener.IViewBack;

/**
 * 自定义TextView
 */
public class MyTextView extends TextView {
    private Paint mPaintIn = new Paint();

    public MyTextView(Context context, IViewBack back) {
        super(context);

        mPaintIn.setAntiAlias(true);
        mPaintIn.setDither(true);
        // STROKE draws only the outline, not a filled box over the text.
        mPaintIn.setStyle(Paint.Style.STROKE);
        mPaintIn.setColor(back.getTableDividerColor());
        mPaintIn.setStrokeWidth(back.getTableDividerSize());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect mRectIn;
        //在textview的周边画一个方框
        mRectIn = new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // The stroke is centered on the rectangle edges, so only the inner half of its width falls
        // inside 0..width and 0..height.
        canvas.drawRect(mRectIn, mPaintIn);
    }
}
