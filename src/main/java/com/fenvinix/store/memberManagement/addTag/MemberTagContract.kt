/*
 * Declares the MVP contract for the member tag screen. The presenter loads the common label
 * catalogue and a member's current labels, and lets the user add or remove tags by list position.
 * It submits the selection through an insert or a batch request, which carries the member ids
 * passed to setMemberIdList. The view receives label lists and CommonBean results, and the model
 * maps each call to one Observable.
 */
package com.fenvinix.store.memberManagement.addTag

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.memberManagement.addTag.bean.CommonLabelDataBean
import com.fenvinix.store.memberManagement.addTag.bean.LabelIdBean
import com.fenvinix.store.memberManagement.addTag.bean.MemberLabelUpdateRequest
import com.fenvinix.store.memberManagement.memberList.bean.MemberTagListDataBean

import io.reactivex.Observable

interface MemberTagContract {
    interface View: IView{
        fun showCommonLabel(list: MutableList<LabelIdBean>?)

        fun showInsertCustLabel(bean: CommonBean)

        fun showBatchCustLabel(bean: CommonBean)

        fun showMemberLabel(list: MutableList<LabelIdBean>?)
    }
    abstract class Presenter (view: View, model: Model): BaseDIPresenter<View, Model>(view, model) {
        abstract fun getCommonLabel()

        abstract fun insertCustLabel()

        abstract fun batchCustLabel()

        abstract fun getMemberLabel(customerId: String)

        /**
         * addTag's position refers to the common label list, while deleteTag's position refers to
         * the selected list.
         */
        abstract fun addTag(position: Int)

        abstract fun deleteTag(position: Int)

        abstract fun setMemberIdList(memberIdList: List<String>?)
    }

    interface Model: IModel{
        fun getCommonLabel(): Observable<CommonLabelDataBean>

        fun insertCustLabel(request: MemberLabelUpdateRequest): Observable<CommonBean>

        fun batchCustLabel(request: MemberLabelUpdateRequest): Observable<CommonBean>

        fun getMemberLabel(customerId: String): Observable<MemberTagListDataBean>
    }
}
