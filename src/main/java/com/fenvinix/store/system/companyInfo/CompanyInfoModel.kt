/*
 * Posts the saved token as a JSON body to the company info endpoint and returns the response
 * observable, subscribed on the IO scheduler and observed on the main thread.
 */
package com.fenvinix.store.system.companyInfo

import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.Single
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.store.data.model.companyInfo.CompanyInfoDataBean
import com.fenvinix.store.data.remote.ApiService

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.FormBody
import okhttp3.MediaType

class CompanyInfoModel(private val api: ApiService): CompanyInfoContract.Model {
    override fun onlineCompanyInfo(): Observable<CompanyInfoDataBean> {
        // The token is read from shared preferences on every call, so a token saved after login is
        // picked up without rebuilding the model.
        val token = SPUtils.getString(AppContextUtils.getContext(), "token", "")
        val maps: MutableMap<String, Any> = HashMap()
        maps["token"] = token
        val jsonString = Single.toJson(maps)
        // The body is the raw JSON string tagged with a JSON media type, not form-encoded fields.
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString)
        return api
            .onlineCompanyInfo(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
