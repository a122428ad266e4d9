/*
 * Forwards gift-verification requests from the view to the model and passes each reply back to the
 * view. Every method except commonData hands a model Observable straight to mySubscribe, with a
 * callback that calls the matching show method on the view. commonData instead zips two model
 * calls into one GiftVerificationZipDataBean and chooses its own threads. The view must still be
 * attached when a reply arrives, because each callback dereferences it with !!.
 */
package com.fenvinix.store.gifVerification

import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.store.gifVerification.bean.GiftVerificationListDataBean
import com.fenvinix.store.gifVerification.bean.GiftVerificationZipDataBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

/**
 * @desc   赠品兑换
 */
class GiftVerificationPresenter : GiftVerificationContract.Presenter<GiftVerificationModel>() {

    override fun giftVerficate(orderNum: String?) {
        // view!! throws a NullPointerException if the view has been cleared before the reply
        // arrives, and the same holds for every callback below.
        mySubscribe(model.giftVerficate(orderNum), { bean ->
            view!!.showGiftVerficate(bean)
        })
    }

    override fun queryMemberInfo(cardNum: String?) {
        mySubscribe(model.queryMemberInfo(cardNum), { bean ->
            view!!.showQueryMemberInfo(bean)
        })
    }

    override fun queryOrderListByPhone(phone: String?, shopName: List<String>?) {
        mySubscribe(model.queryOrderListByPhone(phone, shopName), { bean ->
            view!!.showQueryOrderListByPhone(bean)
        })
    }

    override fun queryBillDetail(orderNum: String?) {
        mySubscribe(model.queryBillDetail(orderNum), { bean ->
            view!!.showQueryBillDetail(bean)
        })
    }

    override fun exchangeShop() {
        mySubscribe(model.exchangeShop(), { bean ->
            view!!.showExchangeShop(bean)
        })
    }

    override fun accessoryOrderStore(jopLoginName: String?) {
        mySubscribe(model.accessoryOrderStore(jopLoginName), { bean ->
            view!!.showAccessoryOrderStore(bean)
        })
    }

    /**
     * This is the same request that commonData zips with the store list, but here only the order
     * list reaches the view.
     */
    override fun queryCfdOrderByJop(receive: String?, jopLoginName: String?, orderNum: String?, shopName: String?, startDate: String?, endDate: String?) {
        mySubscribe(model.queryCfdOrderByJop(receive, jopLoginName, orderNum, shopName, startDate, endDate), { bean ->
            view!!.showQueryCfdOrderByJop(bean)
        })

    }

    /**
     * zip waits for one item from each source and pairs them, so showCommonData runs only after
     * both requests succeed. If either request fails, the zipped stream fails and no partial
     * result reaches the view. The stream is subscribed on the io scheduler and its result is
     * delivered on the main thread.
     */
    override fun commonData(receive: String?, jopLoginName: String?, orderNum: String?, shopName: String?, startDate: String?, endDate: String?) {
        // Combine the store list and the order list into one result
        mySubscribe(Observable.zip(
                model.accessoryOrderStore(jopLoginName),
                model.queryCfdOrderByJop(receive, jopLoginName, orderNum, shopName, startDate, endDate),
                BiFunction<StringListDataBean, GiftVerificationListDataBean, GiftVerificationZipDataBean> { giftExchangeStoreDataBean, giftVerificationListDataBean ->
                    GiftVerificationZipDataBean(giftExchangeStoreDataBean, giftVerificationListDataBean)
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())) { commonBean ->
            view!!.showCommonData(commonBean)
        }
    }


}
