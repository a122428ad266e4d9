/*
 * Creates the member advanced search presenter for Koin. The caller supplies the view as a
 * definition parameter, and the model is resolved from the scope through the
 * MemberAdvancedSearchContract.Model type.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.memberAdvancedSearch.MemberAdvancedSearchContract
import com.fenvinix.store.memberManagement.memberAdvancedSearch.MemberAdvancedSearchPresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 *      会员高级搜索模块presenter工厂方法
 **/
internal object MemberAdvancedSearchPresenterFactory : Function2<Scope, DefinitionParameters, MemberAdvancedSearchPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MemberAdvancedSearchPresenter {
        // Only the first parameter is read, as the view; any extra parameters passed with the
        // request are left unused.
        return MemberAdvancedSearchPresenter(parameters.component1<MemberAdvancedSearchContract.View>(), scope.get<MemberAdvancedSearchContract.Model>())
    }
}
