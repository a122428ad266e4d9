/*
 * Holds the shared logic for paged fan lists, plus helpers for permission flags and fan age.
 * onStart sets the default sort, configures the adapter, starts the first load and shows either
 * the list or a no-permission notice. Each load writes paging into queryParams, then on main flags
 * new fans, merges pages into fanList and updates the counters. Sorting, filtering, searching and
 * refresh events reset to page one before reloading.
 */
package com.fenvinix.store.memberManagement.fans.baseFanList

import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.entity.BasePageDataBean
import com.fenvinix.base.tools.MyLogger

/**
 * Equals 259,200,000 ms; this product and the one-day value below both stay within Int range.
 */
const val MILLI_SECOND_THREE_DAY = 3 * 24 * 60 * 60 * 1000

const val MILLI_SECOND_ONE_DAY = 24 * 60 * 60 * 1000

/**
 * Types 1 and 2 sort by create time and types 3 and 4 by follow-up time. The odd value of each
 * pair is descending ("Y").
 */
const val SORT_TYPE_CREATE_TIME_REVERSE_ORDER = 1

const val SORT_TYPE_CREATE_TIME_ORDER = 2

const val SORT_TYPE_FOLLOW_UP_TIME_DESCENDING = 3

const val SORT_TYPE_FOLLOW_UP_TIME_ASCENDING = 4

const val SORT_ORDER_DESCENDING = "Y"

const val SORT_ORDER_ASCENDING = "N"

const val QUERY_TYPE_UNALLOCATED_FANS = "Y"

const val QUERY_TYPE_ALLOCATED_FANS = "N"

const val MEMBER_MANAGEMENT_PERMISSION_FLAG_ENABLED = "1"

const val MEMBER_MANAGEMENT_PERMISSION_FLAG_DISABLED = "0"

const val RESPONSE_CODE_NO_PERMISSION = -1

/**
 * Only the exact flag "0" counts as disabled; null, "1" or any other value does not.
 */
fun String?.disabled(): Boolean {
    return this == MEMBER_MANAGEMENT_PERMISSION_FLAG_DISABLED
}

/**
 * Without this JVM name, this function and the extension above would both compile to
 * disabled(String) and clash.
 */
@JvmName("disabledOf")
fun disabled(flag: String?): Boolean = flag.disabled()

/**
 * True when createTime is known and less than three days old. For example, a gap of 172,800,000 ms
 * is under 259,200,000, so the fan is new. A future createTime also counts, because it gives a
 * negative gap.
 */
fun getIsNewMember(createTime: Long?, currentTime: Long): Boolean {
    return createTime != null && (currentTime - createTime < MILLI_SECOND_THREE_DAY)
}

/**
 * Returns whole days since creation, truncated: a gap of 129,600,000 ms divided by 86,400,000
 * gives 1. Returns null when createTime is null.
 */
fun getCreatedDays(createTime: Long?, currentTime: Long): Int? {
    return createTime?.let {
        ((currentTime - createTime) / MILLI_SECOND_ONE_DAY).toInt()
    }
}

/**
 * The JVM name keeps this extension from clashing with the two-argument function of the same name.
 */
@JvmName("getCreatedDaysOf")
fun Long?.getCreatedDays(currentTime: Long): Int? = getCreatedDays(this, currentTime)

