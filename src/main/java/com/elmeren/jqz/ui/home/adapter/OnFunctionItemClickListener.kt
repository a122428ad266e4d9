/*
 * Receives edit-mode taps from PlatformAdapter: section index plus function name.
 */
package com.elmeren.jqz.ui.home.adapter

interface OnFunctionItemClickListener {
    fun onFunctionItemClick(parentIndex: Int, functionName: String?)
}
