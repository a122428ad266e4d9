/*
 * Drives the form for creating a jewelry presale order: it shows order fields, lets the user pick
 * a team and a salesman from dropdowns, and looks up a member by card number, phone, scanned code
 * or customer name. Lookups and selections go to the presenter, which calls back into view methods
 * such as showMemberInfo, initCardListDialog, showCardListDialog and showDetails. The member
 * fields (memberName, vipCard and the two integral strings) are shared between the input dialogs
 * and the presenter callbacks. The popups are created in initView, so they exist before any click
 * handler or data setter uses them, and initCardListDialog must run before showCardListDialog.
 */
package com.elmeren.jqz.ui.presales

import android.app.Dialog
import android.content.Intent
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garderix.suit.ui.ScanCodeActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.store.returns.BaseCreateOrderActivity
import com.elmeren.pop.PopupUtils
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.entity.CreateSalesOrderRequestEntity
import com.fenvinix.base.entity.desksale.WxMemberDataBean
import com.fenvinix.base.fragment.put
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.base.view.PopupDialog
import com.fenvinix.store.app.presales.create.JewelryCreatePresalesContract
import com.fenvinix.store.app.presales.create.JewelryCreatePresalesPresenter
import com.fenvinix.store.app.presales.details.JewelPresalesDetailsRequestEntity

import kotlinx.android.synthetic.main.activity_jewelry_create_presales.*

/**
 * 首饰预售-新建
 */
