/*
 * Adapts the shared fan-list row binding to a manager's view of public fans. Each bind hook
 * inherited from BaseFansAdapter is overridden here to set visibility from the item and from
 * inherited flags (showCollect, allocateFanDisabled, isBatchSelecting). Every user action is
 * forwarded to a constructor callback, so the adapter never decides the outcome of a click itself.
 * Batch selection is written onto the item and then rebound.
 */
package com.elmeren.jqz.ui.memberManagement.fans.publicFans

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.fans.storeFans.BaseFansAdapter
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.memberManagement.fans.baseFanList.FanListPageBean
import com.mcxtzhang.swipemenulib.SwipeMenuLayout

class ManagerFansAdapter(
    private val onBtnClicked: (FanListPageBean.Bean) -> Unit,
    private val mOnCollectClicked: (FanListPageBean.Bean, Int) -> Unit,
    private val mOnShowDetails: (FanListPageBean.Bean) -> Unit,
    private val onFanSelected: ((FanListPageBean.Bean, Boolean) -> Unit)? = null
) :
    BaseFansAdapter() {
    /**
     * The collect badge shows only when collect mode is on and collectId is non-empty, so null and
     * "" both hide it; swiping is enabled exactly when showCollect is true.
     */
    override fun initCollectFlag(helper: BaseViewHolder, item: FanListPageBean.Bean) {
        if (showCollect) {
            // Elvis binds tighter than ">", so this reads (length ?: 0) > 0.
            helper.setGone(R.id.iv_flag_collect, item.collectId?.length ?: 0 > 0)
        } else {
            helper.setGone(R.id.iv_flag_collect, false)
        }
        helper.getView<SwipeMenuLayout>(R.id.swipe).setSwipeEnable(showCollect)
    }

    override fun initButtonRight(helper: BaseViewHolder, item: FanListPageBean.Bean) {
        // A fan that already has a guide gets no action button.
        if (!item.guide.isNullOrEmpty()) {
            helper.setGone(R.id.rl_chat,false)
        } else {
            MyLogger.e("allocateFanDisabled: ${allocateFanDisabled}")
            // For an unassigned fan, the button shows only while allocation is not disabled by the
            // inherited flag.
            if (allocateFanDisabled) {
                helper.setGone(R.id.rl_chat,false)
            } else{
                helper.setGone(R.id.rl_chat,true)
                // Labels the button with the allocate text and marks it selected, then routes
                // clicks to onBtnClicked.
                helper.setText(R.id.tv_chat,"分配")
                helper.getView<View>(R.id.tv_chat).isSelected = true
                helper.getView<View>(R.id.rl_chat).onClick {
                    onBtnClicked(item)
                }
            }
        }
    }
    
    override fun onCollectClicked(item: FanListPageBean.Bean, adapterPosition: Int) {
        mOnCollectClicked(item, adapterPosition)
    }

    override fun onShowDetails(item: FanListPageBean.Bean) {
        mOnShowDetails(item)
    }

    override fun initCheckBox(helper: BaseViewHolder, item: FanListPageBean.Bean) {
        // Without a selection callback the checkbox stays hidden even during batch selection.
        if (onFanSelected == null) {
            helper.setGone(R.id.btn_check_box, false)
            return
        }
        helper.setGone(R.id.btn_check_box, isBatchSelecting)
        val checkBox = helper.getView<View>(R.id.btn_check_box)
        // Seeds the checkbox from the item so recycled views do not keep a stale state.
        checkBox.isSelected = item.isSelected
        checkBox.onClick {
            val selected = !item.isSelected
            item.isSelected = selected
            onFanSelected?.invoke(item, selected)

            // 同步更新列表中该位置的数据，并刷新该项
            (data[helper.adapterPosition] as FanListPageBean.Bean).isSelected = selected
            // Rebinding the row runs initCheckBox again, which redraws the checkbox from the
            // updated flag.
            notifyItemChanged(helper.adapterPosition)
        }
    }
}
