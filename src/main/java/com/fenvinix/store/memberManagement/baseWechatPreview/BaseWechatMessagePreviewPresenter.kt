/*
 * Base preview presenter. onStart reads the "data" parcelable from the intent, then pushes the
 * send time, the current time and the whole entity to the view, in that order. With no entity,
 * only the current time reaches the view.
 */
package com.fenvinix.store.memberManagement.baseWechatPreview

import com.fenvinix.store.memberManagement.sendWechatMessage.WechatMessagePreviewEntity

abstract class BaseWechatMessagePreviewPresenter<V : BaseWechatMessagePreviewContract.View, M : BaseWechatMessagePreviewContract.Model>(
    view: V,
    model: M
) : BaseWechatMessagePreviewContract.Presenter<V, M>(view, model) {

    /**
     * Stays null when the intent or its "data" extra is missing.
     */
    var mPreviewEntity: WechatMessagePreviewEntity? = null

    override fun onStart() {
        mPreviewEntity = intent?.getParcelableExtra("data")
        updateSendTime()
        updateCurrentTime()
        updateViews()
    }

    open fun updateViews() {
        mPreviewEntity?.let { view!!.updateViews(it) }
    }

    private fun updateSendTime() {
        mPreviewEntity?.let {
            // The send time is shown only when messageType is "Y" and sendTime is non-null.
            if (it.messageType == "Y" && it.sendTime != null) {
                it.sendTime?.let { sendTime -> view!!.updateTvSendTime(sendTime) }
            }
        }
    }

    private fun updateCurrentTime() {
        view!!.updateTvCurrentTime(model.getCurrentTime())
    }


}
