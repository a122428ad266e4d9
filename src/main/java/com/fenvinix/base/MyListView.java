/*
 * ListView that ignores the height limit passed in and measures tall enough to show every row,
 * logging the incoming and replacement specs on each measure pass.
 */
package com.fenvinix.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.fenvinix.base.tools.MyLogger;

public class MyListView extends ListView {

	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Logged at error level on every measure pass.
		MyLogger.e("widthMeasureSpec: " + widthMeasureSpec);
		MyLogger.e("heightMeasureSpec: " + heightMeasureSpec);

		//MeasureSpec:是由specMode和specSize组成
		//以最大尺寸和AT_MOST模式测量高度，使列表完全展开
		int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				View.MeasureSpec.AT_MOST);

		MyLogger.e("expandSpec: " + expandSpec);
		// Width keeps the parent's spec. Height becomes AT_MOST with Integer.MAX_VALUE >> 2
		// (536870911), which fits in the 30 size bits a MeasureSpec keeps beside its mode bits, so
		// ListView sizes itself to all its rows.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
