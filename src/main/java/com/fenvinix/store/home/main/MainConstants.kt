/*
 * Shared constants for the main screen: saler status codes, the app code, chat online states,
 * reminder event keys, barcode query types and the version that gains the newer cash query.
 * getDeviceTokenWithPrefix tags a push device token with a two-letter ROM prefix.
 */
package com.fenvinix.store.home.main

import com.fenvinix.base.tools.RomUtil
import com.fenvinix.base.tools.StringUtils

/*
* 销货员状态：1:有效，0：失效
* */
const val SALER_STATUS_EFFECTIVE = 1
/**
 * Saler status is an Int, unlike the chat online status, which is a String.
 */
const val SALER_STATUS_INVALID = 0


/*
* 用于标记 JMP 版本的 app_code
* */
const val APP_CODE_JEWELRY_DATA_QUERY = "0"


/*
* 在线状态：
*  - 0：在线
*  - 1：离线
* */
const val CHAT_ONLINE_STATUS_ONLINE = "0" // <<< 在线 >>>
/**
 * Online status is a string, not a number, so compare with these constants.
 */
const val CHAT_ONLINE_STATUS_OFFLINE = "1" // <<< 离线 >>>

/*
* 不同提醒事件的 key
*
*  - systemMessageNotRead：系统消息
*  - chatMessageNotRead：在线消息数
*  - numberOfNewFans：待审核的新粉丝数
*  - numberOfScheduledMessages：待发送定时消息的数量
*  - numberOfNewMembers：待处理的新会员数量
*  - memBirthDayRemind：到期的会员生日提醒数量
* */
const val REMINDER_TYPE_SYSTEM_NOTIFICATION = "systemMessageNotRead"
/**
 * Each key names one reminder count, so the strings must stay exactly as written for the lookup to
 * find its count.
 */
const val REMINDER_TYPE_CHAT_MESSAGES = "chatMessageNotRead"
const val REMINDER_TYPE_NEW_FAN_COUNT = "numberOfNewFans"
const val REMINDER_TYPE_MEMBER_BIRTH = "memBirthDayRemind"
const val REMINDER_TYPE_NEW_MEMBER_COUNT = "numberOfNewMembers"
const val REMINDER_TYPE_TIMING_MESSAGE_COUNT = "numberOfScheduledMessages"


/*
* 用于标记设备 Token 前缀
*  - MM：小米
*  - HM：华为
*  - OM：oppo
*  - VM：vivo
*  - UM：其他
* */
const val DEVICE_TOKEN_PREFIX_MIUI = "MM"
/**
 * The prefix is chosen by whether token is non-empty but is put on deviceToken. On MIUI,
 * deviceToken "abc" becomes "MMabc". An empty token returns deviceToken unchanged. ROM checks run
 * in order, so the first match wins.
 */
fun getDeviceTokenWithPrefix(token: String, deviceToken: String): String {
    return when {
        // Only this emptiness test reads token; the returned text is always built from
        // deviceToken.
        !StringUtils.isEmpty(token) -> {
            when {
                RomUtil.isMiui() -> DEVICE_TOKEN_PREFIX_MIUI + deviceToken
                RomUtil.isEmui() -> "HM" + deviceToken
                RomUtil.isOppo() -> "OM" + deviceToken
                RomUtil.isVivo() -> "VM" + deviceToken
                else -> "UM" + deviceToken
            }
        }
        else -> deviceToken
    }
}

/*
* 查询数据库增加助手方法标记
* */
const val BARCODE_QUERY_TYPE_JEWELRY = 0
/**
 * Tells the database helper whether a barcode query targets jewelry (0) or accessories (1).
 */
const val BARCODE_QUERY_TYPE_ACCESSORY = 1


/*
* 最新收款的查询条件 版本
* */
const val JMP_DB_VERSION_HAS_NEW_CASH_QUERY = 2.811
