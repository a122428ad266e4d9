/*
 * One material entry: media id, update time and optional graphic content.
 */
package com.fenvinix.store.memberManagement.sendWechatMessage

data class Item(
    var content: Content?,
    var media_id: String?,
    var update_time: Int?
)
