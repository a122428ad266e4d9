/*
 * Defines string codes for record types, plus the two query type codes the presenter sends to
 * requestRecordTypeList.
 */
package com.fenvinix.store.memberManagement.recordTypeList

const val RECORD_TYPE_STORE_FOLLOW_UP= "1" // 店铺跟进
const val RECORD_TYPE_BATCH_SEND_MESSAGE= "2" // 群发消息
const val RECORD_TYPE_BATCH_SEND_TIMING_MESSAGE= "3" // 群发定时消息
const val RECORD_TYPE_MEMBER_STATISTICS= "4" // 会员统计
const val RECORD_TYPE_TRANSFER_RECORD= "5" // 转出记录
const val RECORD_TYPE_BATCH_SEND_RECORD= "6" // 群发记录
const val RECORD_QUERY_TYPE_STAFF = "N" // 店员
const val RECORD_QUERY_TYPE_MANAGER = "Y" // 店长
