/*
 * Holds the item titles shared by the batch list and its click dispatch, plus the action codes
 * sent under the "action" key. JvmName fixes the generated class name for Java callers.
 */
@file:JvmName("MemberBatchOperationDialogKt")

package com.elmeren.jqz.ui.memberManagement.memberList

const val TITLE_BATCH_SEND_WECHAT = "发送模板消息"
const val TITLE_BATCH_SEND_SMS = "发送手机短信"
const val TITLE_BATCH_SEND_SCORE = "赠送积分"
const val TITLE_BATCH_SEND_COUPON = "赠送优惠券"
const val TITLE_BATCH_ADD_TAG = "添加标签"
const val TITLE_BATCH_ALLOCATE_GUIDE = "分配营业员"

/**
 * Each code is distinct, so every title maps to its own action value.
 */
const val BATCH_OPERATION_ACTION_SEND_WECHAT_MESSAGE = "1"
const val BATCH_OPERATION_ACTION_SEND_SMS_MESSAGE = "2"
const val BATCH_OPERATION_ACTION_PRESENT_INTEGRAL = "3"
const val BATCH_OPERATION_ACTION_PRESENT_COUPON = "4"
const val BATCH_OPERATION_ACTION_ADD_TAG = "5"
const val BATCH_OPERATION_ACTION_ALLOCATE_GUIDE = "6"
const val BATCH_OPERATION_ACTION_SEND_IMAGE = "7"

/** 发送图片 */
const val TITLE_BATCH_SEND_IMAGE = "发送图片"
