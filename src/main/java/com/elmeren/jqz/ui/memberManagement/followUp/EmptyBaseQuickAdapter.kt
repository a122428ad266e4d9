/*
 * Adapter base that installs an EmptyView as its empty layout during the first view-holder
 * creation that finds mContext set. The flag keeps it from being added more than once.
 */
package com.elmeren.jqz.ui.memberManagement.followUp

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.widgets.EmptyView

/**
 * 显示空布局的基类
 */
abstract class EmptyBaseQuickAdapter<T, K : BaseViewHolder>(layoutId: Int) :
    BaseQuickAdapter<T, K>(layoutId) {


    //是否已经添加过空布局
    private var mEmptyViewAdded = false

    /**
     * The empty view is set after super returns; if mContext is still null, the flag stays false
     * and the next creation tries again.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): K {
        val holder = super.onCreateViewHolder(parent, viewType)
        if (!mEmptyViewAdded) {
            this.mContext?.let {
                setEmptyView(EmptyView(it))
                mEmptyViewAdded = true
            }

        }
        return holder
    }
}
