/*
 * A compound input field that inflates its own layout and wires an EditText, a title, an
 * underline, a prompt, a password eye toggle and a verification-code button with a countdown. The
 * constructors call init, which reads two attribute sets and hands them to the initX helpers in a
 * fixed order before the views are used. Public setters and listener hooks forward to the inner
 * EditText. The countdown state (mTimer, mCount, isSend) is shared by startTimer, resetTimer and
 * the button's click handler, so that a send cannot fire again until the timer is reset or
 * finishes.
 */
package com.elmeren.engine.view

import android.content.Context
import android.content.res.TypedArray
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.elmeren.engine.R
import com.elmeren.engine.ext.afterTextChanged
import com.elmeren.engine.ext.onClick
import java.util.regex.Pattern

/**
 * Values of the ce_inputType attribute, translated to platform InputType flags by initInputType;
 * any other value leaves the layout's own input type in place.
 */
const val INPUT_TYPE_TEXT = 0
const val INPUT_TYPE_NUMBER = 1
const val INPUT_TYPE_TEXT_PASSWORD = 2
const val INPUT_TYPE_NUMBER_PASSWORD = 3

/**
 * Indexes into the platform attribute array built in init; they must match the order of that array
 * (textSize first, digits third).
 */
const val ATTR_INDEX_TEXT_SIZE = 0
const val ATTR_INDEX_DIGITS = 2

class CustomEditText : RelativeLayout {

    private var editable = true
    private var showEye = false
    private var showBtnVerification = false
    /**
     * True from startTimer until resetTimer; while true the button click does not invoke the
     * verification callback.
     */
    private var isSend = false
    /**
     * Seconds label for the countdown, decremented once per tick and restored to 60 by resetTimer.
     */
    private var mCount = 60
    private var isCheckPwd = false
    private var getVerificationCodeAction: (() -> Unit)? = null
    private var mTimer: CountDownTimer? = null
    /**
     * Starts true, so the first eye click reveals the text.
     */
    private var isPasswordHidden = true

    private var title: String? = null
    private var inputType: Int? = null

