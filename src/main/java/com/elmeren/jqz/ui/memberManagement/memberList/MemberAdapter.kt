/*
 * Binds member list rows for an indexed RecyclerView, built on IndexableAdapter, which supplies
 * letter-title rows and member content rows. onBindContentViewHolder fills a content row by
 * calling its init helpers in a fixed order: avatar, name, sort-dependent bottom text, flags,
 * checkbox, favourite button, chat/guide area, click handler, divider, new label and days. Those
 * helpers read the public vars (isManager, microServiceEnabled, currentTime, listType, isSelect,
 * sortType) at bind time, so changing one only shows after the rows are rebound. The inflater and
 * Resources are cached from the first parent or holder that arrives. Top-level helpers toggle view
 * visibility, test strings and load avatars through Glide.
 */
package com.elmeren.jqz.ui.memberManagement.memberList

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmeren.jqz.R
import com.elmeren.jqz.widgets.indexablerv.IndexableAdapter
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.entity.memberManagement.MemberListLiteBean
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.StringUtils
import com.fenvinix.base.tools.formattedPrice
import com.fenvinix.store.memberManagement.memberDetails.isFollowedWechatOfficialAccount
import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elmeren.jqz.tools.CropCircleTransformation
import com.fenvinix.base.tools.conner.GlideRoundTransform

/**
 * The callbacks receive the bound MemberListLiteBean; onCollect and onSelectMember may be null,
 * and a null callback makes the matching click do nothing. listType selects per-list behaviour: 2
 * hides chat and guide name, 3 hides guide name and checkbox, and 4 also hides the checkbox.
 * currentTime is the reference instant that initCreatedDays subtracts createTime from.
 */
