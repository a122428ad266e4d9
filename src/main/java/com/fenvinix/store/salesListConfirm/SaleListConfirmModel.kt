/*
 * Builds each request for the sale-confirmation screen as a JSON body and sends it through
 * Network.phoneApi. Every method reads the saved token, puts it into a map together with its own
 * fields, serialises the map with Single.toJson and posts it. If no token is saved, the request is
 * still sent, using the default given to SPUtils. All four Observables make the call on the IO
 * scheduler and deliver their results on the Android main thread.
 */
package com.fenvinix.store.salesListConfirm

import com.elmeren.engine.data.model.CommonBean
import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.Single
import com.fenvinix.base.entity.desksale.PageDataBean
import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.store.data.model.salesListConfirm.SaleListConfirmDataBean
import com.fenvinix.store.data.model.salesListConfirm.SaleListConfirmDetailDataBean
import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.data.remote.Network

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.FormBody
import okhttp3.MediaType

class SaleListConfirmModel(private val api: ApiService) : SaleListConfirmContract.Model {
    override fun getWxShopList(): Observable<StoreDataBean> {
        // The token is read again on every call, so a token saved after this model was built is
        // still used.
        val token = SPUtils.getString(AppContextUtils.getContext(),"token","")
        val map = hashMapOf<String,Any?>().apply {
            put("token",token)
        }
        // The map goes out as one UTF-8 JSON string, not as separate form fields.
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"),Single.toJson(map))
        // subscribeOn keeps the network call off the main thread, and observeOn returns the result
        // to the main thread for the View.
        return Network.phoneApi.getWxShopList(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Paging is sent as a nested page object, while supplier and the time bounds sit at the top
     * level; null values go into the map as they are, so Single.toJson decides how they are
     * written.
     */
    override fun stockAudiSalesList(supplier:String?,startTime:String?,endTime:String?,pageNum:Int,pageSize:Int): Observable<SaleListConfirmDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(),"token","")
        val map = hashMapOf<String,Any?>().apply {
            put("token",token)
            // Inside apply, this is the PageDataBean, so this.pageSize = pageSize copies the
            // method parameter into the bean instead of assigning it to itself.
            put("page", PageDataBean().apply {
                this.pageSize = pageSize
                this.pageNum = pageNum
            })
            put("supplier",supplier)
            put("startTime",startTime)
            put("endTime",endTime)
        }
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"),Single.toJson(map))
        return Network.phoneApi.stockAudiSalesList(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The body holds the token and serialNumber, the same two fields that stockAudiReconfirm
     * sends; only the endpoint differs.
     */
    override fun stockAudiSalesDetail(serialNumber: String?): Observable<SaleListConfirmDetailDataBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(),"token","")
        val map = hashMapOf<String,Any?>().apply {
            put("token",token)
            put("serialNumber",serialNumber)
        }
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"),Single.toJson(map))
        return Network.phoneApi.stockAudiSalesDetail(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun stockAudiReconfirm(serialNumber: String?): Observable<CommonBean> {
        val token = SPUtils.getString(AppContextUtils.getContext(),"token","")
        val map = hashMapOf<String,Any?>().apply {
            put("token",token)
            put("serialNumber",serialNumber)
        }
        val requestBody = FormBody.create(MediaType.parse("application/json; charset=utf-8"),Single.toJson(map))
        return Network.phoneApi.stockAudiReconfirm(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
