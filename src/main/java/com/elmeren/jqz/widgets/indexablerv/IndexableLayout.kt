/*
 * Stacks a RecyclerView, a vertical letter column on the right edge and a centred letter overlay
 * in one FrameLayout. setAdapter wraps the IndexableAdapter in a private RowsAdapter and sets the
 * adapter's onChanged, so every finished indexing refreshes the list and rebuilds the letter
 * column. A letter tap finds that letter's title row in the adapter's rows and scrolls it to the
 * top. compareMode is kept here and copied into the adapter, so a change takes effect at the next
 * setData, not on rows already built.
 */
package com.elmeren.jqz.widgets.indexablerv

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A list grouped by first letter (see IndexableAdapter) with a letter bar on the right: a tap on
 * a letter scrolls to its group and shows the letter in the middle of the list for a moment.
 */
class IndexableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        /** Groups sorted by letter; entities keep their order inside a group. */
        const val MODE_FAST = 0
        /** Entities sorted by their whole pinyin inside a group. */
        const val MODE_ALL_LETTERS = 1
        /** Entities keep their order inside a group. */
        const val MODE_NONE = 2
        /**
         * The full column shown when showAllLetters is on, with # last, as in the adapter's sort.
         */
        private val ALL_LETTERS = ('A'..'Z').map { it.toString() } + "#"
    }

    private val recyclerView = RecyclerView(context)
    private val letterBar = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val overlay = TextView(context).apply {
        textSize = 32f
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#99000000"))
        gravity = Gravity.CENTER
        visibility = View.GONE
    }
    private var adapter: IndexableAdapter<*>? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Both flags default to true, so the column shows A to Z and # as soon as any group exists.
     */
    private var needsIndex = true
    private var showAllLetters = true
    private var compareMode = MODE_FAST

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(letterBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
        // 80 dp in pixels, for example a 240 px square at density 3.
        val size = (80 * resources.displayMetrics.density).toInt()
        addView(overlay, LayoutParams(size, size, Gravity.CENTER))
    }

    fun setLayoutManager(layoutManager: LinearLayoutManager) {
        this.layoutManager = layoutManager
        recyclerView.layoutManager = layoutManager
    }

    fun <T : com.fenvinix.base.entity.memberManagement.IndexableEntity> setAdapter(adapter: IndexableAdapter<T>?) {
        this.adapter = adapter
        // Without an adapter the list empties and the letter column hides, because no letters are
        // present.
        if (adapter == null) {
            recyclerView.adapter = null
            updateLetterBar()
            return
        }
        adapter.compareMode = compareMode
        // A vertical LinearLayoutManager is added only when none is set. It goes through
        // setLayoutManager because scrollTo uses the stored manager.
        if (recyclerView.layoutManager == null) setLayoutManager(LinearLayoutManager(context))
        val rows = RowsAdapter(adapter)
        recyclerView.adapter = rows
        adapter.onChanged = {
            rows.notifyDataSetChanged()
            updateLetterBar()
        }
        updateLetterBar()
    }

    fun setOverlayStyle_Center() {
        (overlay.layoutParams as LayoutParams).gravity = Gravity.CENTER
    }

    fun setCompareMode(mode: Int) {
        compareMode = mode
        adapter?.compareMode = mode
    }

    fun scrollTo(position: Int) {
        layoutManager?.scrollToPositionWithOffset(position, 0)
    }

    fun showAllLetter(show: Boolean) {
        showAllLetters = show
        updateLetterBar()
    }

    fun setNeedsIndex(needs: Boolean) {
        needsIndex = needs
        updateLetterBar()
    }

    private fun updateLetterBar() {
        letterBar.removeAllViews()
        val present = adapter?.letters ?: emptyList()
        // The column shows only when indexing is wanted and at least one group exists. With
        // showAllLetters on, letters that have no group still appear, but tapping them does
        // nothing.
        letterBar.visibility = if (needsIndex && present.isNotEmpty()) View.VISIBLE else View.GONE
        for (letter in if (showAllLetters) ALL_LETTERS else present) {
            letterBar.addView(TextView(context).apply {
                text = letter
                textSize = 11f
                // The padding is in raw pixels, not dp.
                setPadding(12, 2, 12, 2)
                setOnClickListener { scrollToLetter(letter) }
            })
        }
    }

    private fun scrollToLetter(letter: String) {
        val rows = adapter?.rows ?: return
        // Title rows are the only rows with a null entity, so this finds the group's header.
        val position = rows.indexOfFirst { it.entity == null && it.letter == letter }
        if (position < 0) return
        scrollTo(position)
        overlay.text = letter
        overlay.visibility = View.VISIBLE
        // Dropping the pending hide restarts the 600 ms wait, so quick taps keep the overlay up
        // until 600 ms after the last one.
        overlay.removeCallbacks(hideOverlay)
        overlay.postDelayed(hideOverlay, 600)
    }

    /**
     * Initialised after init, but only read from click handlers, which cannot run before
     * construction ends.
     */
    private val hideOverlay = Runnable { overlay.visibility = View.GONE }

    private class RowsAdapter<T : com.fenvinix.base.entity.memberManagement.IndexableEntity>(
        private val adapter: IndexableAdapter<T>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = adapter.rows.size

        /**
         * Type 0 is a title row and type 1 a content row; each maps to the subclass's matching
         * factory.
         */
        override fun getItemViewType(position: Int) = if (adapter.rows[position].entity == null) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            if (viewType == 0) adapter.onCreateTitleViewHolder(parent) else adapter.onCreateContentViewHolder(parent)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = adapter.rows[position]
            val entity = row.entity
            if (entity == null) {
                adapter.onBindTitleViewHolder(holder, row.letter)
                return
            }
            adapter.onBindContentViewHolder(holder, entity)
            // Set on every bind so the listener holds this row's entity. adapterPosition is read
            // at click time and counts title rows, while originalPosition is the index in the list
            // given to setData.
            holder.itemView.setOnClickListener { v ->
                adapter.itemClickListener?.onItemClick(v, row.originalPosition, holder.adapterPosition, entity)
            }
        }
    }
}
