/*
 * Loads one member's score records page by page. onStart takes the member details from the
 * launching intent, then sets the title, requests the first page and gives the view its two filter
 * labels. Page one replaces the list, later pages append to it, and the total updates the count.
 */
package com.fenvinix.store.memberManagement.scoreRecords

import com.fenvinix.base.entity.BasePageDataBean
import com.fenvinix.store.memberManagement.memberDetails.MemberDetailsDataBean

class ScoreRecordsPresenter(
    view: ScoreRecordsContract.View,
    model: ScoreRecordsContract.Model
) : ScoreRecordsContract.Presenter(view, model) {

    private var mDetails: MemberDetailsDataBean.Bean? = null

    private var mScoreType: String = SCORE_RECORD_TYPE_ALL

    override fun onStart() {

        // This must run first, because the title and every page request read mDetails.
        mDetails = intent?.getParcelableExtra("data")

        updateTitle()

        requestList()

        initSiftDialog()
    }

    private fun updateTitle() {
        mDetails?.name?.let {
            view!!.updateTitle(it)
        }
    }

    /**
     * 初始化 筛选
     */
    private fun initSiftDialog() {
        val scoreTypes = arrayOf(
            "积分收入",
            "积分支出"
        )

        view!!.initSiftDialog(scoreTypes)
    }

    /**
     * Returns null without calling the model when the details or their memberId are missing.
     */
    override suspend fun requestListBean(): BasePageDataBean<ScoreRecordsDataBean.Item>? {
        return mDetails?.memberId?.let {
            model.requestList(
                it,
                mPageNum,
                mPageSize,
                mScoreType
            )
        }
    }

    override fun requestList() {
        handleRequestResult {
            it?.list?.let { data ->
                if (mPageNum == 1) {
                    view!!.updateList(data)
                } else {
                    view!!.addDataToList(data)
                }
            }

            it?.total?.toInt()?.let { count ->
                view!!.updateTvCount(count)
            }
        }
    }

    override fun onChangeScoreType(type: String) {
        // Resetting before requestList makes the first filtered page replace the old list instead
        // of being appended to it.
        mPageNum = 1

        mScoreType = type
        requestList()
    }

}
