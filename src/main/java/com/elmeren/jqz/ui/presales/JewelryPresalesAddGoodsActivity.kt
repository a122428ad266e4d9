/*
 * Shows one goods line of an order and lets the user edit its barcode, gold price, handwork fee,
 * discount and final price through numeric popup dialogs. Every click and every confirmed dialog
 * value goes to the presenter. The presenter answers by calling fillDetails or one of the
 * showXxxDialog methods, so the screen only renders state. orderType picks between sale wording
 * and fields (0) and return wording and fields (any other value). setResult hands the edited list
 * back to the caller with an isEdit flag and closes the screen.
 */
package com.elmeren.jqz.ui.presales

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.store.returns.BaseAddGoodsActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.entity.desksale.CabinetOrderDetailBean
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.base.tools.getDiscount
import com.fenvinix.base.view.MyTextWatcher
import com.fenvinix.base.view.PopupDialog
import com.fenvinix.store.app.presales.addGoods.JewelryPresalesAddGoodsContract
import com.fenvinix.store.app.presales.addGoods.JewelryPresalesAddGoodsPresenter
import java.math.BigDecimal
import kotlin.math.absoluteValue

class JewelryPresalesAddGoodsActivity : BaseAddGoodsActivity<JewelryPresalesAddGoodsPresenter>(), JewelryPresalesAddGoodsContract.View {
    /**
     * Set by the presenter through initOrderType. It is read on every fill and whenever the price
     * dialog is first built, so it must be set before either of those happens.
     */
    private var orderType = 0
    override fun initOrderType(orderType: Int) {
        this.orderType = orderType
    }
    /**
     * Becomes true on any fillDetails call after the first one. It is sent back in the result
     * intent as "isEdit".
     */
    var isEdit = false
    /**
     * True only until the first fillDetails call, so the initial render does not count as an edit.
     */
    var isInit = true
    /**
     * Each dialog is built on its first use and then reused. Its title and its callback are fixed
     * at that moment.
     */
    private var barcodeDialog: PopupDialog? = null
    private var goldPriceDialog: PopupDialog? = null
    private var handworkDialog: PopupDialog? = null
    private var discountDialog: PopupDialog? = null
    private var priceDialog: PopupDialog? = null
    override fun initView() {
        super.initView()
        setTitle("新增条码")
        initClickListeners()
    }

    private fun initClickListeners() {
        findViewById<TextView>(R.id.tv_delete).onClick {
            // Asks the presenter to delete the item at the base class's current mIndex.
            presenter.onDelete(mIndex)
        }
        //条码
        findViewById<TextView>(R.id.tv_barcode).onClick {
            presenter.onBarcodeClicked()
        }
        //销售金价
        findViewById<TextView>(R.id.tv_gold_price).onClick{
            presenter.onGoldPriceClicked()
        }

        //销售工费
        findViewById<TextView>(R.id.tv_handwork).onClick {
            presenter.onHandworkClicked()
        }
        //折扣率
        findViewById<TextView>(R.id.tv_discount).onClick {
            presenter.onDiscountClicked()
        }
        //实际售价,实际销退价
        findViewById<TextView>(R.id.tv_real_price).onClick {
            presenter.onFinalPriceClicked()
        }
    }

