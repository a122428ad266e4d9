/*
 * One page of graphic material items, with counts defaulting to zero.
 */
package com.fenvinix.store.memberManagement.sendWechatMessage

data class GetGraphicBean(
    var item: List<Item>?,
    var item_count: Int = 0,
    var total_count: Int = 0
)
