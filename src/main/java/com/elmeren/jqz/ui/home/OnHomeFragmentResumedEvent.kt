/*
 * Event carrying a nullable flag for whether the task dialog is visible.
 */
package com.elmeren.jqz.ui.home

class OnHomeFragmentResumedEvent(
    val isTaskDialogVisible: Boolean?
)
