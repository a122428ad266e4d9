/*
 * Shows a list of strings as image cells, where the literal item "add" becomes an add button and
 * every other item is turned into a URL by getFollowImageUrl and loaded by Glide with rounded,
 * center-cropped corners. Each successful load raises a shared counter and passes its new value to
 * the callback set through setImageLoadedCallback. The counter only returns to zero through
 * resetLoadedImage. The edit flag is read at bind time, so a change reaches only the rows bound
 * after it.
 */
package com.elmeren.jqz.ui.memberManagement.followUp

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.fenvinix.store.memberManagement.followUpDetails.getFollowImageUrl

class FollowUpRecordImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_list_follow_up_image) {
    private var mIsEditMode = false
    /**
     * Counts successful loads since the last reset, for example three images that all load report
     * 1, 2 and 3; a rebound cell counts again.
     */
    private var mLoadedImage = 0

    private var onImageLoadFinished: ((Int) -> Unit)? = null
    override fun convert(helper: BaseViewHolder, item: String) {
        // The add cell is chosen by an exact string match, so any other string is treated as an
        // image.
        when (item) {
            "add" -> initBtnAdd(helper)
            else -> {
                loadImage(helper, item.getFollowImageUrl())
                // setGone shows the delete icon only while edit mode is on.
                helper.setGone(R.id.iv_delete, mIsEditMode)
            }
        }
        // Registered for every row, including the add cell, where the icon is hidden.
        helper.addOnClickListener(R.id.iv_delete)
    }

    private fun initBtnAdd(helper: BaseViewHolder) {
        // Holders are recycled between add and image rows, so both paths set all their views
        // explicitly; loadImage reverses these.
        helper.setGone(R.id.rl_add, true)
        helper.setGone(R.id.iv, false)
        helper.setGone(R.id.iv_delete, false)
    }

    private fun loadImage(helper: BaseViewHolder, imgUrl: String) {
        helper.getView<ImageView>(R.id.iv).let {
            Glide.with(it)
                .load(imgUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        mLoadedImage++
                        onImageLoadFinished?.invoke(mLoadedImage)
                        // Returning false lets Glide still put the drawable into the view.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Failed loads raise no count and fire no callback; the error drawable is
                        // still shown.
                        return false
                    }
                })
                .apply(
                    RequestOptions.placeholderOf(R.drawable.table_icon_default)
                        .error(R.drawable.table_icon_default)
                        .transform(RoundedCornerCenterCrop(6))
                )
                .into(it)
        }
        helper.setGone(R.id.rl_add, false)
        helper.setGone(R.id.iv, true)
    }

    /**
     * Only stores the flag and does not refresh the rows already bound.
     */
    fun setIsEditMode(isEditMode: Boolean) {
        mIsEditMode = isEditMode
    }

    fun resetLoadedImage() {
        mLoadedImage = 0
    }

    fun setImageLoadedCallback(action: (Int) -> Unit) {
        onImageLoadFinished = action
    }
}
