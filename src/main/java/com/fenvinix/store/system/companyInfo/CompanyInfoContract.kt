/*
 * Defines the company info contract: the model fetches the online company info as an observable,
 * the presenter starts that fetch, and the view receives the bean that results.
 */
package com.fenvinix.store.system.companyInfo

import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.companyInfo.CompanyInfoDataBean

import io.reactivex.Observable

interface CompanyInfoContract {
    interface Model: IModel {
        fun onlineCompanyInfo(): Observable<CompanyInfoDataBean>
    }

    interface View: IView {
        fun showOnlineCompanyInfo(bean: CompanyInfoDataBean)
    }

    abstract class Presenter(view: View, model: Model) :
        BaseDIPresenter<View, Model>(
            view,
            model
        ) {
        abstract fun onlineCompanyInfo()
    }
}
