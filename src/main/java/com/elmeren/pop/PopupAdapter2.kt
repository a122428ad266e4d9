/*
 * Feeds a list popup one TextView per string, built in code and reused through convertView.
 * setData copies the list and refreshes. The row at selectorPosition is coloured colorPrimary and
 * every other row font_dark.
 */
package com.elmeren.pop

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.elmeren.engine.R

/**
 * The rows of PopupUtils' list popup: one text each, the selected one in the primary colour.
 */
class PopupAdapter2(private val context: Context) : BaseAdapter() {

    var data: MutableList<String>? = null
        private set
    /**
     * -1 matches no row, so nothing is highlighted until a position is given.
     */
    private var selectorPosition = -1

    fun setSelectorPosition(position: Int) {
        // No refresh happens here; the new highlight shows at the next redraw or setData.
        selectorPosition = position
    }

    fun setData(data: List<String>?) {
        this.data = data?.toMutableList()
        notifyDataSetChanged()
    }

    fun setData(data: List<String>?, selectorPosition: Int) {
        // Set before setData so that its single refresh draws the new highlight.
        this.selectorPosition = selectorPosition
        setData(data)
    }

    override fun getCount(): Int = data?.size ?: 0

    override fun getItem(position: Int): String? = data?.getOrNull(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Only a TextView is reused; the padding is 12 dp, for example 24 px at density 2.
        val textView = convertView as? TextView ?: TextView(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            val padding = (context.resources.displayMetrics.density * 12).toInt()
            setPadding(padding, padding, padding, padding)
        }
        textView.text = getItem(position)
        textView.setTextColor(
            ContextCompat.getColor(
                context, if (position == selectorPosition) R.color.colorPrimary else R.color.font_dark
            )
        )
        return textView
    }
}
