/*
 * Shows a list of labelled choices in an AlertDialog. Each Pair's first element is the row text,
 * and a tap hands the whole Pair to the listener. The init block builds the view first, then the
 * adapter, which needs the RecyclerView found there. It then attaches and creates the dialog
 * before adjusting its window.
 */
package com.elmeren.jqz.widgets.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.base.activitiy.onClick

/**
 * The listener may be null, in which case taps still dismiss the dialog.
 */
class BottomListDialog<T>(context: Context, val list: List<Pair<String, T>>, val listener: OnBottomListDialogListener<T>?) : AlertDialog(context) {
    var mRoot: View? = null
    var mRecyclerView: RecyclerView? = null
    var adapter: BaseQuickAdapter<Pair<String, T>, BaseViewHolder>? = null

    init {
        initView()
        initAdapter()
        setView(mRoot)
        create()
        // Stretches the window to full size with an empty drawable background. The layout's own
        // root then fills the screen, so a tap anywhere outside the list reaches the root's cancel
        // handler.
        window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        window!!.setBackgroundDrawable(BitmapDrawable())
        window!!.setWindowAnimations(R.style.PopWindow_Style)

    }

    private fun initView() {
        mRoot = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_list, null)
        mRecyclerView = mRoot!!.findViewById(R.id.rv_dialog_bottom_list)
        // The cancel button and the root area both report onCancel before dismissing.
        mRoot!!.findViewById<View>(R.id.dialog_bottom_list_cancel)!!.onClick {
            listener?.onCancel()
            dismiss()
        }
        mRoot!!.findViewById<View>(R.id.root_dialog_bottom_list)!!.onClick {
            listener?.onCancel()
            dismiss()
        }
    }

    private fun initAdapter() {

        adapter = object : BaseQuickAdapter<Pair<String, T>, BaseViewHolder>(R.layout.item_dialog_bottom_list, list) {
            override fun convert(helper: BaseViewHolder, item: Pair<String, T>) {
                helper.setText(R.id.tv_dialog_bottom_list_item, item.first)
            }
        }
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                // The position indexes the same list given to the adapter. Tapping the second row
                // of [("Camera", 1), ("Album", 2)] reports Pair("Album", 2).
                listener?.onItemClick(list[i])
                dismiss()
            }
        })
        mRecyclerView!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mRecyclerView!!.adapter = adapter
    }


}
