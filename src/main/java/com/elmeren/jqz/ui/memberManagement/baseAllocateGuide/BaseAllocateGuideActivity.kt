/*
 * Base screen for choosing a guide: it uses the guide-list layout, sets the title and sends taps
 * on the sort icon and confirm button to the presenter that the subclass supplies. The presenter
 * calls back updateTvSortTitle to switch the sort label and icon between high-to-low and
 * low-to-high member count.
 */
package com.elmeren.jqz.ui.memberManagement.baseAllocateGuide

import android.widget.ImageView
import android.widget.TextView
import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.memberManagement.baseAllocateGuide.BaseAllocateGuideContract
import com.fenvinix.store.memberManagement.baseAllocateGuide.BaseAllocateGuidePresenter

const val REQUEST_CODE_ALLOCATE_GUIDE = 111

abstract class BaseAllocateGuideActivity: BaseDIActivity(), BaseAllocateGuideContract.View {

    override fun initView() {
        MyLogger.e("guideList---initView")
        asTitle("设置专属导购")
        // Listeners are attached here once; each tap fetches the presenter again instead of
        // keeping one from this point.
        initClickListeners()
    }

    /**
     * getPresenter returns whatever this gives, so taps reach the presenter the base class manages
     * only if every call returns the same instance.
     */
    abstract fun getAllocateGuidePresenter(): BaseAllocateGuidePresenter<*,*>
    override fun getPresenter(): BaseDIPresenter<*,*> = getAllocateGuidePresenter()

    private fun initClickListeners() {
        findViewById<ImageView>(R.id.iv_sort).onClick { getAllocateGuidePresenter().onSortChanged() }
        findViewById<TextView>(R.id.tv_confirm).onClick { getAllocateGuidePresenter().onConfirm() }
    }
    /**
     * True shows the high-to-low member-count label with the descending icon; false shows the
     * low-to-high label with the ascending icon.
     */
    override fun updateTvSortTitle(isDescending: Boolean) {
        if (isDescending) {
            findViewById<TextView>(R.id.tv_title_sort).text =
                "按会员数量从高到低排序"
            findViewById<ImageView>(R.id.iv_sort).setImageResource(R.drawable.ic_sort_descending)
        } else {
            findViewById<TextView>(R.id.tv_title_sort).text =
                "按会员数量从低到高排序"
            findViewById<ImageView>(R.id.iv_sort).setImageResource(R.drawable.ic_sort_ascending)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_guide_list
}
