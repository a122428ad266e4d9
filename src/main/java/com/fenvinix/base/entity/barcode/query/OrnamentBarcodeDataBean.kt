/*
 * Holds one record returned under a CommonBean subclass, keeping nearly every value as a nullable
 * String so that numbers such as prices and weights stay as text. The nested DataBean implements
 * Android's Parcelable, so a record can be written to a Parcel and rebuilt, for example when
 * passed through an Intent or Bundle. Writing goes through writeToParcel, and reading goes through
 * the CREATOR companion, which calls the Parcel constructor. Both sides handle the fields in one
 * fixed order, and that order is the only thing linking a written value to the field it is read
 * back into.
 */
package com.fenvinix.base.entity.barcode.query

import android.os.Parcel
import android.os.Parcelable
import com.elmeren.engine.data.model.CommonBean

/**
 * Adds no behaviour to CommonBean apart from the single data slot below.
 */
class OrnamentBarcodeDataBean : CommonBean() {
    /**
     * Nullable and null by default, so callers must handle a response that carries no record.
     */
    var data: DataBean? = null

    /**
     * The empty primary constructor leaves every String null and both Int fields at 0; the Parcel
     * constructor delegates to it before filling fields.
     */
    class DataBean() : Parcelable {
        var recordId: String? = null
        var orderType: String? = null
        var shopName: String? = null
        var inCabinetGroup: String? = null
        var documentMaker: String? = null
        var documentDate: String? = null
        var confirmorTime: String? = null
        var importTime: String? = null
        var createTime: String? = null
        var importNumber: String? = null
        var confirmor: String? = null
        var orderStatus: String? = null
        var productStatus: String? = null
        var customerOrShop: String? = null
        var outCabinetGroup: String? = null
        var sort: String? = null
        @JvmField
        var op: String? = null
        @JvmField
        var proCode: String? = null
        @JvmField
        var proName: String? = null
        @JvmField
        var styleSeries: String? = null
        @JvmField
        var brand: String? = null
        @JvmField
        var externalType: String? = null
        @JvmField
        var number: String? = null
        var internalType: String? = null
        @JvmField
        var remark: String? = null
        @JvmField
        var properties: String? = null
        @JvmField
        var quality: String? = null
        @JvmField
        var largeCategory: String? = null
        @JvmField
        var smallCategory: String? = null
        @JvmField
        var count: String? = null
        @JvmField
        var weight: String? = null
        var salesMthod: String? = null
        var originalPrice: String? = null
        var originalPrice2: String? = null
        var rate: String? = null
        var newPrice: String? = null
        var costWay: String? = null
        var originalWages: String? = null
        var wagesRate: String? = null
        var newWagesPrice: String? = null
        var costSubtotal: String? = null
        var amount: String? = null
        var totalWeight: String? = null
        var netGoldWeight: String? = null
        var certificateCode: String? = null
        var mainStoneCtGP: String? = null
        var mainStoneShape: String? = null
        var colorQualityHandInch: String? = null
        var mainStoneCut: String? = null
        var viceStoneCtGP: String? = null
        var opRemark: String? = null
        @JvmField
        var residualCount: String? = null
        @JvmField
        var residualWeight: String? = null
        var photo: String? = null
        /**
         * Unlike the other fields, this is a non-null Int that defaults to 0 and goes through
         * writeInt/readInt, so it can never arrive as null.
         */
        var photoCount: Int = 0
        var photoIndex: String? = null
        /**
         * Also a non-null Int defaulting to 0, written between photoIndex and pic_url.
         */
        var photoDefault: Int = 0
        var pic_url: String? = null
        @JvmField
        var price: String? = null//单价
        @JvmField
        var specification: String? = null
        /**
         * A null list survives the round trip as null, because writeStringList records null and
         * createStringArrayList returns null for it; a non-null list comes back as a new
         * ArrayList.
         */
        @JvmField
        var picList: MutableList<String>? = null

