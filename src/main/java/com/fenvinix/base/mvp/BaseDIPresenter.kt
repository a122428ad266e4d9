/*
 * Gives a presenter its view and model at construction. It keeps the view only through a
 * WeakReference, so the presenter does not keep the view alive.
 */
package com.fenvinix.base.mvp

import java.lang.ref.WeakReference

@Suppress("LeakingThis")
open class BaseDIPresenter<V : IView, M : IModel>(view: V, model: M) : BasePresenter<M, V>() {
    init {
        this.onCreate(view)
        this.mModel = model
    }

    /**
     * 以弱引用持有View
     */
    final override fun onCreate(v: V) {
        this.mView = WeakReference(v)
    }
}
