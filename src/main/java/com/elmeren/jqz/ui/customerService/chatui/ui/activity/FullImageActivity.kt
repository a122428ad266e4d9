/*
 * The activity builds a black, fit-centre ImageView as its whole content, then registers with
 * EventBus. Registering after the view exists means the sticky FullImageInfo, delivered on
 * registration, has a view to load into. The event is consumed once, and unregistering in
 * onDestroy ends delivery.
 */
package com.elmeren.jqz.ui.customerService.chatui.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.fenvinix.store.cloudChat.bean.FullImageInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows a chat image over the whole screen; the image comes as a sticky FullImageInfo, a tap
 * closes it.
 */
class FullImageActivity : AppCompatActivity() {

    private lateinit var imageView: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageView = ImageView(this).apply {
            setBackgroundColor(Color.BLACK)
            scaleType = ImageView.ScaleType.FIT_CENTER
            setOnClickListener { finish() }
        }
        setContentView(imageView)
        // Registering a sticky subscriber delivers the latest posted FullImageInfo right away, on
        // the main thread.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onImageInfo(info: FullImageInfo) {
        // Removing the sticky event stops a later opening of this screen from showing the same
        // image again.
        EventBus.getDefault().removeStickyEvent(info)
        Glide.with(this).load(info.imageUrl).into(imageView)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        // Zero animation resources make the close instant, with no transition.
        overridePendingTransition(0, 0)
    }
}
