/*
 * Shows one presale order: header fields, three tabs for sold goods, returned goods and coupons,
 * and the sales, returns, discount and amount-to-pay totals. The presenter owns the order data;
 * this activity forwards clicks to it and renders whatever it calls back with. Picking a tab
 * records it in selectedTab, passes the showing type to the presenter, recolors the tabs, hides
 * all three fragments and asks the presenter to load that tab. Add and edit screens are started
 * for result, and their replies return through onActivityResult keyed by request code. Saving
 * posts an update event and closes the screen.
 */
package com.elmeren.jqz.ui.presales

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.presales.fragment.JewelryPresalesCouponFragment
import com.elmeren.jqz.ui.presales.fragment.JewelryPresalesReturnsFragment
import com.elmeren.jqz.ui.presales.fragment.JewelryPresalesSalesFragment
import com.elmeren.jqz.ui.store.received.orders.showDeleteDialog
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.entity.CreateSalesOrderRequestEntity
import com.fenvinix.base.entity.desksale.CabinetOrderBean
import com.fenvinix.base.entity.desksale.CabinetOrderDetailBean
import com.fenvinix.base.entity.desksale.CouponDetailBean
import com.fenvinix.base.fragment.put
import com.fenvinix.base.mvp.BaseMvpActivity
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.base.tools.formattedPrice
import com.fenvinix.store.app.presales.details.JewelPresalesDetailsRequestEntity
import com.fenvinix.store.app.presales.details.JewelryPresalesDetailsContract
import com.fenvinix.store.app.presales.details.JewelryPresalesDetailsPresenter
import java.math.BigDecimal

/**
 * Same value as the literal 3 that showCreateOrder and onActivityResult use for the create or
 * modify screen.
 */
const val REQUEST_CODE_MODIFY = 3

/**
 * Same text as the event this activity registers for in initView and posts in setResult.
 */
const val EVENT_UPDATE_PRESALES_ORDERS = "updatePresalesOrders"

/**
 * Same value as the literal 2 that addCoupon passes and onActivityResult matches.
 */
const val REQUEST_CODE_ADD_COUPON = 2

