/*
 * Carries one chat entry as a value object, holding kf-prefixed fields, customer profile data,
 * message text and type, unread counts and send state.
 */
package com.fenvinix.store.memberManagement.chatSearch.bean

/**
 * kfAccount is the only private var, yet it still counts in equals, hashCode, toString and copy.
 * Unread counts and createTime default to 0, while sendTime defaults to null.
 */
data class ChatMessageBean (

	private var kfAccount:String?=null,
	val kfNick:String?=null,
	val kfHeadimgurl:String?=null,
	val isOnlineKf:String?=null,
	val shopName:String?=null,
	val accountId:String?=null,
	val kfNum:String?=null,
	val kfPhone:String?=null,
	val nick:String?=null,
	val positionName:String?=null,
	val topic:String?=null,
	val headimgurl:String?=null,
	val nickName:String?=null,
	val texts:String?=null,
	val notRead:Int=0,
	val sysNotReadCount:Int=0,
	val chatNotReadCount:Int=0,
	val createTime:Long=0,
	//操作码
	val opercode:String?=null,
	//消息类型
	val msgType:String?=null,
	//置顶状态
	val topState:String?=null,
	//客户备注名
	val remarkName:String?=null,

	//消息ID

	val msgId:String?=null,

	//系统消息
	val sysMsg:String?=null,

	//客户openId
	val openid:String?=null,
    //客户性别
    val sex:String?=null,
	//客户等级
	val memberLevel:String?=null,
	//客户手机号
	val phone:String?=null,
	//会员id
	val memberId:String?=null,
	val sendTime:Long?=null,
	val sendStatus:String?=null,  //发送状态
	val isTiming:String?=null  //定时消息
)
