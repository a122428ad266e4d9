/*
 * Route path strings, each in /group/page form, where the first segment groups related pages.
 */
package com.elmeren.engine.constant

// MARK: - 路由路径

const val ROUTE_PATH_MAIN = "/app/main"
const val ROUTE_PATH_WEB = "/app/web"
const val ROUTE_PATH_FIND_BACK_PASSWORD = "/account/findBackPassword"
const val ROUTE_PATH_SET_PASSWORD = "/account/setPassword"

const val ROUTE_PATH_CHAT_GOODS_DETAILS = "/chat/goodsDetails"

// 服务门店列表页面
const val ROUTE_PATH_SERVICE_STORE_LIST = "/customerService/serviceStoreList"
// 客服列表页面
const val ROUTE_PATH_CUSTOMER_SERVICE_LIST = "/customerService/customerServiceList"
