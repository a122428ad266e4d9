/*
 * Creates a ChooseForwardViewModel for Koin, taking its one dependency from the scope by type; the
 * definition parameters go unused.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.baseSendWechatMessage.chooseForward.ChooseForwardViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class ChooseForwardViewModelFactory : (Scope, DefinitionParameters) -> ChooseForwardViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): ChooseForwardViewModel {
        return ChooseForwardViewModel(scope.get())
    }
}
