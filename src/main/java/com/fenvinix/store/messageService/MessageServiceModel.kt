/*
 * Sends message status updates through ApiService. A single request entity is serialized as it is,
 * while a list of ids is first wrapped in a map. Each reply comes back through switchThread.
 */
package com.fenvinix.store.messageService

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.messageService.bean.MessageServiceRequest
import io.reactivex.Observable
import java.util.LinkedHashMap

class MessageServiceModel(private val phoneApi: ApiService) : MessageServiceContract.Model {
    override fun updateMessageStatus(requestEntity: MessageServiceRequest): Observable<CommonBean> {
        return phoneApi.updateMessageStatus(requestEntity.toJsonBody())
            .switchThread()
    }

    override fun batchUpdateMessageStatus(msgIdList: MutableList<String>): Observable<CommonBean> {
        // The ids sit under the single key "msgids", e.g. ["a","b"] becomes {"msgids":["a","b"]}.
        // An empty list is not filtered out here.
        val map = LinkedHashMap<String, Any>()
        map["msgids"] = msgIdList
        return phoneApi.batchUpdateMessageStatus(map.toJsonBody())
            .switchThread()
    }

}
