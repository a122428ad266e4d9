/*
 * Runs the presales order details screen. It loads an existing order, keeps the sales, returns and
 * coupon lists in memory, recalculates the four totals whenever a list changes, and saves through
 * the model. Data flows from the launching intent into requestEntity and orderNo, then from the
 * server order into the lists and totals. Just before saving, it is copied from those back into
 * requestEntity. Saving is a chain: create or update the order header, then send the refund and
 * coupon lists together through zip, then the sales detail, and finally either confirm the order
 * or report success. showingType, set by the view, decides which list scanning, adding, deleting
 * and barcode results act on.
 */
package com.fenvinix.store.app.presales.details

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.widget.Toast
import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.activitiy.safeGet
import com.fenvinix.base.entity.CreateSalesOrderRequestEntity
import com.fenvinix.base.entity.desksale.CabinetOrderBean
import com.fenvinix.base.entity.desksale.CabinetOrderDetailBean
import com.fenvinix.base.entity.desksale.CommonAddCabinetOrderDetailZipBean
import com.fenvinix.base.entity.desksale.CouponDetailBean
import com.fenvinix.base.entity.desksale.InsertCabinetOrderDataBean
import com.fenvinix.base.entity.desksale.MemberInfoBean
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.base.tools.switchThread
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.math.BigDecimal
import java.util.ArrayList

const val JEWELRY_PRE_SALES_ADD_GOODS_ACTIVITY_IS_EDIT = "isEdit"
const val ORDER_DETAILS_TYPE_NEW = "新建"
const val REQUEST_CODE_ADD_GOODS = 132
const val REQUEST_CODE_MODIFY_GOODS = 353
/**
 * The three showing type values match the tab indexes that onTabClicked handles.
 */
const val SHOWING_TYPE_COUPON = 2
const val SHOWING_TYPE_RETURNS_GOODS = 1
const val SHOWING_TYPE_SALES_GOODS = 0

class JewelryPresalesDetailsPresenter : JewelryPresalesDetailsContract.Presenter<JewelryPresalesDetailsModel>() {

    /**
     * 请求实体
     */
    private var requestEntity: JewelPresalesDetailsRequestEntity? = null
    /**
     * 销售合计
     */
    private var salesAmount : BigDecimal = BigDecimal("0")
    /**
     * 退货合计
     */
    private var returnsAmount : BigDecimal = BigDecimal("0")
    /**
     * 优惠券合计
     */
    private var discountAmount : BigDecimal = BigDecimal("0")
    /**
     * 总计金额
     */
    private var needPayAmount : BigDecimal = BigDecimal("0")
    /**
     * 销售商品列表
     */
    private val mSaleGoodsList : ArrayList<CabinetOrderDetailBean> = arrayListOf()
    //退货商品列表
    private val mReturnGoodsList : ArrayList<CabinetOrderDetailBean> = arrayListOf()
    //优惠券
    private val mCouponList : ArrayList<CouponDetailBean> = arrayListOf()
    //订单号
    private var orderNo : String? = ""
    /**
     * 订单类型
     */
    private var orderType : String? = ""
    /**
     * Store and group from the launching intent. They are only used when requestEntity has no
     * value of its own.
     */
    private var groupName : String?  = ""
    private var shopName : String? = "'"
    /**
     * 销售0;退货1;优惠券2
     */
    private var showingType : Int = 0

    /**
     * The order exactly as returned by the server. searchCode searches these lists, not the edited
     * in-memory ones.
     */
    private var item : CabinetOrderBean? = null

    /**
     * Checked after the sales detail is stored: true confirms the order, and false reports it as
     * saved. save always resets it to false.
     */
    private var isSubmit : Boolean = false

    /**
     * Passes isModify as false, so an order number in the intent triggers a fetch of the order.
     */
    override fun onStart() {
        initData(getIntent(),false)
    }


