/*
 * SaleEntity groups the filter objects sent with a sale query and the models a sale response is
 * read into. ListRequest holds the shared filters, and ListRequest1 and ListRequest2 each add
 * their own filter fields. ListData nests grouped rows (DataItemList, then DetailDataItemList),
 * while ImageData carries a page of DetailDataItemListSub records together with PageInfo. Many
 * getters turn null into zero or fall back to a sibling field, so callers can read amounts and
 * names without null checks.
 */
package com.fenvinix.base.entity

import android.text.TextUtils
import com.fenvinix.base.tools.DateUtils
import java.io.Serializable
import java.math.BigDecimal

class SaleEntity {

    /**
     * Open so both subclasses inherit every shared filter. All bounds are kept as strings, so no
     * number or date checks happen here.
     */
    open class ListRequest() {
        var startTime: String? = null
        var endTime: String? = null
        var shopName: String? = null
        var minPrice: String? = null
        var maxPrice: String? = null
        var minWeight: String? = null
        var maxWeight: String? = null
        var cabinetGroup: String? = null
        var quality: String? = null
        /**
         * type is the only filter here that is not nullable, and it defaults to "0".
         */
        var type: String = "0"
        var shopList = mutableListOf<String>()

        /**
         * Sets startTime and endTime to the current month's bounds and returns a display label.
         */
        fun setNormalTime(): String {
            // The request bounds use the yyyy-MM-dd format, while the returned label makes
            // separate DateUtils calls in MM.dd format joined by " - ". The label therefore looks
            // like "03.01 - 03.31".
            val start = DateUtils.getMinMonthDate("yyyy-MM-dd")
            val end = DateUtils.getMaxMonthDate("yyyy-MM-dd")
            startTime = start
            endTime = end

            val aa = DateUtils.getMinMonthDate("MM.dd") + " - " + DateUtils.getMaxMonthDate("MM.dd")
            return aa
        }
    }

    class ListRequest1 : ListRequest() {
        var jewelryType: String? = null
        var jewelryBroad: String? = null
        var jewelrySubd: String? = null
        var materialQuality: String? = null
        var mainStone: String? = null
        var minNetWeight: String? = null
        var maxNetWeight: String? = null

    }

    class ListRequest2 : ListRequest() {
        var salesMethod: String? = null
        var largeCategory: String? = null
        var smallCategory: String? = null
        var category: String? = null
        var goldQuality: String? = null
        var costWay: String? = null
        var minWages: String? = null
        var maxWages: String? = null
        var minSingleWeight: String? = null
        var maxSingleWeight: String? = null

    }

    /**
     * ListData has no paging, so rows arrive as title groups, each with its own totals and detail
     * list.
     */
    class ListData {
        var total: ItemTotal? = null
        var startDate: String? = null
        var endDate: String? = null
        var sum: BigDecimal? = null
        var dataList: List<SaleEntity.DataItemList>? = null
        var sumBookkeeping: BigDecimal? = null
    }

    /**
     * ImageData is the paged form: page tells how far through the result set dataList is.
     */
    class ImageData {
        var total: SaleEntity.ItemTotal? = null
        var page: SaleEntity.PageInfo? = null
        var startDate: String? = null
        var endDate: String? = null
        var dataList: List<SaleEntity.DetailDataItemListSub>? = null
    }

    class PageInfo {
        var pageNum: Int = 0
        var pageSize: Int = 0
        var size: Int = 0
        var pages: Int = 0
        var total: Int = 0
    }

    class ItemTotal {
        var quantity: BigDecimal? = null
        var weight: BigDecimal? = null
        /**
         * Returns zero when null but leaves the field null. The sum getter below writes zero back
         * instead, so after one read sum is never null again.
         */
        var net_weight: BigDecimal? = null
            get() = field ?: BigDecimal(0)
        var sum: BigDecimal? = null
            get() {
                if (field == null) {
                    field = BigDecimal(0)
                }
                return field!!
            }

    }

    class DataItemList {
        var title: String? = null
        var total: SaleEntity.ItemTotal? = null
        var sum: BigDecimal? = null
        var sumBookkeeping: BigDecimal? = null
        var detailDataList: List<SaleEntity.DetailDataItemList>? = null
    }

    /**
     * Unlike the other amount fields here, quantity and weight have no null default, so only sum
     * is safe to read without a check.
     */
    class DetailDataItemList {
        var name: String? = null
        var quantity: BigDecimal? = null
        var weight: BigDecimal? = null
        var sum: BigDecimal? = null
            get() {
                // The first read of a null sum stores zero, so later reads, and any serialization
                // after that, see zero rather than null.
                if (field == null) {
                    field = BigDecimal(0)
                }
                return field!!
            }
    }

