/*
 * Keeps a TabLayout and a ViewPager in step. The constructor adds one tab per title, gives the
 * pager an adapter over the given views, and wires listeners both ways. Picking a tab moves the
 * pager to that tab's index. Settling on a page selects the matching tab and reports the index to
 * the optional listener. The round trip stops because the second select lands on a tab that is
 * already selected.
 */
package com.fenvinix.base.view

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

class TableAndViewPager(
    val pager: ViewPager,
    val tlTab: TabLayout,
    private val titleList: List<String>,
    private val viewList: List<View>
) {


    /**
     * This is read at each page change, so it can be set or replaced at any time after
     * construction.
     */
    private var onTableAndViewPagerListener: OnTableAndViewPagerListener? = null

    fun setOnTableAndViewPagerListener(listener: OnTableAndViewPagerListener?) {
        onTableAndViewPagerListener = listener
    }


    init {
        initTabs()
        initViewPager()
    }

    private fun initViewPager() {
        pager.adapter = MyPagerAdapter(viewList)
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                animateToTab(position)
            }
        })
    }

    /**
     * This can also be called directly. Selecting the tab makes the tab listener move the pager to
     * the same index.
     */
    fun animateToTab(position: Int) {
        tlTab.getTabAt(position)?.select()
        onTableAndViewPagerListener?.onTabSelected(position)
    }

    class MyPagerAdapter(private val viewList: List<View>?) : PagerAdapter() {

        override fun getCount(): Int {
            return viewList?.size ?: 0
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(viewList!![position])
            return viewList[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(viewList!![position])
        }
    }


    private fun initTabs() {
        titleList.forEach {
            tlTab.addTab(tlTab.newTab().setText(it))
        }
        tlTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                pager.currentItem = tlTab.selectedTabPosition
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }


        })

    }
}
