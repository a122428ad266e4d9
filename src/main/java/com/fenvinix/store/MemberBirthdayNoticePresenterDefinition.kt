/*
 * Creates a MemberBirthdayNoticePresenter for Koin by pairing a view passed as the first
 * definition parameter with the MemberBirthdayNoticeContract.Model registered in the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.memberBirthdayNotice.MemberBirthdayNoticeContract
import com.fenvinix.store.memberManagement.memberBirthdayNotice.MemberBirthdayNoticePresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

//会员生日提醒界面 Presenter
@Suppress("ClassName")
object MemberBirthdayNoticePresenterDefinition : Function2<Scope, DefinitionParameters, MemberBirthdayNoticePresenter> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): MemberBirthdayNoticePresenter {
        val view = it.component1<MemberBirthdayNoticeContract.View>()
        // The lookup is by the contract type, so a Model must be registered under that interface
        // or the lookup fails.
        val model = scope.get<MemberBirthdayNoticeContract.Model>()
        return MemberBirthdayNoticePresenter(view, model)
    }
}
