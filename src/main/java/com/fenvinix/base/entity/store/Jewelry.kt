/*
 * Data holders for a store's stock-record screens. Request carries filters and paging for a list
 * query. ListEntity wraps a paged AccessoryInvoicesList of ListItemEntity rows plus totals, and
 * DetailData wraps a paged AccessoryDetailVos of CheckList rows, with SubDetailData splitting rows
 * into checked and unchecked lists. Request's six time setters let only one of its three begin
 * times, and one of its three end times, hold a value at once, using a shared clearing flag to
 * tell their own clears from outside calls. CheckList is Parcelable, so its parcel constructor
 * must read fields in exactly the order writeToParcel writes them.
 */
package com.fenvinix.base.entity.store

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.fenvinix.base.entity.refund.RefundEntity
import com.fenvinix.base.tools.DateUtils
import java.io.Serializable
import java.math.BigDecimal

/**
 * Only groups the nested types below; it has no members of its own.
 */
class Jewelry {
    /**
     * Query parameters for the record list. The three time pairs (stock, confirmor, creator) are
     * alternatives: the setters keep at most one non-empty begin time and at most one non-empty
     * end time, so a query filters by one kind of date per bound.
     */
    class Request {
        companion object {
            // Static, so the request's field map (OkHttpUtils.objectToMap) does not send it.
            private var clearing = false
        }
        // Time setters ignore empty values
        var stockBeginTime: String? = null
            set(value) {
                // From outside, clearing is false, so null or "" is dropped and the old value
                // stays; a time can only be cleared by setting a rival time. While a setter of
                // this instance is clearing, clearing is true and the empty value is stored. The
                // early return is also what stops the setters from calling each other without end.
                if (TextUtils.isEmpty(value)) { if (clearing) field = value; return }
                // Example: setting stockBeginTime to a non-empty value stores "" into
                // confirmorBeginTime and creatorBeginTime, whose setters see clearing true, store
                // "" and return. End times are left as they were.
                clearing = true
                confirmorBeginTime = ""
                creatorBeginTime = ""
                // Reset before storing the new value, so the next outside empty value is ignored
                // again.
                clearing = false
                field = value
            }
        var stockEndTime: String? = null
            set(value) {
                // Same scheme for end times: a non-empty value here blanks confirmorEndTime and
                // creatorEndTime.
                if (TextUtils.isEmpty(value)) { if (clearing) field = value; return }
                clearing = true
                confirmorEndTime = ""
                creatorEndTime = ""
                clearing = false
                field = value
            }
        var confirmorBeginTime: String? = null
            set(value) {
                // A non-empty confirmor begin time blanks the creator and stock begin times.
                if (TextUtils.isEmpty(value)) { if (clearing) field = value; return }
                clearing = true
                creatorBeginTime = ""
                stockBeginTime = ""
                clearing = false
                field = value
            }
        var confirmorEndTime: String? = null
            set(value) {
                // A non-empty confirmor end time blanks the creator and stock end times.
                if (TextUtils.isEmpty(value)) { if (clearing) field = value; return }
                clearing = true
                creatorEndTime = ""
                stockEndTime = ""
                clearing = false
                field = value
            }
        var creatorBeginTime: String? = null
            set(value) {
                // A non-empty creator begin time blanks the confirmor and stock begin times.
                if (TextUtils.isEmpty(value)) { if (clearing) field = value; return }
                clearing = true
                confirmorBeginTime = ""
                stockBeginTime = ""
                clearing = false
                field = value
            }
        var creatorEndTime: String? = null
            set(value) {
                // A non-empty creator end time blanks the confirmor and stock end times.
                if (TextUtils.isEmpty(value)) { if (clearing) field = value; return }
                clearing = true
                confirmorEndTime = ""
                stockEndTime = ""
                clearing = false
                field = value
            }
        var confirmor: String? = null//确认人
        var creator: String? = null//制单人
        var invoicesNo: String? = null//单号
        var invoicesStatus: String? = null//状态
        var shopName: String? = null//门店
        var saleOrg: String? = null//销售组织
        var storageLocation: String? = null//库存地点
        /**
         * Paging defaults to the first page of 20 rows; these are plain fields with no checks on
         * their range.
         */
        var pageNum: Int = 1
        var pageSize: Int = 20

