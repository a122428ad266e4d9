/*
 * Gives a fragment a presenter that is built and attached in each onCreateView, before the base
 * view is created. It is released in onDestroyView, before the base teardown runs.
 */
package com.fenvinix.base.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvinix.base.fragment.BaseFragment;
import com.fenvinix.base.tools.TUtil;

public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {

    private P mPresenter;

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This replaces any earlier presenter, so a recreated view always gets a fresh one.
        this.mPresenter = TUtil.getT(this, 0);
        getPresenter().onCreate(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null)
            getPresenter().onDestroy();
        super.onDestroyView();
    }
}