    /**
     * orderNo starts from the intent extra. It is replaced by the entity's own number when a
     * presales entity was passed. A base sales order entity is converted instead, and it keeps the
     * extra's number.
     */
    override fun initData(intent: Intent?,isModify : Boolean) {
        if (intent == null) {
            showToast("数据异常")
            return
        }
        orderNo = intent.getStringExtra("orderNo")
        orderType = intent.getStringExtra("type")
        shopName = intent.getStringExtra("store")
        groupName = intent.getStringExtra("group")
        val parcelableExtra = intent.getParcelableExtra<Parcelable>("requestEntity")
        if (parcelableExtra is JewelPresalesDetailsRequestEntity) {
            requestEntity = parcelableExtra
            orderNo = requestEntity?.orderNo
            getView()!!.fillDetails(requestEntity!!)

        } else if (parcelableExtra != null) {
            // Any other Parcelable type here fails this cast with a ClassCastException.
            val createSalesOrderRequestEntity = parcelableExtra as CreateSalesOrderRequestEntity
            requestEntity = getPresalesRequestEntity(createSalesOrderRequestEntity)
            getView()!!.fillDetails(createSalesOrderRequestEntity)
        }
        //非修改时查询订单详情
        val orderNo = this.orderNo
        if (!isModify && !orderNo.isNullOrEmpty()) {
            getCabinetOrderInfo(orderNo)
        }
    }

    /**
     * Copies only the header fields. Lists and amounts stay at their defaults, and a null orderNo
     * becomes an empty string.
     */
    private fun getPresalesRequestEntity(requestEntity: CreateSalesOrderRequestEntity): JewelPresalesDetailsRequestEntity {
        val presalesRequestEntity = JewelPresalesDetailsRequestEntity()
        presalesRequestEntity.orderNo = orderNo ?: ""
        presalesRequestEntity.shopName = requestEntity.shopName
        presalesRequestEntity.cabinetGroup = requestEntity.cabinetGroup
        presalesRequestEntity.vipCard = requestEntity.vipCard
        presalesRequestEntity.customerName = requestEntity.customerName
        presalesRequestEntity.secondaryCustomer = requestEntity.secondaryCustomer
        presalesRequestEntity.team = requestEntity.team
        presalesRequestEntity.salesMan = requestEntity.salesMan
        presalesRequestEntity.createTime = requestEntity.createTime
        presalesRequestEntity.totalScore = requestEntity.totalScore
        presalesRequestEntity.ableScore = requestEntity.ableScore

        return presalesRequestEntity
    }

    /**
     * Values other than 0, 1 and 2 are ignored.
     */
    override fun onTabClicked(type: Int) {
        when(type) {
            0 -> getView()!!.showSalesFragment(mSaleGoodsList)
            1 -> getView()!!.showReturnsFragment(mReturnGoodsList)
            2 -> getView()!!.showCouponFragment(mCouponList)
        }
    }

    //查询订单详情
    private fun getCabinetOrderInfo(orderNo : String) {
        // requestEntity is filled first. The three totals are then summed from the server lists,
        // and needPayAmount is computed only after all three exist. The init helpers add onto the
        // current totals, which start at zero.
        mySubscribe(getModel().getCabinetOrderInfo(orderNo), {
            item = it.data
            initRequestEntity(it.data)
            initSalesAmount(it.data)
            initReturnsAmount(it.data)
            initDiscountAmount(it.data)
            initNeedPayAmount()
            initGoodsAndCouponList(it.data)
            getView()?.fillDetails(it.data,salesAmount,returnsAmount,discountAmount,needPayAmount)
        })
    }

    /**
     * Appends rather than replaces. The presenter lists are separate from the entity's lists but
     * hold the same bean objects.
     */
    private fun initGoodsAndCouponList(data: CabinetOrderBean) {
        mSaleGoodsList.addAll(data.listElectronicWarrantyDetail)
        mReturnGoodsList.addAll(data.saleRefundDetail)
        mCouponList.addAll(data.couponDetail)
    }

    /**
     * 初始化请求实体
     */
    private fun initRequestEntity(data: CabinetOrderBean?) {
        // Null data changes nothing. When no entity came with the intent, a new one is created
        // here.
        data?.let {
            if (requestEntity == null) {
                requestEntity = JewelPresalesDetailsRequestEntity()
            }
            requestEntity?.apply {
                couponList = data.couponDetail
                salesGoodsList = data.listElectronicWarrantyDetail
                returnsGoodsList = data.saleRefundDetail
                orderNo = data.orderNo
                shopName = data.shopName
                cabinetGroup = data.cabinetGroup
                team = data.team
                val memberInfo: MemberInfoBean? = data.memberInfo
                // Without member info, the card, name and scores keep whatever the intent
                // supplied.
                if (memberInfo != null) {
                    totalScore = memberInfo.totalScore.toString()
                    vipCard = memberInfo.cardNum
                    ableScore = memberInfo.ableScore.toString()
                    customerName = memberInfo.name
                }
                salesMan = data.salesMan
                createTime = data.createTime
            }
        }

    }

