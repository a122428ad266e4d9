/*
 * Holds one news item's category, content, title, id and timestamps, with every field nullable.
 */
package com.fenvinix.store.data.model.home

import com.elmeren.engine.data.model.CommonBean

data class QueryNewsInfoBean(val categoryName: String?,val content: String?, val creteTime: String? ,val id: Int?, val modifyTime: String?, val title: String?):CommonBean()
