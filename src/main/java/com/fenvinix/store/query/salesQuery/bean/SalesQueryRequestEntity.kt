/*
 * Carries the filter, paging and sort values of a sales query request as mutable fields. Because
 * the primary constructor gives every field a default, it also works as a no-argument constructor.
 * The two secondary constructors start from those defaults and then overwrite the filter and
 * paging fields; the second one also sets sort.
 */
package com.fenvinix.store.query.salesQuery.bean

import com.fenvinix.base.entity.desksale.PageDataBean

class SalesQueryRequestEntity(

    @JvmField var type: String? = "", // 日销0周销1月销2
    @JvmField var jewelryBroad: String = "", //  大分类
    @JvmField var jewelrySubd: String = "", // 细分类
    @JvmField var materialQuality: String = "", // 材质
    @JvmField var quality: String = "", // 成色
    @JvmField var mainStone: String = "", // 主石
    @JvmField var jewelryType: String = "", // 类别
    @JvmField var shopName: String? = "", //编号
    @JvmField var minPrice: String = "", //最低价
    @JvmField var maxPrice: String = "", //最高价
    @JvmField var minWeight: String = "", // 最低起审金重
    @JvmField var maxWeight: String = "",  // 最高起审金重
    @JvmField var minNetWeight: String = "", // 起审净重
    @JvmField var maxNetWeight: String = "", // 起审结束净重
    @JvmField var startTime: String = "", // 开始日期
    @JvmField var endTime: String = "", // 结束时间
    @JvmField var pageNum: Int = 1,
    @JvmField var pageSize: Int = 20,
    @JvmField var sort: Int = 0,
    @JvmField var stockType: String = "",
    @JvmField var token: String = "",
    @JvmField var page: PageDataBean? = null
) {
    /**
     * Delegates to the all-default constructor, then copies its seventeen arguments over.
     * startTime, endTime, sort, token and page keep their defaults, so sort stays 0, for example.
     */
    constructor(
        type: String, // 日销0周销1月销2
        jewelryBroad: String, //  大分类
        jewelrySubd: String, // 细分类
        materialQuality: String, // 材质
        quality: String, // 成色
        mainStone: String, // 主石
        jewelryType: String, // 类别
        shopName: String ,
        minPrice: String,
        maxPrice:  String,
        minWeight: String,
        maxWeight:String,
        minNetWeight: String,
        maxNetWeight: String,
        stockType: String,
        pageNum: Int,
        pageSize: Int
    ) : this() {
        // The arguments are declared non-null here, even though type and shopName may be set to
        // null later.
        this.type = type
        this.jewelryBroad = jewelryBroad
        this.jewelrySubd = jewelrySubd
        this.materialQuality = materialQuality
        this.quality = quality
        this.mainStone = mainStone
        this.jewelryType = jewelryType
        this.shopName = shopName
        this.minPrice = minPrice
        this.maxPrice = maxPrice
        this.minWeight = minWeight
        this.maxWeight = maxWeight
        this.minNetWeight = minNetWeight
        this.maxNetWeight = maxNetWeight
        this.stockType = stockType
        this.pageNum = pageNum
        this.pageSize = pageSize
    }

    /**
     * Does the same copying as the constructor above, plus sort. startTime, endTime, token and
     * page still keep their defaults.
     */
    constructor(
        type: String, // 日销0周销1月销2
        jewelryBroad: String, //  大分类
        jewelrySubd: String, // 细分类
        materialQuality: String, // 材质
        quality: String, // 成色
        mainStone: String, // 主石
        jewelryType: String, // 类别
        shopName: String ,
        minPrice: String,
        maxPrice:  String,
        minWeight: String,
        maxWeight:String,
        minNetWeight: String,
        maxNetWeight: String,
        stockType: String,
        pageNum: Int,
        pageSize: Int,
        sort: Int
    ) : this() {
        this.type = type
        this.jewelryBroad = jewelryBroad
        this.jewelrySubd = jewelrySubd
        this.materialQuality = materialQuality
        this.quality = quality
        this.mainStone = mainStone
        this.jewelryType = jewelryType
        this.shopName = shopName
        this.minPrice = minPrice
        this.maxPrice = maxPrice
        this.minWeight = minWeight
        this.maxWeight = maxWeight
        this.minNetWeight = minNetWeight
        this.maxNetWeight = maxNetWeight
        this.stockType = stockType
        this.pageNum = pageNum
        this.pageSize = pageSize
        this.sort = sort
    }
}
