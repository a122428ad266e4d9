/*
 * Lays out function menu sections, each a titled four-column grid backed by a fresh
 * PlatformChildAdapter. A tap on a grid tile reads the function name from the tile's tag, then
 * goes to the listener in edit mode or to MainActivity otherwise. In edit mode the first section's
 * tiles can also be reordered by dragging. isEdit, orderCount and unreadCount are copied into the
 * child adapters on bind, so changes to them need a rebind.
 */
package com.elmeren.jqz.ui.home.adapter

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.home.MainActivity
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.data.model.home.PlatformMenuBean

class PlatformAdapter(
    mList: List<PlatformMenuBean>,
    private val activity: MainActivity,
    var isEdit: Boolean,
    private val onFunctionItemClickListener: OnFunctionItemClickListener?
) : BaseItemDraggableAdapter<PlatformMenuBean, BaseViewHolder>(
    R.layout.item_fragment_platform_title,
    mList
) {
    var orderCount:Int?=null
    var unreadCount:Int?=null
    override fun convert(helper: BaseViewHolder, item: PlatformMenuBean) {
        helper.setText(R.id.tv_item_fragment_platform_title, item.title)
        initRvChild(helper, item)
    }

    private fun initRvChild(helper: BaseViewHolder, item: PlatformMenuBean) {
        val rvChild = helper.getView<RecyclerView>(R.id.rv_item_fragment_platform_title)
        // The section's position tells the child adapter whether it is the first section, which
        // changes its edit icons.
        val platformChildAdapter = PlatformChildAdapter(
            item.child ?: ArrayList(), activity, isEdit, helper.adapterPosition
        )
        platformChildAdapter.orderCount = orderCount
        platformChildAdapter.unreadCount = unreadCount
        platformChildAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, i: Int) {
                // PlatformChildAdapter.convert sets the tag to the function name, so a null tag
                // means the item has no functionName.
                if (view.tag == null) {
                    activity.showToast("该功能标记异常，请联系服务商！")
                    return
                }
                val functionName = view.tag
                if (isEdit) {
                    // adapterPosition is read at tap time, giving the section's current index; the
                    // cast throws if the tag is not a String.
                    onFunctionItemClickListener?.onFunctionItemClick(
                        helper.adapterPosition,
                        functionName as String
                    )
                } else {
                    activity.onClickFunction(functionName as String)
                }
                MyLogger.e("view.getTag():" + view + ".tag")
            }
        })
        rvChild.layoutManager = GridLayoutManager(activity, 4)
        rvChild.adapter = platformChildAdapter
        // A new ItemTouchHelper is attached each time the first section is bound in edit mode.
        if (helper.adapterPosition == 0) {
            if (isEdit) {
                initDrag(platformChildAdapter, rvChild)
            }
        }
    }

    private fun initDrag(childAdapter: PlatformChildAdapter, childRecyclerView: RecyclerView) {
        val mItemDragAndSwipeCallback =
            ItemDragAndSwipeCallback(childAdapter)
        val itemTouchHelper = ItemTouchHelper(mItemDragAndSwipeCallback)
        itemTouchHelper.attachToRecyclerView(childRecyclerView)
        childAdapter.enableDragItem(itemTouchHelper, R.id.item_fragment_platform_child_root, true)
    }
}
