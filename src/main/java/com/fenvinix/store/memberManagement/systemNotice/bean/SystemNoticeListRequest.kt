/*
 * Request body pairing a page descriptor with a clerk id payload.
 */
package com.fenvinix.store.memberManagement.systemNotice.bean

import com.fenvinix.store.common.PageBean

class SystemNoticeListRequest(
    var page: PageBean,
    var data: ClerkIdDataBean
)
