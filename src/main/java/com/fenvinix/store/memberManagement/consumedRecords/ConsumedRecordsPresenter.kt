/*
 * Loads one member's consumed records page by page, using the member details passed in the intent,
 * and reports the total count to the view.
 */
package com.fenvinix.store.memberManagement.consumedRecords

import com.fenvinix.store.memberManagement.memberDetails.MemberDetailsDataBean

class ConsumedRecordsPresenter(view: ConsumedRecordsContract.View, model: ConsumedRecordsContract.Model) : ConsumedRecordsContract.Presenter(view, model) {
    private var mDetails: MemberDetailsDataBean.Bean? = null
    override fun onStart() {
        // Must be set before requestList, because requestListBean needs its memberId; without it
        // requestListBean returns null.
        mDetails = intent?.getParcelableExtra("data")
        requestList()
        mDetails?.name?.let { view!!.updateTitle(it) }
    }

    override suspend fun requestListBean() = mDetails?.memberId?.let {
        model.requestList(it, mPageNum, mPageSize)
    }

    override fun requestList() {
        handleRequestResult(updateList = { bean ->
            bean?.list?.let {
                // Page 1 replaces the list; later pages append.
                if (mPageNum == 1) {
                    view!!.updateList(it)
                } else {
                    view!!.addDataToList(it)
                }
            }
            bean?.total?.toInt()?.let { view!!.updateTvCount(it) }
        })
    }

}
