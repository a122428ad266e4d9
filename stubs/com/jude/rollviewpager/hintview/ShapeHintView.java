// Stand-in for RollViewPager (com.jude, not served): a row of page dots whose focused and normal
// drawables a subclass makes.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

public abstract class ShapeHintView extends LinearLayout {
    public ShapeHintView(Context context) {
        super(context);
    }

    /**
     * Nothing in this stub calls either method. RollViewPager's ShapeHintView uses them to draw
     * its row of dots.
     */
    public abstract Drawable makeFocusDrawable();

    public abstract Drawable makeNormalDrawable();
}
