/*
 * Drives a screen that gives points either to one member from a chat or to a batch of members.
 * onStart reads the intent extras, builds one request object and starts a background fetch of the
 * giving limits; onConfirm checks the entered value against that limit before presentIntegral
 * submits the request. Because the limit starts at 0.0, confirming only works once the fetch has
 * filled it. On success, chat mode also posts a message on the EventBus before the view is asked
 * to close.
 */
package com.fenvinix.store.memberManagement.presentPoints

import android.content.Intent
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.base.tools.formattedPrice
import com.fenvinix.store.cloudChat.bean.MessageInfo
import com.fenvinix.store.memberManagement.coupon.bean.PresentationInfo
import com.fenvinix.store.memberManagement.memberDetails.MemberDetailsDataBean
import com.fenvinix.store.memberManagement.presentPoints.bean.PresentIntegralRequest
import com.tencent.bugly.crashreport.CrashReport
import org.greenrobot.eventbus.EventBus
import java.util.Date

class PresentPointsPresenter(view: PresentPointsContract.View, model: PresentPointsContract.Model) :
    PresentPointsContract.Presenter(view, model) {

    var mMemberIdList: List<String>? = null

    var mPresentationInfo: PresentationInfo? = null
    /**
     * Upper bound used by onConfirm; it stays 0.0 until requestScoreInfo succeeds, so until then
     * any positive entry is rejected.
     */
    var mMaxPresentablePoints = 0.0
    private var mPersonCount = 0
    private var salerId: String? = null
    private var salerType: String? = null
    private var requestParams: PresentIntegralRequest? = null
    private var isChat: Boolean = false
    private var memberName: String? = null

    override fun onStart() {
        salerId = model.salerId
        salerType = model.salerType
        isChat = intent?.getBooleanExtra("isChat", false) ?: false
        memberName = intent?.getStringExtra("member")

        mMemberIdList = intent?.getStringArrayListExtra("memberIdList")
        // mPersonCount stays 0 when the intent carries no member id list.
        if (mMemberIdList != null) mPersonCount = mMemberIdList!!.size
        MyLogger.e("memberIdList: " + mMemberIdList?.size)
        requestParams = PresentIntegralRequest()
        // The request is built once here and reused by presentIntegral, which fills only remark
        // and giftValue, so onStart must run before any confirm.
        requestParams!!.memberIdList = mMemberIdList
        requestParams!!.salerId = salerId
        requestParams!!.giftType = if (isChat) "N" else "Y"
        requestScoreInfo()
        if (isChat) {
            view?.updateTitle("赠送积分")
            view?.showCurrentPoints()
        } else {
            view?.updateTitle("批量赠送积分")
            view?.showRemark()
            view?.showPersonCount(mPersonCount)
        }
    }

    private fun isSingle(): Boolean {
        return (mMemberIdList?.size == 1)
    }

    override fun onScoreChanged(text: String) {
        // A leading dot, as when "." is typed first, makes the view show "0." instead.
        if (text.startsWith(".")) {
            view?.updateEdPoints("0.")
        }
    }

    override fun onShowPresentable() {
        view?.showPresentable(mPresentationInfo, isSingle(), isChat)
    }

    override fun onShowPresentDetails() {
        // Details are shown only for the first member id, even in batch mode.
        if (mMemberIdList == null || mMemberIdList!!.isEmpty()) return

        val bean = MemberDetailsDataBean.Bean()
        bean.name = memberName
        bean.memberId = mMemberIdList!![0]
        view?.showScoreDetails(bean)
    }

    override fun onConfirm(points: String, remark: String) {
        MyLogger.e("points: $points")
        if (StringUtils.isEmpty(points)) {
            showToast("请输入积分")
            return
        }
        try {
            val doublePoints = points.toDouble()
            // Example: with a limit of 100.0, "150" shows the limit toast, while "100" passes
            // because the check is strictly greater.
            if (doublePoints > mMaxPresentablePoints) {
                showToast("输入积分超过本月您可赠送积分限额")
                return
            }
            presentIntegral(remark, doublePoints)
        } catch (e: NumberFormatException) {
            MyLogger.e("e: $e")
            CrashReport.postCatchedException(e)
            e.printStackTrace()
        }
    }

    private fun presentIntegral(remark: String, doublePoints: Double) {
        requestParams?.apply {
            this.remark = remark
            giftValue = doublePoints
            // The lambda gets the response: its msg is toasted, then the chat message is posted
            // and the view is closed after a delay.
            mySubscribe(model.presentIntegral(this)) {
                showToast(it.msg)
                postMessage(doublePoints)
                view?.delayFinish()
            }
        }

    }

    /**
     * The points are a Double, so giving 10 shows "10.0" in the message text.
     */
    private fun postMessage(points: Double) {
        MyLogger.e("isChat: " + isChat)
        if (isChat) {
            val messageInfo = MessageInfo().apply {
                msgType = "integral"
                content = "本次赠送积分：$points"
                time = Date().time.toString()
                sysTitle = "赠送积分"
            }
            EventBus.getDefault().post(messageInfo)
        }
    }

    private fun requestScoreInfo() {
        io(false) {
            MyLogger.e("salerId: $salerId")
            // Without a saler id or member ids the fetch returns early, leaving the limit at 0.0
            // and the view unchanged.
            if (salerId.isNullOrEmpty()) return@io
            if (mMemberIdList.isNullOrEmpty()) return@io
            val entity = model.requestScorePresentationInfo(salerId!!, mMemberIdList!!)
            mPresentationInfo = getData(entity)
            // A null info or null limit keeps the previous value.
            mMaxPresentablePoints = mPresentationInfo?.maxPresentablePoints ?: mMaxPresentablePoints
            // View updates are switched to main because this block runs inside io.
            main {
                view?.updateMaxCount(formattedPrice(mMaxPresentablePoints))
                if (!isChat) {
                    view?.updateEdPointsHint("请输入本次赠送每位会员积分分值")
                    view?.updateMaxPresentPrompt("本次人均最多可赠积分：")
                }
                view!!.showCurrentPoints(formattedPrice(mPresentationInfo?.availableIntegration))
            }
        }
    }
}
