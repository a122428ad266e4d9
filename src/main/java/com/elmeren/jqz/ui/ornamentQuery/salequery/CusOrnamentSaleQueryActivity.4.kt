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

class CusOrnamentSaleQueryActivity : BaseDIActivity(), OrnamentSaleQueryContract.View,
    View.OnClickListener, PickFilterAdapter.OnAdapterItemSelectListener {

    private var mRg: RadioGroup? = null
    private var mTvRight: TextView? = null
    private var startAndEndDatePicker: StartAndEndDatePicker? = null
    private var tvDate: TextView? = null

    private var mDateFilterAdapter: PickFilterAdapter? = null
    private var mTypeFilterAdapter: PickFilterAdapter? = null

    private var headerItemSum: TextView? = null
    private var headerItemQuantity: TextView? = null
    private var headerItemWeight: TextView? = null

    private var llQueryConditionFiltration: LinearLayout? = null
    private var ivQueryConditionFiltration: ImageView? = null
    private var tvQueryConditionFiltration: TextView? = null
    private var mRecyclerView: RecyclerView? = null
    private lateinit var mData: MutableList<MultiItemEntity>
    private var expAdapter: QuickExpandableAdapter? = null
    private var mRecyclerViewPic: RecyclerView? = null

    private var mImageAdapter: BaseQuickAdapter<OrnamentImageBean, BaseViewHolder>? = null
    private lateinit var mImageList: List<OrnamentImageBean>

    private lateinit var filterTypeList: MutableList<DefaultPickBean>
    private lateinit var filterDateList: MutableList<DefaultPickBean>
    private var type: String? = null
    private var startTime: String? = null
    private var endTime: String? = null

    private lateinit var typeImage: String

    enum class LayoutManagerType {
        GRID_LAYOUT_MANAGER,
        LINEAR_LAYOUT_MANAGER
    }

    protected var mCurrentLayoutManagerType: LayoutManagerType? = null

    private var isInit = false

    /**
     * Needs mImageList and mRecyclerViewPic to be set first. mImageList is lateinit and throws if
     * it is read before that.
     */
    private fun initRvImage() {
        mImageAdapter = object : BaseQuickAdapter<OrnamentImageBean, BaseViewHolder>(
            R.layout.item_sale_query_pic2, mImageList
        ) {
            override fun convert(helper: BaseViewHolder?, item: OrnamentImageBean?) {
                // With no layout type chosen yet, rows bind nothing, so this must be set before
                // the adapter gets data.
                when (mCurrentLayoutManagerType) {
                    LayoutManagerType.GRID_LAYOUT_MANAGER -> {
                        Glide.with(applicationContext)
                            .load(StringUtils.getImageUrl(applicationContext,item?.pic_url,false))
                            .apply(
                                RequestOptions.placeholderOf(R.drawable.icon_default_small_pic)
                            )
                            .into(helper?.getView<View>(R.id.iv_item_sale_query_pic_grid) as ImageView)
                        // The grid and list cards share one row layout. Each mode hides the other
                        // card because holders are recycled and the mode can change.
                        helper?.setGone(R.id.cv_item_sale_query_pic_list, false)
                        helper?.setVisible(R.id.cv_item_sale_query_pic_grid, true)
                        helper?.setText(R.id.tv_item_sale_query_pic_grid_name, item?.proName)
                        helper?.setText(R.id.tv_item_sale_query_pic_grid_store, item?.shopName)
                        helper?.setText(R.id.tv_item_sale_query_pic_grid_code, item?.codeX)

                        // An empty or missing salesPrice is shown as "0.00". Any other value must
                        // be numeric text, or Double.valueOf throws a NumberFormatException during
                        // binding.
                        var price: String? = "0.00"
                        if (!StringUtils.isEmpty(item?.salesPrice)) {
                            price = item?.salesPrice
                        }
                        if (price != null) {
                            helper?.setText(
                                R.id.tv_item_sale_query_pic_grid_price,
                                StringUtils.formatPrice(
                                    java.lang.Double.valueOf(price), false
                                )
                            )
                        }

                        // Each bind builds a new child adapter and layout manager for the nested
                        // list.
                        val list = getChildItemList(item)
                        val childAdapter = object : BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(
                            R.layout.item_sale_query_pic_child, list
                        ) {
                            override fun convert(helper: BaseViewHolder?, item: DefaultPickBean?) {
                            }
                        }
                        helper?.getView<RecyclerView>(R.id.rv_item_sale_query_pic_grid)!!.apply {
                            layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
                            this.adapter = childAdapter
                        }

                    }
                    // Same as the grid branch, but fills the list card and hides the grid card.
                    LayoutManagerType.LINEAR_LAYOUT_MANAGER -> {
                        Glide.with(applicationContext).load(StringUtils.getImageUrl(applicationContext,item?.pic_url,false))
                            .apply(
                                RequestOptions.placeholderOf(R.drawable.icon_default_small_pic)
                            )
                            .into(helper?.getView<View>(R.id.iv_item_sale_query_pic_list) as ImageView)

                        helper?.setGone(R.id.cv_item_sale_query_pic_grid, false)
                        helper?.setVisible(R.id.cv_item_sale_query_pic_list, true)
                        helper?.setText(R.id.tv_item_sale_query_pic_list_name, item?.proName)
                        helper?.setText(R.id.tv_item_sale_query_pic_list_store, item?.shopName)
                        helper?.setText(R.id.tv_item_sale_query_pic_list_code, item?.codeX)

                        var price: String? = "0.00"
                        if (!StringUtils.isEmpty(item?.salesPrice)) {
                            price = item?.salesPrice
                        }
                        if (price != null) {
                            helper?.setText(
                                R.id.tv_item_sale_query_pic_list_price,
                                StringUtils.formatPrice(
                                    java.lang.Double.valueOf(price), false
                                )
                            )
                        }

                        val list = getChildItemList(item)
                        val childAdapter = object : BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(
                            R.layout.item_sale_query_pic_child, list
                        ) {
                            override fun convert(helper: BaseViewHolder?, item: DefaultPickBean?) {
                            }
                        }
                        helper?.getView<RecyclerView>(R.id.rv_item_sale_query_pic_list)!!.apply {
                            layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)
                            this.adapter = childAdapter
                        }
                    }
                    else -> {}
                }
            }
        }
        // position is used as an index into mImageList, so it must count data rows only and leave
        // out the header row.
        mImageAdapter?.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(applicationContext, OrnamentQueryInfoActivity::class.java).putExtra("data", mImageList[position]).putExtra("key","saleQuery"))
        }
        // Inflated with no parent, so the header root's layout params are not applied.
        val headView = layoutInflater.inflate(
            R.layout.layout_activity_sale_query_top,
            null
        )
        headerItemSum = headView.findViewById<View>(R.id.layout_activity_sale_query_top_sum) as TextView
        headerItemQuantity = headView.findViewById<View>(R.id.layout_activity_sale_query_top_quantity) as TextView
        headerItemWeight = headView.findViewById<View>(R.id.layout_activity_sale_query_top_weight) as TextView
        llQueryConditionFiltration =
            headView.findViewById(R.id.ll_query_condition_filtration)
        ivQueryConditionFiltration =
            headView.findViewById(R.id.iv_query_condition_filtration)
        tvQueryConditionFiltration =
            headView.findViewById(R.id.tv_query_condition_filtration)
        // This filter row is always shown on this screen, whatever the layout's default
        // visibility.
        headView.findViewById<LinearLayout>(R.id.ll_pr_query_condition_filtration).visibility = View.VISIBLE
        llQueryConditionFiltration!!.setOnClickListener(this)
        mImageAdapter?.setHeaderView(headView)
        mRecyclerViewPic!!.adapter = mImageAdapter
    }

    private fun initDatePicker() {
        startAndEndDatePicker = StartAndEndDatePicker(this)
        startAndEndDatePicker!!.setOnStartAndEndDateSelectedListener(object :
            StartAndEndDatePicker.OnStartAndEndDateSelectedListener {
            override fun onDateSelect(startDate: Date, endDate: Date) {
                // The short "MM.dd" range goes in the title bar. The full "yyyy-MM-dd" form goes
                // in tvDate and is used as the query bounds.
                val dateFormat = SimpleDateFormat("MM.dd", Locale.CHINA)
                mTvRight!!.text = dateFormat.format(startDate) + " - " + dateFormat
                    .format(endDate)

                val dateFormat2 = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                tvDate!!.text = dateFormat2.format(startDate) + " ~ " + dateFormat2
                    .format(endDate)
                startTime = dateFormat2.format(startDate)
                endTime = dateFormat2.format(endDate)

                // A custom range matches none of the preset date filters, so their selection is
                // cleared before the query runs again.
                mDateFilterAdapter!!.clearSelectedValue()
                changeModeQuery()
            }
        })
    }

    private fun initRvMain() {
        expAdapter = QuickExpandableAdapter(mData)
        // Only one group can be expanded at a time.
        expAdapter!!.setSingleExpand(true) //设置单项展开
        expAdapter!!.setOnExpandableItemClickListener(object :
            QuickExpandableAdapter.onExpandableItemClickListener {
            override fun onExpandableItemClick(view: View?, position: Int) {
            }
        }) //设置子项点击事件
        mRecyclerView!!.layoutManager = SnappingLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mRecyclerView!!.adapter = expAdapter
    }

    private fun initRadioGroup() {
        // The data button turns the chart display off (false) and the pie button turns it on
        // (true).
        mRg!!.setOnCheckedChangeListener { radioGroup, id ->
            when (id) {
                R.id.rb_activity_sale_query_data -> {
                    // While isInit is set, the next check of the data button only clears the flag
                    // and leaves the display mode as it is. This lets one programmatic check go
                    // through without switching the adapter.
                    if (isInit) {
                        isInit = false
                        return@setOnCheckedChangeListener
                    }
                    expAdapter!!.setChangeDisplayModel(false)
                }
                R.id.rb_activity_sale_query_pie -> expAdapter!!.setChangeDisplayModel(true)
            }
        }
        (mRg!!.getChildAt(0) as RadioButton).isChecked = true
    }

    /**
     * filterTypeList, filterDateList, both filter adapters and typeImage must be ready before this
     * runs. The lateinit ones throw if they are read before that.
     */
    private fun initData() {
        val filterModelSales = DefaultPickBean()
        // The ids are codes for the query type, not list positions. The list order here is 0, 7,
        // 8, 4, 2, 1, then the image entry.
        filterModelSales.id = "0"
        filterModelSales.name = "分销商(大小类)"
        filterModelSales.isSelect = true

        val filterModelSales2 = DefaultPickBean()
        filterModelSales2.id = "7"
        filterModelSales2.name = "分销商(大类)"
        filterModelSales2.isSelect = false

        val filterModelSales3 = DefaultPickBean()
        filterModelSales3.id = "8"
        filterModelSales3.name = "分销商(小类)"
        filterModelSales3.isSelect = false

        val filterModelCabinet = DefaultPickBean()
        filterModelCabinet.id = "4"
        filterModelCabinet.name = "柜组"
        filterModelCabinet.isSelect = false

        val filterModelBrand = DefaultPickBean()
        filterModelBrand.id = "2"
        filterModelBrand.name = "品名"
        filterModelBrand.isSelect = false

        val filterModelClassify = DefaultPickBean()
        filterModelClassify.id = "1"
        filterModelClassify.name = "分类"
        filterModelClassify.isSelect = false

        val filterImage = DefaultPickBean()
        // The image entry's id comes from typeImage instead of a fixed code.
        filterImage.id = typeImage
        filterImage.name = "图片"
        filterImage.isSelect = false

        filterTypeList.add(filterModelSales)
        filterTypeList.add(filterModelSales2)
        filterTypeList.add(filterModelSales3)
        filterTypeList.add(filterModelCabinet)
        filterTypeList.add(filterModelBrand)
        filterTypeList.add(filterModelClassify)
        filterTypeList.add(filterImage)
        // This matches the entry marked selected above. If the default entry changes, both must
        // change together.
        type = "0"
        mTypeFilterAdapter!!.setNewData(filterTypeList)


        val filterDateAll = DefaultPickBean()
        filterDateAll.id = "0"
        filterDateAll.name = "当天"
        filterDateAll.isSelect = false

        val filterDateWeek = DefaultPickBean()
        filterDateWeek.id ="1"
        filterDateWeek.name = "本周"
        filterDateWeek.isSelect = false

        val filterDateMonth = DefaultPickBean()
        filterDateMonth.id="2"
        filterDateMonth.name = "本月"
        // "This month" is the default date filter. startTime and endTime below are set to the
        // month's bounds to match it.
        filterDateMonth.isSelect = true

        val filterDateCustom = DefaultPickBean()
        filterDateCustom.id="3"
        filterDateCustom.name = "手动选择"
        filterDateCustom.isSelect = false

        filterDateList.add(filterDateAll)
        filterDateList.add(filterDateWeek)
        filterDateList.add(filterDateMonth)
        filterDateList.add(filterDateCustom)

        // These default query bounds must agree with whichever date entry is marked selected.
        startTime = DateUtils.getMinMonthDate("yyyy-MM-dd")
        endTime = DateUtils.getMaxMonthDate("yyyy-MM-dd")
        // The title bar gets the same month range in the short "MM.dd" form.
        val timeStr = DateUtils.getMinMonthDate("MM.dd") + " - " +
                DateUtils.getMaxMonthDate("MM.dd")
        mTvRight!!.text = timeStr
        mDateFilterAdapter!!.setNewData(filterDateList)
    }

    /**
     * Errors from the presenter are only shown as a toast. No other state is changed.
     */
    override fun onError(msg: String) {
        showToast(msg)
    }

}
