/*
 * Puts one page and its counts into BaseEntity's data field. Every count is a nullable Int, so a
 * value never set reads null rather than zero.
 */
package com.fenvinix.base.entity

import com.elmeren.engine.data.model.BaseEntity

/**
 * 分页返回结果：data 为一页数据
 */
open class BasePageDataBean<T> : BaseEntity<BasePageDataBean.Bean<T>>() {

    class Bean<T> {
        var list: List<T>? = null
        var total: Int? = null
        var pages: Int? = null
        var pageNum: Int? = null
        var pageSize: Int? = null
        var memberCount: Int? = null
    }
}