class JewelryCreatePresalesActivity : BaseCreateOrderActivity<JewelryCreatePresalesPresenter>(),
    JewelryCreatePresalesContract.View {

    // Created in initPopupWindows; later code dereferences these with !!, so they must not be used
    // before initView.
    private var mSalesManPop: PopupUtils? = null// 售货员下拉框
    private var mTeamPop: PopupUtils? = null// 班组下拉框

    // Input dialogs are built lazily on first show and then reused, so their initial text is set
    // only once.
    private var vipCardDialog: PopupDialog? = null
    private var customerDialog: PopupDialog? = null
    private var cardListDialog: PopupDialog? = null
    private var cardListAdapter: BaseQuickAdapter<String, *>? = null

    // Cached member data; the input dialogs use it to prefill their text, and clearMemberInfo
    // resets it.
    private var memberName = ""
    private var vipCard = ""
    private var totalIntegral = ""
    private var exchangeIntegral = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_jewelry_create_presales
    }

    override fun initView() {
        super.initView()
        initTitleBar()
        initClickEvents()
        initPopupWindows()
    }

    private fun initTitleBar() {
        setTitle("首饰预售")
    }

    private fun initPopupWindows() {
        mSalesManPop = getPopupUtils {
            setSalesMan(it)
        }
        mTeamPop = getPopupUtils {
            setTeam(it)
        }
    }

    private fun initClickEvents() {
        tv_team.onClick {
            // 显示班组下拉框
            mTeamPop!!.show4(tv_team)
        }

        tv_vip_card.onClick {
            presenter.onVipCardClicked()
        }

        tv_customer_name.onClick {
            // 输入客户姓名
            showCustomerDialog()
        }

        tv_sales_man.onClick {
            mSalesManPop!!.show4(tv_sales_man)
        }

        iv_scan.onClick {
            // The request code must match the one checked in onActivityResult.
            startForResult(ScanCodeActivity::class.java, 132)
        }
    }

    override fun setTvCancelAndNext(entity: CreateSalesOrderRequestEntity?) {
        // Expects a non-null entity; it shows the entity's creation time and relabels the buttons
        // for finishing an edit.
        tvRefundTime.text=entity!!.createTime
        tvRefundTime.setTextColor(0xFF333333.toInt())
        tvCancel.text="取消"
        tvNext.text="完成修改"
    }

    override fun showMemberInfo(bean: WxMemberDataBean.DataBean) {
        vipCard = bean.cardNum ?: ""
        memberName = bean.name ?: ""
        // A missing score becomes "0"; a present one goes through getBigDecimal and is shown as
        // that number's string.
        totalIntegral = if (bean.totalScore != null) StringUtils.getBigDecimal(bean.totalScore)
            .toString() else "0"
        exchangeIntegral = if (bean.ableScore != null) StringUtils.getBigDecimal(bean.ableScore)
            .toString() else "0"
        setVipCard(vipCard)
        setCustomerName(memberName)
        setTotalIntegral(totalIntegral)
        setExchangeIntegral(exchangeIntegral)
        // Assigns the text directly after setContent, so the colour comes from setContent and the
        // text from this line.
        tv_total_integral!!.text = totalIntegral
        tv_exchange_score!!.text = exchangeIntegral
    }

    override fun fillFormWithData(requestEntity: JewelPresalesDetailsRequestEntity) {
        setOrderNo(requestEntity.orderNo)
        fillForm(requestEntity)
    }

    override fun fillForm(requestEntity: CreateSalesOrderRequestEntity) {
        setRefundDate(requestEntity.createTime)
        setShopName(requestEntity.shopName)
        setGroup(requestEntity.cabinetGroup)
        setVipCard(requestEntity.vipCard)
        // Empties any dialog already created, because its prefill ran only at creation and typed
        // text would otherwise stay. This does nothing while the dialog is still null.
        clearInput(vipCardDialog)
        setCustomerName(requestEntity.customerName)
        clearInput(customerDialog)
        setTotalIntegral(requestEntity.totalScore)
        setExchangeIntegral(requestEntity.ableScore)
        setTeam(requestEntity.team)
        setSalesMan(requestEntity.salesMan)
    }

    private fun clearInput(dialog: Dialog?) {
        dialog?.let {
            val input = it.findViewById<EditText>(R.id.et_common_edit_dialog_input)
            input?.setText("")
        }
    }

    private fun setVipCard(card: String?) {
        setContent(tv_vip_card, card, "输入积分卡号")
    }

    private fun setCustomerName(customerName: String?) {
        setContent(tv_customer_name, customerName, "输入客户名称")
    }

    private fun setTotalIntegral(integral: String?) {
        setContent(tv_total_integral, integral, "0")
    }

    private fun setExchangeIntegral(ableScore: String?) {
        setContent(tv_exchange_score, ableScore, "0")
    }

    override fun setTeam(team: String?) {
        setContent(tv_team, team, "选择班组")
    }

    override fun setSalesMan(salesMan: String?) {
        setContent(tv_sales_man, salesMan, "选择售货员")
    }

    // Shows the placeholder in the placeholder colour when the value is null or empty. Otherwise
    // it shows the value in the darker text colour. For example, setTotalIntegral("") shows "0" in
    // the placeholder colour.
    private fun setContent(textView: TextView, value: String?, defaultValue: String) {
        if (TextUtils.isEmpty(value)) {
            textView.text = defaultValue
            textView.setTextColor(0xFF999999.toInt())
        } else {
            textView.setTextColor(0xFF333333.toInt())
            textView.text = value
        }
    }

    // 设置售货员
    private fun setSalesMan(position: Int) {
        // Ignores the selection while the list is empty. The entry "全部" is sent to the presenter
        // as an empty string, which means no salesman filter.
        mSalesManPop?.data?.takeIf { it.isNotEmpty() }?.let {
            var value = it[position]
            value = if (value == "全部") "" else value
            presenter.setSalesMan(value)
        }
    }

    // 设置班组
    private fun setTeam(position: Int) {
        // Uses the same rule as setSalesMan: an empty list is ignored and "全部" becomes an empty
        // team value.
        mTeamPop?.data?.takeIf { it.isNotEmpty() }?.let {
            var value = it[position]
            value = if (value == "全部") "" else value
            presenter.setTeam(value)
        }
    }

    /**
     * 显示积分卡的Dialog
     */
    override fun showVipCardDialog() {
        if (vipCardDialog == null) initVipCardDialog()
        vipCardDialog!!.show()
    }

    /**
     * 初始化积分卡Dialog
     */
    private fun initVipCardDialog() {
        // The prefill puts the current card in the field and moves the cursor to its end; the
        // confirmed text goes through showMemberInfo(String).
        vipCardDialog = getInputDialog("请输入手机号/积分卡号",
            onSetContent = {
                if (!StringUtils.isEmpty(vipCard)) {
                    it.setText(vipCard)
                    it.setSelection(it.text.length)
                }
            },
            onConfirm = { showMemberInfo(it) })
    }

    private fun showMemberInfo(card: String) {
        // Empty input clears every member field locally. Any other input asks the presenter for
        // member data, which arrives back through showMemberInfo(bean).
        if (StringUtils.isEmpty(card)) clearMemberInfo() else presenter.wxMemberInfo(card)
    }

    /**
     * 输入客户姓名
     */
    private fun showCustomerDialog() {
        if (customerDialog == null) initCustomerDialog()
        customerDialog!!.show()
    }

    private fun initCustomerDialog() {
        // Confirming an empty name clears the member data; a non-empty name is cached and passed
        // to the presenter's lookup with the flag set.
        customerDialog = getInputDialog("请输入客户姓名",
            onSetContent = {
                if (!StringUtils.isEmpty(memberName)) {
                    it.setText(memberName)
                    it.setSelection(memberName.length)
                }
            },
            onConfirm = { input ->
                when {
                    StringUtils.isEmpty(input) -> clearMemberInfo()
                    else -> {
                        memberName = input
                        presenter.wxMemberInfo(memberName, true)
                    }
                }
            })
    }

    /**
     * 创建选择会员对话框
     */
    override fun initCardListDialog(list: ArrayList<String>) {
        // The dialog and adapter are built once. Later calls only swap the list through
        // setNewData, so the click listener stays bound.
        if (cardListDialog == null) {
            cardListDialog = PopupDialog(this, R.layout.dialog_member_list_choose, true).apply {
                findViewById<RecyclerView>(R.id.rv_dialog_member_list_choose).apply {
                    layoutManager = LinearLayoutManager(this@JewelryCreatePresalesActivity,
                        LinearLayoutManager.VERTICAL,
                        false)
                    cardListAdapter =
                        object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dialog_member_list_choose,
                            list) {
                            override fun convert(helper: BaseViewHolder, item: String) {
                                helper.run {
                                    // Hides the check icon on every row; rows show only the card
                                    // text.
                                    setGone(R.id.iv_dialog_member_list_choose_item_check, false)
                                    setText(R.id.tv_dialog_member_list_choose_item_no, item)
                                }
                            }
                        }
                    adapter = cardListAdapter
                    // Sends the tapped row's index to the presenter, which resolves the card, then
                    // closes the chooser.
                    cardListAdapter!!.setOnItemClickListener { _, _, position ->
                        presenter.setVipCard(position)
                        dismiss()
                    }
                }
            }
        } else {
            cardListAdapter!!.setNewData(list)
        }
    }

    override fun showCardListDialog() {
        // Requires an earlier initCardListDialog call, or the !! throws.
        cardListDialog!!.show()
    }

    /**
     * @param title 输入框要显示的标题
     * @param onSetContent 设置输入框中要显示的内容
     * @param onConfirm 确定响应的回调方法
     */
    private fun getInputDialog(
        title: String,
        onSetContent: (input: EditText) -> Unit,
        onConfirm: (input: String) -> Unit
    ): PopupDialog {
        // Builds a reusable single-line text dialog. onSetContent runs once here, while the dialog
        // is built, not on each show. Confirming passes the raw text to onConfirm and then
        // dismisses the dialog; cancelling only dismisses it.
        return PopupDialog(this, R.layout.dialog_common_edit_dark, true).apply {
            // 设置标题
            findViewById<TextView>(R.id.tv_common_edit_dialog_title).text = title
            // 设置编辑框内容
            val editText = findViewById<View>(R.id.et_common_edit_dialog_input) as EditText
            editText.apply {
                inputType = InputType.TYPE_CLASS_TEXT
                requestFocus()          // 获取焦点
                onSetContent(this)      // 设置初始内容
            }
            // 清除编辑框中的内容
            findViewById<View>(R.id.iv_common_edit_dialog_input_clear).onClick {
                editText.setText("")
            }
            // 点击取消按钮
            findViewById<View>(R.id.tv_common_edit_dialog_cancel).onClick {
                dismiss()
            }
            // 确定搜索
            findViewById<View>(R.id.tv_common_edit_dialog_ok).onClick {
                onConfirm(editText.text.toString())
                dismiss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only the scan request and skips a missing result Intent; the scanned "code"
        // extra goes through the same lookup as typed card input.
        if (requestCode == 132 && data != null) {
            val result = data.getStringExtra("code")
            showMemberInfo(result)
        }
    }

    // Clears both the cached fields and the labels, so the labels show placeholders: "0" for the
    // integral fields.
    private fun clearMemberInfo() {
        vipCard = ""
        setVipCard("")
        memberName = ""
        setCustomerName("")
        totalIntegral = ""
        setTotalIntegral("")
        exchangeIntegral = ""
        setExchangeIntegral("")
    }

    override fun showDetails(requestEntity: JewelPresalesDetailsRequestEntity) {
        // Opens the details screen marked as newly created and finishes this one, so Back does not
        // return to the finished form.
        start(JewelryPresalesDetailsActivity::class.java.put("requestEntity",
            requestEntity).put("type", "新建"))
        finish()
    }

    override fun setResult(requestEntity: CreateSalesOrderRequestEntity?) {
        "requestEntity".setResult(requestEntity)
    }

    override fun setTeamPopData(data: MutableList<String>, i: Int) {
        // Resets the selection to the first entry, then appends the data to the popup's existing
        // list rather than replacing it.
        mTeamPop!!.setSelected(0)
        mTeamPop?.data?.addAll(data)
    }

    override fun setSalesManPopData(data: ArrayList<String>) {
        // Same as setTeamPopData: select index 0, then append to the current list.
        mSalesManPop!!.setSelected(0)
        mSalesManPop?.data?.addAll(data)
    }

    override fun setStockGroupAndShopNameWindowSelection(position: Int) {
        // After the base class handles the new stock group or shop choice, the team and salesman
        // popups go back to their first entry.
        super.setStockGroupAndShopNameWindowSelection(position)
        mTeamPop!!.setSelectorPosition(0)
        mSalesManPop?.setSelectorPosition(0)
    }
}