        /**
         * Reads must follow writeToParcel exactly; a new field has to go in the same position in
         * both methods, or every later value shifts into the wrong property. For example, putting
         * a string read where photoCount's writeInt sits would misread all the bytes that follow.
         */
        constructor(parcel: Parcel) : this() {
            recordId = parcel.readString()
            orderType = parcel.readString()
            shopName = parcel.readString()
            inCabinetGroup = parcel.readString()
            documentMaker = parcel.readString()
            documentDate = parcel.readString()
            confirmorTime = parcel.readString()
            importTime = parcel.readString()
            createTime = parcel.readString()
            importNumber = parcel.readString()
            confirmor = parcel.readString()
            orderStatus = parcel.readString()
            productStatus = parcel.readString()
            customerOrShop = parcel.readString()
            outCabinetGroup = parcel.readString()
            sort = parcel.readString()
            op = parcel.readString()
            proCode = parcel.readString()
            proName = parcel.readString()
            styleSeries = parcel.readString()
            brand = parcel.readString()
            externalType = parcel.readString()
            number = parcel.readString()
            internalType = parcel.readString()
            remark = parcel.readString()
            properties = parcel.readString()
            quality = parcel.readString()
            largeCategory = parcel.readString()
            smallCategory = parcel.readString()
            count = parcel.readString()
            weight = parcel.readString()
            salesMthod = parcel.readString()
            originalPrice = parcel.readString()
            originalPrice2 = parcel.readString()
            rate = parcel.readString()
            newPrice = parcel.readString()
            costWay = parcel.readString()
            originalWages = parcel.readString()
            wagesRate = parcel.readString()
            newWagesPrice = parcel.readString()
            costSubtotal = parcel.readString()
            amount = parcel.readString()
            totalWeight = parcel.readString()
            netGoldWeight = parcel.readString()
            certificateCode = parcel.readString()
            mainStoneCtGP = parcel.readString()
            mainStoneShape = parcel.readString()
            colorQualityHandInch = parcel.readString()
            mainStoneCut = parcel.readString()
            viceStoneCtGP = parcel.readString()
            opRemark = parcel.readString()
            residualCount = parcel.readString()
            residualWeight = parcel.readString()
            photo = parcel.readString()
            // This readInt pairs with the writeInt of photoCount; swapping it for readString would
            // break the stream alignment.
            photoCount = parcel.readInt()
            photoIndex = parcel.readString()
            // This pairs with the writeInt of photoDefault, which comes between the photoIndex and
            // pic_url strings.
            photoDefault = parcel.readInt()
            pic_url = parcel.readString()
            price = parcel.readString()
            specification = parcel.readString()
            // The list is read last because writeToParcel writes it last.
            picList = parcel.createStringArrayList()
        }

        /**
         * The flags are ignored; each field is written as a plain value, with nulls kept as nulls
         * by writeString.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(recordId)
            parcel.writeString(orderType)
            parcel.writeString(shopName)
            parcel.writeString(inCabinetGroup)
            parcel.writeString(documentMaker)
            parcel.writeString(documentDate)
            parcel.writeString(confirmorTime)
            parcel.writeString(importTime)
            parcel.writeString(createTime)
            parcel.writeString(importNumber)
            parcel.writeString(confirmor)
            parcel.writeString(orderStatus)
            parcel.writeString(productStatus)
            parcel.writeString(customerOrShop)
            parcel.writeString(outCabinetGroup)
            parcel.writeString(sort)
            parcel.writeString(op)
            parcel.writeString(proCode)
            parcel.writeString(proName)
            parcel.writeString(styleSeries)
            parcel.writeString(brand)
            parcel.writeString(externalType)
            parcel.writeString(number)
            parcel.writeString(internalType)
            parcel.writeString(remark)
            parcel.writeString(properties)
            parcel.writeString(quality)
            parcel.writeString(largeCategory)
            parcel.writeString(smallCategory)
            parcel.writeString(count)
            parcel.writeString(weight)
            parcel.writeString(salesMthod)
            parcel.writeString(originalPrice)
            parcel.writeString(originalPrice2)
            parcel.writeString(rate)
            parcel.writeString(newPrice)
            parcel.writeString(costWay)
            parcel.writeString(originalWages)
            parcel.writeString(wagesRate)
            parcel.writeString(newWagesPrice)
            parcel.writeString(costSubtotal)
            parcel.writeString(amount)
            parcel.writeString(totalWeight)
            parcel.writeString(netGoldWeight)
            parcel.writeString(certificateCode)
            parcel.writeString(mainStoneCtGP)
            parcel.writeString(mainStoneShape)
            parcel.writeString(colorQualityHandInch)
            parcel.writeString(mainStoneCut)
            parcel.writeString(viceStoneCtGP)
            parcel.writeString(opRemark)
            parcel.writeString(residualCount)
            parcel.writeString(residualWeight)
            parcel.writeString(photo)
            // The two Int fields sit in the middle of the string sequence, so their positions here
            // must match the two readInt calls in the constructor.
            parcel.writeInt(photoCount)
            parcel.writeString(photoIndex)
            parcel.writeInt(photoDefault)
            parcel.writeString(pic_url)
            parcel.writeString(price)
            parcel.writeString(specification)
            // The list is written last, so any field added after it must also be read after
            // createStringArrayList.
            parcel.writeStringList(picList)
        }

        /**
         * Returns 0 because only strings and ints are written and no file descriptors are written.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The name CREATOR makes the companion show up to Java as the static CREATOR field that
         * Android's Parcelable lookup requires; renaming the companion would break unparcelling.
         */
        companion object CREATOR : Parcelable.Creator<DataBean> {
            /**
             * Rebuilds a record by delegating to the Parcel constructor, so the read order is
             * defined in one place.
             */
            override fun createFromParcel(parcel: Parcel): DataBean {
                return DataBean(parcel)
            }

            /**
             * Returns an array of the requested size whose slots all stay null until the framework
             * fills them; a size of 0 yields an empty array.
             */
            override fun newArray(size: Int): Array<DataBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
