/*
 * Lets the user pick a coupon project and set its code and discount amount for a presale order,
 * then hands the coupon back to the calling screen. The activity is a passive view: each click
 * goes to the presenter, and the presenter calls back to fill the popup list, open input dialogs,
 * update the detail fields and set the result. Both input dialogs are built on first use and then
 * reused, with the current value filled in each time one opens. The finished coupon goes into the
 * result intent under "data" with RESULT_OK.
 */
package com.elmeren.jqz.ui.presales

import android.content.Context
import com.elmeren.pop.PopupUtils
import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.store.returns.BaseAddGoodsActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.entity.desksale.CouponDetailBean
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.base.tools.formattedPrice
import com.fenvinix.base.view.MyTextWatcher
import com.fenvinix.base.view.PopupDialog
import com.fenvinix.store.app.presales.addCoupon.JewelryPresalesAddCouponContract
import com.fenvinix.store.app.presales.addCoupon.JewelryPresalesAddCouponPresenter
import kotlinx.android.synthetic.main.activity_jewelry_presales_add_coupon.*
import java.math.BigDecimal

/**
 * 优惠券的PopupWindow
 *
 * @param onItemClick 条目点击回调
 */
fun Context.getPop(onItemClick: ((Int) -> Unit)): PopupUtils {
    // Only the clicked position reaches onItemClick; the item text is dropped and dismiss does
    // nothing.
    return PopupUtils(this, object : PopupUtils.OnPopupListener{
        override fun onItemClickListener(pos: Int, item: String) {
            onItemClick(pos)
        }

        override fun onDismissListener() {
        }
    })
}

class JewelryPresalesAddCouponActivity : BaseAddGoodsActivity<JewelryPresalesAddCouponPresenter>(), JewelryPresalesAddCouponContract.View {
    /**
     * Keeps 0 until initOrderType receives a non-null value.
     */
    private var orderType = 0
    /**
     * Stays null until initProjectPop runs, so an earlier showProjectsDialog does nothing because
     * of the safe call.
     */
    private var mProjectsPop: PopupUtils? = null
    /**
     * Both dialogs are null until first shown and then reused, so their text persists between
     * openings.
     */
    private var barcodeDialog: PopupDialog? = null
    private var discountAmountDialog: PopupDialog? = null

    override fun getLayoutId(): Int = R.layout.activity_jewelry_presales_add_coupon

    override fun initView() {
        super.initView()
        setTitle("新增条码")
        onClick(btn_coupon_projects) { presenter.onClickProjects() }
        onClick(tv_activity_jewelry_presales_add_coupon_details_no) { presenter.onBarcodeClicked() }
        onClick(tv_activity_jewelry_presales_add_coupon_details_amount) { presenter.onDiscountAmountClicked() }
        onClick(tv_activity_jewelry_presales_add_coupon_cancel) { finish() }
        onClick(tv_activity_jewelry_presales_add_coupon_confirm) { presenter.save() }
        ll_tab.visibility = View.GONE
    }

    override fun isJewelry(): Boolean = true

    override fun initProjectPop(bean: ArrayList<String>) {
        // The index of the chosen project goes straight to presenter.onProjectSelected.
        mProjectsPop = getPop { presenter.onProjectSelected(it) }
        mProjectsPop!!.setData(bean, 0)
    }

    override fun showProjectsDialog(selectedProject: Int) {
        mProjectsPop?.show3(btn_coupon_projects)
    }

    /**
     * The result is set but the screen is not finished here. The details screen reads the coupon
     * back under "data".
     */
    override fun setResult(list: CouponDetailBean?) {
        val intent = Intent()
        intent.putExtra("data", list)
        setResult(Activity.RESULT_OK, intent)
    }

    /**
     * A null value keeps the previously stored order type.
     */
    override fun initOrderType(orderType: Int?) {
        if (orderType != null) {
            this.orderType = orderType
        }
    }

    override fun onShowImg() {
        presenter!!.onShowImg()
    }

    override fun showBarcodeDialog(proCode: String?) {
        if (barcodeDialog == null) {
            // This is a plain text input with no price formatting watcher. OK hands the typed code
            // to presenter.onChangeBarcode.
            barcodeDialog = getEditDialog("请输入优惠券编号", addTextListener = false, onOk = { presenter.onChangeBarcode(it) })
        }
        // The code is filled in on every opening. An empty proCode leaves whatever text the reused
        // dialog already held.
        barcodeDialog!!.apply {
            setDefaultValue(proCode)
            show()
        }
    }

    override fun updateDiscountAmount(formattedPrice: String) {
        tv_activity_jewelry_presales_add_coupon_details_amount.text = formattedPrice
    }

    override fun showDiscountAmountDialog(couponVal: BigDecimal?) {
        if (discountAmountDialog == null) {
            // The decimal flag gives a numeric keyboard that accepts a decimal point.
            discountAmountDialog = getEditDialog("请输入优惠金额", addTextListener = false, isDecimal = true, onOk = { presenter.onChangeDiscountAmount(it) })
        }
        // couponVal must not be null here. It is formatted as a price before it fills the input.
        val format: String = couponVal!!.formattedPrice()
        discountAmountDialog!!.apply {
            setDefaultValue(format)
            show()
        }
    }

