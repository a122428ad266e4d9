/*
 * Pairs an icon resource id with a display name, both mutable.
 */
package com.elmeren.jqz.ui.memberManagement.memberList

data class OperationBean(var icon: Int, var name: String)
