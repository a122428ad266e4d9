/*
 * Callbacks fired by StockCheckNotMatchDialog on confirm and on dismissal.
 */
package com.elmeren.jqz.ui.jewelApp.stockcheck

interface StockCheckNotMatchDialogConfirmListener {
    fun confirmResult(barcode: String)
    fun closeDialog()
}