    /**
     * Returns the whole list under "data" with RESULT_OK and then closes the activity.
     * putParcelableArrayListExtra returns the same Intent, so the isEdit extra lands on that one
     * Intent.
     */
    override fun setResult(list: ArrayList<CabinetOrderDetailBean>) {
        val data = Intent()
        data.putParcelableArrayListExtra("data", list).putExtra("isEdit", isEdit)
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * The create button saves through the presenter, which decides the list that reaches
     * setResult.
     */
    override fun setTvCreateClickListener(index: Int,checkIndex: Int) {
        findViewById<TextView>(R.id.tv_create).onClick {
            presenter.save()
        }
    }

    override fun onShowImg() {
        presenter!!.onShowImg()
    }

    /**
     * The base class calls the lambda with a position. A null data list gives fillDetails(null),
     * which blanks the form.
     */
    override fun showIndex(index:Int,data: ArrayList<CabinetOrderDetailBean>?,imgUrl: String) {
        super.showIndex(index,data,imgUrl) { fillDetails(data?.get(it)) }
    }

    override fun showBarcodeDialog(defaultValue: String?) {
        if (null == barcodeDialog) {
            // The barcode dialog passes false, so it gets no price-formatting text watcher.
            barcodeDialog = getEditDialog("请输入条码号", false) { value: String ->
                presenter.onChangeBarcode(value)
            }
        }
        // A null barcode default becomes "". Because setDefaultValue skips empty values, the
        // reused dialog keeps its previous text.
        setDefaultValue(defaultValue ?: "", barcodeDialog!!)
        barcodeDialog!!.show()
    }

    override fun showGoldPriceDialog(defaultValue: String?) {
        if (null == goldPriceDialog) {
            goldPriceDialog = getEditDialog("请输入销售金价") { value: String ->
                presenter.onGoldPriceChanged(value)
            }
        }
        // The reused dialog keeps whatever was typed last time unless a non-empty default replaces
        // it.
        setDefaultValue(defaultValue, goldPriceDialog!!)
        goldPriceDialog!!.show()
    }

    override fun showHandworkDialog(defaultValue: String?) {
        if (null == handworkDialog) {
            handworkDialog = getEditDialog("请输入销售工费") { value: String ->
                presenter.onHandworkChanged(value)
            }
        }
        setDefaultValue(defaultValue, handworkDialog!!)
        handworkDialog!!.show()
    }

    override fun showDiscountDialog(defaultValue: String?, orderType: Int) {
        if (null == discountDialog) {
            // The title depends on the orderType argument passed on the first call, not on the
            // field. Later calls keep that first title.
            discountDialog = getEditDialog(if (orderType == 0) "请输入折扣率" else "请输入折旧率") { value: String ->
                presenter.onDiscountChanged(value)
            }
        }
        setDefaultValue(defaultValue, discountDialog!!)
        discountDialog?.show()
    }

    override fun showFinalPriceDialog(defaultValue: String?) {
        if (null == priceDialog) {
            // This title uses the orderType field, which must already be set when the dialog is
            // first shown.
            priceDialog = getEditDialog(if (orderType == 0) "请输入实售价" else "请输入销退价") { value: String ->
                presenter.onFinalPriceChanged(value)
            }
        }
        setDefaultValue(defaultValue, priceDialog!!)
        priceDialog?.show()
    }

    @SuppressLint("SetTextI18n")
    override fun fillDetails(item: CabinetOrderDetailBean?) {
        //第一次进入首次填充不作isEdit标识，之后的填充做isEdit标识
        if (isInit) {
            isInit = false
        } else {
            isEdit = true
        }
        // A null item clears every field and disables price editing. It still counts toward
        // isEdit, because the flag is updated above.
        if (item == null) {
            fillWithEmptyData()
            return
        }
        //商品条码
        findViewById<TextView>(R.id.tv_barcode).text = item.proCode
        //商品名称
        findViewById<TextView>(R.id.tv_goods_name).text = item.proName
        //首饰小类
        findViewById<TextView>(R.id.tv_small_category).text = item.jewelrySmallCategory

        //金重
        val goldWeight = item.goldWeight
        if (goldWeight != null) {
            // Weight is formatted with refundModel when orderType is not 0, and with saleModel
            // when it is 0.
            val saleModel = if (orderType == 0) item.saleModel else item.refundModel
            findViewById<TextView>(R.id.tv_gold_weight).text = StringUtils.getFormattedWeight(BigDecimal(goldWeight.toString()), saleModel)
        }
        //主石
        val mainStoneWeight = item.mainStoneWeight
        if (mainStoneWeight != null) {
            findViewById<TextView>(R.id.tv_main_stone).text = StringUtils.getMainStoneContent(item)
        }
        setContentTitleByType()

        //销售金价,销售工费，都得做下空处理
        if (!TextUtils.isEmpty(item.goldPrice?.toString())) {
            // Going through toString keeps the printed decimal digits. For example, 0.1 becomes
            // BigDecimal 0.1 rather than the exact binary expansion of the double.
            findViewById<TextView>(R.id.tv_gold_price).text = StringUtils.getFormattedPrice(
                item.goldPrice?.toString()?.toBigDecimal(), item.saleModel)
        } else {
            findViewById<TextView>(R.id.tv_gold_price).text = "------"
        }
        //原销售金价（原金价）
        if (!TextUtils.isEmpty(item.originalPrice?.toString())) {
            findViewById<TextView>(R.id.tv_old_gold_price).text = StringUtils.getFormattedPrice(
                item.originalPrice?.toString()?.toBigDecimal(), item.saleModel)
        } else {
            findViewById<TextView>(R.id.tv_old_gold_price).text = "------"
        }
        // 会员金价为空或为0时显示占位符
        val s = if (item.memberGoldPrice == null) {
            "------"
        } else {
            // Compares the absolute value with compareTo, which ignores scale. So 0, 0.0 and -0.00
            // all show the placeholder, where BigDecimal.equals would treat 0.0 and 0 as
            // different.
            val abs = item.memberGoldPrice!!.absoluteValue
            if (BigDecimal(abs.toString()).compareTo(BigDecimal.ZERO) == 0) {
                "------"
            } else {
                StringUtils.getFormattedPrice(
                    item.memberGoldPrice!!.toString().toBigDecimal(), item.saleModel)
            }
        }

        //会员金价
        findViewById<TextView>(R.id.tv_member_gold_price).text = s


        //工费类型
        findViewById<TextView>(R.id.tv_hand_type).text = if (isEmpty(item.saleWagesType)) "无" else item.saleWagesType
        //销售工费
        item.handwork?.let {
            // The field is written only when handwork is non-null. Otherwise the text from the
            // previous item stays.
            findViewById<TextView>(R.id.tv_handwork).text = StringUtils.getFormattedPrice(it.toString().toBigDecimal(), item.saleModel)
        }

        //折扣值
        var discount = item.defaultDiscount ?: 0.0
        // Sales read defaultDiscount and flagPrice. Returns read deduction and salePrice. A null
        // rate falls back to 0.0 before getDiscount(false) formats it.
        if (orderType == 0) {
            //标牌价
            item.flagPrice?.let {
                findViewById<TextView>(R.id.tv_price).text = StringUtils.getFormattedPrice(it.toString().toBigDecimal(), item.saleModel)
            }
        } else {
            discount = item.deduction ?: 0.0
            //入库销售价
            item.salePrice?.let {
                findViewById<TextView>(R.id.tv_price).text = StringUtils.getFormattedPrice(it.toString().toBigDecimal(), item.saleModel)
            }

        }
        //折扣率
        findViewById<TextView>(R.id.tv_discount).text = discount.getDiscount(false)

        //实际售价
        initTvRealPrice(item)

        //两个可编辑框,销售金价，销售工费，得做下空处理，如果为空直接不让输入
        initEditTexts(item)
    }

    /**
     * 初始化实际售价.或实际销退价
     */
    private fun initTvRealPrice(item: CabinetOrderDetailBean) {
        // For sales the real price is salePrice formatted with saleModel. For returns it is
        // refundPrice formatted with refundModel. A null value leaves the old text in place.
        if (orderType == 0) {
            //实际售价
            item.salePrice?.let {
                findViewById<TextView>(R.id.tv_real_price).text = StringUtils.getFormattedPrice(it.toString().toBigDecimal(), item.saleModel)
            }
        } else {
            //销退价
            item.refundPrice?.let {
                findViewById<TextView>(R.id.tv_real_price).text = StringUtils.getFormattedPrice(it.toString().toBigDecimal(), item.refundModel)
            }
        }
    }

    /**
     * Weight and main stone get the placeholder, while the other fields are cleared to "".
     */
    override fun fillWithEmptyData() {
        findViewById<TextView>(R.id.tv_barcode).text = ""
        findViewById<TextView>(R.id.tv_goods_name).text = ""
        findViewById<TextView>(R.id.tv_small_category).text = ""
        findViewById<TextView>(R.id.tv_gold_weight).text = "------"
        findViewById<TextView>(R.id.tv_main_stone).text = "------"
        setContentTitleByType()
        findViewById<TextView>(R.id.tv_gold_price).text = ""
        findViewById<TextView>(R.id.tv_old_gold_price).text = ""
        findViewById<TextView>(R.id.tv_member_gold_price).text = ""
        findViewById<TextView>(R.id.tv_hand_type).text = ""
        findViewById<TextView>(R.id.tv_handwork).text = ""
        findViewById<TextView>(R.id.tv_price).text = ""
        findViewById<TextView>(R.id.tv_discount).text = ""
        findViewById<TextView>(R.id.tv_real_price).text = ""
        // This runs last, so tv_hand_type ends as "------" rather than the "" set just above.
        disableEditGoldPriceAndHandwork()
    }

    /**
     * 设置title,和下面的实售价的标题
     */
    private fun setContentTitleByType() {
        // For returns the original-price row is hidden and every label switches to return wording.
        if (orderType == 0) {
            findViewById<LinearLayout>(R.id.ll_old_gold_price_title).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_gold_price_title).text = "销售金价："
            findViewById<TextView>(R.id.tv_old_gold_price_title).text = "原售金价："
            findViewById<TextView>(R.id.tv_handworkd_title).text = "销售工费："
            findViewById<TextView>(R.id.tv_discount_title).text = "折扣率："
            findViewById<TextView>(R.id.tv_sales_price_title).text = "实售价："
        } else {
            findViewById<LinearLayout>(R.id.ll_old_gold_price_title).visibility = View.GONE
            findViewById<TextView>(R.id.tv_gold_price_title).text = "金价："
            findViewById<TextView>(R.id.tv_old_gold_price_title).text = "原金价："
            findViewById<TextView>(R.id.tv_handworkd_title).text = "销退工费："
            findViewById<TextView>(R.id.tv_discount_title).text = "折旧率："
            findViewById<TextView>(R.id.tv_sales_price_title).text = "销退价："
        }
    }

