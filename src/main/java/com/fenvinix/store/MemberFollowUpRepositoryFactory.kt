package com.fenvinix.store

import com.fenvinix.store.data.repo.Repository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * 会员管理仓库工厂方法
 */
internal object MemberFollowUpRepositoryFactory : Function2<Scope, DefinitionParameters, Repository>{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Repository {
        // Returns Repository.getInstance() instead of building one. Scope and parameters are not used.
        return Repository.getInstance()
    }
}