        /**
         * Sets the default range: begin is today from DateUtils.getGMT1Date in "yyyy-MM-dd" form,
         * end is a fixed far-off date. Going through the setters also blanks all four confirmor
         * and creator times. Both values must be non-empty, or the setters drop them. Always
         * returns "".
         */
        fun setNormalTime(): String {
            stockBeginTime = DateUtils.getGMT1Date("yyyy-MM-dd")
            stockEndTime = "2100-01-01"
            return ""
        }
    }

    /**
     * Top level of a list response: totals as strings plus the paged rows.
     */
    class ListEntity {
        var sumTotalNumber: String? = null
        var sumTotalWeight: String? = null
        var accessoryInvoicesList: AccessoryInvoicesList? = null
    }

    /**
     * Paging wrapper for the list rows. All fields are nullable, so a missing page or list arrives
     * as null, not empty.
     */
    class AccessoryInvoicesList {
        var size: Int? = null
        var pageSize: Int? = null
        var list: List<ListItemEntity>? = null
        var pages: Int? = null
        var pageNum: Int? = null
        var total: Int? = null
    }

    /**
     * One row of the record list. It inherits the fields of RefundEntity.CreateHeadRequest. As
     * Serializable, every field added here must itself be serializable; BigDecimal and String are.
     */
    class ListItemEntity : RefundEntity.CreateHeadRequest(), Serializable {
        var invoicesNo: String? = null
        var invoicesType: String? = null
        var operationId: String? = null
        var invoicesStatus: String? = null
        /**
         * Defaults to 0 when the response has no count, unlike the nullable totalWeight.
         */
        var totalNumber: Int = 0
        var confirmor: String? = null
        var confirmorTime: String? = null
        var remark: String? = null
        var totalWeight: BigDecimal? = null
        var sumTotalNumber: String? = null
        var sumTotalWeight: String? = null
    }

    /**
     * Detail response: totals as strings, with the lines paged in gatherDetails.
     */
    class DetailData {
        var sumCheckNumber: String? = null //	盘点件数	String	非必填
        var sumNumber: String? = null//	总件数	String	非必填
        var sumWeight: String? = null//	总克重	String	非必填
        var sumCheckWeight: String? = null//	盘点克重	String	非必填
        var sumPlaceSale: String? = null//	零售单价	String	非必填
        //明细
        var gatherDetails: AccessoryDetailVos? = null
    }

    /**
     * Paging wrapper for detail lines. Numbers default to 0 and list to null when absent.
     */
    class AccessoryDetailVos {
        var pageNum: Int = 0// 	页码	int	非必填
        var pageSize: Int = 0//每页总数	int	非必填
        var size: Int = 0//	当前页的数量	int	非必填
        var total: Int = 0//	总记录数	int	非必填
        var pages: Int = 0//	总页数	int	非必填
        var list: List<CheckList>? = null
    }

    /**
     * Detail lines split into checked and unchecked lists. count and countCheck are plain fields
     * and are not derived here from the list sizes.
     */
    class SubDetailData {
        var checkList: List<CheckList>? = null//已盘明细
        var noCheckList: List<CheckList>? = null//未盘点明细
        var count: Int = 0
        var countCheck: Int = 0
    }

