package com.elmeren.jqz.ui.ornamentQuery.salequery

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.adapter.PickFilterAdapter
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.store.query.accessorySalesQuery.OrnamentSaleQueryContract

class OrnamentSaleQueryActivity : BaseDIActivity(), OrnamentSaleQueryContract.View, View.OnClickListener, PickFilterAdapter.OnAdapterItemSelectListener {

    private var mCategoryBigFilterAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var mCategoryJewelryTypeAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var mCategoryMaterialAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var mCategoryQualityAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var mCategorySaleTypeAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var mCategorySmallFilterAdapter: BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>? = null
    private var mDateFilterAdapter: PickFilterAdapter? = null
    private var mStoreFilterAdapter: PickFilterAdapter? = null
    private var mTvPopwindowQueryMoreJewelrytype: TextView? = null
    private var mTvPopwindowQueryMoreMaterial: TextView? = null
    private var mTvPopwindowQueryMoreQuality: TextView? = null
    private var mTvPopwindowQueryMoreSaleType: TextView? = null
    private var mTypeFilterAdapter: PickFilterAdapter? = null
    /**
     * Each position indexes its matching filter list, and -1 means no selection. A position stays
     * valid only while that list is not replaced.
     */
    private var selectCategoryBigFilterPosition = -1
    private var selectCategoryJewelryTypePosition = -1
    private var selectCategoryMaterialPosition = -1
    private var selectCategoryQualityPosition = -1
    private var selectCategorySaleTypePosition = -1
    private var selectCategorySmallFilterPosition = -1
    /**
     * These lists are passed straight into the adapters, so they are changed in place, never
     * reassigned, and then the adapter is notified.
     */
    private val filterTypeList: MutableList<DefaultPickBean> = ArrayList()
    private val filterDateList: MutableList<DefaultPickBean> = ArrayList()
    /**
     * Elements are nullable, so the click handlers use !! when they toggle isSelect.
     */
    private val filterCategoryBigList: MutableList<CommonCategoryDataBean.CommonCategoryBean?> = ArrayList()
    private val filterCategorySmallList: MutableList<CommonCategoryDataBean.CommonCategoryBean?> = ArrayList()
    private val filterStoreList: MutableList<DefaultPickBean> = ArrayList()
    private val filterCategoryMaterialList: MutableList<CommonCategoryDataBean.CommonCategoryBean?> = ArrayList()
    private val filterCategorySaleTypeList: MutableList<CommonCategoryDataBean.CommonCategoryBean?> = ArrayList()
    private val filterCategoryQualityList: MutableList<CommonCategoryDataBean.CommonCategoryBean?> = ArrayList()
    private val filterCategoryJewelryTypeList: MutableList<CommonCategoryDataBean.CommonCategoryBean?> = ArrayList()
    /**
     * largeCategory and smallCategory hold the ids of the chosen categories. They start empty and
     * are only overwritten by non-null ids.
     */
    private var largeCategory: String = ""
    private var smallCategory: String = ""

