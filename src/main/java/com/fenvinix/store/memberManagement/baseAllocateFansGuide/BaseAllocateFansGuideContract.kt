/*
 * Declares the MVP contract for assigning fans to a guide, layered on the base guide-allocation
 * contract: the model fetches guides with their fan counts and posts a batch allocation, the
 * presenter is told when a row is selected, and the view shows the list, the sort direction and
 * the allocation result.
 */
package com.fenvinix.store.memberManagement.baseAllocateFansGuide

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.store.memberManagement.baseAllocateGuide.BaseAllocateGuideContract
import com.fenvinix.store.memberManagement.baseAllocateGuide.BaseAllocateGuidePresenter

import io.reactivex.Observable

interface BaseAllocateFansGuideContract {
    interface View : BaseAllocateGuideContract.View {
        fun updateRvManager(list: List<FansGuideListBean.Bean>)
        fun updateList(list: List<FansGuideListBean.Bean>)
        fun showIvAscending()
        fun showIvDescending()
        fun setResult(result: CommonBean, guide: FansGuideListBean.Bean)
    }

    interface Model : BaseAllocateGuideContract.Model {
        fun requestGuideList(): Observable<FansGuideListBean>
        /**
         * Takes the chosen guide's id and the list of selected ids; the returned bean carries the
         * outcome that the view's setResult reports.
         */
        fun requestBatchAllocateGuide(
            guideId: String,
            selectedList: List<String>
        ): Observable<CommonBean>
    }

    abstract class Presenter<V : View, M : Model>(view: V, model: M) :
        BaseAllocateGuidePresenter<V, M>(view, model) {
        abstract fun onSelected(item: FansGuideListBean.Bean, selected: Boolean)
    }
}
