/*
 * Image view that clips its drawing to a rounded rectangle before the normal image drawing runs.
 * onLayout caches the view's size in width and height, and onDraw builds the clip path from those
 * cached values, so no clip is applied until a layout pass has set them. Each constructor runs
 * init, which installs the draw filter.
 */
package com.fenvinix.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {

    private PaintFlagsDrawFilter drawFilter;

    public RoundImageView(Context context) {
        this(context, null);
        init(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // API 18 以下使用软件层绘制，以便 clipPath 生效
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Clears no paint flags and adds anti-aliasing and bitmap filtering to every paint drawn
        // through a canvas that holds this filter.
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    float width, height;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 消除锯齿
        canvas.setDrawFilter(drawFilter);
        // Corner radius in pixels. With width 100 and height 60 the path runs from (20,0) to
        // (80,0), then curves with control point (100,0) to (100,20), and so on round all four
        // corners. Before layout both sizes are 0, so the test fails and the image draws
        // unclipped.
        int radius = 20;
		Path path = new Path();
	    if(width>=radius && height>radius){
		    path.moveTo(radius, 0);
		    path.lineTo(width - radius, 0);
		    path.quadTo(width, 0, width, radius);
		    path.lineTo(width, height - radius);
		    path.quadTo(width, height, width - radius, height);
		    path.lineTo(radius, height);
		    path.quadTo(0, height, 0, height - radius);
		    path.lineTo(0, radius);
		    path.quadTo(0, 0, radius, 0);
		    canvas.clipPath(path);
	    }
        super.onDraw(canvas);
    }

}
