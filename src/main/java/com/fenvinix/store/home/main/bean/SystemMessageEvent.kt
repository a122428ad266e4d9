/*
 * Carries a system message with an optional permission flag.
 */
package com.fenvinix.store.home.main.bean

class SystemMessageEvent(
    var msg: String? = null,
    var isHavePermission: Boolean? = null,
)