    /**
     * One detail line. All values are nullable strings, even counts, weights and prices, so
     * callers must parse them and handle null.
     */
    class CheckList() : Parcelable {
        var proCode: String? = null // 商品编码	String	非必填
        var name: String? = null //商品名称	String	非必填
        var saleOrg: String? = null//销售组织	String	非必填
        var largeCategory: String? = null//大类	String	非必填
        var smallCategory: String? = null//小类	String	非必填
        var styleSeries: String? = null//款式系列	String	非必填
        var brand: String? = null//品牌	String	非必填
        var internalType: String? = null//内部分类	String	非必填
        var oldNumber: String? = null//关联旧编码	String	非必填
        var externalType: String? = null//外部分类	String	非必填
        var norm: String? = null//规格	String	非必填
        var singleWeight: String? = null//单件克重	String	非必填
        var unit: String? = null//计件单位	String	非必填
        var mainStone: String? = null//主石	String	非必填
        var deputyStone: String? = null//副石	String	非必填
        var remark: String? = null//备注	String	非必填
        var number: String? = null//	件数	String	非必填
        var weight: String? = null//克重	String	非必填
        var salesMethod: String? = null//	销售方式	String	非必填
        var goldPriceSales: String? = null//金价销售	String	非必填
        var costWay: String? = null//取价方式	String	非必填
        var totalBidPrice: String? = null//贵金属总价	String	非必填
        var saleRate: String? = null//贵金属系数	String	非必填
        var placeSale: String? = null //贵金属原手工费	String	非必填
        var placeSaleTwo: String? = null//贵金属工费	String	非必填
        var currTotalBidPrice: String? = null//当前贵金属原总价	String	非必填
        var totalWages: String? = null//该明细行的总工费	String	非必填
        var wagesRate: String? = null//工费系数	String	非必填
        var placeWages: String? = null//工费工费	String	非必填
        var placeWagesTwo: String? = null//工费手工费	String	非必填
        var currTotalWages: String? = null//当前总工费	String	非必填
        var subjoinCostWay: String? = null//附加费用取价方式	String	非必填
        var subjoinWages: String? = null//附加费用总价	String	非必填
        var smallRemark: String? = null//小备注	String	非必填
        var sequence: String? = null//行序	String	非必填
        var newProCode: String? = null//	新商品编码	String	非必填
        var amount: String? = null//单行总价	String	非必填
        var costPrice: String? = null//	金价销售时的铂金价格	String	非必填
        var costWages: String? = null//金价销售时的铂金工费	String	非必填
        var checkStatus: String? = null//盘点状态	String	非必填
        var checkCreator: String? = null//盘点人	String	非必填
        var checkNumber: String? = null//盘点件数	String	非必填
        var checkWeight: String? = null//盘点克重	String	非必填
        var invoicesNo: String? = null//盘点单号 String	非必填
        var sumNumber: String? = null//总件数	String	非必填
        var sumWeight: String? = null//总克重 String	非必填
        var sumCheckNumber: String? = null//	盘点件数	String	非必填
        var sumCheckWeight: String? = null//	盘点克重	String	非必填
        var sumPlaceSale: String? = null//	零售单价	String	非必填
        var sumPlaceWages: String? = null//	工费	String	非必填
        var sumAmount: String? = null//总价	String	非必填
        var photo: String? = null//	照片	String	非必填
        var photoCount: String? = null// 同款数量	String	非必填
        var photoIndex: String? = null//	排序号	String	非必填
        var photoDefault: String? = null//默认图	String	非必填
        var pic_url: String? = null
        /**
         * Mutable so callers can add image URLs after loading; it is the only non-String field and
         * uses a list-specific parcel call.
         */
        var picList: MutableList<String>? = null

