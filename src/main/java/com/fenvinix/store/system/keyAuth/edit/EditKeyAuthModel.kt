/*
 * Builds a request map from the edited record plus the stored token. It turns the map into a JSON
 * body, calls the key-authorization update endpoint and returns that Observable wrapped by
 * switchThread.
 */
package com.fenvinix.store.system.keyAuth.edit

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.tools.JsonUtils
import com.fenvinix.base.tools.switchThread
import com.fenvinix.base.tools.toJsonBody
import com.fenvinix.store.data.model.keyAuthorize.KeyAuthorizeDataBean
import com.fenvinix.store.data.remote.ApiService
import io.reactivex.Observable
import java.util.HashMap

class EditKeyAuthModel(val phoneApi: ApiService) : EditKeyAuthContract.Model {
    override fun updateAuth(item: KeyAuthorizeDataBean.DataBean.DataListBean): Observable<CommonBean> {
        val map = HashMap<String, Any>()
        map["token"] = JsonUtils.getToken()
        map["id"] = item.id
        map["remark"] = item.remark
        // enable carries the "1" or "0" string that the presenter's onSave writes into the record.
        map["enable"] = item.enable
        map["keyNum"] = item.keyNum
        map["useStartTime"] = item.useStartTime
        map["useEndTime"] = item.useEndTime
        return switchThread(phoneApi.keyAuthUpdate(toJsonBody(map)))
    }
}
