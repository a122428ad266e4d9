/*
 * Syncs the switch with the stored flag when it starts and saves every toggle; only switching on
 * runs the caller's completion callback.
 */
package com.fenvinix.store.loginVerificaiton

class IdentityVerificationPresenter(
    view: IdentityVerificationContract.View,
    model: IdentityVerificationContract.Model,
) : IdentityVerificationContract.Presenter(view, model) {
    override fun onStart() {
        val needsVerifyIdentity = model.needsVerifyIdentity
        // Throws if no view is attached at start.
        view!!.updateSwitch(needsVerifyIdentity)
    }

    override fun onCheckedChanged(checked: Boolean, completeAction: () -> Unit) {
        model.saveNeedsVerifyIdentity(checked)
        if (checked){
            completeAction.invoke()
        }
    }
}
