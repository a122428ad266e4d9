/*
 * Passes isClick to showCount unchanged, so any effect of the flag happens there.
 */
package com.fenvinix.store.home.main

fun MainPresenter.showMessageCount(isClick: Boolean) {
    showCount(isClick)
}
