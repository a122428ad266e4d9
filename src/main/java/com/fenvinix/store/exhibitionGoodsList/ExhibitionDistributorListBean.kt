/*
 * Wraps a response whose data holds a distributor list, which Gson reads from the JSON key
 * scoreShopList.
 */
package com.fenvinix.store.exhibitionGoodsList

import com.google.gson.annotations.SerializedName
import com.elmeren.engine.data.model.BaseEntity

class ExhibitionDistributorListBean : BaseEntity<ExhibitionDistributorListBean.DataBean>() {
    class DataBean {
        @SerializedName("scoreShopList")
        var list: List<ExhibitionDistributor>? = null
    }
}
