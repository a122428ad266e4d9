package com.fenvinix.store

/**
 * 路由相关常量
 */
const val ROUTE_PATH_APP_MAIN = "/app/main"
