/*
 * Fills one order row per bind: `convert` sets the order number, a status label mapped from the
 * numeric status, the nested goods list, the goods count, the total amount and the buttons, in
 * that order. The cancel and save-image buttons are registered as child-click views, so the
 * hosting screen handles their taps through the adapter's child-click callback. On every bind the
 * nested RecyclerView gets a new layout manager and adapter. More than four goods produce a
 * horizontal image strip, which appends a show-more entry to the order's own goods list.
 */
package com.elmeren.jqz.ui.cloudExhibition

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.base.tools.formattedPrice
import com.fenvinix.store.exhibitionOrders.ExhibitionGoodsBean
import com.fenvinix.store.exhibitionOrders.ExhibitionOrderListBean

class ExhibitionOrderAdapter : BaseQuickAdapter<ExhibitionOrderListBean.Bean,
        BaseViewHolder>(R.layout.item_list_exhibition_order) {

  override fun convert(helper: BaseViewHolder, item: ExhibitionOrderListBean.Bean) {
    initOrderNo(helper, item)
    initTvStatus(helper, item.status)
    initRvGoods(helper, item)
    initGoodsCount(helper, item)
    initGoodsAmount(helper, item)
    initButtons(helper, item)
  }

  private fun initButtons(helper: BaseViewHolder, item: ExhibitionOrderListBean.Bean) {
    val status = item.status
    // The boolean means visible here, so the cancel button appears only for status 0, awaiting
    // confirmation.
    helper.setGone(R.id.btnCancel, status == 0)
    helper.addOnClickListener(R.id.btnCancel)
    helper.addOnClickListener(R.id.btnSaveImage)
  }

  private fun initOrderNo(helper: BaseViewHolder, item: ExhibitionOrderListBean.Bean) {
    val orderNo = item.orderNo
    // A null order number still writes the bare label, so a recycled row never keeps the previous
    // order's number.
    if (orderNo != null) {
      helper.setText(R.id.tvOrderNo, "订单号: $orderNo")
    } else helper.setText(
      R.id.tvOrderNo, "订单号:"
    )
  }

  private fun initGoodsAmount(helper: BaseViewHolder, item: ExhibitionOrderListBean.Bean) {
    val amount = item.amount
    helper.setText(R.id.tvTotalAmount, "￥" + formattedPrice(amount ?: 0.0))
  }

  private fun initGoodsCount(helper: BaseViewHolder, item: ExhibitionOrderListBean.Bean) {
    // For example, a goodsCount of 3 gives "共3件商品  合计: ", while null keeps only the total label;
    // the amount itself goes in tvTotalAmount.
    helper.setText(
      R.id.tvGoodsCount,
      if (item.goodsCount == null) "合计: " else "共${item.goodsCount}件商品  合计: "
    )
  }

  private fun initTvStatus(helper: BaseViewHolder, status: Int?) {
    // Null and any code other than 0, -1, -2, 1, 2 or 3 fall to the abnormal-status text.
    val statusStr = when (status) {
      0 -> "待确认"
      -1, -2 -> "已取消"
      1 -> "已确认"
      2 -> "配货中"
      3 -> "已完成"
      else -> "状态异常"
    }
    helper.setGone(R.id.tvGoodsStatus, true)
    helper.setText(R.id.tvGoodsStatus, statusStr)
  }

  // More than four goods are shown as a horizontal image strip, otherwise as a vertical list.
  private fun initRvGoods(helper: BaseViewHolder, item: ExhibitionOrderListBean.Bean) {
    val rvGoods = helper.getView<RecyclerView>(R.id.rvGoods)
    var adapter: BaseQuickAdapter<*, *>? = null
    val goodsList = item.goodsList
    val size = goodsList?.size
    // For example, 5 goods give the image strip, while 4 goods, an empty list or a null list give
    // the vertical list.
    if (size != null && size > 4) {
      adapter = getImageAdapter(item, rvGoods)
    } else {
      adapter = getGoodsAdapter(rvGoods, item)
    }
    // A tap on a nested goods row is forwarded to the outer row's view, so the order row's own
    // click handling runs.
    adapter.setOnItemClickListener { _, _, _ ->
      helper.itemView.performClick()
    }
    rvGoods.adapter = adapter
  }

  private fun getGoodsAdapter(
      rvGoods: RecyclerView,
      item: ExhibitionOrderListBean.Bean,
  ): ExhibitionGoodsAdapter {
    val layoutManager = LinearLayoutManager(rvGoods!!.context)
    rvGoods.layoutManager = layoutManager
    val goodsAdapter = ExhibitionGoodsAdapter()
    goodsAdapter!!.setNewData(item.goodsList)
    return goodsAdapter
  }

  private fun getImageAdapter(
      item: ExhibitionOrderListBean.Bean,
      rvGoods: RecyclerView,
  ): ExhibitionGoodsImageAdapter {
    val goodsList = item.goodsList
    // Append a single trailing "show more" entry unless one is already present.
    var isContain = false
    if (goodsList != null) {
      for (bean in goodsList) {
        if (bean.isShowMore) {
          isContain = true
        }
      }
    }
    if (!isContain) {
      val moreBean = ExhibitionGoodsBean()
      moreBean.isShowMore = true
      // This changes the order's own list, so the entry stays across rebinds; the check above
      // stops a second one being added, so 5 goods become 6 entries and never 7. A null list stays
      // null.
      goodsList?.add(moreBean)
    }
    val layoutManager = LinearLayoutManager(rvGoods.context, LinearLayoutManager.HORIZONTAL,
      false)
    rvGoods.layoutManager = layoutManager
    val goodsImageAdapter =
      ExhibitionGoodsImageAdapter(R.layout.item_list_exhibition_goods_image)
    goodsImageAdapter.setNewData(goodsList)
    return goodsImageAdapter
  }

}
