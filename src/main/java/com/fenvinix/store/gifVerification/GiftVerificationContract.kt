package com.fenvinix.store.gifVerification

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.desksale.StringListDataBean
import com.fenvinix.base.mvp.BasePresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView
import com.fenvinix.store.gifVerification.bean.GiftVerificationDetailDataBean
import com.fenvinix.store.gifVerification.bean.GiftVerificationListDataBean
import com.fenvinix.store.gifVerification.bean.GiftVerificationZipDataBean
import com.fenvinix.store.gifVerification.bean.MemberGiftDetailsDataBean

import io.reactivex.Observable

/**
 *
 * 礼品核销
 */
interface GiftVerificationContract {
    /**
     * 视图
     */
    interface View : IView {

        /**
         * 显示
         */
        fun showCommonData(bean: GiftVerificationZipDataBean?)

        /**
         * 根据场景ID获取配件订单数据
         */
        fun showQueryCfdOrderByJop(bean: GiftVerificationListDataBean?)

        /**
         * 根据订单号获取订单详情数据
         */
        fun showQueryBillDetail(bean: GiftVerificationDetailDataBean?)

        /**
         * 根据手机号查询订单分页列表
         */
        fun showQueryOrderListByPhone(bean: GiftVerificationListDataBean?)

        /**
         * 配件订单核销
         */
        fun showAccessoryOrderStore(bean: StringListDataBean?)

        /**
         * 根据会员卡号获取会员信息
         */
        fun showQueryMemberInfo(bean: MemberGiftDetailsDataBean?)

        /**
         * 礼品核销
         */
        fun showGiftVerficate(bean: CommonBean?)

        /**
         * 查询门店
         */
        fun showExchangeShop(bean: StringListDataBean?)
    }

    /**
     * 模型
     */
    interface Model : IModel {
        /**
         * 根据场景ID获取配件订单数据
         */
        fun queryCfdOrderByJop(receive: String?, jopLoginName: String?, orderNum: String?, shopName: String?, startDate: String?, endDate: String?): Observable<GiftVerificationListDataBean>

        /**
         * 根据订单号获取订单详情数据
         */
        fun queryBillDetail(orderNum: String?): Observable<GiftVerificationDetailDataBean>

        /**
         * 配件订单核销
         */
        fun accessoryOrderStore(jopLoginName: String?): Observable<StringListDataBean>

        /**
         *根据手机号查询订单分页列表
         */
        fun queryOrderListByPhone(phone: String?, shopName: List<String>?): Observable<GiftVerificationListDataBean>

        /**
         * 根据会员卡号获取会员信息
         */
        fun queryMemberInfo(cardNum: String?): Observable<MemberGiftDetailsDataBean>

        /**
         * 礼品核销
         */
        fun giftVerficate(orderNum: String?): Observable<CommonBean>

        /**
         * 查询门店
         */
        fun exchangeShop(): Observable<StringListDataBean>
    }

    /**
     * 实现类
     */
    abstract class Presenter<M : Model> : BasePresenter<M, View>() {
        /**
         * 加载通用数据
         */
        abstract fun commonData(receive: String?, jopLoginName: String?, orderNum: String?, shopName: String?, startDate: String?, endDate: String?)

        /**
         *  根据场景ID获取配件订单数据
         */
        abstract fun queryCfdOrderByJop(receive: String?, jopLoginName: String?, orderNum: String?, shopName: String?, startDate: String?, endDate: String?)

        /**
         * 根据订单号获取订单详情数据
         */
        abstract fun queryBillDetail(orderNum: String?)

        /**
         * 配件订单核销
         */
        abstract fun accessoryOrderStore(jopLoginName: String?)

        /**
         * 根据手机号查询订单分页列表
         */
        abstract fun queryOrderListByPhone(phone: String?, shopName: List<String>?)

        /**
         * 根据会员卡号获取会员信息
         */
        abstract fun queryMemberInfo(cardNum: String?)

        /**
         * 礼品核销
         */
        abstract fun giftVerficate(orderNum: String?)

        /**
         * 查询门店
         */
        abstract fun exchangeShop()
    }
}
