/*
 * Models a paged order-list response: the outer bean holds an optional page object, and that page
 * holds paging counters plus one row per order. Only the row type is Parcelable, so a single row
 * can be written to a Parcel and rebuilt. The page and outer beans have no Parcel code. Row fields
 * are restored by reading the Parcel in exactly the order writeToParcel wrote them, so the two
 * methods must always change together.
 */
package com.fenvinix.base.entity.desksale

import android.os.Parcel
import android.os.Parcelable

import com.elmeren.engine.data.model.CommonBean

/**
 * Response root. data stays null until it is filled, so callers must handle its absence before
 * reading any page counters or rows.
 */
class CabinetOrderListDataBean : CommonBean() {

    /**
     * data : {"pageNum":1,"pageSize":10,"size":10,"total":21,"pages":3,"list":[{"position":1,"orderNo":"24092710053556566100","createTime":1727395539,"customerName":"","salesMan":"","productCount":"20件","vipCard":"L000548","orderStatus":"点单处理中"},{"position":2,"orderNo":"240927100000022800438997","createTime":1727395240,"customerName":"","salesMan":"","productCount":"2件","vipCard":"L000538","orderStatus":"已结算"},{"position":3,"orderNo":"240927100000022800068994","createTime":1727395129,"customerName":"","salesMan":"","productCount":"7件","vipCard":"L000105","orderStatus":"已结算"},{"position":4,"orderNo":"24092710053556628005","createTime":1727395564,"customerName":"","salesMan":"","productCount":"20件","vipCard":"L000105","orderStatus":"已作废"},{"position":5,"orderNo":"240927100000022800238995","createTime":1727395168,"customerName":"","salesMan":"","productCount":"8件","vipCard":"L000103","orderStatus":"已结算"},{"position":6,"orderNo":"24092710053556584795","createTime":1727395548,"customerName":"","salesMan":"","productCount":"20件","vipCard":"L000105","orderStatus":"已作废"},{"position":7,"orderNo":"240927100531432900726905","createTime":1727395891,"customerName":"","salesMan":"","productCount":"3件","vipCard":"L000105","orderStatus":"已作废"},{"position":8,"orderNo":"240927100000022800468997","createTime":1727395262,"customerName":"","salesMan":"","productCount":"2件","vipCard":"L000538","orderStatus":"已结算"},{"position":9,"orderNo":"24092710053556555492","createTime":1727395534,"customerName":"","salesMan":"","productCount":"20件","vipCard":"L000538","orderStatus":"已结算"},{"position":10,"orderNo":"24092710053556536178","createTime":1727395519,"customerName":"","salesMan":"","productCount":"20件","vipCard":"L000105","orderStatus":"点单处理中"}]}
     */

    var data: DataBean? = null

    /**
     * Page wrapper that keeps the paging counters next to the rows. In the sample response total
     * is 21, pageSize 10 and pages 3, which matches rounding 21/10 up, and size 10 equals the
     * number of rows in that page.
     */
    class DataBean {
        /**
         * pageNum : 1
         * pageSize : 10
         * size : 10
         * total : 21
         * pages : 3
         * list : [{"position":1,"orderNo":"24092710053556566100","createTime":1727395539,"customerName":"","salesMan":"","productCount":"20件","vipCard":"L000548","orderStatus":"点单处理中"},{"position":2,"orderNo":"240927100000022800438997","createTime":1727395240,"customerName":"","salesMan":"","productCount":"2件","vipCard":"L000538","orderStatus":"已结算"},{"position":3,"orderNo":"240927100000022800068994","createTime":1727395129,"customerName":"","salesMan":"","productCount":"7件","vipCard":"L000105","orderStatus":"已结算"},{"position":4,"orderNo":"24092710053556628005","createTime":1727395564,"customerName":"","salesMan":"","productCount":"20件","vipCard":"L000105","orderStatus":"已作废"},{"position":5,"orderNo":"240927100000022800238995","createTime":1727395168,"customerName":"","salesMan":"","productCount":"8件","vipCard":"L000103","orderStatus":"已结算"},{"position":6,"orderNo":"24092710053556584795","createTime":1727395548,"customerName":"","salesMan":"","productCount":"20件","vipCard":"L000105","orderStatus":"已作废"},{"position":7,"orderNo":"240927100531432900726905","createTime":1727395891,"customerName":"","salesMan":"","productCount":"3件","vipCard":"L000105","orderStatus":"已作废"},{"position":8,"orderNo":"240927100000022800468997","createTime":1727395262,"customerName":"","salesMan":"","productCount":"2件","vipCard":"L000538","orderStatus":"已结算"},{"position":9,"orderNo":"24092710053556555492","createTime":1727395534,"customerName":"","salesMan":"","productCount":"20件","vipCard":"L000538","orderStatus":"已结算"},{"position":10,"orderNo":"24092710053556536178","createTime":1727395519,"customerName":"","salesMan":"","productCount":"20件","vipCard":"L000105","orderStatus":"点单处理中"}]
         */

