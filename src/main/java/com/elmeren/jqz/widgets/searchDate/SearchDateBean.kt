/*
 * Holds one month row: a timestamp shown as its year-month title, and the day cells shown in its
 * grid.
 */
package com.elmeren.jqz.widgets.searchDate

class SearchDateBean(
        var timeMills: Long? = null,
        var childList: MutableList<SearchDateChildBean>? = null
) {
}
