/*
 * Declares the record type list roles: the presenter asks the model for types by query type and
 * passes the returned list to the view.
 */
package com.fenvinix.store.memberManagement.recordTypeList

import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import io.reactivex.Observable

interface RecordTypeListContract {
    interface View : IView {
        fun updateList(typeList: MutableList<RecordTypeListDataBean.Bean>)
    }

    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {
        abstract fun onResume()
    }

    interface Model : IModel{
        fun requestRecordTypeList(type:String): Observable<RecordTypeListDataBean>
        /**
         * The presenter selects the manager query only when this is "1".
         */
        val salerType: String
        fun getUserInfoData():String
    }
}
