/*
 * Supplies the indexable list widget with two kinds of rows: title rows that show a group's index
 * text and content rows that show an avatar, customerName and a log count for each bean. Both
 * create methods share one LayoutInflater, made from the context of the first non-null parent they
 * receive. Each content row resolves its views once, in its holder, except the avatar, which is
 * looked up on every bind.
 */
package com.elmeren.jqz.ui.memberManagement.followUp

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.memberList.loadAvatar
import com.elmeren.jqz.widgets.indexablerv.IndexableAdapter
import com.fenvinix.store.memberManagement.followUpStore.FollowUpSalerListDataBean

class FollowUpStoreAdapter: IndexableAdapter<FollowUpSalerListDataBean.Bean>() {

    private var mInflater: LayoutInflater? = null
    private var res: Resources? = null

    override fun onCreateTitleViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        // The inflater is made once and reused for both row kinds.
        if (mInflater == null && parent != null) {
            mInflater = LayoutInflater.from(parent.context)
        }
        if (mInflater != null) {
            // attachToRoot is false because the list attaches the row itself.
            return FollowIndexVH(mInflater!!.inflate(R.layout.item_index_follow_up_store, parent, false))
        } else {
            // Reached only when no inflater exists yet and the parent is null.
            throw NullPointerException()
        }
    }

    override fun onCreateContentViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        if (mInflater == null && parent != null) {
            mInflater = LayoutInflater.from(parent.context)
        }
        if (mInflater != null) {
            return FollowContentVH(mInflater!!.inflate(R.layout.item_list_follow_up_member, parent, false))
        } else {
            throw NullPointerException()
        }
    }

    override fun onBindTitleViewHolder(holder: RecyclerView.ViewHolder?, indexTitle: String?) {
        val vh: FollowIndexVH = holder as FollowIndexVH
        vh.tvIndex?.text = indexTitle
        // Only the title at layout position 0 turns tvRight visible; other positions keep whatever
        // visibility the view already has.
        if (vh.layoutPosition == 0) {
            vh.tvRight?.visibility = View.VISIBLE
        }
    }

    override fun onBindContentViewHolder(helper: RecyclerView.ViewHolder, item: FollowUpSalerListDataBean.Bean) {
        val vh = helper as FollowContentVH
        if (res == null) {
            res = vh.itemView.resources
        }

        initAvatar(vh, item)
        vh.tvName.text = item.customerName

        // The log count text is cleared when log is null.
        vh.tvLog.text = item.log?.let { "日志数量：$it" }
    }

    private fun initAvatar(helper: FollowContentVH, item: FollowUpSalerListDataBean.Bean) {
        // Found on each bind, because FollowContentVH holds no avatar field.
        val ivAvatar = helper.itemView.findViewById<ImageView>(R.id.iv_avatar)
        ivAvatar.loadAvatar(item.avatar)
    }

    /**
     * Both holder classes resolve their child views once, when the row is created.
     */
    class FollowIndexVH(view: View): RecyclerView.ViewHolder(view) {
        val tvIndex = view.findViewById<TextView>(R.id.tvSortPrompt)
        val tvRight = view.findViewById<TextView>(R.id.item_index_tv_right)
    }

    class FollowContentVH(view: View) : RecyclerView.ViewHolder(view) {
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        val tvLog = view.findViewById<TextView>(R.id.tv_log_count)
    }

}
