/*
 * Koin definition that builds an IdentityVerificationPresenter. The View must be passed as a
 * parameter when it is requested, and the container resolves the other argument.
 */
package com.fenvinix.store

import com.fenvinix.store.loginVerificaiton.IdentityVerificationContract
import com.fenvinix.store.loginVerificaiton.IdentityVerificationPresenter
import org.koin.core.definition.Definition

val IdentityVerificationPresenterDefinition: Definition<IdentityVerificationPresenter> = { (view: IdentityVerificationContract.View) -> IdentityVerificationPresenter(view, get()) }
