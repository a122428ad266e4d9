/*
 * One news item; flags such as istop and isred are Ints, not Booleans.
 */
package com.fenvinix.store.data.model.home

data class NewsInfoDataBean(
    var AddTime: String?,
    var Author: Any?,
    var Filenames: Any?,
    var Newstype: String?,
    var ReadCount: Int?,
    var Title: String?,
    var haspic: Int?,
    var id: Int?,
    var isjmp: Int?,
    var isnew: Int?,
    var isred: Int?,
    var istop: Int?,
    var isweb: Int?,
    var jmp: Int?,
    var newstypeid: String?,
    var web: Int?
)
