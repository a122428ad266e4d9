/*
 * Carries the fields of one complaint message as nullable strings.
 */
package com.fenvinix.store.cloudChat.bean

/**
 * As a data class, equality, hashCode and copy use all five properties.
 */
data class ComplainMessageBean(var clearkNum: String? = null,
                               var clerkName: String? = null,
                               var complainAccountId: String? = null,
                               var shopName: String? = null,
                               var texts: String? = null)
