/*
 * On start, the presenter reads the selected salesperson from the arguments, titles the view with
 * their name, then loads record pages through the model. Rows replace or extend the shown list
 * depending on the page number, and the salesperson's customerId gates each model request.
 */
package com.fenvinix.store.memberManagement.followUpSaler

import com.fenvinix.base.entity.BasePageDataBean
import com.fenvinix.store.memberManagement.followUpMine.FollowUpRecordListDataBean
import com.fenvinix.store.memberManagement.followUpStore.FollowUpSalerListDataBean

class FollowUpSalerPresenter(view: FollowUpSalerContract.View, model: FollowUpSalerContract.Model) :
    FollowUpSalerContract.Presenter(view, model) {

    override fun onStart() {
        super.onStart()

        // This must be set before updateTitle and requestList run, because both read it.
        mMember = getParcelable("data")

        updateTitle()
        requestList()
    }

    private var mMember: FollowUpSalerListDataBean.Bean? = null

    private fun updateTitle() {
        mMember?.let { bean ->
            bean.customerName?.let { name -> getView()!!.updateTitle("${name}的跟进记录") }
        }
    }

    fun getClerkId(): String? {
        return mMember?.customerId
    }

    override suspend fun requestListBean(): BasePageDataBean<FollowUpRecordListDataBean.Item>? {
        val salerId = getClerkId()
        // Without a clerk id, no model call is made and null is returned instead.
        return if (salerId != null) {
            model.requestSalerFollowUpRecords(mPageNum, mPageSize, salerId, mQueryTime)
        } else {
            null
        }
    }

    override fun requestList() {
        handleRequestResult {
            it?.list?.let { list ->
                if (mPageNum == 1) {
                    getView()!!.updateList(list)
                } else {
                    getView()!!.addDataToList(list)
                }
            }
            it?.total?.let { getView()!!.updateCount(it) }
        }

    }

}