        /**
         * Rebuilds a line from a Parcel. The read order must match writeToParcel field for field,
         * since a Parcel has no field names; inserting a field in one method and not the other at
         * the same place shifts every later value.
         */
        constructor(parcel: Parcel) : this() {
            proCode = parcel.readString()
            name = parcel.readString()
            saleOrg = parcel.readString()
            largeCategory = parcel.readString()
            smallCategory = parcel.readString()
            styleSeries = parcel.readString()
            brand = parcel.readString()
            internalType = parcel.readString()
            oldNumber = parcel.readString()
            externalType = parcel.readString()
            norm = parcel.readString()
            singleWeight = parcel.readString()
            unit = parcel.readString()
            mainStone = parcel.readString()
            deputyStone = parcel.readString()
            remark = parcel.readString()
            number = parcel.readString()
            weight = parcel.readString()
            salesMethod = parcel.readString()
            goldPriceSales = parcel.readString()
            costWay = parcel.readString()
            totalBidPrice = parcel.readString()
            saleRate = parcel.readString()
            placeSale = parcel.readString()
            placeSaleTwo = parcel.readString()
            currTotalBidPrice = parcel.readString()
            totalWages = parcel.readString()
            wagesRate = parcel.readString()
            placeWages = parcel.readString()
            placeWagesTwo = parcel.readString()
            currTotalWages = parcel.readString()
            subjoinCostWay = parcel.readString()
            subjoinWages = parcel.readString()
            smallRemark = parcel.readString()
            sequence = parcel.readString()
            newProCode = parcel.readString()
            amount = parcel.readString()
            costPrice = parcel.readString()
            costWages = parcel.readString()
            checkStatus = parcel.readString()
            checkCreator = parcel.readString()
            checkNumber = parcel.readString()
            checkWeight = parcel.readString()
            invoicesNo = parcel.readString()
            sumNumber = parcel.readString()
            sumWeight = parcel.readString()
            sumCheckNumber = parcel.readString()
            sumCheckWeight = parcel.readString()
            sumPlaceSale = parcel.readString()
            sumPlaceWages = parcel.readString()
            sumAmount = parcel.readString()
            photo = parcel.readString()
            photoCount = parcel.readString()
            photoIndex = parcel.readString()
            photoDefault = parcel.readString()
            pic_url = parcel.readString()
            // Paired with writeStringList; a null list written there comes back as null here.
            picList = parcel.createStringArrayList()
        }

        /**
         * Writes every field in the order the parcel constructor reads them. writeString accepts
         * null, and readString gives null back, so unset fields round-trip unchanged.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(proCode)
            parcel.writeString(name)
            parcel.writeString(saleOrg)
            parcel.writeString(largeCategory)
            parcel.writeString(smallCategory)
            parcel.writeString(styleSeries)
            parcel.writeString(brand)
            parcel.writeString(internalType)
            parcel.writeString(oldNumber)
            parcel.writeString(externalType)
            parcel.writeString(norm)
            parcel.writeString(singleWeight)
            parcel.writeString(unit)
            parcel.writeString(mainStone)
            parcel.writeString(deputyStone)
            parcel.writeString(remark)
            parcel.writeString(number)
            parcel.writeString(weight)
            parcel.writeString(salesMethod)
            parcel.writeString(goldPriceSales)
            parcel.writeString(costWay)
            parcel.writeString(totalBidPrice)
            parcel.writeString(saleRate)
            parcel.writeString(placeSale)
            parcel.writeString(placeSaleTwo)
            parcel.writeString(currTotalBidPrice)
            parcel.writeString(totalWages)
            parcel.writeString(wagesRate)
            parcel.writeString(placeWages)
            parcel.writeString(placeWagesTwo)
            parcel.writeString(currTotalWages)
            parcel.writeString(subjoinCostWay)
            parcel.writeString(subjoinWages)
            parcel.writeString(smallRemark)
            parcel.writeString(sequence)
            parcel.writeString(newProCode)
            parcel.writeString(amount)
            parcel.writeString(costPrice)
            parcel.writeString(costWages)
            parcel.writeString(checkStatus)
            parcel.writeString(checkCreator)
            parcel.writeString(checkNumber)
            parcel.writeString(checkWeight)
            parcel.writeString(invoicesNo)
            parcel.writeString(sumNumber)
            parcel.writeString(sumWeight)
            parcel.writeString(sumCheckNumber)
            parcel.writeString(sumCheckWeight)
            parcel.writeString(sumPlaceSale)
            parcel.writeString(sumPlaceWages)
            parcel.writeString(sumAmount)
            parcel.writeString(photo)
            parcel.writeString(photoCount)
            parcel.writeString(photoIndex)
            parcel.writeString(photoDefault)
            parcel.writeString(pic_url)
            parcel.writeStringList(picList)
        }

        /**
         * 0 because the line holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so Android finds it as the static CREATOR field that Parcelable needs when
         * unparcelling this class.
         */
        companion object CREATOR : Parcelable.Creator<CheckList> {
            override fun createFromParcel(parcel: Parcel): CheckList {
                return CheckList(parcel)
            }

            /**
             * Slots start null and are filled by the caller reading the parcel.
             */
            override fun newArray(size: Int): Array<CheckList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
