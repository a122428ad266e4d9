/*
 * Loads the home screen's permission and account data for a MainPresenter, then applies it. It
 * fetches the account permissions first, and on an invalid token it runs the token-invalid action
 * through presenter.main and stops. Otherwise it starts five fetches concurrently in the caller's
 * scope. It then stores the database version, may request unhandled messages, and passes all the
 * results to ApplyPermissionsAction through presenter.main.
 */
package com.fenvinix.store.home.main

import com.fenvinix.base.network.isTokenInvalid
import com.fenvinix.store.data.model.home.FunctionPermissionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.requestJopAccountAndMemberManagementPermissions(
    presenter: MainPresenter,
    taskDialogVisible: Boolean?
) {
    val jopAccountPermissionsBean = presenter.model.getJopAccountPermissions()
    if (jopAccountPermissionsBean.isTokenInvalid()) {
        presenter.main { RequestJopAccountTokenInvalidAction(presenter).run() }
        return
    }
    // Each async starts at once, so the order of the awaits below only sets the order in which
    // results are read.
    val asyncHomeIconSortData = async { FetchHomeIconSortData(presenter)() }
    val jopAccountPermissions = async { ParseJopAccountPermissions(presenter, jopAccountPermissionsBean)() }
    val accountInfo = async { FetchAccountInfo(presenter)() }
    val memberManagementPermissions = async { FetchMemberManagementPermissions(presenter)() }
    val jmpDbVersion = async { FetchJmpDbVersion(presenter)() }
    val homeIconSortData = asyncHomeIconSortData.await()

    val jopAccountResult = jopAccountPermissions.await()
    val accountInfoResult = accountInfo.await()
    val memberManagementResult = memberManagementPermissions.await()

    presenter.jmpDbVersion = jmpDbVersion.await()
    val showGoodsPurchase = if (presenter.model.isManager) "Y" else "N"
    // Unhandled messages are checked when the task dialog state is unknown,
    // or when it is hidden and the function permissions are already initialized
    if (taskDialogVisible == null || (taskDialogVisible == false && FunctionPermissionHelper.initialized)) {
        presenter.requestUnhandledMessageList()
        presenter.isFirstTimeShowDialogHandled = true
    }
    // This runs after the await above, so it saves the version that was just fetched.
    presenter.saveIsOldDbVersion(presenter.jmpDbVersion)
    presenter.main {
        ApplyPermissionsAction(
            presenter, jopAccountResult, accountInfoResult,
            homeIconSortData, memberManagementResult
        )()
    }
}
