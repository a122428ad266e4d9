/*
 * Paged news result wrapping a nullable list of NewsInfoDataBean items.
 */
package com.fenvinix.store.data.model.home

data class NewsInfoBean(
    var count: Int?,
    var data: List<NewsInfoDataBean>?,
    var pn: Int?,
    var ps: Int?,
    var res: Int?
)
