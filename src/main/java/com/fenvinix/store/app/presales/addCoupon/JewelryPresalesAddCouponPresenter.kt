/*
 * Presenter for a screen that adds or edits one discount coupon on an order. onIniList reads the
 * coupon list, selected index, order type and product barcodes and prices from the intent extras,
 * fills the view, then loads the shop's discount projects. The working coupon is shared state:
 * onProjectSelected builds it from a project, and queryByProCode builds it from a barcode lookup.
 * onChangeDiscountAmount sets its amount, and save returns it to the view. index and shopName are
 * inherited, not declared here.
 */
package com.fenvinix.store.app.presales.addCoupon

import android.text.TextUtils
import com.fenvinix.base.entity.desksale.CouponBean
import com.fenvinix.base.entity.desksale.CouponCategoryListDataBean
import com.fenvinix.base.entity.desksale.CouponDetailBean
import com.fenvinix.base.entity.desksale.CouponMiniDeductionPerListDataBean
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.base.tools.formattedPrice
import java.math.BigDecimal

/**
 * ORDER_TYPE_SALES equals the default 0 used when the orderType extra is missing.
 */
const val ORDER_TYPE_SALES = 0 //销售
const val ORDER_TYPE_RETURNS = 1 //退柜
class JewelryPresalesAddCouponPresenter : JewelryPresalesAddCouponContract.Presenter<JewelryPresalesAddCouponModel>() {

    /**
     * onProjectSelected indexes this by dialog position, so it must keep the order that toNameList
     * gave the view.
     */
    private var projects:List<CouponCategoryListDataBean.DataBean>? = null//优惠项目名称
    private var coupon: CouponDetailBean? = null
    private var data: ArrayList<CouponDetailBean>? = null
    private var orderType: Int? = 0
    private var mCouponMiniDeductionPerList: List<CouponMiniDeductionPerListDataBean.DataBean>? = null///获取优惠券小计抵扣
    private var proCodeList: List<String>? = null //商品条码
    private var priceList: List<String>? = null //商品价格
    private var selectedProject = 0
    override fun onIniList() {
        intent?.extras?.let { bundle ->
            data = bundle.getParcelableArrayList<CouponDetailBean>("data")!!
            index = bundle.getInt("index", 0)
            orderType = bundle.getInt("orderType", 0)
            proCodeList = bundle.getStringArrayList("proCodeList")
            priceList = bundle.getStringArrayList("priceList")
        }

        // An index of -1 means a new coupon. A non -1 index with an empty list fills nothing, and
        // the index must be below the list size or get throws.
        if (index != -1) {
            if (data?.size?:0 > 0) {
                coupon = data?.get(index)
                coupon?.position = index
                view!!.fillDetails(coupon)
            }

        }else {
            view!!.fillWithEmptyData()
        }
        view!!.initOrderType(orderType)

        // Without a shop name the projects stay null, and onClickProjects then only shows its
        // empty-list toast.
        if (!StringUtils.isEmpty(shopName)) {
            getCouponCategoryList(shopName!!)
        }
    }

    override fun onProjectSelected(pos: Int) {
        val item = projects!![pos]
        if (coupon == null) {
            coupon = CouponDetailBean()
        }
        coupon!!.let {
            // Position -1 marks a coupon not tied to an existing list entry. Clearing code, name
            // and remark stops fields of an earlier scanned coupon leaking into the project-based
            // one.
            it.position = -1
            it.name = item.name
            // maxAmount becomes the cap that onChangeDiscountAmount checks the typed amount
            // against.
            it.couponVal = item.maxAmount
            it.amount = item.preferenAmount
            it.couponName = ""
            it.couponCode = ""
            it.couponRemark = ""
        }

        view!!.updateProjectName(coupon!!)
    }

    override fun onDiscountAmountClicked() {
        if (coupon == null) {
            showToast("请先选择优惠项目！")
            return
        }
        val amount = if (coupon != null) {
            coupon!!.amount
        }else{
            0.toBigDecimal()
        }
        view!!.showDiscountAmountDialog(amount)
    }

    override fun showItem(i: Int) {
    }

    override fun onClickProjects() {
        if (projects.isNullOrEmpty()) {
            showToast("暂无优惠项目名称")
        }else projects?.run {
            view!!.showProjectsDialog(selectedProject)
        }
    }

    /**
     * 获取优惠项目名称列表
     */
    private fun getCouponCategoryList(shopName: String) {
        // The call is asynchronous, so projects stays null until the success callback runs.
        mySubscribe(model.getCouponCategoryList(shopName, proCodeList, priceList), { bean ->
            projects = bean.data
            view?.initProjectPop(bean.toNameList())
        })
    }

