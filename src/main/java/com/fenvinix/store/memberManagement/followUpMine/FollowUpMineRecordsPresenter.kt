package com.fenvinix.store.memberManagement.followUpMine

import com.fenvinix.base.entity.BasePageDataBean
import com.fenvinix.store.BaseResult

class FollowUpMineRecordsPresenter(view: FollowUpMineRecordsContract.View, model: FollowUpMineRecordsContract.Model) : FollowUpMineRecordsContract.Presenter(view, model) {

    /**
     * The page of my records on the picked day (any day while none is picked). The model answers a
     * BaseResult; a failure gives null, which ends the refresh with the list unchanged.
     */
    override suspend fun requestListBean(): BasePageDataBean<FollowUpRecordListDataBean.Item>? =
        when (val result = model.requestMineFollowUpRecords(mPageNum, mPageSize, mQueryTime)) {
            is BaseResult.Success -> FollowUpRecordListDataBean().apply { code = 0; data = result.data }
            is BaseResult.Failure -> null
        }

    override fun requestList() {
        handleRequestResult {
            // A null result changes nothing: neither the list nor the count is touched.
            it?.let {
                // A null list is skipped, but the count below still updates.
                it.list?.let {
                    // first page replaces the list, later pages append
                    if (mPageNum == 1) {
                        view!!.updateList(it)
                    } else {
                        view!!.addDataToList(it)
                    }
                }

                it.total?.let {
                    view!!.updateCount(it.toInt())
                }
            }
        }
    }
}
