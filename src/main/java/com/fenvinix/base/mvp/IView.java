/*
 * Declares what a view offers a presenter: loading indicators, error and toast messages, a
 * Context, and token-invalid callbacks.
 */
package com.fenvinix.base.mvp;

import android.content.Context;

public interface IView {

    void showLoading();

    void hideLoading();

    void onError(String msg);

    void showLoading(String msg);

    void showToast(String msg);

    void showToast(int msgId);

    Context getMvpContext();

    void onTokenInvalid(int code);

    void onTokenInvalid(String msg);

}
