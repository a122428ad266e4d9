package com.fenvinix.store.data.model.memberManage

import com.elmeren.engine.data.model.CommonBean

/**
 * 请求基础数据 的请求的根目录
 */
data class QueryBasicDataInfo(val data: QueryBasicDataListInfo?):CommonBean()
