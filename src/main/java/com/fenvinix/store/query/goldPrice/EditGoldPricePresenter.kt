/*
 * Loads and saves sale and receive gold prices for a shop. The two common methods zip the shop
 * list with one price request into a CommonEditGoldPriceZipBean. The get methods fetch only the
 * prices, and the update methods send an edited list back. Sale and receive variants report
 * through the same view methods, so the view must track which kind it requested.
 */
package com.fenvinix.store.query.goldPrice

import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.store.data.model.goldPrice.CommonEditGoldPriceZipBean
import com.fenvinix.store.data.model.goldPrice.EditGoldPriceDataBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class EditGoldPricePresenter : EditGoldPriceContract.Presenter<EditGoldPriceModel>() {
    override fun commonEditSaleGoldPrice(shopName: String) {
        // The requests subscribe on an io thread and the zipped bean is delivered on the main
        // thread, once both the shop list and the prices have emitted.
        val observable = Observable.zip(model.wxShopList,
            model.getGoldSaleInfo(shopName),
            BiFunction<StoreDataBean, EditGoldPriceDataBean, CommonEditGoldPriceZipBean> { t1, t2 ->
                CommonEditGoldPriceZipBean(t1, t2)
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        mySubscribe(observable) {
            view!!.showCommonEditGoldPriceZipBean(it)
        }
    }

    override fun commonEditReceiveGoldPrice(shopName: String) {
        // This differs from commonEditSaleGoldPrice only in the price request, so
        // showCommonEditGoldPriceZipBean receives both kinds.
        val observable =
            Observable.zip(model.wxShopList,
                model.getGoldReceiveInfo(shopName),
                BiFunction<StoreDataBean, EditGoldPriceDataBean, CommonEditGoldPriceZipBean> { t1, t2 ->
                    CommonEditGoldPriceZipBean(t1, t2)
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        mySubscribe(observable) {
            view!!.showCommonEditGoldPriceZipBean(it)
        }
    }

    /***
     * 获取销售金价格
     */
    override fun getGoldSaleInfo(shopName: String) {
        // Unlike the zipped calls, no schedulers are set here; the model's observable goes to
        // mySubscribe as returned.
        mySubscribe(model.getGoldSaleInfo(shopName)) {
            view!!.showEditGoldPriceInfo(it)
        }
    }

    /***
     * 获取回收金价格
     */
    override fun getGoldReceiveInfo(shopName: String) {
        mySubscribe(model.getGoldReceiveInfo(shopName)) {
            view!!.showEditGoldPriceInfo(it)
        }
    }

    /***
     * 更新销售金价格
     */
    override fun updateSaleGold(param: List<EditGoldPriceDataBean.DataBean.DataListBean>) {
        mySubscribe(model.updateSaleGold(param)) {
            view!!.showEditGoldResult(it)
        }
    }

    /***
     * 更新回收金价格
     */
    override fun updateReceiveGold(paramJson: List<EditGoldPriceDataBean.DataBean.DataListBean>) {
        mySubscribe(model.updateReceiveGold(paramJson)) {
            view!!.showEditGoldResult(it)
        }
    }
}
