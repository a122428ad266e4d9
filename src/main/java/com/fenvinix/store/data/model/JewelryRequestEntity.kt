/*
 * Request body for a jewelry search, where DataBean pairs paging with search parameters. The
 * setters make the purchase, make and confirm date filters mutually exclusive. A non-empty start
 * or end on one filter blanks the same bound on the other two. An empty value clears nothing.
 */
package com.fenvinix.store.data.model

import com.fenvinix.base.tools.StringUtils

/**
 * 首饰管理-请求数据-搜索产品数据
 */

class JewelryRequestEntity {

    //请求首饰数据的请求体
    class DataBean {
        var page: PageBean? = null
        var params: ParamsBean? = null

    }

    //页码相关
    class PageBean {
        /**
         * Paging defaults to the first page with 20 rows unless the caller changes it.
         */
        var pageNum = 1
        var pageSize = 20
    }

    //首饰搜索参数
    class ParamsBean {
        //客户号
        var jmpId: String? = null

        //订单号
        var orderNo: String? = null

        //门店名称
        var shopName: String? = null

        //名称.产品名
        var cabFGroup: String? = null

        //状态
        var confirmStatu: String? = null

        //打版师
        var maker: String? = null

        //收货人
        var confirmer: String? = null

        //下单时间-开始
        var purchaseDateStart: String? = null
            set(purchaseDateStart) {
                field = purchaseDateStart
                if (StringUtils.isEmpty(purchaseDateStart)) {
                    // Returning early on an empty value means clearing one filter never wipes the
                    // others.
                    return
                }
                // These assignments run the other two setters with an empty string, and their own
                // empty check stops them, so the cascade goes only one step.
                confimDateStart = ""
                makeDateStart = ""
            }

        //下单时间-结束
        var purchaseDateEnd: String? = null
            set(purchaseDateEnd) {
                field = purchaseDateEnd
                if (StringUtils.isEmpty(purchaseDateEnd)) {
                    return
                }
                confimDateEnd = ""
                makeDateStartEnd = ""
            }

        //制版时间-开始
        var makeDateStart: String? = null
            set(makeDateStart) {
                field = makeDateStart
                if (StringUtils.isEmpty(makeDateStart)) {
                    return
                }
                purchaseDateStart = ""
                confimDateStart = ""
            }

        //制版时间-结束
        var makeDateStartEnd: String? = null
            set(makeDateStartEnd) {
                field = makeDateStartEnd
                if (StringUtils.isEmpty(makeDateStartEnd)) {
                    return
                }
                // End bounds are cleared only by end setters, so a start from another filter can
                // still sit alongside this end.
                confimDateEnd = ""
                purchaseDateEnd = ""
            }

        //收货日期-开始
        var confimDateStart: String? = null
            set(confimDateStart) {
                field = confimDateStart
                if (StringUtils.isEmpty(confimDateStart)) {
                    return
                }
                purchaseDateStart = ""
                makeDateStart = ""
            }

        //收货日期-结束
        var confimDateEnd: String? = null
            set(confimDateEnd) {
                field = confimDateEnd
                if (StringUtils.isEmpty(confimDateEnd)) {
                    return
                }
                makeDateStartEnd = ""
                purchaseDateEnd = ""
            }

    }


}
