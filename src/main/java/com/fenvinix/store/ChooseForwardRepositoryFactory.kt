/*
 * Builds a ChooseForwardRepository for Koin, resolving its one constructor argument from the scope
 * by its inferred type; the definition parameters are ignored.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.baseSendWechatMessage.chooseForward.ChooseForwardRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class ChooseForwardRepositoryFactory : (Scope, DefinitionParameters) -> ChooseForwardRepository {
    override fun invoke(scope: Scope, params: DefinitionParameters): ChooseForwardRepository {
        return ChooseForwardRepository(scope.get())
    }
}
