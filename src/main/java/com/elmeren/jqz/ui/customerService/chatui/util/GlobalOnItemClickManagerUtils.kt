/*
 * One shared instance holds the last attached EditText. The listener it hands out looks up that
 * field at click time, so the same listener serves every grid once an input is attached.
 */
package com.elmeren.jqz.ui.customerService.chatui.util

import android.content.Context
import android.view.KeyEvent
import android.widget.AdapterView
import android.widget.EditText
import com.elmeren.jqz.ui.customerService.chatui.adapter.EmotionGridViewAdapter

/**
 * Puts the emoji tapped in an emotion grid into the chat's input; the grid's last cell deletes.
 */
class GlobalOnItemClickManagerUtils private constructor() {

    private var mEditText: EditText? = null

    fun attachToEditText(editText: EditText) {
        mEditText = editText
    }

    fun getOnItemClickListener(): AdapterView.OnItemClickListener =
        AdapterView.OnItemClickListener { parent, _, position, _ ->
            val editText = mEditText ?: return@OnItemClickListener
            val adapter = parent.adapter as? EmotionGridViewAdapter ?: return@OnItemClickListener
            if (position == adapter.count - 1) {
                // Sending a DEL key down removes the character before the cursor, as the keyboard
                // would.
                editText.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            } else {
                // selectionStart is -1 when there is no cursor, so it is clamped to 0 and the
                // emoji goes at the start.
                val start = editText.selectionStart.coerceAtLeast(0)
                editText.text.insert(start, adapter.getItem(position))
            }
        }

    companion object {
        private val instance = GlobalOnItemClickManagerUtils()

        @JvmStatic
        fun getInstance(context: Context?): GlobalOnItemClickManagerUtils = instance
    }
}
