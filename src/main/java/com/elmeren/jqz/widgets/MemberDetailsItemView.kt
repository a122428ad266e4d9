/*
 * Row view showing a title, content, second content and either a right-hand icon or underlined
 * right text, set from XML attributes. The init block inflates the layout, binds the child views
 * and applies the attributes. The content and secondContent setters keep their TextViews in step
 * with later changes.
 */
package com.elmeren.jqz.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.memberDetails.addUnderline

class MemberDetailsItemView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var tvTitle: TextView
    private var tvContent: TextView
    private var tvSecondContent: TextView
    private var tvRight: TextView
    private var ivRight: ImageView

    //    内容提示
    private var contentHint: String? = null

    /**
     * The = null initializer writes the backing field without calling the setter, so tvContent
     * need not be bound yet.
     */
    var content: String? = null
        set(value) {
            field = value
            tvContent.text = value
        }

    //    第二内容内容
    var secondContent: String? = null
        set(value) {
            field = value
            tvSecondContent.text = value
        }

    fun rightIconVisibility(visibility: Int) {
        ivRight.visibility = visibility
    }

    fun rightTextVisibility(visibility: Int) {
        tvRight.visibility = visibility
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.item_member_details, this, true)
        val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.MemberDetailsItemView)
        tvTitle = findViewById(R.id.tv_title)
        tvContent = findViewById(R.id.tv_content)
        tvSecondContent = findViewById(R.id.tv_second_content)
        tvRight = findViewById(R.id.tv_right)
        ivRight = findViewById(R.id.iv_right)
        // Styleable entries are read by raw index: 0 content, 1 hint, 2 icon, 3 right text, 4
        // second content, 5 title.
        val title = typedArray?.getString(5)
        if (title != null) tvTitle.text = title
        content = typedArray?.getString(0)
        content?.let { tvContent.text = it }
        contentHint = typedArray?.getString(1)
        contentHint?.let { tvContent.hint = it }
        secondContent =
            typedArray?.getString(4)
        secondContent?.let { tvSecondContent.text = it }
        //    右测图标
        val rightIcon = typedArray?.getResourceId(
            2, -1
        )
        //    右侧文字
        val rightText = typedArray?.getString(3)
        // 图标优先于文字
        if (rightIcon != null && rightIcon != -1) {
            // An icon id other than -1 wins even if right text is also set. ivRight's visibility
            // is not changed here, while tvRight is made visible only in the text branch.
            rightIcon?.let { ivRight.setImageResource(it) }
        } else if (rightText != null) {
            tvRight.visibility = View.VISIBLE
            tvRight.addUnderline(rightText)
        }
        typedArray?.recycle()
    }
}
