/*
 * Posts a member's WeChat message preview to the server. Before serializing the entity to a JSON
 * body, it stamps the entity with the seller id from the base model and the fixed customer type
 * "C". The reply is returned through switchThread.
 */
package com.fenvinix.store.memberManagement.wechatMessagePreview

import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.remote.MemberManagementApiService
import com.fenvinix.store.memberManagement.baseWechatPreview.BaseWechatMessagePreviewModel
import com.fenvinix.store.memberManagement.sendMessage.bean.SendMessageDataBean
import com.fenvinix.store.memberManagement.sendWechatMessage.WechatMessagePreviewEntity
import io.reactivex.Observable

class MemberWechatMessagePreviewModel(
    private val api: MemberManagementApiService
) : BaseWechatMessagePreviewModel(api), WechatMessagePreviewContract.Model {

    override fun requestSendWechatMessage(previewEntity: WechatMessagePreviewEntity): Observable<SendMessageDataBean> {

        // These fields are set on the caller's own entity object, so the presenter's entity keeps
        // them after this call.
        previewEntity.salerId = getSalerId()

        previewEntity.customerType = getCustomerType()

        return api.requestSendWechatMessage(previewEntity.toJsonBody())
            .switchThread()
    }

    override fun getCustomerType(): String {
        return "C"
    }
}
