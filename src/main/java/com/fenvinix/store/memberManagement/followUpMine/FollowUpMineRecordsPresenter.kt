package com.fenvinix.store.memberManagement.followUpMine

import com.fenvinix.base.entity.BasePageDataBean

class FollowUpMineRecordsPresenter(view: FollowUpMineRecordsContract.View, model: FollowUpMineRecordsContract.Model) : FollowUpMineRecordsContract.Presenter(view, model) {

    /**
     * Always returns null; loading is done through requestList.
     */
    override suspend fun requestListBean(): BasePageDataBean<FollowUpRecordListDataBean.Item>? {
        return null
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
