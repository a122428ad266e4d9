/*
 * Shows the token-invalid prompt on the attached view, and does nothing when no view is attached.
 */
package com.fenvinix.store.home.main

import com.fenvinix.store.R

internal class RequestJopAccountTokenInvalidAction(private val presenter: MainPresenter) {


    fun run() {
        presenter.view?.onTokenInvalid(R.string.token_invalid_prompt)

    }
}
