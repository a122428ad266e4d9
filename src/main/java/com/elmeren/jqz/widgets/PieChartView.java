/*
 * Draws a pie chart centred in the view, with one filled sector per PieceDataHolder and, for each
 * sector, a coloured leader line ending in two lines of text: the piece's marker and its share as
 * a percentage. setData copies the pieces into the view's own list and requests a redraw. onDraw
 * then recomputes the square bounds of the circle from the current size and radius and walks the
 * list, so sectors follow list order clockwise from the three o'clock position. Text size comes
 * from an attribute or from setTextSize, and the font metrics derived from it are cached for
 * placing the labels.
 */
package com.elmeren.jqz.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.elmeren.jqz.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PieChartView extends View {
    // 圆饼图半径
    private float pieChartCircleRadius = 100F;
    // 文字大小
    private float mTextSize = 14;

    /**
     * Shared paint for all label text; its colour is reset to each piece's colour before that
     * piece's labels are drawn.
     */
    private TextPaint mTextPaint;

    private RectF pieChartCircleRectF = new RectF();

    /**
     * Full line height, descent minus ascent, used both to centre the first label line on the
     * leader line and to space the second line below it.
     */
    private float mTextHeight;
    private float mTextWidth;
    /**
     * Font-metrics bottom, subtracted from the label y so that the lowest edge of the first line's
     * glyphs lands half a line height below the leader line.
     */
    private float textBottom;

    private List<PieceDataHolder> pieceDataHolders = new ArrayList<>();
    // 标记线的长度
    private float markerLineLength = 30F;

    public PieChartView(Context context) {
        super(context);
        init(null, 0);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.PieChartView, defStyle, 0);

        // Styleable index 0: circle radius
        pieChartCircleRadius = a.getDimension(
                0,
                pieChartCircleRadius);

        // Styleable index 2: text size, converted back from pixels
        if (a.hasValue(2)) {
            // Dividing the pixel dimension by the display density turns it back into a plain
            // number, which invalidateTextPaintAndMeasurements then scales again as sp.
            mTextSize = a.getDimension(2, mTextSize) / getResources().getDisplayMetrics().density;
        }

        a.recycle();

        // Set up a default TextPaint object
        mTextPaint = new TextPaint();
        mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.LEFT);

        // Update TextPaint and text measurements from attributes
        invalidateTextPaintAndMeasurements();
    }

    // 重新获取文字大小和高度
    private void invalidateTextPaintAndMeasurements() {

        // Must run whenever mTextSize changes, because the cached height and bottom are read every
        // time labels are drawn.
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize, getContext().getResources().getDisplayMetrics()));
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        mTextHeight = fontMetrics.descent - fontMetrics.ascent;
        textBottom = fontMetrics.bottom;
    }


    public void setPieChartCircleRadius(int radius) {
        this.pieChartCircleRadius = radius;
        invalidate();
    }

    public void setMarkerLineLength(int radius) {
        // Unlike the radius setter this does not request a redraw, so the new length shows on the
        // next draw.
        this.markerLineLength = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Bounds are recomputed on every draw so they follow size changes and the radius setter.
        initPieChartCircleRectF();

        drawAllSectors(canvas);
    }

    private void drawAllSectors(Canvas canvas) {
        float beganValue = 0;
        // Sum of all values; each sector's angle is its value divided by this sum, times 360. With
        // an empty list neither loop runs and nothing is drawn.
        float allPieceValue = 0;
        for (PieceDataHolder pieceDataHolder : pieceDataHolders) {
            allPieceValue += pieceDataHolder.value;
        }
        for (PieceDataHolder pieceDataHolder : pieceDataHolders) {
            // Example: values 1 and 3 give a total of 4, so the first sector starts at 0 and
            // sweeps 90 degrees, and the second starts at 90 and sweeps 270.
            float begin = beganValue / allPieceValue * 360;
            beganValue += pieceDataHolder.value;

            float end = pieceDataHolder.value / allPieceValue * 360;
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            drawSector(canvas, pieceDataHolder.color, begin, end);
            // The label angle is the middle of the sector (45 and 225 in that example), and the
            // percentage is the sweep divided by 3.6 with two decimals, so 270 degrees becomes
            // "75.00%".
            drawMarkerLineAndText(canvas, pieceDataHolder.color, end / 2 + begin, pieceDataHolder.marker, decimalFormat.format(end / 3.6) + "%", pieceDataHolder.position);
        }
    }

    private void initPieChartCircleRectF() {
        // Square of side twice the radius centred on the view; getWidth() / 2 is integer division,
        // so an odd width shifts it by half a pixel.
        pieChartCircleRectF.left = getWidth() / 2 - pieChartCircleRadius;
        pieChartCircleRectF.top = getHeight() / 2 - pieChartCircleRadius;
        pieChartCircleRectF.right = pieChartCircleRectF.left + pieChartCircleRadius * 2;
        pieChartCircleRectF.bottom = pieChartCircleRectF.top + pieChartCircleRadius * 2;
    }

    /**
     * Gets the text size in sp.
     *
     * @return The text size.
     */
    public float getTextSize() {
        return mTextSize;
    }

    /**
     * Sets the text size in sp and updates the text measurements.
     *
     * @param exampleString The text size to use.
     */
    public void setTextSize(float exampleString) {
        mTextSize = exampleString;
        invalidateTextPaintAndMeasurements();
    }

    public void setData(List<PieceDataHolder> pieceDataHolders) {
        // A null list keeps the old pieces, but a redraw is still requested. Items go into the
        // view's own list, so later adds or removals on the caller's list do not show until
        // setData is called again.
        if (pieceDataHolders != null) {
            this.pieceDataHolders.clear();
            this.pieceDataHolders.addAll(pieceDataHolders);
        }
        invalidate();
    }

    protected void drawSector(Canvas canvas, int color, float start, float sweep) {
        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // useCenter true closes the arc through the centre to form a wedge; angles are degrees
        // measured clockwise from the positive x axis, because screen y points down.
        canvas.drawArc(pieChartCircleRectF, start, sweep, true, paint);
    }

    protected void drawMarkerLineAndText(Canvas canvas, int color, float degree, String marker, String sweep, int position) {
        Paint paint = new Paint();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        Path path = new Path();
        path.close();
        // 设定起始点坐标
        path.moveTo(getWidth() / 2, getHeight() / 2);

        // Point at radius plus markerLineLength along the angle; at 45 degrees with radius 100 and
        // length 30 it lies about 91.9 pixels right of and below the centre.
        float markerStartX = (float) ((getWidth() / 2) + (markerLineLength + pieChartCircleRadius) * Math.cos(Math.toRadians(degree)));
        float markerStartY = (float) ((getHeight() / 2) + (markerLineLength + pieChartCircleRadius) * Math.sin(Math.toRadians(degree)));
        float horizontalWindth;
        // Angles strictly between 90 and 270 lie on the left half, so the stub points left there
        // and right elsewhere; exactly 90 and 270 count as right.
        if (270f > degree && degree > 90f) {
            horizontalWindth = markerStartX - 20;
        } else {
            horizontalWindth = markerStartX + 20;
        }
        path.lineTo(markerStartX, markerStartY);
        path.lineTo(horizontalWindth, markerStartY);
        canvas.drawPath(path, paint);
        mTextPaint.setColor(color);

        if (270f > degree && degree > 90f) {
            // On the left side the marker line is right-aligned to the stub end; the percentage
            // starts at the same x, so both lines share a left edge.
            float textWidth = mTextPaint.measureText(marker);
            canvas.drawText(marker, horizontalWindth - textWidth, markerStartY + mTextHeight / 2 - textBottom, mTextPaint);
            canvas.drawText(sweep, horizontalWindth - textWidth, markerStartY + mTextHeight / 2 - textBottom + mTextHeight, mTextPaint);
        } else {
            canvas.drawText(marker, horizontalWindth, markerStartY + mTextHeight / 2 - textBottom, mTextPaint);
            canvas.drawText(sweep, horizontalWindth, markerStartY + mTextHeight / 2 - textBottom + mTextHeight, mTextPaint);
        }

    }

    /**
     * Per-piece input. The enclosing view reads its fields directly: value is a relative weight,
     * and color is the ARGB int used for the sector, the line and the text.
     */
    public static final class PieceDataHolder {
        private float value;
        private int color;
        private String marker;
        private int position;

        public PieceDataHolder(float value, int color, String marker, int position) {
            super();
            this.value = value;
            this.color = color;
            this.marker = marker;
            this.position = position;
        }
    }
}
