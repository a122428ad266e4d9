/*
 * Drives the single-fan SMS screen in one of two modes, chosen by an intent flag. In invitation
 * mode the text is prefilled from the WeChat official account name and sent through the invitation
 * endpoint. Otherwise an ordinary SMS goes through the shared send request. onStart must run
 * first, because it loads the mode and the fan that every later method reads.
 */
package com.fenvinix.store.memberManagement.fans.sendSms

import com.fenvinix.store.cloudChat.getMsgId
import com.fenvinix.store.memberManagement.fans.details.FanDetailsBean
import com.fenvinix.store.memberManagement.fans.fanWechatMessagePreview.sendInviteMessage

class FanSendMessagePresenter(view: FanSendMessageContract.View, model: FanSendMessageContract.Model) : FanSendMessageContract.Presenter(view, model) {

  /**
   * This is null when there is no intent, and every check compares it with true, so null behaves
   * like ordinary SMS mode.
   */
  private var isInvitation: Boolean? = null

  private var fan: FanDetailsBean.Bean? = null

  override fun onStart() {
    super.onStart()
    isInvitation = intent?.getBooleanExtra("isSendInvitation", true)
    fan = intent?.getParcelableExtra("fan")
    val fanName = fan?.name ?: ""
    view!!.showReceiver(fanName)
    // Only invitation mode fetches the account name used to build the prefilled text.
    isInvitation?.run { if (this) requestWechatAccountName(fanName) }
    view!!.hideBtnSetTime()
  }

  override fun onInsertData(type: String) {
    // In invitation mode, inserting data always inserts the fan's name, whatever type was asked
    // for.
    if (isInvitation == true) {
      val name = fan?.name ?: ""
      view!!.updateEdContent(name)
    } else super.onInsertData(type)
  }

  override fun getMemberIdList(): List<String>? {
    val fanId = fan?.id ?: return ArrayList()
    return mutableListOf(fanId)
  }

  override fun requestSendMessage(content: String, messageType: String, idList: List<String>, sendTime: String?) {
    // A null phone returns silently, while an empty phone shows a toast. The name falls back to
    // the WeChat nickname, and if both are null nothing is sent.
    val phone = fan?.phone ?: return
    val name = fan?.name ?: fan?.wechatNickname ?: return
    if (phone.isEmpty()) {
      showToast("该粉丝无手机号")
      return
    }
    if (isInvitation == true) sendInvitation(content, phone, name)
    else sendSms(content, messageType, idList, sendTime, phone, name)
  }

  private fun sendInvitation(content: String, phone: String, name: String) {
    mySubscribe(model.requestSendInvitationMessage(getMsgId(), content, phone, name)) {
      showToast("会员邀请短信已发送")
      sendInviteMessage()
      view!!.finish()
    }
  }

  private fun sendSms(content: String, messageType: String, idList: List<String>, sendTime: String?, phone: String, fanName: String) {
    mySubscribe(model.requestSendMessage(content, messageType, idList, sendTime, phone, fanName, false)) {
      showToast("短信发送成功")
      postSendMessageSuccessEvent(it)
      view!!.delayFinish()
    }
  }

  private fun requestWechatAccountName(fanName: String) {
    mySubscribe(model.requestWechatOfficialAccountName()) {
      // The text is replaced only when the response carries a non-null account name.
      it.data?.name?.run { updateMessageContent(fanName, this) }
    }
  }

  private fun updateMessageContent(fanName: String, wechatAccountName: String) {
    view!!.updateMessageContent(
            "尊敬的${fanName}，您好，您的专属客服邀请您加入会员，请关注${wechatAccountName}，进行会员注册。"
    )
  }
}
