/*
 * Stores one advanced member search: a condition name, the caller's identity and paging, and many
 * optional filters. As a LitePalSupport subclass it can be saved to the local database, and as
 * Serializable it can be put in a Bundle or Intent. The Gson annotations rename some JSON keys.
 * Most filters come as min and max pairs, and every field is nullable, so an unset filter stays
 * null.
 */
package com.fenvinix.store.memberManagement.memberList.bean

import com.google.gson.annotations.SerializedName
import org.litepal.crud.LitePalSupport
import java.io.Serializable

/**
 * @desc: 高级搜索条件
 */
class MemberAdvancedSearchEntity : LitePalSupport(), Serializable {

    /**
     * 高级搜索条件名
     */
    var conditionName: String? = null

    /**
     * 导购员id
     */
    var salerId: String? = null

    /**
     * 是否管理员
     */
    var isManager: Int? = null

    /**
     * 搜索结果分页
     */
    var pageNum: Int? = null
    var pageSize: Int? = null

    /**
     * 搜索条件
     */
    var searchParams: String? = null

    /**
     * Holds text; ADVANCED_SEARCH_SEX_MAN and ADVANCED_SEARCH_SEX_WOMAN below are the string
     * constants declared alongside it.
     */
    var sex: String? = null
    /**
     * The ADVANCED_SEARCH_COLLECTION constants below use 1 for collected and 2 for not collected,
     * not 0 and 1.
     */
    var isCollect: Int? = null
    var isCollectMember: Int? = null
    /**
     * birthday1 and birthday2, like registerTime1 and registerTime2 below, form a numbered pair;
     * the birthdays are strings while the register times are Int.
     */
    var birthday1: String? = null
    var birthday2: String? = null
    var isMarry: Int? = null
    var attentionStatus: String? = null
    var gradeName: String? = null
    var registerTime1: Int? = null
    var registerTime2: Int? = null
    /**
     * The region filters are Int, the same type as MemberAddressDataBean.Bean.id, while area is a
     * String.
     */
    var province: Int? = null
    var city: Int? = null
    var district: Int? = null
    var area: String? = null

    /**
     * Null and an empty list are distinct values here.
     */
    var labelIds: MutableList<String>? = null
    /**
     * Each end of a min and max pair is a separate nullable value, so either one can be null
     * without the other.
     */
    var minConsumeAmount: Double? = null
    var maxConsumeAmount: Double? = null
    var minConsumeCount: Int? = null
    var maxConsumeCount: Int? = null
    var consumeTime: Int? = null

    /**
     * Gson uses the JSON keys type1 and type2 for the two category fields, while Kotlin code uses
     * the longer names.
     */
    @SerializedName("type1")
    var jewelryBigCategory: String? = null

    @SerializedName("type2")
    var jewelrySmallCategory: String? = null
    var recommendConsumeMinAmount: Double? = null
    var recommendConsumeMaxAmount: Double? = null
    var cashMinAmount: Double? = null
    var cashMaxAmount: Double? = null
    var minAwardTakeCount: Int? = null
    var maxAwardTakeCount: Int? = null
    var minDiscountTakeCount: Int? = null
    var maxDiscountTakeCount: Int? = null
    var minDiscountUseCount: Int? = null
    var maxDiscountUseCount: Int? = null
    var minIntegrationExchange: Int? = null
    var maxIntegrationExchange: Int? = null
    var minSubscribeToShopCount: Int? = null
    var maxSubscribeToShopCount: Int? = null
    var minCleanoutCount: Int? = null
    var maxCleanoutCount: Int? = null
    var minRefundCount: Int? = null
    var maxRefundCount: Int? = null
    var managerId: String? = null
    var messageId: String? = null
    var unallocated: String? = null
    /**
     * Kept as a String, like the birthday fields, not as a number.
     */
    var lastUpdateTime: String? = null

    override fun toString(): String {
        return "MemberAdvancedSearchEntity(conditionName=$conditionName, salerId=$salerId, isManager=$isManager, pageNum=$pageNum, pageSize=$pageSize, searchParams=$searchParams, sex=$sex, isCollect=$isCollect, isCollectMember=$isCollectMember, birthday1=$birthday1, birthday2=$birthday2, isMarry=$isMarry, attentionStatus=$attentionStatus, gradeName=$gradeName, registerTime1=$registerTime1, registerTime2=$registerTime2, province=$province, city=$city, district=$district, area=$area, labelIds=$labelIds, minConsumeAmount=$minConsumeAmount, maxConsumeAmount=$maxConsumeAmount, minConsumeCount=$minConsumeCount, maxConsumeCount=$maxConsumeCount, consumeTime=$consumeTime, jewelryBigCategory=$jewelryBigCategory, jewelrySmallCategory=$jewelrySmallCategory, recommendConsumeMinAmount=$recommendConsumeMinAmount, recommendConsumeMaxAmount=$recommendConsumeMaxAmount, cashMinAmount=$cashMinAmount, cashMaxAmount=$cashMaxAmount, minAwardTakeCount=$minAwardTakeCount, maxAwardTakeCount=$maxAwardTakeCount, minDiscountTakeCount=$minDiscountTakeCount, maxDiscountTakeCount=$maxDiscountTakeCount, minDiscountUseCount=$minDiscountUseCount, maxDiscountUseCount=$maxDiscountUseCount, minIntegrationExchange=$minIntegrationExchange, maxIntegrationExchange=$maxIntegrationExchange, minSubscribeToShopCount=$minSubscribeToShopCount, maxSubscribeToShopCount=$maxSubscribeToShopCount, minCleanoutCount=$minCleanoutCount, maxCleanoutCount=$maxCleanoutCount, minRefundCount=$minRefundCount, maxRefundCount=$maxRefundCount, managerId=$managerId, messageId=$messageId, lastUpdateTime=$lastUpdateTime)"
    }

}

// 高级搜索 性别 男
const val ADVANCED_SEARCH_SEX_MAN = "男"

// 高级搜索 性别 女
const val ADVANCED_SEARCH_SEX_WOMAN = "女"

// 收藏 已收藏 1
const val ADVANCED_SEARCH_COLLECTION_COLLECTED = 1

// 收藏 未收藏 2
const val ADVANCED_SEARCH_COLLECTION_UNCOLLECTED = 2
