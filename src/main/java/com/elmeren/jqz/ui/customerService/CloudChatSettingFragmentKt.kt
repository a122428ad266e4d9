/*
 * Holds the shared Bundle keys used to pass the customer and online status into the settings
 * fragment.
 */
@file:JvmName("CloudChatSettingFragmentKt")

package com.elmeren.jqz.ui.customerService

const val INTENT_KEY_CUSTOMER = "customer"

const val INTENT_KEY_ONLINE_STATUS = "onlineStatus"
