/*
 * Unwraps an already received permissions response through presenter.getData; it makes no request
 * of its own and may return null.
 */
package com.fenvinix.store.home.main

import com.fenvinix.store.data.model.home.JopAccountPermissionsDataBean

class ParseJopAccountPermissions(
    private val presenter: MainPresenter,
    private val jopAccountPermissionsBean: JopAccountPermissionsDataBean
) {
    operator fun invoke(): JopAccountPermissionsDataBean.DataBean? {
        return presenter.getData(jopAccountPermissionsBean)
    }
}
