/*
 * Binds one fan record per row of the fan list layout, filling in the avatar, display name, sex,
 * create time, status flags, guide name, a collapsible follow-up record and the collect button.
 * convert calls a fixed sequence of init steps. The private steps apply shared rules, while the
 * check box, right button, collect flag and the details and collect callbacks are left to
 * subclasses. The owner sets public flags such as isShowFollowUpRecord before rows bind. Expand
 * state lives on each Bean, so toggling it and calling notifyItemChanged rebinds the row with the
 * new layout.
 */
package com.elmeren.jqz.ui.memberManagement.fans.storeFans

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.memberList.loadAvatar
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.store.memberManagement.fans.baseFanList.FanListPageBean

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 粉丝adapter基类
 */
abstract class BaseFansAdapter : BaseQuickAdapter<FanListPageBean.Bean, BaseViewHolder> {
    var isManager = false
    var isBatchSelecting = false
    var microServiceEnabled = false
    var allocateFanDisabled = false
    var showCollect = false
    /**
     * When false, every row hides its follow-up block whatever the item holds. The flag is read at
     * bind time, so a change only affects rows bound afterwards.
     */
    var isShowFollowUpRecord = true

    constructor() : super(R.layout.item_list_fan) {}

    /**
     * Date-only pattern for the follow-up time. Both formatters take epoch milliseconds through
     * Date(Long) and print in the device's default time zone.
     */
    private var formatter = SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE)
    /**
     * Full date-and-time pattern, used for the create time line.
     */
    private val createTimeFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)

    /**
     * Runs on every bind, including when a recycled row view is reused for another item, so the
     * visibility steps below set the view state in both branches.
     */
    override fun convert(helper: BaseViewHolder, item: FanListPageBean.Bean) {
        // 勾选框
        initCheckBox(helper, item)
        // 头像
        initAvatar(helper, item)
        // 名称
        initTvName(helper, item)
        // 性别
        initSex(helper, item.sex)
        // 创建时间
        initCreateTime(helper, item)

        // 新增粉丝标识
        initNewFanFlag(helper, item)
        // 关注标识
        initWechatFlag(helper, item)
        // 手机号码标识
        initPhoneFlag(helper, item)

        // 收藏标识
        initCollectFlag(helper, item)

        // 导购姓名
        initGuideName(helper, item.guide)

        // 跟进记录
        initFollowUpRecord(helper, item)
        // 右侧按钮
        initButtonRight(helper, item)
        // 收藏按钮
        initBtnCollect(helper, item)

        // 进入粉丝详情
        helper.getView<View>(R.id.content).onClick {
            // A click anywhere on the content area is passed to the subclass through
            // onShowDetails.
            onShowDetails(item)
        }
    }

    /**
     * 进入粉丝详情
     */
    abstract fun onShowDetails(item: FanListPageBean.Bean)

    /**
     * 点击收藏
     */
    abstract fun onCollectClicked(item: FanListPageBean.Bean, adapterPosition: Int)

    /**
     * 头像
     */
    private fun initAvatar(helper: BaseViewHolder, item: FanListPageBean.Bean) {
        val ivAvatar = helper.itemView.findViewById<ImageView>(R.id.iv_avatar)
        loadAvatar(ivAvatar, item.avatar)
    }

    /**
     * 新增粉丝标识
     */
    private fun initNewFanFlag(helper: BaseViewHolder, item: FanListPageBean.Bean) {
        // setVisible makes the badge INVISIBLE rather than GONE when false, so the badge keeps its
        // space in the layout.
        helper.setVisible(R.id.tv_new_fans_flag, item.isNewFan)
    }

    /**
     * 手机号码标识
     */
    private fun initPhoneFlag(helper: BaseViewHolder, item: FanListPageBean.Bean) {
        val phone = item.phone
        // The flag is enabled only when a phone is present; null and empty strings both count as
        // absent.
        helper.getView<View>(R.id.iv_flag_phone).isEnabled = !phone.isNullOrEmpty()
    }

    /**
     * 公众号标识
     */
    private fun initWechatFlag(helper: BaseViewHolder, item: FanListPageBean.Bean) {
        // The literal is on the left of the comparison, so a null attentionStatus gives disabled,
        // and only the exact value "1" gives enabled.
        helper.getView<View>(R.id.iv_flag_wechat).isEnabled = "1" == item.attentionStatus
    }

    /**
     * 收藏标识
     */
    abstract fun initCollectFlag(helper: BaseViewHolder, item: FanListPageBean.Bean)

    /**
     * setGone(true) shows the label, while a null or empty sex removes the label from the layout.
     */
    private fun initSex(helper: BaseViewHolder, sex: String?) {
        if (!sex.isNullOrEmpty()) {
            helper.setText(R.id.tv_sex, sex)
            helper.setGone(R.id.tv_sex, true)
        } else {
            helper.setGone(R.id.tv_sex, false)
        }
    }

    abstract fun initButtonRight(helper: BaseViewHolder, item: FanListPageBean.Bean)

    private fun initBtnCollect(helper: BaseViewHolder, item: FanListPageBean.Bean) {
        val btnStickUp = helper.getView<TextView>(R.id.tv_stick_up)
        val collectId = item.collectId
        // A null or empty collectId means the fan is not yet collected, so the button offers to
        // collect; any other value offers to cancel.
        btnStickUp.text = if (collectId.isNullOrEmpty()) {
            "收藏置顶"
        } else {
            "取消收藏"
        }
        btnStickUp.onClick {
            // adapterPosition is read at click time rather than bind time, so it reflects the
            // row's current position if rows above it changed after binding.
            onCollectClicked(item, helper.adapterPosition)
        }
    }

    private fun initCreateTime(helper: BaseViewHolder, item: FanListPageBean.Bean) {
        // The create time text is only written when createTime is non-null.
        item.createTime?.let {
            helper.setText(R.id.tv_create_time, "创建时间：" + createTimeFormatter.format(Date(it)))
        }
    }

    open fun initGuideName(helper: BaseViewHolder, guide: String?) {
        // Only null hides the label; an empty string still shows an empty label.
        if (guide != null) {
            helper.setGone(R.id.tv_guide, true)
            helper.setText(R.id.tv_guide, guide)
        } else {
            helper.setGone(R.id.tv_guide, false)
        }
    }

    abstract fun initCheckBox(helper: BaseViewHolder, item: FanListPageBean.Bean)

    /**
     * Shows the first non-empty value among remark name, WeChat name and nick name, then falls
     * back to the phone. For example, a remarkName of "" with a wechatName of "Amy" shows Amy, and
     * when all three are empty the phone is shown even if it is null.
     */
    private fun initTvName(helper: BaseViewHolder, fan: FanListPageBean.Bean) {
        val nickName = fan.name
        val remarkName = fan.remarkName
        val wechatName = fan.wechatName
        val phone = fan.phone
        if (!remarkName.isNullOrEmpty()) {
            helper.setText(R.id.tv_name, remarkName)
        } else if (!wechatName.isNullOrEmpty()) {
            helper.setText(R.id.tv_name, wechatName)
        } else if (!nickName.isNullOrEmpty()) {
            helper.setText(R.id.tv_name, nickName)
        } else {
            helper.setText(R.id.tv_name, phone)
        }
    }


    /**
     * 跟进记录
     */
    private fun initFollowUpRecord(helper: BaseViewHolder, item: FanListPageBean.Bean) {
        // 不显示跟进记录时隐藏
        if (!isShowFollowUpRecord) {
            helper.setGone(R.id.rl_follow_up, false)
            return
        }
        val followUpContent = item.followUpContent
        // 没有跟进记录，隐藏
        if (followUpContent.isNullOrEmpty()) {
            helper.setGone(R.id.rl_follow_up, false)
            return
        }

        helper.setGone(R.id.rl_follow_up, true)
        // Each tap flips isExpand on the bound item and on the data entry at the current position.
        // It then rebinds that row, so initEllipsize and initIvExpand redraw with the new state.
        helper.getView<View>(R.id.rl_follow_up).onClick {
            val expand = !item.isExpand
            item.isExpand = expand
            data[helper.adapterPosition].isExpand = expand
            notifyItemChanged(helper.adapterPosition)
        }
        var isExpand = item.isExpand

        initEllipsize(isExpand, followUpContent, helper)
        if (!followUpContent.isNullOrEmpty()) {
            helper.setText(R.id.tv_follow_up_content, "跟进记录：" + item.followUpContent)
        }
        if (item.followBy != null) {
            helper.setText(R.id.tv_follow_up_guide, "导购名称：" + item.followBy)
        }
        item.followUpTime?.let {
            val time = Date(it)
            helper.setText(R.id.tv_follow_up_time, "跟进时间：" + formatter.format(time))
        }
        // 展开收起指示
        initIvExpand(helper, isExpand)
    }

    /**
     * 省略号控制展开收缩
     */
    private fun initEllipsize(isExpand: Boolean, content: String?, helper: BaseViewHolder) {
        // When expanded, the content shows up to 100 lines along with the guide and time lines.
        // When collapsed, it shows a single line and removes both of those lines.
        if (isExpand && !content.isNullOrEmpty()) {
            val tvFollowUpContent = helper.getView<TextView>(R.id.tv_follow_up_content)
            tvFollowUpContent.isSingleLine = false
            tvFollowUpContent.maxLines = 100
            helper.setGone(R.id.tv_follow_up_guide, true)
            helper.setGone(R.id.tv_follow_up_time, true)
        } else {
            val tvFollowUpContent = helper.getView<TextView>(R.id.tv_follow_up_content)
            tvFollowUpContent.isSingleLine = true
            tvFollowUpContent.maxLines = 1
            helper.setGone(R.id.tv_follow_up_guide, false)
            helper.setGone(R.id.tv_follow_up_time, false)
        }
    }

    /**
     * 设置箭头指示
     */
    private fun initIvExpand(helper: BaseViewHolder, isExpand: Boolean) {
        val ivExpand = helper.getView<ImageView>(R.id.iv_expand)
        if (isExpand) {
            // The up arrow marks the expanded state and the down arrow marks the collapsed state.
            ivExpand.setImageResource(R.drawable.icon_arrow_up_normal)
        } else {
            ivExpand.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
        }
    }
}
