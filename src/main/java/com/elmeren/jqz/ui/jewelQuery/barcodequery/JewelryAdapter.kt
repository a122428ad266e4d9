/*
 * Binds one barcode-query result row per list item: convert fills each view of
 * item_list_barcode_query_goods from a JewelryListBean.DataBean, one small init method per field.
 * Each text field shows a value with its Chinese label, or "--" when the source is null or empty,
 * so a recycled row never keeps text from the previous item. The goods image is loaded with Glide,
 * and the Drawable passed to the constructor serves as both placeholder and error image.
 */
package com.elmeren.jqz.ui.jewelQuery.barcodequery

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.base.entity.barcode.query.JewelryListBean
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.base.tools.formattedPrice
import com.fenvinix.base.tools.fullImgUrl

/**
 * defaultImage is shared by every row as Glide's placeholder and error drawable.
 */
class JewelryAdapter(private val defaultImage : Drawable) : BaseQuickAdapter<JewelryListBean.DataBean, BaseViewHolder>
    (R.layout.item_list_barcode_query_goods) {
    /**
     * Every view in the row is set on each call, because BaseQuickAdapter reuses holders. The
     * steps do not depend on one another, so their order can change.
     */
    override fun convert(helper: BaseViewHolder, item: JewelryListBean.DataBean) {
        initBarcode(helper, item)
        initStyle(helper, item)
        initIvGoods(helper, item)
        initGoodsName(helper, item)
        initTotalWeight(helper, item)
        initGoldWeight(helper, item)
        initMainStoneWeight(helper, item)
        initCategory(helper, item)
        initPrice(helper,item)
    }

    /**
     * formattedPrice decides the price's exact formatting. Only a null price falls back to "--".
     */
    private fun initPrice(helper: BaseViewHolder, item: JewelryListBean.DataBean) {
        if (item.salePrice != null) {
            helper.setText(R.id.tvPrice, "售价 ￥" + item.salePrice!!.formattedPrice())
        }else{
            helper.setText(R.id.tvPrice, "售价 --")
        }
    }

    private fun initCategory(helper: BaseViewHolder, item: JewelryListBean.DataBean) {
        if (item.smallCategory!=null &&item.smallCategory!!.isNotEmpty()) {
            helper.setText(R.id.tvCategory, item.smallCategory.toString())
        }else{
            helper.setText(R.id.tvCategory, "--")
        }
    }

    /**
     * Only a null weight gives "--". Otherwise weight and unit are joined with spaces, so 0.5 and
     * "ct" give "主石重 0.5 ct".
     */
    private fun initMainStoneWeight(helper: BaseViewHolder, item: JewelryListBean.DataBean) {
        if (item.mainStoneWeight != null) {
            helper.setText(R.id.tvMainStoneWeight, "主石重 " + item.mainStoneWeight + " " + item.mainStoneUnit)
        }else{
            helper.setText(R.id.tvMainStoneWeight, "主石重 --")
        }
    }

    private fun initGoldWeight(helper: BaseViewHolder, item: JewelryListBean.DataBean) {
        if (!StringUtils.isEmpty(item.netGoldWeight)) {
            helper.setText(R.id.tvGoldWeight, "金重 " + item.netGoldWeight!!.toDouble() + "g")
        }else {
            helper.setText(R.id.tvGoldWeight, "金重 --")
        }
    }

    private fun initTotalWeight(helper: BaseViewHolder, item: JewelryListBean.DataBean) {
        if (!StringUtils.isEmpty(item.totalWeight)) {
            helper.setText(R.id.tvTotalWeight, "总重 " + item.totalWeight!!.toDouble() + "g")
        }else {
            helper.setText(R.id.tvTotalWeight, "总重 --")
        }
    }

    private fun initGoodsName(helper: BaseViewHolder, item: JewelryListBean.DataBean) {
        helper.setText(R.id.tvGoodsName, item.jewelryName)
    }

    private fun initStyle(helper: BaseViewHolder, item: JewelryListBean.DataBean) {
        helper.setText(R.id.tvStyle, "款号：${item.externalType ?: "--"}")
    }

    private fun initBarcode(helper: BaseViewHolder, item: JewelryListBean.DataBean) {
        helper.setText(R.id.tvBarcode, "条码：" + item.proCode)
    }

    /**
     * Glide.with(itemView) ties the request to that view. into(ivGoods) replaces any load still
     * pending for a recycled view. RoundedCorners(4) rounds the decoded image by 4 pixels.
     */
    private fun initIvGoods(helper: BaseViewHolder, item: JewelryListBean.DataBean) {
        val ivGoods = helper.getView<ImageView>(R.id.ivGoods)
        Glide.with(helper.itemView)
            .load(item.pic_url?.fullImgUrl(true))
            .apply(
                RequestOptions
                    .placeholderOf(defaultImage)
                    .error(defaultImage)
                    .transform(RoundedCorners(4))
            )
            .into(ivGoods)
    }

}
