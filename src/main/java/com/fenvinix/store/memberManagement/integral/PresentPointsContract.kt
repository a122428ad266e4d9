/*
 * Declares the contract for giving points to members, split into a view, a model and a presenter.
 * The view receives the limits, counts, points, remark and member details to show, and a call to
 * finish after a delay. The model exposes the saler id and type, and returns RxJava Observables
 * for clerk info, the gift request and member details. The abstract presenter turns user actions
 * into those model calls.
 */
package com.fenvinix.store.memberManagement.integral

import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.memberManagement.coupon.bean.PresentationDataBean
import com.fenvinix.store.memberManagement.integral.bean.PresentIntegralDataBean
import com.fenvinix.store.memberManagement.integral.bean.PresentIntegralRequest
import com.fenvinix.store.memberManagement.memberDetails.MemberDetailsDataBean

import io.reactivex.Observable

interface PresentPointsContract{

    interface View: IView{
        fun updateEdPoints(limit:Int)
        fun updateMaxCount(count:Int)
        /**
         * There are two overloads: this one takes no argument, and the one below takes the points
         * as a String.
         */
        fun showCurrentPoints()
        fun showScoreDetails(memberDetails: MemberDetailsDataBean)
        fun showCurrentPoints(points:String)
        fun showRemark()
        fun showPersonCount(count:Int)
        fun delayFinish()
    }
    interface Model: IModel{
        val salerId:String
        val salerType:String

         fun giftClerkInfo(salerId:String):Observable<PresentationDataBean>

        /**
         * The request carries the member id list, gift value, saler id and remark.
         */
        fun presentIntegral(request: PresentIntegralRequest):Observable<PresentIntegralDataBean>

        /**
         * isManager is passed as a String, not a Boolean.
         */
        fun requestMemberDetails(salerId:String,memberId:String,isManager:String):Observable<MemberDetailsDataBean>
    }

    /**
     * Subclasses get the view and model through BaseDIPresenter and must implement all four
     * actions.
     */
    abstract class Presenter(view: View,model: Model):BaseDIPresenter<View,Model>(view,model){
        abstract fun onConfirm(points: String,remark:String)

        abstract fun onShowPresentDetails()

        abstract fun presentIntegral(remark: String,value:Int)

        abstract fun requestMemberDetails()
    }

}