    /**
     * Null beans and null prices are skipped. Going through toString builds each BigDecimal from
     * the decimal text of the price.
     */
    private fun initSalesAmount(data: CabinetOrderBean) {
        if (data.listElectronicWarrantyDetail != null && data.listElectronicWarrantyDetail.size > 0) {
            for(bean in data.listElectronicWarrantyDetail) {
                if (bean?.salePrice != null) {
                    val price : BigDecimal = BigDecimal(bean.salePrice.toString())
                    salesAmount = salesAmount.add(price)
                }
            }
        }
    }

    private fun initReturnsAmount(data: CabinetOrderBean) {
        if (data.saleRefundDetail != null && data.saleRefundDetail.size > 0) {
            for(bean in data.saleRefundDetail) {
                if (bean.refundPrice != null) {
                    val price = BigDecimal(bean.refundPrice.toString())
                    returnsAmount = returnsAmount.add(price)
                }

            }
        }
    }

    /**
     * Only coupons marked isUse count. For example, coupons of 30 (used) and 20 (unused) give 30.
     */
    private fun initDiscountAmount(data: CabinetOrderBean) {
        if (data.couponDetail != null && data.couponDetail.size > 0) {
            for (bean in data.couponDetail) {
                if (bean.isUse) {
                    discountAmount = discountAmount.add(bean.amount)
                }
            }
        }
    }

    /**
     * Sales minus returns minus coupons. For example, 1000 − 200 − 50 = 750. The result can be
     * negative.
     */
    private fun initNeedPayAmount() {
        val resultAmount = salesAmount.subtract(returnsAmount)
        needPayAmount = resultAmount.subtract(discountAmount)
    }

    //搜索
    override fun searchCode(scanResult: String?) {
        // Does nothing until a server order has been loaded. Any showing type other than 0 or 1
        // searches coupons by coupon code.
        if (item == null) {
            return
        }
        val position: MutableList<Int> = arrayListOf()
        when (showingType) {
            0 -> {
                item?.let {
                    for ((index, data) in it.listElectronicWarrantyDetail.withIndex()) {
                        if (!TextUtils.isEmpty(data.proCode)) {
                            if (data.proCode == scanResult) {
                                position.add(index)
                            }
                        }
                    }
                }
            }

            1 -> {
                item?.let {
                    for ((index, data) in it.saleRefundDetail.withIndex()) {
                        if (!TextUtils.isEmpty(data.proCode)) {
                            if (data.proCode == scanResult) {
                                position.add(index)

                            }
                        }
                    }
                }
            }

            else -> {
                item?.let {
                    for ((index,data) in it.couponDetail.withIndex()) {
                        if (!TextUtils.isEmpty(data.couponCode)) {
                            if (data.couponCode == scanResult) {
                                position.add(index)
                            }
                        }
                    }
                }
            }
        }

        // Every matching index is selected, possibly none. The table and edit popup are then
        // reset.
        search(position)
        getView()!!.cleanTable()
        getView()!!.hideEditPopup()
    }

    private fun search(list : List<Int>) {
        val ints = ArrayList(list.filterNotNull());
        getView()!!.setSelected(*ints.toIntArray());
    }

    /**
     * 添加商品
     */
    override fun onAddGoods(position: Int?) {

        // Codes and prices always come from the sales list, even when adding returns or coupons. A
        // null position becomes -1.
        if (showingType == 0 || showingType == 1) {
            val list = when (showingType) {
                0 -> mSaleGoodsList
                else -> mReturnGoodsList
            }
            getView()!!.addGoods(orderNo, list, mSaleGoodsList.map { it.proCode.orEmpty() } as ArrayList<String>, mSaleGoodsList.map { it.salePrice?.toString().orEmpty() } as ArrayList<String>, position ?: -1, requestEntity as CreateSalesOrderRequestEntity?, showingType, getShopName(), getGroupName())
        } else {
            getView()!!.addCoupon(orderNo, mCouponList, mSaleGoodsList.map { it.proCode.orEmpty() } as ArrayList<String>, mSaleGoodsList.map { it.salePrice?.toString().orEmpty() } as ArrayList<String>, position ?: -1, requestEntity, showingType, getShopName(), getGroupName())
        }
    }

