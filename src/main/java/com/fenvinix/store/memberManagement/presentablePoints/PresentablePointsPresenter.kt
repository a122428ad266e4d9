/*
 * Fills the points-gifting detail screen from a PresentationInfo passed as an intent extra.
 * onStart reads that parcelable and two boolean flags, then calls one of two private routines.
 * Each routine pushes labelled, formatted values into the view, one update call per line. A true
 * chat flag selects the single-member layout, which adds the member's own limit and gifted points.
 * Otherwise the multi-member layout shows per-person figures, hides the member line and shows the
 * selected prompt.
 */
package com.fenvinix.store.memberManagement.presentablePoints

import com.fenvinix.base.tools.formattedPrice
import com.fenvinix.store.memberManagement.coupon.bean.PresentationInfo
import com.fenvinix.store.memberManagement.presentablePoints.PresentablePointsContract.Model
import com.fenvinix.store.memberManagement.presentablePoints.PresentablePointsContract.Presenter
import com.fenvinix.store.memberManagement.presentablePoints.PresentablePointsContract.View

class PresentablePointsPresenter(view: View, model: Model) : Presenter(view, model) {
    override fun onStart() {
        // If this extra is absent, none of the view's update methods are called.
        val info= intent?.getParcelableExtra<PresentationInfo>(DATA_KEY_PRESENTATION_INFO)
        info?.let {
            // The booleans default to false when absent, so they can be null only when intent is
            // null, and then info is already null.
            val isChat=intent?.getBooleanExtra("isChat",false)
            val isSinglePresenter=intent?.getBooleanExtra("isSingle",false)

            isChat?.let { chat ->
                isSinglePresenter?.let { single ->
                    if (chat){
                        showSinglePresentableDetails(info)
                    }else{
                        showMultiplePresentableDetails(info,single)
                    }
                }
            }
        }
    }

    /**
     * Starts from the per-person fields; when isSinglePresenter is true, the remaining-points and
     * selected-customer lines use remainingPointsForThisMonth and surplusMemberIntegral instead,
     * the same fields the chat layout shows.
     */
    private fun showMultiplePresentableDetails(info: PresentationInfo,isSinglePresenter:Boolean) {
        var surplusMemberIntegralPoint=info.pointsPerPerson
        var surplusMemberIntegral=info.customersCanGiveMaximumPoints
        if (isSinglePresenter){
            surplusMemberIntegralPoint=info.remainingPointsForThisMonth
            surplusMemberIntegral=info.surplusMemberIntegral
        }
        view?.updateMaxPresentable("本次人均最多可赠积分：${info.maxPresentablePoints.formattedPrice()}")
        view?.updatePrompt("本月剩余人均可赠积分和已选客户最大可赠积分中的最小值。")
        view?.updateRemainingPoints("本月剩余人均可赠积分：${surplusMemberIntegralPoint.formattedPrice()}")
        view?.updatePresentableLimit("积分限额：${info.monthPresentableLimit.formattedPrice()}")
        view?.updatePresented("已赠积分：${info.monthPresentedPoints.formattedPrice()}")
        view?.updateRemainingMemberPresentable("已选客户最大可赠积分：${surplusMemberIntegral.formattedPrice()}")
        view?.hideMemberPresented()
        view?.showSelectedPrompt()
    }

    private fun showSinglePresentableDetails(info: PresentationInfo) {
        view?.updateMaxPresentable("本次最多可赠积分：${info.maxPresentablePoints.formattedPrice()}")
        view?.updatePrompt("本月剩余可赠积分和本月剩余可赠该会员积分中的最小值。")
        view?.updateRemainingPoints("本月剩余可赠积分：${info.remainingPointsForThisMonth.formattedPrice()}")
        view?.updatePresentableLimit("积分限额：${info.monthPresentableLimit.formattedPrice()}")
        view?.updatePresented("已赠积分：${info.monthPresentedPoints.formattedPrice()}")
        view?.updateRemainingMemberPresentable("本月剩余可赠该会员积分：${info.surplusMemberIntegral.formattedPrice()}")
        view?.updateMemberPresentableLimit("积分限额：${info.giveIntegralMemberSingle.formattedPrice()}")
        view?.updateMemberPresented("已赠积分：${info.pointsMemberIntegral.formattedPrice()}")
    }
}

/**
 * Callers must put the PresentationInfo parcelable under this key for onStart to find it.
 */
const val DATA_KEY_PRESENTATION_INFO = "presentationInfo"