    /**
     * One record of ImageData.dataList. Several values come in pairs (product_name/proName,
     * store_name/shopName, jewelrySmallCategory/smallCategory), and the getter of the first falls
     * back to the second.
     */
    class DetailDataItemListSub : Serializable {
        var isValid: String? = null //状态
        var internalType: String? = null
        var externalType: String? = null //码别
        var brand: String? = null //品牌
        var category: String? = null//分类
        var number: String? = null
        var code: String? = null
        var lastStockShop: String? = null
        var norm: String? = null //材质成色
        var credentials: String? = null//凭号
        var credentials2: String? = null//凭号
        var styleSeries: String? = null//款式系列
        var goldPriceSales: String? = null
        var costWay: String? = null//成本方式
        var goldQuality: String? = null
        var proName: String? = null //商品名称
        var product_name: String? = null //商品名称
            get() {
                // An empty or null product_name yields proName, or "" when proName is empty too.
                // This getter therefore never returns null.
                if (TextUtils.isEmpty(field)) {
                    return if (TextUtils.isEmpty(proName)) "" else proName
                }
                return field
            }

        var salesMethod: String? = null //售卖方式
        var salesPriceSubtotal: String? = null
        var salesWages2: String? = null

        var photoIndex: String? = null //入库占张数量
        var handInch: String? = null
        var mainStoneName: String? = null //主石
        var mainStoneColor: String? = null //主石
        var mainStoneWeight: BigDecimal? = null //主石
        var mainStoneGrainNum: Int = 0 //主石
        var mainStoneQuality: String? = null //主石
        var mainStoneUnits: String? = null //主石
        var salePrice2: String? = null

        // Exposed as salePrice, stored in the salesPrice field
        var salePrice: BigDecimal?
            get() {
                if (salesPrice == null) {
                    salesPrice = BigDecimal(0)
                }
                return salesPrice
            }
            set(value) {
                salesPrice = value
            }
        private var salesPrice: BigDecimal? = null
        var viceStoneGrainNum: Int = 0 //副石
        var viceStoneWeight: Double = 0.0
        var shopName: String? = null
        var weight: BigDecimal? = null
            get() {
                // Like salePrice, this stores zero on the first null read rather than only
                // returning it.
                if (field == null) {
                    field = BigDecimal(0)
                }
                return field
            }
        var store_name: String? = null
            get() {
                // Falls back to shopName and then to "", so store_name is never null when read.
                if (TextUtils.isEmpty(field)) {
                    return if (TextUtils.isEmpty(shopName)) "" else shopName
                }
                return field
            }
        var count: Int = 0
        var currentIndex: Int = 0
        var photo: String? = null
        var quality: String? = null //材质成色
        var photoCount: Int = 0
        var picList: List<String>? = null
        var goldPrice: Double = 0.0
        var pic_list: String? = null
        var pic_url: String? = null
        var pic_count: Int = 0
        var salesWages: Double = 0.0
        var total_weight: Double = 0.0
        var units: String? = null
        var remark: String? = null
        var gem_weight: Double = 0.0

        var jewelry_type: String? = null
        var jewelry_code: String? = null
        var jewelryLargeCategoryName: String? = null//新品大类名称

        var jewelrySmallCategory: String? = null
            get() {
                // Same fallback rule as product_name, using smallCategory, so this getter also
                // never returns null.
                if (TextUtils.isEmpty(field)) {
                    return if (TextUtils.isEmpty(smallCategory)) "" else smallCategory
                }
                return field
            }
        //新品小类名称

        var created_time: String? = null
        var largeCategory: String? = null//新品大类
        var smallCategory: String? = null//新品小类
        var stockTime: String? = null //入库时间
        var shipTime: String? = null //出库时间
        var original_price: Double = 0.0 //成本（合计）
        var extraWages: String? = null//追加工费
        var price: BigDecimal? = null
            get() {
                // When price is null, the getter reads the salesPrice field directly, without
                // going through salePrice, so it does not write zero into it. For example, if
                // price is null and salesPrice is 12.5, it returns 12.5; if both are null, it
                // returns 0 and leaves both fields null.
                if (field == null) {
                    return salesPrice ?: BigDecimal(0)
                }
                return field
            }

        var extraWagesWay: String? = null //工费追加方式
        var pic: String? = null

    }
}
