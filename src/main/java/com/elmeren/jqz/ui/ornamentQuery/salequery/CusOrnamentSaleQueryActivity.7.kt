package com.elmeren.jqz.ui.ornamentQuery.salequery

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.adapter.PickFilterAdapter
import com.elmeren.jqz.tools.StringUtils
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.store.query.accessorySalesQuery.OrnamentSaleQueryContract

class CusOrnamentSaleQueryActivity(): BaseDIActivity(), OrnamentSaleQueryContract.View,
    View.OnClickListener,PickFilterAdapter.OnAdapterItemSelectListener{

    /**
     * One adapter per grid in the "more" popup: material, quality, sale type and jewelry type.
     */
    private var mCategoryMaterialAdapter : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var mCategoryQualityAdapter : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var mCategorySaleTypeAdapter : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var mCategoryJewelryTypeAdapter : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null

    enum class LayoutManagerType{
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }

    private var mCurrentLayoutManagerType:LayoutManagerType? = null
    private var mLayoutManager: RecyclerView.LayoutManager? = null
    private var mRecyclerViewPic: RecyclerView? = null
    private var mIvMoreRight: ImageView? = null
    private var mIvMoreBottom: ImageView? = null
    private var topLine: View? = null

    private var mMorePopupWindow: PopupWindow? = null
    private var mTvPopwindowQueryMoreMaterial: TextView? = null
    private var mIvPopwindowQueryMoreMaterial: ImageView? = null
    private var mLlPopwindowQueryMoreMaterial: LinearLayout? = null
    private var mRvPopwindowQueryMoreMaterial: RecyclerView? = null
    private var mTvPopwindowQueryMoreQuality: TextView? = null
    private var mIvPopwindowQueryMoreQuality: ImageView? = null
    private var mLlPopwindowQueryMoreQuality: LinearLayout? = null
    private var mRvPopwindowQueryMoreQuality: RecyclerView? = null
    private var mTvPopwindowQueryMoreSaleType: TextView? = null
    private var mIvPopwindowQueryMoreSaleType: ImageView? = null
    private var mLlPopwindowQueryMoreSaleType: LinearLayout? = null
    private var mRvPopwindowQueryMoreSaleType: RecyclerView? = null
    private var mTvPopwindowQueryMoreJewelrytype: TextView? = null
    private var mIvPopwindowQueryMoreJewelrytype: ImageView? = null
    private var mLlPopwindowQueryMoreJewelrytype: LinearLayout? = null
    private var mRvPopwindowQueryMoreJewelrytype: RecyclerView? = null
    private var mEtPopwindowQueryMoreWeightMin: EditText? = null
    private var mEtPopwindowQueryMoreWeightMax: EditText? = null
    private var mEtPopwindowQueryMorePriceMin: EditText? = null
    private var mEtPopwindowQueryMorePriceMax: EditText? = null

    private fun createMorePopUpWindow(){
        val contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_ornament_query_more, null)
        mMorePopupWindow = PopupWindow(this)
        mMorePopupWindow!!.contentView = contentView
        mMorePopupWindow!!.width = ViewGroup.LayoutParams.MATCH_PARENT
        mMorePopupWindow!!.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Without a background drawable, older Android versions do not dismiss the popup on an
        // outside touch or the back key, so isOutsideTouchable would have no effect.
        mMorePopupWindow!!.setBackgroundDrawable(BitmapDrawable())
        mMorePopupWindow!!.isOutsideTouchable = true
        // Focus lets the weight and price fields take keyboard input and lets the back key close
        // the popup.
        mMorePopupWindow!!.isFocusable = true
        // Resize mode keeps the min/max fields above the soft keyboard instead of hidden beneath
        // it.
        mMorePopupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        // The background strip under the content closes the popup when tapped.
        val popwindowBg = contentView.findViewById<View>(R.id.tv_popwindow_query_more_bg) as TextView
        mTvPopwindowQueryMoreMaterial = contentView.findViewById<View>(R.id.tv_popwindow_query_more_material) as TextView
        mIvPopwindowQueryMoreMaterial = contentView.findViewById<View>(R.id.iv_popwindow_query_more_material) as ImageView
        mLlPopwindowQueryMoreMaterial = contentView.findViewById<View>(R.id.ll_popwindow_query_more_material) as LinearLayout
        // Each section header row is routed to this activity's onClick.
        mLlPopwindowQueryMoreMaterial!!.setOnClickListener(this)
        mRvPopwindowQueryMoreMaterial = contentView.findViewById<View>(R.id.rv_popwindow_query_more_material) as RecyclerView

        mTvPopwindowQueryMoreQuality = contentView.findViewById<View>(R.id.tv_popwindow_query_more_quality) as TextView
        mIvPopwindowQueryMoreQuality = contentView.findViewById<View>(R.id.iv_popwindow_query_more_quality) as ImageView
        mLlPopwindowQueryMoreQuality = contentView.findViewById<View>(R.id.ll_popwindow_query_more_quality) as LinearLayout
        mLlPopwindowQueryMoreQuality!!.setOnClickListener(this)
        mRvPopwindowQueryMoreQuality = contentView.findViewById<View>(R.id.rv_popwindow_query_more_quality) as RecyclerView

        mTvPopwindowQueryMoreSaleType = contentView.findViewById<View>(R.id.tv_popwindow_query_more_mainstone) as TextView
        mIvPopwindowQueryMoreSaleType = contentView.findViewById<View>(R.id.iv_popwindow_query_more_mainstone) as ImageView
        mLlPopwindowQueryMoreSaleType = contentView.findViewById<View>(R.id.ll_popwindow_query_more_mainstone) as LinearLayout
        mLlPopwindowQueryMoreSaleType!!.setOnClickListener(this)
        mRvPopwindowQueryMoreSaleType = contentView.findViewById<View>(R.id.rv_popwindow_query_more_mainstone) as RecyclerView

        mTvPopwindowQueryMoreJewelrytype = contentView.findViewById<View>(R.id.tv_popwindow_query_more_jewelrytype) as TextView
        mIvPopwindowQueryMoreJewelrytype = contentView.findViewById<View>(R.id.iv_popwindow_query_more_jewelrytype) as ImageView
        mLlPopwindowQueryMoreJewelrytype = contentView.findViewById<View>(R.id.ll_popwindow_query_more_jewelrytype) as LinearLayout
        mLlPopwindowQueryMoreJewelrytype!!.setOnClickListener(this)
        mRvPopwindowQueryMoreJewelrytype = contentView.findViewById<View>(R.id.rv_popwindow_query_more_jewelrytype) as RecyclerView

        mEtPopwindowQueryMoreWeightMin = contentView.findViewById<View>(R.id.et_popwindow_query_more_net_weight_min) as EditText
        mEtPopwindowQueryMoreWeightMax = contentView.findViewById<View>(R.id.et_popwindow_query_more_net_weight_max) as EditText

        mEtPopwindowQueryMorePriceMin = contentView.findViewById<View>(R.id.et_popwindow_query_more_price_min) as EditText
        mEtPopwindowQueryMorePriceMax = contentView.findViewById<View>(R.id.et_popwindow_query_more_price_max) as EditText

        (contentView.findViewById<View>(R.id.tv_popwindow_query_more_reset) as TextView).setOnClickListener(this)
        (contentView.findViewById<View>(R.id.tv_popwindow_query_more_ok) as TextView).setOnClickListener(this)

        // Each grid gets whatever adapter the field holds right now, so the adapters must be built
        // before this runs; assigning the field later does not reach these RecyclerViews.
        mRvPopwindowQueryMoreMaterial!!.layoutManager = GridLayoutManager(this,3)
        mRvPopwindowQueryMoreMaterial!!.adapter = mCategoryMaterialAdapter
        mRvPopwindowQueryMoreQuality!!.layoutManager = GridLayoutManager(this,3)
        mRvPopwindowQueryMoreQuality!!.adapter = mCategoryQualityAdapter
        mRvPopwindowQueryMoreSaleType!!.layoutManager = GridLayoutManager(this,3)
        mRvPopwindowQueryMoreSaleType!!.adapter = mCategorySaleTypeAdapter
        mRvPopwindowQueryMoreJewelrytype!!.layoutManager = GridLayoutManager(this,3)
        mRvPopwindowQueryMoreJewelrytype!!.adapter = mCategoryJewelryTypeAdapter

        popwindowBg.setOnClickListener (object:View.OnClickListener{
            override fun onClick(v: View?) {
                closeDialog()
            }
        })

        // 设置PopupWindow隐藏的监听
        mMorePopupWindow!!.setOnDismissListener (object:PopupWindow.OnDismissListener{
            // This runs on every dismiss path (outside touch, the background strip, back key), so
            // the header arrow and divider are restored in one place.
            override fun onDismiss() {
                mIvMoreRight!!.setImageResource(R.drawable.icon_arrow_down_solid_white)
                mIvMoreBottom!!.visibility = View.GONE
                topLine!!.visibility = View.VISIBLE
            }
        })
    }

    /**
     * Set RecyclerView's LayoutManager
     */
    fun setRecyclerViewLayoutManager(layoutManagerType:LayoutManagerType?) {
        // Stays 0 when no layout manager is set yet, so the first call starts at the top.
        var scrollPosition = 0

        // If a layout manager has already been set, get current scroll position.
        val currentLayoutManager = mRecyclerViewPic?.layoutManager
        if (currentLayoutManager != null) {
            scrollPosition = if (currentLayoutManager is LinearLayoutManager) {
                currentLayoutManager.findFirstCompletelyVisibleItemPosition()
            } else if (currentLayoutManager is GridLayoutManager) {
                currentLayoutManager.findFirstCompletelyVisibleItemPosition()
            } else {
                0
            }
        }

        when (layoutManagerType) {
            LayoutManagerType.GRID_LAYOUT_MANAGER -> {
                // With two columns and item 0 spanning both, item 0 fills row one, items 1 and 2
                // share row two, and items 3 and 4 share row three.
                mLayoutManager = GridLayoutManager(this, 2)
                (mLayoutManager as GridLayoutManager).spanSizeLookup =
                    object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // the first item spans the whole row
                            return if (position == 0) {
                                (getMLayoutManager() as GridLayoutManager).spanCount
                            } else 1
                        }
                    }
                mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER
            }
            LayoutManagerType.LINEAR_LAYOUT_MANAGER -> {
                mLayoutManager = LinearLayoutManager(this)
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER
            }
            else -> {
                mLayoutManager = LinearLayoutManager(this)
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER
            }
        }

        // mRecyclerViewPic must be assigned before this is called, or the !! throws.
        mRecyclerViewPic!!.layoutManager = mLayoutManager
        // Reapplies the position read from the old manager, so switching between grid and list
        // keeps roughly the same item in view.
        mRecyclerViewPic!!.scrollToPosition(scrollPosition)
    }

    // 门店id集合
    private val shopList : MutableList<String> = ArrayList()
    private var shopName: String?= null

    // 单据类型id
    private var type: String?= null

    private var pageNumImage: Int = 1

    //筛选
    private val filterStoreList:List<DefaultPickBean> = ArrayList()

    /**
     * The from key says which filter list sent the pick; an unknown key changes nothing but still
     * closes the dialog.
     */
    override fun onAdapterItemSelect(defaultPickBean: DefaultPickBean,position:Int,from: String) {
        when(from) {
            "filter_sale_query_shop" -> {
                // An empty id means every store, so the list is rebuilt from filterStoreList,
                // skipping entries with a null or empty id.
                if (StringUtils.isEmpty(defaultPickBean.id)) {
                    shopList.clear()
                    for (bean in filterStoreList){
                        val id = bean.id
                        if (id != null && !StringUtils.isEmpty(bean.id)) shopList.add(id)
                    }
                } else {
                    // Clearing first makes a single pick replace the earlier selection instead of
                    // adding to it.
                    shopList.clear()
                    val id = defaultPickBean.id
                    if (id != null) shopList.add(id)
                }

                changeModeQuery()
            }
            "filter_sale_query_date_orm" ->getDateValue(defaultPickBean.id,true)
            "filter_sale_query_type_orm" ->{
                // A new document type restarts paging at page 1 before querying, so earlier page
                // numbers are not carried over.
                type = defaultPickBean.id
                pageNumImage = 1
                changeModeQuery()
            }
        }
        // This closes the dialog after every pick, including the date pick, which does not query
        // here.
        closeDialog()
    }

    /**
     * This only stores preset values; unlike onAdapterItemSelect it never calls changeModeQuery or
     * closes the dialog, and dates pass false to getDateValue.
     */
    override fun onAdapterItemHasSetValue(setValue: String,from: String) {
        when(from) {
            "filter_sale_query_shop" -> shopName = setValue
            "filter_sale_query_date_orm" -> getDateValue(setValue,false)
            "filter_sale_query_type_orm" -> type = setValue
        }
    }
}