    /**
     * Gold price and handwork become clickable only when the model for this order type is
     * non-empty and not "LAB". For example, saleModel "LAB" on a sale disables both. fillDetails
     * calls this after writing tv_hand_type, so the disable path overwrites that text with
     * "------".
     */
    private fun initEditTexts(item: CabinetOrderDetailBean) {
        if (orderType == 0) {
            if (StringUtils.isEmpty(item.saleModel)) {
                disableEditGoldPriceAndHandwork()
            } else {
                if ("LAB" == item.saleModel) {
                    disableEditGoldPriceAndHandwork()
                } else {
                    findViewById<TextView>(R.id.tv_gold_price).isEnabled = true
                    findViewById<TextView>(R.id.tv_gold_price).background = getBackgroundDrawable()
                    findViewById<TextView>(R.id.tv_handwork).isEnabled = true
                    findViewById<TextView>(R.id.tv_handwork).background = getBackgroundDrawable()
                }
            }
        } else {
            if (StringUtils.isEmpty(item.refundModel)) {
                disableEditGoldPriceAndHandwork()
            } else {
                if ("LAB" == item.refundModel) {
                    disableEditGoldPriceAndHandwork()
                } else {
                    findViewById<TextView>(R.id.tv_gold_price).isEnabled = true
                    findViewById<TextView>(R.id.tv_gold_price).background = getBackgroundDrawable()
                    findViewById<TextView>(R.id.tv_handwork).isEnabled = true
                    findViewById<TextView>(R.id.tv_handwork).background = getBackgroundDrawable()
                }
            }

        }
    }

