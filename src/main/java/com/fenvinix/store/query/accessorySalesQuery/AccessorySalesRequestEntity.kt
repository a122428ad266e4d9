/*
 * Holds the filters, paging and sort order for one accessory sales query. Every property is a
 * string except shopList and the three Int fields. Each property has a default (empty string,
 * empty list, page 1, size 20, sort 0), so the no-argument primary constructor gives a blank
 * request. Each secondary constructor delegates to this() and then overwrites a longer set of
 * fields: the 22 filters, then also paging, then also sort. No constructor sets token; the model
 * writes it just before sending.
 */
package com.fenvinix.store.query.accessorySalesQuery

/**
 * @Description: 配件销售请求
 */
class AccessorySalesRequestEntity(
		var type: String = "",
		var minPrice: String = "",
		var maxPrice: String = "",
		var minSalesPrice: String = "",
		var maxSalesPrice: String = "",
		var minWeight: String = "",
		var maxWeight: String = "",
		var startTime: String = "",
		var endTime: String = "",
		var largeCategory: String = "",
		var smallCategory: String = "",
		var category: String = "",
		var shopList: List<String> = ArrayList(),
		var goldQuality: String = "",
		var quality: String = "",
		var salesMethod: String = "",
		var shopName: String = "",
		var costWay: String = "",
		var minWages: String = "",
		var maxWages: String = "",
		var minSingleWeight: String = "",
		var maxSingleWeight: String = "",
		var pageNum: Int = 1,
		var pageSize: Int = 20,
		var token: String = "",
		var sort: Int = 0
) {
	/**
	 * With this constructor pageNum, pageSize and sort keep their defaults of 1, 20 and 0, so the
	 * request asks for the first page of 20 rows in the default order.
	 */
	constructor(
			type: String,
			minPrice: String,
			maxPrice: String,
			minSalesPrice: String,
			maxSalesPrice: String,
			minWeight: String,
			maxWeight: String,
			startTime: String,
			endTime: String,
			largeCategory: String,
			smallCategory: String,
			category: String,
			shopList: List<String>,
			goldQuality: String,
			quality: String,
			salesMethod: String,
			shopName: String,
			costWay: String,
			minWages: String,
			maxWages: String,
			minSingleWeight: String,
			maxSingleWeight: String
	) : this() {
		// Each assignment replaces the default set by this(), and shopList keeps a reference to
		// the caller's list rather than a copy.
		this.type = type
		this.minPrice = minPrice
		this.maxPrice = maxPrice
		this.minSalesPrice = minSalesPrice
		this.maxSalesPrice = maxSalesPrice
		this.minWeight = minWeight
		this.maxWeight = maxWeight
		this.startTime = startTime
		this.endTime = endTime
		this.largeCategory = largeCategory
		this.smallCategory = smallCategory
		this.category = category
		this.shopList = shopList
		this.goldQuality = goldQuality
		this.quality = quality
		this.salesMethod = salesMethod
		this.shopName = shopName
		this.costWay = costWay
		this.minWages = minWages
		this.maxWages = maxWages
		this.minSingleWeight = minSingleWeight
		this.maxSingleWeight = maxSingleWeight
	}

	// pageSize comes before pageNum here, unlike the primary constructor
	constructor(
			type: String,
			minPrice: String,
			maxPrice: String,
			minSalesPrice: String,
			maxSalesPrice: String,
			minWeight: String,
			maxWeight: String,
			startTime: String,
			endTime: String,
			largeCategory: String,
			smallCategory: String,
			category: String,
			shopList: List<String>,
			goldQuality: String,
			quality: String,
			salesMethod: String,
			shopName: String,
			costWay: String,
			minWages: String,
			maxWages: String,
			minSingleWeight: String,
			maxSingleWeight: String,
			pageSize: Int,
			pageNum: Int
	) : this() {
		// Because the parameters run in swapped order, a positional call ending in (..., 50, 3)
		// sets pageSize to 50 and pageNum to 3, not the reverse.
		this.type = type
		this.minPrice = minPrice
		this.maxPrice = maxPrice
		this.minSalesPrice = minSalesPrice
		this.maxSalesPrice = maxSalesPrice
		this.minWeight = minWeight
		this.maxWeight = maxWeight
		this.startTime = startTime
		this.endTime = endTime
		this.largeCategory = largeCategory
		this.smallCategory = smallCategory
		this.category = category
		this.shopList = shopList
		this.goldQuality = goldQuality
		this.quality = quality
		this.salesMethod = salesMethod
		this.shopName = shopName
		this.costWay = costWay
		this.minWages = minWages
		this.maxWages = maxWages
		this.minSingleWeight = minSingleWeight
		this.maxSingleWeight = maxSingleWeight
		this.pageSize = pageSize
		this.pageNum = pageNum
	}

	/**
	 * Takes the same swapped pageSize, pageNum order as the previous constructor, then sort, which
	 * is stored as given with no range check.
	 */
	constructor(
			type: String,
			minPrice: String,
			maxPrice: String,
			minSalesPrice: String,
			maxSalesPrice: String,
			minWeight: String,
			maxWeight: String,
			startTime: String,
			endTime: String,
			largeCategory: String,
			smallCategory: String,
			category: String,
			shopList: List<String>,
			goldQuality: String,
			quality: String,
			salesMethod: String,
			shopName: String,
			costWay: String,
			minWages: String,
			maxWages: String,
			minSingleWeight: String,
			maxSingleWeight: String,
			pageSize: Int,
			pageNum: Int,
			sort: Int
	) : this() {
		this.type = type
		this.minPrice = minPrice
		this.maxPrice = maxPrice
		this.minSalesPrice = minSalesPrice
		this.maxSalesPrice = maxSalesPrice
		this.minWeight = minWeight
		this.maxWeight = maxWeight
		this.startTime = startTime
		this.endTime = endTime
		this.largeCategory = largeCategory
		this.smallCategory = smallCategory
		this.category = category
		this.shopList = shopList
		this.goldQuality = goldQuality
		this.quality = quality
		this.salesMethod = salesMethod
		this.shopName = shopName
		this.costWay = costWay
		this.minWages = minWages
		this.maxWages = maxWages
		this.minSingleWeight = minSingleWeight
		this.maxSingleWeight = maxSingleWeight
		this.pageSize = pageSize
		this.pageNum = pageNum
		this.sort = sort
	}
}
