/*
 * Holder class for bottom sheet settings. SheetItemTextStyle keeps an item's text size, default
 * 15, and text color, default black, until they are set.
 */
package com.elmeren.jqz.widgets.dialog

import android.graphics.Color

/** Bottom sheets of text items; holds the text style of an item. */
class BottomSheetDialog {
    class SheetItemTextStyle {
        private var textSize = 15
        private var textColor = Color.BLACK

        fun setTextSize(textSize: Int) {
            this.textSize = textSize
        }

        fun setTextColor(textColor: Int) {
            this.textColor = textColor
        }
    }
}
