/*
 * Binds chat messages to RecyclerView rows, choosing one layout per message type code registered
 * in init. Codes above 2000 are the local side's rows: they get the right avatar and a send-status
 * row, while all others get the left avatar. Each bind sets the date label, then the type-specific
 * body, then the status and avatar, and finally wires the whole-row tap and long press to the
 * listener fields. Callers set those fields after construction, and a null listener means the tap
 * is ignored. Several message kinds carry JSON in content that is parsed while binding, and
 * showContent builds a small nested list for the template, timer and integral rows.
 */
package com.elmeren.jqz.ui.customerService.chatui.ui.chat

import android.graphics.Paint
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.elmeren.engine.ext.showToast
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.DensityUtils
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.ui.customerService.chatui.listener.OnChatItemClickListener
import com.elmeren.jqz.ui.customerService.chatui.listener.OnChatItemLongClickListener
import com.elmeren.jqz.ui.customerService.chatui.util.Utils
import com.elmeren.jqz.ui.memberManagement.systemNotice.adapter.SystemNoticeChildAdapter
import com.fenvinix.base.Single
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.tools.DateUtils
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.app.AppContextUtils
import com.fenvinix.store.cloudChat.bean.ChatGoods
import com.fenvinix.store.cloudChat.bean.ComplainMessageBean
import com.fenvinix.store.cloudChat.bean.MessageInfo
import com.fenvinix.store.cloudChat.bean.WxChatTemplateBean
import com.fenvinix.store.memberManagement.systemNotice.bean.SystemNoticeChildBean
import com.tencent.bugly.crashreport.CrashReport
import java.util.Date

/**
 *Description: 多布局聊天类
 */
