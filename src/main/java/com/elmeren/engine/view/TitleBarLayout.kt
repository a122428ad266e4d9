/*
 * A vertical LinearLayout title bar that inflates title_bar_layout into itself and configures it
 * from TitleBarLayout styled attributes: the title text, a status-bar placeholder, the back button
 * and a background colour. The back button runs the action registered through onBack. If no action
 * is registered, it finishes the host Activity. The action is read at click time, so onBack may be
 * called at any point after inflation.
 */
package com.elmeren.engine.view

import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.elmeren.engine.R
import com.elmeren.engine.ext.onClick

class TitleBarLayout : LinearLayout {
    private var statusBarPlaceHolder: View? = null
    private var mRootView: View? = null
    private var mTitleView: TextView? = null
    private var mLeftButton: View? = null
    private var onBackAction: (()->Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    /**
     * Both shorter constructors delegate here, so init runs exactly once for every way of creating
     * the view.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    private fun init(attributeSet: AttributeSet?) {
        orientation = VERTICAL
        // attachToRoot true makes the inflated views children of this layout, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.title_bar_layout, this, true)
        // The TypedArray is shared by both init helpers and recycled only after they have finished
        // reading it.
        val attributes = context?.obtainStyledAttributes(attributeSet, R.styleable.TitleBarLayout)

        mRootView = findViewById(R.id.rl_title)
        mTitleView = findViewById(R.id.tvTitle)
        mLeftButton = findViewById(R.id.llBack)
        statusBarPlaceHolder = findViewById(R.id.placeholder)

        val title = attributes?.getString(R.styleable.TitleBarLayout_tb_title)
        // Without tb_title, the layout's own title text stays in place.
        if (title != null) mTitleView?.text = title

        // The placeholder is only ever made visible here, so when the attribute is false or absent
        // its visibility comes from the layout.
        if (attributes?.getBoolean(R.styleable.TitleBarLayout_tb_show_placeholder, false) == true) {
            statusBarPlaceHolder?.visibility = VISIBLE
        }

        initBtnBack(attributes)
        initBackgroundColor(attributes)
        attributes?.recycle()
    }

    private fun initBackgroundColor(attributes: TypedArray?) {
        // colorPrimary is the default when tb_bg_color is absent. The colour is applied to
        // rl_title, not to this layout.
        val bkColor = attributes?.getColor(
            R.styleable.TitleBarLayout_tb_bg_color, resources.getColor(
                R.color.colorPrimary
            )
        )
        if (bkColor != null) mRootView?.setBackgroundColor(bkColor)
    }

    fun onBack(action: (()->Unit)) {
        onBackAction = action
    }

    private fun initBtnBack(attributes: TypedArray?) {
        // The back button defaults to shown, so it is hidden only when tb_show_back is false.
        val hasLeftButton = attributes?.getBoolean(R.styleable.TitleBarLayout_tb_show_back, true) == true
        if (hasLeftButton) {
            mLeftButton?.visibility = VISIBLE
            mLeftButton?.onClick {
                // The finish fallback works only when the view's context is an Activity itself.
                // Otherwise the click does nothing.
                if (onBackAction != null) onBackAction!!()
                else (context as? Activity)?.finish()
            }
        } else mLeftButton?.visibility = GONE
    }
}
