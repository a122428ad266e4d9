/*
 * Base screen for adding goods to a store return. It shows the goods in a vertical list whose
 * adapter a subclass supplies, and it forwards the create button and text input to the presenter.
 * Results go back to the caller as a Parcelable list under the "data" extra with RESULT_OK. The
 * image action uses the picture list and name that the subclass supplies.
 */
package com.elmeren.jqz.ui.store.returns

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.garderix.suit.ui.ISendTextListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.store.app.returns.baseReturnsAddGoods.BaseReturnsAddGoodsContract
import kotlinx.android.synthetic.main.activity_store_take_check.*

/**
 * desc: 新建退货的二级添加商品界面
 */
abstract class BaseReturnsAddGoodsActivity<P : BaseReturnsAddGoodsContract.Presenter<*, *>>
    : BaseAddGoodsActivity<P>(), BaseReturnsAddGoodsContract.View, View.OnClickListener,
    ISendTextListener  {
    override fun getLayoutId(): Int {
        return R.layout.activity_store_take_check
    }

    override fun initView() {
        super.initView()
        initRvDetails()
        asTitle("门店退货")
    }

    override fun setTvCreateClickListener(index: Int, checkIndex: Int) {
        // The index arguments are ignored, so the click only calls the presenter's onAddClicked,
        // and the safe call skips it when tv_create is absent.
        tv_create?.onClick{ presenter.onAddClicked() }
    }

    override fun setResult(list: ArrayList<out Parcelable>?) {
        val intent = Intent()
        intent.putParcelableArrayListExtra("data",list)
        // This only sets the result and does not finish the activity.
        setResult(Activity.RESULT_OK,intent)
    }
    /**
     * 初始化已建单的列表
     */
    private fun initRvDetails() {
        rv_check_item_detail.layoutManager= LinearLayoutManager(this)
        rv_check_item_detail.adapter= getAdapter()
    }
    fun onEditDismiss() {
        // This is a reference comparison, so input is re-enabled and the input method opened only
        // when the current fragment is the Bluetooth one.
        if (oldFragment === mBluetoothFragment) {
            mBluetoothFragment!!.onEditInput(true)
            autoInputmethod()
        }
    }
    override fun setTextData(text: String, type: String, proCode: String) {
        presenter.setTextData(text,type,proCode)
    }

    override fun onShowImg() {
        val piclist= getPickList()
        // A null or empty picture list shows a toast instead of the image dialog.
        if (piclist != null && piclist.size > 0) {
            this@BaseReturnsAddGoodsActivity.showImageDialog(piclist, getPicName())
        } else {
            this@BaseReturnsAddGoodsActivity.showToast("暂无图片")
        }
    }


    abstract fun getAdapter(): BaseQuickAdapter<*, *>?

    abstract fun getImgUrl(): String?

    abstract fun getPicName(): String?

    abstract fun getPickList(): List<String>?
}
