/*
 * Pairs a nullable label id with a customer type string.
 */
package com.fenvinix.store.memberManagement.addTag.bean

class Bean (
    var labelId: Int? = null,
    var customerType: String? = null
)
