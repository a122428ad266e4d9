/*
 * My fans contract: a fan list view that can also open a chat, and a presenter that handles the
 * button on each list item.
 */
package com.fenvinix.store.memberManagement.fans.myFans

import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.memberManagement.fans.baseFanList.BaseFanListContract
import com.fenvinix.store.memberManagement.fans.baseFanList.BaseFanListPresenter
import com.fenvinix.store.memberManagement.fans.baseFanList.FanListPageBean

interface MyFansContract {

    interface View : BaseFanListContract.View {
        /**
         * 聊天
         */
        fun showChatActivity(chatDataBean: MessageDataBean.DataBean.ChatRecordsBean)
    }

    interface Model : BaseFanListContract.Model

    abstract class Presenter(
        view: View,
        model: Model
    ) : BaseFanListPresenter<View, Model>(view, model) {

        /**
         * Runs when a list item's button is pressed; the implementation validates the fan and
         * opens the chat through showChatActivity.
         */
        abstract fun onBtnClicked(item: FanListPageBean.Bean)
    }
}
