/*
 * Declares the score-records contract. The view is a pager view of ScoreRecordsDataBean.Item with
 * hooks for the title, the record count and the filter dialog. The presenter adds a score-type
 * change to the paged base presenter.
 */
package com.fenvinix.store.memberManagement.scoreRecords

import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.pager.BasePagePresenter
import com.fenvinix.base.pager.IPagerView

interface ScoreRecordsContract {

    interface Model : IModel {

        /**
         * Returns one page of records for a member. An empty type requests records without a type
         * filter.
         */
        suspend fun requestList(
            memberId: String,
            pageNum: Int,
            pageSize: Int,
            type: String
        ): ScoreRecordsDataBean

    }

    interface View : IPagerView<ScoreRecordsDataBean.Item> {

        fun updateTitle(name: String)

        fun updateTvCount(count: Int)

        fun initSiftDialog(types: Array<String>)

    }

    abstract class Presenter(
        view: View,
        model: Model
    ) : BasePagePresenter<ScoreRecordsContract.View, ScoreRecordsContract.Model, ScoreRecordsDataBean.Item>(
        view,
        model
    ) {

        /**
         * 选择 积分类型
         */
        abstract fun onChangeScoreType(type: String)

    }

}
