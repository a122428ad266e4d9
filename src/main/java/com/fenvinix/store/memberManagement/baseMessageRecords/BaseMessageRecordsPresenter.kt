/*
 * Loads batch-send record pages through the model, using the message-type filter, the subclass's
 * manager flag and the queried saler ID, and then pushes the results to the view. Loading begins
 * in onStart. The first page replaces the list and refreshes the calendar, and later pages are
 * appended.
 */
package com.fenvinix.store.memberManagement.baseMessageRecords

import com.fenvinix.store.memberManagement.batchSendMessageRecords.BatchSendMessageRecordListDataBean

/** 存在普通批量发送消息记录列表的页面的presenter有以下共同点：请求列表时需要的参数：是否店长身份；查询相应成员时的ID；消息类型 */
abstract class BaseMessageRecordsPresenter<V : BaseMessageRecordsContract.View, M : BaseMessageRecordsContract.Model>(
    view: V,
    model: M
) : BaseMessageRecordsContract.Presenter<V, M>(view, model) {

    /**
     * Message-type filter sent with each request; the empty default queries all types.
     */
    var mQueryMessageType = BATCH_SEND_MESSAGE_RECORD_TYPE_ALL

    abstract fun isManagerCheckingStore(): Boolean

    abstract fun getQuerySalerId(): String

    override fun onStart() {
        requestList()
    }

    override fun requestList() {
        handleRequestResult { bean ->
            bean?.list?.let { list ->
                if (mPageNum == 1) {
                    view!!.updateList(list)
                    view!!.updateAdapterCalendar(model.getCurrentCalendar())
                } else {
                    view!!.addDataToList(list)
                }
            }
            // The total is applied separately from the list, so it still updates when the list is
            // null.
            bean?.total?.let { view!!.updateRecordCount(it) }
        }
    }

    override suspend fun requestListBean(): BatchSendMessageRecordListDataBean =
        model.requestRecords(
            mPageNum,
            mPageSize,
            isManagerCheckingStore(),
            mQueryMessageType,
            getQuerySalerId()
        )
}