    override fun updateProjectName(coupon: CouponDetailBean) {
        tv_activity_jewelry_presales_add_coupon_details_title.text = coupon.name
        tv_activity_jewelry_presales_add_coupon_details_no.text = coupon.couponCode
        tv_activity_jewelry_presales_add_coupon_details_name.text = coupon.couponName
        tv_hand_type.text = coupon.couponRemark
        // compareTo is used instead of equals so that 0 and 0.00 both count as zero and show
        // "------". A value of 50.5 shows as "50.5", unformatted.
        tv_activity_jewelry_presales_add_coupon_details_value.text =
                if (null != coupon.couponVal && coupon.couponVal.compareTo(BigDecimal(0)) != 0) coupon.couponVal.toString() else "------"
        tv_activity_jewelry_presales_add_coupon_details_amount.text =
                if (null != coupon.amount && coupon.amount.compareTo(BigDecimal(0)) != 0) coupon.amount.toString() else "------"
    }

    override fun fillDetails(cabinetOrderDetailBean: CouponDetailBean?) {
        // A null bean blanks every field and disables the gold price and handwork inputs through
        // fillWithEmptyData.
        if (cabinetOrderDetailBean == null) {
            fillWithEmptyData()
            return
        }
        tv_activity_jewelry_presales_add_coupon_details_title.text = cabinetOrderDetailBean.name
        tv_activity_jewelry_presales_add_coupon_details_no.text = cabinetOrderDetailBean.couponCode
        tv_activity_jewelry_presales_add_coupon_details_name.text = cabinetOrderDetailBean.couponName
        // Unlike updateProjectName, both amounts here go through formattedPrice.
        tv_activity_jewelry_presales_add_coupon_details_value.text = cabinetOrderDetailBean.couponVal.formattedPrice()
        tv_activity_jewelry_presales_add_coupon_details_amount.text = cabinetOrderDetailBean.amount.formattedPrice()
        tv_hand_type.text = cabinetOrderDetailBean.couponRemark
    }

    override fun fillWithEmptyData() {
        tv_activity_jewelry_presales_add_coupon_details_no.text = ""
        tv_activity_jewelry_presales_add_coupon_details_name.text = ""
        tv_activity_jewelry_presales_add_coupon_details_value.text = BigDecimal(0).formattedPrice()
        tv_activity_jewelry_presales_add_coupon_details_amount.text = BigDecimal(0).formattedPrice()
        tv_hand_type.text = ""
        // This runs last, so tv_hand_type ends as "------" rather than the "" set just above.
        disableEditGoldPriceAndHandwork()
    }

    private fun disableEditGoldPriceAndHandwork() {
        // The safe calls skip any of these views that is null.
        tv_gold_price?.isEnabled = false
        tv_gold_price?.setBackgroundColor(resources.getColor(R.color.white))
        tv_handwork?.isEnabled = false
        tv_handwork?.setBackgroundColor(resources.getColor(R.color.white))
        tv_hand_type?.text = "------"
    }

    private fun PopupDialog.setDefaultValue(defaultValue: String?) {
        val editText = findViewById<EditText?>(R.id.et_common_edit_dialog_input)
        // An empty default leaves the field's previous text in place.
        if (!StringUtils.isEmpty(defaultValue)) {
            editText!!.setText(defaultValue)
            // Puts the cursor after the filled-in text.
            editText.setSelection(editText.text.length)
        }
    }

    /**
     * Builds a titled input dialog with clear, cancel and OK buttons. isDecimal switches the
     * keyboard to decimal numbers, and addTextListener attaches the price-formatting watcher.
     */
    private fun getEditDialog(title: String, addTextListener: Boolean = true, isDecimal: Boolean = false, onOk: (String) -> Unit): PopupDialog {
        return PopupDialog(this, R.layout.dialog_common_edit, true).apply {
            val editText: EditText = (findViewById<View>(R.id.et_common_edit_dialog_input) as EditText).also {
                it.requestFocus()
                if (isDecimal) it.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                else it.inputType = InputType.TYPE_CLASS_TEXT
            }
            (findViewById<View>(R.id.tv_common_edit_dialog_title) as TextView).text = title
            onClick(findViewById<View>(R.id.iv_common_edit_dialog_input_clear)) {
                editText.setText("")
            }
            onClick(findViewById<View>(R.id.tv_common_edit_dialog_cancel)) {
                dismiss()
            }
            onClick(findViewById<View>(R.id.tv_common_edit_dialog_ok)) {
                // Empty input shows a toast and onOk runs only for non-empty text. The dialog is
                // dismissed in both cases.
                if (StringUtils.isEmpty(editText.text.toString())) {
                    showToast("输入为空，操作无效！")
                } else {
                    onOk(editText.text.toString())
                }
                dismiss()
            }
            // The watcher is attached only when addTextListener is true.
            if (addTextListener) editText.onTextChange()
        }
    }

    /**
     * Reformats the field as a price through StringUtils.formattedPrice on every text change.
     */
    fun EditText.onTextChange() {
        this.addTextChangedListener(object : MyTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                StringUtils.formattedPrice(this@onTextChange, s)
            }
        })
    }
}
