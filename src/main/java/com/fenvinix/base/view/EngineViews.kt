/*
 * Type aliases add no new types, so instances are the engine classes themselves, and runCatch
 * forwards the action unchanged.
 */
package com.fenvinix.base.view

/*
 * The engine's views and helpers, under the names the base package's callers import.
 */

typealias PopupDialog = com.elmeren.engine.view.PopupDialog

typealias SweetAlertDialogDelegate = com.elmeren.engine.view.SweetAlertDialogDelegate

typealias MyTextWatcher = com.elmeren.engine.util.MyTextWatcher

fun runCatch(action: () -> Unit) = com.elmeren.engine.view.runCatch(action)
