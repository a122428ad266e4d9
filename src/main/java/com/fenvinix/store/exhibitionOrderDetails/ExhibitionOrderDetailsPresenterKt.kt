/*
 * Sets how many goods an order's details list shows.
 */
package com.fenvinix.store.exhibitionOrderDetails

const val DEFAULT_PRESENT_COUNT = 10
