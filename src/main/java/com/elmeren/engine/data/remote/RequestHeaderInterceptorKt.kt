/*
 * Shared constants: the stored app codes "1" to "4" that the interceptor's appCode mapping
 * matches, one header value, and the two news marker header names.
 */
@file:JvmName("RequestHeaderInterceptorKt")

package com.elmeren.engine.data.remote

/**
 * 数字 1:金饰在线系统应用
 * 数字 2:配件资料查询系统
 * 数字 3:配件系统应用服务
 * 数字 4:系统相关
 */


const val APP_CODE_JEWELRY_SYSTEM_APPLICATION = "1"  //金饰在线系统应用

const val APP_CODE_ACCESSORY_DATA_QUERY = "2"  //配件资料查询系统

const val APP_CODE_ACCESSORY_SYSTEM_APPLICATION = "3"  //配件系统应用

const val APP_CODE_SYSTEM_APPLICATION = "4"  //系统相关

const val APP_CODE_VALUE_JEWELRY_APPLICATION = "jmpOnlineApp" //金饰系统

const val HEADER_NEWS_LIST = "isNews" //获取头信息判断是否为新闻列表

const val HEADER_NEWS_DETAILS = "isNewsDetails" //获取是否为新闻详细
