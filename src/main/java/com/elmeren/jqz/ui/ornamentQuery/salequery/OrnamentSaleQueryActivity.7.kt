package com.elmeren.jqz.ui.ornamentQuery.salequery

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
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

class OrnamentSaleQueryActivity : BaseDIActivity(), OrnamentSaleQueryContract.View,
    View.OnClickListener, PickFilterAdapter.OnAdapterItemSelectListener {
    private var mCategoryJewelryTypeAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var mCategoryMaterialAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var mCategoryQualityAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var mCategorySaleTypeAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var mCurrentLayoutManagerType: LayoutManagerType? = null
    protected var mLayoutManager: RecyclerView.LayoutManager? = null
    private var mRecyclerViewPic: RecyclerView? = null
    //高级筛选弹框
    private var mMorePopupWindow: PopupWindow? = null
    private var mIvMoreRight: ImageView? = null
    private var mIvMoreBottom: ImageView? = null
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
    private var topLine: View? = null
    private var type: String? = ""
    /**
     * Store ids sent with the query; filterStoreList is the source used when "all stores" is
     * chosen.
     */
    private val shopList: MutableList<String> = ArrayList()
    private val filterStoreList: MutableList<DefaultPickBean> = ArrayList()
    /**
     * Page numbers start at 1.
     */
    private var pageNumImage = 1 //页码

    enum class LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }

    /**
     * 高级筛选弹框
     */
    private fun createMorePopUpWindow() {
        // With a null root the layout's own root size params are ignored, which is why width and
        // height are set on the popup below.
        val contentView =
            LayoutInflater.from(this@OrnamentSaleQueryActivity).inflate(R.layout.popwindow_ornament_query_more, null)
        mMorePopupWindow = PopupWindow(this@OrnamentSaleQueryActivity)
        mMorePopupWindow!!.apply {
            this.contentView = contentView
            width = FrameLayout.LayoutParams.MATCH_PARENT
            height = FrameLayout.LayoutParams.WRAP_CONTENT
        }

        // Older platform versions only dismiss a PopupWindow on outside touch or the back key when
        // it has a background, so this empty drawable is what lets isOutsideTouchable take effect.
        mMorePopupWindow!!.setBackgroundDrawable(BitmapDrawable())
        mMorePopupWindow!!.isOutsideTouchable = true
        // The popup must be focusable so its EditTexts can get the soft keyboard, and
        // ADJUST_RESIZE lets the popup shrink instead of being covered by it.
        mMorePopupWindow!!.isFocusable = true
        mMorePopupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        // Tapping the dimmed background area closes the filter like an outside touch.
        val mTvPopwindowQueryMoreBg = contentView.findViewById<View>(R.id.tv_popwindow_query_more_bg) as TextView
        mTvPopwindowQueryMoreMaterial = contentView.findViewById<View>(R.id.tv_popwindow_query_more_material) as TextView
        mIvPopwindowQueryMoreMaterial = contentView.findViewById<View>(R.id.iv_popwindow_query_more_material) as ImageView
        mLlPopwindowQueryMoreMaterial = contentView.findViewById<View>(R.id.ll_popwindow_query_more_material) as LinearLayout
        mLlPopwindowQueryMoreMaterial!!.setOnClickListener(this@OrnamentSaleQueryActivity)
        mRvPopwindowQueryMoreMaterial = contentView.findViewById<View>(R.id.rv_popwindow_query_more_material) as RecyclerView
        mTvPopwindowQueryMoreQuality = contentView.findViewById<View>(R.id.tv_popwindow_query_more_quality) as TextView
        mIvPopwindowQueryMoreQuality = contentView.findViewById<View>(R.id.iv_popwindow_query_more_quality) as ImageView
        mLlPopwindowQueryMoreQuality = contentView.findViewById<View>(R.id.ll_popwindow_query_more_quality) as LinearLayout
        mLlPopwindowQueryMoreQuality!!.setOnClickListener(this@OrnamentSaleQueryActivity)
        mRvPopwindowQueryMoreQuality = contentView.findViewById<View>(R.id.rv_popwindow_query_more_quality) as RecyclerView
        mTvPopwindowQueryMoreSaleType = contentView.findViewById<View>(R.id.tv_popwindow_query_more_mainstone) as TextView
        mIvPopwindowQueryMoreSaleType = contentView.findViewById<View>(R.id.iv_popwindow_query_more_mainstone) as ImageView
        mLlPopwindowQueryMoreSaleType = contentView.findViewById<View>(R.id.ll_popwindow_query_more_mainstone) as LinearLayout
        mLlPopwindowQueryMoreSaleType!!.setOnClickListener(this@OrnamentSaleQueryActivity)
        mRvPopwindowQueryMoreSaleType = contentView.findViewById<View>(R.id.rv_popwindow_query_more_mainstone) as RecyclerView
        mTvPopwindowQueryMoreJewelrytype = contentView.findViewById<View>(R.id.tv_popwindow_query_more_jewelrytype) as TextView
        mIvPopwindowQueryMoreJewelrytype = contentView.findViewById<View>(R.id.iv_popwindow_query_more_jewelrytype) as ImageView
        mLlPopwindowQueryMoreJewelrytype = contentView.findViewById<View>(R.id.ll_popwindow_query_more_jewelrytype) as LinearLayout
        mLlPopwindowQueryMoreJewelrytype!!.setOnClickListener(this@OrnamentSaleQueryActivity)
        mRvPopwindowQueryMoreJewelrytype = contentView.findViewById<View>(R.id.rv_popwindow_query_more_jewelrytype) as RecyclerView
        mEtPopwindowQueryMoreWeightMin = contentView.findViewById<View>(R.id.et_popwindow_query_more_net_weight_min) as EditText
        mEtPopwindowQueryMoreWeightMax = contentView.findViewById<View>(R.id.et_popwindow_query_more_net_weight_max) as EditText
        mEtPopwindowQueryMorePriceMin = contentView.findViewById<View>(R.id.et_popwindow_query_more_price_min) as EditText
        mEtPopwindowQueryMorePriceMax = contentView.findViewById<View>(R.id.et_popwindow_query_more_price_max) as EditText
        val mTvPopwindowQueryMoreReset = contentView.findViewById<View>(R.id.tv_popwindow_query_more_reset) as TextView
        mTvPopwindowQueryMoreReset.setOnClickListener(this@OrnamentSaleQueryActivity)
        val mTvPopwindowQueryMoreOk = contentView.findViewById<View>(R.id.tv_popwindow_query_more_ok) as TextView
        mTvPopwindowQueryMoreOk.setOnClickListener(this@OrnamentSaleQueryActivity)

        mRvPopwindowQueryMoreMaterial!!.layoutManager = GridLayoutManager(this@OrnamentSaleQueryActivity, 3)
        // Each RecyclerView takes whatever adapter the field holds right now. A null adapter means
        // an empty list, and assigning the field later does not reach the popup, so the adapters
        // must be built before this method runs.
        mRvPopwindowQueryMoreMaterial!!.adapter = mCategoryMaterialAdapter
        mRvPopwindowQueryMoreQuality!!.layoutManager = GridLayoutManager(this@OrnamentSaleQueryActivity, 3)
        mRvPopwindowQueryMoreQuality!!.adapter = mCategoryQualityAdapter
        mRvPopwindowQueryMoreSaleType!!.layoutManager = GridLayoutManager(this@OrnamentSaleQueryActivity, 3)
        mRvPopwindowQueryMoreSaleType!!.adapter = mCategorySaleTypeAdapter
        mRvPopwindowQueryMoreJewelrytype!!.layoutManager = GridLayoutManager(this@OrnamentSaleQueryActivity, 3)
        mRvPopwindowQueryMoreJewelrytype!!.adapter = mCategoryJewelryTypeAdapter

        //控件事件监听
        mTvPopwindowQueryMoreBg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                closeDialog()
            }
        })

        //弹框关闭时恢复箭头和分割线
        mMorePopupWindow!!.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                // mIvMoreRight, mIvMoreBottom and topLine are dereferenced with !!, so they must
                // be bound before the popup can be dismissed, or this throws.
                mIvMoreRight!!.setImageResource(R.drawable.icon_arrow_down_solid_white)
                mIvMoreBottom!!.visibility = View.GONE
                topLine!!.visibility = View.VISIBLE
            }
        })
    }

    /**
     * 切换显示列表样式
     * @param layoutManagerType
     */
    fun setRecyclerViewLayoutManager(layoutManagerType: LayoutManagerType?) {
        // The first fully visible item is taken before the manager is swapped, so the list stays
        // at the same item after switching styles. It is RecyclerView.NO_POSITION (-1) when no
        // item is fully shown.
        var scrollPosition = 0
        val layoutManager = mRecyclerViewPic?.layoutManager
        if (layoutManager != null) {
            if (layoutManager is LinearLayoutManager) {
                scrollPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            } else if (layoutManager is GridLayoutManager) {
                scrollPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            }
        }
        when (layoutManagerType) {
            LayoutManagerType.GRID_LAYOUT_MANAGER -> {
                // The lookup reads mLayoutManager on every call, so the cast only holds while this
                // field still refers to a GridLayoutManager.
                mLayoutManager = GridLayoutManager(this@OrnamentSaleQueryActivity, 2)
                (mLayoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Position 0 takes the whole row as a header, and every other item takes
                        // one column. With spanCount 2, item 0 fills row one and items 1 and 2
                        // share row two.
                        return if (position == 0) {
                            (mLayoutManager as GridLayoutManager).spanCount
                        } else {
                            1
                        }
                    }
                }
                mCurrentLayoutManagerType = LayoutManagerType.GRID_LAYOUT_MANAGER
            }

            LayoutManagerType.LINEAR_LAYOUT_MANAGER -> {
                mLayoutManager = LinearLayoutManager(this@OrnamentSaleQueryActivity)
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER
            }
            else -> {
                mLayoutManager = LinearLayoutManager(this@OrnamentSaleQueryActivity)
                mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER
            }
        }
        mRecyclerViewPic!!.layoutManager = mLayoutManager
        // The saved position is applied only after the new manager is attached.
        mRecyclerViewPic!!.scrollToPosition(scrollPosition)
    }

    override fun onAdapterItemSelect(defaultPickBean: DefaultPickBean, position: Int, from: String) {
        when (from) {
            "filter_sale_query_date_orm" -> {
                getDateValue(defaultPickBean.id, true)
            }
            "filter_sale_query_type_orm" -> {
                type = defaultPickBean.id
                // A new type starts again from page 1 so the query does not continue the old
                // type's paging.
                pageNumImage=1
                changeModeQuery()
            }
            "filter_sale_query_shop" -> {
                // An empty id stands for "all stores". shopList is rebuilt from every entry of
                // filterStoreList, skipping null or empty ids, and duplicates are kept as they
                // come.
                if (StringUtils.isEmpty(defaultPickBean.id)) {//传空，获取所有门店id
                    shopList.clear()
                    for (bean in filterStoreList) {
                        val id = bean.id
                        if (id != null && !StringUtils.isEmpty(bean.id)) {
                            shopList.add(id)
                        }
                    }
                } else {
                    // Picking one store replaces the whole list with just that id.
                    shopList.clear()
                    defaultPickBean.id?.let { shopList.add(it) }
                }
                changeModeQuery()
            }

        }
        // Runs for every source, including unmatched ones, so a pick always closes the filter.
        closeDialog()
    }
}
