/*
 * Holds a nullable clerk id and system message type together.
 */
package com.fenvinix.store.memberManagement.systemNotice.bean

class ClerkIdDataBean(
    var clerkId: String?,
    var sysMsgType: String?
)
