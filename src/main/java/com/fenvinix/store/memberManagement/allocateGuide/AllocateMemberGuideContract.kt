/*
 * Defines the view, model and abstract presenter for picking a guide, each built on the base
 * allocate-guide types. The model loads the guide list with a suspend call and allocates members
 * through an Observable. The view gets list updates and one final chosen guide.
 */
package com.fenvinix.store.memberManagement.allocateGuide

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.store.memberManagement.baseAllocateGuide.BaseAllocateGuideContract
import com.fenvinix.store.memberManagement.baseAllocateGuide.BaseAllocateGuidePresenter
import com.fenvinix.store.memberManagement.memberList.bean.GuideListDataBean

import io.reactivex.Observable

interface AllocateMemberGuideContract {
    abstract class Presenter(
        view: View,
        model: Model
    ) : BaseAllocateGuidePresenter<View, Model>(view, model) {
        abstract fun onSelected(item: GuideListDataBean.Bean)
    }

    interface View : BaseAllocateGuideContract.View {
        fun updateList(list: MutableList<GuideListDataBean.Bean>)
        /**
         * Can receive null when confirm runs with nothing selected.
         */
        fun setResult(guide: GuideListDataBean.Bean?)
    }

    interface Model : BaseAllocateGuideContract.Model {
        suspend fun requestGuideList(): GuideListDataBean

        fun requestAllocateGuide(
            memberIdList: ArrayList<String>,
            salerId: String
        ): Observable<CommonBean>
    }
}
