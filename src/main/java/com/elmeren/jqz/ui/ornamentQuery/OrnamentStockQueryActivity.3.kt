package com.elmeren.jqz.ui.ornamentQuery

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.elmeren.engine.util.SPUtils
import com.elmeren.jqz.R
import com.elmeren.jqz.adapter.PickFilterAdapter
import com.elmeren.jqz.adapter.QuickExpandableAdapter
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.ui.home.SnappingLinearLayoutManager
import com.elmeren.jqz.widgets.EmptyView
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.store.query.accessoryStockQuery.OrnamentStockQueryContract
import com.fenvinix.store.query.salesQuery.bean.ExpandChildItem
import com.fenvinix.store.query.salesQuery.bean.ExpandParentItem
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class OrnamentStockQueryActivity : BaseDIActivity(), OrnamentStockQueryContract.View, View.OnClickListener, PickFilterAdapter.OnAdapterItemSelectListener {
    companion object

    private var mSrRefresh: SmartRefreshLayout? = null
    //顶部headerView
    private var mRlShop: RelativeLayout? = null
    private var mRlCategory: RelativeLayout? = null
    private var mRlMore: RelativeLayout? = null
    private var mRlChange: RelativeLayout? = null
    private var mRlImage: RelativeLayout? = null
    private var mIvStoreRight: ImageView? = null
    private var mIvCategoryRight: ImageView? = null
    private var mIvMoreRight: ImageView? = null
    private var mIvChange: ImageView? = null
    private var mIvImage: ImageView? = null
    private var mIvStoreBottom: ImageView? = null
    private var mIvCategoryBottom: ImageView? = null
    private var mIvMoreBottom: ImageView? = null
    private lateinit var mLlBack: LinearLayout
    private var mLlBottom: LinearLayout? = null
    private lateinit var mTvTile: TextView //标题

    private lateinit var mRg: RadioGroup
    private var mViewData: View? = null
    private var mViewPie: View? = null

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mRecyclerViewPic: RecyclerView
    private lateinit var expAdapter: QuickExpandableAdapter //库存列表adapter
    private val mData: MutableList<MultiItemEntity> = mutableListOf()

    private lateinit var mEmptyView: EmptyView
    private lateinit var mPicEmptyView: EmptyView

    private lateinit var topLine: View

    //popupwindow
    private lateinit var mLayoutManager: RecyclerView.LayoutManager
    private var mTypeFilterAdapter: PickFilterAdapter? = null
    private lateinit var mCategoryBigFilterAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>
    private lateinit var mCategorySmallFilterAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>
    private lateinit var mStoreFilterAdapter: BaseQuickAdapter<DefaultPickBean, BaseViewHolder>
    private lateinit var mCategoryMaterialAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>
    private lateinit var mCategoryQualityAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>
    private lateinit var mCategorySaleTypeAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>
    private lateinit var mCategoryJewelryTypeAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>
    private var mTvPopwindowQueryMoreMaterial: TextView? = null
    private var mTvPopwindowQueryMoreQuality: TextView? = null
    private var mTvPopwindowQueryMoreSaleType: TextView? = null
    private var mTvPopwindowQueryMoreJewelrytype: TextView? = null

    /**
     * Holds the id of the last parent row clicked in the stock list. It stays -1 until a parent is
     * clicked.
     */
    private var parentId: Int = -1//记录选中的parent_id

    private var jopLoginName: String? = null //登录的身份

    private lateinit var mCurrentLayoutManagerType: OrnamentStockQueryActivity.LayoutManagerType

    private var selectStoreFilterPosition = 0

    //popWindow数据
    private val filterTypeList: MutableList<DefaultPickBean> = mutableListOf() //商品类别
    private val filterCategoryBigList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = mutableListOf() //大类别
    private val filterCategorySmallList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = mutableListOf() //小类别
    private val filterStoreList: MutableList<DefaultPickBean> = mutableListOf() //门店
    private val shopList: MutableList<String> = mutableListOf()
    private val filterCategoryMaterialList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = mutableListOf() //材质
    private val filterCategoryQualityList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = mutableListOf() //品质
    private val filterCategorySaleTypeList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = mutableListOf() //销售类型
    private val filterCategoryJewelryTypeList: MutableList<CommonCategoryDataBean.CommonCategoryBean> = mutableListOf() //首饰类型

    /**
     * -1 means nothing is picked in that list. Each click handler clears the isSelect flag at the
     * old position before setting the new one, so at most one item per list has isSelect true.
     */
    private var selectCategoryBigFilterPosition = -1
    private var selectCategorySmallFilterPosition = -1
    private var selectCategoryMaterialPosition = -1
    private var selectCategoryQualityPosition = -1
    private var selectCategorySaleTypePosition = -1
    private var selectCategoryJewelryTypePosition = -1

    /**
     * A fixed value for this screen, sent to commonCategory when the page opens.
     */
    private val stockType: String = "3"
    private var largeCategory: String? = null
    private var smallCategory: String? = null
    private var category: String? = null

    override fun initView() {
        // The stored value falls back to an empty string when nothing is saved under this key.
        jopLoginName = SPUtils.getString(this, "user_jop_id_default", "")
        mEmptyView = EmptyView(this)
        mEmptyView.setMessage(R.string.text_no_data)

        // This is a separate instance from mEmptyView because an Android View can only be attached
        // to one parent at a time.
        mPicEmptyView = EmptyView(this)
        mPicEmptyView.setMessage(R.string.text_no_data)

        val about = findViewById<View>(R.id.llTitleBarRight) as LinearLayout
        // INVISIBLE keeps the right-hand title bar area's space, so the title keeps its position.
        about.visibility = View.INVISIBLE
        mIvStoreRight = findViewById<View>(R.id.iv_activity_stock_query_shop_01) as ImageView
        mIvStoreBottom = findViewById<View>(R.id.iv_activity_stock_query_shop_02) as ImageView
        mRlShop = findViewById<View>(R.id.rl_activity_stock_query_shop) as RelativeLayout
        mRlShop!!.setOnClickListener(this)

        mIvCategoryRight = findViewById<View>(R.id.iv_activity_stock_query_category_01) as ImageView
        mIvCategoryBottom = findViewById<View>(R.id.iv_activity_stock_query_category_02) as ImageView
        mRlCategory = findViewById<View>(R.id.rl_activity_stock_query_category) as RelativeLayout
        mRlCategory!!.setOnClickListener(this)

        mIvMoreRight = findViewById<View>(R.id.iv_activity_stock_query_more_01) as ImageView
        mIvMoreBottom = findViewById<View>(R.id.iv_activity_stock_query_more_02) as ImageView
        mIvChange = findViewById<View>(R.id.iv_activity_stock_query_change) as ImageView
        mRlMore = findViewById<View>(R.id.rl_activity_stock_query_more) as RelativeLayout
        mRlMore!!.setOnClickListener(this)
        mRlChange = findViewById<View>(R.id.rl_activity_stock_query_change) as RelativeLayout
        mRlChange!!.setOnClickListener(this)

        mRecyclerView = findViewById<View>(R.id.rv_activity_stock_query) as RecyclerView
        mRecyclerViewPic = findViewById<View>(R.id.rv_activity_stock_query_pic) as RecyclerView
        mSrRefresh = findViewById<View>(R.id.sr_activity_stock_query) as SmartRefreshLayout
        mLlBack = findViewById<View>(com.tordatro.table.R.id.llBack) as LinearLayout
        mLlBack.setOnClickListener(this)
        mLlBottom = findViewById<View>(R.id.ll_activity_stock_query_bottom) as LinearLayout
        mTvTile = findViewById<View>(com.tordatro.table.R.id.tvTitle) as TextView

        mViewData = findViewById<View>(R.id.view_activity_stock_query_data) as View
        mViewPie = findViewById<View>(R.id.view_activity_stock_query_pie) as View
        mRg = findViewById<View>(R.id.rg_activity_stock_query) as RadioGroup

        topLine=findViewById<View>(R.id.line_activity_stock_query) as View

        mRlImage = findViewById<View>(R.id.rl_activity_stock_query_image) as RelativeLayout
        mRlImage!!.setOnClickListener(this)
        mIvImage = findViewById<View>(R.id.iv_activity_stock_query_image) as ImageView
        mTvTile!!.text="库存查询"

        mRg.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_activity_stock_query_data -> {
                    // isInit starts false and nothing in initView sets it, so this early return
                    // only applies once isInit has been set elsewhere. When it fires, the first
                    // switch to the data button just clears the flag and leaves the display mode
                    // and indicator views untouched.
                    if (isInit) {
                        isInit = false
                        return@setOnCheckedChangeListener
                    }
                    expAdapter.setChangeDisplayModel(false)
                    // The data and pie indicator views swap between VISIBLE and INVISIBLE rather
                    // than GONE, so the radio group's layout does not shift when the mode changes.
                    mViewData!!.visibility = View.VISIBLE
                    mViewPie!!.visibility = View.INVISIBLE
                }
                R.id.rb_activity_stock_query_pie -> {
                    expAdapter.setChangeDisplayModel(true)
                    mViewData!!.visibility = View.INVISIBLE
                    mViewPie!!.visibility = View.VISIBLE
                }
            }
        }

        // Checking the first button here fires the listener above with the data button id.
        mRg.getChildAt(0).let { it as RadioButton }.isChecked = true

        // mData is handed to the adapter, so filling or clearing mData changes what the stock list
        // shows once the adapter is notified.
        expAdapter = QuickExpandableAdapter(mData)
        expAdapter.setSingleExpand(true)
        expAdapter.setOnExpandableItemClickListener(object : QuickExpandableAdapter.onExpandableItemClickListener {
            override fun parentClick(item: ExpandParentItem) {
                parentId = item.id
            }

            override fun childClick(item: ExpandChildItem) {
            }
        })
        mRecyclerView.layoutManager = SnappingLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mRecyclerView.adapter = expAdapter

        mTypeFilterAdapter = PickFilterAdapter(this,
                this, filterTypeList, "filter_stock_query_type_orm", 0, true)

        // Selected big categories show blue text, a visible marker view and a white background.
        // Unselected ones go back to the dark-light text color, a hidden marker and the page
        // background color.
        mCategoryBigFilterAdapter = object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(R.layout.item_popwindow_query_category_big, filterCategoryBigList) {
            override fun convert(helper: BaseViewHolder?, item: CommonCategoryDataBean.CommonCategoryBean?) {
                helper?.setText(R.id.tv_item_popwindow_query_category_big, item?.name)
                if ((item != null) && item.isSelect) {
                    helper?.setTextColor(R.id.tv_item_popwindow_query_category_big, this@OrnamentStockQueryActivity.resources.getColor(R.color.blue_4591ff))
                    helper?.setVisible(R.id.view_item_popwindow_query_category_big, true)
                    helper?.setBackgroundColor(R.id.ll_item_popwindow_query_category_big, this@OrnamentStockQueryActivity.resources.getColor(R.color.white))
                } else {
                    helper?.setTextColor(R.id.tv_item_popwindow_query_category_big, this@OrnamentStockQueryActivity.resources.getColor(R.color.font_dark_light))
                    helper?.setVisible(R.id.view_item_popwindow_query_category_big, false)
                    helper?.setBackgroundColor(R.id.ll_item_popwindow_query_category_big, this@OrnamentStockQueryActivity.resources.getColor(R.color.color_bg))
                }
            }
        }
        mCategoryBigFilterAdapter?.let {
            it.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                    // Tapping the current big category does nothing, so the small category
                    // selection survives. Any other tap deselects the old big item, selects the
                    // new one, and drops the small selection back to -1.
                    if (selectCategoryBigFilterPosition == i) {
                        return
                    }
                    if (-1 != selectCategoryBigFilterPosition) {
                        filterCategoryBigList[selectCategoryBigFilterPosition].isSelect = false
                    }
                    filterCategoryBigList[i].isSelect = true
                    selectCategoryBigFilterPosition = i
                    mCategoryBigFilterAdapter?.notifyDataSetChanged()
                    if (-1 != selectCategorySmallFilterPosition) {
                        filterCategorySmallList[selectCategorySmallFilterPosition].isSelect = false
                    }
                    selectCategorySmallFilterPosition = -1
                    // The small list is emptied before its children are added, so it never mixes
                    // entries from two big categories. If the chosen big category has a null child
                    // list, the small list stays empty and nothing can be picked until another big
                    // category is chosen.
                    filterCategorySmallList.clear()
                    mCategorySmallFilterAdapter.notifyDataSetChanged()
                    //清除大类之后 判断是否需要对小类下的数据做处理

                    val commonCategoryBeanList = (filterCategoryBigList[i].commonCategoryBeanList)
                    commonCategoryBeanList?.let { it1 -> filterCategorySmallList.addAll(it1)  }
                    // The same list instance that the adapter was built with is passed back in, so
                    // the adapter keeps showing filterCategorySmallList.
                    mCategorySmallFilterAdapter.setNewData(filterCategorySmallList)
                }

            })

        }
        // The small category, material, quality, sale-type and jewelry-type lists share one item
        // layout. A selected item gets blue text on the blue stroke shape, an unselected one gray
        // text on the rounded gray shape. The icon is hidden in both states.
        mCategorySmallFilterAdapter = object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(R.layout.item_popwindow_query_style, filterCategorySmallList) {
            override fun convert(helper: BaseViewHolder?, item: CommonCategoryDataBean.CommonCategoryBean?) {
                helper?.setText(R.id.tv_item_popwindow_query_style, item?.name)
                if ((item != null) && item.isSelect) {
                    helper?.setTextColor(R.id.tv_item_popwindow_query_style, this@OrnamentStockQueryActivity.resources.getColor(R.color.blue_4591ff))
                    helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                    helper?.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_stroke_blue_gray)
                } else {
                    helper?.setTextColor(R.id.tv_item_popwindow_query_style, this@OrnamentStockQueryActivity.resources.getColor(R.color.font_dark_light))
                    helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                    helper?.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_round_gray_5)
                }
            }
        }
        mCategorySmallFilterAdapter?.let{
            it.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                // Unlike the other filters, there is no same-position check here. Tapping the
                // already selected small category still re-runs the query and closes the dialog.
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                    if (selectCategorySmallFilterPosition != -1) {
                        filterCategorySmallList[selectCategorySmallFilterPosition].isSelect = false
                    }
                    filterCategorySmallList[i].isSelect = true
                    selectCategorySmallFilterPosition = i
                    mCategorySmallFilterAdapter?.notifyDataSetChanged()
                    //请求网络和状态重置
                    val category =  filterCategoryBigList[selectCategoryBigFilterPosition]?.category
                    if (category != null) {
                        largeCategory = category;
                    }
                    val id = filterCategorySmallList[selectCategorySmallFilterPosition]?.id
                    if(id != null) {
                        smallCategory = id;
                    }
                    changeModeQuery()
                    closeDialog()
                }
            })
        }
        // In the store list, selection only changes the text color. The icon is hidden in both
        // states.
        mStoreFilterAdapter = object : BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(R.layout.item_popwindow_query_store, filterStoreList) {
            override fun convert(helper: BaseViewHolder?, item: DefaultPickBean?) {
                helper?.setText(R.id.tv_item_popwindow_query_store, item?.name)
                if (item != null && item.isSelect) {
                    helper?.setTextColor(R.id.tv_item_popwindow_query_store, this@OrnamentStockQueryActivity.resources.getColor(R.color.blue_4591ff))
                    helper?.setVisible(R.id.iv_item_popwindow_query_store, false)

                } else {
                    helper?.setTextColor(R.id.tv_item_popwindow_query_store, this@OrnamentStockQueryActivity.resources.getColor(R.color.font_dark_light))
                    helper?.setVisible(R.id.iv_item_popwindow_query_store, false)
                }
            }
        }
        mStoreFilterAdapter?.let {
            it.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                    if (selectStoreFilterPosition == i) {
                        return
                    }
                    if (-1 != selectStoreFilterPosition) {
                        filterStoreList[selectStoreFilterPosition].isSelect = false
                    }
                    filterStoreList[i].isSelect = true
                    selectStoreFilterPosition = i
                    mStoreFilterAdapter?.notifyDataSetChanged()
                    //请求网络和状态重置
                    if (StringUtils.isEmpty(  filterStoreList[i]?.id)) {
                        shopList.clear()
                        for (filterStoreBean in filterStoreList) {
                            var id = filterStoreBean?.id;
                            if (id != null) {
                                if(!StringUtils.isEmpty(id)) {
                                    shopList.add(id)
                                }
                            }


                        }
                    } else {
                        shopList.clear()
                        val id =  filterStoreList[i]?.id
                        if (id != null) {
                            shopList.add(id)
                        }
                    }
                    changeModeQuery()
                    closeDialog()
                }

            })
        }
        mCategoryMaterialAdapter = object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(R.layout.item_popwindow_query_style, filterCategoryMaterialList) {
            override fun convert(helper: BaseViewHolder?, item: CommonCategoryDataBean.CommonCategoryBean?) {
                helper?.setText(R.id.tv_item_popwindow_query_style, item?.name)
                if ((item != null) && item.isSelect) {
                    helper?.setTextColor(R.id.tv_item_popwindow_query_style, this@OrnamentStockQueryActivity.resources.getColor(R.color.blue_4591ff))
                    helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                    helper?.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_stroke_blue_gray)
                } else {
                    helper?.setTextColor(R.id.tv_item_popwindow_query_style, this@OrnamentStockQueryActivity.resources.getColor(R.color.font_dark_light))
                    helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                    helper?.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_round_gray_5)
                }
            }
        }
        mCategoryMaterialAdapter?.let {
            it.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                    // The material, quality, sale-type and jewelry-type pickers only record the
                    // choice and show its name on the matching label. None of these handlers calls
                    // changeModeQuery or closeDialog.
                    if (selectCategoryMaterialPosition == i) {
                        return
                    }
                    if (-1 != selectCategoryMaterialPosition) {
                        filterCategoryMaterialList[selectCategoryMaterialPosition].isSelect = false
                    }
                    filterCategoryMaterialList[i].isSelect = true
                    selectCategoryMaterialPosition = i
                    mTvPopwindowQueryMoreMaterial!!.text = filterCategoryMaterialList[i].name
                    mCategoryMaterialAdapter?.notifyDataSetChanged()
                }

            })
        }
        mCategoryQualityAdapter = object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(R.layout.item_popwindow_query_style, filterCategoryQualityList) {
            override fun convert(helper: BaseViewHolder?, item: CommonCategoryDataBean.CommonCategoryBean?) {
                helper?.setText(R.id.tv_item_popwindow_query_style, item?.name)
                if ((item != null) && item.isSelect) {
                    helper?.setTextColor(R.id.tv_item_popwindow_query_style, this@OrnamentStockQueryActivity.resources.getColor(R.color.blue_4591ff))
                    helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                    helper?.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_stroke_blue_gray)
                } else {
                    helper?.setTextColor(R.id.tv_item_popwindow_query_style, this@OrnamentStockQueryActivity.resources.getColor(R.color.font_dark_light))
                    helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                    helper?.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_round_gray_5)
                }
            }
        }
        mCategoryQualityAdapter?.let {
            it.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                    if (selectCategoryQualityPosition == i) {
                        return
                    }
                    if (-1 != selectCategoryQualityPosition) {
                        filterCategoryQualityList[selectCategoryQualityPosition].isSelect = false
                    }
                    filterCategoryQualityList[i].isSelect = true
                    selectCategoryQualityPosition = i
                    mTvPopwindowQueryMoreQuality!!.text = filterCategoryQualityList[i].name
                    mCategoryQualityAdapter?.notifyDataSetChanged()
                }

            })
        }
        mCategorySaleTypeAdapter = object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(R.layout.item_popwindow_query_style, filterCategorySaleTypeList) {
            override fun convert(helper: BaseViewHolder?, item: CommonCategoryDataBean.CommonCategoryBean?) {
                helper?.setText(R.id.tv_item_popwindow_query_style, item?.name)
                if ((item != null) && item.isSelect) {
                    helper?.setTextColor(R.id.tv_item_popwindow_query_style, this@OrnamentStockQueryActivity.resources.getColor(R.color.blue_4591ff))
                    helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                    helper?.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_stroke_blue_gray)
                } else {
                    helper?.setTextColor(R.id.tv_item_popwindow_query_style, this@OrnamentStockQueryActivity.resources.getColor(R.color.font_dark_light))
                    helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                    helper?.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_round_gray_5)
                }
            }
        }
        mCategorySaleTypeAdapter?.let{
            it.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                    if (selectCategorySaleTypePosition == i) {
                        return
                    }
                    if (-1 != selectCategorySaleTypePosition) {
                        filterCategorySaleTypeList[selectCategorySaleTypePosition].isSelect = false
                    }
                    filterCategorySaleTypeList[i].isSelect = true
                    selectCategorySaleTypePosition = i
                    mTvPopwindowQueryMoreSaleType!!.text = filterCategorySaleTypeList[i].name
                    mCategorySaleTypeAdapter!!.notifyDataSetChanged()
                }

            })
        }
        mCategoryJewelryTypeAdapter = object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(R.layout.item_popwindow_query_style, filterCategoryJewelryTypeList) {
            override fun convert(helper: BaseViewHolder?, item: CommonCategoryDataBean.CommonCategoryBean?) {
                helper?.setText(R.id.tv_item_popwindow_query_style, item?.name)
                if ((item != null) && item.isSelect) {
                    helper?.setTextColor(R.id.tv_item_popwindow_query_style, this@OrnamentStockQueryActivity.resources.getColor(R.color.blue_4591ff))
                    helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                    helper?.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_stroke_blue_gray)
                } else {
                    helper?.setTextColor(R.id.tv_item_popwindow_query_style, this@OrnamentStockQueryActivity.resources.getColor(R.color.font_dark_light))
                    helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                    helper?.setBackgroundRes(R.id.rl_item_popwindow_query_style, R.drawable.shape_round_gray_5)
                }
            }
        }
        mCategoryJewelryTypeAdapter?.let{
            it.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                    if (selectCategoryJewelryTypePosition == i) {
                        return
                    }
                    if (-1 != selectCategoryJewelryTypePosition) {
                        filterCategoryJewelryTypeList[selectCategoryJewelryTypePosition].isSelect = false
                    }
                    filterCategoryJewelryTypeList[i].isSelect = true
                    selectCategoryJewelryTypePosition = i
                    mTvPopwindowQueryMoreJewelrytype!!.text = filterCategoryJewelryTypeList[i].name
                    mCategoryJewelryTypeAdapter?.notifyDataSetChanged()
                }

            })
        }
        // The layout manager type is recorded before setRecyclerViewLayoutManager is called with
        // it, so the field and the applied manager start out matching.
        mLayoutManager = LinearLayoutManager(this)
        mCurrentLayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER
        setRecyclerViewLayoutManager(mCurrentLayoutManagerType)

        initRvImage()

        // The filter adapters are all assigned above this point, before the popups are set up and
        // before the first data request goes out.
        createChangePopUpWindow()

        createStorePopUpWindow()

        createCategoryPopUpWindow()

        createMorePopUpWindow()

        initRefreshLayout()

        // Category data is requested last, after every adapter and popup exists, so a quick
        // response finds its target lists already wired.
        initData()
        presenter!!.commonCategory(stockType)
    }

    private var isInit = false //初始化 设置数据模式

    /**
     * The two layout modes setRecyclerViewLayoutManager can be given. This screen starts in
     * LINEAR_LAYOUT_MANAGER.
     */
    enum class LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }
}
