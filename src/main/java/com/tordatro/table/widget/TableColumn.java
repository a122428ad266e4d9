/*
 * Builds one vertical table column from an item array, one row per item: image-plus-text rows for
 * ItemObject.ImageUrl, status icons for ItemObject.Image, and plain text otherwise, each
 * callback.getTableRowHeight() tall. While building, it tracks the widest content in
 * maxTextViewWidth, starting from an optional sample string, and then gives every row that width
 * plus left and right padding, so all rows line up. Taps and long presses go to IParamBack with
 * the row index, and image taps also carry the item. onDraw paints row dividers and borders, and
 * setSelected and cleanSelected highlight rows.
 */
package com.tordatro.table.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.tordatro.table.R;
import com.tordatro.table.Util;
import com.tordatro.table.entity.ItemObject;
import com.tordatro.table.listener.IParamBack;
import com.tordatro.table.listener.ImageLoad;

import java.util.ArrayList;

/**
 * 垂直方向的列
 */
public class TableColumn extends LinearLayout {

    /**
     * Final padded width in pixels, fixed at the end of initContent and returned by
     * getMaxTextViewWidth.
     */
    private int width;
    /**
     * Widest content in pixels; after its sample-based start it only grows through Math.max.
     */
    private float maxTextViewWidth;
    private IParamBack callback;
    private ItemObject[] content;
    private Paint paint;
    /**
     * When true, the sample width gets an extra callback.getClickWidth() pixels.
     */
    private final boolean isMeasureClickWidth;

    public TableColumn(Context context, ItemObject[] content, IParamBack callback, String sampleValue) {
        this(context, content, callback, sampleValue, false);
    }

    public TableColumn(Context context, ItemObject[] content, IParamBack callback, String sampleValue, boolean isMeasureClickWidth) {
        super(context);
        this.content = content;
        this.callback = callback;
        this.isMeasureClickWidth = isMeasureClickWidth;

        // paint must exist before initMaxTextWidth, which measures with it.
        paint = new Paint();
        paint.setAntiAlias(true);
        // A null or empty sample starts the width at 0, so the widest cell alone sets the column
        // width.
        if (TextUtils.isEmpty(sampleValue)) {
            maxTextViewWidth = 0;
        } else {
            initMaxTextWidth(sampleValue);
        }

        // Runs after the sample is measured, so content can only widen the column beyond that
        // baseline.
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Height is rows times row height, for example 5 rows at 40 px give 200. The width is
        // computed the same way as the width field, so both agree.
        int height = getChildCount() * callback.getTableRowHeight();
        setMeasuredDimension((int) (maxTextViewWidth + callback.getTableColumnPadding() * 2), height);
    }

    private void init() {
        setOrientation(VERTICAL);
        setWillNotDraw(false);

        initContent();
    }

    private void initMaxTextWidth(String text) {
        // The shared paint needs the table text size first, so measureText returns the sample's
        // width as it will be drawn.
        paint.setTextSize(callback.getTableTextSize());
        maxTextViewWidth = paint.measureText(text);
        if (isMeasureClickWidth) {
            maxTextViewWidth += callback.getClickWidth();
        }
    }


