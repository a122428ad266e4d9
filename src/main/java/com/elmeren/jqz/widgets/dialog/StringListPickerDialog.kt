/*
 * Shows a single-column wheel picker for the given strings in a bottom dialog. show() builds the
 * view tree and Dialog once through init(), which sets the optional title, the cancel and confirm
 * buttons and the wheel, then applies the bottom placement. Confirming reads the wheel's current
 * index and reports the string at that index, together with the index when onConfirmWithIndex is
 * set.
 */
package com.elmeren.jqz.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.contrarywind.view.WheelView
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.getColor
import com.fenvinix.base.activitiy.onClick
import com.tordatro.table.R as TableR
import com.fenvinix.base.R as BaseR

/**
 * 单列自定义选择器
 */
class StringListPickerDialog(
    private val context: Context,
    private val data: List<String>,
    private val title: String? = null,
    private val titleColor: Int? = null,
    private var layoutId: Int? = null,
    private val onConfirm: ((String) -> Unit)
) {
    private var selected: Int = 0
    private var wheelView: WheelView? = null
    private var dialog: Dialog? = null

    /**
     * When set, this replaces onConfirm: its invoke returns Unit, which is non-null, so the elvis
     * falls back to onConfirm only when this is null.
     */
    var onConfirmWithIndex: ((String, index: Int) -> Unit)? = null
    private fun init() {
        if (dialog != null) return
        // A custom layoutId must still contain root, tv_cancel and tv_confirm, since they are
        // looked up without null checks.
        val pickerView = LayoutInflater.from(context).inflate(layoutId ?: R.layout.dialog_picker_string_list, null)
        pickerView.findViewById<View>(R.id.root).onClick {
            dialog?.dismiss()
        }
        initTitle(pickerView)
        initButtons(pickerView)
        initWheelView(pickerView)
        dialog = Dialog(context, R.style.ActionSheetDialogStyle)
        dialog?.setContentView(pickerView)
        showAtBottom(dialog!!)
    }

    private fun initTitle(pickerView: View?) {
        // A null or empty title leaves the title view as the layout sets it; titleColor is applied
        // as a color value, not a resource id.
        if (!title.isNullOrEmpty()) {
            pickerView?.findViewById<TextView?>(TableR.id.tvTitle)?.let {
                it.visibility = View.VISIBLE
                it.text = title
                titleColor?.let { color ->
                    it.setTextColor(color)
                }
            }
        }
    }

    fun show() {
        init()
        dialog?.show()
    }

    private fun initButtons(pickerView: View) {
        pickerView.findViewById<View>(BaseR.id.tv_cancel).setOnClickListener {
            dialog?.dismiss()
        }
        pickerView.findViewById<View>(BaseR.id.tv_confirm).setOnClickListener {
            // With empty data, confirm only dismisses.
            if (data.isNotEmpty()) {
                wheelView?.let {
                    val index = it.currentItem
                    onConfirmWithIndex?.invoke(data[index],index)?:
                    onConfirm.invoke(data[index])
                }
            }
            dialog?.dismiss()
        }
    }

    private fun initWheelView(pickerView: View) {
        wheelView = pickerView.findViewById(R.id.wheelview)
        wheelView?.setCyclic(false)
        wheelView?.setAdapter(ArrayWheelAdapter(data))
        wheelView?.setTextColorCenter(R.color.colorFontDark2.getColor())

        wheelView?.setLineSpacingMultiplier(3f)//设置间距
        wheelView?.setTextSize(14f)//设置字号

        wheelView?.setItemsVisibleCount(7)//设置显示个数

        wheelView?.setOnItemSelectedListener { index ->
            selected = index
        }
    }

    fun setCurrentItem(position: Int) {
        // Has no effect before the first show(), since the wheel is looked up there.
        wheelView?.currentItem = position
    }
}
