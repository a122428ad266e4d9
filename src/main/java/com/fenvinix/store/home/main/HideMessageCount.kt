/*
 * Hides only the message count, leaving the bell as it is.
 */
package com.fenvinix.store.home.main

fun MainPresenter.hideOnlyMessageCount() {
    hideMessageCount()
}
