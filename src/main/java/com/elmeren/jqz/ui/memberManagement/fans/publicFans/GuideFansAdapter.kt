/*
 * Binds rows for fans who can be claimed. The collect flag is hidden, swiping is disabled, the
 * checkbox is hidden, and the right-hand button is always shown as selected with a fixed claim
 * label. Button, collect and detail events are passed to the three constructor lambdas.
 * initGuideName is not overridden, so the guide name uses BaseFansAdapter's binding.
 */
package com.elmeren.jqz.ui.memberManagement.fans.publicFans

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.fans.storeFans.BaseFansAdapter
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.store.memberManagement.fans.baseFanList.FanListPageBean
import com.mcxtzhang.swipemenulib.SwipeMenuLayout

class GuideFansAdapter(private val onBtnClicked: (FanListPageBean.Bean) -> Unit,
                       private val mOnCollectClicked: (FanListPageBean.Bean, Int) -> Unit,
                       private val mOnShowDetails: (FanListPageBean.Bean) -> Unit) : BaseFansAdapter() {
    override fun initCollectFlag(helper: BaseViewHolder, item: FanListPageBean.Bean) {
        helper.setGone(R.id.iv_flag_collect, false)
        val swipeMenuLayout = helper.getView<SwipeMenuLayout>(R.id.swipe)
        // Disabled at every bind, so a recycled row never keeps the swipe menu open.
        swipeMenuLayout.setSwipeEnable(false)
    }

    override fun initButtonRight(helper: BaseViewHolder, item: FanListPageBean.Bean) {
        helper.setGone(R.id.rl_chat, true)
        // Always selected, with no openId check as in MyFansAdapter, so every row's claim button
        // looks active.
        helper.getView<View>(R.id.tv_chat).isSelected = true
        helper.setText(R.id.tv_chat, "领取")
        helper.getView<View>(R.id.rl_chat).onClick { onBtnClicked(item) }
    }

    override fun onCollectClicked(item: FanListPageBean.Bean, adapterPosition: Int) {
        mOnCollectClicked(item, adapterPosition)
    }

    override fun onShowDetails(item: FanListPageBean.Bean) {
        mOnShowDetails(item)
    }

    override fun initCheckBox(helper: BaseViewHolder, item: FanListPageBean.Bean) {
        val checkBox = helper.getView<View>(R.id.btn_check_box)
        checkBox.visibility = View.GONE
    }

}
