/*
 * The aliases add no types or behaviour, so every member and signature is the library class's own.
 */
package com.elmeren.pop

/*
 * QMUI's popups (com.qmuiteam:qmui), under the names this package's callers import.
 */

typealias QMUIPopup = com.qmuiteam.qmui.widget.popup.QMUIPopup

typealias QMUIPopups = com.qmuiteam.qmui.widget.popup.QMUIPopups
