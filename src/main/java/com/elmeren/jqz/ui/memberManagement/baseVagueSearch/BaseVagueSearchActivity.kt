/*
 * Base activity for search pages. The paged-list presenter that BasePageActivity needs is whatever
 * search presenter the subclass supplies. The view methods that presenter calls switch between the
 * title bar and the search bar, or open a chat for a record.
 */
package com.elmeren.jqz.ui.memberManagement.baseVagueSearch

import android.view.View

import com.elmeren.jqz.R
import com.elmeren.jqz.ui.customerService.chatui.ui.chat.ChatActivity
import com.fenvinix.base.activitiy.BasePageActivity
import com.fenvinix.base.fragment.put
import com.fenvinix.base.pager.BasePagePresenter
import com.fenvinix.store.data.model.cloudChat.MessageDataBean
import com.fenvinix.store.memberManagement.baseVagueSearch.BaseVagueSearchContract
import com.fenvinix.store.memberManagement.baseVagueSearch.BaseVagueSearchPresenter

abstract class BaseVagueSearchActivity : BasePageActivity(), BaseVagueSearchContract.View {
    override fun getPagePresenter(): BasePagePresenter<*, *, *> = getVagueSearchPresenter()
    abstract fun getVagueSearchPresenter(): BaseVagueSearchPresenter<*, *>
    /**
     * rl_title and search_bar are shown one at a time, and showTitleBar reverses this swap.
     */
    override fun showSearchBar() {
        findViewById<View>(R.id.rl_title).visibility = View.GONE
        findViewById<View>(R.id.search_bar).visibility = View.VISIBLE
    }

    override fun showTitleBar(title: String) {
        asTitle(title)
        findViewById<View>(R.id.rl_title).visibility = View.VISIBLE
        findViewById<View>(R.id.search_bar).visibility = View.GONE
    }

    override fun showChatActivity(chatDataBean: MessageDataBean.DataBean.ChatRecordsBean) {
        // The chat record goes to ChatActivity under "data", together with the fixed "key" value
        // "3".
        start(put(ChatActivity::class.java, "data", chatDataBean).put("key", "3"))
    }
}
