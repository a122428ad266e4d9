/*
 * Handler subclass that keeps its target only through a WeakReference; get() returns that
 * reference, so callers must dereference it and check for null.
 */
package com.garderix.suit.ui;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 增强自封Handler
 * 提供给Activity或Fragment使用 作为弱引用防止内存泄露
 */
public class MyHandler<T> extends Handler{

    private WeakReference<T> tWeakReference;

    public WeakReference<T> get() {
        return tWeakReference;
    }

    public MyHandler(T t) {
        this.tWeakReference = new WeakReference<>(t);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