    /**
     * The entity's group wins whenever it is non-null. Otherwise the intent value is used.
     */
    private fun getGroupName(): String? {
        return if (requestEntity != null && requestEntity!!.cabinetGroup != null) requestEntity!!.cabinetGroup else groupName
    }

    /**
     * Same rule as getGroupName: the entity's shop name wins when non-null.
     */
    private fun getShopName(): String? {
        return if (requestEntity != null && requestEntity!!.shopName != null) requestEntity!!.shopName else shopName
    }

    /**
     * 确认销售订单
     */
    override fun confirmSaleOrder(orderNo: String, memberCard: String?) {
        // On success, the server message is shown and the screen closes.
        mySubscribe(getModel().confirmSaleOrder(orderNo, memberCard), {
            showToast(it.msg)
            getView()!!.finish()
        })
    }

    override fun setShowingType(type : Int) {
        showingType = type
    }

    /**
     * 条码处理
     */
    override fun handleBarcodeResult(data: Intent?) {
        // data must be non-null. An isEdit flag in the result drops every coupon and recalculates
        // the discount first.
        var result = data!!.extras
        if (result?.getBoolean("isEdit") == true) {
            mCouponList.clear()
            changeCouponTotalValue()
        }
        // Type 0 replaces the sales list. Every other type, including coupons, replaces the
        // returns list.
        if (showingType == 0) {
            mSaleGoodsList.clear()
            val salesList = getData(result)
            salesList?.let {
                it.forEachIndexed { index, bean ->
                    if (!StringUtils.isEmpty(bean.proCode)) {
                        // position is the 1-based index in the incoming list, so skipped entries
                        // leave gaps. For example, three items where the second has no code get
                        // positions 1 and 3.
                        bean.position = index + 1
                        mSaleGoodsList.add(bean)
                    }
                }
                getView()!!.showSalesFragment(mSaleGoodsList)
            }
            // Runs even when no list came back, which leaves the total at zero.
            changeSaleTotalValue()
        } else {
            mReturnGoodsList.clear()
            val reList = getData(result)
            reList?.let {
                for (i in reList.indices) {
                    if (!StringUtils.isEmpty(reList[i].proCode)) {
                        reList[i].position = i + 1
                        mReturnGoodsList.add(reList[i])
                    }
                }
                getView()!!.showReturnsFragment(mReturnGoodsList)
            }
            changeReturnTotalValue()
        }
    }

    /**
     * 点击保存(新增或者修改订单)
     */
    override fun save() {
        // An empty order number means the order does not exist yet, so it is created. Otherwise it
        // is updated.
        isSubmit = false
        if (StringUtils.isEmpty(orderNo)) {
            addCabinetOrder()
        } else {
            requestUpdateOrder()
        }
    }

    /**
     * 删除销售商品、退货商品、优惠券
     */
    override fun onDelete(position: Int, showingType: Int) {
        // The text comes from the row's product or coupon code. Any other showing type gives an
        // empty string.
        var msg: String? = null
        when (showingType) {
            0 -> msg = safeGet(mSaleGoodsList,position)?.proCode
            1 -> msg = safeGet(mReturnGoodsList,position)?.proCode
            2 -> msg = safeGet(mCouponList,position)?.couponCode
            else -> msg = ""
        }
        getView()!!.showDeleteDialog(msg, showingType, position)
    }

    /**
     * 确定删除
     */
    override fun confirmDelete(barcode: Int, position: Int) {
        // Acts on the presenter's showingType, not on a parameter. removeAt throws when position
        // is outside the list.
        when(showingType) {
            0 -> {
                // Removing a sales line also drops every coupon, because coupons are checked
                // against the sales lines' categories in isCanUse.
                mCouponList.clear()
                mSaleGoodsList.removeAt(position)
                getView()!!.showSalesFragment(mSaleGoodsList)
            }

            1 -> {
                mReturnGoodsList.removeAt(position)
                getView()!!.showReturnsFragment(mReturnGoodsList)
            }

            2 -> {
                mCouponList.removeAt(position)
                getView()!!.showCouponFragment(mCouponList)
            }
        }
        // Recalculates all totals, so needPayAmount matches the lists again.
        updateBottomData()
    }

