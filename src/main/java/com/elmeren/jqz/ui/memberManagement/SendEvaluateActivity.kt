/*
 * Screen that sends an evaluation invitation. initView reads the openid and member id list from
 * the launching intent, and the send button passes both to the injected presenter. When the
 * presenter reports back through showSendEvaluate, the screen toasts the returned message, posts
 * an evaluate-type MessageInfo on the default EventBus, and finishes one second later.
 */
package com.elmeren.jqz.ui.memberManagement

import com.bumptech.glide.Glide
import com.elmeren.engine.data.model.CommonBean
import com.elmeren.jqz.R
import com.elmeren.jqz.widgets.TitleBarHome
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.store.cloudChat.bean.MessageInfo
import com.fenvinix.store.memberManagement.sendEvaluate.SendEvaluateContract
import kotlinx.android.synthetic.main.activity_evaluate.*
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.Date

class SendEvaluateActivity : BaseDIActivity(), SendEvaluateContract.View {
    override fun getLayoutId(): Int = R.layout.activity_evaluate
    override fun initView() {
        TitleBarHome(this, "邀请评价")

        // Either extra may be absent, leaving null; the presenter receives whatever was read.
        mOpenid = intent.getStringExtra("key")
        mMemberIdList = intent.getStringArrayListExtra("memberIdList")

        //设置加载的图片
        Glide.with(this).load(R.mipmap.img_send_evaluate).into(iv_activity_evaluate)

        //发送的按钮
        tv_activity_evaluate_send.onClick {
            sendPresenter.sendEvaluate(mOpenid, mMemberIdList)
        }
    }

    override fun showSendEvaluate(bean: CommonBean) {
        showToast(bean.msg)

        val messageInfo = MessageInfo()
        messageInfo.msgType = "evaluate"
        messageInfo.content = "已发送【满意度调查】评价表"
        // The timestamp is stored as epoch milliseconds in string form.
        messageInfo.time = "${Date().time}"
        messageInfo.sysTitle = "满意度调查表"
        EventBus.getDefault().post(messageInfo)

        // Finishing is deferred 1000 ms through the button view's message queue.
        tv_activity_evaluate_send.postDelayed({
            finish()
        }, 1000)
    }

    private var mOpenid: String? = null
    private var mMemberIdList: ArrayList<String>? = null
    override fun getPresenter(): BaseDIPresenter<*, *> = sendPresenter

    private val sendPresenter: SendEvaluateContract.Presenter by inject { parametersOf(this) }
}
