/*
 * Draws a pill-shaped switch itself. performClick stores the requested state in asked and hands it
 * to the listener, and completeToggle applies asked. Turning off is applied before the listener
 * runs, but turning on happens only through completeToggle, so a listener that never calls it
 * leaves the switch off. setChecked and isChecked(boolean) only redraw and never call the
 * listener.
 */
package com.elmeren.pop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch. A tap asks its listener for the new state; a tap towards off moves the switch
 * at once, a tap towards on waits (when a listener is set) for completeToggle(), called after the
 * change was saved. A switch that is not togglable ignores taps.
 */
public class SwitchButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private static final int COLOR_ON = 0xFF2D6BD8;
    private static final int COLOR_OFF = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private boolean togglable = true;
    /**
     * Holds the last requested state; completeToggle before any tap applies its default, false.
     */
    private boolean asked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable so that taps reach performClick.
        setClickable(true);
        setContentDescription("开关");
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    /** Sets the state without asking the listener. */
    public void isChecked(boolean checked) {
        setChecked(checked);
    }

    public void setTogglable(boolean togglable) {
        this.togglable = togglable;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /** Moves the switch to the state its listener was asked about. */
    public void completeToggle() {
        setChecked(asked);
    }

    @Override
    public boolean performClick() {
        // super runs any OnClickListener, and its result is returned unchanged.
        boolean handled = super.performClick();
        if (togglable) {
            asked = !checked;
            // Example: checked true gives asked false, so the switch turns off now and the
            // listener hears false. Checked false gives asked true, and the switch stays off until
            // completeToggle.
            if (!asked) {
                setChecked(false);
            }
            if (listener != null) {
                listener.onCheckedChanged(this, asked);
            } else {
                // Without a listener, both directions switch at once.
                completeToggle();
            }
        }
        return handled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 48 by 28 dp, for example 96 by 56 px at density 2, within the limits of the
        // measure specs.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        rect.set(0, 0, getWidth(), h);
        paint.setColor(checked ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        // The track's corner radius of h/2 makes round ends. The thumb radius is 0.4h, for example
        // 22.4 px for an h of 56, centred h/2 in from the left when off and from the right when
        // on.
        float radius = h / 2 - h / 10;
        canvas.drawCircle(checked ? getWidth() - h / 2 : h / 2, h / 2, radius, paint);
    }
}
