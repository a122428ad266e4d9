/*
 * Groups request bodies for refund queries and confirmation: HomeRequest pairs paging with filter
 * Params, and DetailConfirmRequest adds an id and an item list to MyEntity's header fields.
 * Through its setters, Params lets at most one of the make, confirm and rejected date kinds hold a
 * non-empty start, and likewise one non-empty end.
 */
package com.fenvinix.base.entity.jewelry.refund

import android.text.TextUtils

import com.fenvinix.base.entity.jewelry.JewelryItemEntity
import com.fenvinix.base.tools.DateUtils

import java.io.Serializable

class RefundRequest {
    class HomeRequest {
        var page: Page? = null
        var params: Params? = null
    }
    /**
     * Header fields shared with DetailConfirmRequest. Being Serializable lets the header be passed
     * whole, for example as an Intent extra.
     */
    open class MyEntity : Serializable {
        var shopName: String? = null
        var rejectGroup: String? = null
        var storageLocation: String? = null
        var rejectedDate: String? = null
        var makeDate: String? = null
        var maker: String? = null
    }

    class DetailConfirmRequest : MyEntity() {
        var rejectedId: String? = null
        /**
         * Starts as an empty mutable list, never null, so items can be added without a null check.
         */
        var detail: MutableList<JewelryItemEntity> = mutableListOf()

        /**
         * Overwrites all six header fields from entity, nulls included, but leaves rejectedId and
         * detail untouched, so those must be set separately.
         */
        fun copy(entity: MyEntity) {
            this.storageLocation = entity.storageLocation
            this.shopName = entity.shopName
            this.rejectGroup = entity.rejectGroup
            this.rejectedDate = entity.rejectedDate
            this.maker = entity.maker
            this.makeDate = entity.makeDate
        }

    }
    /**
     * Defaults to the first page of 20 rows when the caller sets nothing.
     */
    class Page {
        var pageNum: Int? = 1
        var pageSize: Int? = 20
    }

    class Params {
        var jmpId: String? = null
        var orderNo: String? = null
        var shopName: String? = null
        var rejectGroup: String? = null
        var confirmStatu: String? = null
        var maker: String? = null
        var storageLocation: String?=null
        //日期条件赋非空值时 将其他日期条件置空
        private var makeDateStart: String? = null
        private var makeDateStartEnd: String? = null
        private var confimDateStart: String? = null
        private var confimDateEnd: String? = null
        private var rejectedDateStart: String? = null
        private var rejectedDateEnd: String? = null

        var confirmer: String? = null

        /**
         * Sets a rejected-date range from today, formatted by DateUtils as year-month-day, to a
         * fixed far end. Through the setters this empties the make and confirm dates. It always
         * returns an empty string.
         */
        fun setNormalTime(): String {
            setRejectedDateStart(DateUtils.getGMT1Date("yyyy-MM-dd"))
            setRejectedDateEnd("2100-01-01")
            return ""
        }

        /**
         * A non-empty value sets the rejected and confirm start dates to empty strings, not null,
         * while null or empty input is stored and clears nothing. For example,
         * setRejectedDateStart(x) followed by setMakeDateStart(y) leaves only makeDateStart
         * non-empty.
         */
        fun setMakeDateStart(rejectDateStart: String?) {
            this.makeDateStart = rejectDateStart
            if (TextUtils.isEmpty(rejectDateStart)) return
            this.rejectedDateStart = ""
            this.confimDateStart = ""
        }

        fun getMakeDateStart(): String? {
            return makeDateStart
        }

        /**
         * End-date partner of setMakeDateStart: a non-empty value empties confimDateEnd and
         * rejectedDateEnd and leaves the start dates alone.
         */
        fun setMakeDateStartEnd(rejectDateStart: String?) {
            this.makeDateStartEnd = rejectDateStart
            if (TextUtils.isEmpty(rejectDateStart)) return
            this.confimDateEnd = ""
            this.rejectedDateEnd = ""
        }

        fun getMakeDateStartEnd(): String? {
            return makeDateStartEnd
        }

        /**
         * A non-empty confirm start empties rejectedDateStart and makeDateStart, and leaves the
         * end dates unchanged.
         */
        fun setConfimDateStart(rejectDateStart: String?) {
            this.confimDateStart = rejectDateStart
            if (TextUtils.isEmpty(rejectDateStart)) return
            this.rejectedDateStart = ""
            this.makeDateStart = ""
        }

        fun getConfimDateStart(): String? {
            return confimDateStart
        }

        fun setConfimDateEnd(rejectDateStart: String?) {
            this.confimDateEnd = rejectDateStart
            if (TextUtils.isEmpty(rejectDateStart)) return
            this.makeDateStartEnd = ""
            this.rejectedDateEnd = ""
        }

        fun getConfimDateEnd(): String? {
            return confimDateEnd
        }

        /**
         * A non-empty rejected start empties makeDateStart and confimDateStart, which
         * setNormalTime relies on.
         */
        fun setRejectedDateStart(rejectDateStart: String?) {
            this.rejectedDateStart = rejectDateStart
            if (TextUtils.isEmpty(rejectDateStart)) return
            this.makeDateStart = ""
            this.confimDateStart = ""
        }

        fun getRejectedDateStart(): String? {
            return rejectedDateStart
        }

        /**
         * A non-empty rejected end empties makeDateStartEnd and confimDateEnd, completing the
         * range that setNormalTime sets.
         */
        fun setRejectedDateEnd(rejectDateStart: String?) {
            this.rejectedDateEnd = rejectDateStart
            if (TextUtils.isEmpty(rejectDateStart)) return
            this.makeDateStartEnd = ""
            this.confimDateEnd = ""
        }

        fun getRejectedDateEnd(): String? {
            return rejectedDateEnd
        }
    }
}
