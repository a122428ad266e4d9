/*
 * Collects subscriptions in one CompositeDisposable. clear disposes every one added so far but
 * keeps the container usable, so later add calls still work.
 */
package com.fenvinix.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the subscriptions of a screen or presenter so they can be disposed together.
 */
public class RxManager {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void add(Disposable disposable) {
        compositeDisposable.add(disposable);
    }

    public void clear() {
        compositeDisposable.clear();
    }
}