class MemberAdapter(
        /**
         * 是否是管理员
         */
        var isManager: Boolean,
        var microServiceEnabled: Boolean,
        var currentTime: Long,
        var listType: Int,
        private val onShowDetails: (MemberListLiteBean) -> Unit,
        private val onChat : (MemberListLiteBean) -> Unit,
        private val onCollect : ((MemberListLiteBean) -> Unit)? = null,
        private val onSelectMember: ((MemberListLiteBean) -> Unit)? = null) :
        IndexableAdapter<MemberListLiteBean>() {

    /**
     *是否出现编辑框的标志
     */
    var isSelect = false
  //0默认， 1性别， 2累计消费， 3创建时间 4积分 5最近聊天时间
    var sortType = 0

    /**
     * Both are filled lazily, the inflater on the first create call and res on the first content
     * bind, then reused for every later row.
     */
    private var mInflater: LayoutInflater? = null
    private var res: Resources? = null

    /**
     * On the first call the parent's context supplies the cached inflater, and a null parent at
     * that point throws NullPointerException; attachToRoot is false because RecyclerView attaches
     * the row itself.
     */
    override fun onCreateTitleViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        if (mInflater == null) {
            parent?.let { mInflater = LayoutInflater.from(it.context) } ?: throw NullPointerException()
        }
        return IndexVH(mInflater!!.inflate(R.layout.item_index_member, parent, false))
    }

    override fun onCreateContentViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        if (mInflater == null) {
            parent?.let { mInflater = LayoutInflater.from(it.context) } ?: throw NullPointerException()
        }
        return ContentVH(mInflater!!.inflate(R.layout.item_list_member, parent, false))
    }

    override fun onBindTitleViewHolder(holder: RecyclerView.ViewHolder?, indexTitle: String?) {
        if (holder is IndexVH) holder.tvIndex.text = indexTitle
    }

    /**
     * Order matters: initTvBottom resets tvDays to GONE before initCreatedDays writes its text,
     * and initTvGuideName runs after initBtnChat, so for listType values other than 2 and 3 its
     * visibility settings for tvGuideName and tvChat are the last ones applied.
     */
    override fun onBindContentViewHolder(holder: RecyclerView.ViewHolder, item: MemberListLiteBean) {
        if (holder !is ContentVH) return
        if (res == null) res = holder.itemView.resources
        initAvatar(holder, item)
        initTvName(holder, item)

        initTvBottom(holder, item)
        initWechatFlag(holder, item)
        initPhoneFlag(holder, item)
        initConsumeFlag(holder, item.sumConsume)
        initIvFlagCollect(holder, item.collectionId)
        initCheckBox(holder, item)
        initTvStickUp(holder, item)
        initBtnChat(holder, item)
        initTvGuideName(holder, item)
        initClickEvent(holder, item)
        initBottomLine(holder)
        initNewMemberFlag(holder, item)

        initCreatedDays(holder, item)
    }

    /**
     * Only the child with id content gets the click, so the checkbox and chat buttons keep their
     * own handlers; a null item makes the click a no-op.
     */
    private fun initClickEvent(holder: ContentVH, item: MemberListLiteBean?) {
        holder.itemView.findViewById<View>(R.id.content)?.onClick {
            item?.let { onShowDetails(it) }
        }
    }

    /**
     * Zero, negative or null collectionId hides the favourite flag (GONE), so only a positive id
     * shows it.
     */
    private fun initIvFlagCollect(helper: ContentVH, collectionId: Int?) {
        setGone(helper, R.id.iv_flag_collect, (collectionId != null && collectionId > 0))
    }

    /**
     * Shows years when the age reaches one 360-day year and otherwise the server-supplied
     * createdDays. Example: currentTime minus createTime = 31,104,000,000 ms gives year 1 and
     * "1年", while 359 days of difference gives year 0 and shows createdDays plus "天". A null
     * createTime or createdDays returns early and leaves tvDays untouched, and its visibility is
     * decided by initTvBottom.
     */
    private fun initCreatedDays(helper: ContentVH, item: MemberListLiteBean?) {
        item?.let {
            val curTime = currentTime
            val createTime = it.createTime ?: return
            val result = curTime - createTime
            val days = it.createdDays ?: return
            val year = (result / 1000 / 60 / 60 / 24 / 360).toInt()
            val showStr = if (year > 0) {
                year.toString() + "年"
            } else {
                days.toString() + "天"
            }
            helper.tvDays.setText(showStr)
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the label's space reserved, so the row layout does not
     * shift between new and old members.
     */
    private fun initNewMemberFlag(holder: ContentVH, item: MemberListLiteBean?) {
        holder.tvNewLable.visibility = if (item?.isNewMember == true) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    private fun initBottomLine(holder: ContentVH) {
        // Hides the divider only when the holder position equals the last index of items; all
        // other rows show it.
        val isLast = holder.adapterPosition == items.size - 1
        holder.line.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
    }

    private fun initPhoneFlag(mHolder: ContentVH, item: MemberListLiteBean?) {
        mHolder.setViewEnable(R.id.iv_flag_phone, item?.phone)
    }

    private fun initAvatar(mHolder: ContentVH, item: MemberListLiteBean?) {
        val ivAvatar = mHolder.itemView.findViewById<View>(R.id.iv_avatar)
        item?.apply {
            ivAvatar.loadAvatar(avatar)
        }
    }

    /**
     * Only the exact string "1" enables the WeChat flag, so null or any other status leaves it
     * disabled and it is never hidden.
     */
    private fun initWechatFlag(mHolder: ContentVH, item: MemberListLiteBean?) {
        mHolder.ivWechat.isEnabled = (item?.attentionStatus == "1")
    }

    /**
     * 名字展示规则: 如果有备注显示备注.
     */
    private fun initTvName(mHolder: ContentVH, item: MemberListLiteBean?) {
        var nameShown: String
        // Falls back from remarkName to name to an empty string, so a row always gets text, even
        // when both fields are empty or the item is null.
        nameShown = if (StringUtils.isEmpty(item?.remarkName)) {
            //如果备注为空
            if (StringUtils.isEmpty(item?.name)) {
                //如果名字也为空
                ""
            } else {
                //如果名字不为空
                item?.name ?: ""
            }
        } else {
            //如果备注不为空
            item?.remarkName ?: ""
        }
        val tvName = mHolder.itemView.findViewById<TextView>(R.id.tv_name)
        tvName.text = nameShown
    }

    private fun initTvBottom(helper: ContentVH, item: MemberListLiteBean?){
        // res was set in onBindContentViewHolder just before this call, so the block runs on every
        // bind. tvLevel and tvDays are reset first so a recycled row never keeps them from a
        // previous sort mode.
        res?.let {
            helper.tvLevel.text = ""
            helper.tvLevel.visibility = View.GONE

            helper.tvDays.visibility = View.GONE

            // sortType 0 and 1 both show sex and level, and 0 additionally reveals tvDays; 2 shows
            // the consumed amount in red with a ￥ prefix; 3, 4 and 5 show creation time, score or
            // last chat time; any other value leaves tvBottom as the recycled row had it.
            when (sortType) {
                0, 1 -> {
                    //性别 默认
                    helper.tvBottom.apply {
                        item?.let {
                            if (it.sex != null) {
                                visibility = View.VISIBLE
                                text = it.sex
                                setTextColor(res!!.getColor(R.color.font_hint))
                            } else {
                                visibility = View.GONE
                            }
                        }
                    }

                    if (sortType == 0) {
                        //注册天数
                        helper.tvDays.visibility = View.VISIBLE
                    }
                    //等级
                    helper.tvLevel.text = item?.level
                    helper.tvLevel.visibility = View.VISIBLE

                }
                2 -> {
                    //累计消费
                    helper.tvBottom.apply {
                        item?.let {
                            if (it.consumeSumAmount != null) {
                                visibility = View.VISIBLE
                                text = "￥${it.consumeSumAmount.formattedPrice()}"
                                setTextColor(res!!.getColor(R.color.color_ff4949))
                            } else {
                                visibility = View.GONE
                            }
                        }
                    }
                }
                3 -> {
                    //创建时间
                    helper.tvBottom.apply {
                        item?.let {
                            if (it.createTime != null) {
                                visibility = View.VISIBLE
                                text = it.createTimeFormatted
                                setTextColor(res!!.getColor(R.color.font_hint))
                            } else {
                                visibility = View.GONE
                            }
                        }
                    }
                }
                4 -> {
                    //积分
                    helper.tvBottom.apply {
                        item?.let {
                            if (it.exchangeableScore != null) {
                                visibility = View.VISIBLE
                                text = it.exchangeableScore.formattedPrice()
                                setTextColor(res!!.getColor(R.color.font_hint))
                            } else {
                                visibility = View.GONE
                            }
                        }
                    }
                }
                5 -> {
                    //最近聊天时间
                     helper.tvBottom.apply {
                         item?.let {
                             // A recentChatTime of 0 is handled like null, so a member with no
                             // recorded chat gets no bottom text.
                             if (it.recentChatTime != null && it.recentChatTime != 0L) {
                                 visibility = View.VISIBLE
                                 text = it.recentChatTimeFormatted
                                 setTextColor(res!!.getColor(R.color.font_hint))
                             } else {
                                 visibility = View.GONE
                             }
                         }
                     }
                }
                else -> {}
            }
        }

    }

    /**
     * The consumption flag is expressed through its enabled state rather than visibility: it stays
     * visible, and only a positive sumConsume enables it.
     */
    private fun initConsumeFlag(helper: RecyclerView.ViewHolder, sumConsume: Int?) {
        val ivFlagConsumed = helper.itemView.findViewById<View>(R.id.iv_flag_consumed)
        ivFlagConsumed.isEnabled = (sumConsume != null && sumConsume > 0)
    }

    private fun initCheckBox(holder: RecyclerView.ViewHolder, item: MemberListLiteBean?) {
        MyLogger.e("listType: $listType")
        // Lists 3 and 4 never show the checkbox, and other lists show it only while isSelect is
        // true.
        if (listType == 3 || listType == 4) {
            setGone(holder, R.id.btn_check_box, false)
        } else {
            //编辑模式
            if (!isSelect) {
                setGone(holder, R.id.btn_check_box, false)
            } else {
                setGone(holder, R.id.btn_check_box, true)
                // The click flips item.isSelected, reports the item to onSelectMember and then
                // mirrors the new value onto the button, so the model is the source of the checked
                // state.
                holder.itemView.findViewById<View>(R.id.btn_check_box)?.onClick {
                    item?.isSelected = !(item?.isSelected?: false)
                    onSelectMember?.invoke(item!!)
                    holder.itemView.findViewById<View>(R.id.btn_check_box)?.isSelected = item?.isSelected ?: false
                }
                // The bind-time copy of isSelected makes a recycled checkbox match the current
                // item rather than the previous one.
                holder.itemView.findViewById<View>(R.id.btn_check_box)?.isSelected = item?.isSelected ?: false
            }
        }
    }

    private fun initTvStickUp(helper: ContentVH, item: MemberListLiteBean?) {

        helper.tvStickUp.apply {
            // A null or 0 collectionId offers "收藏置顶"; any other value, including negative ones,
            // offers "取消收藏", while initIvFlagCollect shows the flag only for positive ids.
            text = if (item?.collectionId != null) {
                if (item.collectionId == 0) {
                    "收藏置顶"
                } else {
                    "取消收藏"
                }
            } else {
                "收藏置顶"
            }
            // onCollect is optional; when it is null the tap does nothing, and the non-null item
            // is forwarded otherwise.
            onClick { onCollect?.invoke(item!!) }
        }
    }

    class IndexVH(view: View) : RecyclerView.ViewHolder(view) {
        val tvIndex: TextView = view.findViewById<View>(R.id.tvSortPrompt) as TextView
    }

    /**
     * Each holder looks its views up once at creation, so binds reuse these references instead of
     * searching the row again.
     */
    class ContentVH(view: View) : RecyclerView.ViewHolder(view) {
        val tvChat = view.findViewById<TextView>(R.id.tv_chat)
        val tvGuideName = view.findViewById<TextView>(R.id.tvGuideName)
        val tvBottom = view.findViewById<TextView>(R.id.tv_bottom)
        val tvLevel = view.findViewById<TextView>(R.id.tv_level)
        //置顶
        val tvStickUp = view.findViewById<TextView>(R.id.tv_stick_up)
        //新标签
        val tvNewLable = view.findViewById<TextView>(R.id.tv_new)
        //注册天数
        val tvDays = view.findViewById<TextView>(R.id.tv_days)
        //微信
        val ivWechat = view.findViewById<View>(R.id.iv_flag_wechat)
        //分割线
        val line = view.findViewById<View>(R.id.line)
    }

    /**
     * Enables the view only when content is non-null and non-empty, as with the phone flag; the
     * view is never hidden.
     */
    private fun RecyclerView.ViewHolder.setViewEnable(viewId: Int, content: String?) {
        val view = itemView.findViewById<View>(viewId)
        view.isEnabled = isNotEmpty(content)
    }

    private fun initTvGuideName(helper: ContentVH, item: MemberListLiteBean?) {
        MyLogger.e("type: $listType")
        MyLogger.e("isManager: $isManager")
        // For lists 2 and 3 the guide name is hidden. Otherwise managers see the guide's
        // managerName in place of the chat button, and other users see the chat button.
        if (listType == 2 || listType == 3) {
            //未绑定的用户和生日提醒设置没有此项
            setGone(helper, R.id.tvGuideName, false)
        } else {
            if (isManager) {
                helper.tvGuideName.apply {
                    text = item?.managerName ?: ""
                    visibility = View.VISIBLE
                }
                helper.tvChat.visibility = View.GONE
            } else {
                helper.tvGuideName.visibility = View.GONE
                helper.tvChat.visibility = View.VISIBLE
            }
        }
    }

    private fun initBtnChat(helper: ContentVH, item: MemberListLiteBean?) {
        if (listType == 2) {
            //注册但尚未绑定
            setGone(helper, R.id.tv_chat, false)
        } else {
            // The chat button is marked selected only when the member follows the official account
            // and microServiceEnabled is true. The tap always calls onChat, whether the button is
            // selected or not.
            val isFollow = isFollowedWechatOfficialAccount(item!!) && microServiceEnabled
            //已关注公众号，并且开启了微客服
            helper.tvChat.isSelected = isFollow
            helper.tvChat.onClick { onChat(item) }

            if (listType == 3) {
                //生日提醒设置
                helper.tvGuideName.visibility = View.GONE
                helper.tvChat.visibility = View.VISIBLE
            } else {
                if (!isManager) {
                    //导购查看
                    helper.tvGuideName.visibility = View.GONE
                    helper.tvChat.visibility = View.VISIBLE

                } else {
                    //店长查看
                    helper.tvGuideName.visibility = View.VISIBLE
                    helper.tvChat.visibility = View.GONE
                }
            }
        }

    }

}

/**
 * Switches between VISIBLE and GONE, so a hidden view also gives up its layout space.
 */
fun RecyclerView.ViewHolder.setGone(resId: Int, isVisible: Boolean) {
    itemView.findViewById<View>(resId).visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * The extension and this plain function would compile to the same static JVM signature, so JvmName
 * gives the plain one a distinct name; isNotEmptyOf and loadAvatarOf exist for the same reason.
 */
@JvmName("setGoneOf")
fun setGone(holder: RecyclerView.ViewHolder, resId: Int, isVisible: Boolean) = holder.setGone(resId, isVisible)

fun String?.isNotEmpty(): Boolean = !isNullOrEmpty()

@JvmName("isNotEmptyOf")
fun isNotEmpty(s: String?): Boolean = s.isNotEmpty()

/**
 * A null or empty url is passed to load as a null model, which Glide resolves to the error
 * drawable, the default avatar. isCircle picks a circle crop instead of the rounded-corner
 * transform.
 */
fun View?.loadAvatar(url: String?, isCircle: Boolean = false) {
    if (url.isNullOrEmpty())
        this?.load { getAvatarOption(this,isCircle = isCircle) }
    else
        this?.load(url) { getAvatarOption(this,isCircle = isCircle) }
}

@JvmName("loadAvatarOf")
fun loadAvatar(view: View?, url: String?, isCircle: Boolean = false) = view.loadAvatar(url, isCircle)

private fun getAvatarOption(view: View, isCircle: Boolean = false): RequestOptions =
    if (isCircle) RequestOptions.placeholderOf(R.drawable.ic_default_avatar)
        .error(R.drawable.ic_default_avatar).circleCrop()
    else
        RequestOptions.placeholderOf(R.drawable.ic_default_avatar)
            .error(R.drawable.ic_default_avatar)
            .transform(GlideRoundTransform(view.context, 6))

/**
 * Views that are not ImageView are ignored. Without an options lambda, the default icon is used as
 * placeholder and error image, with a circle crop.
 */
fun View?.load(url: String? = null, options: (() -> RequestOptions)? = null) {
    if (this == null) return
    if (this is ImageView) {
        val option = options?.invoke() ?: RequestOptions.placeholderOf(R.drawable.table_icon_default)
            .error(R.drawable.table_icon_default)
            .transform(CropCircleTransformation(context))
        // Glide.with rejects a destroyed Activity, so a finishing or destroyed host skips the load
        // entirely.
        context.let {
            if (it is Activity) {
                if (it.isDestroyed || it.isFinishing) return
            }
        }
        Glide.with(this).load(url).apply(option).into(this)
    }
}
