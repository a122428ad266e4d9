/*
 * Shows the quick-message list as an MVP view. The injected presenter decides what to show and
 * calls back into the view methods here. Button, row and dialog events are forwarded to the
 * presenter. The list adapter and its ItemTouchHelper are built on the first initRvMessage call
 * and then reused, and showDrag turns drag mode on or off through them. Picking a row returns that
 * message as the activity result and closes the screen, while AddQuickMessageActivity is opened
 * with request code 888.
 */
package com.elmeren.jqz.ui.memberManagement.quickMessage

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.onItemChildClicked
import com.elmeren.jqz.ui.memberManagement.addQuickMessage.AddQuickMessageActivity
import com.elmeren.jqz.widgets.EmptyView
import com.elmeren.jqz.widgets.dialog.PromptDialog3
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.fragment.put
import com.fenvinix.base.mvp.BaseDIPresenter
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.memberManagement.quickMessage.QuickMessageContract
import com.fenvinix.store.memberManagement.quickMessage.QuickMessageListBean
import kotlinx.android.synthetic.main.activity_quick_message.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class QuickMessageActivity: BaseDIActivity(), QuickMessageContract.View {

    /**
     * Koin resolves the presenter lazily with this activity as its parameter, so the presenter
     * receives the view it drives. The JVM getter name keeps this property apart from getPresenter
     * below, which returns the same object to the base class.
     */
    @get:JvmName("getContractPresenter")
    val presenter: QuickMessageContract.Presenter by inject { parametersOf(this) }
    private var deleteConfirmDialog: PromptDialog3? = null

    /**
     * Both stay null until the first initRvMessage call, so a sort click before then passes null
     * data and showDrag changes nothing on screen.
     */
    private var adapter: QuickMessageAdapter? = null
    private var itemTouchHelper: ItemTouchHelper? = null

    override fun getPresenter(): BaseDIPresenter<*, *>? = presenter

    override fun getLayoutId(): Int = R.layout.activity_quick_message


    override fun initView() {
        asTitle("快捷信息")
        initTvRight()

        btn_add.onClick {
            presenter.onAddMessage()
        }
    }

    private fun initTvRight() {
        getTvRight {
            text = "排序"
            visibility = View.VISIBLE

            onClick {
                presenter.onSortClicked(adapter?.data)
            }
        }
    }

    /**
     * The whole list and the chosen message go as extras with request code 888, which
     * onActivityResult below matches.
     */
    override fun showAddMessageActivity(messageList: List<QuickMessageListBean.Bean>?, message: QuickMessageListBean.Bean?) {
        start(AddQuickMessageActivity::class.java.put("quickMessageList", messageList)
                .put("quickMessage", message),
                888)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is checked, so the presenter is notified for any result code, a
        // cancel included.
        if (requestCode == 888) {
            presenter.onQuickMessageAdded()
        }
    }

    override fun updateTvRight(btnText: String) {
        getTvRight {
            text = btnText
        }
    }

    /**
     * itemTouchHelper is null until the list is built, so a call before then only sets the flag.
     * The full notifyDataSetChanged rebinds every row so that convert shows or hides each drag
     * icon.
     */
    override fun showDrag(draggable: Boolean) {
        adapter?.showDrag = draggable
        itemTouchHelper?.apply {
            if (draggable) {
                adapter?.enableDragItem(this, R.id.root, false)
            } else {
                adapter?.disableDragItem()
            }
        }

        adapter?.notifyDataSetChanged()
    }

    /**
     * The first call builds the adapter, its empty view, click routing and drag support. Each
     * later call only swaps the data and keeps the same adapter and touch helper.
     */
    override fun initRvMessage(data: List<QuickMessageListBean.Bean>?) {
        if (adapter == null) {
            adapter = QuickMessageAdapter(data, this)
            adapter?.setEmptyView(EmptyView(this))
            adapter?.onItemChildClicked { message, view ->
                MyLogger.e("message: $message")
                // Tapping a row returns its message, edit goes to the presenter, and delete asks
                // for confirmation first.
                when(view.id) {
                    R.id.root -> setResult(message)
                    R.id.btn_edit -> presenter.onEditMessage(message)
                    R.id.btn_delete -> showDeleteDialog(message)
                }
            }
            rv_message.adapter = adapter

            // drag
            val dragAndSwipeCallback = ItemDragAndSwipeCallback(adapter)
            itemTouchHelper = ItemTouchHelper(dragAndSwipeCallback)
            itemTouchHelper?.attachToRecyclerView(rv_message)
        } else {
            adapter?.setNewData(data)
        }
    }


    fun setResult(message: QuickMessageListBean.Bean) {
        MyLogger.e("message: $message")
        val intent = Intent()
        intent.putExtra("quickMessage", message)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * The dialog and its text are created once and reused. The confirm action is set again on
     * every call, so it deletes the message from the latest tap rather than the first one.
     */
    fun showDeleteDialog(message: QuickMessageListBean.Bean) {
        if (deleteConfirmDialog === null) {
            deleteConfirmDialog = PromptDialog3()
            deleteConfirmDialog!!.setMessage("确定删除这条快捷信息？")
        }
        deleteConfirmDialog!!.setConfirmVisibility(View.VISIBLE)
        deleteConfirmDialog!!.setCancelVisibility(View.VISIBLE)
        deleteConfirmDialog!!.onConfirm {
            presenter.onDeleteMessage(message)
        }
        deleteConfirmDialog!!.show(supportFragmentManager, "delete")
    }

    override fun updateMessageCount(size: Int, max: Int) {
        // For example, size 3 and max 10 give a label that ends in (3/10).
        btn_add.text = "添加快捷信息($size/$max)"
    }

    /**
     * Only the background colour changes here and the button stays clickable, so the presenter
     * still receives onAddMessage either way.
     */
    override fun enableBtnAddMessage() {
        btn_add.setBackgroundColor(resources.getColor(R.color.colorPrimary))
    }

    override fun disableBtnAddMessage() {
        btn_add.setBackgroundColor(resources.getColor(R.color.colorPrimary_light))
    }
}
