/*
 * Hides the bell when a view is attached, then always hides the message count.
 */
package com.fenvinix.store.home.main

fun MainPresenter.hideBellAndMessageCount() {
    view?.hideBell()
    hideMessageCount()
}
