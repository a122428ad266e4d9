/*
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the fragment on screen is resumed. A null list
 * counts as zero pages, so the pager has no position at which to call getItem.
 */
package com.elmeren.jqz.ui.customerService.chatui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages over a fixed list of fragments.
 */
class CommonFragmentPagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>?) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments!![position]

    override fun getCount(): Int = fragments?.size ?: 0
}
