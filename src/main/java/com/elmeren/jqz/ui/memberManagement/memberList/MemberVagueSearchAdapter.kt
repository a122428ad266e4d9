/*
 * Binds each member search result to a list row, filling the name, sex, level text and the flag
 * icons from one MemberListLiteBean and sending row and chat taps to the activity's presenter.
 * convert calls the init helpers in a fixed order, and it caches the Resources first because
 * initTvBottom needs them. The constructor flags decide whether the chat button appears at all and
 * whether it is drawn selected.
 */
package com.elmeren.jqz.ui.memberManagement.memberList

import android.content.res.Resources
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.memberVagueSearch.MemberVagueSearchActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.entity.memberManagement.MemberListLiteBean
import com.fenvinix.store.memberManagement.memberDetails.isFollowedWechatOfficialAccount

// 模糊搜索
class MemberVagueSearchAdapter(
    private val activity: MemberVagueSearchActivity,
    private val microServiceEnabled: Boolean,
    private val isRollOut: Boolean
) : BaseQuickAdapter<MemberListLiteBean, BaseViewHolder>(R.layout.item_list_vague_member) {

    /**
     * Taken from the first bound row's view and reused for every later row; initTvBottom
     * dereferences it with !!, so it must be set before that call.
     */
    private var res: Resources? = null

    override fun convert(helper: BaseViewHolder, item: MemberListLiteBean) {

        if (res == null) {
            res = helper.itemView.getResources()
        }

        initAvatar(helper, item)
        initTvName(helper, item)
        initTvBottom(helper, item)
        initPhoneFlag(helper, item)
        initWechatFlag(helper, item)
        initConsumeFlag(helper, item.sumConsume)
        initFlagCollect(helper, item)
        initBtnChat(helper, item)
        helper.itemView.onClick {
            activity.presenter.onShowDetails(item)
        }
        // The flag is true for every row except the last; with five items, positions 0 to 3 pass
        // true and position 4 passes false.
        helper.setGone(R.id.line, helper.adapterPosition != data.size - 1)
    }

    private fun initWechatFlag(
        helper: BaseViewHolder,
        item: MemberListLiteBean
    ) {
        setViewEnable(helper, R.id.iv_flag_wechat, item.openId)
    }

    private fun initPhoneFlag(
        helper: BaseViewHolder,
        item: MemberListLiteBean
    ) {
        setViewEnable(helper, R.id.iv_flag_phone, item.phone)
    }

    private fun initAvatar(helper: BaseViewHolder, item: MemberListLiteBean) {
        val avatarView = helper.itemView.findViewById<View>(R.id.iv_avatar)
        avatarView.loadAvatar(item.avatar)
    }

    private fun initFlagCollect(helper: BaseViewHolder, item: MemberListLiteBean) {
        // A null collectionId counts as not collected, and so does 0; an id of 12 yields true.
        val hasCollected = item.collectionId?.let {
            it > 0
        } ?: false
        helper.setGone(R.id.iv_flag_collect, hasCollected)
    }

    private fun initBtnChat(helper: BaseViewHolder, item: MemberListLiteBean) {
        // When the adapter is built with isRollOut false, the chat area is hidden and no listener
        // is attached.
        if (!isRollOut) {
            helper.setGone(R.id.rl_chat, false)
            return
        }

        val tvChat = helper.getView<TextView>(R.id.tv_chat)
        val btnChat = helper.getView<View>(R.id.rl_chat)
        btnChat.visibility = View.VISIBLE

        // Selected only if the member follows the official account and micro services are on; the
        // click listener is attached either way.
        val isChattable = item.isFollowedWechatOfficialAccount() && microServiceEnabled

        tvChat.isSelected = isChattable

        btnChat.onClick {
            activity.presenter.onChat(item)
        }
    }

    private fun initTvName(helper: BaseViewHolder, item: MemberListLiteBean) {
        val name = item.name
        val remarkName = item.remarkName

        // The remark name wins over the real name; if neither passes, tv_name is not written in
        // this bind.
        when {
            remarkName != null && isNotEmpty(remarkName) -> helper.setText(R.id.tv_name, remarkName)
            name != null && isNotEmpty(name) -> helper.setText(R.id.tv_name, name)
        }
    }

    private fun initTvBottom(helper: BaseViewHolder, item: MemberListLiteBean) {
        val tvBirthday = helper.getView<TextView>(R.id.tv_birthday)
        val tvLevel = helper.getView<TextView>(R.id.tv_level)

        // 性别
        tvBirthday.text = item.sex
        tvBirthday.setTextColor(res!!.getColor(R.color.font_hint))

        tvLevel.text = item.level
        tvLevel.visibility = View.VISIBLE
    }

    private fun initConsumeFlag(
        helper: RecyclerView.ViewHolder,
        sumConsume: Int?) {
        val ivFlag = helper.itemView.findViewById<View>(R.id.iv_flag_consumed)
        // Null and 0 both leave the icon disabled; a sum of 150 enables it.
        ivFlag.isEnabled = if (sumConsume != null) {
            sumConsume > 0
        } else {
            false
        }
    }

    /**
     * Shared by the phone and WeChat flags: the icon is enabled exactly when content passes
     * isNotEmpty.
     */
    private fun setViewEnable(viewHolder: RecyclerView.ViewHolder, viewId: Int, content: String?) {
        val view = viewHolder.itemView.findViewById<View>(viewId)
        view.isEnabled = isNotEmpty(content)
    }

}
