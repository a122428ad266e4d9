/*
 * Binds one BannerBean to a banner page. initView looks up the image view once, and updateUI then
 * loads the bean's image URL into that view, with a default drawable as fallback.
 */
package com.elmeren.jqz.ui.home

import android.app.Activity
import android.view.View
import android.widget.ImageView

import com.bigkoo.convenientbanner.holder.Holder
import com.elmeren.jqz.R
import com.fenvinix.base.tools.scaleLoadImageBaseHeight
import com.fenvinix.store.data.model.home.BannerBean

class NetWorkImageHolderView(private val mItemView: View) : Holder<BannerBean>(mItemView) {
    var imageView: ImageView? = null

    override fun initView(itemView: View) {
        imageView = itemView.findViewById<View>(R.id.iv_banner) as ImageView
    }

    /**
     * Relies on initView having set imageView first. Loading is skipped when the host activity is
     * finishing or destroyed, or when data is null.
     */
    override fun updateUI(data: BannerBean?) {
        val context: Activity? = mItemView.context as Activity?
        if (context != null && !context.isFinishing && !context.isDestroyed) {
            if (data == null) return
            scaleLoadImageBaseHeight(R.drawable.ic_default_avatar, data.imgUrl, imageView!!, 0)
        }

    }
}
