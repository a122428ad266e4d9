package com.fenvinix.store.memberManagement.messageList.bean

import com.fenvinix.base.entity.BasePageDataBean
import com.fenvinix.store.data.model.cloudChat.MessageDataBean

/**
 * 会员聊天会话列表分页数据
 */
class MessageListDataBean : BasePageDataBean<MessageDataBean.DataBean.ChatRecordsBean>()
