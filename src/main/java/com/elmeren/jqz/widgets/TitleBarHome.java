/*
 * Binds the title bar views already present in an activity's layout and routes their clicks to
 * optional listeners. The constructor looks each view up by id and registers this object as their
 * click listener, so it must run after the activity's content view is set, or the lookups return
 * null. Other methods show or hide the home image, the right image and the right text, change the
 * title text, and recolour the bar from a stored preference.
 */
package com.elmeren.jqz.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmeren.engine.util.SPUtils;
import com.elmeren.jqz.R;

public class TitleBarHome implements View.OnClickListener {
    private LinearLayout mLlBack;
    private TextView mTvTile;
    private ImageView mIvTileBarHome;
    private Activity context;
    private ImageView mIvTitleBarRight;
    private OnLeftButtonClickListener onLeftButtonClickListener;
    private OnRightButtonClickListener onRightButtonClickListener;
    private TextView tvTvRight;
    private OnRightImageButtonClickListener onRightImageButtonClickListener;
    /**
     * Bar container; only changeTitlebarBackgroudColor uses it.
     */
    private View rl_title;

    public void setOnRightButtonClickListener(OnRightButtonClickListener onRightButtonClickListener) {
        this.onRightButtonClickListener = onRightButtonClickListener;
    }

    public void setOnLeftButtonClickListener(OnLeftButtonClickListener onLeftButtonClickListener) {
        this.onLeftButtonClickListener = onLeftButtonClickListener;
    }

    public void setOnRightImageButtonClickListener(OnRightImageButtonClickListener onRightImageButtonClickListener) {
        this.onRightImageButtonClickListener = onRightImageButtonClickListener;
    }

    public TitleBarHome(Activity context, String text) {
        this.context = context;
        rl_title = context.findViewById(R.id.rl_title);
        // These ids come from com.tordatro.table.R while the others come from the app's R. Both sets
        // must be present in the inflated layout.
        mLlBack = (LinearLayout) context.findViewById(com.tordatro.table.R.id.llBack);
        mLlBack.setOnClickListener(this);
        mTvTile = (TextView) context.findViewById(com.tordatro.table.R.id.tvTitle);
        tvTvRight = (TextView) context.findViewById(R.id.tvTvRight);
        tvTvRight.setOnClickListener(this);
        mTvTile.setText(text);
        mIvTileBarHome = (ImageView) context.findViewById(R.id.ivTileBarHome);
        mIvTileBarHome.setOnClickListener(this);
        mIvTitleBarRight = (ImageView) context.findViewById(com.tordatro.table.R.id.ivTitleBarRight);
        mIvTitleBarRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id: the home image triggers the right-image listener, and the right
        // text triggers the right-button listener.
        int id = v.getId();
        if (id == R.id.ivTileBarHome) {
            if (onRightImageButtonClickListener != null) {
                onRightImageButtonClickListener.onRightImageButtonClick();
            }
        } else if (id == com.tordatro.table.R.id.llBack) {
            if (onLeftButtonClickListener != null) {
                onLeftButtonClickListener.onLeftButtonClick();
            } else {
                // With no left listener set, the back area finishes the activity.
                context.finish();
            }
        } else if (id == R.id.tvTvRight) {
            if (onRightButtonClickListener != null) {
                onRightButtonClickListener.onRightButtonClick();
            }
        }
    }

    /**
     * 设置首页按钮是否显示
     */
    public void setShowHomeButton(boolean isShow) {
        if (isShow) {
            mIvTileBarHome.setVisibility(View.VISIBLE);
        } else {
            // GONE also frees the view's layout space, so neighbouring title bar views can shift.
            mIvTileBarHome.setVisibility(View.GONE);
        }
    }

    /**
     * 设置个人信息按钮是否显示
     */
    public void setShowPersonalInfoButton(boolean isShow) {
        if (isShow) {
            mIvTitleBarRight.setVisibility(View.VISIBLE);
        } else {
            mIvTitleBarRight.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右上角文字是否显示
     */
    public void setShowRightTextView(boolean isShow, String text) {
        if (isShow) {
            tvTvRight.setVisibility(View.VISIBLE);
            tvTvRight.setText(text);
        } else {
            // Hiding leaves the old text in place; the text is replaced only when showing.
            tvTvRight.setVisibility(View.GONE);
        }
    }

    public void changeTitlebarBackgroudColor() {
        // A stored value of "0", which is also the default when the key is missing, selects the
        // theme's primary colour. Any other value goes to Color.parseColor, for example "#3F51B5",
        // which throws IllegalArgumentException on a string it cannot parse.
        String colortype = SPUtils.Companion.getString(context, "colortype", "0");
        if (colortype.equals("0")) {
            rl_title.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            rl_title.setBackgroundColor(Color.parseColor(colortype));
        }
    }

    public void changeTitle(String title){
      mTvTile.setText(title);
    }

    public interface OnLeftButtonClickListener {
        void onLeftButtonClick();
    }

    public interface OnRightImageButtonClickListener {
        void onRightImageButtonClick();
    }

    public interface OnRightButtonClickListener {
        void onRightButtonClick();
    }
}
