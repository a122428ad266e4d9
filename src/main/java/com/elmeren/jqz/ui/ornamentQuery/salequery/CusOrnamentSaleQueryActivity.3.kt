package com.elmeren.jqz.ui.ornamentQuery.salequery

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.adapter.PickFilterAdapter
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.store.query.accessorySalesQuery.OrnamentSaleQueryContract

class CusOrnamentSaleQueryActivity : BaseDIActivity() ,OrnamentSaleQueryContract.View, View.OnClickListener ,PickFilterAdapter.OnAdapterItemSelectListener {


    var rl_menu_source:RelativeLayout?=null
    var tv_menu_source:TextView?=null
    var iv_menu_source:ImageView?=null
    var rv_menu_source:RecyclerView?=null
    var rl_mask:RelativeLayout?=null


    var shopListAdapter: BaseQuickAdapter<DefaultPickBean, BaseViewHolder>?=null
    /**
     * This is a fixed three-entry option list. Each entry holds a display label in name and a key
     * string in data.
     */
    var filterShopList= mutableListOf<DefaultPickBean>(DefaultPickBean().apply {
        name = "门店名称"
        data = "jdbcName"
    }, DefaultPickBean().apply {
        name = "门店号"
        data = "jdbcType"
    }, DefaultPickBean().apply {
        name = "拼音"
        data = "py"
    })


    private var mOrnamentSalePresenter: OrnamentSalePresenter = OrnamentSalePresenter()
    private lateinit var mTypeFilterAdapter: PickFilterAdapter
    private lateinit var mDateFilterAdapter: PickFilterAdapter
    private lateinit var mStoreFilterAdapter: PickFilterAdapter
    private var mCategoryBigFilterAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var mCategorySmallFilterAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var mCategoryMaterialAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var mCategorySaleTypeAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var mCategoryQualityAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var mCategoryJewelryTypeAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null


    private val filterTypeList = mutableListOf<DefaultPickBean>()
    private val filterDateList = mutableListOf<DefaultPickBean>()
    /**
     * Elements may be null, but the click handlers dereference the tapped entry with !!, so a null
     * entry throws when it is tapped.
     */
    private val filterCategoryBigList = mutableListOf<CommonCategoryDataBean.CommonCategoryBean?>()
    private val filterCategorySmallList = mutableListOf<CommonCategoryDataBean.CommonCategoryBean?>()
    private val filterStoreList = mutableListOf<DefaultPickBean>()
    private val filterCategoryMaterialList =
        mutableListOf<CommonCategoryDataBean.CommonCategoryBean?>()
    private val filterCategorySaleTypeList =
        mutableListOf<CommonCategoryDataBean.CommonCategoryBean?>()
    private val filterCategoryQualityList =
        mutableListOf<CommonCategoryDataBean.CommonCategoryBean?>()
    private val filterCategoryJewelryTypeList =
        mutableListOf<CommonCategoryDataBean.CommonCategoryBean?>()

    /**
     * Both dates start as empty strings, not null.
     */
    private var beginSaleDate:String?=""
    private var endSaleDate:String?=""




    private var mTvPopwindowQueryMoreMaterial: TextView? = null
    private var mTvPopwindowQueryMoreQuality:TextView? = null
    private var mTvPopwindowQueryMoreSaleType:TextView? = null
    private var mTvPopwindowQueryMoreJewelrytype:TextView? = null

    /**
     * Each of these holds -1 for no selection, or an index into its own list. The handlers rely on
     * that index still being valid.
     */
    private var selectCategoryBigFilterPosition=-1
    private var selectCategorySmallFilterPosition=-1
    private var selectCategoryMaterialPosition=-1
    private var selectCategorySaleTypePosition=-1
    private var selectCategoryQualityPosition=-1
    private var selectCategoryJewelryTypePosition=-1
    private var selectShopFilterPosition=-1

