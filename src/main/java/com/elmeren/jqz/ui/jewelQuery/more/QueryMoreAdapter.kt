/*
 * Renders a list of query filter rows in three layouts, chosen by each bean's type: an expandable
 * grid of choices, a single text field, and a two-field range. Edits are written straight back
 * into the beans. A grid pick stores the id in value1 and the name in value2, and text watchers
 * copy typed text into value1 or value2, so the caller reads the filled-in beans from the data
 * list. Only one expandable row is tracked as open, through selectPosition. A header tap toggles
 * or moves it, redraws the whole list and then invokes callBack. Because views are recycled, each
 * EditText's earlier watcher is removed through the watchers map before setText, so refilling a
 * field never writes into the bean it showed before.
 */
package com.elmeren.jqz.ui.jewelQuery.more

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.engine.ext.onClick
import com.elmeren.jqz.R

class QueryMoreAdapter(data: List<QueryMoreBean>, var callBack: () -> Unit) : BaseMultiItemQuickAdapter<QueryMoreBean,BaseViewHolder>(data){

    /**
     * Adapter position of the row opened last. It starts at 0, so the first tap on any other
     * header also sets isSelect to false on row 0.
     */
    private var selectPosition=0

    /**
     * Maps each EditText to the watcher this adapter attached, because a view cannot report its
     * listeners back; this lets a recycled field drop the watcher tied to its previous bean.
     */
    private val watchers = HashMap<EditText, TextWatcher>()

    /**
     * Detaches and forgets the stored watcher for this view; does nothing if none is stored.
     */
    private fun unwatch(et: EditText) {
        watchers.remove(et)?.let { et.removeTextChangedListener(it) }
    }

    /**
     * Replaces any earlier watcher, so each field carries at most one watcher from this adapter.
     */
    private fun watch(et: EditText, w: TextWatcher) {
        unwatch(et)
        watchers[et] = w
        et.addTextChangedListener(w)
    }

    init {
        // item types: 0 = selectable list, 1 = single input, 2 = value range
        addItemType(0, R.layout.item_query_more_list)
        addItemType(1, R.layout.item_query_more_input)
        addItemType(2, R.layout.item_query_more_value)
    }

    override fun convert(helper: BaseViewHolder, item: QueryMoreBean) {
        // The view type comes from QueryMoreBean.getItemType, which is the bean's type field.
        when(helper.itemViewType){
            0->{
                val llTitle=helper.getView<LinearLayout>(R.id.ll_item_query_more_list_title)
                val tvTitle=helper.getView<TextView>(R.id.tv_item_query_more_list_title)
                val tvContent=helper.getView<TextView>(R.id.tv_item_query_more_list_content)
                val ivArrow=helper.getView<ImageView>(R.id.iv_item_query_more_list_arrow)
                val rvList=helper.getView<RecyclerView>(R.id.rv_item_query_more_list)
                tvTitle.text=item.title
                // An empty value2 means nothing has been picked yet, so a fixed default label is
                // shown instead.
                if(item.value2.isNotEmpty()) tvContent.text=item.value2 else tvContent.text="全部"
                if(item.isSelect){
                    ivArrow.setImageResource(R.drawable.icon_arrow_up_normal)
                    rvList.visibility = View.VISIBLE
                    // The child grid is rebuilt on every bind of an open row; a null items list
                    // leaves the grid visible without a new adapter.
                    item.items?.let {
                        rvList.layoutManager=GridLayoutManager(mContext,3)
                        // The child reports (name, id), stored as value1 = id and value2 = name;
                        // the label is updated in place without rebinding the row.
                        val adapter=QueryMoreListAdapter(it){
                            name,id->
                            item.value1=id
                            item.value2=name
                            tvContent.text=item.value2
                        }
                        rvList.adapter=adapter
                    }
                }else{
                    ivArrow.setImageResource(R.drawable.icon_arrow_down_stroke_light_gray)
                    rvList.visibility=View.GONE
                }

                // Tapping the open row toggles it. Tapping another row closes the previous one and
                // opens this one: with selectPosition = 0 and a tap on row 2, row 0 becomes false,
                // selectPosition becomes 2 and row 2 becomes true.
                llTitle.onClick {
                    if(selectPosition==helper.layoutPosition)
                        data[selectPosition].isSelect=!data[selectPosition].isSelect
                    else{
                        data[selectPosition].isSelect=false
                        selectPosition=helper.layoutPosition
                        data[selectPosition].isSelect=true
                    }
                    // A full refresh makes both the old and the new row rebind their arrow and
                    // grid visibility.
                    notifyDataSetChanged()
                    callBack()
                }
            }
            1->{
                val tvTitle=helper.getView<TextView>(R.id.tv_item_query_more_input)
                val etInput=helper.getView<EditText>(R.id.et_item_query_more_input)
                tvTitle.text=item.title
                // Detach before setText, or the old watcher, still bound to the bean this recycled
                // view showed before, would receive the new text.
                unwatch(etInput)
                etInput.setText(item.value1)
                etInput.hint=item.hint1
                etInput.tag=item.title
                watch(etInput, object :TextWatcher{
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // Copies every change into value1 of the bean captured when this row was
                        // bound.
                        item.value1=s.toString()
                    }

                    override fun afterTextChanged(p0: Editable?) {

                    }
                })
            }
            2->{
                val tvTitle=helper.getView<TextView>(R.id.tv_item_query_more_value_title)
                val etInput1=helper.getView<EditText>(R.id.et_item_query_more_value_1)
                val etInput2=helper.getView<EditText>(R.id.et_item_query_more_value_2)
                tvTitle.text=item.title
                // Both fields are detached before either setText, for the same recycling reason as
                // the single input.
                unwatch(etInput1)
                unwatch(etInput2)
                etInput1.setText(item.value1)
                etInput1.hint=item.hint1
                // The tags are the title plus "1" or "2", which tells the two range fields apart.
                etInput1.tag=item.title+"1"
                watch(etInput1, object :TextWatcher{
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // The first field writes value1 and the second writes value2, so the two
                        // ends of the range sit in the bean's two value slots.
                        item.value1=s.toString()
                    }

                    override fun afterTextChanged(p0: Editable?) {

                    }
                })
                etInput2.setText(item.value2)
                etInput2.hint=item.hint2
                etInput2.tag=item.title+"2"
                watch(etInput2, object :TextWatcher{
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        item.value2=s.toString()
                    }

                    override fun afterTextChanged(p0: Editable?) {

                    }
                })
            }
        }
    }
}
