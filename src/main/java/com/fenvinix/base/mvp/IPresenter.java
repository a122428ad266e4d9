/*
 * Declares a presenter's lifecycle calls and its access to a view, a model and an RxManager.
 */
package com.fenvinix.base.mvp;

import com.fenvinix.base.RxManager;

public interface IPresenter<V extends IView, M extends IModel> {

    M getModel();

    V getView() throws Throwable;

    void onCreate(V view);

    void onStart();

    void onDestroy();

    RxManager getRxManager();
}
