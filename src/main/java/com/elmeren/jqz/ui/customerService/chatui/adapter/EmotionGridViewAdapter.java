/*
 * Builds a grid of square text cells, each itemWidth pixels on a side, with one extra icon cell at
 * the end. getCount reports one more position than the name list holds. getView gives that last
 * position to the delete image and shows the name at the same index for every other position. New
 * views are built on every call, and the recycled view argument is ignored.
 */
package com.elmeren.jqz.ui.customerService.chatui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmeren.jqz.R;

import java.util.List;

/**
 * EmotionGridView item 的adapter
 *
 */
public class EmotionGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<String> emotionNames;
    private int itemWidth;

    public EmotionGridViewAdapter(Context context, List<String> emotionNames, int itemWidth) {
        this.context = context;
        this.emotionNames = emotionNames;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getCount() {
        // The extra position is the delete cell: 20 names give 21 cells, with positions 0–19 as
        // text and 20 as the icon.
        return emotionNames.size() + 1;
    }

    @Override
    public String getItem(int i) {
        return emotionNames.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (i == getCount() - 1) {// 显示删除按钮
            ImageView imageView = new ImageView(context);
            // One eighth of the width as padding on each side shrinks the icon inside the square:
            // an itemWidth of 80 leaves a 60-pixel image area.
            imageView.setPadding(itemWidth / 8, itemWidth / 8, itemWidth / 8,
                    itemWidth / 8);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    itemWidth, itemWidth);
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.chatui_compose_emotion_delete);
            return imageView;
        } else {
            TextView tv = new TextView(context);// 显示文本
            tv.setTextSize(26);
            tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    itemWidth, itemWidth);
            tv.setLayoutParams(params);
            tv.setTextColor(Color.BLACK);
            tv.setText(emotionNames.get(i));

            return tv;
        }
    }
}
