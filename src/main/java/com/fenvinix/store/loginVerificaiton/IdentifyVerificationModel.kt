/*
 * Reads and writes the identity-verification flag through SPUtils under the key
 * "needsVerifyIdentity"; a flag that was never saved reads as false, and each save overwrites it.
 */
package com.fenvinix.store.loginVerificaiton

import com.elmeren.engine.util.SPUtils
import com.fenvinix.store.data.remote.ApiService

class IdentifyVerificationModel(
    api: ApiService,
) : IdentityVerificationContract.Model {
    override val needsVerifyIdentity: Boolean
        get() = SPUtils.getBoolean("needsVerifyIdentity", false)

    override fun saveNeedsVerifyIdentity(checked: Boolean) {
        SPUtils.putBoolean("needsVerifyIdentity", checked)
    }
}
