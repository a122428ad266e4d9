/*
 * Defines the view, model and presenter roles for the points-gifting screen. The presenter handles
 * confirm, score-change and presentation actions from the UI. The model submits a gift request as
 * an RxJava Observable and fetches presentation info through a coroutine suspend call. It also
 * exposes the logged-in user's id and type. The view shows points, limits, counts, member score
 * details and whether gifting is available.
 */
package com.fenvinix.store.memberManagement.presentPoints

import com.elmeren.engine.data.model.BaseEntity
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.memberManagement.coupon.bean.PresentationInfo
import com.fenvinix.store.memberManagement.memberDetails.MemberDetailsDataBean
import com.fenvinix.store.memberManagement.presentPoints.bean.PresentIntegralDataBean
import com.fenvinix.store.memberManagement.presentPoints.bean.PresentIntegralRequest

import io.reactivex.Observable

interface PresentPointsContract {
    interface View : IView {
        fun showCurrentPoints(points: String)
        fun showCurrentPoints()
        fun updateTitle(title: String)
        fun updateEdPointsHint(hint: String)
        fun updateEdPoints(limit: String)
        fun updateMaxCount(count: String)
        fun showPersonCount(count: Int)
        fun updateMaxPresentPrompt(hint: String)
        fun showScoreDetails(memberDetails: MemberDetailsDataBean.Bean)
        fun showRemark()
        fun delayFinish()
        /**
         * presentationInfo is nullable, so the view must handle a missing value alongside the two
         * flags.
         */
        fun showPresentable(
            presentationInfo: PresentationInfo?,
            isSingleMember: Boolean,
            isAvailable: Boolean
        )
    }

    interface Model : IModel {
        /**
         * Unlike the suspend call below, this returns an RxJava stream, so callers subscribe to it
         * instead of calling it from a coroutine.
         */
        fun presentIntegral(request: PresentIntegralRequest): Observable<PresentIntegralDataBean>
        suspend fun requestScorePresentationInfo(memberIds: String, types: List<String>): BaseEntity<PresentationInfo>
        val salerId: String//登录人
        val salerType: String

    }

    abstract class Presenter(view: View, model: Model) : BaseDIPresenter<View, Model>(view, model) {
        abstract fun onConfirm(points: String, remark: String)
        abstract fun onShowPresentable()
        abstract fun onShowPresentDetails()
        abstract fun onScoreChanged(el: String)

    }
}
