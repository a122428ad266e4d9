package com.fenvinix.store.home.main

internal class RequestChangePushInfoAndAccountPermissionsAction(private val presenter: MainPresenter) {

    suspend fun run() {
        val dataBean = presenter.getData(presenter.model.getHomeIconSort())
        // The menu update is skipped when the view or the data is null.
        presenter.main {
            dataBean?.let { presenter.view?.postChangeMenu(it) }
        }
    }
}
