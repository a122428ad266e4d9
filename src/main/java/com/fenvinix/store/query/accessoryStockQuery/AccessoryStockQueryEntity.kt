/*
 * Holds the filter and paging fields of an accessory stock query, sent as the request body by
 * OrnamentStockQueryModel. The empty primary constructor runs every property initializer first;
 * each secondary constructor delegates to it and then overwrites the fields it takes. Which
 * constructor is chosen decides the paging and sort state. The first one clears paging to null,
 * the second keeps the given page values with sort null, and the third also sets sort.
 */
package com.fenvinix.store.query.accessoryStockQuery

import com.elmeren.engine.util.SPUtils
import com.fenvinix.base.tools.app.AppContextUtils

/**
 * token string 店员token
 *
 * stockType string 库存性质 库存状态 默认类型为0 0实时库存 1 所有库存  2 前日库存
 *
 * type string 展示类型 0列表 1图标
 *
 * minPrice string 最小金额
 *
 * maxPrice string 最大金额
 *
 * largeCategory string 大类
 *
 * smallCategory string 小类
 *
 * category string 品类名称
 *
 * goldQuality string 金质
 *
 * quality string 品质
 *
 * salesMethod string 销售方式
 *
 * shopName string 门店名称
 *
 * pageNum int 页码
 *
 * pageSize int 每页条数
 *
 * shopList array 门店名称列表
 *
 * sort integer 升降序 1降序  0升序
 */
class AccessoryStockQueryEntity(
) {

    /**
     * Only the first secondary constructor sets this field, so objects built with the others keep
     * the empty string.
     */
    var type: String = ""

    /**库存性质 库存状态 默认类型为0*/
    var stockType: String = ""

    /**最小金额*/
    var minPrice: String = ""

    /**最大金额*/
    var maxPrice: String = ""

    /**最小重量*/
    var minWeight: String = ""

    /**最大重量*/
    var maxWeight: String = ""

    /**大类*/
    var largeCategory: String = ""

    /**小类*/
    var smallCategory: String = ""

    /**品类名称*/
    var category: String = ""

    /**金质*/
    var goldQuality: String = ""

    /**品质*/
    var quality: String = ""

    /**销售方式*/
    var salesMethod: String = ""

    /**门店名称*/
    var shopName: String = ""

    /**页码*/
    var pageNum: Int? = 1

    /**每页条数*/
    var pageSize: Int? = 20

    /**门店名称列表*/
    var shopList: MutableList<String> = mutableListOf()

    /**
     * Read once, when the object is created, with an empty string passed as the default; later
     * changes to the stored token do not update an existing entity.
     */
    var token: String =
        SPUtils.getString(AppContextUtils.context, "token", "")

    /**1降序 0升序 */
    var sort: Int? = null

    /**
     * 分页参数不传
     */
    constructor(
        type: String,
        stockType: String,
        minPrice: String,
        maxPrice: String,
        minWeight: String,
        maxWeight: String,
        largeCategory: String,
        smallCategory: String,
        category: String,
        goldQuality: String,
        quality: String,
        salesMethod: String,
        shopName: String,
        shopList: MutableList<String>
    ) : this() {
        // Used when paging is not wanted: all filters plus type are set, and sort stays null.
        this.type = type
        this.stockType = stockType
        this.minPrice = minPrice
        this.maxPrice = maxPrice
        this.minWeight = minWeight
        this.maxWeight = maxWeight
        this.largeCategory = largeCategory
        this.smallCategory = smallCategory
        this.category = category
        this.goldQuality = goldQuality
        this.quality = quality
        this.salesMethod = salesMethod
        this.shopName = shopName
        // The caller's list is stored by reference, so later changes to that list also change this
        // query.
        this.shopList = shopList
        // These assignments override the initializer defaults of 1 and 20 that ran in this(), so
        // both paging fields end up null.
        pageSize = null
        pageNum = null
    }

    /**
     * This constructor does not take type, so type stays "". For example, pageNum 2 with pageSize
     * 20 asks for the second page of twenty rows.
     */
    constructor(
        stockType: String,
        minPrice: String,
        maxPrice: String,
        minWeight: String,
        maxWeight: String,
        largeCategory: String,
        smallCategory: String,
        category: String,
        goldQuality: String,
        quality: String,
        salesMethod: String,
        shopName: String,
        pageNum: Int,
        pageSize: Int,
        shopList: MutableList<String>
    ) : this() {
        this.stockType = stockType
        this.minPrice = minPrice
        this.maxPrice = maxPrice
        this.minWeight = minWeight
        this.maxWeight = maxWeight
        this.largeCategory = largeCategory
        this.smallCategory = smallCategory
        this.category = category
        this.goldQuality = goldQuality
        this.quality = quality
        this.salesMethod = salesMethod
        this.shopName = shopName
        this.pageNum = pageNum
        this.pageSize = pageSize
        this.shopList = shopList
    }

    /**
     * Same as the paged constructor, but it also sets sort. Without this constructor, sort stays
     * null.
     */
    constructor(
        stockType: String,
        minPrice: String,
        maxPrice: String,
        minWeight: String,
        maxWeight: String,
        largeCategory: String,
        smallCategory: String,
        category: String,
        goldQuality: String,
        quality: String,
        salesMethod: String,
        shopName: String,
        pageNum: Int,
        pageSize: Int,
        shopList: MutableList<String>,
        sort: Int
    ) : this() {
        this.stockType = stockType
        this.minPrice = minPrice
        this.maxPrice = maxPrice
        this.minWeight = minWeight
        this.maxWeight = maxWeight
        this.largeCategory = largeCategory
        this.smallCategory = smallCategory
        this.category = category
        this.goldQuality = goldQuality
        this.quality = quality
        this.salesMethod = salesMethod
        this.shopName = shopName
        this.pageNum = pageNum
        this.pageSize = pageSize
        this.shopList = shopList
        this.sort = sort
    }
}
