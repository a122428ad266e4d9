/*
 * Describes one page of jewelry list results, each entry a nested DataBean carrying a record close
 * to the barcode record in JewelBarcodeDataBean. Gson maps mainStoneUnit to the JSON name
 * mainStoneUnits, and mainStoneWeight is a nullable Double instead of a string. DataBean is
 * Parcelable: writeToParcel emits the fields in one fixed order, the protected Parcel constructor
 * reads them back in that order, and CREATOR calls that constructor. This DataBean lacks the vice
 * stone, supplier, main stone grain number and main stone number fields, so its Parcel layout
 * differs from the barcode record's.
 */
package com.fenvinix.base.entity.barcode.query

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.fenvinix.base.entity.BasePageDataBean

/**
 * Binds BasePageDataBean's type parameter to DataBean?, the same nullable type that CREATOR is
 * declared for.
 */
class JewelryListBean : BasePageDataBean<JewelryListBean.DataBean?>() {

    /**
     * There is no primary constructor; instances come from the no-argument constructor or from the
     * protected Parcel constructor via CREATOR.
     */
    class DataBean : Parcelable {
        @JvmField var jewelryName: String? = null  // 商品名称
        @JvmField var salePrice: String? = null  // 销售单价

        /**
         * Unlike the string fields this is a boxed Double, so it is parcelled with writeValue and
         * readValue, which carry a type tag and keep null distinct from 0.0.
         */
        var mainStoneWeight: Double? = null  // 主石重量
        /**
         * 主石
         */
        @SerializedName("mainStoneUnits")
        var mainStoneUnit: String? = null  // 主石单位


        /**
         * 状态
         */
        @JvmField var status: String? = null
        @JvmField var recordId: String? = null
        @JvmField var orderType: String? = null
        @JvmField var shopName: String? = null
        @JvmField var inCabinetGroup: String? = null
        @JvmField var documentMaker: String? = null
        @JvmField var documentDate: String? = null
        @JvmField var confirmorTime: String? = null
        @JvmField var importTime: String? = null
        @JvmField var createTime: String? = null
        @JvmField var importNumber: String? = null
        @JvmField var confirmor: String? = null
        @JvmField var orderStatus: String? = null
        @JvmField var productStatus: String? = null
        @JvmField var customerOrShop: String? = null
        @JvmField var outCabinetGroup: String? = null
        @JvmField var sort: String? = null
        @JvmField var op: String? = null
        @JvmField var proCode: String? = null
        @JvmField var proName: String? = null
        @JvmField var styleSeries: String? = null
        @JvmField var brand: String? = null
        @JvmField var externalType: String? = null
        @JvmField var number: String? = null
        @JvmField var internalType: String? = null
        @JvmField var remark: String? = null
        @JvmField var properties: String? = null
        @JvmField var quality: String? = null
        @JvmField var largeCategory: String? = null
        @JvmField var smallCategory: String? = null
        @JvmField var count: String? = null
        @JvmField var weight: String? = null
        @JvmField var salesMthod: String? = null
        @JvmField var originalPrice: String? = null
        var originalPrice2: String? = null
        @JvmField var rate: String? = null
        @JvmField var newPrice: String? = null
        @JvmField var costWay: String? = null
        @JvmField var originalWages: String? = null
        var wagesRate: String? = null
        var newWagesPrice: String? = null
        var costSubtotal: String? = null
        @JvmField var amount: String? = null
        @JvmField var totalWeight: String? = null
        @JvmField var netGoldWeight: String? = null
        @JvmField var certificateCode: String? = null
        @JvmField var mainStoneCtGP: String? = null
        @JvmField var mainStoneShape: String? = null
        @JvmField var colorQualityHandInch: String? = null
        @JvmField var mainStoneCut: String? = null
        @JvmField var viceStoneCtGP: String? = null
        @JvmField var opRemark: String? = null
        var residualCount: String? = null
        @JvmField var residualWeight: String? = null
        var photo: String? = null
        /**
         * photoCount and photoDefault default to 0 and are parcelled with writeInt, so an unset
         * value comes back as 0, not null.
         */
        var photoCount: Int = 0
        var photoIndex: String? = null
        var photoDefault: Int = 0
        var pic_url: String? = null
        @JvmField var picList: List<String>? = null

