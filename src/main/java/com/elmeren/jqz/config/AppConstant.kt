/*
 * Holds shared constants: intent extra keys, a permission request code, a push message key and an
 * update flag value.
 */
package com.elmeren.jqz.config

object AppConstant {

    // 提交更新标志
    const val FORCE_UPDATE = "0"

    // 动态二维码获取时传递参数key
    const val JEWEL_BAR_CODE_QUERY_INPUT_ACTIVITY_DATA = "JEWEL_BAR_CODE_QUERY_INPUT_ACTIVITY_DATA"

    // 启动时传递参数key
    const val DATA = "data"

    // 申请权限请求码
    const val REQUEST_CODE = 273

    // 友盟新消息通知key
    const val MESSAGE_NEW = "new_message"

}
