/*
 * Turns a list of entities into title rows and content rows for IndexableLayout. setData copies
 * the list and indexes it on a new thread. It then posts the result to the main thread, where it
 * replaces rows and fires onChanged, which IndexableLayout sets to refresh its list and letter
 * bar. IndexableLayout also reads rows, letters and itemClickListener directly, and it pushes
 * compareMode in before indexing. Indexing writes each entity's pinyin back through
 * setFieldPinyinIndexBy while still on the background thread.
 */
package com.elmeren.jqz.widgets.indexablerv

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenvinix.base.entity.memberManagement.IndexableEntity
import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

/**
 * Data of an IndexableLayout: entities grouped under the first letter of the pinyin of their
 * fieldIndexBy ("#" for anything else), each group headed by a title row. Subclasses make and
 * bind the title and content rows.
 */
abstract class IndexableAdapter<T : IndexableEntity> {

    interface OnItemContentClickListener<T> {
        fun onItemClick(v: View?, originalPosition: Int, currentPosition: Int, entity: T?)
    }

    interface IndexCallback<T> {
        fun onFinished()
    }

    /** A row: a group title (entity null) or an entity with its place in the list handed in. */
    internal class Row<T>(val letter: String, val entity: T?, val originalPosition: Int)

    /**
     * Replaced only on the main thread inside setData's posted block, so RecyclerView reads on the
     * main thread always see one complete list.
     */
    internal var rows: List<Row<T>> = emptyList()
    internal var compareMode = IndexableLayout.MODE_FAST
    internal var onChanged: (() -> Unit)? = null
    internal var itemClickListener: OnItemContentClickListener<T>? = null
    /**
     * Each setData takes a new token, and a result whose token is stale is dropped. Example:
     * setData(A) then setData(B) before A finishes gives A token 1 and generation 2, so only B's
     * rows are shown and only B's callback runs.
     */
    @Volatile private var generation = 0

    abstract fun onCreateTitleViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder

    abstract fun onCreateContentViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder

    abstract fun onBindTitleViewHolder(holder: RecyclerView.ViewHolder?, indexTitle: String?)

    abstract fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, entity: T)

    fun setOnItemContentClickListener(listener: OnItemContentClickListener<T>) {
        itemClickListener = listener
    }

    /** Indexes the list off the main thread, shows it, then calls back on the main thread. */
    @JvmOverloads
    fun setData(list: List<T>?, callback: IndexCallback<T>? = null) {
        // Copied so that later changes to the caller's list don't reach the background thread; a
        // null list indexes as empty and leaves no rows.
        val data = list?.toList() ?: emptyList()
        val token = ++generation
        Thread {
            val indexed = index(data)
            Handler(Looper.getMainLooper()).post {
                if (token != generation) return@post
                rows = indexed
                onChanged?.invoke()
                callback?.onFinished()
            }
        }.start()
    }

    internal val letters: List<String> get() = rows.filter { it.entity == null }.map { it.letter }

    /** The entities in display order, without the letter rows. */
    val items: List<T> get() = rows.mapNotNull { it.entity }

    private fun index(data: List<T>): List<Row<T>> {
        // The input position travels with each key, so the sorted order can be mapped back to its
        // entity and reported as originalPosition.
        val keyed = data.mapIndexed { position, entity ->
            val pinyin = toPinyin(entity.fieldIndexBy)
            entity.setFieldPinyinIndexBy(pinyin)
            val first = pinyin.firstOrNull()?.uppercaseChar()
            // Only A to Z open a group. 'anquan' goes under A, while '123', a leading symbol or an
            // empty name go under #.
            val letter = if (first != null && first in 'A'..'Z') first.toString() else "#"
            Triple(letter, pinyin, position)
        }
        val order = when (compareMode) {
            // sortedWith is stable and false sorts before true, so # comes last. MODE_ALL_LETTERS
            // adds the whole pinyin as a tie-breaker; the other modes keep input order within a
            // letter.
            IndexableLayout.MODE_ALL_LETTERS -> compareBy<Triple<String, String, Int>>({ it.first == "#" }, { it.first }, { it.second })
            else -> compareBy({ it.first == "#" }, { it.first })
        }
        val result = ArrayList<Row<T>>()
        var current: String? = null
        for ((letter, _, position) in keyed.sortedWith(order)) {
            // Rows arrive grouped by letter, so a title row with originalPosition -1 goes in at
            // every change of letter. For example, an, bo, li become A, an, B, bo, L, li.
            if (letter != current) {
                result.add(Row(letter, null, -1))
                current = letter
            }
            result.add(Row(letter, data[position], position))
        }
        return result
    }

    private fun toPinyin(text: String?): String {
        val format = HanyuPinyinOutputFormat().apply {
            caseType = HanyuPinyinCaseType.LOWERCASE
            toneType = HanyuPinyinToneType.WITHOUT_TONE
        }
        // Each character is converted on its own. Chinese characters become lowercase pinyin
        // without tone, taking the first reading. Anything pinyin4j gives no reading for, or
        // throws on, is kept as it stands, so '王a' becomes 'wanga'.
        return text.orEmpty().trim().map { c ->
            val pinyin = try {
                PinyinHelper.toHanyuPinyinStringArray(c, format)?.firstOrNull()
            } catch (e: Exception) {
                null
            }
            pinyin ?: c.toString()
        }.joinToString("")
    }
}