class JewelryPresalesDetailsActivity : BaseMvpActivity<JewelryPresalesDetailsPresenter>(),
    JewelryPresalesDetailsContract.View {

    /**
     * The tab index is 0 for sales, 1 for returns and 2 for coupons. setSelected reads it to
     * choose which fragment receives row selections.
     */
    private var selectedTab: Int = 0
    /**
     * The three fragments are created once and held for the activity's life, so hiding and showing
     * them keeps their contents.
     */
    private val salesFragment = JewelryPresalesSalesFragment()
    private val returnsFragment = JewelryPresalesReturnsFragment()
    private val couponFragment = JewelryPresalesCouponFragment()

    override fun initView() {
        initToolbar()
        // The screen opens on the sales tab with the extra header rows collapsed.
        setSelectedTab(0)
        setClickListeners()
        setMoreDetailsVisibility(View.GONE)
        findViewById<TextView>(R.id.tv_save).onClick { presenter.save() }
        findViewById<TextView>(R.id.tv_order_title).text = "单号："
        // Any post of this event closes this screen, including the one made in setResult.
        register("updatePresalesOrders") { finish() }
    }

    /**
     * Forwards a delete on the row at position within the tab given by showingType to the
     * presenter.
     */
    fun onDelete(position: Int, showingType: Int) {
        presenter.onDelete(position, showingType)
    }

    /**
     * presenter.confirmDelete runs only after the user confirms, and it gets the same tab type and
     * row position.
     */
    override fun showDeleteDialog(barcode: String?, showingType: Int, position: Int) {
        showDeleteDialog(barcode, this) {
            presenter.confirmDelete(showingType, position)
        }
    }

    private fun initToolbar() {
        asTitle("首饰预售")
        // The 新建+ button opens the creation screen without waiting for a result.
        asBtnRightSolid("新建+") {
            start(JewelryCreatePresalesActivity::class.java)
        }
    }

    private fun setClickListeners() {
        findViewById<LinearLayout>(R.id.ll_sales_goods).onClick { setSelectedTab(0) }
        findViewById<LinearLayout>(R.id.ll_returns_goods).onClick { setSelectedTab(1) }
        findViewById<LinearLayout>(R.id.ll_discount).onClick { setSelectedTab(2) }
        findViewById<LinearLayout>(R.id.ll_modify).onClick { presenter.onModifyClicked() }
        findViewById<ImageView>(R.id.ivDown).onClick {
            setMoreDetailsVisibility(View.VISIBLE)
        }
        findViewById<ImageView>(R.id.ivUp).onClick {
            setMoreDetailsVisibility(View.GONE)
        }
        findViewById<TextView>(R.id.tv_add_goods).onClick {
            addGoods()
        }
    }

    /**
     * The 增加+ button calls this with a null position; the presenter receives the optional position
     * and decides what to open.
     */
    fun addGoods(position: Int? = null) {
        presenter.onAddGoods(position)
    }

    /**
     * Opens the goods screen with request code 132, which onActivityResult routes to
     * handleBarcodeResult. The vip card is null when requestEntity is null.
     */
    override fun addGoods(orderNo: String?, list: ArrayList<CabinetOrderDetailBean>?, proCodeList: ArrayList<String>?, priceList: ArrayList<String>?, position: Int, requestEntity: CreateSalesOrderRequestEntity?, showingType: Int, shopName: String?, groupName: String?) {
        addRecord(
            JewelryPresalesAddGoodsActivity::class.java, 132,
            orderNo, list, proCodeList, priceList, position,
            requestEntity?.vipCard, showingType, shopName, groupName
        )
    }

    /**
     * Opens the coupon screen with request code 2, whose result goes to
     * presenter.handleCouponCodeResult.
     */
    override fun addCoupon(orderNo: String?, list: ArrayList<CouponDetailBean>?, proCodeList: ArrayList<String>?, priceList: ArrayList<String>?, position: Int, requestEntity: JewelPresalesDetailsRequestEntity?, showingType: Int, shopName: String?, groupName: String?) {
        addRecord(
            JewelryPresalesAddCouponActivity::class.java, 2,
            orderNo, list, proCodeList, priceList, position, requestEntity?.vipCard,
            showingType, shopName, groupName
        )
    }

    /**
     * Packs the order number, the current records under "data", the shop, row index, vip card and
     * group into one bundle, along with the showing type under "orderType" and the code and price
     * lists. It then starts the screen for result. Callers' groupName arrives here as rejectGroup.
     */
    private fun addRecord(
        activity: Class<out Activity>,
        requestCode: Int,
        orderNo: String?,
        list: ArrayList<out Parcelable?>?,
        proCodeList: ArrayList<String>?,
        priceList: ArrayList<String>?,
        index: Int,
        vipCard: String?,
        orderType: Int,
        shopName: String?,
        rejectGroup: String?,
    ) {
        val intent = Intent(this, activity)
        val bundle = Bundle()
        bundle.putString("orderNo", orderNo)
        bundle.putParcelableArrayList("data", list)
        bundle.putString("shopName", shopName)
        bundle.putInt("index", index)
        bundle.putString("vipCard", vipCard)
        bundle.putString("rejectGroup", rejectGroup)
        bundle.putInt("orderType", orderType)
        bundle.putStringArrayList("proCodeList", proCodeList)
        bundle.putStringArrayList("priceList", priceList)
        intent.putExtras(bundle)
        startActivityForResult(intent, requestCode)
    }

    override fun showCreateOrder(item: CreateSalesOrderRequestEntity?, orderNo: String?, listIsNotEmpty: Boolean) {
        // Request code 3 brings the edited order back to presenter.initData with true as its
        // second argument.
        startForResult(
            put(JewelryCreatePresalesActivity::class.java, "item", item)
                .put("listIsNotEmpty", listIsNotEmpty)
                .put("orderNo", orderNo),
            3
        )
    }

    /**
     * Shows or hides four header rows, the modify button and the up arrow together. The down arrow
     * always takes the opposite state, so exactly one arrow is visible.
     */
    private fun setMoreDetailsVisibility(visibility: Int) {
        findViewById<LinearLayout>(R.id.ll1).visibility = visibility
        findViewById<LinearLayout>(R.id.ll2).visibility = visibility
        findViewById<LinearLayout>(R.id.ll3).visibility = visibility
        findViewById<LinearLayout>(R.id.ll4).visibility = visibility
        findViewById<LinearLayout>(R.id.ll_modify).visibility = visibility
        findViewById<ImageView>(R.id.ivUp).visibility = visibility
        findViewById<ImageView>(R.id.ivDown).visibility =
            if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    /**
     * The presenter receives the showing type before setSelectedFragment calls onTabClicked, so
     * the type is already set when the tab loads.
     */
    private fun setSelectedTab(type: Int) {
        selectedTab = type
        presenter.setShowingType(type)
        changeTabColor(type)
        setSelectedFragment(type)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_jewelry_presales_details
    }

    /**
     * All three tabs are reset to the dark color with their lines hidden, then only the chosen one
     * is highlighted. A type outside 0 to 2 leaves no tab highlighted.
     */
    private fun changeTabColor(type: Int) {
        findViewById<TextView>(R.id.tv_tab_sales).setTextColor(resources.getColor(R.color.font_dark_light))
        findViewById<TextView>(R.id.tv_tab_returns).setTextColor(resources.getColor(R.color.font_dark_light))
        findViewById<TextView>(R.id.tv_tab_discount).setTextColor(resources.getColor(R.color.font_dark_light))

        findViewById<View>(R.id.line_tab_sales).visibility = View.GONE
        findViewById<View>(R.id.line_tab_returns).visibility = View.GONE
        findViewById<View>(R.id.line_tab_discount).visibility = View.GONE

        when (type) {
            0 -> setTvColorAndLine(findViewById(R.id.tv_tab_sales), findViewById(R.id.line_tab_sales))
            1 -> setTvColorAndLine(findViewById(R.id.tv_tab_returns), findViewById(R.id.line_tab_returns))
            2 -> setTvColorAndLine(findViewById(R.id.tv_tab_discount), findViewById(R.id.line_tab_discount))
        }
        // The shared add button reads 新增优惠+ on the coupon tab and 增加+ on the other two tabs.
        if (type == 2) {
            findViewById<TextView>(R.id.tv_add_goods).text = "新增优惠+"
        } else {
            findViewById<TextView>(R.id.tv_add_goods).text = "增加+"
        }
    }

    /**
     * Nothing is shown here; a fragment appears only when one of the show methods below is called
     * afterwards.
     */
    private fun setSelectedFragment(type: Int) {
        hide(salesFragment)
        hide(returnsFragment)
        hide(couponFragment)
        presenter.onTabClicked(type)
    }

    /**
     * Clears all three tables, not only the visible one.
     */
    override fun cleanTable() {
        salesFragment.cleanTable()
        returnsFragment.cleanTable()
        couponFragment.cleanTable()
    }

    override fun hideEditPopup() {
        salesFragment.hideEditPopup()
        returnsFragment.hideEditPopup()
        couponFragment.hideEditPopup()
    }

    override fun updateOrderNo(orderNo: String?) {
        findViewById<TextView>(R.id.tv_order_no).text = orderNo
    }

    /**
     * The sign is stripped so the label always has exactly one leading minus. A formatted -12.50
     * becomes 优惠：-￥12.50, and 12.50 gives the same text.
     */
    override fun updateCouponAmount(discountAmount: BigDecimal) {
        var price = discountAmount.formattedPrice()
        if (price.startsWith("-")) {
            price = price.replace("-", "")
        }
        findViewById<TextView>(R.id.tv_discount_count).text = "优惠：-￥$price"
    }

    /**
     * needPayAmount must not be null here.
     */
    override fun updateNeedPayAmount(needPayAmount: BigDecimal?) {
        findViewById<TextView>(R.id.tv_need_pay_amount).text =
            needPayAmount!!.formattedPrice()
    }

    override fun updateSalesAmount(salesAmount: BigDecimal) {
        findViewById<TextView>(R.id.tv_sales_amount).text = "销售：￥${salesAmount.formattedPrice()}"
    }

    override fun updateReturnsAmount(returnsAmount: BigDecimal) {
        findViewById<TextView>(R.id.tv_returns_amount).text =
            "销退：- ￥${returnsAmount.formattedPrice()}"
    }

    override fun setResult() {
        post("updatePresalesOrders")
        finish()
    }

    /**
     * A null list only shows the fragment and keeps whatever data it already held. The other two
     * show methods behave the same way.
     */
    override fun showCouponFragment(list: ArrayList<CouponDetailBean>?) {
        findViewById<FrameLayout>(R.id.container).showFragment(couponFragment)
        list?.let { couponFragment.setCouponList(it) }
    }

    override fun showReturnsFragment(list: ArrayList<CabinetOrderDetailBean>?) {
        findViewById<FrameLayout>(R.id.container).showFragment(returnsFragment)
        list?.let { returnsFragment.setList(it) }
    }

    override fun showSalesFragment(list: ArrayList<CabinetOrderDetailBean>?) {
        findViewById<FrameLayout>(R.id.container).showFragment(salesFragment)
        list?.let {
            salesFragment.setList(it)
        }
    }

    private fun setTvColorAndLine(tv: TextView, line: View) {
        tv.setTextColor(resources.getColor(R.color.colorPrimary))
        line.visibility = View.VISIBLE
    }

    /**
     * Results other than RESULT_OK are ignored. Request code 132 is goods, 2 is coupons, 321
     * carries a "code" extra to search, and 3 is the create or modify screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            132 -> handleBarcodeResult(data)
            2 -> presenter.handleCouponCodeResult(data)
            321 -> searchCode(data)
            3 -> presenter.initData(data, true)
        }
    }

    /**
     * A missing or empty code returns here without a search.
     */
    private fun searchCode(data: Intent?) {
        val code = data?.getStringExtra("code")
        if (StringUtils.isEmpty(code)) return
        presenter.searchCode(code)
    }

    /**
     * The positions go only to the fragment of the tab recorded in selectedTab.
     */
    override fun setSelected(vararg position: Int) {
        when (selectedTab) {
            0 -> salesFragment.setTableLayoutSelected(*position)
            1 -> returnsFragment.setTableLayoutSelected(*position)
            2 -> couponFragment.setTableLayoutSelected(*position)
        }
    }

    private fun handleBarcodeResult(data: Intent?) {
        presenter.handleBarcodeResult(data)
    }

    /**
     * Fills the header from a request entity, inserting the values as they are without the empty
     * checks the other fillDetails uses.
     */
    override fun fillDetails(item: CreateSalesOrderRequestEntity) {
        findViewById<TextView>(R.id.tv_create_time).text = "日期：${item.createTime}"
        findViewById<TextView>(R.id.tv_store).text = "分销商：${item.shopName}"
        findViewById<TextView>(R.id.tv_group).text = "分销柜组：${item.cabinetGroup}"
        findViewById<TextView>(R.id.tv_vip_card).text = "积分卡：${item.vipCard}"
        findViewById<TextView>(R.id.tv_customer_name).text = "客户名称：${item.customerName}"
        findViewById<TextView>(R.id.tv_total_integral).text = "总积分：${item.totalScore}"
        findViewById<TextView>(R.id.tv_exchange_score).text = "可兑分：${item.ableScore}"
        findViewById<TextView>(R.id.tv_team).text = "分销班组：${item.team}"
        findViewById<TextView>(R.id.tv_sales_man).text = "售货员：${item.salesMan}"
    }

    override fun fillDetails(
        item: CabinetOrderBean?,
        salesAmount: BigDecimal,
        returnsAmount: BigDecimal,
        discountAmount: BigDecimal,
        needPayAmount: BigDecimal,
    ) {
        // A null order leaves the whole screen unchanged.
        item ?: return
        findViewById<TextView>(R.id.tv_order_no).text = getTextSafely(item.orderNo)
        findViewById<TextView>(R.id.tv_create_time).text = "日期：${item.createTime}"
        findViewById<TextView>(R.id.tv_store).text = "分销商：${getTextSafely(item.shopName)}"
        findViewById<TextView>(R.id.tv_group).text = "分销柜组：${getTextSafely(item.cabinetGroup)}"
        findViewById<TextView>(R.id.tv_vip_card).text = "积分卡：${getTextSafely(item.vipCard)}"
        findViewById<TextView>(R.id.tv_customer_name).text = "客户名称：${getTextSafely(item.customerName)}"
        // Without member info, the two score fields keep their previous text.
        item.memberInfo?.let {
            findViewById<TextView>(R.id.tv_total_integral).text = "总积分：${getBigDecimalSafely(it.totalScore)}"
            findViewById<TextView>(R.id.tv_exchange_score).text = "可兑分：${getBigDecimalSafely(it.ableScore)}"
        }
        findViewById<TextView>(R.id.tv_team).text = "分销班组：${getTextSafely(item.team)}"
        findViewById<TextView>(R.id.tv_sales_man).text = "售货员：${getTextSafely(item.salesMan)}"

        // This shows the sales fragment and selects the sales tab to match it.
        selectedTab = 0
        presenter.setShowingType(0)
        changeTabColor(0)
        hide(returnsFragment)
        hide(couponFragment)
        showSalesFragment(item.listElectronicWarrantyDetail)
        // The totals are filled in last, after the sales list has been shown.
        initTvAmounts(item, salesAmount, returnsAmount, discountAmount, needPayAmount)
    }

    /**
     * Each total is shown only when its detail list has entries. An empty or null list shows ￥0
     * even if a nonzero amount is passed. The amount to pay is always shown.
     */
    private fun initTvAmounts(
        item: CabinetOrderBean,
        salesAmount: BigDecimal,
        returnsAmount: BigDecimal,
        discountAmount: BigDecimal,
        needPayAmount: BigDecimal,
    ) {
        initTvSalesCount(item, salesAmount)
        initTvReturnsCount(item, returnsAmount)
        initTvDiscountAmount(item, discountAmount)
        findViewById<TextView>(R.id.tv_need_pay_amount).text = "￥${getFormattedAmount(needPayAmount)}"
    }

    private fun getBigDecimalSafely(value: BigDecimal?): String {
        // Scores are truncated toward zero for display, so 123.9 shows as 123 and null shows as 0.
        return if (value == null) "0" else value.toInt().toString()
    }

    /**
     * An empty value is shown as an empty string.
     */
    private fun getTextSafely(value: String?): String {
        return if (StringUtils.isEmpty(value)) "" else value!!
    }

    private fun initTvSalesCount(item: CabinetOrderBean, salesAmount: BigDecimal) {
        if (notEmpty(item.listElectronicWarrantyDetail)) {
            findViewById<TextView>(R.id.tv_sales_amount).text = "销售：￥${getFormattedAmount(salesAmount)}"
        } else {
            findViewById<TextView>(R.id.tv_sales_amount).text = "销售：￥0"
        }
    }

    /**
     * The zero case carries no minus sign, so the label reads 销退：￥0, compared with 销退：-￥35.00 when
     * the list has entries.
     */
    private fun initTvReturnsCount(item: CabinetOrderBean, returnsAmount: BigDecimal) {
        if (notEmpty(item.saleRefundDetail)) {
            findViewById<TextView>(R.id.tv_returns_amount).text =
                "销退：-￥${getFormattedAmount(returnsAmount)}"
        } else {
            findViewById<TextView>(R.id.tv_returns_amount).text = "销退：￥0"
        }
    }

    private fun initTvDiscountAmount(item: CabinetOrderBean, discountAmount: BigDecimal) {
        if (notEmpty(item.couponDetail)) {
            findViewById<TextView>(R.id.tv_discount_count).text =
                "优惠：-￥${getFormattedAmount(discountAmount)}"
        } else {
            findViewById<TextView>(R.id.tv_discount_count).text = "优惠：￥0"
        }
    }

    /**
     * The amount is converted to a double before StringUtils.formatPrice formats it.
     */
    private fun getFormattedAmount(amount: BigDecimal): String {
        return StringUtils.formatPrice(amount.toDouble(), false, "")
    }

    /**
     * A null list and an empty list both count as empty.
     */
    private fun <T> notEmpty(list: List<T>?): Boolean {
        return list != null && list.isNotEmpty()
    }
}