        var pageNum: Int = 0
        var pageSize: Int = 0
        var size: Int = 0
        var total: Int = 0
        var pages: Int = 0
        /**
         * Null until set, since no default list is given, so callers must null-check it before
         * iterating.
         */
        var list: List<ListBean>? = null

        /**
         * One order row. Because it is Parcelable, it can travel in an Android Bundle or Intent,
         * which the other beans in this file cannot.
         */
        class ListBean : Parcelable {
            /**
             * position : 1
             * orderNo : 24092710053556566100
             * createTime : 1727395539
             * customerName :
             * salesMan :
             * productCount : 20件
             * vipCard : L000548
             * orderStatus : 点单处理中
             */

            var position: Int = 0
            /**
             * Kept as a String because the longer sample order numbers run to 24 digits, beyond
             * the 19-digit range of a Long.
             */
            var orderNo: String? = null
            /**
             * Written with writeLong and read with readLong. Changing its type on only one side
             * would misalign every field read after it.
             */
            var createTime: Long = 0
            var customerName: String? = null
            var salesMan: String? = null
            /**
             * Holds text, with a unit character appended in the sample, not a bare number, so
             * parse it before doing any arithmetic.
             */
            var productCount: String? = null
            var vipCard: String? = null
            var orderStatus: String? = null

            /**
             * No-argument constructor for building a row field by field. The properties keep their
             * defaults of 0 and null.
             */
            constructor()

            /**
             * Rebuilds a row from a Parcel. A Parcel carries no field names, so the reads must
             * follow writeToParcel's order: Int, String, Long, then five Strings.
             */
            protected constructor(`in`: Parcel) {
                position = `in`.readInt()
                orderNo = `in`.readString()
                createTime = `in`.readLong()
                customerName = `in`.readString()
                salesMan = `in`.readString()
                productCount = `in`.readString()
                vipCard = `in`.readString()
                orderStatus = `in`.readString()
            }

            /**
             * Writes the fields in the order the Parcel constructor reads them. A null string
             * passes through writeString and comes back as null from readString.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(position)
                dest.writeString(orderNo)
                dest.writeLong(createTime)
                dest.writeString(customerName)
                dest.writeString(salesMan)
                dest.writeString(productCount)
                dest.writeString(vipCard)
                dest.writeString(orderStatus)
            }

            /**
             * Returns 0 because a row holds no file descriptors.
             */
            override fun describeContents(): Int {
                return 0
            }

            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<ListBean> = object : Parcelable.Creator<ListBean> {
                    override fun createFromParcel(`in`: Parcel): ListBean {
                        return ListBean(`in`)
                    }

                    // Returns an array of the requested size, used for typed-array reads, with
                    // every slot starting as null.
                    override fun newArray(size: Int): Array<ListBean?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }
}
