/*
 * Defines the contract for the platform home screen. The presenter receives edit, cancel, save,
 * permission and icon-edit events. The view draws the PlatformMenuBean modules with an edit flag
 * and optional counts. The model exposes stored sort strings, saves them, and sends a new sort
 * through an Observable.
 */
package com.fenvinix.store.home.platform

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.home.PlatformMenuBean

import io.reactivex.Observable

interface PlatformContract {

    interface View : IView {
        fun initRvFunction(
            mFunctionList: List<PlatformMenuBean>,
            isEdit: Boolean,
            orderCount: Int?,
            unreadCount: Int?
        )

        fun notifyAdapter(isEdit: Boolean, mFunctionList: List<PlatformMenuBean>)
    }


    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {

        abstract fun onUpdateOrderCount(orderCount: Int?, unreadCount: Int?)

        abstract fun onEdit()

        abstract fun onCancelEdit()

        abstract fun onSaveEdit()

        /**
         * The nullable flag has the same type as the isOldDbVersion parameter of
         * FunctionListDataHelper.getModuleList.
         */
        abstract fun onSetPermissions(oldDbVersion: Boolean?)

        abstract fun onIconEdit(parentIndex: Int, functionName: String)


    }


    interface Model : IModel {

        val defaultSort: String

        val oldDefaultSort: String

        fun editHomeIconSort(sort: String): Observable<CommonBean>

        fun saveCommonSort(value: String)

        fun saveOldCommonSort(sort: String)
    }
}
