/*
 * Models a paged query for store orders and its result: MyRequest carries a PageRequest and a
 * Params filter set, and JewelryHomeEntity holds the counters and ListBean rows that come back.
 * Within Params, setting a non-empty start or end for the build, confirm or delivery date blanks
 * the same end of the other two ranges, so each end keeps at most one filled date.
 * MyRequest.setNormalTime needs params to be assigned before it is called.
 */
package com.fenvinix.base.entity.jewelry.store

import android.text.TextUtils

import com.fenvinix.base.tools.DateUtils

import java.io.Serializable
import java.math.BigDecimal

/**
 * Result page: list may be null, and the int counters stay 0 until they are filled.
 */
class JewelryHomeEntity {
    var total = 0
    var pageNum = 0
    var pageSize = 0
    var pages = 0
    var size = 0
    var list: List<ListBean>? = null


    class MyRequest {
        var page: PageRequest? = null
        var params: Params? = null


        /**
         * 快速切换为常用的查询时间
         */
        fun setNormalTime(): String {
            // Setting purchaseDateStart to the date DateUtils.getGMT1Date gives for the yyyy-MM-dd
            // pattern clears makeDateStart and confimDateStart. The fixed far end date set next
            // then clears makeDateStartEnd and confimDateEnd, so only the delivery range stays
            // open, from that date onward.
            params!!.purchaseDateStart = DateUtils.getGMT1Date("yyyy-MM-dd")
            params!!.purchaseDateEnd = "2100-01-01"
            return ""
        }
    }

    /**
     * 分页请求参数
     */
    class PageRequest {
        //页码，从1开始,默认为1
        var pageNum = 1

        //每页条数，默认为20
        var pageSize = 20
    }

    class Params {
    //根据 订单编号筛选
        var orderNo: String? = null

    //根据 店面名称查询
        var shopName: String? = null

    //jmpId查询
        var jmpId: String? = null

    //建单日期起（查询时间段开始）
        var makeDateStart: String? = null
            set(value) {
                field = value
                // TextUtils.isEmpty is true for both null and "", so clearing a field never
                // touches the others. This check also stops the chain: the blanks written below
                // re-enter the other setters, which return here at once instead of clearing
                // further.
                if (TextUtils.isEmpty(value)) {
                    return
                }
                //时间优先级
                confimDateStart = ""
                purchaseDateStart = ""
            }

    //建单日期结束（查询时间段结束）
        var makeDateStartEnd: String? = null
            set(value) {
                field = value
                if (TextUtils.isEmpty(value)) {
                    return
                }
                confimDateEnd = ""
                purchaseDateEnd = ""
            }

    //确认日期起（查询时间段开始）
        var confimDateStart: String? = null
            set(value) {
                field = value
                if (TextUtils.isEmpty(value)) {
                    return
                }
                makeDateStart = ""
                purchaseDateStart = ""
            }

    //确认日期结束（查询时间段结束）
        var confimDateEnd: String? = null
            set(value) {
                field = value
                if (TextUtils.isEmpty(value)) {
                    return
                }
                makeDateStartEnd = ""
                purchaseDateEnd = ""
            }

    //交货日期起（查询时间段开始）
        var purchaseDateStart: String? = null
            set(value) {
                field = value
                if (TextUtils.isEmpty(value)) {
                    return
                }
                makeDateStart = ""
                confimDateStart = ""
            }

    //交货日期结束（查询时间段结束）
        var purchaseDateEnd: String? = null
            set(value) {
                field = value
                if (TextUtils.isEmpty(value)) {
                    return
                }
                makeDateStartEnd = ""
                confimDateEnd = ""
            }

    //确认状态 0：未确认， 1： 已确认  比如传 0，1  或只传1
        var confirmStatu: String? = null

    //建单人
        var maker: String? = null

    //确认人
        var confirmer: String? = null

    //订单类型：1、移交柜组，2.从仓库单，   比如传 1，2  或只传1
        var cabFGroup: String? = null
    }

    /**
     * Serializable row; netGoldWeight is a BigDecimal, which is itself Serializable, and num
     * starts at 0.
     */
    class ListBean : Serializable {
        var cabGroup: String? = null

        //确认人
        var confirmer: String? = null

        //建单人
        var maker: String? = null

        //确认状态:0未确认,1已确认
        var confirmStatu: String? = null

        //确认日期
        var confirmDate: String? = null

        //交货日期
        var purchaseDate: String? = null

        //建单日期
        var makeDate: String? = null

        //订单编号
        var orderNo: String? = null

        var operatorId: String? = null

        //店铺名
        var shopName: String? = null

        var remark: String? = null

        //订单种类
        var orderType: String? = null

        //总净金重
        var netGoldWeight: BigDecimal? = null

        //总件数
        var num:Int = 0
    }
}
