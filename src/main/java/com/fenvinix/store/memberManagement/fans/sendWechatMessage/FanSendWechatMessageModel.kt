/*
 * Adds nothing to the shared WeChat message model and only satisfies the fan contract.
 */
package com.fenvinix.store.memberManagement.fans.sendWechatMessage

import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.baseSendWechatMessage.BaseSendWechatMessageModel

class FanSendWechatMessageModel(private val api: MemberManagementApiService) : BaseSendWechatMessageModel(api),
        FanSendWechatMessageContract.Model
