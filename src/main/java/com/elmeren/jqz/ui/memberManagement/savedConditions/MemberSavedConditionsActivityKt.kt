/*
 * A single compile-time constant; its value, 666, is inlined wherever it is referenced.
 */
package com.elmeren.jqz.ui.memberManagement.savedConditions

const val REQUEST_CODE_SELECT_CONDITIONS:Int = 666;