    //删除 或者添加 产品 或优惠券 时都要更新 销售合计退货合计 优惠券合计 实收总计金额
    private fun updateBottomData() {
        // Each change step recalculates needPayAmount. The value after the last step is the final
        // one.
        changeSaleTotalValue()
        changeCouponTotalValue()
        changeReturnTotalValue()
    }

    /**
     * 新增调单
     */
    private fun addCabinetOrder() {
        // The in-memory lists and totals are copied into the entity before it is sent. When the
        // response has no order number, the chain stops without a message.
        initAmountsOfRequestEntity()
        mySubscribe(getModel().insertCabinetOrder(requestEntity!!), {
            if (it.data != null && !StringUtils.isEmpty(it.data?.orderNo)) {
                updateOrderNo(it)
                requestInsertLists()
            }
        })
    }

    private fun updateOrderNo(response: InsertCabinetOrderDataBean) {
        // Keeping the number makes later saves take the update path.
        orderNo = response.data!!.orderNo
        requestEntity!!.orderNo = orderNo!!
        getView()!!.updateOrderNo(orderNo)
    }

    /**
     * 修改调单
     */
    private fun requestUpdateOrder() {
        initAmountsOfRequestEntity()
        // The list requests follow once the update emits, without checking its response code.
        mySubscribe(getModel().updateCabinetOrderInfo(requestEntity!!), {
            requestInsertLists()
        })
    }


    /**
     * 更新调单详情
     */
    private fun insertCabinetOrderDetail()  {
        mySubscribe(getModel().insertCabinetOrderDetail(requestEntity!!), {
            // A null code also counts as a failure, because null is not equal to 0.
            if (it.code?.toInt() != 0) {
                Toast.makeText(getView()?.getMvpContext(), it.msg, Toast.LENGTH_SHORT).show()
            } else {
                if (isSubmit) {
                    confirmSaleOrder(orderNo!!, requestEntity!!.vipCard)
                }  else {
                    Toast.makeText(getView()?.getMvpContext(),"保存成功！", Toast.LENGTH_SHORT).show()
                    getView()!!.setResult()
                }
            }
        })
    }
    /**
     * 更新退货详情和优惠券信息
     */
    private fun requestInsertLists() {
        // zip emits only after both the refund and coupon requests respond. The sales detail is
        // sent only when both return code 0.
        val result = Observable.zip(
            getModel().insertRefundOrderDetail(requestEntity!!),
            getModel().insertSaleOrderCoupon(requestEntity!!),
            BiFunction<CommonBean, CommonBean, CommonAddCabinetOrderDetailZipBean>
            { returnCommonBean, couponCommonBean -> CommonAddCabinetOrderDetailZipBean(returnCommonBean,couponCommonBean) }).switchThread()
        mySubscribe(result, {
            if (it.returnCommonBean != null && it.couponCommonBean != null) {
                if (it.returnCommonBean.code?.toInt() != 0
                    || it.couponCommonBean.code?.toInt() != 0) {
                    // The refund message is shown if that call failed, otherwise the coupon
                    // message.
                    Toast.makeText(getView()?.getMvpContext(), if (it.returnCommonBean.code?.toInt() != 0) it.returnCommonBean.msg else if (it.couponCommonBean.code?.toInt() != 0) it.couponCommonBean.msg else "请求服务器失败，请稍后尝试", Toast.LENGTH_SHORT).show()
                } else {
                    insertCabinetOrderDetail()
                }
            } else {
                Toast.makeText(getView()?.getMvpContext(),"请求服务器失败，请稍后尝试", Toast.LENGTH_SHORT).show()

            }
        })
    }

    /**
     * Assigns references rather than copies, so the entity keeps seeing later edits to the
     * presenter lists. needPayAmount is converted to Double for the request body.
     */
    private fun initAmountsOfRequestEntity() {
        requestEntity!!.needPayAmount = needPayAmount.toDouble()
        requestEntity!!.salesGoodsList = mSaleGoodsList
        requestEntity!!.returnsGoodsList = mReturnGoodsList
        requestEntity!!.couponList = mCouponList
        requestEntity!!.salesAmount = salesAmount
        requestEntity!!.returnsAmount = returnsAmount
        requestEntity!!.couponAmount = discountAmount
    }

