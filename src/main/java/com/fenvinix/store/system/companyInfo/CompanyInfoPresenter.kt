/*
 * Forwards the view's request for company info to the model and hands any successful result back
 * to the view.
 */
package com.fenvinix.store.system.companyInfo

class CompanyInfoPresenter(view: CompanyInfoContract.View, model: CompanyInfoContract.Model) :
    CompanyInfoContract.Presenter(view, model) {
    override fun onlineCompanyInfo() {
        mySubscribe(getModel().onlineCompanyInfo(), onSuccess = { getView()!!.showOnlineCompanyInfo(it) })
    }
}
