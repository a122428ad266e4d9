/*
 * Gives activities built on a shared title bar layout helpers to fill and style it: title,
 * subtitle, back-icon tint, colors, and right-side text, icon or solid buttons. The
 * findViewById-based helpers do nothing when the layout lacks the id. Most helpers come in two
 * forms: an extension on the value, and an argument-form twin that calls it.
 */
package com.fenvinix.base.activitiy

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenvinix.base.R

/**
 * 标题栏Activity
 */
abstract class ToolbarActivity : ExtActivity() {

    /**
     * Open, so subclasses can change how a string becomes the title; by default it goes through
     * setTitle.
     */
    open fun String?.asTitle() {
        setTitle(this)
    }

    fun String?.asSubtitle() {
        // Only ever shows the subtitle; nothing here hides it, and null text shows as empty.
        findViewById<TextView>(R.id.tv_subtitle)?.apply {
            visibility = View.VISIBLE
            text = this@asSubtitle
        }
    }

    /**
     * The receiver is a color resource id, not a color value; changeTint resolves it.
     */
    fun Int.asBackColor() {
        find<ImageView>(R.id.iv_back)?.apply {
            changeTint(this@asBackColor)
        }
    }

    fun Int.asTitleTextColor() {
        find<TextView>(R.id.tvTitle)?.apply { setTextColor(this@asTitleTextColor) }
    }

    fun Int.asTitleBackground() {
        find<View>(R.id.rl_title)?.apply { setBackgroundColor(this@asTitleBackground) }
    }

    /**
     * 设置标题
     */
    open fun setTitle(title: String?) {
        // Goes through Int.setText, so a null title clears the text to an empty string.
        R.id.tvTitle.setText(title)
    }

    /**
     * 设置TextView文本
     */
    fun Int.setText(text: String? = null) {
        findViewById<TextView>(this)?.apply { setText(text ?: "") }
    }

    /**
     * 在右边添加一个文本按钮
     */
    fun String?.asTvRight(onClick: () -> Unit) {
        getTvRight(this, onClick)
    }

    /**
     * 在右边添加一个icon按钮
     */
    fun Int?.asIvRight1(
        onClick: () -> Unit
    ) {
        // A null icon leaves the button hidden and without a click handler.
        this?.apply {
            ivRight1?.onClick { onClick() }
            ivRight1?.setImageResource(this)
        }
    }

    /**
     * @return 右边的icon按钮，获取时设为可见
     */
    val ivRight1: ImageView? get() = findView<ImageView>(R.id.iv_right_1)?.apply {
        // Every read makes the icon visible, so asIvRight1 shows it as soon as it attaches the
        // click handler.
        visibility = View.VISIBLE
    }

    /**
     * @return 右边的文本按钮
     */
    val tvRight: TextView? get() = findView(R.id.tv_right)

    /**
     * 显示右边的文本按钮并设置点击事件
     */
    fun getTvRight(content: String?, onClick: () -> Unit): View? {
        // Returns null when the layout has no tv_right view.
        val btn = tvRight?.apply {
            visibility = View.VISIBLE
            this.text = content

            onClick { onClick() }
        }

        return btn
    }

    /**
     * Unlike the other overload, this leaves visibility unchanged; the caller's block configures
     * the view.
     */
    fun getTvRight(action: TextView.() -> Unit) {
        findView<TextView>(R.id.tv_right)?.apply(action)
    }

    /**
     * 返回按钮
     */
    fun getBtnBack(): View? = findViewById(R.id.llBack)

    /**
     * 显示右侧实心按钮
     */
    fun String?.asBtnRightSolid(handle: () -> Unit) {
        setBtnRightSolid(this, handle)
    }

    fun setBtnRightSolid(content: String?, handle: () -> Unit) {
        // A null label becomes empty text, but the button is still shown and clickable.
        val text = content ?: ""
        val view = findViewById<TextView>(R.id.btn_right_solid)
        view?.setOnClickListener { handle() }
        view?.apply {
            this.text = text
            visibility = View.VISIBLE
        }
    }

    // The same helpers in argument form: asTitle("x"), asIvRight1(R.drawable.x) { }...

    @JvmName("asTitleOf")
    fun asTitle(title: String?) = title.asTitle()

    /**
     * A member extension compiles to a method that takes its receiver as the first argument, so
     * each pair, such as asSubtitle(String), would clash on the JVM without a distinct JvmName.
     */
    @JvmName("asSubtitleOf")
    fun asSubtitle(subtitle: String?) = subtitle.asSubtitle()

    @JvmName("asBackColorOf")
    fun asBackColor(colorId: Int) = colorId.asBackColor()

    @JvmName("asTitleTextColorOf")
    fun asTitleTextColor(color: Int) = color.asTitleTextColor()

    @JvmName("asTitleBackgroundOf")
    fun asTitleBackground(color: Int) = color.asTitleBackground()

    /**
     * The null default carries through to Int.setText, so setText(id) empties that TextView.
     */
    @JvmName("setTextOf")
    fun setText(id: Int, text: String? = null) = id.setText(text)

    @JvmName("asTvRightOf")
    fun asTvRight(content: String?, onClick: () -> Unit) = content.asTvRight(onClick)

    @JvmName("asIvRight1Of")
    fun asIvRight1(icon: Int?, onClick: () -> Unit) = icon.asIvRight1(onClick)

    @JvmName("asBtnRightSolidOf")
    fun asBtnRightSolid(content: String?, handle: () -> Unit) = content.asBtnRightSolid(handle)
}
