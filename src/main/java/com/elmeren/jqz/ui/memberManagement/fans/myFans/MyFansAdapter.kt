/*
 * Binds rows of the personal fan list by overriding BaseFansAdapter's per-row methods. Each row
 * shows a collect flag only when the fan has a collectId, keeps its swipe menu enabled, and always
 * shows a chat button that looks selected only when chat can start. The checkbox and guide name
 * are always hidden. Collect, detail and button events are not handled here but passed to the
 * three constructor lambdas, which the owning screen supplies.
 */
package com.elmeren.jqz.ui.memberManagement.fans.myFans

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.fans.storeFans.BaseFansAdapter
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.store.memberManagement.fans.baseFanList.FanListPageBean
import com.mcxtzhang.swipemenulib.SwipeMenuLayout

class MyFansAdapter(private val onBtnClicked: (FanListPageBean.Bean) -> Unit,
                    private val mOnCollectClicked: (FanListPageBean.Bean, Int) -> Unit,
                    private val mOnShowDetails: (FanListPageBean.Bean) -> Unit) : BaseFansAdapter() {
    override fun initCollectFlag(helper: BaseViewHolder, item: FanListPageBean.Bean) {
        val collectId = item.collectId
        // The flag shows only for a non-empty collectId, so null or "" hides it and "12" shows it.
        val boolean = !(collectId == null || collectId.isEmpty())
        helper.setGone(R.id.iv_flag_collect, boolean)
        val swipeMenuLayout = helper.getView<SwipeMenuLayout>(R.id.swipe)
        // Swiping is turned back on at every bind, so a recycled row never keeps a disabled state.
        swipeMenuLayout.setSwipeEnable(true)
    }

    override fun initButtonRight(helper: BaseViewHolder, item: FanListPageBean.Bean) {
        helper.setGone(R.id.rl_chat, true)
        val openId = item.openId
        // Needs both the inherited microServiceEnabled flag and a non-empty openId, so a fan with
        // openId "" gets an unselected button.
        val enable = microServiceEnabled && openId != null && openId.isNotEmpty()
        helper.getView<View>(R.id.tv_chat).isSelected = enable
        helper.setText(R.id.tv_chat, "开始聊天")
        // The click is bound whatever the selected state, so onBtnClicked also receives fans that
        // cannot chat.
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
        // Hidden at every bind, so this list never offers row selection.
        checkBox.visibility = View.GONE
    }

    override fun initGuideName(helper: BaseViewHolder, guide: String?) {
        // The guide argument is ignored and the name view is always hidden.
        helper.setGone(R.id.tv_guide_user_name, false)
    }
}
