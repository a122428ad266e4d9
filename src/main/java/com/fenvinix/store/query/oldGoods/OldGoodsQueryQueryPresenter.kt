/*
 * Loads old-material query data for a screen and passes each result to the view through
 * mySubscribe. commonCategory zips the shop list with an onlineOldMaterial query made with an
 * empty shop name and delivers both in one bean. onlineOldMaterial runs that same query alone,
 * with the shop name the caller supplies.
 */
package com.fenvinix.store.query.oldGoods

import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.store.data.model.oldGoodsQuery.CommonCategoryOldGoodsZipBean
import com.fenvinix.store.data.model.oldGoodsQuery.OldGoodsQueryDataBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class OldGoodsQueryQueryPresenter :OldGoodsQueryContract.Presenter<OldGoodsQueryModel> (){
    override fun commonCategory(type: String, startTime: String, endTime: String) {
          // zip emits only after both the shop list and the old-material result arrive, and a
          // failure in either fails the combined stream. The work runs on io and is observed on
          // the main thread.
          val observable=Observable.zip(
                          model.wxShopList
                          ,model.onlineOldMaterial(type,"",startTime,endTime)
                          ,BiFunction<StoreDataBean,
                             OldGoodsQueryDataBean,
                             CommonCategoryOldGoodsZipBean> { storeDataBean, oldGoodsQueryDataBean ->
                                 CommonCategoryOldGoodsZipBean(storeDataBean,oldGoodsQueryDataBean)

                  }).subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())

        mySubscribe(observable, onSuccess = {view!!.showCommonCategory(it)})
    }

    override fun onlineOldMaterial(type: String, shopName: String, startTime: String, endTime: String) {
        // This uses the model observable as it is, with no zip and no scheduler calls.
        val observable = model.onlineOldMaterial(type, shopName, startTime, endTime)
        mySubscribe(observable, onSuccess = {view!!.showOnlineOldMaterial(it)})
    }
}
