/*
 * Adds a ViewPager extension that registers a listener passing only the selected page index to a
 * lambda; the scroll and state callbacks do nothing.
 */
@file:JvmName("ViewExtKt")

package com.elmeren.jqz.tools

import androidx.viewpager.widget.ViewPager

inline fun ViewPager.onPageChanged(crossinline onPageSelected: (Int) -> Unit) {
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(p0: Int) {
        }

        override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
        }

        override fun onPageSelected(p0: Int) {
            onPageSelected.invoke(p0)
        }
    })
}
