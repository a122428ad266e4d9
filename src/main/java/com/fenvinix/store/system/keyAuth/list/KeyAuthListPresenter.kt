/*
 * Drives the key authorization list screen: it pages server results into one ArrayList that the
 * view's adapter also receives, toggles one or all entries, and keeps the online, enabled and
 * total counts current. onStart hands the list to the view, loads page 1 with the contract's
 * default empty keyword and fetches the counts. pageNum and keyword live here, so onLoadMore and
 * onRefresh reuse whatever the last requestKeyAuthList stored. Status changes touch local items
 * only after the server answers, then reload the counts.
 */
package com.fenvinix.store.system.keyAuth.list

import com.fenvinix.store.data.model.keyAuthorize.KeyAuthorizeDataBean

const val AUTH_STATUS_ENABLED = "1"
const val AUTH_STATUS_DISABLED = "0"

const val AUTH_ONLINE_STATUS_OFFLINE = 0
const val AUTH_ONLINE_STATUS_ONLINE = 1

const val AUTH_TIME_LIMITED_STATUS_UNLIMITED = "0"
const val AUTH_TIME_LIMITED_STATUS_LIMITED = "1"

/**
 * Returns the opposite status: "1" gives "0", and any other value, including "0", gives "1".
 */
fun String.isEnable(): String {
    return if (AUTH_STATUS_ENABLED == this) "0" else "1"
}

class KeyAuthListPresenter(
    view: KeyManagementContract.View,
    model: KeyManagementContract.Model
) :
    KeyManagementContract.Presenter(view, model) {
    private var isAdd = false

    private var keyword: String? = null
    private var pageNum: Int = 1
    private val pageSize: Int = 20

    override fun onStart() {
        view?.initRvMain(mList)
        requestKeyAuthList()
        requestStatData()

    }

    private fun requestStatData() {
        mySubscribe(model.requestStatData()) {
            val data = it.data
            if (null != data) {
                view!!.initCounts(data.onlineCount, data.enableCount, data.sumCount)
            }
        }
    }


    override fun onLoadMore() {

        // The page is advanced before the request; requestPage steps it back if that page fails.
        pageNum++
        requestPage()
    }

    override fun onRefresh() {
        requestKeyAuthList(keyword)
    }

    override fun onEdit(position: Int) {

        isAdd = false
        if (position in 0 until mList.size) {
            val bean: KeyAuthorizeDataBean.DataBean.DataListBean = mList[position]
            view!!.showEditAuthActivity(bean)
        } else {
            showToast("操作下标有误")
        }
    }

    override fun onSwitch(position: Int, checked: Boolean, completeAction: () -> Unit) {
        if (position in 0 until mList.size) {
            val bean: KeyAuthorizeDataBean.DataBean.DataListBean = mList[position]
            isAdd = false
            // enable holds the target status, the opposite of the item's current one.
            enable = bean.isEnable()
            keuNum = bean.keyNum
            updateAuth(bean.id.toString(), enable, "", position)
            // completeAction runs right after the request is sent and only when checked is true;
            // it does not wait for the reply.
            if (checked) {
                completeAction()
            }
        } else {
            showToast("操作下标有误")
        }
    }

    override fun showDetails(position: Int) {
        if (position in 0 until mList.size) {

            view!!.showDetails(mList[position])
        } else {
            showToast("操作下标有误")
        }
    }


    private fun KeyAuthorizeDataBean.DataBean.DataListBean.isEnable(): String {
        return this.enable.isEnable()
    }

    private val mList = arrayListOf<KeyAuthorizeDataBean.DataBean.DataListBean>()

    /**
     * The keyword is stored so enableAll and disableAll send the same kw. Calls without an
     * argument pass the contract default "", which replaces any earlier keyword. A new request
     * restarts at page 1; load-more and refresh keep the stored keyword.
     */
    override fun requestKeyAuthList(keyword: String?) {
        pageNum = 1
        this.keyword = keyword
        requestPage()
    }

    private fun requestPage() {
        // page captures the number being requested so the failure handler rolls back only if
        // pageNum has not moved since; e.g. a failed load of page 3 returns pageNum to 2, and the
        // next load-more asks for 3 again. Page 1 is never decremented.
        val page = pageNum
        val error: (Any) -> Unit = { // 加载失败，还原页码
            if (pageNum == page && page > 1) pageNum--
        }
        mySubscribe(model.keyAuthList(pageNum, pageSize, keyword), onSuccess = {
            if (pageNum == 1) mList.clear()

            it.data?.dataList?.let { dataList -> mList.addAll(dataList) }

            view!!.setAdapterNewData(mList)
            view!!.finishRefresh()
            if (noMore(it)) view!!.showNoMore()

            if (mList.size == 0) view!!.setEmptyView(mList)
        }, onRequestFailed = { error(it); handleError(null, it) }, onFail = error)
    }

    /**
     * With pageSize 20 on page 3 and total 45, 60 >= 45 so there are no more pages; a missing
     * total counts as 0, which always reports no more.
     */
    private fun noMore(bean: KeyAuthorizeDataBean?) = pageSize * pageNum >= (bean?.data?.page?.total ?: 0)


    override fun enableAll() {
        updateKeyStatus(AUTH_STATUS_ENABLED)
    }

    override fun disableAll() {
        updateKeyStatus(AUTH_STATUS_DISABLED)
    }


    /**
     * The batch request uses the stored keyword, but on success every item currently loaded is set
     * to the new status, then the adapter and counts are refreshed.
     */
    private fun updateKeyStatus(enable: String) {
        mySubscribe(model.requestBatchUpdateKeyStatus(enable, keyword)) { response ->
            updateItemsStatus(enable)
            view!!.setAdapterNewData(mList)
            requestStatData()
        }
    }


    private fun updateStatusOfItem(position: Int, enable: String) {
        mList[position].enable = enable
        view!!.updateItem(position, mList.size)
    }

    private fun updateItemsStatus(enable: String) {
        mList.forEach {
            it.enable = enable
        }
    }


    private var enable: String = ""
    private var keuNum: String = ""
    private fun updateAuth(id: String, enable: String, keyNum: String, position: Int) {
        if (position in 0 until mList.size) {
            // Items change only on success, so on failure the item is set to the opposite of the
            // requested status, which is the status it showed before.
            val error: (Any) -> Unit = { //更新失败，还原item
                updateStatusOfItem(position, reverseStatus(enable))
            }
            mySubscribe(
                model.requestUpdateKeyStatus(id, enable, keyNum)
                , onSuccess = {
                    updateStatusOfItem(position, enable)
                    requestStatData()
                },
                onRequestFailed = error, onFail = error
            )
        } else {
            showToast("操作下标有误")
        }

    }

    private fun reverseStatus(status: String): String {
        return if (status == AUTH_STATUS_ENABLED) AUTH_STATUS_DISABLED else AUTH_STATUS_ENABLED
    }

}