    /**
     * Builds the adapters behind the filter popup lists and their selection handling.
     */
    private fun initFilterAdapters() {
        // The activity is passed twice; it implements
        // PickFilterAdapter.OnAdapterItemSelectListener. Each PickFilterAdapter gets its own key
        // string.
        mTypeFilterAdapter = PickFilterAdapter(
            this,
            this,
            filterTypeList,
            "filter_sale_query_type_orm",
            0,
            true
        )
        mDateFilterAdapter = PickFilterAdapter(
            this,
            this,
            filterDateList,
            "filter_sale_query_date_orm",
            0,
            true
        )
        // The store adapter differs from the type and date adapters in its last two arguments.
        mStoreFilterAdapter = PickFilterAdapter(
            this,
            this,
            filterStoreList,
            "filter_sale_query_shop",
            1,
            false
        )
        // The big-category adapter wraps filterCategoryBigList directly, so the click handler's
        // flag changes show after notifyDataSetChanged.
        mCategoryBigFilterAdapter = object :
            BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(
                R.layout.item_popwindow_query_category_big,
                filterCategoryBigList
            ) {
            override fun convert(helper: BaseViewHolder?, item: CommonCategoryDataBean.CommonCategoryBean?) {
                helper?.setText(R.id.tv_item_popwindow_query_category_big, item?.name)
                // Rows are recycled, so both branches set text color, indicator visibility and
                // background. Dropping one setter in either branch would leave a stale look on a
                // reused row.
                if (item?.isSelect == true) {
                    helper?.setTextColor(
                        R.id.tv_item_popwindow_query_category_big,
                        resources.getColor(R.color.blue_4591ff)
                    )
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

        mCategoryBigFilterAdapter?.onItemClickListener =
            object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    position: Int
                ) {
                    // Tapping the big category that is already selected returns here, so the small
                    // list and its current selection stay as they are.
                    if (selectCategoryBigFilterPosition == position) {
                        return
                    }
                    // The -1 sentinel means nothing is selected yet, so there is no previous flag
                    // to clear.
                    if (selectCategoryBigFilterPosition != -1) {
                        filterCategoryBigList[selectCategoryBigFilterPosition]!!.isSelect = false
                    }
                    filterCategoryBigList[position]!!.isSelect = true
                    selectCategoryBigFilterPosition = position
                    // The whole list is redrawn so that both the old and the new selected rows
                    // change their look.
                    mCategoryBigFilterAdapter?.notifyDataSetChanged()
                    // The isSelect flag lives on the child beans owned by the big category, so it
                    // is cleared before the list is emptied. Otherwise the old small item would
                    // still show as selected when its big category is opened again.
                    if (-1 != selectCategorySmallFilterPosition) {
                        filterCategorySmallList[selectCategorySmallFilterPosition]!!.isSelect = false
                    }
                    selectCategorySmallFilterPosition = -1
                    // Example: big 0 and small 1 are selected, and the user taps big 2. Then
                    // big[0] is unset, big[2] is set, small[1] is unset, the small list becomes
                    // big[2]'s children, and the small position becomes -1.
                    filterCategorySmallList.clear()
                    mCategorySmallFilterAdapter!!.notifyDataSetChanged()
                    // If the chosen big category has a null child list, the small list stays empty
                    // and nothing can be picked until another big category is chosen.
                    filterCategoryBigList[position]?.commonCategoryBeanList?.let {
                        filterCategorySmallList.addAll(
                            it
                        )
                    }
                    // The same list instance that was just refilled is handed back to the adapter,
                    // so the adapter keeps working on filterCategorySmallList.
                    mCategorySmallFilterAdapter!!.setNewData(filterCategorySmallList)
                }

            }

        // The small-category adapter wraps filterCategorySmallList, which the big click handler
        // refills in place.
        mCategorySmallFilterAdapter =
            object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(
                R.layout.item_popwindow_query_style,
                filterCategorySmallList
            ) {
                override fun convert(
                    helper: BaseViewHolder?,
                    item: CommonCategoryDataBean.CommonCategoryBean?
                ) {
                    helper?.setText(R.id.tv_item_popwindow_query_style, item?.name)
                    // Both branches set all three properties because rows are recycled. The icon
                    // is hidden in either state.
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
        mCategorySmallFilterAdapter?.onItemClickListener =
            object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    position: Int
                ) {
                    // Unlike the other lists, there is no same-position check. Tapping the small
                    // item that is already selected still runs the query and closes the dialog.
                    if (selectCategorySmallFilterPosition != -1) {
                        filterCategorySmallList[selectCategorySmallFilterPosition]!!.isSelect = false
                    }
                    filterCategorySmallList[position]!!.isSelect = true
                    selectCategorySmallFilterPosition = position
                    mCategorySmallFilterAdapter?.notifyDataSetChanged()
                    // This indexes the big list with selectCategoryBigFilterPosition, so it
                    // expects a big category to be selected. In this class, only the big click
                    // handler fills the small list.
                    filterCategoryBigList[selectCategoryBigFilterPosition]?.id.also {
                        // A null id leaves largeCategory at its previous value; a null id never
                        // overwrites it.
                        if (it != null) {
                            largeCategory = it
                        }
                    }

                    filterCategorySmallList[selectCategorySmallFilterPosition]?.id.also {
                        if (it != null) {
                            smallCategory = it
                        }
                    }

                    // The query runs before the dialog closes, using the largeCategory and
                    // smallCategory ids that were just set. Picking a small item is the step that
                    // applies the category filter.
                    changeModeQuery()
                    closeDialog()
                }

            }
        mCategoryMaterialAdapter =
            object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(
                R.layout.item_popwindow_query_style,
                filterCategoryMaterialList
            ) {
                override fun convert(
                    helper: BaseViewHolder?,
                    item: CommonCategoryDataBean.CommonCategoryBean?
                ) {
                    helper?.setText(R.id.tv_item_popwindow_query_style, item?.name)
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
        mCategoryMaterialAdapter?.onItemClickListener =
            object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    position: Int
                ) {
                    // Choosing a material only records the choice and shows its name in the header
                    // text. It does not start a query.
                    if (selectCategoryMaterialPosition == position) {
                        return
                    }
                    if (selectCategoryMaterialPosition != -1) {
                        filterCategoryMaterialList[selectCategoryMaterialPosition]!!.isSelect = false
                    }
                    filterCategoryMaterialList[position]!!.isSelect = true
                    selectCategoryMaterialPosition = position
                    // mTvPopwindowQueryMoreMaterial must be bound before any click reaches this
                    // handler, or the !! throws.
                    mTvPopwindowQueryMoreMaterial!!.text = filterCategoryMaterialList[position]!!.name
                    mCategoryMaterialAdapter?.notifyDataSetChanged()
                }
            }
        mCategoryQualityAdapter =
            object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(
                R.layout.item_popwindow_query_style,
                filterCategoryQualityList
            ) {
                override fun convert(
                    helper: BaseViewHolder?,
                    item: CommonCategoryDataBean.CommonCategoryBean?
                ) {
                    helper?.setText(R.id.tv_item_popwindow_query_style, item?.name)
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
        mCategoryQualityAdapter?.onItemClickListener =
            object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    position: Int
                ) {
                    // Like material, a quality pick only marks the item and updates the header
                    // text; no query is started here.
                    if (selectCategoryQualityPosition == position) {
                        return
                    }
                    if (selectCategoryQualityPosition != -1) {
                        filterCategoryQualityList[selectCategoryQualityPosition]!!.isSelect = false
                    }
                    filterCategoryQualityList[position]!!.isSelect = true
                    selectCategoryQualityPosition = position
                    // mTvPopwindowQueryMoreQuality must be bound before a click arrives, or the !!
                    // throws.
                    mTvPopwindowQueryMoreQuality!!.text = filterCategoryQualityList[position]!!.name
                    mCategoryQualityAdapter?.notifyDataSetChanged()
                }
            }
        mCategorySaleTypeAdapter =
            object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(
                R.layout.item_popwindow_query_style,
                filterCategorySaleTypeList
            ) {
                override fun convert(
                    helper: BaseViewHolder?,
                    item: CommonCategoryDataBean.CommonCategoryBean?
                ) {
                    helper?.setText(R.id.tv_item_popwindow_query_style, item?.name)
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
        mCategorySaleTypeAdapter?.onItemClickListener =
            object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    position: Int
                ) {
                    // A sale-type pick only marks the item and updates the header text; no query
                    // is started here.
                    if (selectCategorySaleTypePosition == position) {
                        return
                    }
                    if (selectCategorySaleTypePosition != -1) {
                        filterCategorySaleTypeList[selectCategorySaleTypePosition]!!.isSelect = false
                    }
                    filterCategorySaleTypeList[position]!!.isSelect = true
                    selectCategorySaleTypePosition = position
                    // mTvPopwindowQueryMoreSaleType must be bound before a click arrives, or the
                    // !! throws.
                    mTvPopwindowQueryMoreSaleType!!.text = filterCategorySaleTypeList[position]!!.name
                    mCategorySaleTypeAdapter?.notifyDataSetChanged()
                }
            }
        mCategoryJewelryTypeAdapter =
            object : BaseQuickAdapter<CommonCategoryDataBean.CommonCategoryBean, BaseViewHolder>(
                R.layout.item_popwindow_query_style,
                filterCategoryJewelryTypeList
            ) {
                override fun convert(
                    helper: BaseViewHolder?,
                    item: CommonCategoryDataBean.CommonCategoryBean?
                ) {
                    helper?.setText(R.id.tv_item_popwindow_query_style, item?.name)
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
        mCategoryJewelryTypeAdapter?.onItemClickListener =
            object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                    view: View,
                    position: Int
                ) {
                    // A jewelry-type pick only marks the item and updates the header text; no
                    // query is started here.
                    if (selectCategoryJewelryTypePosition == position) {
                        return
                    }
                    if (selectCategoryJewelryTypePosition != -1) {
                        filterCategoryJewelryTypeList[selectCategoryJewelryTypePosition]!!.isSelect =
                            false
                    }
                    filterCategoryJewelryTypeList[position]!!.isSelect = true
                    selectCategoryJewelryTypePosition = position
                    // mTvPopwindowQueryMoreJewelrytype must be bound before a click arrives, or
                    // the !! throws.
                    mTvPopwindowQueryMoreJewelrytype!!.text =
                        filterCategoryJewelryTypeList[position]!!.name
                    mCategoryJewelryTypeAdapter?.notifyDataSetChanged()
                }
            }
    }

}
