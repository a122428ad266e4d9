/*
 * Keeps an accumulated statistics list: the first page clears it, later pages append to it, and
 * each result sends the whole list and the member count to the view. Toggling the sort flips the
 * order flag, updates the view and refreshes.
 */
package com.fenvinix.store.memberManagement.salesmanStatisticsRecord

import com.fenvinix.base.entity.BasePageDataBean
import com.fenvinix.store.memberManagement.salesmanStatisticsRecord.bean.SalesmanStatisticsRecordBean

class SalesmanStatisticsRecordPresenter(
    view: SalesmanStatisticsRecordContract.View,
    model: SalesmanStatisticsRecordContract.Model
): SalesmanStatisticsRecordContract.Presenter(view,model) {
    /**
     * Starts true, which requestListBean sends as sort code 2; false sends 1.
     */
    private var sortDescType = true
    val mList = mutableListOf<SalesmanStatisticsRecordBean>()
    override fun onStart() {
        requestList()
    }

    override fun onClickSort() {
        sortDescType = !sortDescType
        view!!.changeClickStatus(sortDescType)
        onRefresh()
    }

    override suspend fun requestListBean(): BasePageDataBean<SalesmanStatisticsRecordBean> {
        return model.requestList(mPageNum,mPageSize,if(sortDescType) 2 else 1)
    }

    override fun requestList() {
        handleRequestResult(
            updateList = {
                if (mPageNum == 1) {
                    // Only page 1 clears the list, so later pages are appended to the rows already
                    // shown.
                    mList.clear()
                }
                it?.memberCount?.let {memberCount-> view!!.setTotalCount(memberCount) }
                it?.list?.let { list -> mList.addAll(list) }
                view!!.updateList(mList)
            }
        )
    }

}
