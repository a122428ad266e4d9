/*
 * Drives the fan WeChat message screen. onStart reads the fan from the intent, fills in the
 * receiver and a personalized header, and requests templates, whose list comes back through
 * initSkipListDialog. onSend validates the entered fields in order and hands a preview entity,
 * together with the fan, to the view rather than sending directly.
 */
package com.fenvinix.store.memberManagement.fans.sendWechatMessage

import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.memberManagement.fans.details.FanDetailsBean
import com.fenvinix.store.memberManagement.sendWechatMessage.TemplateListDataBean
import com.fenvinix.store.memberManagement.sendWechatMessage.WechatMessagePreviewEntity

class FanSendWechatMessagePresenter(view: FanSendWechatMessageContract.View, model: FanSendWechatMessageContract.Model) : FanSendWechatMessageContract.Presenter(view, model) {

    /**
     * This is set in onStart. While it is null the receiver is blank, no header is set, and onSend
     * stops no later than the id check.
     */
    var fan: FanDetailsBean.Bean? = null

    override fun onStart() {
        fan = intent?.getParcelableExtra(INTENT_KEY_FAN)
        val fanName = fan?.name ?: ""
        view!!.showReceiver(fanName)
        updateTvHeader()
        requestTemplateList()
        view!!.updateTvWordsCount(200)
    }

    override fun onInsertData(type: String) {
        val fanName = fan?.name ?: ""
        view!!.insertType(fanName)
    }

    override fun getMemberIdList(): List<String>? {
        val fanId = fan?.id ?: return null
        return mutableListOf(fanId)
    }

    /**
     * Checks run in order: header, service name, progress, footer, then scheduled time. The first
     * failure shows its toast and returns, so only one message appears per tap.
     */
    override fun onSend() {
        if (mHeaderContent.isEmpty()) {
            showToast("请输入头部内容")
            return
        }
        if (mServiceName.isEmpty()) {
            showToast("请输入服务名称")
            return
        }
        if (mServiceProgress.isEmpty()) {
            showToast("请输入服务进度")
            return
        }
        if (mFooterContent.isEmpty()) {
            showToast("请输入尾部内容")
            return
        }

        if (isTimingAndNoSetTime()) {
            showToast("请选择定时发送时间")
            return
        }

        val messageType = getMessageType()
        val sendTime = getSendTime(messageType)
        val memberIdList = getMemberIdList()

        // A missing fan or fan id only logs an error, and the user sees no toast.
        if (memberIdList == null) {
            MyLogger.e("会员/粉丝 ID 不能为空")
            return
        }

        val entity = WechatMessagePreviewEntity().also {
            it.headerContent = mHeaderContent
            it.footerContent = mFooterContent
            it.serviceName = mServiceName
            it.serviceProgress = mServiceProgress
            it.messageType = messageType
            it.memberIdList = memberIdList
            it.jumpTypeId = mTemplateId
            it.sendTime = sendTime
        }
        showPreview(entity)
    }

    /**
     * Only templates named JUMP_TYPE_NAME_MEMBER_REGISTER are collected, and the last match sets
     * the jump type label. The arrow is hidden even when nothing matches.
     */
    override fun initSkipListDialog(list: MutableList<TemplateListDataBean.Bean>) {
        mTemplateList = list
        val dialogList = mutableListOf<String>()
        list.forEach {
            val name = it.name ?: return@forEach
            if (it.name == JUMP_TYPE_NAME_MEMBER_REGISTER) {
                dialogList.add(name)
                view!!.updateTvJmpType(name)
            }
        }
        view!!.hideJumpTypeArrow()
    }

    override fun showPreview(entity: WechatMessagePreviewEntity) {
        view!!.showPreview(entity, fan)
    }

    private fun updateTvHeader() {
        fan?.name?.let { name ->
            val header = "尊敬的$name，您好，您的专属客服邀请您加入会员。"
            view!!.updateTvHeader(header)
        }
    }
}