    /**
     * The !! throws if the drawable cannot be loaded.
     */
    fun getBackgroundDrawable(): Drawable = ResourcesCompat.getDrawable(resources, R.drawable.shape_blue4, null)!!
    fun getWhiteTextColor() = ResourcesCompat.getColor(resources, R.color.white, null)
    /**
     * Disabling also replaces the handwork-type text with the placeholder, and it swaps the
     * editable blue background for plain white.
     */
    private fun disableEditGoldPriceAndHandwork() {
        findViewById<TextView>(R.id.tv_gold_price).isEnabled = false
        findViewById<TextView>(R.id.tv_gold_price).setBackgroundColor(ResourcesCompat.getColor(resources, R.color.white, null))
        findViewById<TextView>(R.id.tv_handwork).isEnabled = false
        findViewById<TextView>(R.id.tv_handwork).setBackgroundColor(ResourcesCompat.getColor(resources, R.color.white, null))
        findViewById<TextView>(R.id.tv_hand_type).text = "------"
    }

    /**
     * Fills the input only when the default is neither empty nor the literal "null". The cursor
     * then moves to the end so typing appends.
     */
    private fun setDefaultValue(defaultValue: String?, dialog: PopupDialog) {
        val editText = dialog.findViewById<EditText>(R.id.et_common_edit_dialog_input)
        if (!StringUtils.isEmpty(defaultValue) && "null" != defaultValue) {
            editText.setText(defaultValue)
            editText.setSelection(editText.text.length)
        }
    }