        /**
         * Writes 64 values in a fixed order: the strings and Ints in declaration order, then
         * picList, then mainStoneWeight and mainStoneUnit at the very end instead of at their
         * declared positions. flags is not used.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(jewelryName)
            dest.writeString(salePrice)
            dest.writeString(status)
            dest.writeString(recordId)
            dest.writeString(orderType)
            dest.writeString(shopName)
            dest.writeString(inCabinetGroup)
            dest.writeString(documentMaker)
            dest.writeString(documentDate)
            dest.writeString(confirmorTime)
            dest.writeString(importTime)
            dest.writeString(createTime)
            dest.writeString(importNumber)
            dest.writeString(confirmor)
            dest.writeString(orderStatus)
            dest.writeString(productStatus)
            dest.writeString(customerOrShop)
            dest.writeString(outCabinetGroup)
            dest.writeString(sort)
            dest.writeString(op)
            dest.writeString(proCode)
            dest.writeString(proName)
            dest.writeString(styleSeries)
            dest.writeString(brand)
            dest.writeString(externalType)
            dest.writeString(number)
            dest.writeString(internalType)
            dest.writeString(remark)
            dest.writeString(properties)
            dest.writeString(quality)
            dest.writeString(largeCategory)
            dest.writeString(smallCategory)
            dest.writeString(count)
            dest.writeString(weight)
            dest.writeString(salesMthod)
            dest.writeString(originalPrice)
            dest.writeString(originalPrice2)
            dest.writeString(rate)
            dest.writeString(newPrice)
            dest.writeString(costWay)
            dest.writeString(originalWages)
            dest.writeString(wagesRate)
            dest.writeString(newWagesPrice)
            dest.writeString(costSubtotal)
            dest.writeString(amount)
            dest.writeString(totalWeight)
            dest.writeString(netGoldWeight)
            dest.writeString(certificateCode)
            dest.writeString(mainStoneCtGP)
            dest.writeString(mainStoneShape)
            dest.writeString(colorQualityHandInch)
            dest.writeString(mainStoneCut)
            dest.writeString(viceStoneCtGP)
            dest.writeString(opRemark)
            dest.writeString(residualCount)
            dest.writeString(residualWeight)
            dest.writeString(photo)
            dest.writeInt(photoCount)
            dest.writeString(photoIndex)
            dest.writeInt(photoDefault)
            dest.writeString(pic_url)
            dest.writeStringList(picList)
            // writeValue records a type tag before the number, so a null weight is written as a
            // null tag and read back as null.
            dest.writeValue(mainStoneWeight)
            // Final slot; the Parcel constructor reads it last to match.
            dest.writeString(mainStoneUnit)
        }

        /**
         * Returns 0 since no field is a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Builds an empty record with the strings, the Double and the list null and both Ints at
         * 0; without it every construction would need a Parcel.
         */
        constructor()

        /**
         * Protected, yet reachable from CREATOR because the companion object is nested in
         * DataBean. Reads follow writeToParcel slot for slot; a mismatch shifts every later value
         * into the wrong field.
         */
        protected constructor(`in`: Parcel) {
            jewelryName = `in`.readString()
            salePrice = `in`.readString()
            status = `in`.readString()
            recordId = `in`.readString()
            orderType = `in`.readString()
            shopName = `in`.readString()
            inCabinetGroup = `in`.readString()
            documentMaker = `in`.readString()
            documentDate = `in`.readString()
            confirmorTime = `in`.readString()
            importTime = `in`.readString()
            createTime = `in`.readString()
            importNumber = `in`.readString()
            confirmor = `in`.readString()
            orderStatus = `in`.readString()
            productStatus = `in`.readString()
            customerOrShop = `in`.readString()
            outCabinetGroup = `in`.readString()
            sort = `in`.readString()
            op = `in`.readString()
            proCode = `in`.readString()
            proName = `in`.readString()
            styleSeries = `in`.readString()
            brand = `in`.readString()
            externalType = `in`.readString()
            number = `in`.readString()
            internalType = `in`.readString()
            remark = `in`.readString()
            properties = `in`.readString()
            quality = `in`.readString()
            largeCategory = `in`.readString()
            smallCategory = `in`.readString()
            count = `in`.readString()
            weight = `in`.readString()
            salesMthod = `in`.readString()
            originalPrice = `in`.readString()
            originalPrice2 = `in`.readString()
            rate = `in`.readString()
            newPrice = `in`.readString()
            costWay = `in`.readString()
            originalWages = `in`.readString()
            wagesRate = `in`.readString()
            newWagesPrice = `in`.readString()
            costSubtotal = `in`.readString()
            amount = `in`.readString()
            totalWeight = `in`.readString()
            netGoldWeight = `in`.readString()
            certificateCode = `in`.readString()
            mainStoneCtGP = `in`.readString()
            mainStoneShape = `in`.readString()
            colorQualityHandInch = `in`.readString()
            mainStoneCut = `in`.readString()
            viceStoneCtGP = `in`.readString()
            opRemark = `in`.readString()
            residualCount = `in`.readString()
            residualWeight = `in`.readString()
            photo = `in`.readString()
            // Int slot, pairing with writeInt for photoCount.
            photoCount = `in`.readInt()
            photoIndex = `in`.readString()
            photoDefault = `in`.readInt()
            pic_url = `in`.readString()
            picList = `in`.createStringArrayList()
            // readValue returns whatever type the tag names; the cast to Double? throws
            // ClassCastException if the slot order drifts and a value of another type lands here.
            mainStoneWeight = `in`.readValue(Double::class.java.classLoader) as Double?
            mainStoneUnit = `in`.readString()
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DataBean?> = object : Parcelable.Creator<DataBean?> {
                override fun createFromParcel(source: Parcel): DataBean {
                    // Returns a non-null DataBean although the Creator is declared for DataBean?,
                    // a narrowing the override is allowed to make.
                    return DataBean(source)
                }

                override fun newArray(size: Int): Array<DataBean?> {
                    // Gives a null-filled array of the requested size for the caller to populate.
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
