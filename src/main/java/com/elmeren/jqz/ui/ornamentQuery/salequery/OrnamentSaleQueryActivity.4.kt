package com.elmeren.jqz.ui.ornamentQuery.salequery

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.elmeren.jqz.R
import com.elmeren.jqz.adapter.PickFilterAdapter
import com.elmeren.jqz.adapter.QuickExpandableAdapter
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.ui.home.SnappingLinearLayoutManager
import com.elmeren.jqz.widgets.dialog.StartAndEndDatePicker
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.base.tools.DateUtils
import com.fenvinix.store.query.accessorySalesQuery.OrnamentSaleQueryContract
import com.fenvinix.store.query.salesQuery.bean.OrnamentImageBean

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OrnamentSaleQueryActivity : BaseDIActivity(), OrnamentSaleQueryContract.View, View.OnClickListener,
    PickFilterAdapter.OnAdapterItemSelectListener {


    private val typeImage = ""

    override fun onError(msg: String?) {
        showToast(msg)
    }

    //图片
    private val mImageList = mutableListOf<OrnamentImageBean>()
    private var headerItemSum: TextView? = null
    private var headerItemQuantity: TextView? = null
    private var headerItemWeight: TextView? = null
    private var ivQueryConditionFiltration: ImageView? = null
    private var tvQueryConditionFiltration: TextView? = null
    private var llQueryConditionFiltration: LinearLayout? = null
    private var mImageAdapter: BaseQuickAdapter<OrnamentImageBean, BaseViewHolder>? = null


    private fun initRvImage() {
        mImageAdapter = object : BaseQuickAdapter<OrnamentImageBean, BaseViewHolder>(
            R.layout.item_sale_query_pic2,
            mImageList
        ) {
            override fun convert(helper: BaseViewHolder?, item: OrnamentImageBean?) {
                // While mCurrentLayoutManagerType is null, the else branch runs and the row is
                // bound with nothing, so it must be set before the first bind.
                when (mCurrentLayoutManagerType) {
                    LayoutManagerType.GRID_LAYOUT_MANAGER -> {
                        Glide.with(applicationContext)
                            .load(
                                StringUtils.getImageUrl(
                                    applicationContext,
                                    item?.pic_url,
                                    false
                                )
                            )
                            .apply(RequestOptions.placeholderOf(R.drawable.icon_default_small_pic))
                            .into(helper?.getView(R.id.iv_item_sale_query_pic_grid) as ImageView)

                        // Rows are recycled when the mode switches, so each branch hides the other
                        // card and shows its own rather than relying on the inflated defaults.
                        helper?.setGone(R.id.cv_item_sale_query_pic_list, false)
                        helper?.setVisible(R.id.cv_item_sale_query_pic_grid, true)
                        helper?.setText(
                            R.id.tv_item_sale_query_pic_grid_name,
                            item?.proName
                        )
                        helper?.setText(
                            R.id.tv_item_sale_query_pic_grid_store,
                            item?.shopName
                        )
                        helper?.setText(
                            R.id.tv_item_sale_query_pic_grid_code,
                            item?.codeX
                        )

                        val salesPrice = if (!StringUtils.isEmpty(item?.salesPrice)) {
                            (item?.salesPrice)
                        } else {
                            "0.00"
                        }

                        // If salesPrice ends up null, the price view keeps the text from the row's
                        // earlier binding.
                        salesPrice?.let {
                            helper?.setText(
                                R.id.tv_item_sale_query_pic_grid_price, StringUtils.formatPrice(
                                    salesPrice.toDouble(), false
                                )
                            )
                        }


                        //创建子项
                        var configs = getChildItemList(item)
                        // A new child adapter and layout manager are built on every bind, so the
                        // nested list always shows this item's own child entries.
                        var pickFilterAdapter = object : BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(
                            R.layout.item_sale_query_pic_child, configs
                        ) {
                            override fun convert(helper: BaseViewHolder?, item: DefaultPickBean?) {
                                helper?.setText(R.id.tv_item_sale_query_pic_child_name, item?.name)
                            }
                        }
                        // The !! throws if item_sale_query_pic2 has no view with this id.
                        helper?.getView<RecyclerView>(R.id.rv_item_sale_query_pic_grid)!!.apply {
                            layoutManager = LinearLayoutManager(
                                this@OrnamentSaleQueryActivity.applicationContext
                                , RecyclerView.VERTICAL, false
                            )

                            adapter = pickFilterAdapter
                        }


                    }
                    LayoutManagerType.LINEAR_LAYOUT_MANAGER -> {

                        Glide.with(applicationContext)
                            .load(
                                StringUtils.getImageUrl(
                                    applicationContext,
                                    item?.pic_url,
                                    false
                                )
                            )
                            .apply(RequestOptions.placeholderOf(R.drawable.icon_default_small_pic))
                            .into(helper?.getView(R.id.iv_item_sale_query_pic_list) as ImageView)

                        helper?.setGone(R.id.cv_item_sale_query_pic_grid, false)
                        helper?.setVisible(R.id.cv_item_sale_query_pic_list, true)

                        helper?.setText(
                            R.id.tv_item_sale_query_pic_list_name,
                            item?.proName
                        )
                        helper?.setText(
                            R.id.tv_item_sale_query_pic_list_store,
                            item?.shopName
                        )
                        helper?.setText(
                            R.id.tv_item_sale_query_pic_list_code,
                            item?.codeX
                        )


                        val salesPrice = if (!StringUtils.isEmpty(item?.salesPrice)) {
                            (item?.salesPrice)
                        } else {
                            "0.00"
                        }

                        salesPrice?.let {
                            helper?.setText(
                                R.id.tv_item_sale_query_pic_list_price, StringUtils.formatPrice(
                                    salesPrice.toDouble(), false
                                )
                            )
                        }

                        //创建子项
                        var configs = getChildItemList(item)
                        var pickFilterAdapter = object : BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(
                            R.layout.item_sale_query_pic_child, configs
                        ) {
                            override fun convert(helper: BaseViewHolder?, item: DefaultPickBean?) {
                                helper?.setText(R.id.tv_item_sale_query_pic_child_name, item?.name)
                            }
                        }
                        helper?.getView<RecyclerView>(R.id.rv_item_sale_query_pic_list)!!.apply {
                            layoutManager = LinearLayoutManager(
                                this@OrnamentSaleQueryActivity.applicationContext
                                , RecyclerView.VERTICAL, false
                            )

                            adapter = pickFilterAdapter
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        // Indexes mImageList directly, so position must count data items only, not the header row
        // added below.
        mImageAdapter?.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(
                    applicationContext,
                    OrnamentQueryInfoActivity::class.java
                ).putExtra("data", mImageList[position])
                    .putExtra("key", "saleQuery")
            )
        }
        // Inflated with no parent, so any layout params on the root of this header layout are
        // ignored.
        val view = layoutInflater.inflate(R.layout.layout_activity_sale_query_top, null)
        headerItemSum = view.findViewById(R.id.layout_activity_sale_query_top_sum) as TextView
        headerItemQuantity =
            view.findViewById(R.id.layout_activity_sale_query_top_quantity) as TextView
        headerItemWeight = view.findViewById(R.id.layout_activity_sale_query_top_weight) as TextView

        llQueryConditionFiltration = view.findViewById(R.id.ll_query_condition_filtration)
        ivQueryConditionFiltration = view.findViewById(R.id.iv_query_condition_filtration)
        tvQueryConditionFiltration = view.findViewById(R.id.tv_query_condition_filtration)

        // This filter row is forced visible for this screen only.
        view.findViewById<LinearLayout>(R.id.ll_pr_query_condition_filtration).apply {
            visibility = View.VISIBLE
        }

        llQueryConditionFiltration!!.apply {
            setOnClickListener(this@OrnamentSaleQueryActivity)
        }

        mImageAdapter?.setHeaderView(view)
        // mRecyclerViewPic must already be assigned before initRvImage runs, or the !! throws.
        mRecyclerViewPic!!.adapter = mImageAdapter
    }


    /**
     * Decides which card convert fills. While it is null, rows stay unbound.
     */
    protected var mCurrentLayoutManagerType: LayoutManagerType? = null
    private var mRecyclerView: RecyclerView? = null
    private var mRecyclerViewPic: RecyclerView? = null


    private var expAdapter: QuickExpandableAdapter? = null
    private val mData = mutableListOf<MultiItemEntity>()

    private var startAndEndDatePicker: StartAndEndDatePicker? = null
    private var mTvRight: TextView? = null
    private var tvDate: TextView? = null
    private var mDateFilterAdapter: PickFilterAdapter? = null

    private fun initDatePicker() {
        startAndEndDatePicker = StartAndEndDatePicker(this)
        startAndEndDatePicker!!.setOnStartAndEndDateSelectedListener(object :
            StartAndEndDatePicker.OnStartAndEndDateSelectedListener {
            // Two formats are kept. The short MM.dd range goes to mTvRight, and the yyyy-MM-dd
            // values become the query bounds startTime and endTime.
            override fun onDateSelect(startDate: Date, endDate: Date) {
                //MM.dd
                val sdfMM = SimpleDateFormat("MM.dd", Locale.CHINA)
                val mm = sdfMM.format(startDate) + " - " + sdfMM.format(endDate)
                mTvRight!!.text = mm

                //yyyy-MM-dd
                val sdfYY = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                val yy = sdfYY.format(startDate) + " ~ " + sdfYY.format(endDate)
                tvDate!!.text = yy
                startTime = sdfYY.format(startDate)
                endTime = sdfYY.format(endDate)

                // A manual range replaces any preset (today, week, month), so the preset selection
                // is cleared before the new query is run.
                mDateFilterAdapter!!.clearSelectedValue()
                changeModeQuery()


            }
        })
    }


    /**
     * 初始化主列表RV
     */
    private fun initRvMain() {
        expAdapter = QuickExpandableAdapter(mData)
        // Only one group can be open at a time. Expanding one collapses the rest.
        expAdapter!!.isSingleExpand = true
        expAdapter!!.onExpandableItemClickListener = object : QuickExpandableAdapter.onExpandableItemClickListener {
            override fun onItemClick(position: Int) {
            }
        }
        mRecyclerView!!.layoutManager =
            SnappingLinearLayoutManager(
                this,
                RecyclerView.VERTICAL, false
            )
        mRecyclerView!!.adapter = expAdapter

    }

    private var mRg: RadioGroup? = null
    private var isInit = true
    private fun initRadioGroup() {

        // The listener is attached before the programmatic check at the end of initRadioGroup, so
        // it sees that first event.
        mRg!!.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                when (checkedId) {
                    R.id.rb_activity_sale_query_data -> {
                        // The first check of the data button is ignored, so the initial
                        // programmatic check of child 0 (if that is the data button) does not call
                        // setChangeDisplayModel(false). Later checks switch modes as normal.
                        if (isInit) {
                            isInit = false
                            return
                        }
                        expAdapter!!.setChangeDisplayModel(false)

                    }
                    R.id.rb_activity_sale_query_pie -> {
                        expAdapter!!.setChangeDisplayModel(true)
                    }
                    else -> {
                    }
                }
            }
        })
        (mRg!!.getChildAt(0) as RadioButton).isChecked = true
    }

    //筛选类型
    private val filterTypeList = mutableListOf<DefaultPickBean>()
    //筛选时间
    private val filterDateList = mutableListOf<DefaultPickBean>()
    private var mTypeFilterAdapter: PickFilterAdapter? = null

    //选择
    private var type: String? = null
    //筛选开始时间
    private var startTime: String? = null
    //筛选结束时间
    private var endTime: String? = null
    private fun initData() {
        //筛选创建

        val data1 = DefaultPickBean()
        // The id values are the type codes used as the query type. List order is display order,
        // not id order.
        data1.id = "0"
        data1.name = "分销商(大小类)"
        // This is the only entry selected at start, and it must agree with type = "0" set below.
        data1.isSelect = true
        val data2 = DefaultPickBean()
        data2.id = "7"
        data2.name = "分销商(大类)"
        data2.isSelect = false

        val data3 = DefaultPickBean()
        data3.id = "8"
        data3.name = "分销商(小类)"
        data3.isSelect = false

        val data4 = DefaultPickBean()
        data4.id = "4"
        data4.name = "柜组"
        data4.isSelect = false
        val data5 = DefaultPickBean()
        data5.id = "2"
        data5.name = "品名"
        data5.isSelect = false
        val data6 = DefaultPickBean()
        data6.id = "1"
        data6.name = "分类"
        data6.isSelect = false

        val data7 = DefaultPickBean()
        // The picture entry uses typeImage as its id instead of a numeric code.
        data7.id = typeImage
        data7.name = "图片"
        data7.isSelect = false
        filterTypeList.add(data1)
        filterTypeList.add(data2)
        filterTypeList.add(data3)
        filterTypeList.add(data4)
        filterTypeList.add(data5)
        filterTypeList.add(data6)
        filterTypeList.add(data7)
        // Must equal the id of the entry marked isSelect above, or the first query and the
        // highlighted filter disagree.
        type = "0"
        // mTypeFilterAdapter and mDateFilterAdapter must be created before initData, or the !!
        // calls throw.
        mTypeFilterAdapter!!.setNewData(filterTypeList)


        //当天、本周本月
        val data7_1 = DefaultPickBean()
        data7_1.id = "0"
        data7_1.name = "当天"
        data7_1.isSelect = false
        val data7_2 = DefaultPickBean()
        data7_2.id = "1"
        data7_2.name = "本周"
        data7_2.isSelect = false
        val data7_3 = DefaultPickBean()
        data7_3.id = "2"
        data7_3.name = "本月"
        // "本月" is preselected to match the current-month range assigned to startTime and endTime
        // below.
        data7_3.isSelect = true
        val data7_4 = DefaultPickBean()
        data7_4.id = "3"
        data7_4.name = "手动选择"
        data7_4.isSelect = false
        filterDateList.add(data7_1)
        filterDateList.add(data7_2)
        filterDateList.add(data7_3)
        filterDateList.add(data7_4)

        // The default query range is the first through last day of the current month, formatted as
        // yyyy-MM-dd to match the values onDateSelect produces.
        startTime = DateUtils.getMinMonthDate("yyyy-MM-dd")
        endTime = DateUtils.getMaxMonthDate("yyyy-MM-dd")
        // Uses the same month bounds in MM.dd form for the toolbar, matching the text a manual
        // pick would show.
        var dateMM =
            DateUtils.getMinMonthDate("MM.dd") + " - " + DateUtils.getMaxMonthDate("MM.dd")
        mTvRight!!.text = dateMM

        mDateFilterAdapter!!.setNewData(filterDateList)

    }

    enum class LayoutManagerType {
        GRID_LAYOUT_MANAGER, LINEAR_LAYOUT_MANAGER
    }
}
