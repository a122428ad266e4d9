/*
 * Maps permission function codes to a drawable and a display label and applies them to menu items.
 * initFunctionIconMap must run before setMenuContent, because the lookup reads a shared top-level
 * map that starts empty; until then every setMenuContent call changes nothing. setContentToView
 * can also set the add or minus badge used when sorting icons.
 */
package com.elmeren.jqz.ui.home

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.elmeren.jqz.R

/**
 * 降低 disable icon 透明度比例
 */
const val ALPHA_DISABLED = 0.6f


//数据映射
private val iconMap = mutableMapOf<String, Pair<Int, String>>()


//图标匹配
fun TextView?.setMenuContent(
    imageView: ImageView?,
    functionName: String?,
    isSelect: Boolean? = null
) {

    // A code with no entry, including old_goods_query when it was left out by the database flag,
    // leaves the views' current text and image unchanged.
    iconMap[functionName]?.let {
        setContentToView(this, imageView, it.first, it.second, isSelect)
    }

}


/**
 * Every call empties the map before refilling it, so a call with false after one with true leaves
 * no old_goods_query entry. Values are (drawable resource, label). Several codes share a label but
 * not an icon, e.g. stock_query and accds_branlib_query.
 */
fun initFunctionIconMap(isOldDbVersion: Boolean?) {
    //防止重复初始化重复添加数据，根据情况清空集合
    iconMap.isNotEmpty().let { iconMap.clear() }
    //Pair(图标资源，图标名称)
    iconMap["jewelry_pre_sale"] = Pair(R.drawable.ic_jewelry_presales, "首饰预售")
    iconMap["stock_query"] = Pair(R.drawable.ic_jewelry_stock_query, "库存查询")
    iconMap["cash_query"] = Pair(R.drawable.ic_jewelry_cash_query, "收银查询")
    // Null is treated like true, so old_goods_query is added unless the flag is explicitly false.
    if (isOldDbVersion == null || isOldDbVersion) {
        iconMap["old_goods_query"] = Pair(R.drawable.ic_old_goods_query, "旧料查询")
    }
    iconMap["sale_query"] = Pair(R.drawable.ic_sale_query, "销售查询")
    iconMap["accds_sale_query"] = Pair(R.drawable.ic_accessory_sales_query, "销售查询")
    iconMap["jmps_barcode_query"] = Pair(R.drawable.ic_barcode_query, "首饰查询")
    iconMap["goldQuery"] = Pair(R.drawable.ic_gold_price_query, "金价查询")
    iconMap["member_manage"] = Pair(R.drawable.ic_member_stat, "会员统计")
    iconMap["jmpsa_receipt"] = Pair(R.drawable.ic_jewelry_store_receiving, "门店收货")
    iconMap["jmpsa_trun_receipt"] = Pair(R.drawable.ic_jewelry_store_return, "门店退货")
    iconMap["stock_check"] = Pair(R.drawable.ic_jewelry_check_stock, "库存盘点")
    iconMap["scan_upload_image"] = Pair(R.drawable.ic_scan_code_upload_image, "扫码传图")
    iconMap["sale_authorize"] = Pair(R.drawable.ic_sales_authorization, "销售授权")
    iconMap["gold_maintain"] = Pair(R.drawable.ic_gold_price_maintenance, "金价维护")
    iconMap["stock_examine"] = Pair(R.drawable.ic_warehouse_inspection, "入库审核")
    iconMap["sale_list_confirm"] = Pair(R.drawable.ic_sales_reverse_confirm, "销售反审")
    iconMap["gift_verification"] = Pair(R.drawable.ic_gift_verification, "礼品核销")
    iconMap["accds_branlib_query"] = Pair(R.drawable.ic_accessory_stock_query, "库存查询")
    iconMap["accds_cash_query"] = Pair(R.drawable.ic_accessory_cash_query, "收银查询")
    iconMap["accds_barcode_query"] = Pair(R.drawable.ic_accessory_barcode_query, "条码查询")
    iconMap["accsa_shop_receipt"] = Pair(R.drawable.ic_accessory_store_receiving, "门店收货")
    iconMap["accsa_shop_back_receipt"] = Pair(R.drawable.ic_accessory_store_return, "门店退货")
    iconMap["orm_stock_check"] = Pair(R.drawable.icon_stock_check_orm, "库存盘点")
    iconMap["accsa_instore_check"] = Pair(R.drawable.icon_stock_examine_orm, "入库审核")
    iconMap["accsa_sale_trun_confirm"] = Pair(R.drawable.icon_sale_list_confirm_orm, "销售反确认")


    iconMap["key_authorize"] = Pair(R.drawable.ic_secret_key_management, "密钥管理")
    iconMap["log_query"] = Pair(R.drawable.ic_log_query, "日志查询")

    //我的
    iconMap["company"] = Pair(R.drawable.ic_company_info_primary, "公司信息")
    iconMap["cloudCService"] = Pair(R.drawable.ic_micro_customer_service, "微客服")
    iconMap["memberManagement"] = Pair(R.drawable.ic_wxb, "微销宝")
    // A mipmap id rather than a drawable; setImageResource accepts either kind of resource id.
    iconMap["customManage"] = Pair(R.mipmap.ic_customer_resource, "客资管理")
    iconMap["csrOrder"] = Pair(R.drawable.ic_cloud_exhibition_orders, "云展厅订单")
    iconMap["os_audio"] = Pair(R.drawable.ic_online_commercial_colleage, "线上商学院")
    iconMap["accessorySales"] = Pair(R.drawable.ic_accessory_ordering, "饰品订购")
    iconMap["more"] = Pair(R.drawable.ic_more, "更多")


}


private fun setContentToView(
    textView: TextView?,
    imageView: ImageView?,
    resId: Int,
    content: String?,
    isSelect: Boolean? = null
) {
    textView?.text = content
    imageView?.setImageResource(resId)
    // With isSelect null, only the text and image are set and no badge is touched.
    if (isSelect == null) return
    // The badge is searched for two levels above the icon, inside the icon's grandparent. If that
    // ancestor is not a ViewGroup or has no such child, the method returns quietly after setting
    // text and image.
    val iconAdd = (imageView?.parent?.parent as? ViewGroup)?.findViewById<ImageView>(R.id.iv_activity_edit_home_icon_sort_minus) ?: return
    // Selected items get the minus badge and unselected ones the add badge. Glide is bound to the
    // icon view, while the image loads into the badge.
    if (isSelect) {

        imageView?.let { Glide.with(it).load(R.drawable.icon_minus).into(iconAdd) }
    } else {
        imageView?.let { Glide.with(it).load(R.drawable.icon_add).into(iconAdd) }
    }
}