    /**
     * setRawInputType shows a numeric keyboard without installing a digits-only key listener. The
     * dialog is created once per field, so every listener here is attached only once.
     */
    private fun getEditDialog(title: String, addTextListener: Boolean = true, onOk: (value: String) -> Unit): PopupDialog {
        val dialog = PopupDialog(this, R.layout.dialog_common_edit, true)
        val et_common_edit_dialog_input = dialog.findViewById(R.id.et_common_edit_dialog_input) as EditText
        (dialog.findViewById(R.id.tv_common_edit_dialog_title) as TextView).text = title
        et_common_edit_dialog_input.setRawInputType(InputType.TYPE_CLASS_NUMBER)
        et_common_edit_dialog_input.requestFocus()
        dialog.findViewById<View>(R.id.iv_common_edit_dialog_input_clear).onClick {
            et_common_edit_dialog_input.setText("")
        }
        dialog.findViewById<View>(R.id.tv_common_edit_dialog_cancel).onClick {
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.tv_common_edit_dialog_ok).onClick {
            // Empty input shows a toast and skips onOk. Both branches then dismiss the dialog.
            if (StringUtils.isEmpty(et_common_edit_dialog_input.text.toString())) {
                showToast("输入为空，操作无效！")
            } else {
                onOk(et_common_edit_dialog_input.text.toString())
            }
            dialog.dismiss()
        }
        // Only the price-style dialogs get the formatting watcher.
        if (addTextListener) {
            onTextChange(et_common_edit_dialog_input)
        }
        return dialog
    }

    /**
     * Every text change hands the EditText and its current text to StringUtils.formattedPrice.
     * Calling this twice on the same EditText would stack two watchers.
     */
    fun onTextChange(editText: EditText) {
        editText.addTextChangedListener(object : MyTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // 输入状态下的数据处理
                StringUtils.formattedPrice(editText,s)
            }
        })

    }

    override fun setTextNumberAndLoadImg(
        position: Int,
        size: Int,
        imgUrl: String?
    ) {
        // Only the base class behavior runs.
        super.setTextNumberAndLoadImg(position, size, imgUrl)

    }


    override fun getLayoutId(): Int = R.layout.activity_jewelry_presales_scan_goods
    /**
     * Label the base class uses for the create button.
     */
    override val tvCreateContent: String
        get() = "完成"
    /**
     * Tells the base class this screen handles jewelry goods.
     */
    override fun isJewelry(): Boolean = true
}
