package com.fenvinix.store.memberManagement.fans.searchResult

/**
 * 搜索类型
 */
const val INTENT_KEY_SEARCH_TYPE = "searchType"
