/*
 * Supplies the carousel indicator dots: the current page and the other pages each get a 6 dp
 * square GradientDrawable in their own color with a 4 dp corner radius, which is more than half
 * the side and so draws as a circle.
 */
package com.elmeren.jqz.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.jude.rollviewpager.Util;
import com.jude.rollviewpager.hintview.ShapeHintView;

public class MyColorPointHintView extends ShapeHintView {

    private int focusColor;
    private int normalColor;

    /**
     * Colors are ARGB ints, one for the current page's dot and one for all other dots.
     */
    public MyColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
    }

    @Override
    public Drawable makeFocusDrawable() {
        GradientDrawable dot = new GradientDrawable();
        dot.setColor(focusColor);
        dot.setCornerRadius(Util.dip2px(getContext(), 4));
        dot.setSize(Util.dip2px(getContext(), 6), Util.dip2px(getContext(), 6));
        return dot;
    }

    @Override
    public Drawable makeNormalDrawable() {
        GradientDrawable dot = new GradientDrawable();
        dot.setColor(normalColor);
        dot.setCornerRadius(Util.dip2px(getContext(), 4));
        dot.setSize(Util.dip2px(getContext(), 6), Util.dip2px(getContext(), 6));
        return dot;
    }
}
