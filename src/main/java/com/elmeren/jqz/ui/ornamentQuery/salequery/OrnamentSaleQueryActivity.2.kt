package com.elmeren.jqz.ui.ornamentQuery.salequery

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elmeren.jqz.R
import com.elmeren.jqz.adapter.PickFilterAdapter
import com.elmeren.jqz.widgets.EmptyView
import com.elmeren.jqz.widgets.dialog.FilterPopUpWindow
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.store.query.accessorySalesQuery.OrnamentSaleQueryContract
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Sales query screen that handles its own clicks and the store filter's item selections.
 */
class OrnamentSaleQueryActivity : BaseDIActivity(), OrnamentSaleQueryContract.View, View.OnClickListener,PickFilterAdapter.OnAdapterItemSelectListener{

    /**
     * Tracks which kind of layout manager the main list currently uses.
     */
    enum class LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }

    private var mCurrentLayoutManagerType: LayoutManagerType? = null
    private var mEmptyView: EmptyView? = null
    private var mIvCategoryBottom: ImageView? = null
    private var mIvCategoryRight: ImageView? = null
    private var mIvChange: ImageView? = null
    private var mIvDateBottom: ImageView? = null
    private var mIvDateRight: ImageView? = null
    private var mIvImage: ImageView? = null
    private var mIvMoreBottom: ImageView? = null
    private var mIvMoreRight: ImageView? = null
    private var mIvStoreBottom: ImageView? = null
    private var mIvStoreRight: ImageView? = null
    private var mLayoutManager: RecyclerView.LayoutManager? = null
    private var mLlBack: LinearLayout? = null
    private var mLlBottom: LinearLayout? = null
    private var mLlTitleBarRight: LinearLayout? = null
    private var mPicEmptyView: EmptyView? = null
    private var mRecyclerView: RecyclerView? = null
    private var mRecyclerViewPic: RecyclerView? = null
    private var mRg: RadioGroup? = null
    private var mRlCategory: RelativeLayout? = null
    private var mRlChange: RelativeLayout? = null
    private var mRlDate: RelativeLayout? = null
    private var mRlImage: RelativeLayout? = null
    private var mRlMore: RelativeLayout? = null
    private var mRlShop: RelativeLayout? = null
    private var mSr: SmartRefreshLayout? = null
    private var mStoreFilterAdapter: PickFilterAdapter? = null
    private var mStorePopupWindow: FilterPopUpWindow? = null
    private var mTvRight: TextView? = null
    private var mTvTile: TextView? = null
    private var topLine: View? = null
    /**
     * Starts at 0 and only grows, by one per load-more.
     */
    private var  pageNumImage = 0
    

    override fun initView() {
        // The main list and the image-only list each get their own empty view, both with the
        // no-data message.
        mEmptyView = EmptyView(this)
        mEmptyView!!.setMessage(R.string.text_no_data)
        mPicEmptyView = EmptyView(this)
        mPicEmptyView!!.setMessage(R.string.text_no_data)

        mTvRight = findViewById<View>(R.id.tvTvRight) as TextView
        mLlTitleBarRight = findViewById<View>(R.id.llTitleBarRight) as LinearLayout
        mLlTitleBarRight!!.setOnClickListener(this)
        mIvStoreRight = findViewById<View>(R.id.iv_store_arrow_right) as ImageView
        mIvStoreBottom = findViewById<View>(R.id.iv_store_arrow_bottom) as ImageView
        mRlShop = findViewById<View>(R.id.rl_shop) as RelativeLayout
        mRlShop!!.setOnClickListener(this)
        mIvCategoryRight = findViewById<View>(R.id.iv_category_arrow_right) as ImageView
        mIvCategoryBottom = findViewById<View>(R.id.iv_category_arrow_bottom) as ImageView
        mRlCategory = findViewById<View>(R.id.rl_category) as RelativeLayout
        mRlCategory!!.setOnClickListener(this)
        mIvDateRight = findViewById<View>(R.id.iv_date_arrow_right) as ImageView
        mIvDateBottom = findViewById<View>(R.id.iv_date_arrow_bottom) as ImageView
        mRlDate = findViewById<View>(R.id.rl_date) as RelativeLayout
        mRlDate!!.setOnClickListener(this)
        mIvMoreRight = findViewById<View>(R.id.iv_more_arrow_right) as ImageView
        mIvMoreBottom = findViewById<View>(R.id.iv_more_arrow_bottom) as ImageView
        mIvChange = findViewById<View>(R.id.iv_data_change) as ImageView
        mRlMore = findViewById<View>(R.id.rl_more) as RelativeLayout
        mRlMore!!.setOnClickListener(this)
        mRlChange = findViewById<View>(R.id.rl_change) as RelativeLayout
        mRlChange!!.setOnClickListener(this)
        mRecyclerView = findViewById<View>(R.id.rv_main) as RecyclerView
        mRecyclerViewPic = findViewById<View>(R.id.rv_only_pic) as RecyclerView
        // These ids come from other modules' R classes, not this app's R.
        mSr = findViewById<View>(com.fenvinix.store.R.id.refresh) as SmartRefreshLayout
        mLlBack = findViewById<View>(com.tordatro.table.R.id.llBack) as LinearLayout
        mLlBack!!.setOnClickListener(this)
        mLlBottom = findViewById<View>(R.id.ll_bottom) as LinearLayout
        mTvTile = findViewById<View>(com.tordatro.table.R.id.tvTitle) as TextView
        mRg = findViewById<View>(R.id.rg_sort) as RadioGroup
        topLine = findViewById<View>(R.id.top_line) as View
        mRlImage = findViewById<View>(R.id.rl_image) as RelativeLayout
        mIvImage = findViewById<View>(R.id.iv_image) as ImageView
        mRlImage!!.setOnClickListener(this)
        initRefreshLayout()
        mTvTile!!.text = "销售查询"
        initRadioGroup()
        initRvMain()
        // Must run before the store popup is built below, because that popup reads the adapter
        // created here.
        initFilterAdapters()
        // The layout manager and its type are assigned before setRecyclerViewLayoutManager()
        // applies them; the list starts in linear mode.
        mLayoutManager = LinearLayoutManager(this)
        mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER
        setRecyclerViewLayoutManager(mCurrentLayoutManagerType!!)
        initRvImage()
        createChangePopUpWindow()
        createDatePopUpWindow()
        createCategoryPopUpWindow()
        createMorePopUpWindow()
        // mStoreFilterAdapter is only set by initFilterAdapters() above; moving this line before
        // that call makes the !! throw.
        var mAdapter: BaseQuickAdapter<*, *> = mStoreFilterAdapter!!.filterAdapter
        mStorePopupWindow = FilterPopUpWindow(this, mAdapter, mIvStoreRight, mIvStoreBottom, topLine)
        initDatePicker()
        // Data is loaded last, once the lists, adapters, popups and date picker all exist.
        initData()

    }

    /**
     * Pull-down refresh is disabled, so new data only arrives through load-more.
     */
    private fun initRefreshLayout() {
        mSr!!.setEnableRefresh(false)
        //上拉加载
        mSr!!.setOnLoadMoreListener {
            // The page counter goes up before the request is made, so each load-more asks for the
            // page after the last one loaded.
            pageNumImage++
            requestSalesData()
        }
    }
}