class ChatMultiItemQuickAdapterQuickChatAdapter(
    var leftHeadImageUrl: String?,
    var rightHeadImageUrl: String?,
    data: MutableList<MessageInfo>
) :
    BaseMultiItemQuickAdapter<MessageInfo, BaseViewHolder>(data) {

    /**
     * Maps each view type code, taken from the item's itemType, to the layout inflated for it.
     * Several codes share one layout, such as the 1005–1010 group and the timer and integral
     * groups. loadMessage tells them apart by the code itself, not by the layout.
     */
    init {
        addItemType(1001,
            R.layout.chat_layout_left_text)
        addItemType(1002,
            R.layout.chat_layout_left_image)
        addItemType(1003,
            R.layout.chat_layout_left_voice)

        // These six codes share one left layout, and loadMessage sends all of them to
        // showSystemMessage unchanged.
        addItemType(1005,
            R.layout.chat_layout_left_system)
        addItemType(1006,
            R.layout.chat_layout_left_system)
        addItemType(1007,
            R.layout.chat_layout_left_system)
        addItemType(1008,
            R.layout.chat_layout_left_system)
        addItemType(1009,
            R.layout.chat_layout_left_system)
        addItemType(1010,
            R.layout.chat_layout_left_system)
        addItemType(1011,
            R.layout.chat_layout_left_complain)
        addItemType(1012,
            R.layout.chat_layout_left_goods_card)


        // Right-side text, image and voice codes are the left codes plus 1000: 1001 becomes 2001,
        // 1002 becomes 2002 and 1003 becomes 2003, so loadMessage pairs them with the same show
        // method.
        addItemType(2001, R.layout.chat_layout_right_text)
        addItemType(2002, R.layout.chat_layout_right_image)
        addItemType(2003, R.layout.chat_layout_right_voice)

        // 2005, 2006 and 2013 share the timer layout, and loadMessage gives each a different title
        // for showTimingMessage.
        addItemType(2005,
            R.layout.chat_layout_right_timer)
        addItemType(2006,
            R.layout.chat_layout_right_timer)
        addItemType(2007,
            R.layout.chat_layout_right_phone)
        // 2008 to 2012 share one layout and differ only in the title string passed from
        // loadMessage.
        addItemType(2008,
            R.layout.chat_layout_right_integral)
        addItemType(2009,
            R.layout.chat_layout_right_integral)
        addItemType(2010,
            R.layout.chat_layout_right_integral)
        addItemType(2011,
            R.layout.chat_layout_right_integral)
        addItemType(2012,
            R.layout.chat_layout_right_integral)
        addItemType(2013,
            R.layout.chat_layout_right_timer)
    }

    /**
     * Runs for every bound row, including recycled ones, so each step must set its views again
     * rather than rely on earlier state. For example, a 2002 image row gets rightHeadImageUrl and
     * a send-status row, while a 1002 image row gets leftHeadImageUrl and no status.
     */
    override fun convert(helper: BaseViewHolder, item: MessageInfo) {
        initDateTime(helper, item)
        loadMessage(helper, item)
        // 2000 is the split between sides, and only right-side rows go through sendStatus, which
        // looks up the progress, fail and status views.
        if (helper.itemViewType > 2000) {
            sendStatus(helper, item)
            initAvatar(helper, rightHeadImageUrl)
        } else {
            initAvatar(helper, leftHeadImageUrl)
        }

        // Listeners are set again on every bind, so a recycled row calls back for its current
        // item. The row tap goes to onWallPaperClick whatever the type.
        helper.itemView.onClick {
            mChatItemClickListener?.onWallPaperClick()
        }
        // A long press offers copy, and delete where showDelete allows it.
        helper.itemView.setOnLongClickListener {
            // The position is read when the press happens, not at bind time, so it follows later
            // inserts. A null content is passed as an empty string.
            mChatItemLongClickListener?.onLongClick(it, item.content ?: "", helper.adapterPosition,
                showDelete(helper.itemViewType, item.time))
            // Returning true consumes the long press, so the row's click handler does not also
            // fire.
            true
        }
    }

    /**
     * 判断消息时间与当前时间的差值是否小于 120
     * @param time String? 消息时间戳
     * @return Boolean
     */
    private fun compareTimeIn120S(time: String?): Boolean {
        if (time != null) {
            val now: Long = Date().time
            // Both values are epoch timestamps from Date().time, so the difference is in
            // milliseconds: 120 s is 120000 ms.
            val diff = now - time.toLong()
            // Example: a message sent 90000 ms ago gives true. One sent exactly 120000 ms ago
            // gives false, because the test is strict.
            return diff < 120 * 1000
        }
        return false
    }


    /**
     * 根据消息类型判断本机是否显示删除功能
     * 只有120秒以内的消息支持某些消息类型的删除操作
     * @param itemViewType Int
     * @return Boolean
     */
    private fun showDelete(itemViewType: Int, time: String?): Boolean {
        // Only right-side text (2001), image (2002) and voice (2003) rows that are still inside
        // the two-minute window allow delete. Every left-side row and every other right-side kind
        // returns false.
        if (itemViewType > 2000) {
            return compareTimeIn120S(time) &&
                    (itemViewType == 2001
                            || itemViewType == 2003
                            || itemViewType == 2002)
        }
        return false
    }

    /**
     *
     * 加载不同的xml
     * @param helper BaseViewHolder
     * @param item MessageInfo
     */
    private fun loadMessage(helper: BaseViewHolder, item: MessageInfo) {
        // Dispatches on the view type rather than item fields, so the body drawn always matches
        // the inflated layout. Codes with no branch bind no body but still get the date, avatar
        // and listeners.
        when (helper.itemViewType) {
            1001 -> showTextMessage(helper, item)
            2001 -> showTextMessage(helper, item)
            1002 -> showImageMessage(helper, item)
            2002 -> showImageMessage(helper, item)
            1003 -> showVoiceMessage(helper, item)
            2003 -> showVoiceMessage(helper, item)

            //对方系统消息
            1005,
            1006,
            1007,
            1008,
            1009,
            1010 -> showSystemMessage(helper, item)

            1011 -> showComplainMessage(helper, item)
            1012 -> showGoodsCard(helper, item)

            // The title string shown here is replaced inside showTimingMessage when the message is
            // not timed.
            2005 -> showTimingMessage(helper,
                item,
                "定时任务")
            2006 -> showTimingMessage(helper,
                item,
                "定时短信")
            2013 -> showTimingMessage(helper,
                item,
                "定时批量微信消息")
            2007 -> showPhoneMessage(helper, item)
            2008 -> showIntegralMessage(helper,
                item,
                "赠送积分")
            2009 -> showIntegralMessage(helper,
                item,
                "赠送优惠券")
            2010 -> showIntegralMessage(helper,
                item,
                "发送评价")
            2011 -> showIntegralMessage(helper,
                item,
                "会员邀请")
            2012 -> showIntegralMessage(helper,
                item,
                "批量微信消息")

            else -> {
            }
        }
    }

    /**
     * 对方商品卡片消息
     * @param helper BaseViewHolder
     * @param item MessageInfo
     */
    private fun showGoodsCard(helper: BaseViewHolder, item: MessageInfo) {
         // The card is bound only when content is present and parses into ChatGoods.
         if(item.content!=null){
             var goods: ChatGoods? = null
             try {
                  // A parse failure is reported through CrashReport and logged with the raw JSON,
                  // and then goods stays null, so the card is skipped instead of throwing out of
                  // the bind.
                  goods = Single.fromJson(item.content!!, ChatGoods::class.java)
             }catch (e:Exception){
                 CrashReport.postCatchedException(e)
                 MyLogger.e("fromJson---Json解析异常：" + item.content!!)
             }

             if(goods!=null){
                 initIvGoods(helper,goods)
                 initPrice(helper,goods)
                 initFlagPrice(helper,goods.flagPrice)
                 initGoodsName(helper,goods.goodsName)
                 initGoodsExtraInfo(helper,goods.extra)
                 // The barcode and image are captured at bind time, and the tap goes through
                 // showChatGoodsDetails, which checks the barcode.
                 helper.getView<View>(R.id.goodsCard).onClick {
                      showChatGoodsDetails(goods.barcode,goods.image)
                 }
             }
         }
    }

    private fun showChatGoodsDetails(barcode: String?, image: String?) {
        MyLogger.e("barcode: $barcode")
        // A null or empty barcode shows only a toast. Otherwise the barcode and image are passed
        // as string extras to the ARouter goods-details path.
        if (barcode == null || barcode.isEmpty()){
            showToast("商品条码为空，无法查询详情")
        } else {
            ARouter.getInstance().build("/chat/goodsDetails")
                .withString("barcode", barcode)
                .withString("goodsImage", image)
                .navigation()
        }
    }

    private fun initGoodsExtraInfo(helper: BaseViewHolder, extra: List<ChatGoods.ExtraBean>?) {
        val rvExtra = helper.getView<RecyclerView>(R.id.rvExtra)
        MyLogger.e("extra: ${extra?.size}")
        // A null list hides the extra-info list, and a non-null list shows it and sets the adapter.
        if (extra == null)
            rvExtra.visibility = View.GONE
        else {
            rvExtra.visibility = View.VISIBLE
            // A new GoodsExtraAdapter is built on each bind. A non-null but empty list still makes
            // the list visible, with no rows.
            rvExtra.adapter = GoodsExtraAdapter(extra)
        }
    }

    private fun initGoodsName(helper: BaseViewHolder, goodsName: String?) {
          helper.setText(R.id.tvGoodsName,goodsName)
    }

    private fun initFlagPrice(helper: BaseViewHolder, flagPrice: String?) {
        // The original price shows only when it is present and above zero, drawn struck through.
        // For example, "59.9" shows "￥" followed by the value from StringUtils.formatPrice, while
        // "0" or an empty string hides the view.
        if(!StringUtils.isEmpty(flagPrice) && flagPrice!!.toDouble()>0){
            helper.setVisible(R.id.tvFlagPrice,true)
            helper.setText(R.id.tvFlagPrice,"￥"+StringUtils.formatPrice(flagPrice.toDouble(),false))
            val tvFlagPrice = helper.getView<TextView>(R.id.tvFlagPrice)
            // The strike-through flag is ORed in, so the view's other paint flags are kept.
            tvFlagPrice.paintFlags = tvFlagPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }else{
            helper.setVisible(R.id.tvFlagPrice,false)
        }
    }

    private fun initPrice(helper: BaseViewHolder, item: ChatGoods) {
        // An empty actualPrice is shown as 0.0, formatted the same way as a real price.
        val price = if(!StringUtils.isEmpty(item.actualPrice)) item.actualPrice?.toDouble() else 0.0
        helper.setText(R.id.tvPrice,"￥"+StringUtils.formatPrice(price!!,false))
    }

    private fun initIvGoods(helper: BaseViewHolder, item: ChatGoods) {
        val ivGoods = helper.getView<ImageView>(R.id.ivGoods)
        // Glide is bound to the row view, so the request follows that view's lifecycle. The
        // default avatar drawable is used as both the placeholder and the error image.
        Glide.with(helper.itemView)
            .load(item.image)
            .apply(RequestOptions()
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar))
            .into(ivGoods)
    }

    /**
     * 显示文字信息
     * @param helper BaseViewHolder
     * @param item MessageInfo
     */
    private fun showTextMessage(helper: BaseViewHolder, item: MessageInfo) {
        helper.setText(R.id.chat_item_text, item.content)
    }

    /**
     * 显示图片信息
     * @param helper BaseViewHolder
     * @param item MessageInfo
     */
    private fun showImageMessage(helper: BaseViewHolder, item: MessageInfo) {
        val imageView = helper.getView<ImageView>(R.id.chat_item_image)
        // FitCenter runs before RoundedCorners(12), so the image is first scaled to fit and then
        // its corners are rounded by 12 pixels on the scaled result. dontAnimate turns off Glide's
        // transition.
        Glide.with(mContext)
            .load(item.imageUrl)
            .apply(RequestOptions()
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .dontAnimate()
                .transform(FitCenter(), RoundedCorners(12)))
            .into(imageView)

        // The tap passes both the view and the item, so the listener can read imageUrl from the
        // item.
        imageView.setOnClickListener {
            mChatItemClickListener?.onImageClick(imageView, item)
        }
    }

    /**
     * 显示语音信息
     * @param helper BaseViewHolder
     * @param item MessageInfo
     */
    private fun showVoiceMessage(helper: BaseViewHolder, item: MessageInfo) {
        val tvTime = helper.getView<TextView>(R.id.chat_item_voice_time)
        val ivVoiceTime = helper.getView<ImageView>(R.id.chat_item_voice)
        // The unread dot is looked up only when item.type equals 1003. It shows when fileRead is
        // exactly "0" and hides for any other value, including empty.
        if (item.type == 1003) {
            val dotVoice = helper.getView<View>(R.id.chat_item_content_voice_dot)
            if (!StringUtils.isEmpty(item.fileRead) && "0" == item.fileRead) {
                dotVoice.visibility = View.VISIBLE
            } else {
                dotVoice.visibility = View.GONE
            }
        }

        // 时长
        val layoutParams = tvTime.layoutParams as LinearLayout.LayoutParams
        // voiceTime is treated as milliseconds, and only whole seconds set the width. Under 15 s
        // the width is 20 + 5 dp per second, so 6500 ms gives 6 s and 20 + 30 = 50 dp. From 15 s
        // on it is fixed at 95 dp, which is also what the formula gives at exactly 15 s.
        layoutParams.width = if (item.voiceTime / 1000 < 15) {
            DensityUtils.dp2px(AppContextUtils.getContext(), 20 + (item.voiceTime / 1000).toFloat() * 5)
        } else {
            DensityUtils.dp2px(AppContextUtils.getContext(), 95f)
        }
        tvTime.text = Utils.formatTime(item.voiceTime)
        //显示语音长度，点击播放
        ivVoiceTime.setOnClickListener {
            // The icon and the duration text report the same icon view and the position read at
            // tap time, so the listener cannot tell which of the two was tapped.
            mChatItemClickListener?.onVoiceClick(ivVoiceTime, helper.adapterPosition)
        }
        tvTime.setOnClickListener {
            mChatItemClickListener?.onVoiceClick(ivVoiceTime, helper.adapterPosition)
        }
    }

    /**
     * 系统消息
     * @param helper BaseViewHolder
     * @param item MessageInfo
     */
    private fun showSystemMessage(helper: BaseViewHolder, item: MessageInfo) {
        //标题
        val tvTitle = helper.getView<TextView>(R.id.tv_chat_layout_left_sys_title)
        //内容
        val rvContent = helper.getView<RecyclerView>(R.id.rv_chat_layout_left_sys_list)
        if (item.content != null) {
            // Content is parsed with Single.fromJson into a title and a list of child notices. The
            // list is copied into a mutable list for SystemNoticeChildAdapter.
            val systemNoticeChildBean =
                Single.fromJson(item.content!!,
                    SystemNoticeChildBean::class.java)
            tvTitle.text = systemNoticeChildBean?.title
            //内容
            systemNoticeChildBean?.content?.let {
                val adapter =
                    SystemNoticeChildAdapter(it.toMutableList(),
                        true)
                // A new vertical, non-reversed layout manager and a new adapter are set on each
                // bind.
                rvContent.layoutManager =
                    LinearLayoutManager(mContext,
                        RecyclerView.VERTICAL,
                        false)
                rvContent.adapter = adapter
            }
        }
    }

    /**
     * 对方投诉消息
     * @param helper BaseViewHolder
     * @param item MessageInfo
     */
    private fun showComplainMessage(helper: BaseViewHolder, item: MessageInfo) {
        if (item.content != null) {
            //标题
            val tvTitle = helper.getView<TextView>(R.id.tv_chat_layout_left_complain_title)

            //内容（接口直接解析）
            val fromJson = Gson().fromJson(item.content,
                ComplainMessageBean::class.java)
            helper.setText(R.id.tv_chat_layout_left_complain_text, fromJson?.texts)
            val shopName = fromJson?.shopName
            val clerkName = fromJson?.clerkName
            tvTitle.text = "投诉：" + (if (StringUtils.isEmpty(shopName)) "未知门店" else shopName) + "-" + (if (StringUtils.isEmpty(
                    clerkName)) "未知店员" else clerkName)
        }
    }


    /**
     * 显示积分消息
     * @param helper BaseViewHolder
     * @param item MessageInfo
     */
    private fun showIntegralMessage(helper: BaseViewHolder, item: MessageInfo, integral: String?) {
        //标题
        helper.setText(R.id.tv_chat_layout_right_integral_title, integral)

        //内容
        val rvContent =
            helper.getView<RecyclerView>(R.id.rv_chat_layout_right_integral_content)

        // The title comes from the code-specific string set in loadMessage, and the rows come from
        // showContent.
        showContent(item, rvContent)


    }


    /**
     * 电话消息
     * @param helper BaseViewHolder
     * @param item MessageInfo
     */
    private fun showPhoneMessage(helper: BaseViewHolder, item: MessageInfo) {
        //电话时长
        val tvPhoneTime = helper.getView<TextView>(R.id.tv_chat_layout_right_phone_time)

        // content holds the call duration as an integer string. Empty or zero shows the
        // not-connected text, and a positive value is formatted by DateUtils.getDuration.
        val duration = if (!StringUtils.isEmpty(item.content)) item.content!!.toInt() else 0
        if (duration > 0) {
            tvPhoneTime.text = "通话时长:" + DateUtils.getDuration(duration.toLong())
        } else {
            tvPhoneTime.text = "通话未接通"
        }
    }

    /**
     *  显示消息内容列表
     * @param item MessageInfo
     * @param chatItemSysContent RecyclerView
     */
    private fun showContent(item: MessageInfo, chatItemSysContent: RecyclerView) {

        // Each pair is a label and a value, shown as the left and right texts of
        // item_chat_layout_right_timer.
        val mutableListOf = mutableListOf<Pair<String, String?>>()

        // Only these two msgType values are read as WxChatTemplateBean JSON, giving four labelled
        // rows: header, service name, service progress and footer. Empty template content gives an
        // empty list. Any other msgType shows content as one row with an empty label.
        if (item.msgType == "bacthwxtemplate" || item.msgType == "wxtemplate") {
            if (!item.content.isNullOrEmpty()) {
                val fromJson = Gson().fromJson(item.content, WxChatTemplateBean::class.java)

                fromJson?.let {
                    mutableListOf.add(Pair("头部内容:  ", fromJson.header))
                    mutableListOf.add(Pair("服务名称:  ", fromJson.serviceName))
                    mutableListOf.add(Pair("服务进度:  ", fromJson.serviceProcess))
                    mutableListOf.add(Pair("尾部内容:  ", fromJson.footer))
                }
            }
        } else {

            mutableListOf.add(Pair("", item.content))
        }


        // A new anonymous adapter is built on every bind. It writes first into the left text and
        // second into the right text of each row.
        val simpleAdapter =
            object :
                BaseQuickAdapter<Pair<String, String?>, BaseViewHolder>(R.layout.item_chat_layout_right_timer,
                    mutableListOf as MutableList<Pair<String, String?>>) {
                override fun convert(
                    helper: BaseViewHolder,
                    item: Pair<String, String?>,
                ) {
                    helper.setText(R.id.tv_item_chat_layout_right_timer_left, item.first)
                    helper.setText(R.id.tv_item_chat_layout_right_timer_right, item.second)
                }
            }
        chatItemSysContent.layoutManager =
            LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        chatItemSysContent.adapter = simpleAdapter
    }

    private fun showTimingMessage(helper: BaseViewHolder, item: MessageInfo, title: String?) {
        //标题
        val title1 =
            helper.getView<TextView>(R.id.tv_chat_layout_right_timer_title)
        //内容
        val content =
            helper.getView<RecyclerView>(R.id.rv_chat_layout_right_timer)
        //tag 编辑
        var editLayout =
            helper.getView<LinearLayout>(R.id.ll_chat_layout_right_timer_edit)
        //tag 状态
        var tvSendStatus =
            helper.getView<TextView>(R.id.tv_chat_layout_right_timer_status)

        // The passed title is set first and is overwritten below when the message is not timed.
        title1.text = title

        showContent(item, content)


        //显示编辑及状态 tv_chat_layout_right_timer_status
        if (StringUtils.isEmpty(item.isTiming) || item.isTiming == "0") {
            // An empty or "0" isTiming means the message is immediate. The title is forced to the
            // instant-message text, editing is hidden, and only sendStatus "2" shows a red
            // cancelled label.
            title1.text = "即时短信"
            editLayout.visibility = View.GONE

            if (item.sendStatus == "2") {
                tvSendStatus.text = "定时已取消"
                tvSendStatus.visibility = View.VISIBLE
                tvSendStatus.setTextColor(mContext.resources.getColor(R.color.red_FF4949))
            } else {
                tvSendStatus.visibility = View.GONE
            }
        }
        else if (item.isTiming == "1") {
            // For timed messages the status always shows. sendStatus "0" with isOutdated false
            // shows the send time in the primary colour along with the edit button. An outdated
            // "0", or "1", shows the sent text, and "2" shows cancelled in red.
            tvSendStatus.visibility = View.VISIBLE
            //tag标志：未发送才显示编辑（isOutdated 是否过期）
            if (item.sendStatus == "0" && !item.isOutdated) {
                editLayout.visibility = View.VISIBLE
                tvSendStatus.text = item.sendTimeFormatted
                tvSendStatus.setTextColor(mContext.resources.getColor(R.color.colorPrimary))
            } else if (item.sendStatus == "0" && item.isOutdated) {
                editLayout.visibility = View.GONE
                tvSendStatus.text = "定时已发送"
                tvSendStatus.setTextColor(mContext.resources.getColor(R.color.colorPrimary))
            } else if (item.sendStatus == "1") {
                editLayout.visibility = View.GONE
                tvSendStatus.text = "定时已发送"
                tvSendStatus.setTextColor(mContext.resources.getColor(R.color.colorPrimary))
            } else if (item.sendStatus == "2") {
                editLayout.visibility = View.GONE
                tvSendStatus.text = "定时已取消"
                tvSendStatus.setTextColor(mContext.resources.getColor(R.color.red_FF4949))
            }


        }

        // The edit tap checks the state again when it happens: a listener must be set, isTiming
        // must be "1", sendStatus must not be "1" and the message must not be outdated. Only then
        // does onEditTime receive msgId, batchTaskId and sendTime.
        editLayout.setOnClickListener {
            if (mChatItemClickListener != null) {
                if (item.isTiming == "1" && item.sendStatus != "1" && !StringUtils.isEmpty(item.isTiming)) {
                    if (!item.isOutdated)
                        mChatItemClickListener?.onEditTime(item.msgId, item.batchTaskId, item.sendTime)
                }
            }
        }

    }


    /**
     * 格式化显示时间
     * @param helper BaseViewHolder
     * @param item MessageInfo
     */
    private fun initDateTime(helper: BaseViewHolder, item: MessageInfo) {
        val timeTextView = helper.getView<TextView>(R.id.tv_layout_date)
        if (item.time != null) {//避免空指针
             // A previous item without a time counts as zero, so the label shows. A label
             // shows only when the gap exceeds 2*60*1000 = 120000 ms, in either direction.
             if(helper.adapterPosition!=0){
                 // The previous message is found by using adapterPosition minus one as an index
                 // into data, so the gap is measured against the row just above this one.
                 val lastTime = data[helper.adapterPosition-1].time?.toLong() ?: 0L
                 // Example: times 1000000 and 1150000 differ by 150000 ms, which is over 120000,
                 // so the label shows. Times 1000000 and 1100000 differ by 100000 ms, so the label
                 // is hidden.
                 val curTime = item.time!!.toLong()

                 //相差两分钟显示时间
                 if((Math.abs(curTime - lastTime)) > 2*60*1000){
                     //与上一条消息时间差超过两分钟 显示当前时间
                     timeTextView.visibility = View.VISIBLE
                     if (DateUtils.isToday(item.time!!.toLong())) {
                         //显示当前时间   格式为 时：分      如“10:25”
                         timeTextView.text = DateUtils.stampToDate(item.time, "HH:mm")
                     } else {
                         //显示当前时间  格式为 年/月/日 时：分
                         timeTextView.text = DateUtils.stampToDate(item.time, "yyyy/MM/dd HH:mm")
                     }

                 }else{
                     timeTextView.visibility = View.GONE
                 }
             }else{
                 //第一条消息时间
                 timeTextView.visibility = View.VISIBLE
                 // 显示当前时间  格式为 年/月/日 时：分
                 timeTextView.text = DateUtils.stampToDate(item.time, "yyyy/MM/dd HH:mm")
             }
        }

    }

    /**
     * 加载头像
     * @param helper BaseViewHolder
     * @param headImageUrl String?
     */
    private fun initAvatar(helper: BaseViewHolder, headImageUrl: String?) {
        // Both sides load into the same avatar view id. circleCrop makes the image round, and the
        // cloud default avatar serves as both placeholder and error image.
        val avatar = helper.getView<ImageView>(R.id.iv_layout_left_header)
        Glide.with(mContext).load(headImageUrl).apply(
            RequestOptions()
                .placeholder(R.mipmap.icon_cloud_default_avatar)
                .circleCrop().error(R.mipmap.icon_cloud_default_avatar)
        ).into(avatar)

        // Only the row position is reported, read at tap time.
        avatar.setOnClickListener {
            mChatItemClickListener?.onHeaderClick(helper.adapterPosition)
        }
    }

    /**
     * 加载发送状态
     * @param helper BaseViewHolder
     * @param item MessageInfo
     */
    private fun sendStatus(helper: BaseViewHolder, item: MessageInfo) {
        val progressBar = helper.getView<ProgressBar>(R.id.chat_item_progress)
        val sendError = helper.getView<ImageView>(R.id.chat_item_fail)
        val tvStatus = helper.getView<TextView>(R.id.chat_item_status)
        // Tapping the fail icon asks the listener to resend the row at its current position.
        sendError.setOnClickListener {
            mChatItemClickListener?.onResend(sendError,helper.adapterPosition)
        }
        // Sending (3) shows only the progress bar, and failure (4) shows only the fail icon. Sent
        // (5) and read (6) hide both and set the status text, except on 2005 rows, where the
        // status text is left alone.
        when (item.sendState) {
            3 -> { // Sending
                progressBar.visibility = View.VISIBLE
                sendError.visibility = View.GONE
                tvStatus.visibility = View.GONE
            }
            4 -> { // SendFail
                progressBar.visibility = View.GONE
                sendError.visibility = View.VISIBLE
                tvStatus.visibility = View.GONE
            }
            5 -> { // Send Success
                progressBar.visibility = View.GONE
                sendError.visibility = View.GONE
                //定时消息不显示文字
                if (helper.itemViewType != 2005) {
                    tvStatus.text = "已发送"
                    tvStatus.visibility = View.VISIBLE
                }
            }
            6 -> {  //单聊查询自己的消息也会有已读这个状态
                progressBar.visibility = View.GONE
                sendError.visibility = View.GONE
                if (helper.itemViewType != 2005) {
                    tvStatus.text = "已读"
                    tvStatus.visibility = View.VISIBLE
                }
            }

        }
    }

    var handler: android.os.Handler? = null
    /**
     * The listener fields are read inside the tap handlers, not at bind time, so they can be set
     * or replaced after rows are bound. While a field is null, the matching taps are ignored.
     */
    var mChatItemLongClickListener: OnChatItemLongClickListener? = null
    var mChatItemClickListener: OnChatItemClickListener? = null


}
