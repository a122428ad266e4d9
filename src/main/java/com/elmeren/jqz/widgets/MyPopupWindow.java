/*
 * Popup as wide as the window and as tall as its content, closed by tapping the view with id
 * view_dismiss inside it or by touching outside.
 */
package com.elmeren.jqz.widgets;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.elmeren.jqz.R;

public class MyPopupWindow extends PopupWindow{
    private View view;

    /**
     * popView must contain a view with id view_dismiss, because the result of findViewById is used
     * without a check.
     */
    public MyPopupWindow(View popView) {
        super(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view = popView;
        popView.findViewById(R.id.view_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setBackgroundDrawable(new BitmapDrawable());//设置背景图片，不能在布局中设置，要通过代码来设置
        setOutsideTouchable(true);//触摸popwindow外部，popwindow消失。这个要求你的popwindow要有背景图片才可以成功
        setFocusable(true);//是否获取焦点
    }

    /**
     * Returns the content view given to the constructor.
     */
    public View getView() {
        return view;
    }
}
