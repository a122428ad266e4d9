package com.fenvinix.store.data.model.memberManage

/**
 * 请求基础数据 的Data 的目录
 */
data class QueryBasicDataListInfo(val list:List<QueryBasicInfo>?)
