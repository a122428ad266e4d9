/*
 * Builds an EditTimeDialogPresenter in Koin definition form, combining a view handed in as a
 * parameter with the dialog's contract Model from the scope.
 */
package com.fenvinix.store

import com.fenvinix.store.memberManagement.editTaskTime.EditTimeDialogContract
import com.fenvinix.store.memberManagement.editTaskTime.EditTimeDialogPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

//修改发送时间弹窗
@Suppress("ClassName")
object EditTimeDialogPresenterDefinition : Function2<Scope, DefinitionParameters, EditTimeDialogPresenter> {
    override fun invoke(
        scope: Scope,
        it: DefinitionParameters
    ): EditTimeDialogPresenter {
        // The view is taken only from the parameters, so it must be the first one passed when
        // injecting the presenter.
        val view = it.component1<EditTimeDialogContract.View>()
        val model = scope.get<EditTimeDialogContract.Model>()
        return EditTimeDialogPresenter(view, model)
    }
}