    private void initContent() {
        int padding = callback.getTableColumnPadding();

        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < content.length; i++) {
            ItemObject itemObject = content[i];
            // Values longer than 20 characters become their first 20 plus "...", for example 25
            // characters become 23. The shortened text is written back through setValue before it
            // is measured.
            if (!TextUtils.isEmpty(itemObject.getValue()) && itemObject.getValue().length() > 20) {
                itemObject.setValue(itemObject.getValue().substring(0, 20) + "...");
            }
            // Row is a horizontal layout: a square image of getTableImageSize(), then the text 5dp
            // to its right. An image tap reports onItemIvClick, and a tap elsewhere in the row
            // reports onItemClick.
            if (itemObject instanceof ItemObject.ImageUrl) {
                ItemObject.ImageUrl imageUrl = (ItemObject.ImageUrl) itemObject;
                TextView textView = createTv(padding, imageUrl.getValue());

                ImageView imageView = createIv(imageUrl.getUrl());
                LinearLayout linearLayout = createL();

                imageView.setOnClickListener(new MyIvOnClickListener(i, imageUrl));
                linearLayout.addView(imageView, new LinearLayoutCompat.LayoutParams(callback.getTableImageSize(), callback.getTableImageSize()));

                LinearLayoutCompat.LayoutParams tvParam = new LinearLayoutCompat.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // 5dp converted to pixels for the current display density.
                int padding3 = (int) Util.dip2px(getResources(), 5.0F);
                tvParam.leftMargin = padding3;

                //增加文字
                linearLayout.addView(textView, tvParam);

                MyOnClickListener myOnClickListener = new MyOnClickListener(i);
                linearLayout.setOnClickListener(myOnClickListener);
                //装载监听
                linearLayout.setOnLongClickListener(myOnClickListener);
                linearLayout.setPadding(padding, 0, padding, 0);

                // Content width counts text, image and gap but not padding, which is added once
                // for the whole column; for example 60 + 24 + 10 = 94 px.
                float length = Util.measureTextViewWidth(textView, itemObject.getValue()) + callback.getTableImageSize() + padding3;
                maxTextViewWidth = Math.max(maxTextViewWidth, length);
                views.add(linearLayout);
            } else if (itemObject instanceof ItemObject.Image) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                if (itemObject.getValue().equals("1")) {
                    imageView.setImageResource(R.drawable.table_checked_icon);
                } else if (itemObject.getValue().equals("2")) {
                    imageView.setImageResource(R.drawable.table_checking);
                } else {
                    imageView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                int with = callback.getTableImageSize();
                MyOnClickListener myOnClickListener = new MyOnClickListener(i);
                imageView.setOnClickListener(myOnClickListener);
                imageView.setOnLongClickListener(myOnClickListener);

                // Only the image size counts toward the width, because this view gets no padding.
                maxTextViewWidth = Math.max(maxTextViewWidth, with);
                views.add(imageView);
            } else {
                views.add(getPlainTv(padding, itemObject, i));
            }
        }
        // Every row shares this width; for example, a widest content of 94 px with padding 8 gives
        // 110.
        width = (int) (maxTextViewWidth + padding * 2);
        // One LayoutParams instance is shared by all rows, since they all have the same size.
        LayoutParams param = new LayoutParams(width, callback.getTableRowHeight());
        for (View view : views) {
            addView(view, param);
        }
    }

    private TextView getPlainTv(int padding, ItemObject itemObject, int i) {
        // Besides building the view, this widens maxTextViewWidth as a side effect, so it must run
        // before width is computed at the end of initContent.
        TextView textView = createTv(padding, itemObject.getValue());
        textView.setTag(itemObject.tag + i);
        float length = Util.measureTextViewWidth(textView, itemObject.getValue());
        maxTextViewWidth = Math.max(maxTextViewWidth, length);
        textView.setPadding(padding, 0, padding, 0);

        MyOnClickListener myOnClickListener = new MyOnClickListener(i);
        textView.setOnClickListener(myOnClickListener);
        textView.setOnLongClickListener(myOnClickListener);
        return textView;
    }

    private LinearLayout createL() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        return linearLayout;
    }

    private TextView createTv(int padding, String value) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, callback.getTableTextSize());
        textView.setGravity(getTextGravity(callback.getTableTextGravity()));
        // Text color comes from a color state list resource, so it can follow the view's state.
        textView.setTextColor(getResources().getColorStateList(R.color.table_text_color));
        textView.setText(value);
        return textView;
    }

    private ImageView createIv(String url) {
        // A null or empty url becomes the empty string, so the loader always receives a non-null
        // String.
        String urlFinally = "";
        if (url != null && !url.isEmpty()) {
            urlFinally = url;
        }
        ImageView imageView = new ImageView(getContext());
        // The default drawable is set first, so the cell shows it until or unless the loader
        // replaces it.
        imageView.setImageResource(R.drawable.table_icon_default);
        // This dereferences the registered loader, so ImageLoad.setImageLoadView must have been
        // called before any ImageUrl row is built.
        ImageLoad.get().getImageLoadView().load(getContext(), imageView, urlFinally);
        return imageView;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(callback.getTableDividerColor());
        // The left and right borders use dividSize / 2 and the bottom uses the full dividSize.
        int dividSize = callback.getTableDividerSize();

        //绘制单元格分割线
        for (int i = 0; i < getChildCount(); i++) {
            int l = i * callback.getTableRowHeight(); //计算上边位置
            if (i > 0) { //第一行不画分割线
                // Sizes above 1 straddle the row's top edge; sizes of 1 or less sit just above it,
                // inside the previous row. With row height 40, size 4 and i = 1, the line spans y
                // 38..42.
                if (dividSize > 1) {
                    canvas.drawRect(0, l - dividSize / 2, getWidth(), l + dividSize / 2, paint);
                } else {
                    canvas.drawRect(0, l - dividSize, getWidth(), l, paint);
                }
            }
        }
        //绘制左边框
        canvas.drawRect(0, 0, dividSize / 2, getHeight(), paint);
        //绘制右边框
        canvas.drawRect(getWidth() - dividSize / 2, 0, getWidth(), getHeight(), paint);
        //绘制底部
        canvas.drawRect(0, getHeight() - dividSize, getWidth(), getHeight(), paint);
    }

    /**
     * Returns the padded column width, not the raw maximum content width.
     */
    public int getMaxTextViewWidth() {
        return width;
    }

    /**
     * Marks each listed row selected with a fixed highlight background. Each index must lie in
     * 0..getChildCount()-1, because getChildAt returns null outside that range.
     */
    public void setSelected(int... position) {
        for (int i = 0; i < position.length; i++) {
            View view = getChildAt(position[i]);
            view.setSelected(true);
            view.setBackgroundColor(0xFF79A5FF);
        }
    }

    public void cleanSelected() {
        // Undoes setSelected only for rows that are selected, making their background transparent.
        for (int i = 0; i < getChildCount(); i++) {
            boolean isSelect = getChildAt(i).isSelected();
            if (isSelect) {
                getChildAt(i).setSelected(false);
                getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    public class MyIvOnClickListener implements OnClickListener {

        /**
         * Row index and ImageUrl item are kept from build time, so the image tap can report both.
         */
        private int position;
        private ItemObject item;

        MyIvOnClickListener(int position, ItemObject item) {
            this.position = position;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            callback.onItemIvClick(TableColumn.this, position, item);
        }
    }

    public class MyOnClickListener implements OnClickListener, OnLongClickListener {

        /**
         * One instance serves both tap and long press for the same row.
         */
        private int position;

        MyOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            callback.onItemClick(TableColumn.this, position);
        }

        @Override
        public boolean onLongClick(View v) {
            callback.onItemLongClick(TableColumn.this, position);
            // Returning true consumes the long press, so the release does not also fire onClick.
            return true;
        }
    }

    /**
     * 获取x轴对齐方式
     */
    private int getTextGravity(int align) {
        // Same mapping as HTableColumn: 1 centers vertically only, 2 aligns right with vertical
        // centering, and any other value centers both ways.
        switch (align) {
            case 1:
                return Gravity.CENTER_VERTICAL;
            case 2:
                return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        }
        return Gravity.CENTER;
    }
}
