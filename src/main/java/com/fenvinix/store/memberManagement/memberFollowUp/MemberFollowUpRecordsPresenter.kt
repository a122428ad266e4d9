/*
 * Shows one member's follow-up records page by page. onStart fixes the query time, reads the
 * member from the "data" parcel, sets the title and loads the first page. requestListBean builds
 * each page query from that member, and requestList puts the result into the view, replacing the
 * list on page 1 and appending on later pages.
 */
package com.fenvinix.store.memberManagement.memberFollowUp

import com.fenvinix.base.entity.BasePageDataBean
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.memberManagement.followUpMine.FollowUpRecordListDataBean
import com.fenvinix.store.memberManagement.followUpStore.FollowUpSalerListDataBean
import com.fenvinix.store.memberManagement.memberFollowUp.MemberFollowUpRecordsContract.Model
import com.fenvinix.store.memberManagement.memberFollowUp.MemberFollowUpRecordsContract.Presenter
import com.fenvinix.store.memberManagement.memberFollowUp.MemberFollowUpRecordsContract.View

class MemberFollowUpRecordsPresenter(
    view: View,
    model: Model
) : Presenter(view, model) {

    /**
     * 关联的会员
     */
    private var mMember: FollowUpSalerListDataBean.Bean? = null

    override fun onStart() {
        // mQueryTime is set from the model's current date before the base start runs and before
        // any request reads it.
        initQueryTime()
        super.onStart()
        //关联的会员
        mMember = getParcelable("data") as FollowUpSalerListDataBean.Bean?
        //更新标题
        updateTitle()
        //请求粉丝记录列表
        requestList()
    }

    /**
     * 初始化查询时间
     */
    private fun initQueryTime() {
        //获取当前时间
        val calendar = model.currentDate
        // formatter and mQueryTime come from the base presenter, where the pattern is set.
        val queryTime = formatter.format(calendar)
        mQueryTime = queryTime
        MyLogger.e("queryTime: $mQueryTime")
    }

    override fun onShowFanRecords() {
        view?.showFanRecords(mMember)
    }

    override fun onAddRecord() {
        mMember?.let {
            view!!.addRecord(it)
        }
    }

    private fun updateTitle() {
        mMember?.let {
            val customerName = it.customerName
            if (customerName != null)
                // No title is set when there is no member or no customer name.
                view!!.updateTitle(customerName + "的跟进记录")
        }
    }

    /**
     * 请求粉丝记录列表
     */
    override suspend fun requestListBean(): BasePageDataBean<FollowUpRecordListDataBean.Item>? {
        // Returns null when there is no member or no customerId, so no query is made.
        val member = mMember ?: return null
        val customerId = member.customerId ?: return null
        // The cast gives access to the member-specific query, which the base Model type does not
        // have.
        val model = model as Model
        return model.requestMemberFollowUpRecords(
            mPageNum,
            mPageSize,
            customerId,
            mQueryTime
        )
    }

    override fun requestList() {
        handleRequestResult {
            MyLogger.e("requestList: $it")
            // Page 1 sets up the adapter with the customer name and replaces the list; later pages
            // append. A null list skips both.
            it?.list?.let { list ->
                if (mPageNum == 1) {
                    //首次加载，需要初始赋值
                    //初始化Adapter
                    view!!.initRvRecord(mMember?.customerName)
                    //设置数据
                    view!!.updateList(list)
                } else {
                    //更新记录列表（追加操作）
                    view!!.addDataToList(list)
                }
            }
            // The total is applied separately from the list, so a response with a count but no
            // list still updates the count.
            it?.total?.let { count ->
                //设置跟进记录总数
                view!!.updateCount(count)
            }
        }
    }
}
