/*
 * Holds the data for a refund detail screen: totals at the top, a page of item rows, and the
 * request shapes sent back for those rows. DetailEntity carries the totals and a
 * RefundDetailsBean, which holds the page counters and a list of ListBean rows. ListBean is the
 * only Parcelable type here: it writes its 57 fields to a Parcel one at a time and reads them back
 * in the same order. RequestDetail and DetailVoRequest wrap rows or a DetailVo for outgoing calls,
 * and hold no logic of their own.
 */
package com.fenvinix.base.entity.refund

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * Top-level result holder. The totals sit beside the paged rows, so they can be read without
 * walking refundDetails.list.
 */
class DetailEntity {

    /**
     * A plain Int that starts at 0, unlike the BigDecimal totals below, which stay null until a
     * value is set. Callers can tell a missing decimal total from a zero one, but not a missing
     * count from a zero count.
     */
    var sumNumber = 0
    var sumWeight: BigDecimal? = null
    var sumPlaceSale: BigDecimal? = null
    var sumPlaceWages: BigDecimal? = null
    var sumAmount: BigDecimal? = null
    /**
     * Stays null until it is assigned. Code that reads rows must handle both this and its list
     * being null.
     */
    var refundDetails:RefundDetailsBean? =null

    /**
     * Page wrapper around the rows. All counters are nullable Doubles, so a caller that needs
     * whole numbers must convert them, for example pages 3.0 to 3.
     */
    class RefundDetailsBean {
        var total: Double?=null
        var size: Double?=null
        var pages: Double?=null
        var pageSize: Double?=null
        var pageNum: Double?=null

        /**
         * The rows of the current page. It is null until set, and it may be empty.
         */
        var list: List<ListBean>? = null


        /**
         * One item row. Every scalar field is a nullable String, even counts, weights and prices,
         * so any arithmetic needs parsing first. Parcelable lets a row travel through a Parcel,
         * for example inside a Bundle.
         */
        class ListBean() :Parcelable {
            var proCode: String? = null
            var name: String? = null
            var saleOrg: String? = null
            var largeCategory: String? = null
            var smallCategory: String? = null
            var styleSeries: String? = null
            var brand: String? = null
            var internalType: String? = null
            var oldNumber: String? = null
            var externalType: String? = null
            var norm: String? = null
            var singleWeight: String? = null
            var unit: String? = null
            var mainStone: String? = null
            var deputyStone: String? = null
            var remark: String? = null
            var number: String? = null
            var weight: String? = null
            var salesMethod: String? = null
            var goldPriceSales: String? = null
            var costWay: String? = null
            var totalBidPrice: String? = null
            var saleRate: String? = null
            var placeSale: String? = null
            var placeSaleTwo: String? = null
            var currTotalBidPrice: String? = null
            var totalWages: String? = null
            var wagesRate: String? = null
            var placeWages: String? = null
            var placeWagesTwo: String? = null
            var currTotalWages: String? = null
            var subjoinCostWay: String? = null
            var subjoinWages: String? = null
            var smallRemark: String? = null
            var sequence: String? = null
            var newProCode: String? = null
            var amount: String? = null
            var costPrice: String? = null
            var costWages: String? = null
            var checkStatus: String? = null
            var checkCreator: String? = null
            var checkNumber: String? = null
            var checkWeight: String? = null
            var invoicesNo: String? = null
            /**
             * These per-row sum fields are Strings. They are separate from the numeric totals on
             * DetailEntity, and the parcel code copies them like any other field.
             */
            var sumNumber: String? = null
            var sumWeight: String? = null
            var sumCheckNumber: String? = null
            var sumCheckWeight: String? = null
            var sumPlaceSale: String? = null
            var sumPlaceWages: String? = null
            var sumAmount: String? = null
            var photo: String? = null
            var photoCount: String? = null
            var photoIndex: String? = null
            var photoDefault: String? = null
            var pic_url: String? = null
            /**
             * Each element may be null, and the list itself may be null. The parcel code carries
             * it as a string list.
             */
            var picList: List<String?>? = null

            /**
             * Rebuilds a row by reading fields in exactly the order writeToParcel writes them. A
             * Parcel has no field names, so one field out of place shifts every later value into
             * the wrong property. A new field must be added at the same position in both methods.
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
                // Reads back the list written by writeStringList. A null list written on the other
                // side comes back as null, not as an empty list.
                picList = parcel.createStringArrayList()
            }

            /**
             * Writes the fields in the fixed order that the Parcel constructor expects. readString
             * and writeString carry null, so unset fields come back as null.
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
                // Stays last, matching createStringArrayList at the end of the constructor. Moving
                // it would break every row read after it.
                parcel.writeStringList(picList)
            }

            /**
             * Returns 0 because the row holds only strings and a string list. It carries no file
             * descriptors.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * The platform finds this creator through the field name CREATOR. Renaming the
             * companion would stop the platform from rebuilding rows from a Parcel.
             */
            companion object CREATOR : Parcelable.Creator<ListBean> {
                override fun createFromParcel(parcel: Parcel): ListBean {
                    return ListBean(parcel)
                }

                /**
                 * Returns an array of nulls of the requested size, which the platform then fills.
                 */
                override fun newArray(size: Int): Array<ListBean?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Pairs a header of type RefundEntity.CreateHeadRequest with the rows to send. Both are
     * nullable and are passed through without checks.
     */
    class RequestDetail(var accessoryInvoicesVo: RefundEntity.CreateHeadRequest?, var list: ArrayList<RefundDetailsBean.ListBean>?)

    /**
     * Wraps one DetailVo with a shop name for a single-row request.
     */
    class DetailVoRequest(var shopName: String?, var accessoryDetailVo: DetailVo?)

    /**
     * A smaller request row holding a subset of the ListBean fields, all nullable Strings. It has
     * no parcel support, so it cannot travel through a Parcel the way ListBean can.
     */
    class DetailVo() {
        var proCode: String? = null
        var saleOrg: String? = null
        var salesMethod: String? = null
        var costway: String? = null
        var number: String? = null
        var weight: String? = null
        var placeSale: String? = null
        var placeWages: String? = null

    }
}
