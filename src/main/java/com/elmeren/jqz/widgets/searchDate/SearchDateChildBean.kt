/*
 * One day cell: its timestamp, or null for a blank cell, and whether it is selected.
 */
package com.elmeren.jqz.widgets.searchDate

class SearchDateChildBean(
        var timeMills: Long? = null,
        var isSelect: Boolean? = null
) {
}
