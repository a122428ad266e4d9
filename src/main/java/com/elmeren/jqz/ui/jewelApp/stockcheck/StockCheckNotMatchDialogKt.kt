@file:JvmName("StockCheckNotMatchDialogKt")

package com.elmeren.jqz.ui.jewelApp.stockcheck

//最大有效长度
const val MAX_LENGTH_BARCODE = 20
