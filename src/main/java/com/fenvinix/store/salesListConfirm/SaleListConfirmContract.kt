/*
 * Declares how the sale-confirmation screen, its data layer and its presenter talk to each other
 * for three tasks: listing sale orders, showing one order's detail and confirming an order. Model
 * methods return Observables. Presenter methods take the same arguments, return nothing, and
 * report each result through a matching View show method. The combined store-and-sale-list load
 * has no Model method of its own: the presenter builds it from getWxShopList and
 * stockAudiSalesList and hands one combined bean to the View.
 */
package com.fenvinix.store.salesListConfirm

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.data.model.salesListConfirm.CommonSaleListConfirmZipBean
import com.fenvinix.store.data.model.salesListConfirm.SaleListConfirmDataBean
import com.fenvinix.store.data.model.salesListConfirm.SaleListConfirmDetailDataBean

import io.reactivex.Observable

interface SaleListConfirmContract {
    /**
     * Arguments are nullable and are passed on to the request without checks, so a null supplier,
     * time bound or serialNumber reaches the request body unchanged.
     */
    interface Model: IModel{
        /**
         * 获取门店列表
         */
        fun getWxShopList(): Observable<StoreDataBean>
        /**
         * 获取销售单列表
         */
        fun stockAudiSalesList(supplier:String?,startTime:String?,endTime:String?,pageNum:Int,pageSize:Int): Observable<SaleListConfirmDataBean>
        /**
         * 获取销售详情
         */
        fun stockAudiSalesDetail(serialNumber:String?): Observable<SaleListConfirmDetailDataBean>
        /**
         * 销售确认
         */
        fun stockAudiReconfirm(serialNumber:String?): Observable<CommonBean>
    }
    interface View: IView{
        /**
         * 显示销售单
         */
        fun showSaleListConfirmList(bean:SaleListConfirmDataBean)
        /**
         * 显示销售详情
         */
        fun showStockAudiDetail(bean:SaleListConfirmDetailDataBean)
        /**
         * 显示确认成功
         */
        fun showStockAudiReconfirm(bean:CommonBean)
        /**
         * 显示获取门店列表与销售单列表的结果
         */
        fun showCommonSaleListConfirmZipBean(bean:CommonSaleListConfirmZipBean)
    }
    /**
     * Subclasses read view and model from BaseDIPresenter, and each abstract method is paired with
     * the View method of the same kind.
     */
    abstract class Presenter(view:View,model:Model): BaseDIPresenter<View,Model>(view,model) {
        /**
         * 获取销售单列表
         */
        abstract fun stockAudiSalesList(supplier:String?,startTime:String?,endTime:String?,pageNum:Int,pageSize:Int)
        /**
         * 获取销售详情
         */
        abstract fun stockAudiSalesDetail(serialNumber:String?)
        /**
         * 销售确认
         */
        abstract fun stockAudiReconfirm(serialNumber:String?)
        /**
         * 获取门店列表与销售单列表
         */
        abstract fun commonSaleListConfirm(supplier:String?,startTime:String?,endTime:String?,pageNum:Int,pageSize:Int)
    }
}
