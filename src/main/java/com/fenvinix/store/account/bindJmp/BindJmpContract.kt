/*
 * Declares the MVP contract for binding a JOP account and a JMP account: the presenter takes the
 * form input through onBindAccount, calls the model's network and storage methods, and tells the
 * view to fill, lock or close the form.
 */
package com.fenvinix.store.account.bindJmp

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.BindJmpIdDataBean
import com.fenvinix.base.entity.bindjmp.TicketDataBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView

import io.reactivex.Observable

interface BindJmpContract {

    interface View: IView {

        fun updateJmpInfo(bindJmpIdBean: BindJmpIdDataBean.BindJmpIdBean)
        fun updateJopInfo(bindJmpIdBean: BindJmpIdDataBean.BindJmpIdBean)
        fun disableJmpAccount()
        fun disableEtJopAccount()
        fun finish()

    }


    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {

        abstract fun onBindAccount(jmpAccount:String,jmpPassword:String,companyId:String,jopAccount:String,jopPassword:String)

    }

    interface Model: IModel {

        /**
         * Returns a ticket; the presenter stores its data only when it marks the default login
         * account.
         */
        fun addBindJopAccountWithDevice(companyKey:String,jopLoginName:String,jopPwd:String): Observable<TicketDataBean>
        fun saveAccountInfo(data: TicketDataBean.DataBean,jmpId:String)
        fun changePushInfo(): Observable<CommonBean>
        fun getPhone(): String
        /**
         * Every argument is nullable, and the model sends each null as an empty string.
         */
        fun addBindJmpAccount(companyKey: String?, jopLoginName: String?, jopAccountId: String?, jmpLoginName: String?, jmpPwd: String?, operator: String?): Observable<CommonBean>
        fun saveJmpUserId(jmpAccount: String?)

    }
}
