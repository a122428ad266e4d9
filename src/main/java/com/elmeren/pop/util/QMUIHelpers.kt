/*
 * Aliases only: calls through these names go straight to the library classes.
 */
package com.elmeren.pop.util

/*
 * QMUI's helpers (com.qmuiteam:qmui), under the names this package's callers import.
 */

typealias QMUIDisplayHelper = com.qmuiteam.qmui.util.QMUIDisplayHelper

typealias QMUIDeviceHelper = com.qmuiteam.qmui.util.QMUIDeviceHelper
