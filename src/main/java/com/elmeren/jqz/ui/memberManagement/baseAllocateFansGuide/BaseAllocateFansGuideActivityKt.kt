/*
 * Declares the Intent extra key string used to pass a request code.
 */
package com.elmeren.jqz.ui.memberManagement.baseAllocateFansGuide

const val INTENT_KEY_REQUEST_CODE = "requestCode"