    private var line: View? = null
    private var ivEye: ImageView? = null
    private var btnGetVerificationCode: TextView? = null
    private var editText: EditText? = null
    private var tvTitle: TextView? = null
    private var tvPrompt: TextView? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // The views looked up below exist only after this inflate with attachToRoot set to true.
        LayoutInflater.from(context).inflate(R.layout.custom_edit_text, this, true)
        val attrsCustom = intArrayOf(
            android.R.attr.textSize,
            android.R.attr.hint,
            android.R.attr.digits,
            android.R.attr.inputType
        )
        // obtainStyledAttributes returns values in the order of attrsCustom, which is why index 0
        // gives textSize and index 2 gives digits.
        val array = context.obtainStyledAttributes(attrs, attrsCustom)
        val array1 = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText)
        line = findViewById<View>(R.id.line)
        ivEye = findViewById<ImageView>(R.id.iv_eye)
        btnGetVerificationCode = findViewById<TextView>(R.id.tvGetVerificationCode)
        editText = findViewById<EditText>(R.id.editText)
        tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvPrompt = findViewById(R.id.tvPrompt)
        // initEditText must run before initIsCheckPwd and initLine, since both attach listeners to
        // the editText found above.
        initEditText(array, array1)
        initIvEye(array1)
        initBtnRight(array1)
        initTitle(array1)
        initLine()
        initPrompt(array1)
        initIsCheckPwd(array1)
        array1.recycle()

    }

    /**
     * @Description 初始化密码是否强度提示
     */
    private fun initIsCheckPwd(attrs: TypedArray?) {
        // When enabled, every text change re-evaluates strength and shows or hides the prompt
        // view, overriding what initPrompt set.
        isCheckPwd = attrs?.getBoolean(R.styleable.CustomEditText_ce_isCheckPwd, false) ?: false
        if (isCheckPwd) {
            editText?.afterTextChanged {
                checkPassword(text = it, tvPrompt)
            }
        }
    }

    /**
     * @Description 检查密码强度
     */
    private fun checkPassword(text: String, textView: TextView?) {
        if (text.isEmpty()) {
            textView?.visibility = View.INVISIBLE
        } else if (Pattern.matches("^\\d+\$", text)) {
            textView?.visibility = View.VISIBLE
            textView?.text = "密码强度弱"
        } else if (Pattern.matches("^[a-zA-Z]+$", text)) {
            textView?.visibility = View.VISIBLE
            textView?.text = "密码强度弱"
        } else {
            // Mixed text such as "abc123" hides the label, using INVISIBLE so the layout keeps its
            // space.
            textView?.visibility = View.INVISIBLE
        }
    }

    /**
     * @Description 初始化提示
     */
    private fun initPrompt(attrs: TypedArray?) {
        val prompt = attrs?.getString(R.styleable.CustomEditText_ce_prompt)
        setPrompt(prompt)
    }

    fun setPrompt(prompt: String?) {
        // Null or empty removes the prompt with GONE, collapsing its space.
        if (prompt.isNullOrEmpty()) {
            tvPrompt?.visibility = View.GONE
        } else {
            tvPrompt?.visibility = View.VISIBLE
            tvPrompt?.text = prompt
        }
    }

    /**
     * @Description 分割线颜色变化
     */
    private fun initLine() {
        // Colors the underline by focus; onFocusChanged replaces this listener with one doing the
        // same plus a callback.
        editText?.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                line?.setBackgroundColor(resources.getColor(R.color.colorPrimary))
            } else {
                line?.setBackgroundColor(resources.getColor(R.color.color_line))
            }
        }
    }

    /**
     * @Description 初始化标题
     */
    private fun initTitle(attrs: TypedArray?) {
        title = attrs?.getString(R.styleable.CustomEditText_ce_title)
        if (title.isNullOrEmpty()) {
            tvTitle?.visibility = View.GONE
        } else {
            tvTitle?.text = title
            tvTitle?.visibility = View.VISIBLE
        }
    }

    /**
     * @Description 初始化密码右边隐藏显示的按钮
     */
    private fun initIvEye(attrs: TypedArray?) {
        showEye = attrs?.getBoolean(R.styleable.CustomEditText_ce_showEye, false) ?: false
        if (showEye) {
            ivEye?.visibility = View.VISIBLE
        } else {
            ivEye?.visibility = View.GONE
        }
        // The click handler is attached even when the eye is hidden.
        ivEye?.onClick { showPassword() }
    }

    /**
     * @Description 初始化右边的按钮
     */
    private fun initBtnRight(attrs: TypedArray?) {
        showBtnVerification =
            attrs?.getBoolean(R.styleable.CustomEditText_ce_showBtnVerification, false) ?: false
        btnGetVerificationCode?.let { btn ->
            if (showBtnVerification) {
                btn.text = "获取验证码"
                // The click listener is attached only when the button is shown; otherwise it keeps
                // whatever the layout defines.
                btn.onClick {
                    // Clicks during a countdown are ignored here, whatever alpha the button shows.
                    if (!isSend) {
                        getVerificationCodeAction?.invoke()
                    }
                }
            }
            btn.visibility = if (showBtnVerification) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * @Description 初始化编辑框
     */
    private fun initEditText(attrs: TypedArray?, attrsCustom: TypedArray?) {
        // getDimension returns pixels, hence COMPLEX_UNIT_PX below; -1 marks an unset attribute.
        val textSize = attrs?.getDimension(ATTR_INDEX_TEXT_SIZE, -1f)
        val digits = attrs?.getString(ATTR_INDEX_DIGITS)
        editable =
            attrsCustom?.getBoolean(R.styleable.CustomEditText_ce_editable, true) ?: true
        val hint = attrsCustom?.getText(R.styleable.CustomEditText_ce_hint)
        inputType =
            attrsCustom?.getInt(R.styleable.CustomEditText_ce_inputType, INPUT_TYPE_TEXT)
        val maxLength =
            attrsCustom?.getInt(R.styleable.CustomEditText_ce_maxLength, -1)
        // A value of -1 means no limit; otherwise this assignment replaces any filters the layout
        // set.
        if (maxLength != null && maxLength != -1) {
            editText?.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }
        // Clearing both enabled and focusable keeps the field from taking focus or editing;
        // setEditable repeats this later.
        editText?.isEnabled = editable
        editText?.isFocusable = editable
        initInputType(inputType)
        // A digits key listener, set after the input type, restricts which characters can be
        // typed.
        digits?.let {
            editText?.keyListener = DigitsKeyListener.getInstance(digits)
        }
        editText?.hint = hint
        // The same pixel size is applied to the title so both lines match.
        if (textSize != null && textSize != -1f) {
            editText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            tvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    }

    /**
     * @Description 设置输入框的输入模式
     */
    private fun initInputType(inputType: Int?) {
        inputType?.let {
            // For example ce_inputType 3 becomes a number class with the password variation; 7
            // maps to null and nothing is assigned.
            val mInputType: Int? = when (inputType) {
                INPUT_TYPE_TEXT -> InputType.TYPE_CLASS_TEXT
                INPUT_TYPE_NUMBER -> InputType.TYPE_CLASS_NUMBER
                INPUT_TYPE_TEXT_PASSWORD -> InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                INPUT_TYPE_NUMBER_PASSWORD -> {
                    InputType.TYPE_NUMBER_VARIATION_PASSWORD or InputType.TYPE_CLASS_NUMBER
                }
                else -> null
            }
            mInputType?.let {
                editText?.inputType = it
            }
        }
    }

    /**
     * 输入变动回调
     */
    fun afterTextChanged(action: (text: String) -> Unit) {
        editText?.afterTextChanged(action)
    }

    /**
     * 初始化计时器
     */
    private fun initTimer() {
        // 60000 ms with 1000 ms steps; the label shows mCount, so the first tick reads 60 and
        // later ticks count down.
        mTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                btnGetVerificationCode?.text = "已发送(${mCount--}s)"
            }

            override fun onFinish() {
                // On natural expiry the button becomes clickable again with the retry label.
                resetTimer("重新发送")
            }
        }
    }

    /**
     * 开始计时
     */
    fun startTimer() {
        // Does nothing when the button is hidden, so callers need not check the attribute.
        if (!showBtnVerification) return
        // The timer is created lazily once and restarted on later sends.
        if (mTimer == null) {
            initTimer()
        }
        btnGetVerificationCode?.alpha = 0.5f
        mTimer?.start()
        // Set after starting so the click guard blocks resending during the countdown.
        isSend = true
    }

    /**
     * 重置计时器
     */
    fun resetTimer() {
        resetTimer("获取验证码")
    }

    /**
     * 重置计时器
     */
    fun resetTimer(text: String) {
        // Cancelling before resetting mCount keeps a pending tick from showing a stale count.
        mTimer?.cancel()
        mCount = 60
        isSend = false
        btnGetVerificationCode?.text = text
        btnGetVerificationCode?.alpha = 1f
    }

    fun focus() {
        editText?.requestFocus()
    }

    /**
     * 验证码点击事件
     */
    fun onGetVerificationCode(action: () -> Unit) {
        getVerificationCodeAction = action
    }

    /**
     * Returns an empty string rather than null when the view or its text is missing.
     */
    fun getText() = editText?.text?.toString() ?: ""

    fun addTextChangedListener(textWatcher: TextWatcher) {
        editText?.addTextChangedListener(textWatcher)
    }

    /**
     * 启用获取验证码按钮
     */
    fun enableBtnGetVerificationCode() {
        // Alpha is only visual; during a countdown the dimmed look is kept so the button does not
        // look active.
        if (!isSend) {
            btnGetVerificationCode?.alpha = 1f
        }
    }

    /**
     * 禁用获取验证码按钮
     */
    fun disableBtnGetVerificationCode() {
        // Only dims the button; clicks still reach the callback unless a countdown is running.
        btnGetVerificationCode?.alpha = 0.6f
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
        editText?.isEnabled = editable
        editText?.isFocusable = editable
        invalidate()
    }

    fun setTitle(title: String) {
        this.title = title
        tvTitle?.text = title
    }

    private fun showPassword() {
        if (isPasswordHidden) {
            editText?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            ivEye?.isActivated = true
            // Moves the cursor to the end of the current text after swapping the transformation
            // method.
            editText?.setSelection(getText().length)
        } else {
            editText?.transformationMethod = PasswordTransformationMethod.getInstance()
            ivEye?.isActivated = false
            editText?.setSelection(getText().length)
        }
        // Flipped after the branch so the next click takes the other path.
        isPasswordHidden = !isPasswordHidden
    }

    fun onFocusChanged(action: (hasViewFocus: Boolean) -> Unit) {
        // This replaces the listener set by initLine, so the underline color is updated here as
        // well before the caller's action runs.
        editText?.setOnFocusChangeListener { v, hasFocus ->
            line?.setBackgroundColor(
                resources.getColor(if (hasFocus) R.color.colorPrimary else R.color.color_line)
            )
            action(hasFocus)
        }
    }

    fun setHint(hint: String) {
        editText?.hint = hint
    }

    fun setText(text: String?) {
        editText?.setText(text)
    }
}
