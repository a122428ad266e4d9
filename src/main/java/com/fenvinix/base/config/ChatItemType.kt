package com.fenvinix.base.config

/**
 * Received message types use the 1000 block and sent types the 2000 block, with CHAT_LEFT and
 * CHAT_RIGHT as block starts. Keep new values inside their side's block.
 */
class ChatItemType {
    companion object {
        const val CHAT_LEFT = 1000  //接收消息开始
        const val LEFT_TEXT = 1001//文本
        const val LEFT_IMAGE = 1002//图片
        const val LEFT_VOICE = 1003//语音
        const val LEFT_VIDEO = 1004//视频聊天
        const val LEFT_SYS = 1005//系统消息
        const val LEFT_SAL = 1006//销售模板消息
        const val LEFT_BRT = 1007//短信开拓
        const val LEFT_ASN = 1008//疑问收件
        const val LEFT_MGP = 1009//业绩通知
        const val LEFT_GPT = 1010//会员邀请
        const val LEFT_COMPLAINT = 1011//投诉建议
        const val LEFT_GOODS_CARD = 1012//商品卡片

        const val CHAT_RIGHT = 2000 //发送消息开始
        const val RIGHT_TEXT = 2001
        const val RIGHT_IMAGE = 2002
        const val RIGHT_VOICE = 2003
        const val RIGHT_VIDEO = 2004
        const val RIGHT_TIMER = 2005 //定时消息
        const val RIGHT_SMS = 2006 //短信
        const val RIGHT_PHONE = 2007 //电话
        const val RIGHT_INTEGRAL = 2008 //积分
        const val RIGHT_COUPON = 2009 //发送优惠券
        const val RIGHT_EVALUATE = 2010 //请求评价
        const val RIGHT_MEMBER_INVITE = 2011 //会员邀请
        const val RIGHT_WX_TEMPLATE= 2012 //客户微信模版消息
        const val RIGHT_WX_TEMPLATE_BATCH= 2013 //会员列表批量模版消息
    }
}