    /**
     * Paging starts at page 1, with pageSize starting equal to initPageSize (10). pageTotal is 0
     * until it is set elsewhere.
     */
    private var pageNum=1
    private var initPageSize = 10
    private var pageSize = initPageSize
    private var pageTotal = 0


    private var profitClassifyP="0"
    private var largeCategory:String?=null
    private var smallCategory:String?=null

    private var shopCode:String?=null
    private var queryValue:String?=null
    private var queryCriteria="jdbc_name"







    /**
     * 初始化菜单筛选Adapter
     */
    private fun initFilterAdapters() {


        // The type and date pickers pass this activity as both context and selection listener.
        // They differ only in their list and the string key.
        mTypeFilterAdapter = PickFilterAdapter(
            this,
            this,
            filterTypeList,
            "filter_sale_query_type_orm",0,true
        )
        mDateFilterAdapter = PickFilterAdapter(
            this,
            this,
            filterDateList,
            "filter_sale_query_date_orm",0,true
        )



        // The store picker passes 1 and false where the type and date pickers pass 0 and true.
        mStoreFilterAdapter = PickFilterAdapter(
            this,
            this,
            filterStoreList,
            "filter_sale_query_shop",1,false
        )

        mCategoryBigFilterAdapter =
            object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(
                R.layout.item_popwindow_query_category_big,
                filterCategoryBigList
            ) {
                // A selected row gets blue text on white. Other rows get dark text on color_bg.
                override fun convert(helper: BaseViewHolder?, item: CommonCategoryDataBean.CommonCategoryBean?) {
                    helper?.setText(
                        R.id.tv_item_popwindow_query_category_big,
                        item?.name
                    )
                    if (item?.isSelect == true) {
                        helper?.setTextColor(
                            R.id.tv_item_popwindow_query_category_big,
                            resources.getColor(R.color.blue_4591ff)
                        )
                        helper?.setVisible(R.id.view_item_popwindow_query_category_big, false)
                        helper?.setBackgroundColor(
                            R.id.ll_item_popwindow_query_category_big,
                            resources.getColor(R.color.white)
                        )
                    } else {
                        helper?.setTextColor(
                            R.id.tv_item_popwindow_query_category_big,
                            resources.getColor(R.color.font_dark_light)
                        )
                        helper?.setVisible(R.id.view_item_popwindow_query_category_big, false)
                        helper?.setBackgroundColor(
                            R.id.ll_item_popwindow_query_category_big,
                            resources.getColor(R.color.color_bg)
                        )
                    }
                }
            }
        // This adapter replaces the one assigned just above. Only this one gets the click listener
        // below.
        mCategoryBigFilterAdapter =
            object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(
                R.layout.item_popwindow_query_category_big,
                filterCategoryBigList
            ) {
                override fun convert(helper: BaseViewHolder?, item: CommonCategoryDataBean.CommonCategoryBean?) {
                    helper?.setText(
                        R.id.tv_item_popwindow_query_category_big,
                        item?.name
                    )
                    if (item?.isSelect == true) {
                        helper?.setTextColor(
                            R.id.tv_item_popwindow_query_category_big,
                            resources.getColor(R.color.blue_4591ff)
                        )
                        // The marker view is visible only on the selected large-category row. It
                        // is hidden on the others.
                        helper?.setVisible(R.id.view_item_popwindow_query_category_big, true)
                        helper?.setBackgroundColor(
                            R.id.ll_item_popwindow_query_category_big,
                            resources.getColor(R.color.white)
                        )
                    } else {
                        helper?.setTextColor(
                            R.id.tv_item_popwindow_query_category_big,
                            resources.getColor(R.color.font_dark_light)
                        )
                        helper?.setVisible(R.id.view_item_popwindow_query_category_big, false)
                        helper?.setBackgroundColor(
                            R.id.ll_item_popwindow_query_category_big,
                            resources.getColor(R.color.color_bg)
                        )
                    }
                }
            }
        // A large-category pick refills the small-category list from that category's children. It
        // does not run a query by itself.
        mCategoryBigFilterAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                i: Int
            ) {
                // Tapping the large category that is already selected returns here, so its
                // small-category list and that list's selection are kept.
                if (selectCategoryBigFilterPosition == i) {
                    return
                }
                // -1 means nothing is selected yet. Any other value must still index an entry of
                // filterCategoryBigList, so the list must not shrink while a position is held, or
                // get() throws.
                if (selectCategoryBigFilterPosition != -1) {
                    filterCategoryBigList.get(selectCategoryBigFilterPosition)!!.isSelect = false
                }
                // !! requires the tapped entry to be non-null, even though the list's element type
                // allows null.
                filterCategoryBigList.get(i)!!.isSelect = true
                selectCategoryBigFilterPosition = i
                mCategoryBigFilterAdapter?.notifyDataSetChanged()

                // The old small-category flag is cleared before the list is emptied, because after
                // clear() that index would no longer exist. The position then goes back to -1 so
                // the next small-category tap does not touch an index in the new list.
                if (selectCategorySmallFilterPosition != -1) {
                    filterCategorySmallList.get(selectCategorySmallFilterPosition)!!.isSelect = false
                }
                selectCategorySmallFilterPosition=-1
                filterCategorySmallList.clear()
                // Notifying right after clear() lets the view drop the old rows before the new
                // children are added.
                mCategorySmallFilterAdapter!!.notifyDataSetChanged()

                // A large category whose commonCategoryBeanList is null leaves the small-category
                // panel empty.
                filterCategoryBigList.get(i)?.commonCategoryBeanList?.let {
                    filterCategorySmallList.addAll(it)
                }
                // setNewData gets the same list object the adapter was built with, and the
                // children were added to it in place.
                mCategorySmallFilterAdapter!!.setNewData(filterCategorySmallList)

            }
        })


        mCategorySmallFilterAdapter =
            object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(
                R.layout.item_popwindow_query_style,
                filterCategorySmallList
            ) {
                // Selection here only changes the text color and background drawable. The icon is
                // hidden in both states.
                override fun convert(helper: BaseViewHolder?, item: CommonCategoryDataBean.CommonCategoryBean?) {
                    helper?.setText(
                        R.id.tv_item_popwindow_query_style,
                        item?.name
                    )
                    if (item?.isSelect == true) {
                        helper?.setTextColor(
                            R.id.tv_item_popwindow_query_style,
                            resources.getColor(R.color.blue_4591ff)
                        )
                        helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                        helper?.setBackgroundRes(
                            R.id.rl_item_popwindow_query_style,
                            R.drawable.shape_stroke_blue_gray
                        )
                    } else {
                        helper?.setTextColor(
                            R.id.tv_item_popwindow_query_style,
                            resources.getColor(R.color.font_dark_light)
                        )
                        helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                        helper?.setBackgroundRes(
                            R.id.rl_item_popwindow_query_style,
                            R.drawable.shape_round_gray_5
                        )
                    }
                }
            }
        mCategorySmallFilterAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                i: Int
            ) {
                // This picker has no same-position check, so tapping the selected small category
                // again re-runs the query and closes the dialog.
                if (selectCategorySmallFilterPosition != -1) {
                    filterCategorySmallList.get(selectCategorySmallFilterPosition)!!.isSelect = false
                }
                filterCategorySmallList.get(i)!!.isSelect = true
                selectCategorySmallFilterPosition = i
                mCategorySmallFilterAdapter?.notifyDataSetChanged()

                // In normal use selectCategoryBigFilterPosition is not -1 here, because the small
                // list only gets rows after a large category is picked. A null id leaves
                // largeCategory at its earlier value instead of clearing it.
                filterCategoryBigList.get(selectCategoryBigFilterPosition)?.id?.let {
                    largeCategory = it
                }
                // A null id likewise keeps the earlier smallCategory.
                filterCategorySmallList.get(selectCategorySmallFilterPosition)?.id?.let {
                    smallCategory = it
                }
                // Both category ids are assigned before changeModeQuery() so it sees the new pair.
                // closeDialog() runs after it.
                changeModeQuery()
                closeDialog()
            }
        })
        mCategoryMaterialAdapter =
            object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(
                R.layout.item_popwindow_query_style,
                filterCategoryMaterialList
            ) {
                override fun convert(helper: BaseViewHolder?, item: CommonCategoryDataBean.CommonCategoryBean?) {
                    helper?.setText(
                        R.id.tv_item_popwindow_query_style,
                        item?.name
                    )
                    if (item?.isSelect == true) {
                        helper?.setTextColor(
                            R.id.tv_item_popwindow_query_style,
                            resources.getColor(R.color.blue_4591ff)
                        )
                        helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                        helper?.setBackgroundRes(
                            R.id.rl_item_popwindow_query_style,
                            R.drawable.shape_stroke_blue_gray
                        )
                    } else {
                        helper?.setTextColor(
                            R.id.tv_item_popwindow_query_style,
                            resources.getColor(R.color.font_dark_light)
                        )
                        helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                        helper?.setBackgroundRes(
                            R.id.rl_item_popwindow_query_style,
                            R.drawable.shape_round_gray_5
                        )
                    }
                }
            }
        mCategoryMaterialAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                i: Int
            ) {
                // Material, quality, sale type and jewelry type picks only record the choice and
                // update the label. They run no query and leave the dialog open, unlike a
                // small-category pick.
                if (selectCategoryMaterialPosition == i) {
                    return
                }
                if (selectCategoryMaterialPosition != -1) {
                    filterCategoryMaterialList.get(selectCategoryMaterialPosition)!!.isSelect = false
                }
                filterCategoryMaterialList.get(i)!!.isSelect = true
                selectCategoryMaterialPosition = i
                // mTvPopwindowQueryMoreMaterial must be assigned before the first tap, or !!
                // throws.
                mTvPopwindowQueryMoreMaterial!!.text = filterCategoryMaterialList.get(i)!!.name
                mCategoryMaterialAdapter?.notifyDataSetChanged()

            }

        })
        mCategoryQualityAdapter =
            object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(
                R.layout.item_popwindow_query_style,
                filterCategoryQualityList
            ) {
                override fun convert(helper: BaseViewHolder?, item: CommonCategoryDataBean.CommonCategoryBean?) {
                    helper?.setText(
                        R.id.tv_item_popwindow_query_style,
                        item?.name
                    )
                    if (item?.isSelect == true) {
                        helper?.setTextColor(
                            R.id.tv_item_popwindow_query_style,
                            resources.getColor(R.color.blue_4591ff)
                        )
                        helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                        helper?.setBackgroundRes(
                            R.id.rl_item_popwindow_query_style,
                            R.drawable.shape_stroke_blue_gray
                        )
                    } else {
                        helper?.setTextColor(
                            R.id.tv_item_popwindow_query_style,
                            resources.getColor(R.color.font_dark_light)
                        )
                        helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                        helper?.setBackgroundRes(
                            R.id.rl_item_popwindow_query_style,
                            R.drawable.shape_round_gray_5
                        )
                    }
                }
            }
        mCategoryQualityAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                i: Int
            ) {
                if (selectCategoryQualityPosition == i) {
                    return
                }
                if (selectCategoryQualityPosition != -1) {
                    filterCategoryQualityList.get(selectCategoryQualityPosition)!!.isSelect = false
                }
                filterCategoryQualityList.get(i)!!.isSelect = true
                selectCategoryQualityPosition = i
                // mTvPopwindowQueryMoreQuality must be set before the first tap, or !! throws.
                mTvPopwindowQueryMoreQuality!!.text = filterCategoryQualityList.get(i)!!.name
                mCategoryQualityAdapter?.notifyDataSetChanged()

            }

        })
        mCategorySaleTypeAdapter =
            object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(
                R.layout.item_popwindow_query_style,
                filterCategorySaleTypeList
            ) {
                override fun convert(helper: BaseViewHolder?, item: CommonCategoryDataBean.CommonCategoryBean?) {
                    helper?.setText(
                        R.id.tv_item_popwindow_query_style,
                        item?.name
                    )
                    if (item?.isSelect == true) {
                        helper?.setTextColor(
                            R.id.tv_item_popwindow_query_style,
                            resources.getColor(R.color.blue_4591ff)
                        )
                        helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                        helper?.setBackgroundRes(
                            R.id.rl_item_popwindow_query_style,
                            R.drawable.shape_stroke_blue_gray
                        )
                    } else {
                        helper?.setTextColor(
                            R.id.tv_item_popwindow_query_style,
                            resources.getColor(R.color.font_dark_light)
                        )
                        helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                        helper?.setBackgroundRes(
                            R.id.rl_item_popwindow_query_style,
                            R.drawable.shape_round_gray_5
                        )
                    }
                }
            }
        mCategorySaleTypeAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                i: Int
            ) {
                if (selectCategorySaleTypePosition == i) {
                    return
                }
                if (selectCategorySaleTypePosition != -1) {
                    filterCategorySaleTypeList.get(selectCategorySaleTypePosition)!!.isSelect = false
                }
                filterCategorySaleTypeList.get(i)!!.isSelect = true
                selectCategorySaleTypePosition = i
                // mTvPopwindowQueryMoreSaleType must be set before the first tap, or !! throws.
                mTvPopwindowQueryMoreSaleType!!.text = filterCategorySaleTypeList.get(i)!!.name
                mCategorySaleTypeAdapter?.notifyDataSetChanged()

            }

        })
        mCategoryJewelryTypeAdapter =
            object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(
                R.layout.item_popwindow_query_style,
                filterCategoryJewelryTypeList
            ) {
                override fun convert(helper: BaseViewHolder?, item: CommonCategoryDataBean.CommonCategoryBean?) {
                    helper?.setText(
                        R.id.tv_item_popwindow_query_style,
                        item?.name
                    )
                    if (item?.isSelect == true) {
                        helper?.setTextColor(
                            R.id.tv_item_popwindow_query_style,
                            resources.getColor(R.color.blue_4591ff)
                        )
                        helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                        helper?.setBackgroundRes(
                            R.id.rl_item_popwindow_query_style,
                            R.drawable.shape_stroke_blue_gray
                        )
                    } else {
                        helper?.setTextColor(
                            R.id.tv_item_popwindow_query_style,
                            resources.getColor(R.color.font_dark_light)
                        )
                        helper?.setVisible(R.id.iv_item_popwindow_query_style, false)
                        helper?.setBackgroundRes(
                            R.id.rl_item_popwindow_query_style,
                            R.drawable.shape_round_gray_5
                        )
                    }
                }
            }
        mCategoryJewelryTypeAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                i: Int
            ) {
                if (selectCategoryJewelryTypePosition == i) {
                    return
                }
                if (selectCategoryJewelryTypePosition != -1) {
                    filterCategoryJewelryTypeList.get(selectCategoryJewelryTypePosition)!!.isSelect =
                        false
                }
                filterCategoryJewelryTypeList.get(i)!!.isSelect = true
                selectCategoryJewelryTypePosition = i
                // mTvPopwindowQueryMoreJewelrytype must be set before the first tap, or !! throws.
                mTvPopwindowQueryMoreJewelrytype!!.text = filterCategoryJewelryTypeList.get(i)!!.name
                mCategoryJewelryTypeAdapter?.notifyDataSetChanged()

            }

        })

    }

}
