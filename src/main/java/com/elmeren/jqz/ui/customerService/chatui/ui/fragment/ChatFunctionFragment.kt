package com.elmeren.jqz.ui.customerService.chatui.ui.fragment

/**
 * Action ids must stay distinct, since a duplicate makes two actions indistinguishable.
 */
const val ACTION_CHOOSE_PHOTO = 1   //选择图片
const val ACTION_SEND_COUPON = 2 //发送优惠券
const val ACTION_SEND_SMS = 3 //发送短信
const val ACTION_CALL = 4 //拨打电话
const val ACTION_CHAT_RECORD = 5 //聊天记录
//跳转到发送评价
const val ACTION_SEND_EVALUATE = 6 //跳转到发送评价
//标签编辑
const val ACTION_ADD_MEMBER_TAG = 7 //标签编辑
//跟进记录
const val ACTION_FOLLOW_UP_RECORD=8
//邀请会员
const val ACTION_SEND_MEMBER_INVITE=9


/**
 * Keep this request code apart from other codes the same screen uses for results.
 */
const val REQUEST_CODE_CHOOSE_IMAGE=304 //选择图片


//跟进详情的客户
const val CUSTOMER_TYPE_FOLLOW_UP_DETAILS_MEMBER="CFW"
//跟进详情的售后
const val CUSTOMER_TYPE_FOLLOW_UP_DETAILS_FAN="FOW"
