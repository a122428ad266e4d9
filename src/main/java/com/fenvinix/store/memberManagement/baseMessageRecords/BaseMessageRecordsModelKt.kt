package com.fenvinix.store.memberManagement.baseMessageRecords

// 普通批量发送消息记录列表，查询全部
const val BATCH_SEND_MESSAGE_RECORD_TYPE_ALL = ""
// 普通批量发送消息记录列表，查询短信
const val BATCH_SEND_MESSAGE_RECORD_TYPE_SMS = "SMS"
// 普通批量发送消息记录列表，查询微信
const val BATCH_SEND_MESSAGE_RECORD_TYPE_WECHAT = "WEC_TP"
// 普通批量发送消息记录列表，查询图文
const val BATCH_SEND_MESSAGE_RECORD_TYPE_IMAGE = "WEC_PIC"

/** 未发送 */
const val BATCH_SEND_MESSAGE_RECORD_STATUS_UNSENT = "N"
/** 已完成 */
const val BATCH_SEND_MESSAGE_RECORD_STATUS_SENT = "Y"
/** 已取消 */
const val BATCH_SEND_MESSAGE_RECORD_STATUS_CANCELED = "C"
