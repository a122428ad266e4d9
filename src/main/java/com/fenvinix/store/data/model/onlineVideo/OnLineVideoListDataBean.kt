/*
 * Holds a page of videos: data carries total and list, and each OnLineVideoListBean is Parcelable
 * so a single video can be put into an Intent or Bundle. The parcel constructor and writeToParcel
 * move the same seven fields in the same order. A new field must be added to both of them at the
 * same position.
 */
package com.fenvinix.store.data.model.onlineVideo

import android.os.Parcel
import android.os.Parcelable
import com.elmeren.engine.data.model.CommonBean

/**
 * One page of the business school's videos of a category (app/tutorial/video/query).
 */
class OnLineVideoListDataBean : CommonBean() {

    var data: DataBean? = null

    class DataBean {
        var total: Int = 0
        var list: List<OnLineVideoListBean>? = null

        /**
         * A video: the file, its cover and the menu image lie under url + filePath.
         */
        class OnLineVideoListBean() : Parcelable {
            var id: Int = 0
            var title: String? = null
            var url: String? = null
            var filePath: String? = null
            var fileName: String? = null
            var cover: String? = null
            var viewCount: Int = 0

            /**
             * Reads the fields in exactly the order writeToParcel writes them. A mismatch shifts
             * every later value, for example reading a string where an int was written.
             */
            constructor(parcel: Parcel) : this() {
                id = parcel.readInt()
                title = parcel.readString()
                url = parcel.readString()
                filePath = parcel.readString()
                fileName = parcel.readString()
                cover = parcel.readString()
                viewCount = parcel.readInt()
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(id)
                parcel.writeString(title)
                parcel.writeString(url)
                parcel.writeString(filePath)
                parcel.writeString(fileName)
                parcel.writeString(cover)
                parcel.writeInt(viewCount)
            }

            /**
             * Returns 0 because the bean holds no file descriptors.
             */
            override fun describeContents(): Int = 0

            /**
             * A named companion object compiles to a static field called CREATOR on the class.
             * Android looks up that field to rebuild the object from a parcel.
             */
            companion object CREATOR : Parcelable.Creator<OnLineVideoListBean> {
                override fun createFromParcel(parcel: Parcel): OnLineVideoListBean = OnLineVideoListBean(parcel)
                override fun newArray(size: Int): Array<OnLineVideoListBean?> = arrayOfNulls(size)
            }
        }
    }
}
