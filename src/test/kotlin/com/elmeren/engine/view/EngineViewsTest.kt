/*
 * Exercises the engine's custom views in a Robolectric AppCompatActivity: CustomEditText,
 * TitleBarLayout, ConfirmCancelDialog and PopupDialog. Each view is built the way XML inflation
 * would build it, from an attribute set made by attrs, and is then driven through clicks and
 * setText. idle advances the main looper, which lets countdowns and posted work run. The
 * assertions check the visible state: texts, transformation methods, visibility and whether the
 * activity is finishing.
 */
package com.elmeren.engine.view

import android.app.Activity
import android.os.Looper
import android.text.SpannedString
import android.text.method.DigitsKeyListener
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.elmeren.engine.R
import com.fenvinix.base.BaseTestApplication
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseTestApplication::class)
class EngineViewsTest {

    /**
     * JUnit creates a new test instance for each test, so every test gets its own activity that
     * has gone through the whole setup lifecycle.
     */
    private val activity: Activity =
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Builds an AttributeSet from (attribute id, string value) pairs, so the views read them as
     * they would from layout XML.
     */
    private fun attrs(vararg values: Pair<Int, String>) =
        Robolectric.buildAttributeSet().apply { values.forEach { addAttribute(it.first, it.second) } }.build()

    /**
     * Runs the main-looper tasks due within the duration; with ZERO, only the tasks due now run.
     */
    private fun idle(duration: Duration = Duration.ZERO) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    @Test
    fun verificationCodeButtonAsksOnceThenCountsDownSixtySeconds() {
        val field = CustomEditText(activity, attrs(R.attr.ce_showBtnVerification to "true", R.attr.ce_title to "手机号"))
        activity.setContentView(field)
        val button = field.findViewById<TextView>(R.id.tvGetVerificationCode)
        var asked = 0
        // Counts how often the field asks for a code, to show that clicks during the countdown are
        // ignored.
        field.onGetVerificationCode { asked++ }

        button.performClick()
        // The click only asks; the countdown starts when startTimer is called, as a caller would
        // do after the request succeeds.
        field.startTimer()
        idle()
        assertEquals("已发送(60s)", button.text.toString())
        button.performClick() // ignored while counting down
        assertEquals(1, asked)

        // 61 seconds is one past the 60-second countdown, so the last tick has run and the button
        // shows the resend text again.
        idle(Duration.ofSeconds(61))
        assertEquals("重新发送", button.text.toString())
        button.performClick()
        assertEquals(2, asked)
        assertEquals("手机号", field.findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun eyeShowsAndHidesThePassword() {
        val field = CustomEditText(activity, attrs(R.attr.ce_showEye to "true", R.attr.ce_inputType to "textPassword"))
        activity.setContentView(field)
        val edit = field.findViewById<EditText>(R.id.editText)
        val eye = field.findViewById<ImageView>(R.id.iv_eye)
        // The textPassword input type makes the field start masked.
        assertTrue(edit.transformationMethod is PasswordTransformationMethod)

        eye.performClick()
        // One click shows the text and activates the eye; a second click masks it again.
        assertTrue(edit.transformationMethod is HideReturnsTransformationMethod)
        assertTrue(eye.isActivated)

        eye.performClick()
        assertTrue(edit.transformationMethod is PasswordTransformationMethod)
    }

    @Test
    fun onlyTheGivenDigitsAreAccepted() {
        // The field is never attached to the activity; the digits attribute takes effect at
        // construction.
        val field = CustomEditText(activity, attrs(android.R.attr.digits to "0123456789"))
        val listener = field.findViewById<EditText>(R.id.editText).keyListener as DigitsKeyListener

        // Filtering "a1b2" keeps only the listed digits, which leaves "12".
        assertEquals("12", listener.filter("a1b2", 0, 4, SpannedString(""), 0, 0).toString())
    }

    @Test
    fun passwordMadeOfOneKindOfCharacterIsCalledWeak() {
        val field = CustomEditText(activity, attrs(R.attr.ce_isCheckPwd to "true"))
        val edit = field.findViewById<EditText>(R.id.editText)
        val prompt = field.findViewById<TextView>(R.id.tvPrompt)

        // A password of only digits or only letters shows the weak prompt. A mix of both hides the
        // prompt as INVISIBLE, which keeps its layout space.
        edit.setText("123456")
        assertEquals(View.VISIBLE, prompt.visibility)
        assertEquals("密码强度弱", prompt.text.toString())
        edit.setText("abcdef")
        assertEquals(View.VISIBLE, prompt.visibility)
        edit.setText("abc123")
        assertEquals(View.INVISIBLE, prompt.visibility)
    }

    @Test
    fun titleBarShowsItsTitleAndBackFinishesOrRunsTheGivenAction() {
        val bar = TitleBarLayout(activity, attrs(R.attr.tb_title to "账号设置"))
        activity.setContentView(bar)
        assertEquals("账号设置", bar.findViewById<TextView>(R.id.tvTitle).text.toString())

        var backs = 0
        // With a back action set, a click runs that action instead of finishing the activity.
        bar.onBack { backs++ }
        bar.findViewById<View>(R.id.llBack).performClick()
        assertEquals(1, backs)
        assertFalse(activity.isFinishing)

        // A bar built with no attributes and no back action finishes its activity when back is
        // clicked.
        val plain = TitleBarLayout(activity)
        activity.setContentView(plain)
        plain.findViewById<View>(R.id.llBack).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun confirmDialogRunsConfirmAndCloses() {
        var confirmed = 0
        var cancelled = 0
        val dialog = ConfirmCancelDialog(activity, true).onConfirm { confirmed++ }.onCancel { cancelled++ }
        dialog.setParameter("提示", "确定退出登录？", "取消", "退出")
        dialog.show()
        // Views are looked up through the dialog that Robolectric recorded as shown most recently.
        val shown = ShadowDialog.getLatestDialog()
        assertTrue(shown.isShowing)
        assertEquals("确定退出登录？", shown.findViewById<TextView>(R.id.tv_dialog_confirm_cancel_content).text.toString())

        shown.findViewById<TextView>(R.id.tv_dialog_confirm_cancel_right).performClick()

        assertEquals(1, confirmed)
        assertEquals(0, cancelled)
        // Confirm runs only its own callback and then dismisses the dialog.
        assertFalse(shown.isShowing)
    }

    @Test
    fun editDialogReturnsTheTypedTextOnConfirmOnly() {
        val typed = mutableListOf<String>()
        var cancelled = 0
        val dialog = PopupDialog(activity, R.layout.dialog_edit_confirm_cancel, true)
        dialog.setOnConfirm { typed += it }
        dialog.setOnCancel { cancelled++ }
        dialog.show()

        // The typed text is what setOnConfirm receives when confirm is clicked.
        dialog.findViewById<EditText>(R.id.et_dialog_edit_confirm_cancel_content).setText("柜台A")
        dialog.findViewById<TextView>(R.id.tv_dialog_edit_confirm_cancel_right).performClick()
        assertEquals(listOf("柜台A"), typed)
        assertFalse(dialog.isShowing)

        // The same dialog is shown again; cancel runs its callback and adds nothing to the typed
        // list.
        dialog.show()
        dialog.findViewById<TextView>(R.id.tv_dialog_edit_confirm_cancel_left).performClick()
        assertEquals(1, cancelled)
        assertEquals(listOf("柜台A"), typed)
    }
}
