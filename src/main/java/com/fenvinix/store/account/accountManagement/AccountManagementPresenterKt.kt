/*
 * Integer codes used by the presenter, for dialog types on confirm and for a row's JMP binding
 * state.
 */
@file:JvmName("AccountManagementPresenterKt")

package com.fenvinix.store.account.accountManagement

const val DIALOG_TYPE_DELETE_JOP_ACCOUNT = 0
const val DIALOG_TYPE_DELETE_JMP_ACCOUNT = 1
const val JMP_ACCOUNT_STATE_UNBIND = 0
const val JMP_ACCOUNT_STATE_BOUND = 1
