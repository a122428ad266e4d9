/*
 * Binds QueryDataListBean items into one row layout that holds both a grid-style card and a
 * list-style card. For each row, the card chosen by mCurrentLayoutManagerType is shown and the
 * other is hidden. For each item it loads the picture with Glide and sets the name, store, code
 * and price. It then fills a nested vertical RecyclerView with attribute rows built by
 * getChildItemList. The mode is a mutable property that is read at bind time, so rows that are
 * already bound keep their old card until they are bound again.
 */
package com.elmeren.jqz.ui.jewelQuery.adapter

import android.content.Context
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.StringUtils
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.base.entity.QueryDataListBean
import com.fenvinix.base.entity.QueryTypeBean
import com.fenvinix.base.entity.packageMultipleArg
import com.fenvinix.base.entity.QueryValueType

/**
 * When no type is given, the mode defaults to list cards. context is used for Glide, for building
 * image URLs and for the nested layout managers.
 */
class QueryImageAdapter (mCurrentLayoutManagerType: LayoutManagerType = LayoutManagerType.LINEAR_LAYOUT_MANAGER, val context: Context) : BaseQuickAdapter<QueryDataListBean, BaseViewHolder>(R.layout.item_sale_query_pic2) {
    /**
     * Read on every convert call, so setting it changes the layout only for rows bound afterwards.
     */
    var mCurrentLayoutManagerType: LayoutManagerType

    /**
     * The Adapter的当前类型
     */
    init {
        this.mCurrentLayoutManagerType = mCurrentLayoutManagerType
    }

    override fun convert(helper: BaseViewHolder, itemPram: QueryDataListBean) {
        when (mCurrentLayoutManagerType) {
            LayoutManagerType.GRID_LAYOUT_MANAGER -> {
                // The URL comes from StringUtils.getImageUrl with its flag set to true. The small
                // default picture is shown while the image loads.
                Glide.with(context)
                        .load(StringUtils.getImageUrl(context, itemPram.pic_url, true))
                        .apply(RequestOptions.placeholderOf(R.drawable.icon_default_small_pic))
                        .into(helper.getView<ImageView>(R.id.iv_item_sale_query_pic_grid))


                // setGone with false sets the list card to GONE, and setVisible makes the grid
                // card visible. Both calls are needed because recycled row views may still carry
                // the other mode's visibility.
                helper.setGone(R.id.cv_item_sale_query_pic_list, false)
                helper.setVisible(R.id.cv_item_sale_query_pic_grid, true)
                helper.setText(R.id.tv_item_sale_query_pic_grid_name, itemPram.product_name)
                helper.setText(R.id.tv_item_sale_query_pic_grid_store, itemPram.store_name)
                helper.setText(R.id.tv_item_sale_query_pic_grid_code, itemPram.codeX)
                // price
                var price = "0.00"
                if (!StringUtils.isEmpty(itemPram.price)) {
                    price = itemPram.price
                }
                helper.setText(R.id.tv_item_sale_query_pic_grid_price, StringUtils.formatPrice(price.toDouble(), false))

                // attribute rows of the item
                val childItemList = getChildItemList(itemPram)
                // A new child adapter is built on every bind from this item's attribute rows. Each
                // child row shows a DefaultPickBean's title and name.
                val childPickAdapter = object : BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(R.layout.item_sale_query_pic_child, childItemList) {
                    override fun convert(helper: BaseViewHolder, item: DefaultPickBean) {
                        helper.setText(R.id.tv_item_sale_query_pic_child_title, item.title)
                        helper.setText(R.id.tv_item_sale_query_pic_child_content, item.name)
                    }
                }
                val pickRecyclerView = helper.getView<RecyclerView>(R.id.rv_item_sale_query_pic_grid)
                // The layout manager and adapter are replaced on each bind, so a recycled row
                // never keeps the previous item's attribute rows.
                pickRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                pickRecyclerView.adapter = childPickAdapter
            }
            // Mirrors the grid branch step for step, using the list card's view ids instead.
            LayoutManagerType.LINEAR_LAYOUT_MANAGER -> {
                Glide.with(context)
                        .load(StringUtils.getImageUrl(context, itemPram.pic_url, true))
                        .apply(RequestOptions.placeholderOf(R.drawable.icon_default_small_pic))
                        .into(helper.getView<ImageView>(R.id.iv_item_sale_query_pic_list))

                // Hides the grid card and shows the list card, for the same recycling reason as in
                // the grid branch.
                helper.setGone(R.id.cv_item_sale_query_pic_grid, false)
                helper.setVisible(R.id.cv_item_sale_query_pic_list, true)
                helper.setText(R.id.tv_item_sale_query_pic_list_name, itemPram.product_name)
                helper.setText(R.id.tv_item_sale_query_pic_list_store, itemPram.store_name)
                helper.setText(R.id.tv_item_sale_query_pic_list_code, itemPram.codeX)
                // price
                var price = "0.00"
                // The same "0.00" fallback as in the grid branch applies when the price is empty.
                if (!StringUtils.isEmpty(itemPram.price)) {
                    price = itemPram.price
                }
                helper.setText(R.id.tv_item_sale_query_pic_list_price, StringUtils.formatPrice(price.toDouble(), false))

                // attribute rows of the item
                val childItemList = getChildItemList(itemPram)
                val childPickAdapter = object : BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(R.layout.item_sale_query_pic_child, childItemList) {
                    override fun convert(helper: BaseViewHolder, item: DefaultPickBean) {
                        helper.setText(R.id.tv_item_sale_query_pic_child_title, item.title)
                        helper.setText(R.id.tv_item_sale_query_pic_child_content, item.name)
                    }
                }
                // The nested list is found inside the list card, which is separate from the grid
                // card's RecyclerView.
                val pickRecyclerView = helper.getView<RecyclerView>(R.id.rv_item_sale_query_pic_list)
                pickRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                pickRecyclerView.adapter = childPickAdapter
            }
        }

    }

    /**
     * Builds the attribute rows in a fixed order: small category, net gold weight, total weight,
     * main stone, then colour, clarity and hand size. Each QueryTypeBean carries a label, a value,
     * a value type and an optional unit suffix such as "g", "ct", "p" or "#". The
     * packageMultipleArg extension decides how each call becomes DefaultPickBean rows.
     */
    private fun getChildItemList(item: QueryDataListBean): MutableList<DefaultPickBean> {
        val pickItemList = mutableListOf<DefaultPickBean>()
        pickItemList.packageMultipleArg(
                QueryTypeBean("首饰小类", item.jewelrySmallCategory, QueryValueType.STRING))

        pickItemList.packageMultipleArg(
                QueryTypeBean("净金重", item.weight, QueryValueType.WEIGHT,"g"))
        pickItemList.packageMultipleArg(
                QueryTypeBean("总件重", item.total_weight, QueryValueType.WEIGHT,"g"))

        // Main stone weight and grain count are passed together in one call rather than as
        // separate calls.
        pickItemList.packageMultipleArg(
                QueryTypeBean("主石", item.mainStoneWeight, QueryValueType.WEIGHT, "ct"),
                QueryTypeBean("粒数", item.mainStoneGrainNum, QueryValueType.INT, "p")
        )

        // Colour, clarity and hand size go into a single call. Hand size is treated as an INT with
        // the "#" suffix.
        pickItemList.packageMultipleArg(
                QueryTypeBean("颜色", item.mainStoneColor, QueryValueType.STRING),
                QueryTypeBean("净度", item.mainStoneQuality, QueryValueType.STRING),
                QueryTypeBean("手寸", item.handInch, QueryValueType.INT, "#")
        )
        return pickItemList
    }
}
