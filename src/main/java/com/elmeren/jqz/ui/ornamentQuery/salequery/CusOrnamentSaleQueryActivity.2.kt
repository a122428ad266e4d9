package com.elmeren.jqz.ui.ornamentQuery.salequery

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.adapter.PickFilterAdapter
import com.elmeren.jqz.widgets.EmptyView
import com.elmeren.jqz.widgets.dialog.FilterPopUpWindow
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.store.query.accessorySalesQuery.OrnamentSaleQueryContract
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

class CusOrnamentSaleQueryActivity : BaseDIActivity(),
    OrnamentSaleQueryContract.View,
    View.OnClickListener,
    PickFilterAdapter.OnAdapterItemSelectListener {

    enum class LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }

    /**
     * Page counter starts at 0 and is raised only by load-more here.
     */
    private var pageNumImage = 0
    private var mRlImage: RelativeLayout? = null
    private var mIvImage: ImageView? = null

    /**
     * Two separate empty views, one for the list and one for the picture list, so each list can
     * show its own.
     */
    private lateinit var mEmptyView: EmptyView
    private lateinit var mPicEmptyView: EmptyView
    private var mTvRight: TextView? = null
    private var mLlTitleBarRight: LinearLayout? = null
    private var mIvStoreRight: ImageView? = null
    private var mIvStoreBottom: ImageView? = null
    private var mRlShop: RelativeLayout? = null
    private var mIvCategoryRight: ImageView? = null
    private var mIvCategoryBottom: ImageView? = null
    private var mRlCategory: RelativeLayout? = null
    private var mIvDateRight: ImageView? = null
    private var mIvDateBottom: ImageView? = null
    private var mRlDate: RelativeLayout? = null
    private var mIvMoreRight: ImageView? = null
    private var mIvMoreBottom: ImageView? = null
    private var mIvChange: ImageView? = null
    private var mRlMore: RelativeLayout? = null
    private var mRlChange: RelativeLayout? = null
    private var mRecyclerView: RecyclerView? = null
    private var mRecyclerViewPic: RecyclerView? = null
    private var mSr: SmartRefreshLayout? = null
    private var mLlBack: LinearLayout? = null
    private var mLlBottom: LinearLayout? = null
    private var mTvTile: TextView? = null
    private var mRg: RadioGroup? = null
    private var topLine: View? = null
    private var mLayoutManager: RecyclerView.LayoutManager? = null
    private var mCurrentLayoutManagerType: LayoutManagerType? = null
    private var mStoreFilterAdapter: PickFilterAdapter? = null
    private var mStorePopupWindow: FilterPopUpWindow? = null

    override fun initView() {
        mEmptyView = EmptyView(this)
        mEmptyView.setMessage(R.string.text_no_data)
        mPicEmptyView = EmptyView(this)
        mPicEmptyView.setMessage(R.string.text_no_data)

        // These casts are non-null, so a missing id or a view of another type throws here instead
        // of leaving the field null.
        mTvRight = findViewById<View>(R.id.tvTvRight) as TextView
        mLlTitleBarRight = findViewById<View>(R.id.llTitleBarRight) as LinearLayout
        mLlTitleBarRight?.setOnClickListener(this)
        mIvStoreRight = findViewById<View>(R.id.ivStoreRight) as ImageView
        mIvStoreBottom = findViewById<View>(R.id.ivStoreBottom) as ImageView
        mRlShop = findViewById<View>(R.id.rlShop) as RelativeLayout
        mRlShop?.setOnClickListener(this)
        mIvCategoryRight = findViewById<View>(R.id.ivCategoryRight) as ImageView
        mIvCategoryBottom = findViewById<View>(R.id.ivCategoryBottom) as ImageView
        mRlCategory = findViewById<View>(R.id.rlCategory) as RelativeLayout
        mRlCategory?.setOnClickListener(this)
        mIvDateRight = findViewById<View>(R.id.ivDateRight) as ImageView
        mIvDateBottom = findViewById<View>(R.id.ivDateBottom) as ImageView
        mRlDate = findViewById<View>(R.id.rlDate) as RelativeLayout
        mRlDate?.setOnClickListener(this)
        mIvMoreRight = findViewById<View>(R.id.ivMoreRight) as ImageView
        mIvMoreBottom = findViewById<View>(R.id.ivMoreBottom) as ImageView
        mIvChange = findViewById<View>(R.id.ivChange) as ImageView
        mRlMore = findViewById<View>(R.id.rlMore) as RelativeLayout
        mRlMore?.setOnClickListener(this)
        mRlChange = findViewById<View>(R.id.rlChange) as RelativeLayout
        mRlChange?.setOnClickListener(this)

        mRecyclerView = findViewById<View>(R.id.recyclerView) as RecyclerView
        mRecyclerViewPic = findViewById<View>(R.id.recyclerViewPic) as RecyclerView
        // This view and the back and title views below come from other modules' R classes, so the
        // layout must include the views that define those ids.
        mSr = findViewById<View>(com.fenvinix.store.R.id.refresh) as SmartRefreshLayout
        mLlBack = findViewById<View>(com.tordatro.table.R.id.llBack) as LinearLayout
        mLlBack?.setOnClickListener(this)
        mLlBottom = findViewById<View>(R.id.bottom) as LinearLayout
        mTvTile = findViewById<View>(com.tordatro.table.R.id.tvTitle) as TextView
        mRg = findViewById<View>(R.id.rg_sale) as RadioGroup
        topLine = findViewById<View>(R.id.line) as View
        mRlImage = findViewById<View>(R.id.rlImage) as RelativeLayout
        mIvImage = findViewById<View>(R.id.ivImage) as ImageView
        mRlImage!!.setOnClickListener(this)
        // This must run after mSr is assigned above, because it dereferences mSr with !!.
        initRefreshLayout()
        mTvTile!!.text = "销售查询"
        initRadioGroup()
        initRvMain()
        // This must run before the store popup is built below, which dereferences
        // mStoreFilterAdapter with !!.
        initFilterAdapters()
        // The manager and its type are set before the next call, which reads the type with !!.
        mLayoutManager = LinearLayoutManager(this)
        mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER
        setRecyclerViewLayoutManager(mCurrentLayoutManagerType!!)
        initRvImage()
        createChangePopUpWindow()
        createDatePopUpWindow()
        createCategoryPopUpWindow()
        createMorePopUpWindow()
//        初始化 门店筛选弹出框
        mStorePopupWindow = FilterPopUpWindow(
            this, mStoreFilterAdapter!!.filterAdapter,
            mIvStoreRight, mIvStoreBottom, topLine
        )
        initDatePicker()
        // Data loading comes last, so the views, adapters, popups and date picker are all set up
        // before any data arrives.
        initData()
    }

    private fun initRefreshLayout() {
        mSr!!.setEnableRefresh(false)
        // Pull-to-refresh is off; loading more requests the next page
        mSr!!.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // The counter is raised before the request is sent, so repeated load-more calls
                // keep moving it forward.
                pageNumImage++
                requestSalesData()
            }
        })
    }
}
