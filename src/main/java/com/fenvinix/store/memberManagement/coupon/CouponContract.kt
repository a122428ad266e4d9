/*
 * Declares the coupon-gift MVP contract: the presenter exposes the user actions, the model mixes
 * Rx Observables for listing and presenting coupons with a suspend call for gift limits, and the
 * view receives the list, limit, button text, head count and a chat message.
 */
package com.fenvinix.store.memberManagement.coupon

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.cloudChat.bean.MessageInfo
import com.fenvinix.store.memberManagement.coupon.bean.CouponListBean
import com.fenvinix.store.memberManagement.coupon.bean.CouponListDataBean
import com.fenvinix.store.memberManagement.coupon.bean.PresentCouponDataBean
import com.fenvinix.store.memberManagement.coupon.bean.PresentationInfo
import io.reactivex.Observable

interface CouponContract {

    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {
        abstract fun presentCoupon()
        abstract fun getCouponList()
        abstract fun selectCoupon(position: Int)
        abstract fun giftClerkInfo()
    }

    interface Model : IModel {
        val salerId: String
        /**
         * The presenter passes "N" as giftType for a single member and "Y" for several.
         */
        fun presentCoupon(couponIdList: List<String>, memberIdList: List<String>, salerId: String, giftType: String): Observable<PresentCouponDataBean>
        suspend fun requestScorePresentationInfo(salerId: String, list: List<String>): BaseEntity<PresentationInfo>
        fun getCouponList(salerId: String): Observable<CouponListDataBean>
    }

    interface View : IView {
        fun delayFinish()
        fun showCouponList(list : List<CouponListBean>?)
        /**
         * maxTimes caps members times selected coupons in the presenter.
         */
        fun showGiftClerkInfo(maxTimes: Int)
        fun updateButtonConfirm(content: String)
        fun showPersonCount(personCount: Int)
        fun postMessage(messageInfo: MessageInfo)
    }
}
