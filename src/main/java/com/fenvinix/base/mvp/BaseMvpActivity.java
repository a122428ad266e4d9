/*
 * Binds a presenter to an activity's lifecycle. The presenter is taken from setPresenter or
 * created before the base onCreate runs, then started after it, and released after the base
 * onDestroy. A hit test also helps decide when to hide the keyboard.
 */
package com.fenvinix.base.mvp;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.fenvinix.base.activitiy.BaseActivity;
import com.fenvinix.base.tools.TUtil;

public abstract class BaseMvpActivity<P extends IPresenter> extends BaseActivity {
    private P mPresenter;

    public void setPresenter(P mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that the presenter already exists during the base setup.
        initPresenter();
        super.onCreate(savedInstanceState);
        mPresenter.onStart();
    }

    private void initPresenter() {
        if (this.mPresenter == null) {
            this.mPresenter = TUtil.getT(this, 0);
        }
        if (this.mPresenter != null) {
            getPresenter().onCreate(this);
        }
    }

    public P getPresenter() {
        return mPresenter;
    }


    /**
     * 点击空白收起键盘
     */
    protected boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside. For
            // example, a field at left 100 and width 300 touched at x 50 returns true.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mPresenter != null) {
            getPresenter().onDestroy();
        }
    }

}
