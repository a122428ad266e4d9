/*
 * Maps a JSON permission response into Bean, whose three string properties are filled from the
 * keys setFans, community and shop.
 */
package com.fenvinix.store.memberManagement.fans.baseFanList

import com.google.gson.annotations.SerializedName
import com.elmeren.engine.data.model.BaseEntity

class FansPermissionsBean() :BaseEntity<FansPermissionsBean.Bean>(){

    class Bean(){
        @SerializedName("setFans")
        var allocateGuide:String? = null
        @SerializedName("community")
        var checkPublicFans:String?  = null
        @SerializedName("shop")
        var checkStoreFans:String? = null

    }
}
