/*
 * Builds one horizontal table row from an item array, one cell per item. ItemObject.Click items
 * become a padded FrameLayout holding a centered TextView with a trailing drawable, and tapping it
 * reports onItemTvClick with the cell index; other items become plain padded TextViews. Cell i
 * gets width callback.getTableRowWidth(i) and the shared row height, and the row measures itself
 * as the sum of those widths. onDraw paints a divider at each cell's right edge plus top and
 * bottom lines, and onClick and clean toggle or reset per-cell selection.
 */
package com.tordatro.table.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordatro.table.R;
import com.tordatro.table.entity.ItemObject;
import com.tordatro.table.listener.IParamBack;

import java.util.ArrayList;

/**
 * 水平方面的列
 */
public class HTableColumn extends LinearLayout {

    /**
     * Sum of the per-index cell widths, added to once per cell in initContent; it starts at 0, so
     * initContent must run only once.
     */
    private int width;
    private ItemObject[] content;
    private IParamBack callback;
    private Paint paint;
    /**
     * Default only: both constructors overwrite it, and the three-argument one uses
     * callback.getTableTextColor().
     */
    private int textColor = 0xFF79A5FF;


    public HTableColumn(Context context, ItemObject[] content, IParamBack callback, int textColor) {
        super(context);
        this.content = content;
        this.callback = callback;
        this.textColor = textColor;

        // Cells are built right away, so content, callback and textColor must be assigned before
        // this call.
        init();
    }

    public HTableColumn(Context context, ItemObject[] content, IParamBack callback) {
        this(context, content, callback, callback.getTableTextColor());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The children-based size is replaced: the row always reports the summed cell width and
        // the fixed row height, whatever spec the parent passes.
        setMeasuredDimension(width, callback.getTableRowHeight());
    }

    private void init() {
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; clearing this flag lets the dividers be painted.
        setWillNotDraw(false);
        paint = new Paint();
        paint.setAntiAlias(true);

        initContent();
    }

    private void initContent() {
        ArrayList<View> views = new ArrayList<>();

        int padding = callback.getTableColumnPadding();
        for (int i = 0; i < content.length; i++) {
            ItemObject itemObject = content[i];
            if (itemObject instanceof ItemObject.Click) {
                // The whole padded frame takes the tap, not just the text, and the listener keeps
                // index i.
                FrameLayout frameLayout = new FrameLayout(getContext());
                frameLayout.setOnClickListener(new MyOnClickListener(i));
                frameLayout.setPadding(padding, 0, padding, 0);

                TextView textView = new TextView(getContext());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, callback.getTableTextSize());
                textView.setTextColor(textColor);
                textView.setGravity(getTextGravity(callback.getTableTextGravity()));
                textView.setText(itemObject.getValue());
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.table_bg_color), null);
                textView.setCompoundDrawablePadding(callback.getDrawablePadding());
                // Wrap-content and centered, so the text and its drawable sit in the middle of the
                // cell.
                FrameLayout.LayoutParams frameParam = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                frameParam.gravity = Gravity.CENTER;
                frameLayout.addView(textView, frameParam);
                views.add(frameLayout);
            } else {
                TextView textView = new TextView(getContext());

                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, callback.getTableTextSize());
                textView.setTextColor(textColor);
                textView.setGravity(getTextGravity(callback.getTableTextGravity()));
                textView.setPadding(padding, 0, padding, 0);
                textView.setText(itemObject.getValue());
                views.add(textView);
            }
        }

        // views follows content order, so index i pairs each cell with width getTableRowWidth(i);
        // for example, widths 100, 80 and 80 make width 260.
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            int wid = callback.getTableRowWidth(i);
            addView(view, new LayoutParams(wid, callback.getTableRowHeight()));
            width += wid;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(callback.getTableDividerColor());
        int dividSize = callback.getTableDividerSize();
        // left accumulates to the right edge of cell i, using the same per-index widths the layout
        // used.
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            left += callback.getTableRowWidth(i);

            // The first divider lies fully inside cell 0, and later ones straddle the edge. With
            // widths 100 and 80 and size 4, the rectangles span x 96..100 and 178..182; odd sizes
            // lose a pixel to integer halving.
            if (i > 0) {
                canvas.drawRect(left - dividSize / 2, 0, left + dividSize / 2, getHeight(), paint);
            } else {
                canvas.drawRect(left - dividSize, 0, left, getHeight(), paint);
            }
        }
        // Top and bottom borders span the full row width, each dividSize thick.
        canvas.drawRect(0, 0, getWidth(), dividSize, paint);
        canvas.drawRect(0, getHeight() - dividSize, getWidth(), getHeight(), paint);
    }

    public void onClick(float height) {
        // Acts only on the first child whose bottom edge is at or past height, so at most one cell
        // changes per call, and index 0 is never toggled.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view.getBottom() >= height) {
                if (i != 0) {//如果行头被点击，则过滤
                    view.setSelected(!view.isSelected());
                }
                return;
            }
        }
    }

    public void clean() {
        // Only selected cells are reset, with selection cleared and background made transparent;
        // unselected cells keep their background.
        for (int i = 0; i < getChildCount(); i++) {
            boolean isSelect = getChildAt(i).isSelected();
            if (isSelect) {
                getChildAt(i).setSelected(false);
                getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    public class MyOnClickListener implements View.OnClickListener {

        /**
         * Cell index fixed at build time and passed to onItemTvClick.
         */
        private int position;

        MyOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            callback.onItemTvClick(HTableColumn.this, position);
        }
    }

    /**
     * 获取x轴对齐方式
     */
    private int getTextGravity(int align) {
        // Maps the callback's alignment code: 1 keeps default horizontal alignment with vertical
        // centering, 2 aligns right, and any other value centers both ways.
        switch (align) {
            case 1:
                return Gravity.CENTER_VERTICAL;
            case 2:
                return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        }
        return Gravity.CENTER;
    }
}
