/*
 * Binds the parts of a goods row that every layout shares, and is left open so
 * ExhibitionGoodsAdapter can call it first and then add text fields. convert sets the booked flag
 * from stockStatus and switches the row between the product image and a show-more marker, both
 * driven by item.isShowMore.
 */
package com.elmeren.jqz.ui.cloudExhibition

import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.memberList.loadAvatar
import com.fenvinix.store.exhibitionOrders.ExhibitionGoodsBean

/**
 * 云展厅商品
 */
open class ExhibitionGoodsImageAdapter(@LayoutRes layoutId: Int) :
    BaseQuickAdapter<ExhibitionGoodsBean, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: ExhibitionGoodsBean) {
        initBookedFlag(helper, item)
        initIvGoods(helper, item)
        initShowMore(helper, item)
    }

    /**
     * 显示更多
     */
    private fun initShowMore(helper: BaseViewHolder, item: ExhibitionGoodsBean) {
        helper.getView<View>(R.id.tvShowMore)?.isVisible = item.isShowMore
    }

    /**
     * 图片
     */
    private fun initIvGoods(helper: BaseViewHolder, item: ExhibitionGoodsBean) {
        val ivGoods = helper.getView<ShapeableImageView>(R.id.ivGoods)
        // A show-more item hides the image; any other item shows it with 6-pixel rounded corners
        // and loads item.image through loadAvatar.
        if (item.isShowMore) {
            ivGoods.isVisible = false
        } else {
            ivGoods.isVisible = true
            // The shape is rebuilt from the view's current model on each bind, so its other shape
            // settings are kept.
            val shapeAppearanceModel = ivGoods.shapeAppearanceModel.toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, 6f)
                .build()
            ivGoods.shapeAppearanceModel = shapeAppearanceModel
            ivGoods.loadAvatar(item.image)
        }
    }

    /**
     * 已被预定
     */
    private fun initBookedFlag(helper: BaseViewHolder, item: ExhibitionGoodsBean) {
        val stockStatus = item.stockStatus
        // Only a stockStatus of exactly 0 passes true to setGone; null and every other value pass
        // false.
        if (stockStatus != null && stockStatus == 0) {
            helper.setGone(R.id.tvBooked, true)
        } else {
            helper.setGone(R.id.tvBooked, false)
        }
    }
}
