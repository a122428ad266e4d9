package com.fenvinix.base.entity.desksale

/**
 * 分页请求参数
 */
class PageDataBean {
    var pageNum: Int = 1
    var pageSize: Int = 20
}
