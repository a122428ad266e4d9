/*
 * Chat search entry screen for one member: a keyword field plus a three-column grid of fixed
 * search categories, each of which opens another screen. initView reads the member's ids from the
 * launching intent, sets up the grid, wires the listeners and then fills the category list. Each
 * category's numeric type picks its target screen in the item click handler, so the codes in
 * initData and the when branches must agree. Keyword search and the date category start their
 * screens with request code 273, and an OK result for that code closes this screen as well.
 */
package com.elmeren.jqz.ui.memberManagement.chatSearch

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.memberManagement.consumedRecords.ConsumedRecordsActivity
import com.elmeren.jqz.ui.memberManagement.scoreRecords.ScoreRecordsActivity
import com.fenvinix.base.activitiy.BaseActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.activitiy.onSearch
import com.fenvinix.store.memberManagement.chatSearch.bean.ChatSearchTypeBean
import com.fenvinix.store.memberManagement.memberDetails.MemberDetailsDataBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ChatSearchActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_chat_search


    private var mAdapter: BaseQuickAdapter<ChatSearchTypeBean, BaseViewHolder>? = null
    private var mTypeList = mutableListOf<ChatSearchTypeBean>()
    /**
     * Taken from the "key" extra and forwarded as "key" to the keyword, date, image and system
     * message screens. The two record screens do not receive it.
     */
    private var openid: String? = null
    private var memberId: String? = null
    private var name: String? = null
    /**
     * Built here from memberId and name only, then sent as "data" to the consumed and score record
     * screens.
     */
    private var mDetails: MemberDetailsDataBean.Bean? = null

    /**
     * Codes 0 and 1 come from the shared constants, and 2, 4 and 5 are skipped. The nine tiles
     * fill three rows of the grid.
     */
    private fun initData() {
        mTypeList.add(ChatSearchTypeBean(MESSAGE_TYPE_DATE, "日期"))
        mTypeList.add(ChatSearchTypeBean(MESSAGE_TYPE_IMAGE, "图片"))
        mTypeList.add(ChatSearchTypeBean(3, "赠积分"))
        mTypeList.add(ChatSearchTypeBean(6, "发短信"))
        mTypeList.add(ChatSearchTypeBean(7, "通话"))
        mTypeList.add(ChatSearchTypeBean(8, "赠优惠券"))
        mTypeList.add(ChatSearchTypeBean(9, "邀请评价"))
        mTypeList.add(ChatSearchTypeBean(10, "会员消费记录"))
        mTypeList.add(ChatSearchTypeBean(11, "会员积分记录"))
    }

    override fun initView() {
        openid = intent.getStringExtra("key")
        memberId = intent.getStringExtra("flag")
        name = intent.getStringExtra("data")
        mDetails = MemberDetailsDataBean.Bean()
        mDetails!!.memberId = memberId
        mDetails!!.name = name
        // initData runs last, after the adapter has been handed mTypeList and the click listener
        // is attached.
        initAdapter()
        initClickListener()
        initData()
    }

    private fun initAdapter() {
        // Pull-to-refresh is switched off because the grid content is fixed.
        findViewById<SmartRefreshLayout>(R.id.sr_activity_chat_search).setEnabled(false)

        mAdapter = object : BaseQuickAdapter<ChatSearchTypeBean, BaseViewHolder>(
                R.layout.item_activity_chat_search) {
            override fun convert(helper: BaseViewHolder, item: ChatSearchTypeBean) {
                helper.setText(R.id.tv_item_activity_chat_search, item.title)
                // The flag is false only for the last column: position 2 gives (2+1)%3 = 0, while
                // position 4 gives 5%3 = 2.
                helper.setGone(R.id.line_item_activity_chat_search, (helper.adapterPosition + 1) % 3 != 0)
            }
        }

        findViewById<RecyclerView>(R.id.rv_activity_chat_search).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rv_activity_chat_search).adapter = mAdapter
        mAdapter?.setNewData(mTypeList)
    }

    private fun initClickListener() {
        findViewById<EditText>(R.id.et_activity_chat_search_input).onSearch {
            // The query is read from the field when search is submitted. An empty query shows a
            // toast and starts nothing.
            if (isEmpty(findViewById<EditText>(R.id.et_activity_chat_search_input).text.toString())) {
                showToast("请输入关键字！")
                return@onSearch
            }
            // Request code 273 ties this launch to onActivityResult, so an OK result from the
            // result screen also finishes this activity.
            startActivityForResult(Intent(this@ChatSearchActivity, ChatSearchResultActivity::class.java)
                .putExtra("key", openid)
                .putExtra("data", findViewById<EditText>(R.id.et_activity_chat_search_input).text.toString()), 273)

        }
        onClick(findViewById<RelativeLayout>(R.id.rl_activity_chat_search_clear)) {
            findViewById<EditText>(R.id.et_activity_chat_search_input).setText("")
        }
        onClick(findViewById<TextView>(R.id.tv_activity_chat_search_cancel)) { finish() }

        mAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // position indexes mTypeList directly, so the list order must match the adapter's
                // item order. A type with no branch does nothing.
                when (mTypeList[position].type) {
                    // Among the tiles, only the date screen is started for a result. It returns OK
                    // once a message for the picked day is found.
                    MESSAGE_TYPE_DATE -> startActivityForResult(Intent(this@ChatSearchActivity.getMvpContext(),
                        ChatSearchDateActivity::class.java).putExtra("key", openid), 273)
                    MESSAGE_TYPE_IMAGE -> startActivity(Intent(this@ChatSearchActivity.getMvpContext(), ImageGridListActivity::class.java)
                        .putExtra("key", openid))
                    // Codes 3, 6, 7, 8 and 9 open the same system message screen, told apart only
                    // by the "flag" string.
                    3 -> startActivity(Intent(this@ChatSearchActivity.getMvpContext(), ChatSearchSystemMessageActivity::class.java)
                        .putExtra("flag", "integral")
                        .putExtra("key", openid))
                    6 -> startActivity(Intent(this@ChatSearchActivity.getMvpContext(), ChatSearchSystemMessageActivity::class.java)
                        .putExtra("flag", "sms")
                        .putExtra("key", openid))
                    7 -> startActivity(Intent(this@ChatSearchActivity.getMvpContext(), ChatSearchSystemMessageActivity::class.java)
                        .putExtra("flag", "phone")
                        .putExtra("key", openid))
                    8 -> startActivity(Intent(this@ChatSearchActivity.getMvpContext(), ChatSearchSystemMessageActivity::class.java)
                        .putExtra("flag", "coupon")
                        .putExtra("key", openid))
                    9 -> startActivity(Intent(this@ChatSearchActivity.getMvpContext(), ChatSearchSystemMessageActivity::class.java)
                        .putExtra("flag", "evaluate")
                        .putExtra("key", openid))
                    // The record screens get the member bean instead of the openid.
                    10 -> startActivity(Intent(this@ChatSearchActivity.getMvpContext(), ConsumedRecordsActivity::class.java)
                        .putExtra("data", mDetails))
                    11 -> startActivity(Intent(this@ChatSearchActivity.getMvpContext(), ScoreRecordsActivity::class.java)
                        .putExtra("data", mDetails))
                }
            }

        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes or a cancelled result leave this screen open.
        if (requestCode == 273 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }
}
