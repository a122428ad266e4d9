/*
 * Base detail screen for a store return order. It fills the header fields from the presenter,
 * expands or collapses the header section, and offers a popup for finding codes in the table by
 * typed text or by scan. Save and add buttons are shown only while the order status is NEW.
 * Leaving goes through a save prompt before the presenter's exit handling. Results from other
 * screens arrive in onActivityResult and go to the presenter, and subclasses supply the presenter
 * type.
 */
package com.elmeren.jqz.ui.store.returns

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText

import com.garderix.suit.ui.ScanCodeActivity
import com.elmeren.jqz.R
import com.elmeren.jqz.widgets.MyPopupWindow
import com.elmeren.jqz.widgets.dialog.MessageDialog
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.entity.refund.RefundEntity
import com.fenvinix.base.mvp.BaseMvpActivity
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.store.app.returns.baseDetails.BaseReturnsDetailsContract
import com.fenvinix.store.refund.MyItemViewClickListener
import kotlinx.android.synthetic.main.activity_jewelry_received_details.*

/**
 * 门店退货单的详情界面
 */
abstract class BaseReturnsDetailsActivity<P : BaseReturnsDetailsContract.Presenter<*, *>> :
        BaseMvpActivity<P>(), View.OnClickListener, BaseReturnsDetailsContract.View {


    companion object {
        /**
         * This always opens AccessoryReturnsDetailsActivity, whatever the subclass, and passes the
         * head request under "HeadRequest".
         */
        fun start(context: Context, item: RefundEntity.CreateHeadRequest?) {
            val intent = Intent(context, AccessoryReturnsDetailsActivity::class.java)
            intent.putExtra("HeadRequest", item)
            context.startActivity(intent)
        }
    }


    // initPop must run before any searchCode callback, because searchCode dereferences
    // myPopupWindow with !!.
    override fun initView() {
        initClickListeners()
        initPop()
        initTvStatus()
        initToolbar()
        initTvTypes()
    }

    override fun initText(shopName: String?, count: String?, group: String?, weight: String?, creator: String?, confirmor: String?, creatorTime: String?, confirmorTime: String?) {
        tvShopName.text = shopName
        tvCount.text = count
        tvGroupName.text = group
        tvWeight.text = weight
        tvCreator.text = creator
        tvConfirmer.text = confirmor
        tvCreateDate.text = creatorTime
        tvConfirmDate.text = confirmorTime
    }

    private fun initClickListeners() {
        val listener = this
        ivDown.setOnClickListener(listener)
        ivUp.setOnClickListener(listener)
        tvCheck.setOnClickListener(listener)
    }

    private fun initTvStatus() {
        tvStatus2.visibility = View.VISIBLE
        llStatus.visibility = View.GONE
    }

    private fun initTvTypes() {
        tvType1.text = "退货日期："
        tvType2.text = "退货分销商："
        tvType3.text = "退货柜组："
        tvType4.text = "总库库位：　"
        tvType5.text = "制单人：　"
        tvType6.text = "制单时间：　"
    }

    var mMyItemViewClickListener: MyItemViewClickListener? = null
    var myPopupWindow: MyPopupWindow? = null
    var editText: EditText? = null

    private fun initPop() {
        // The item listener wraps tableLayout2 and takes the popup as its button view. The popup's
        // OK button sends the typed text to the presenter, and its right icon opens
        // ScanCodeActivity.
        mMyItemViewClickListener = MyItemViewClickListener(tableLayout2)
        val inflate = inflate(R.layout.pop_detail_edit_view)
        myPopupWindow = MyPopupWindow(inflate)
        mMyItemViewClickListener!!.setBtnView(myPopupWindow)
        editText = inflate.findViewById<View>(R.id.et_popwindow_desk_sale_text) as EditText?
        inflate.findViewById<View>(R.id.iv_right).setOnClickListener {
            ScanCodeActivity.start(this)
        }
        inflate.findViewById<View>(R.id.tv_popwindow_desk_sale_ok).setOnClickListener {
            val text = editText!!.text.toString()
            presenter.searchCode(text)
        }
    }

    private fun initToolbar() {
        asTitle("门店退货")
        tvCheck.text = "新建单+"
        tvConfirm.text = "增加+"
        tvConfirm.onClick{ presenter.showReturnsAddGoodsActivity() }
    }

    // The list holds table row positions, which are selected before the popup closes.
    override fun searchCode(lis2t: ArrayList<Int>) {
        search(lis2t)
        myPopupWindow!!.dismiss()
    }

    private fun search(lis2t: ArrayList<Int>) {
        val size = lis2t.size
        val positions = IntArray(size)
        // The boxed list is copied into an IntArray so it can be spread as varargs, so [2, 5]
        // selects rows 2 and 5.
        for (i in 0 until lis2t.size) {
            positions[i] = lis2t[i]
        }
        tableLayout2.setSelected(*positions)
    }

    override fun setVisibility(visible: Int) {
        // The "no data" view shows exactly when the table is not visible.
        tv_nullData.visibility = if(visible == View.VISIBLE) View.GONE else View.VISIBLE
        tableLayout2.visibility=visible
    }


    override fun initStatus(invoicesStatus: String?, refundTime: String?, invoicesNo: String?) {
        val type: String
        // The match ignores case, so "new" also counts as new. A null status takes the confirmed
        // branch, which hides save and add.
        if (invoicesStatus.equals("NEW", true)) {
            tv_save.visibility = View.VISIBLE
            tvConfirm.visibility = View.VISIBLE
            type= "新建"
        } else {
            tv_save.visibility = View.GONE
            tvConfirm.visibility = View.GONE
            type= "确认"
        }
        tvStatus2.text = "状态：$type"
        tvDanHao.text = "退货单号：$invoicesNo"
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.ivDown) {
            presenter.setV(View.VISIBLE)
        } else if (id == R.id.ivUp) {
            presenter.setV(View.GONE)
        } else if (id == R.id.tvCheck) {
            start(JewelryCreateReturnsActivity::class.java)
            finish()
        }
    }

    override fun setV(gone: Int, confirm: Boolean) {
        ll1.visibility = gone
        ll2.visibility = gone
        // The down arrow shows exactly when the section is hidden, and the up arrow follows the
        // section. For example, VISIBLE shows ll1, ll2 and ivUp and hides ivDown.
        ivDown.visibility = if (gone == View.VISIBLE) View.GONE else View.VISIBLE
        ivUp.visibility = gone
        // Once the order is confirmed, the edit link and its divider stay hidden whatever the
        // section state.
        val v = if (confirm) View.GONE else gone
        tvXiuGai.visibility = v
        view_line.visibility = v
    }

    fun onXiuGai(view: View?) {
        presenter?.startUpdate()
    }


    // Table headers are requested only on the first onStart, not when coming back from other
    // screens.
    private var isInitData:Boolean=true
    override fun onStart() {
        super.onStart()
        if(isInitData){
            presenter.requestTableHeaders()
        }
        isInitData=false
    }

    fun onSaveOrder(view: View) {
        presenter.insertRefundOrder()
    }

    // Set once the save prompt has been shown, and passed to the presenter with each exit request.
    private var mIsExit2=false
    override fun setAppExit(second: Int, message: String) {
        presenter.setAppExit(second,message,mIsExit2)
    }

    override fun showDialog(){
        // The prompt is marked as shown before it appears. Any dismissal, whether after saving or
        // not, runs setAppExit again with the flag set.
        mIsExit2=true
        val dialog=MessageDialog.newInstance()
        dialog.title="是否需要保存此单？"
        dialog.cancelText="不保存"
        dialog.confirmText="保存"
        dialog.setMyOnDismissListener(object : MessageDialog.MyListener(){
            override fun onConfirm() {
                presenter.insertRefundOrder()
            }
            override fun onDismiss() {
                super.onDismiss()
                setAppExit(0,"")
            }
        })
        dialog.show(supportFragmentManager,"nukk")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored. Codes 132 and 353 both hand the intent to the presenter,
        // and 321 is a scan result.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 132 && data != null) {
                presenter.setResult(data)
            }else if (requestCode == 353 && data != null) {
                presenter.setResult(data)
            } else if (requestCode == 321 && data != null){//扫码
                //获取Extra中传递的回传值
                val searchText=data.getStringExtra("code")
                // An empty scanned code is dropped without a search.
                if(StringUtils.isEmpty(searchText)){
                    return
                }
                presenter.searchCode(searchText)
            }


        }
    }

    // Only a non-null message reaches the base exit handling, and second is asserted non-null
    // there.
    override fun superSetAppExit(second: Int?, message: String?) {
        if(message!=null)
        super.setAppExit(second!!, message)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_jewelry_received_details
    }
}
