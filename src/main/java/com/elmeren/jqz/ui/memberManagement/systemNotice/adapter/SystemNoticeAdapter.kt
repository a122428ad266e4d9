/*
 * Binds one SystemNoticeBean row. It formats the notice time, then parses the JSON in msgContent
 * into a title, an optional subtitle and key-value content lines, which a nested
 * SystemNoticeChildAdapter shows. It then sets the bottom chat bar's visibility and text from
 * msgType and allottedNum. If parsing fails, the error is reported to the crash service and
 * logged, and the title, subtitle and content views are not updated for that row.
 */
package com.elmeren.jqz.ui.memberManagement.systemNotice.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.engine.view.runCatch
import com.elmeren.jqz.R
import com.fenvinix.base.Single
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.memberManagement.systemNotice.bean.KeyValueBean
import com.fenvinix.store.memberManagement.systemNotice.bean.SystemNoticeBean
import com.fenvinix.store.memberManagement.systemNotice.bean.SystemNoticeChildBean
import com.tencent.bugly.crashreport.CrashReport
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 系统通知适配器
 */
class SystemNoticeAdapter : BaseQuickAdapter<SystemNoticeBean, BaseViewHolder>(R.layout.item_activity_system_notice) {
    /**
     * One formatter is shared by all rows. It prints year, month and day with Chinese unit
     * characters, then the 24-hour time.
     */
    private val formatter: SimpleDateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINESE)

    override fun convert(helper: BaseViewHolder, item: SystemNoticeBean) {
        //通知时间
        initTime(helper, item)
        //2.不同类型的通知副标题不同
        initSubtitleAndContent(helper, item)

    }

    private fun initSubtitleAndContent(
        helper: BaseViewHolder,
        item: SystemNoticeBean
    ) {
        val msgContent = item.msgContent
        // A null msgContent skips the title, the content and the chat bar entirely. An empty
        // string still reaches initButtonBottom.
        if (msgContent != null) {
            if (msgContent.isNotEmpty()) {
                var titleBean: SystemNoticeChildBean? = null
                // Any exception from parsing is caught here, which leaves titleBean null.
                try {
                    titleBean =
                        Single.fromJson(msgContent, SystemNoticeChildBean::class.java)
                } catch (e: Exception) {
                    CrashReport.postCatchedException(e)
                    MyLogger.e("fromJson---Json解析异常：" + msgContent)
                }
                if (titleBean != null) {
                    //2.1通知标题
                    helper.setText(R.id.tv_item_activity_system_notice_title, titleBean.title)
                    //2.2会员的特殊通知需要显示小标题
                    initSubtitle(titleBean.subTitle, helper)
                    //2.3通知内容(key-value的多个列表显示)
                    titleBean.content?.let {
                        val childAdapter = SystemNoticeChildAdapter(
                            it,
                            false
                        )
                        val rvActivitySystemNotice = helper.getView<RecyclerView>(R.id.rv_item_activity_system_notice)
                        rvActivitySystemNotice.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                        rvActivitySystemNotice.adapter = childAdapter
                    }
                }
            }
            //3.底部聊天框
            initButtonBottom(helper, item)
        }
    }

    /**
     * 底部聊天框
     */
    @SuppressLint("SetTextI18n")
    private fun initButtonBottom(helper: BaseViewHolder, item: SystemNoticeBean) {
        // msgType picks the rule for the chat bar. Here setGone(id, true) makes the view visible
        // and false hides it.
        when (item.msgType) {
            "ASN", "FSN" -> {
                runCatch {
                    // For ASN and FSN the bar is always shown. With allottedNum 3 the text becomes
                    // "点击查看", with 1 it becomes "点击去聊天", and when allottedNum is null the text is
                    // left unchanged.
                    helper.setGone(R.id.ll_item_activity_system_notice_chat, true)
                    item.allottedNum?.let {
                        if (it.toInt() > 1) {
                            helper.setText(R.id.tv_item_activity_system_notice_chat, "点击查看")
                        } else {
                            helper.setText(R.id.tv_item_activity_system_notice_chat, "点击去聊天")
                        }
                    }
                }
            }

            "EXP", "FXP" -> {
                runCatch {
                    // For EXP and FXP the bar is shown only when allottedNum is above 1, for
                    // example 2. A value of 1 or less hides it, and a null leaves its visibility
                    // unchanged.
                    item.allottedNum?.let {
                        if (it.toInt() > 1) {
                            helper.setGone(R.id.ll_item_activity_system_notice_chat, true)
                            helper.setText(R.id.tv_item_activity_system_notice_chat, "点击查看")
                        } else {
                            helper.setGone(R.id.ll_item_activity_system_notice_chat, false)
                        }
                    }
                }
            }
            else -> {
                // This branch only sets text or hides the bar. It never makes the bar visible
                // itself.
                if (item.customerId != null && item.customerId!!.isNotEmpty()) {
                    helper.setText(R.id.tv_item_activity_system_notice_chat, "点击与该会员聊天")
                } else {
                    helper.setGone(R.id.ll_item_activity_system_notice_chat, false)
                }
            }
        }
    }

    /**
     * item的小标题
     */
    private fun initSubtitle(subTitle: KeyValueBean?, helper: BaseViewHolder) {
        // A null subtitle hides the whole subtitle row. Otherwise the row is shown with the key
        // and the value in separate views.
        if (subTitle != null) {
            helper.setGone(R.id.ll_item_activity_system_notice_sub_title, true)
            helper.setText(R.id.tv_item_activity_system_notice_sub_title, subTitle.keyWord)
            helper.setText(R.id.tv_item_activity_system_notice_sub_value, subTitle.keyValue)
        } else {
            helper.setGone(R.id.ll_item_activity_system_notice_sub_title, false)
        }
    }

    /**
     * 通知时间
     */
    private fun initTime(helper: BaseViewHolder, item: SystemNoticeBean) {
        // A null msgTime leaves the date view unchanged.
        item.msgTime?.let {
            helper.setText(
                R.id.tv_item_activity_system_notice_date,
                formatter.format(Date(it))
            )
        }
    }
}
