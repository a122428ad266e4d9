/*
 * Fills one cloud-exhibition goods row: convert first lets ExhibitionGoodsImageAdapter bind the
 * booked flag, image and show-more state, then each init method writes one text field. Count,
 * weights, colour and price go through setText, which shows a formatted string for a non-null
 * value and hides the view for null. Barcode, quality, certificate and ring size are hidden when
 * StringUtils.isEmpty reports them empty. setText and the weight checks skip views that the layout
 * passed to the constructor does not contain.
 */
package com.elmeren.jqz.ui.cloudExhibition

import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.StringUtils
import com.fenvinix.base.tools.formattedPrice
import com.fenvinix.store.exhibitionOrders.ExhibitionGoodsBean

/**
 * 云展厅商品
 */
class ExhibitionGoodsAdapter(@LayoutRes layoutId: Int = R.layout.item_list_exhibition_goods) :
    ExhibitionGoodsImageAdapter(layoutId) {

    override fun convert(helper: BaseViewHolder, item: ExhibitionGoodsBean) {
        super.convert(helper, item)
        initGoodsName(helper, item)
        initBarcode(helper, item)
        initGoldWeight(helper, item)
        initMainStoneWeight(helper, item)
        initColor(helper, item)
        initQuality(helper, item)
        initRingSize(helper, item)
        initCredentials(helper, item)
        initPrice(helper, item)
        initCount(helper, item)
    }

    /**
     * 数量
     */
    private fun initCount(helper: BaseViewHolder, item: ExhibitionGoodsBean) {
        // A count of 3 shows "x 3"; a null count hides the view.
        setText(R.id.tvCount, helper, item.count, "x ${item.count}")
    }

    /**
     * 商品名称
     */
    private fun initGoodsName(helper: BaseViewHolder, item: ExhibitionGoodsBean) {
        helper.setText(R.id.tvGoodsName, item.name)
    }

    /**
     * 金重
     */
    private fun initGoldWeight(helper: BaseViewHolder, item: ExhibitionGoodsBean) {
        val goldWeight = item.goldWeight
        // Zero counts as missing: 0.0 takes the setGone(…, false) branch, while 2.5 becomes "2.5g"
        // through setText.
        if (goldWeight == null || goldWeight == 0.0) {
            val tvGoldWeight = helper.getView<TextView>(R.id.tvGoldWeight)
            // getView can return null when the layout has no such view, so setGone is only called
            // when the view exists.
            if (tvGoldWeight != null) {
                helper.setGone(R.id.tvGoldWeight, false)
            }
        } else {
            setText(R.id.tvGoldWeight, helper, goldWeight, "${goldWeight}g")
        }
    }

    /**
     * 主石重
     */
    private fun initMainStoneWeight(helper: BaseViewHolder, item: ExhibitionGoodsBean) {
        val mainStoneWeight = item.mainStoneWeight
        // Same rule as gold weight: null or 0.0 takes the setGone branch, and 0.3 is shown as
        // "0.3ct".
        if (mainStoneWeight == null || mainStoneWeight == 0.0) {
            val tvMainStoneWeight = helper.getView<TextView>(R.id.tvMainStoneWeight)
            if (tvMainStoneWeight != null) {
                helper.setGone(R.id.tvMainStoneWeight, false)
            }
        } else {
            setText(R.id.tvMainStoneWeight, helper, mainStoneWeight, "${mainStoneWeight}ct")
        }
    }

    /**
     * 主石颜色
     */
    private fun initColor(helper: BaseViewHolder, item: ExhibitionGoodsBean) {
        val mainStoneColor = item.mainStoneColor
        // A null colour makes setText hide the view, so the interpolated "null" text is never
        // displayed.
        setText(R.id.tvColor, helper, mainStoneColor, "$mainStoneColor")
    }

    /**
     * 售价
     */
    private fun initPrice(helper: BaseViewHolder, item: ExhibitionGoodsBean) {
        // Visibility follows the raw item.price, not the formatted string; formattedPrice is asked
        // for two decimal places and the result gets a ￥ prefix.
        val price = formattedPrice(item.price, 2, true)
        setText(R.id.tvPrice, helper, item.price, "￥$price")
    }

    /**
     * 净度
     */
    private fun initQuality(helper: BaseViewHolder, item: ExhibitionGoodsBean) {
        // Quality is shown as it is, with no label, unlike barcode and certificate, which get a
        // prefix.
        if (StringUtils.isEmpty(item.quality)) {
            helper.setVisible(R.id.tvQuality, false)
        } else {
            helper.setVisible(R.id.tvQuality, true)
            helper.setText(R.id.tvQuality, "${item.quality}")
        }
    }

    /**
     * 条码
     */
    private fun initBarcode(helper: BaseViewHolder, item: ExhibitionGoodsBean) {
        if (StringUtils.isEmpty(item.barcode)) {
            helper.setVisible(R.id.tvBarcode, false)
        } else {
            helper.setVisible(R.id.tvBarcode, true)
            helper.setText(R.id.tvBarcode, "条码号：${item.barcode}")
        }
    }

    /**
     * 证书
     */
    private fun initCredentials(helper: BaseViewHolder, item: ExhibitionGoodsBean) {
        if (StringUtils.isEmpty(item.certificate)) {
            helper.setVisible(R.id.tvCertificate, false)
        } else {
            helper.setVisible(R.id.tvCertificate, true)
            helper.setText(R.id.tvCertificate, "证书：${item.certificate}")
        }
    }

    /**
     * 指围
     */
    private fun initRingSize(helper: BaseViewHolder, item: ExhibitionGoodsBean) {
        if (StringUtils.isEmpty(item.ringSize)) {
            helper.setVisible(R.id.tvRingSize, false)
        } else {
            helper.setVisible(R.id.tvRingSize, true)
            helper.setText(R.id.tvRingSize, "#${item.ringSize}")
        }
    }

    /**
     * Does nothing when the layout lacks the view; otherwise a non-null value sets result and
     * makes the view visible, and null hides it through the holder. Callers build result before
     * this null check, so for a null value the string may contain "null" but is never shown.
     */
    private fun setText(
        @IdRes id: Int,
        helper: BaseViewHolder,
        value: Any?,
        result: String
    ) {
        helper.getView<TextView>(id)?.let {
            if (value != null) {
                it.text = result
                it.isVisible = true
            } else {
                helper.setVisible(id, false)
            }
        }
    }
}
