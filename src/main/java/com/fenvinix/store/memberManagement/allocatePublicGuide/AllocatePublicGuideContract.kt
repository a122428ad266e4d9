/*
 * Declares the view, presenter and model roles for assigning a store's public fans to guides, each
 * built on the shared fans-guide base contract. Only the model adds members of its own.
 */
package com.fenvinix.store.memberManagement.allocatePublicGuide

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.store.memberManagement.baseAllocateFansGuide.BaseAllocateFansGuideContract
import com.fenvinix.store.memberManagement.baseAllocateFansGuide.BaseAllocateFansGuidePresenter
import com.fenvinix.store.memberManagement.baseAllocateFansGuide.FansGuideListBean
import io.reactivex.Observable

interface AllocatePublicGuideContract {

    interface View : BaseAllocateFansGuideContract.View {

    }

    abstract class Presenter(view: View, model: Model)
        : BaseAllocateFansGuidePresenter
        <View, Model>(view, model) {

    }

    /**
     * Adds a public-fan count query and a store-level allocation call to the inherited model
     * calls.
     */
    interface Model : BaseAllocateFansGuideContract.Model {
        /**
         * 请求门店的公共粉丝总数,用来显示在分配顶部
         */
        fun requestManagerFansCount(): Observable<FansGuideListBean>

        /**
         * 分配公共粉丝给导购
         */
        fun requestAllocateGuideToStore(item: String, fanIdList: List<String>): Observable<CommonBean>
    }
}
