/*
 * String keys for values that are saved or passed between screens, grouped by purpose under the
 * MARK headings.
 */
package com.elmeren.engine.constant

// MARK: - 基础网络
const val DATA_KEY_BASE_URL = "baseUrl"

/**
 * Keys mix camelCase, snake_case and hyphens, as in appCode-child. Each string must stay exactly
 * as written, because a value stored under the old string would no longer be found under a new
 * one.
 */
const val DATA_KEY_COMPANY_KEY = "companyKey"

const val DATA_KEY_APP_CODE = "appCode"

const val DATA_KEY_APP_CODE_CHILD = "appCode-child"

const val DATA_KEY_ACCOUNT_ID = "accountId"

const val DATA_KEY_TICKET = "ticket"

// MARK: - 用户与门店基础信息
const val DATA_KEY_STORE_NAME = "storeName"

const val DATA_KEY_NAME = "name"

const val DATA_KEY_PHONE = "phone"

const val DATA_KEY_AVATAR = "userphoto"

// MARK: - 权限与配置
const val DATA_KEY_USER_JOP_ID_DEFAULT = "user_jop_id_default"

/**
 * The spelling "jop" and the suffix "_1" are part of the key itself, so they must be kept when the
 * key is reused.
 */
const val DATA_KEY_JOP_NAME = "jop_name_1"

const val DATA_KEY_IS_ADMIN = "isAdmin"

const val DATA_KEY_IS_MANAGER = "isManager"

const val DATA_KEY_MICRO_SERVICE_PERMISSION = "microServicePermission"

const val DATA_KEY_WKF_STORE_NAME = "wkfStoreName"

// MARK: - 客户与顾问
const val DATA_KEY_CUSTOMER_NUMBER = "customerBh"

const val DATA_KEY_SALER_WX_QR_CODE = "salerWxQrcode"

const val DATA_KEY_SALER_ID = "salerID"

// MARK: - App 运行状态
const val DATA_KEY_TOKEN = "token"

const val DATA_KEY_NEEDS_SET_PASSWORD_DIALOG = "needsSetPasswordDialog"

const val DATA_KEY_HOME_ICON_SORT = "home_icon_sort"

// MARK: - 用户与数据标识
const val DATA_KEY_JMP_USER_ID = "jmpUserId"

const val DATA_KEY_DB_PRIMARY_ID = "dbPrimaryId"

// MARK: - 跳转参数
const val DATA_KEY_WEB_TITLE = "webTitle"

const val DATA_KEY_URL = "url"

const val DATA_KEY_GOODS_IMAGE = "goodsImage"

const val DATA_KEY_BARCODE = "barcode"

const val DATA_KEY_BARCODE_QUERY_TYPE = "barcodeQueryType"

const val DATA_KEY_JEWELRY_DETAILS = "jewelryDetails"

/**
 * Keys from here on carry a whole object between screens rather than a single scalar value.
 */
const val DATA_KEY_USER_INFO_DATA = "userInfoData"