abstract class BaseFanListPresenter<V : BaseFanListContract.View, M : BaseFanListContract.Model>(
    view: V, model: M,
) : BaseFanListContract.Presenter<V, M>(view, model) {

    // Holds the items from all loaded pages; page one replaces it and later pages append to it.
    var fanList: MutableList<FanListPageBean.Bean>? = null
    private var isSelecting: Boolean = false
    // Created lazily on the first selection, and reset to null when the unallocated filter
    // changes.
    var selectedFanList: MutableList<FanListPageBean.Bean>? = null
    private var keyword: String = ""
    var sortType: Int = 3

    var queryParams: FansListRequestEntity = FansListRequestEntity()

    // The default sort is set first, so the closing updateIvSort reflects it.
    override fun onStart() {
        // 首次加载时，设置默认排序
        initDefaultSortType()

        // init adapter
        updateAdapter()

        // init data
        requestList()

        // 显示或隐藏未分配按钮
        initBtnUnallocate()

        //没有权限该模块，显示权限说明
        showList()

        getView()!!.updateIvSort(sortType)
    }

    private fun showList() {
        if (hasCheckListPermission()) {
            getView()!!.showList()
            getView()!!.initRefreshLayout()
        } else {
            getView()!!.showNoPermission()
        }
    }

    //显示/隐藏未分配按钮
    abstract fun initBtnUnallocate()

    override suspend fun requestListBean(): BasePageDataBean<FanListPageBean.Bean>? {
        // Returning null here makes requestList treat the load as empty rather than as a
        // no-permission response.
        if (!hasCheckListPermission()) {
            return null
        }
        queryParams.page?.pageNum = mPageNum
        queryParams.page?.pageSize = mPageSize
        return getModel().requestFans(queryParams)
    }

    override fun requestList() {
        // The request runs in the io block, and all view updates are posted back through main.
        io(showLoading = false) {
            val bean = requestListBean()
            val data = bean?.let { getData(it) }
            main {
                // Only code -1 (RESPONSE_CODE_NO_PERMISSION) shows the notice. A null bean also
                // takes the first branch, so on page one fanList is cleared and the count shows 0.
                if (bean?.code != -1) {
                    updateFanList(setIsNewFan(data?.list?.toMutableList()))
                    updateFansCount(data?.total)
                } else {
                    getView()!!.showNoPermission()
                }
                // No-more and refresh-finished are reported on both branches, so the refresh
                // indicator stops either way.
                getView()!!.setNoMore(isNoMore(data))
                getView()!!.finishRefresh()
            }
        }
    }

    //列表适配器配置，分配按钮是否可用与权限有关
    private fun updateAdapter() {
        // Missing permissions give disabled(null), which is false, so allocation stays enabled.
        val memberManagementPermissions = getModel().getMemberManagementPermissions()
        val disabled = disabled(memberManagementPermissions?.assignedFans)
        getView()?.updateAdapter(getModel().getIsManager(), disabled, getModel().isMicroServiceEnabled(), isCollectable())
    }

    //是否支持收藏
    abstract fun isCollectable(): Boolean

    open fun updateFanList(list: MutableList<FanListPageBean.Bean>?) {
        if (mPageNum == 1) {
            fanList = list
        } else {
            list?.let { fanList?.addAll(it) }
        }
        // Sorts the whole accumulated list by collectId descending. Null ids compare lowest, so
        // collected fans come first, and the stable sort keeps server order among equal ids.
        if ((fanList?.size ?: 0) > 1) fanList?.sortByDescending { it.collectId }
        getView()?.updateList(fanList)
    }

    fun updateFansCount(total: Int?) {
        getView()!!.updateFansCount(total ?: 0)
    }

    fun setIsNewFan(list: MutableList<FanListPageBean.Bean>?): MutableList<FanListPageBean.Bean>? {
        list?.let { fans ->
            val currentCalendar = getModel().getCurrentCalendar()
            fans.forEach {
                it.isNewFan = getIsNewMember(it.createTime, currentCalendar.time.time)
            }
        }
        return list
    }


    //消除搜索内容
    override fun onClearSearchKeyword() {
        setMPageNum(1)
        queryParams.page?.pageNum = 1
        requestList()
    }

    //显示/隐藏未分配用户
    override fun onShowUnallocatedFans(selected: Boolean) {
        if (selected) {
            // Uses the same "Y"/"N" values as the QUERY_TYPE constants; nothing changes when
            // queryParams has no data.
            queryParams.data?.unallocated = "Y"
        } else {
            queryParams.data?.unallocated = "N"
        }
        resetPageNum()
        requestList()
        clearSelectedFanList()
    }

    private fun clearSelectedFanList() {
        selectedFanList = null
        getView()!!.disableBtnBatchAllocate()
        getView()!!.updateSelectedFansCount(0)
    }

    /**
     * 选择了客户
     */
    //Presenter -- onFanSelected
    override fun onFanSelected(item: FanListPageBean.Bean, selected: Boolean) {
        // Creates the list on first use; the elvis with also runs only when selectedFanList is
        // null.
        selectedFanList ?: also {
            selectedFanList = mutableListOf()
        }

        if (selected) {
            selectedFanList?.add(item)
        } else {
            removeSelectedItem(item)
        }

        selectedFanList?.size.let {
            if (it != null && it > 0) {
                getView()!!.enabledBtnBatchAllocate()
            } else {
                getView()!!.disableBtnBatchAllocate()
            }
        }

        getView()!!.updateSelectedFansCount(selectedFanList?.size)
    }

    private fun removeSelectedItem(item: FanListPageBean.Bean) {
        // Matches by id and skips items whose id is null. The loop keeps the last match, so with
        // ids [a, b, a], deselecting a removes index 2.
        var index = -1
        selectedFanList?.let {
            for (i in it.indices) {
                val temp = it[i]
                if (item.id != null && item.id == temp.id) {
                    index = i
                }
            }
        }

        if (index != -1) {
            selectedFanList?.removeAt(index)
        }
    }

    //未分单粉丝分配成功逻辑处理
    override fun onAllocateResultConfirmed(success: Boolean) {
        if (success) getView()?.postRefreshListEvent()
    }

    /*
     *  分配成功通知刷新数据
     * */
    override fun onAllocateFansGuideSuccess() {
        resetPageNum()
        requestList()
    }

    /**客户信息被修改通知刷新数据*/
    override fun onFanInfoModified() {
        resetPageNum()
        requestList()
    }

    override fun onModifyFollowUpRecords() {
        resetPageNum()
        requestList()
    }

    private fun resetPageNum() {
        setMPageNum(1)
        queryParams.page?.pageNum = 1
    }

    /**跟进时间排序*/
    override fun onFollowUpTimeSortClicked() {
        // From any other sort, the first click gives follow-up descending (3, "Y"), and clicking
        // again switches to ascending (4, "N"). createTime is cleared so that only one sort field
        // is set.
        if (sortType != 3) {
            sortType = 3
            queryParams.data?.followTime = "Y"
            queryParams.data?.createTime = null
        } else {
            sortType = 4
            queryParams.data?.followTime = "N"
            queryParams.data?.createTime = null
        }
        getView()!!.updateIvSort(sortType)
        setMPageNum(1)
        requestList()
    }

    /**创建时间排序*/
    override fun onCreateTimeSortClicked() {
        // Same toggle for create time: 1 ("Y") first, then 2 ("N"), with followTime cleared.
        if (sortType != 1) {
            sortType = 1
            queryParams.data?.createTime = "Y"
            queryParams.data?.followTime = null
        } else {
            sortType = 2
            queryParams.data?.createTime = "N"
            queryParams.data?.followTime = null
        }
        getView()!!.updateIvSort(sortType)
        setMPageNum(1)
        requestList()
    }

    /**批量分配*/
    override fun onBatchAllocate() {
        if (selectedFanList.isNullOrEmpty()) {
            showToast("请选择粉丝")
            return
        }
        val selectedIds = mutableListOf<String>()
        // Fans without an id are left out of the ids passed to the view.
        selectedFanList?.forEach { item ->
            item.id?.let { selectedIds.add(it) }
        }
        getView()!!.allocateFans(selectedIds)
    }

    override fun onShowBtnBatchAllocate() {
        isSelecting = !isSelecting
        if (isSelecting) {
            getView()!!.showBtnBatchAllocate()
        } else {
            getView()!!.hideBatchAllocate()
        }

        getView()!!.updateBottomNav(isSelecting)
    }

    override fun onBack() {
        // Because the flag is flipped first, back leaves selection mode while selecting. Otherwise
        // the screen finishes, leaving isSelecting set to true.
        isSelecting = !isSelecting
        if (!isSelecting) {
            getView()!!.hideBatchAllocate()
            getView()!!.updateBottomNav(isSelecting)
        } else {
            getView()!!.finish()
        }
    }

    /**提取客户*/
    fun getFan(item: FanListPageBean.Bean) {
        item.id?.let {
            onResponse(
                getModel().requestGetFan(it),
                { resp: CommonBean ->
                    MyLogger.e("code: ${resp.code}")
                    // Code 0 shows success and posts a refresh event, -1 and -2 show their failure
                    // dialogs, and any other code gets no dialog.
                    when (resp.code) {
                        0 -> {
                            getView()!!.showGetSuccessDialog(item)
                            getView()!!.postRefreshListEvent()
                        }
                        -1 -> getView()!!.showGetFanFailedDialog()
                        -2 -> getView()!!.showOverLimitDialog()
                    }
                }
            )
        }
    }

    //Presenter -- onCollectClicked
    override fun onCollectClicked(item: FanListPageBean.Bean, position: Int) {
        // A non-empty collectId means the fan is already collected, so the click cancels;
        // otherwise it collects.
        if (!item.collectId.isNullOrEmpty()) {
            requestCancelCollect(item, position)
        } else {
            requestCollect(item)
        }
    }

    //Presenter -- onSearch
    override fun onSearch(params: FansListRequestEntity?) {
        params?.let {
            val guideId = it.data?.guideId
            // A non-empty guideId unselects the unallocated button. A null guideId carries over
            // the previous unallocated flag, and an empty one keeps whatever the new params hold.
            if (!guideId.isNullOrEmpty()) {
                getView()!!.unselectBtnUnallocate()
            } else if (guideId == null) {
                it.data?.unallocated = queryParams.data?.unallocated
            }
            setMPageNum(1)
            // Each new search resets to page one with 20 items per page.
            mPageSize = 20
            queryParams = params
            // Reapplies the current sortType, so the new params keep the current sort.
            initSortType()
            requestList()
        }
    }

    private fun initSortType() {
        if (sortType == 1) {
            queryParams.data?.createTime = "Y"
            queryParams.data?.followTime = null
        } else if (sortType == 2) {
            queryParams.data?.createTime = "N"
            queryParams.data?.followTime = null
        } else if (sortType == 3) {
            queryParams.data?.followTime = "Y"
            queryParams.data?.createTime = null
        } else if (sortType == 4) {
            queryParams.data?.followTime = "N"
            queryParams.data?.createTime = null
        }
    }

    //Presenter -- onSift
    override fun onSift() {
        getView()!!.startSift(getSearchType())
    }

    //Presenter -- onSearch
    override fun onSearch() {
        getView()!!.startSearch(getSearchType())
    }

    //Presenter -- requestCancelCollect
    private fun requestCancelCollect(item: FanListPageBean.Bean, position: Int) {
        item.collectId?.let {
            mySubscribe(getModel().requestCancelCollect(it),
                {
                    showToast("取消收藏成功")
                    getView()!!.updateItem(position)
                }
            )
        }
    }

    //Presenter -- requestCollect
    private fun requestCollect(item: FanListPageBean.Bean) {
        item.id?.let {
            // A cancel updates only the row at position, while a successful collect posts a
            // refresh event instead.
            mySubscribe(getModel().requestCollect(it),
                {
                    showToast("收藏成功")
                    getView()!!.postRefreshListEvent()
                }
            )
        }
    }

    abstract fun getSearchType(): Int

    //是否有查看列表的权限
    abstract fun hasCheckListPermission(): Boolean

    //默认排序设置
    abstract fun initDefaultSortType()
}
