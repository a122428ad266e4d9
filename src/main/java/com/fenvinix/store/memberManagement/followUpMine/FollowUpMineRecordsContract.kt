/*
 * Types the shared follow-up base contract to FollowUpRecordListDataBean.Item for the "my records"
 * screen, with the model adding one paged request.
 */
package com.fenvinix.store.memberManagement.followUpMine

import com.fenvinix.base.entity.BasePageDataBean
import com.fenvinix.store.BaseResult
import com.fenvinix.store.memberManagement.baseFollowUp.BaseFollowUpRecordsContract
import com.fenvinix.store.memberManagement.baseFollowUp.BaseFollowUpRecordsPresenter

interface FollowUpMineRecordsContract {
    interface View : BaseFollowUpRecordsContract.View<FollowUpRecordListDataBean.Item>

    interface Model : BaseFollowUpRecordsContract.Model {
        /**
         * The presenter passes its page number, page size and query time, and turns a Failure into
         * null.
         */
        suspend fun requestMineFollowUpRecords(pageNum: Int, pageSize: Int, time: String?):
                BaseResult<BasePageDataBean.Bean<FollowUpRecordListDataBean.Item>?>
    }

    abstract class Presenter(view: View, model: Model) : BaseFollowUpRecordsPresenter<View, Model, FollowUpRecordListDataBean.Item>(view, model)
}
