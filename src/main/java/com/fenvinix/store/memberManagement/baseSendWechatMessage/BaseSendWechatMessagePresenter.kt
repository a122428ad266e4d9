/*
 * Holds the four editable text parts as state and recomputes their combined length against a
 * 200-character budget after every edit. onStart reads the receivers from the intent, shows them
 * and requests the template list. A non-null list from that request is handed to
 * initSkipListDialog. The send-type and send-time handlers set the inherited mMessageType and
 * mSendTime.
 */
package com.fenvinix.store.memberManagement.baseSendWechatMessage

import com.fenvinix.store.memberManagement.sendWechatMessage.TemplateListDataBean
import com.fenvinix.store.memberManagement.sendWechatMessage.WechatMessagePreviewEntity

import java.util.Date

abstract class BaseSendWechatMessagePresenter<V : BaseSendWechatMessageContract.View, M : BaseSendWechatMessageContract.Model>(
    view: V,
    model: M
) : BaseSendWechatMessageContract.Presenter<V, M>(view, model) {

    abstract fun initSkipListDialog(list: MutableList<TemplateListDataBean.Bean>)
    abstract fun showPreview(entity: WechatMessagePreviewEntity)
    var mTemplateId: String? = null
    var mTemplateList: MutableList<TemplateListDataBean.Bean>? = null
    var mHeaderContent: String = ""
    var mServiceName: String = ""
    var mServiceProgress: String = ""
    var mFooterContent: String = ""

    /**
     * A single member takes precedence over the id list; with neither present the count shown is
     * 0.
     */
    override fun onStart() {
        mMemberIdList = intent?.getStringArrayListExtra("memberIdList")
        mMember = intent?.getParcelableExtra("member")

        mMember?.let { view!!.showReceiver(it.name ?: "") } ?: run {
            view!!.showReceiverCount(mMemberIdList?.size ?: 0)
        }
        requestTemplateList()
        view!!.updateTvWordsCount(0, 200)
    }

    fun requestTemplateList() {
        // When data is null the dialog is never initialised.
        model.requestTemplateList().mySubscribe {
            it.data?.let { list ->
                initSkipListDialog(list)
            }
        }
    }

    override fun onHeaderContentChanged(headerContent: String) {
        mHeaderContent = headerContent
        updateWordsCount()
    }

    override fun onServiceNameChanged(it: String) {
        mServiceName = it
        updateWordsCount()
    }

    override fun onServiceProgressChanged(it: String) {
        mServiceProgress = it
        updateWordsCount()
    }

    override fun onFooterContentChanged(it: String) {
        mFooterContent = it
        updateWordsCount()
    }

    /**
     * Example: lengths 50, 20, 10 and 30 give 110 used and 90 left, while a total of 230 gives
     * -30, since nothing clamps the value.
     */
    private fun updateWordsCount() {
        val wordsNum = mHeaderContent.length + mServiceName.length + mServiceProgress.length +
                mFooterContent.length
        val leftWordsNum = 200 - wordsNum
        view!!.updateTvWordsCount(wordsNum, leftWordsNum)
    }

    override fun onSendTimeChanged(date: Date?) {
        // A null date leaves any earlier send time in place.
        if (date == null) return
        mSendTime = mFormatter.format(date)
    }

    override fun onInsertData(type: String) {
        // Wraps the type in square brackets, so "name" becomes "[name]".
        view!!.insertType("[$type]")
    }

    /**
     * Timing opens the picker and marks "Y"; sending now clears the send time and marks "N".
     */
    override fun onChangeSendType(isTiming: Boolean) {
        mMessageType = isTiming.let {
            if (it) {
                view!!.showTimePicker()
                "Y"
            } else {
                mSendTime = null
                "N"
            }
        }
    }

    override fun onQuickMessageSelected(
        content: String?,
        headerFocusing: Boolean,
        footerFocusing: Boolean
    ) {
        // Null content does nothing. With both flags false the view is still updated, but no part
        // and no word count changes.
        content?.let {
            if (headerFocusing) onHeaderContentChanged(it)
            if (footerFocusing) onFooterContentChanged(it)
            view!!.updateContent(it)
        }
    }

}