    /**
     * 用当前优惠券去验证是否能使用。
     */
    private fun isCanUse(coupon: CouponDetailBean): Boolean {
        // True when any sales line has a non-empty large category equal to the coupon's. With no
        // sales lines, the result is false.
        if (mSaleGoodsList.size > 0) {
            for (saleBean in mSaleGoodsList) {
                if (!StringUtils.isEmpty(saleBean.jewelryLargeCategory)) {
                    if (saleBean.jewelryLargeCategory == coupon.jewelryLargeCategory) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 优惠券处理
     */
    override fun handleCouponCodeResult(data: Intent?) {
        // data must be non-null. A coupon with an empty category skips the sales-line check.
        val result = data!!.extras
        if (result?.getParcelable<Parcelable>("data") != null) {
            val bean = result.getParcelable<Parcelable>("data") as CouponDetailBean?
            if (bean != null) {
                if (!StringUtils.isEmpty(bean.jewelryLargeCategory)) {
                    val isCanUse = isCanUse(bean)
                    if (!isCanUse) {
                        showToast("优惠券不在商品首饰大类可用范围内！")
                        return
                    }
                }
                // A position of -1 marks a new coupon, which is appended and given its index. Any
                // other position replaces that slot and throws if it is out of range.
                if (-1 == bean.position) {
                    bean.position = mCouponList.size
                    mCouponList.add(bean)
                } else {
                    mCouponList[bean.position] = bean
                }
                getView()!!.showCouponFragment(mCouponList)
                changeCouponTotalValue()
            }
        }
    }

    /**
     * Resets to zero and re-sums the used coupons, then updates the pay total.
     */
    private fun changeCouponTotalValue() {
        discountAmount =  BigDecimal("0")
        for (data in mCouponList) {
            if (data.isUse) {
                discountAmount = discountAmount.add(data.amount)
            }
        }
        getView()!!.updateCouponAmount(discountAmount)
        changeNeedPayAmount()
    }

    /**
     * Rebuilt from scratch on each call, unlike the accumulating init helpers. Lines without a
     * price are skipped.
     */
    private fun changeSaleTotalValue() {
        salesAmount = BigDecimal("0")
        for (saleBean in mSaleGoodsList) {
            if (saleBean.salePrice != null) {
                val price: BigDecimal = BigDecimal(saleBean.salePrice.toString())
                salesAmount = salesAmount.add(price)
            }
        }
        getView()!!.updateSalesAmount(salesAmount)
        changeNeedPayAmount()
    }

    /**
     * Same approach as the sales total, summing refund prices.
     */
    private fun changeReturnTotalValue() {
        returnsAmount = BigDecimal("0")
        for (returnBean in mReturnGoodsList) {
            if (returnBean.refundPrice != null) {
                val price = BigDecimal(returnBean.refundPrice.toString())
                returnsAmount = returnsAmount.add(price)
            }
        }
        getView()!!.updateReturnsAmount(returnsAmount)
        changeNeedPayAmount()
    }

    /**
     * Reads the three totals as they stand, so it must run after whichever total just changed.
     */
    private fun changeNeedPayAmount() {
        var resultAmount = salesAmount.subtract(returnsAmount)
        needPayAmount = resultAmount.subtract(discountAmount).subtract(BigDecimal(0))
        getView()!!.updateNeedPayAmount(needPayAmount)
    }

    /**
     * A null bundle, or one without "data", gives null.
     */
    private fun getData(params: Bundle?): ArrayList<CabinetOrderDetailBean>? {
        return params?.getParcelableArrayList<CabinetOrderDetailBean>("data")
    }

    /**
     * The modify screen receives the current entity, the order number and whether any list already
     * has entries.
     */
    override fun onModifyClicked() {
        getView()!!.showCreateOrder(requestEntity as? CreateSalesOrderRequestEntity,orderNo,listIsNotEmpty())
    }

    //调单中是否已有优惠券、退货商品或销售商品
    private fun listIsNotEmpty(): Boolean {
        // Checks the entity's lists. These are the server lists until the first save copies in the
        // presenter lists. A missing entity gives false.
        var isNotEmpty = false
        requestEntity?.apply {
            isNotEmpty = couponList?.takeIf { it.size > 0 } != null ||
                    returnsGoodsList?.takeIf { it.size > 0 } != null ||
                    salesGoodsList?.takeIf { it.size > 0 } != null
        }
        return isNotEmpty
    }
}
