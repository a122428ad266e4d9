/*
 * Declares the view, presenter and model roles for the batch-sent message records screen, each
 * built on the shared message-records base. The presenter takes filter clicks for message type,
 * saler, mine and store, the view shows tags and the saler option, and the model adds a suspending
 * guide-list request.
 */
package com.fenvinix.store.memberManagement.batchSendMessageRecords

import com.fenvinix.store.memberManagement.baseMessageRecords.BaseMessageRecordsContract
import com.fenvinix.store.memberManagement.baseMessageRecords.BaseMessageRecordsPresenter
import com.fenvinix.store.memberManagement.memberList.bean.GuideListDataBean

interface BatchMessageRecordsContract {
    interface View : BaseMessageRecordsContract.View {
        fun showTags()
        fun showSalerOption()
        fun hideSalerOption()
        /**
         * Receives saler names only, so the presenter has to map a chosen name back to its id.
         */
        fun initSalerListPopup(data: MutableList<String>)
    }

    abstract class Presenter(view: View, model: Model) : BaseMessageRecordsPresenter<View, Model>(view, model) {
        abstract fun onTypeAllClicked()
        abstract fun onTypeWechatClicked()
        abstract fun onTypeSmsClicked()
        abstract fun onTypeImageClicked()
        abstract fun onSalerSelected(salerName: String)
        abstract fun onMineClicked()
        abstract fun onStoreClicked()
    }

    interface Model : BaseMessageRecordsContract.Model {
        suspend fun requestGuideList(): GuideListDataBean
    }
}
