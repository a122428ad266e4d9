/*
 * A title bar view that inflates its own layout into a vertical LinearLayout and sets it up from
 * XML attributes: title text, an optional status bar placeholder, back button visibility and
 * background colour. Tapping the back button runs the action given to onBack if there is one.
 * Otherwise it finishes the hosting Activity when the context is one.
 */
package com.fenvinix.base.view

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.fenvinix.base.R
import com.fenvinix.base.activitiy.onClick

class TitleBarLayout: LinearLayout {

    private var onBackAction: (() -> Unit)? = null
    private var root: View? = null
    private var tvTitle: TextView? = null
    private var btnBack: View? = null
    private var statusBarPlaceHolder:View? = null



    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr){
        init(attrs)
    }

    private fun init(attributeSet: AttributeSet?){

        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.title_bar_3, this, true)
        // The attributes are read in several helpers, so the array is recycled only after all of
        // them have run.
        val array = context?.obtainStyledAttributes(attributeSet, R.styleable.TitleBarLayout)
        root = findViewById(R.id.rl_title)
        tvTitle = findViewById(R.id.tvTitle)
        btnBack = findViewById(R.id.llBack)
        statusBarPlaceHolder = findViewById(R.id.placeholder)
        array?.getString(R.styleable.TitleBarLayout_tb_title)?.also { tvTitle?.text = it }

        // The placeholder is only ever made visible here. If the attribute is absent or false, it
        // keeps the visibility set in the inflated layout.
        if (array?.getBoolean(R.styleable.TitleBarLayout_tb_show_placeholder, false) == true) {
            statusBarPlaceHolder?.visibility = View.VISIBLE
        }

        initBtnBack(array)
        initBackgroundColor(array)

        array?.recycle()

    }

    private fun initBackgroundColor(attrs: TypedArray?) {
        attrs?.getColor(
            R.styleable.TitleBarLayout_tb_bg_color, resources.getColor(
                R.color.colorPrimary
            )
        )?.also {
            root?.setBackgroundColor(it)
        }
    }

    /**
     * The click handler reads this field at tap time, so it may be set after inflation.
     */
    fun onBack(action:() -> Unit) {
        onBackAction = action
    }

    private fun initBtnBack(attrs: TypedArray?) {
        if (attrs?.getBoolean(R.styleable.TitleBarLayout_tb_show_back, true) == true) {
            btnBack?.visibility = View.VISIBLE
            btnBack?.let { back ->
                onClick(back) {
                    // A set action returns Unit, which is non-null, so the Activity is finished
                    // only when no action was given.
                    onBackAction?.invoke() ?: run {
                        (context as? Activity)?.finish()
                    }
                }
            }
        } else
            btnBack?.visibility = View.GONE
    }

}
