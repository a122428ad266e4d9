/*
 * Wraps a QMUI list popup that shows strings with one highlighted row. Callers set data and the
 * selected position, then call a show variant with an anchor view. The first show creates
 * PopupAdapter2 and fills it from the stored fields, and later calls reuse that adapter. Tapping a
 * row tells the listener, moves the highlight and closes the popup. Closing the popup in any way
 * also calls onDismissListener.
 */
package com.elmeren.pop

import android.content.Context
import android.view.View
import android.widget.AdapterView
import com.elmeren.pop.skin.QMUISkinManager
import com.elmeren.pop.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUINormalPopup

class PopupUtils {
    private var mListPopup: QMUIPopup? = null
    private var selectedPosition: Int = 0
    private var listener: OnPopupListener
    private var context: Context
    private var adapter2: PopupAdapter2? = null
    var data: MutableList<String>? = mutableListOf()
        private set
    private var height: Int = -2

    fun getAdapter2(): PopupAdapter2? {
        return this.adapter2
    }
    fun setAdapter2(adapter2: PopupAdapter2?) {
        this.adapter2 = adapter2
    }

    fun setSelected(position: Int) {
        setSelectorPosition(position)
    }

    interface OnPopupListener {
        fun onDismissListener()
        fun onItemClickListener(pos: Int, item: String)
    }

    /**
     * Before the first show, adapter2 is null, so only the fields change and showListPopup copies
     * them in later.
     */
    fun setData(data: MutableList<String>?,selector_position:Int) {
        selectedPosition = selector_position
        this.data = data
        adapter2?.setData(data,selector_position)
    }

    constructor(context: Context, l: OnPopupListener) {
        this.context = context
        this.listener = l
    }

    constructor(context: Context, height: Int, listener: OnPopupListener) {
        this.context = context
        this.listener = listener
        this.height = height
    }

    fun show(v: View) {
        showListPopup(v, v.width)
    }

    /**
     * Uses a fixed width of 250dp instead of the anchor view's width.
     */
    fun show2(v: View) {
        showListPopup(v, QMUIDisplayHelper.dp2px(context, 250))
    }

    /**
     * Uses a fixed width of 150dp.
     */
    fun show4(v: View) {
        showListPopup(v, QMUIDisplayHelper.dp2px(context, 150))
    }

    fun show3(v: View) {
        showListPopup(v, v.width)
    }

    /**
     * A null width falls back to 250dp, and the height is always 300dp.
     */
    private fun showListPopup(view: View, width: Int?) {
        // Only the first call builds the adapter. After that, data and selection reach it only
        // through setData and setSelectorPosition.
        if (adapter2 == null) {
            adapter2 = PopupAdapter2(context)
            adapter2?.setSelectorPosition(selectedPosition)
            data?.let { adapter2?.setData(it) }
        }

        // Each show builds a new popup and replaces mListPopup, so the click handler closes the
        // one now on screen.
        mListPopup = QMUIPopups.listPopup(view.context,
                width?:QMUIDisplayHelper.dp2px(view.context, 250), QMUIDisplayHelper.dp2px(view.context, 300),
                adapter2,
                AdapterView.OnItemClickListener { parent, itemView, position, id ->
                    val item = parent.getItemAtPosition(position) as String
                    // The listener runs before the highlight moves to the tapped row.
                    listener.onItemClickListener(position, item)
                    adapter2?.setSelectorPosition(position)
                    adapter2?.notifyDataSetChanged()
                    mListPopup?.dismiss()
                })
                .animStyle(QMUINormalPopup.ANIM_GROW_FROM_CENTER)
                .shadow(true)
                .radius(10)
                .offsetYIfTop(QMUIDisplayHelper.dp2px(view.context, 5))
                .skinManager(QMUISkinManager.defaultInstance(view.context))
                .onDismiss { listener.onDismissListener() }
                .show(view)
    }

    /**
     * Always stores the position, but the live adapter is changed only when 0 <= position < data
     * size. An out-of-range value is still kept and used if the adapter is built later.
     */
    fun setSelectorPosition(position: Int) {
        selectedPosition = position
        if (adapter2?.data != null) {
            if (adapter2?.data!!.size>=0) {
                if (position>=0){
                    if (position<adapter2?.data!!.size!!) {
                        adapter2?.setSelectorPosition(selectedPosition)
                        adapter2?.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
