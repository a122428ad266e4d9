/*
 * Holds the length limits and intent extra keys used by NewPasswordPresenter.
 */
@file:JvmName("NewPasswordPresenterKt")

package com.fenvinix.store.newPassword

const val LENGTH_VERIFICATION_CODE = 6
const val LENGTH_MIN_PASSWORD = 6
const val DATA_KEY_ACCOUNT = "account"
const val DATA_KEY_VERIFICATION_CODE = "verificationCode"
