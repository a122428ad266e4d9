/*
 * Accepts RxJava events of any type and ignores each one: subscription, items, completion and
 * errors all have no effect.
 */
package com.fenvinix.store.home.main

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

internal class AddAutoBindJopAccountObserver : Observer<Any> {

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(dataBean: Any) {
    }

    override fun onError(e: Throwable) {
    }

}
