/*
 * Drives the coupon-gift screen: onStart reads the single flag and member ids from the intent,
 * then loads the coupons and, in the background, the gift limit. selectCoupon flips a coupon only
 * while members times selected coupons stays within mMaxTimes; presentCoupon sends the chosen ids
 * for all members and, for a single gift, posts a message naming the coupons.
 */
package com.fenvinix.store.memberManagement.coupon

import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.cloudChat.bean.MessageInfo
import com.fenvinix.store.memberManagement.coupon.bean.CouponListBean
import com.fenvinix.store.memberManagement.coupon.bean.PresentationInfo
import java.util.Date

/**
 *赠送优惠卷
 */
class CouponPresenter(view: CouponContract.View, model: CouponContract.Model) : CouponContract.Presenter(view, model) {

    private var couponIdList: List<String>? = null
    private var isSingle: Boolean = false
    var salerId: String? = null
    /**
     * Coupons shown on screen; each item's isSelect flag is the only record of what is chosen.
     */
    private var mList = mutableListOf<CouponListBean>()
    var mMemberIdList: List<String>? = null
    private var mPersonCount: Int = 0
    /**
     * Cap on member count times selected coupons; stays 0 until giftClerkInfo succeeds, so
     * selecting for a non-empty member list fails before then.
     */
    var mMaxTimes: Int = 0
    var mGiftClerkInfo: PresentationInfo? = null


    override fun onStart() {
        isSingle = intent?.getBooleanExtra("isSingle", false) ?: false
        mMemberIdList = intent?.getStringArrayListExtra("memberIdList")
        mPersonCount = mMemberIdList?.size ?: 0
        salerId = model.salerId
        getCouponList()
        giftClerkInfo()
        if (!isSingle) {
            view?.showPersonCount(mPersonCount)
        }
    }

    /**
     * 获取优惠卷列表
     */
    override fun getCouponList() {
        val salerId = salerId
        if (salerId.isNullOrEmpty()) return
        mySubscribe(model.getCouponList(salerId), {
            it.data?.let { list ->
                mList.addAll(list)
                view!!.showCouponList(mList)
            }
        }, false)
    }

    /**
     * 赠送优惠卷
     */
    override fun presentCoupon() {
        couponIdList = addSelectedList()
        MyLogger.e("couponIdList: ${couponIdList?.size}")
        val couponIdList = couponIdList
        if (couponIdList.isNullOrEmpty()) {
            showToast("请选择优惠券!")
            return
        }
        // A missing member list returns without a toast, unlike an empty one.
        val memberIdList = mMemberIdList ?: return
        if (memberIdList.isEmpty()) {
            showToast("请选择会员")
            return
        }
        val salerId = salerId
        if (salerId.isNullOrEmpty()) return
        // giftType is "N" for a single-member gift and "Y" otherwise.
        mySubscribe(model.presentCoupon(couponIdList, memberIdList, salerId, giftType = if (isSingle) "N" else "Y"), onSuccess = {
            MyLogger.e("isSingle: $isSingle")
            view?.showToast(it.msg)
            val couponStringList = addSelectedListString()
            if (isSingle) {
                //单独赠送显示推送消息
                postEvent(couponStringList)
            }
            view?.delayFinish()
        })

    }

    /**
     * 赠送优惠券消息推送
     */
    private fun postEvent(couponStringList: List<String>) {
        MyLogger.e("postEvent: $couponStringList")
        val recommendStr = StringBuilder()
        // Joins names with 、, e.g. [A, B, C] becomes "A、B、C".
        couponStringList.forEachIndexed { index, s ->
            recommendStr.append(s)
            if (index < couponStringList.size - 1) {
                recommendStr.append("、")
            }
        }
        val details = MessageInfo()
        details.msgType = "coupon"
        details.content = recommendStr.toString()
        details.time = Date().time.toString()
        details.sysTitle = "赠送优惠券"
        MyLogger.e("postEvent: $details")
        view?.postMessage(details)
    }

    /**
     * Quietly skips without a saler id or member ids; the result reaches the view on the main
     * thread.
     */
    override fun giftClerkInfo() = io(false) {
        val salerId = salerId ?: return@io
        if (salerId.isEmpty()) return@io
        val memberIdList = mMemberIdList
        if (memberIdList.isNullOrEmpty()) return@io
        val baseEntity = model.requestScorePresentationInfo(salerId, memberIdList)
        mGiftClerkInfo = baseEntity.getData()
        mGiftClerkInfo?.surplusCoupon?.toDouble()?.toInt()?.let { mMaxTimes = it }
        main {
            view!!.showGiftClerkInfo(mMaxTimes)
        }


    }

    override fun selectCoupon(position: Int) {
        // Count the selection would have after this tap: with 2 already chosen, tapping an
        // unselected coupon gives 3, a selected one gives 1.
        var tempSelectCount = addSelectedList().size
        if (mList[position].isSelect) {
            tempSelectCount -= 1
        } else {
            tempSelectCount += 1
        }
        // With 3 members and 3 projected coupons, 9 must not exceed mMaxTimes; with no members any
        // non-negative cap passes.
        val isSuccess = when (mMemberIdList.isNullOrEmpty()) {
            false -> mMemberIdList!!.size * tempSelectCount <= mMaxTimes
            true -> 0 <= mMaxTimes
        }
        if (isSuccess) {
            mList[position].isSelect = !mList[position].isSelect
            view!!.showCouponList(mList)
            showSelectResult(tempSelectCount, isSuccess)
        } else {
            showSelectResult(0, isSuccess)
        }

    }

    private fun showSelectResult(tempSelectCount: Int, isSuccess: Boolean) {
        when (isSuccess) {
            false -> view?.showToast("超过最大优惠券数量可选张数")
            true -> {
                // Builds e.g. "确认赠送（2)张" for a single gift, or "确认赠送（3*2)张" for 3 people and 2
                // coupons; with none selected it is plain "确认赠送".
                val confirmContent = if (tempSelectCount > 0) "确认赠送（${if (isSingle)
                    "$tempSelectCount)"
                else
                    "$mPersonCount*$tempSelectCount)"}张"
                else "确认赠送"
                view?.updateButtonConfirm(confirmContent)
            }
        }
    }

    /**
     * 赠送优惠卷Id列表
     */
    private fun addSelectedList(): List<String> {
        // Selected coupon ids in list order; used for both the count check and the request.
        val list = mutableListOf<String>()
        for (bean in mList) {
            if (bean.isSelect) {
                list.add(bean.id.toString())
            }
        }
        return list
    }

    /**
     * 赠送优惠卷字符串列表
     */
    private fun addSelectedListString(): List<String> {
        val list = mutableListOf<String>()
        for (bean in mList) {
            if (bean.isSelect) {
                list.add(bean.name.toString())
            }
        }
        return list
    }
}
