/*
 * Builds a SystemNoticeModel around the ApiService resolved from the Koin scope; the definition
 * parameters are not read, so none need to be passed.
 */
package com.fenvinix.store

import com.fenvinix.store.data.remote.ApiService
import com.fenvinix.store.memberManagement.systemNotice.SystemNoticeModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST")
internal object SystemNoticeModelFactory : (Scope, DefinitionParameters) -> SystemNoticeModel {
  override fun invoke(scope: Scope, it: DefinitionParameters): SystemNoticeModel {
    var _service : ApiService  = scope.get()

    return SystemNoticeModel(_service)
  }
}
