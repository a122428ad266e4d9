/*
 * Event key for a successful phone change, in a fixed JVM class.
 */
@file:JvmName("ModifyPhoneActivityKt")

package com.elmeren.jqz.ui.account

const val EVENT_MODIFY_PHONE_SUCCESS = "modifyPhoneSuccess"
