/*
 * Defines the contract for a presale add-coupon screen in the model-view-presenter style. The
 * Model extends the shared add-goods model with coupon category and coupon list queries, a scan
 * lookup and three price-update calls, all returning RxJava Observables. The View extends the
 * shared add-goods view with dialogs and fill methods, and the abstract Presenter binds both to
 * BaseAddGoodsPresenter and adds this screen's input handlers.
 */
package com.fenvinix.store.app.presales.addCoupon

import com.fenvinix.base.entity.desksale.CabinetOrderDetailDataBean
import com.fenvinix.base.entity.desksale.CouponCategoryListDataBean
import com.fenvinix.base.entity.desksale.CouponDataBean
import com.fenvinix.base.entity.desksale.CouponDetailBean
import com.fenvinix.store.app.returns.baseAddGoods.BaseAddGoodsContract
import com.fenvinix.store.app.returns.baseAddGoods.BaseAddGoodsPresenter
import io.reactivex.Observable
import java.math.BigDecimal

interface JewelryPresalesAddCouponContract {

    /**
     * The scan lookup and all three update calls return CabinetOrderDetailDataBean, so one result
     * type serves each of them; pageNum and pageSize in couponList select a single page of
     * coupons.
     */
    interface Model : BaseAddGoodsContract.Model {
        /**
         * 获取优惠券类型集合
         */
        fun getCouponCategoryList(
            shopName: String,
            proCodeList : List<String>?,
            priceList : List<String>?
        ): Observable<CouponCategoryListDataBean>
        /**
         * 获取优惠券列表
         */
        fun couponList(
            memberCard: String,
            code: String,
            status: String,
            pageNum:Int,
            pageSize:Int
        ): Observable<CouponDataBean>


        /**
         * 获取制单信息
         *
         * @param proCode       条码号
         * @param cabinetGroup  货柜组别
         * @param vipCard       会员卡号
         * @param type          获取商品类
         * @return
         */
        fun getSaleDetailByScan(
            shopName: String,
            proCode: String?,
            cabinetGroup: String?,
            vipCard: String?,
            type: String?
        ): Observable<CabinetOrderDetailDataBean>

        /**
         * 更新当前销售单手工费
         */
        fun updateCGDHandwork(
            proCode: String,
            type: Int,
            handwork: Double,
            goldPrice: Double,
            saleModel: String,
            defaultDiscount: Double,
            memberDiscount: Double,
            vipCard: String
        ): Observable<CabinetOrderDetailDataBean>

        /**
         *
         * 更新总折扣率
         * @param defaultDiscount
         * @param saleModel
         * @param flagPrice
         * @return
         */

        fun updateSaleDiscount(
            proCode: String,
            type: Int, defaultDiscount: Double, saleModel: String, flagPrice: Double,
            memberDiscount: Double, salePrice: Double
        ): Observable<CabinetOrderDetailDataBean>

        /**
         *
         * 更新商品实际售价
         * @param salePrice//记录实际售价
         * @param saleModel
         * @return
         */
        fun updateSalePrice(
            proCode: String,
            type: Int, salePrice: Double, saleModel: String, flagPrice: Double,
            memberDiscount: Double
        ): Observable<CabinetOrderDetailDataBean>
    }

    /**
     * Every method is a UI callback the presenter invokes; nullable parameters such as couponVal
     * and proCode mean the view has to handle a missing value.
     */
    interface View : BaseAddGoodsContract.View {
        /**
         * 自定义彩扩优惠弹出框
         *
         * @param couponVal
         */
        fun showDiscountAmountDialog(couponVal: BigDecimal?)

        /**
         * 更新折让金额
         *
         * @param formattedPrice
         */
        fun updateDiscountAmount(formattedPrice: String)

        /**
         * 展示条码输入框
         *
         * @param proCode
         */
        fun showBarcodeDialog(proCode: String?)

        /**
         * 数据填充
         *
         * @param cabinetOrderDetailBean
         */
        fun fillDetails(cabinetOrderDetailBean: CouponDetailBean?)

        /**
         * 保存成功后提交编辑数据
         *
         * @param list
         */
        fun setResult(list: CouponDetailBean?)

        /**
         * 展示项目类型下拉框
         *
         * @param selectedProject
         */
        fun showProjectsDialog(selectedProject: Int)

        /**
         * 填充空数据
         *
         */
        fun fillWithEmptyData()

        /**
         * 初始化项目类型下拉框
         * @param bean
         */
        fun initProjectPop(bean: ArrayList<String>)

        /**
         * 项目优惠券类型选择结果
         *
         * @param coupon
         */
        fun updateProjectName(coupon: CouponDetailBean)

        /**
         * 初始化订单类型
         * @param orderType
         */
        fun initOrderType(orderType: Int?)

        /**
         * Closes the screen; declaring it on the view lets presenter logic end the flow.
         */
        fun finish()
    }

    /**
     * Adds this screen's user actions to the shared add-goods presenter.
     */
    abstract class Presenter<M : Model> : BaseAddGoodsPresenter<M, View>(){
        /**
         * Receives the raw text of the discount amount field, so parsing and rejecting non-numeric
         * input fall to the implementation.
         */
        abstract fun onChangeDiscountAmount(it: String)
        abstract fun onDiscountAmountClicked()
        /**
         * Barcode counterparts of the discount handlers: a click, then a text change with the text
         * passed unparsed.
         */
        abstract fun onBarcodeClicked()
        abstract fun onChangeBarcode(it: String)
        /**
         * Receives the chosen project as an Int position, the same type View.showProjectsDialog
         * takes for the selection.
         */
        abstract fun onProjectSelected(pos: Int)
        abstract fun onClickProjects()
        /**
         * Takes no arguments, so the implementation must rely on presenter state to decide which
         * image to show.
         */
        abstract fun onShowImg()
    }
}
