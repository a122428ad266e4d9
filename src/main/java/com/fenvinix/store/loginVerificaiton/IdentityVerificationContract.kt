/*
 * Defines the MVP contract for the identity-verification switch: the presenter reads the stored
 * flag from Model, pushes it to View.updateSwitch, and writes each toggle back through
 * saveNeedsVerifyIdentity.
 */
package com.fenvinix.store.loginVerificaiton

import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.mvp.IModel
import com.fenvinix.base.mvp.IView

interface IdentityVerificationContract {
    interface Model : IModel {
        val needsVerifyIdentity: Boolean
        fun saveNeedsVerifyIdentity(checked: Boolean)
    }

    interface View : IView {
        fun updateSwitch(needsVerifyIdentity: Boolean)
    }

    abstract class Presenter(
        view: View,
        model: Model,
    ) : BaseDIPresenter<View, Model>(view, model) {
        /**
         * completeAction is a follow-up step that the implementation decides whether to run after
         * saving.
         */
        abstract fun onCheckedChanged(checked: Boolean, completeAction: () -> Unit)
    }
}
