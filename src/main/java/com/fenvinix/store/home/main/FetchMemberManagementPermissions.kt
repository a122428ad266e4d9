/*
 * Requests member management permissions through presenter.model and unwraps the response with
 * presenter.getData, returning the bean or null.
 */
package com.fenvinix.store.home.main

import com.fenvinix.store.memberManagement.MemberManagementPermissionsDataBean

class FetchMemberManagementPermissions(private val presenter: MainPresenter) {
    suspend operator fun invoke(): MemberManagementPermissionsDataBean.Bean? {
        val baseEntity = presenter.model.requestMemberManagePermissions()
        return presenter.getData(baseEntity)
    }
}
