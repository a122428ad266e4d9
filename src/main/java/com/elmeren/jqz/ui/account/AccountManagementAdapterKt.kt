/*
 * Flag values that the adapter compares against isBindJmp and isDefault.
 */
package com.elmeren.jqz.ui.account

const val ACCOUNT_STATUS_BOUND_JMP = 1
const val ACCOUNT_TYPE_DEFAULT = 1
