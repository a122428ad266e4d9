/*
 * Describes one exhibition product, decoded from JSON by Gson, which maps server keys onto the
 * renamed properties, and passed between Android components as a Parcelable. The parcel
 * constructor reads the fields in exactly the order writeToParcel writes them, and the CREATOR
 * companion rebuilds instances from that stream. isShowMore is screen state that travels through
 * the parcel as a single byte.
 */
package com.fenvinix.store.exhibitionOrders

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The empty primary constructor sets every field to its default. The parcel constructor runs it
 * first, so isShowMore starts as false before the parcel value replaces it.
 */
class ExhibitionGoodsBean(): Parcelable {
    /**图片*/
    @SerializedName("photo")
    var image: String? = null
    /**可订货否 0-无货;1-有货*/
    @SerializedName("productStatus")
    var stockStatus: Int? = null
    /**大类*/
    @SerializedName("largeCategory")
    var category: String? = null
    /**名称*/
    @SerializedName("productName")
    var name: String? = null
    /**货号*/
    @SerializedName("code")
    var barcode: String? = null
    /**主石重量 g*/
    var mainStoneWeight: Double? = null
    /**主石颜色*/
    var mainStoneColor: String? = null
    /**总金重(g)*/
    var goldWeight: Double? = null
    /**主石净度*/
    @SerializedName("mainStoneQuality")
    var quality: String? = null
    /**手寸*/
    @SerializedName("handInch")
    var ringSize: String? = null
    /**证书*/
    @SerializedName("credentials")
    var certificate: String? = null
    /**价格*/
    @SerializedName("orderedPrice")
    var price: Double? = null
    /**数量*/
    @SerializedName("productCount")
    var count: Int? = null

    //constructors
    constructor(parcel: Parcel) : this() {
        // Each read must match the write at the same position in writeToParcel. Reordering or
        // adding a field on one side only shifts every later value into the wrong property.
        image = parcel.readString()
        // readValue returns whatever writeValue stored, including null. The safe cast keeps a
        // missing status as null instead of throwing.
        stockStatus = parcel.readValue(Int::class.java.classLoader) as? Int
        category = parcel.readString()
        name = parcel.readString()
        barcode = parcel.readString()
        mainStoneWeight = parcel.readValue(Double::class.java.classLoader) as? Double
        mainStoneColor = parcel.readString()
        goldWeight = parcel.readValue(Double::class.java.classLoader) as? Double
        quality = parcel.readString()
        ringSize = parcel.readString()
        certificate = parcel.readString()
        price = parcel.readValue(Double::class.java.classLoader) as? Double
        count = parcel.readValue(Int::class.java.classLoader) as? Int
        // Any nonzero byte reads as true. writeToParcel only ever writes 1 or 0.
        isShowMore = parcel.readByte() != 0.toByte()
    }

    /**是否显示更多*/
    var isShowMore: Boolean = false

    /**
     * Nullable numbers go through writeValue rather than writeInt or writeDouble, so a null
     * survives the round trip instead of forcing a default.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeValue(stockStatus)
        parcel.writeString(category)
        parcel.writeString(name)
        parcel.writeString(barcode)
        parcel.writeValue(mainStoneWeight)
        parcel.writeString(mainStoneColor)
        parcel.writeValue(goldWeight)
        parcel.writeString(quality)
        parcel.writeString(ringSize)
        parcel.writeString(certificate)
        parcel.writeValue(price)
        parcel.writeValue(count)
        parcel.writeByte(if (isShowMore) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion named CREATOR becomes the static CREATOR field that Android looks up to unparcel
     * this class.
     */
    companion object CREATOR : Parcelable.Creator<ExhibitionGoodsBean> {
        override fun createFromParcel(parcel: Parcel): ExhibitionGoodsBean {
            return ExhibitionGoodsBean(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, to be filled by the caller.
         */
        override fun newArray(size: Int): Array<ExhibitionGoodsBean?> {
            return arrayOfNulls(size)
        }
    }
}
