package com.elmeren.jqz.ui.ornamentQuery

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.adapter.PickFilterAdapter
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.store.query.accessoryStockQuery.OrnamentStockQueryContract

class OrnamentStockQueryActivity : BaseDIActivity(),
    OrnamentStockQueryContract.View,
    View.OnClickListener, PickFilterAdapter.OnAdapterItemSelectListener {

    /**
     * Popups are created on demand, so closeDialog checks each one before use.
     */
    private lateinit var mTypePopupWindow: PopupWindow
    private lateinit var mCategoryPopupWindow: PopupWindow
    private lateinit var mIvMoreRight: ImageView
    private lateinit var mIvMoreBottom: ImageView
    private lateinit var topLine: View
    private lateinit var mCategoryMaterialAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>
    private lateinit var mCategoryQualityAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>
    private lateinit var mCategorySaleTypeAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>
    private lateinit var mCategoryJewelryTypeAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>

    private lateinit var mMorePopupWindow: PopupWindow
    private lateinit var mTvPopwindowQueryMoreMaterial: TextView
    private lateinit var mIvPopwindowQueryMoreMaterial: ImageView
    private lateinit var mLlPopwindowQueryMoreMaterial: LinearLayout
    private lateinit var mRvPopwindowQueryMoreMaterial: RecyclerView
    private lateinit var mTvPopwindowQueryMoreQuality: TextView
    private lateinit var mIvPopwindowQueryMoreQuality: ImageView
    private lateinit var mLlPopwindowQueryMoreQuality: LinearLayout
    private lateinit var mRvPopwindowQueryMoreQuality: RecyclerView
    private lateinit var mTvPopwindowQueryMoreSaleType: TextView
    private lateinit var mIvPopwindowQueryMoreSaleType: ImageView
    private lateinit var mLlPopwindowQueryMoreSaleType: LinearLayout
    private lateinit var mRvPopwindowQueryMoreSaleType: RecyclerView
    private lateinit var mTvPopwindowQueryMoreJewelrytype: TextView
    private lateinit var mIvPopwindowQueryMoreJewelrytype: ImageView
    private lateinit var mLlPopwindowQueryMoreJewelrytype: LinearLayout
    private lateinit var mRvPopwindowQueryMoreJewelrytype: RecyclerView
    private lateinit var mEtPopwindowQueryMoreWeightMin: EditText
    private lateinit var mEtPopwindowQueryMoreWeightMax: EditText
    private lateinit var mEtPopwindowQueryMorePriceMin: EditText
    private lateinit var mEtPopwindowQueryMorePriceMax: EditText

    private lateinit var mStorePopupWindow: PopupWindow

    /**
     * Builds the filter popup and binds its views to the fields above. Each call makes a new
     * window and rebinds those fields.
     */
    private fun createMorePopUpWindow() {

        // Inflated with no parent because the popup has none. Root layout params are dropped, so
        // the size is set on the PopupWindow below.
        val view: View = LayoutInflater.from(this).inflate(R.layout.popwindow_ornament_query_more, null)

        mMorePopupWindow = PopupWindow(this)
        mMorePopupWindow.contentView = view
        mMorePopupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        mMorePopupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A non-null background is set so that outside touches and the back key can dismiss the
        // window; on older platform versions a popup without a background ignores both.
        mMorePopupWindow.setBackgroundDrawable(BitmapDrawable())
        // 设置windows是否可点击外部
        mMorePopupWindow.isOutsideTouchable = true
        // 设置windows是否可获取焦点
        mMorePopupWindow.isFocusable = true
        // 弹出软键盘时调整窗口大小
        mMorePopupWindow.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        val tvPopwindowQueryMoreBg = view.findViewById<TextView>(R.id.tv_popwindow_query_more_bg)
        mTvPopwindowQueryMoreMaterial = view.findViewById(R.id.tv_popwindow_query_more_material)
        mIvPopwindowQueryMoreMaterial = view.findViewById(R.id.iv_popwindow_query_more_material)
        mLlPopwindowQueryMoreMaterial = view.findViewById(R.id.ll_popwindow_query_more_material)
        // Header row clicks go to this activity's onClick, where they are told apart by view id.
        // The same applies to the reset and OK buttons.
        mLlPopwindowQueryMoreMaterial.setOnClickListener(this)
        mRvPopwindowQueryMoreMaterial = view.findViewById(R.id.rv_popwindow_query_more_material)
        mTvPopwindowQueryMoreQuality = view.findViewById(R.id.tv_popwindow_query_more_quality)
        mIvPopwindowQueryMoreQuality = view.findViewById(R.id.iv_popwindow_query_more_quality)
        mLlPopwindowQueryMoreQuality = view.findViewById(R.id.ll_popwindow_query_more_quality)
        mLlPopwindowQueryMoreQuality.setOnClickListener(this)
        mRvPopwindowQueryMoreQuality = view.findViewById(R.id.rv_popwindow_query_more_quality)
        mTvPopwindowQueryMoreSaleType = view.findViewById(R.id.tv_popwindow_query_more_mainstone)
        mIvPopwindowQueryMoreSaleType = view.findViewById(R.id.iv_popwindow_query_more_mainstone)
        mLlPopwindowQueryMoreSaleType = view.findViewById(R.id.ll_popwindow_query_more_mainstone)
        mLlPopwindowQueryMoreSaleType.setOnClickListener(this)
        mRvPopwindowQueryMoreSaleType = view.findViewById(R.id.rv_popwindow_query_more_mainstone)
        mTvPopwindowQueryMoreJewelrytype = view.findViewById(R.id.tv_popwindow_query_more_jewelrytype)
        mIvPopwindowQueryMoreJewelrytype = view.findViewById(R.id.iv_popwindow_query_more_jewelrytype)
        mLlPopwindowQueryMoreJewelrytype = view.findViewById(R.id.ll_popwindow_query_more_jewelrytype)
        mLlPopwindowQueryMoreJewelrytype.setOnClickListener(this)
        mRvPopwindowQueryMoreJewelrytype = view.findViewById(R.id.rv_popwindow_query_more_jewelrytype)
        mEtPopwindowQueryMoreWeightMin = view.findViewById(R.id.et_popwindow_query_more_net_weight_min)
        mEtPopwindowQueryMoreWeightMax = view.findViewById(R.id.et_popwindow_query_more_net_weight_max)
        mEtPopwindowQueryMorePriceMin = view.findViewById(R.id.et_popwindow_query_more_price_min)
        mEtPopwindowQueryMorePriceMax = view.findViewById(R.id.et_popwindow_query_more_price_max)

        val tvPopwindowQueryMoreReset = view.findViewById<TextView>(R.id.tv_popwindow_query_more_reset)
        tvPopwindowQueryMoreReset.setOnClickListener(this)
        val tvPopwindowQueryMoreOk = view.findViewById<TextView>(R.id.tv_popwindow_query_more_ok)
        tvPopwindowQueryMoreOk.setOnClickListener(this)


        // Each category list is laid out as a grid of three columns, so 7 options take three rows.
        mRvPopwindowQueryMoreMaterial.layoutManager = GridLayoutManager(this, 3)
        // The four category adapters are lateinit and must be assigned before this method runs, or
        // reading them here throws UninitializedPropertyAccessException.
        mRvPopwindowQueryMoreMaterial.adapter = mCategoryMaterialAdapter
        mRvPopwindowQueryMoreQuality.layoutManager = GridLayoutManager(this, 3)
        mRvPopwindowQueryMoreQuality.adapter = mCategoryQualityAdapter
        mRvPopwindowQueryMoreSaleType.layoutManager = GridLayoutManager(this, 3)
        mRvPopwindowQueryMoreSaleType.adapter = mCategorySaleTypeAdapter
        mRvPopwindowQueryMoreJewelrytype.layoutManager = GridLayoutManager(this, 3)
        mRvPopwindowQueryMoreJewelrytype.adapter = mCategoryJewelryTypeAdapter

        // The background view fills the space around the content. Tapping it closes every open
        // popup, not only this one.
        tvPopwindowQueryMoreBg.setOnClickListener { closeDialog() }
        // Runs however the window closes (outside touch, back key, the background view or
        // closeDialog), so the header arrow, bottom arrow and top line are restored in every case.
        // Those three views must be initialized before the first dismiss.
        mMorePopupWindow.setOnDismissListener {
            mIvMoreRight.setImageResource(R.drawable.icon_arrow_down_solid_white)
            mIvMoreBottom.visibility = View.GONE
            topLine.visibility = View.VISIBLE
        }
    }

    // Dismisses every popup window that has been created
    fun closeDialog() {
        // Each popup is created only when first needed, so any of them may still be uninitialized
        // here. Calling dismiss on an uninitialized lateinit field would throw instead of doing
        // nothing.
        if (::mTypePopupWindow.isInitialized) {
            mTypePopupWindow.dismiss()
        }
        if (::mStorePopupWindow.isInitialized) {
            mStorePopupWindow.dismiss()
        }
        if (::mCategoryPopupWindow.isInitialized) {
            mCategoryPopupWindow.dismiss()
        }
        if (::mMorePopupWindow.isInitialized) {
            mMorePopupWindow.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any popup still showing so its window is not left attached to a destroyed
        // activity, which would log a leaked-window error.
        closeDialog()
    }
}