    /**
     * Names are added in the same order as data, so a dialog position maps straight back to
     * projects.
     */
    private fun CouponCategoryListDataBean.toNameList(): java.util.ArrayList<String> {
        val list = java.util.ArrayList<String>()
        data?.forEach {
            list.add(it.name)
        }
        return list
    }

    override fun onShowImg() {
    }

    override fun save() {
        if(coupon==null){
            showToast("请先添加优惠券")
            return
        }
        // compareTo treats 0.00 as zero too, so any numerically zero amount is rejected, as is a
        // null one.
        if (coupon != null && (coupon!!.amount == null || coupon!!.amount.compareTo(BigDecimal.ZERO) == 0)){
            showToast("优惠金额不能等于0！")
            return
        }

        view!!.setResult(coupon)
        view!!.finish()
    }

    override fun checkIndex(): Int {
        return data?.size ?: 0
    }

    override fun isGoodsExists(text: String): Boolean {
        // An empty text or null list returns false. Otherwise it needs an exact, non-empty
        // couponCode match.
        if (data != null && !TextUtils.isEmpty(text)) {
            data!!.indices.forEach { i ->
                val code = data!![i].couponCode
                if (!TextUtils.isEmpty(code) && code == text) {
                    return true
                }
            }
        }
        return false
    }

    override fun queryByProCode(barcode: String, isRemove: Boolean) {
        // Only the first returned entry is used. The built coupon is appended to data, so
        // checkIndex afterwards reports one more entry.
        mySubscribe(model.couponList("", barcode, "0", 1, 25), { bean ->
            bean.data?.list?.run {
                if (size > 0) {
                    val couponBean = get(0) as CouponBean
                    coupon = CouponDetailBean().apply {
                        this.position = -1
                        id = couponBean.couponId
                        orderNo = ""
                        couponCode = couponBean.codeX.toString()
                        name = couponBean.category
                        amount = couponBean.amount
                        remark = couponBean.details
                        mark = ""
                        couponName = couponBean.name
                        couponVal = couponBean.`val`
                        couponRemark = couponBean.details
                        jewelryLargeCategory = couponBean.jewelryLargeCategory
                        couponSouce = ""
                        //是否可以使用
                        isUse = true
                    }
                    data?.add(coupon!!)
                    view!!.fillDetails(coupon)
                }
            }
        })

    }

    override fun onBarcodeClicked() {
        view!!.showBarcodeDialog(item?.couponCode)
    }

    private val item: CouponDetailBean?
        get() = if (data != null && data!!.size != 0) {
            // The indexed coupon is offered only when the list is non-empty, its first entry has a
            // code and the index is not -1. Otherwise the barcode dialog gets null.
            if (data!![0].couponCode != null && index != -1) {
                data?.get(index)
            } else null
        } else {
            null
        }

    override fun onChangeBarcode(it: String) {
        // A code already in the list opens the repeat dialog instead of querying again.
        if (isGoodsExists(it)) {
            view!!.openRepeatDialog()
        }else{
            queryByProCode(it,true)
        }
    }

    override fun onChangeDiscountAmount(it: String) {
        val price: BigDecimal
        try {
            // A malformed number such as "1.2.3" makes the constructor throw, and the input is
            // rejected with a toast.
            price = BigDecimal(it)
        } catch (e: Exception) {
            showToast("输入的数值有误，请重新确认")
            return
        }
        if (price.compareTo(BigDecimal.ZERO) == 0) {
            showToast("优惠金额不能等于0！")
            return
        }
        val coupon = coupon
        if (coupon == null) {
            showToast("请先选择优惠券项目")
            return
        }
        // A null or zero face value means no cap. With couponVal 50, an input of 60 is rejected.
        // With couponVal 0, 60 is accepted.
        if (coupon.couponVal != null && coupon.couponVal.compareTo(BigDecimal.ZERO) != 0) {
            if (price.compareTo(coupon.couponVal) > 0) {//若输入的金额大于去的券的面值
                showToast("优惠金额不能大于券值！")
                return
            }
        }
        view!!.updateDiscountAmount(formattedPrice(price.toDouble()))
        // The amount is stored only after every check passes, so a rejected input leaves the
        // previous amount unchanged.
        coupon.amount = price
        if (index == -1) {
            coupon.position = -1
        }
    }

    /**
     * Returns true only when a coupon exists with a non-null couponVal and a non-empty couponCode,
     * as for a scanned coupon.
     */
    private fun needsCompareVal():Boolean{
        return coupon?.run {
            couponVal != null && couponCode?.run { length > 0 }?:false
        }?:false
    }

}
