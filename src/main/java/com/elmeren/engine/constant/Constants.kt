/*
 * App-wide constants: a server base URL for each environment, signing salts, fixed hosts for news
 * and brand pages, server-switch codes, policy page links, an event name and the two login-mode
 * values.
 */
package com.elmeren.engine.constant

// 服务器地址
const val SERVER_URL_UAT = "http://uat.vendor.example/" //测试
// 参数code签名MD5的方法
const val MD5_METHOD_STRING = "YOUR_MD5_METHOD_SALT"
const val MD5_SMD_CODE_STRING = "YOUR_MD5_SMS_CODE_SALT"
// 生产服务器地址
const val SERVER_URL_PROD = "http://www.portal.example/"
const val SERVER_URL_DEV = "http://www.vendor.example/" //DEV

const val SERVER_URL_TEST = "http://test2.vendor.example/" //SIT

// 新闻详情(固定)
const val SERVER_NEWS_DETAILS = "http://www.news.example/"
// 新闻列表、门店顾问、顾问信息等(固定)
const val SERVER_NEWS_LIST = "http://www.brand.example/"
// 新闻详情话术(固定)
const val SERVER_NEWS_DETAILS2 = "http://appweb.portal.example/"

// 已设置密码的标识
const val HAS_PASSWORD = "1"

// 切换服务器口令
const val SWITCH_SERVER_CODE_DEV = "1008613" //DEV
/**
 * The switch codes must stay distinct from one another, since each one stands for a different
 * environment.
 */
const val SWITCH_SERVER_CODE_UAT = "1008612" //UAT
const val SWITCH_SERVER_CODE_PROD = "1008611" //PROD
const val SWITCH_SERVER_CODE_TEST = "1008614" //SIT

const val URL_PRIVACY_POLICY = "http://www.news.example/terms/appyszc.html"
const val URL_USER_PROTOCOL = "http://www.news.example/terms/app.html"

// 首页图标排序编辑成功事件
const val EVENT_EDIT_HOME_ICON_SORT_SUCCESS = "edit_home_icon_sort_success"

// 登录方式，LOGIN_MODE_PHONE：电话号码验证码快捷登录
const val LOGIN_MODE_PHONE = 1
// 登录方式，LOGIN_MODE_PASSWORD：传统密码登录
const val LOGIN_MODE_PASSWORD = 2
