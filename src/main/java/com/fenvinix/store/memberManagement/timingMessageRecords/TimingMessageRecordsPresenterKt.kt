package com.fenvinix.store.memberManagement.timingMessageRecords

/**
 * 修改时间
 */
const val TASK_OPERATION_TYPE_MODIFY_TIME: String = "修改时间"
/**
 * 马上发送
 */
const val TASK_OPERATION_TYPE_SEND_IMMEDIATELY: String = "马上发送"
/**
 * 取消发送
 */
const val TASK_OPERATION_TYPE_CANCEL: String = "取消发送"
