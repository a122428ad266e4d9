/*
 * Shows a list of image addresses in a single reused BigImageDialog: the first call creates it,
 * and later calls swap in the new list and start position before showing it again.
 */
package com.elmeren.jqz.ui.memberManagement.memberFollowUpRecords

import androidx.fragment.app.FragmentManager

import com.elmeren.jqz.widgets.dialog.BigImageDialog
import com.fenvinix.store.memberManagement.followUpDetails.getFollowImageUrl

/**
 * Description 跟进记录图片
 */
class BigImageHelper() {
    private var mImageDialog: BigImageDialog? = null


    fun showImageDialog(supportFragmentManager: FragmentManager,
                        photoList: Array<String?>?, position: Int, title: String = "跟进记录图片", isFollowUp: Boolean = true) {
        // A null list shows nothing.
        if (photoList == null) return
        // Follow-up photos arrive as names and are turned into URLs by getFollowImageUrl; other
        // lists only lose their null entries.
        val photos=if (isFollowUp) getFollowImageList(photoList) else photoList.filterNotNull().toTypedArray()
        if (mImageDialog == null) mImageDialog = BigImageDialog.create(photos, position, title)
        else mImageDialog?.updateImageList(photos, position)
        mImageDialog?.show(supportFragmentManager, "bigImage")
    }

    //获取跟进图片
    private fun getFollowImageList(photoList: Array<String?>): Array<String> {
        // Keeps the order of the input; null entries are left out.
        return ArrayList<String>().apply {
            photoList.forEach { it?.let { name -> add(getFollowImageUrl(name)) } }
        }.toTypedArray()
    }
}
