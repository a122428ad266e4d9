/*
 * Event requesting the unhandled message list, marked by an isClick flag.
 */
package com.elmeren.jqz.ui.home

class OnRequestUnhandledMessageListEvent(
    val isClick: Boolean
)
