/*
 * Shows the current user's fans on top of BaseFanListFragment. It supplies a MyFansContract
 * presenter as the base list's presenter and a MyFansAdapter whose three callbacks go straight to
 * that presenter. As the contract's view, it opens the chat screen with whatever chat record the
 * presenter passes back.
 */
package com.elmeren.jqz.ui.memberManagement.fans.myFans

import com.fenvinix.base.fragment.start
import com.elmeren.jqz.ui.customerService.chatui.ui.chat.ChatActivity
import com.elmeren.jqz.ui.memberManagement.fans.baseFanList.BaseFanListFragment
import com.elmeren.jqz.ui.memberManagement.fans.storeFans.BaseFansAdapter
import com.fenvinix.base.fragment.put
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.memberManagement.fans.baseFanList.BaseFanListPresenter
import com.fenvinix.store.memberManagement.fans.myFans.MyFansContract
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * 功能描述：我的粉丝列表
 */
class MyFansFragment : BaseFanListFragment(), MyFansContract.View {

    /**
     * Koin resolves this lazily on first use and passes the fragment as a parameter, so the
     * presenter can call back into this view.
     */
    private val presenter: MyFansContract.Presenter by inject { parametersOf(this) }

    override val baseFanListPresenter: BaseFanListPresenter<*, *>
        get() = presenter

    /**
     * The manager flag is ignored, so the same adapter type is returned in every mode.
     */
    override fun getFansAdapter(manager: Boolean): BaseFansAdapter {
        return MyFansAdapter({ presenter.onBtnClicked(it) },
                { item, i -> presenter.onCollectClicked(item, i) },
                { presenter.onShowDetails(it) })
    }

    override fun showChatActivity(chatDataBean: MessageDataBean.DataBean.ChatRecordsBean) {
        // The record goes under "data" and the string "3" under "key" for ChatActivity to read.
        start(ChatActivity::class.java.put("data", chatDataBean).put("key", "3"))
    }

    override fun allocateFans(list: List<String>) {
    }
}
