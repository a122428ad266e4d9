/*
 * Base for follow-up record adapters whose rows show a grid of attached photos. Subclasses call
 * initRvImage while binding a row, and photo taps are reported through the onShowImage callback
 * given at construction.
 */
package com.elmeren.jqz.ui.memberManagement.followUp.mine

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.followUp.EmptyBaseQuickAdapter
import com.elmeren.jqz.ui.memberManagement.followUp.FollowUpRecordImageAdapter
import com.fenvinix.store.memberManagement.followUpDetails.getFollowImageUrl

abstract class BaseFollowUpRecordsAdapter<T>(layoutResId: Int, private val onShowImage: (List<String>, Int) -> Unit) : EmptyBaseQuickAdapter<T, BaseViewHolder>(layoutResId) {

    fun initRvImage(helper: BaseViewHolder, photos: String?) {
        val rvImages = helper.getView<RecyclerView>(R.id.rv_images)
        val photoList = getPhotos(photos)
        // Each call makes a new image adapter, so a reused row does not keep the previous record's
        // photos or click listener.
        val adapter = FollowUpRecordImageAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            val image = adapter.getItem(position)
            // Reports the whole photo list and the tapped position, and only when the tapped image
            // has a URL and the list is non-null.
            if (image?.getFollowImageUrl() != null) {
                photoList?.let { onShowImage(it, position) }
            }
        }
        rvImages.adapter = adapter
        rvImages.layoutManager = GridLayoutManager(helper.itemView.context, 3)
        if (photoList != null) {
            adapter.setNewData(photoList)
        }

    }
}
