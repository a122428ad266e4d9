/*
 * Holds shared send-message state: the recipients, the chosen message type ("Y" for timed, "N" for
 * immediate) and the send time as a formatted string. isTimingAndNoSetTime, getMessageType and
 * getSendTime read these fields. They detect a timed send that lacks a time, and they derive the
 * type and time to use.
 */
package com.fenvinix.store.memberManagement.baseSendMessage

import com.fenvinix.store.memberManagement.memberDetails.MemberDetailsDataBean
import java.text.SimpleDateFormat
import java.util.Locale

/** 发送普通短信、微信消息页面presenter的共有属性 */
abstract class BaseSendMessagePresenter<V : BaseSendMessageContract.View, M : BaseSendMessageContract.Model>(
    view: V,
    model: M
) :
    BaseSendMessageContract.Presenter<V, M>(view, model) {

    var mMemberIdList: List<String>? = null
    var mMember: MemberDetailsDataBean.Bean? = null

    /**
     * True when the timed type "Y" is chosen but mSendTime is null or empty.
     */
    fun isTimingAndNoSetTime(): Boolean = mMessageType == "Y" && isNoSendTime()

    /**
     * 是否设置定时发送的时间
     * @return true 没有设置时间。
     */
    private fun isNoSendTime(): Boolean = mSendTime.isNullOrEmpty()

    /**
     * Returns the time only for type "Y"; "N" or any other value yields null.
     */
    fun getSendTime(messageType: String): String? =
        when (messageType) {
            "Y" -> mSendTime
            else -> null
        }

    /**
     * 获取正确的消息类型：已选择定时且时间未到时使用定时，否则修正为立即发送。
     */
    fun getMessageType(): String {
        return correctMessageType(mMessageType, mSendTime, mFormatter)
    }

    abstract fun getMemberIdList(): List<String>?

    var mMessageType = "N"
    var mSendTime: String? = null

    /**
     * Must match the format of mSendTime, because correctMessageType parses the time with this
     * formatter.
     */
    val mFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)
}
