/*
 * Shows the bell on the view, and does nothing when no view is attached.
 */
package com.fenvinix.store.home.main

fun MainPresenter.showBell() {
    view?.showBell()
}
