/*
 * Holds the filter state shared by the received-goods lists and turns user choices into request
 * parameters. onStart loads the store list and the category settings. Choosing a store resets
 * every filter, then loads creators, confirmors and cabinet groups together; selecting the first
 * group sends the first order request. Each filter change writes a request field through the
 * abstract setRequest hooks, sets the page back to the first and calls requestOrders, which
 * subclasses implement. Only one of the received, create and confirm date filters is shown as
 * chosen at a time.
 */
package com.fenvinix.store.app.receivedGoods

import com.fenvinix.base.entity.ItemEntity
import com.elmeren.engine.data.model.BaseEntity
import com.elmeren.engine.data.model.CommonBean
import com.fenvinix.base.Single
import com.fenvinix.base.tools.DateUtils
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.base.tools.StringUtils
import io.reactivex.Observable
import io.reactivex.functions.Function3
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * These popup type codes also appear as bare literals in onShowPop, onFilterItemClicked,
 * updateDate, getTypeIndex and getFilterDateList, so changing one value means changing those
 * places too.
 */
const val POP_TYPE_RECEIVED_TIME = 1
const val POP_TYPE_STATUS = 2
const val POP_TYPE_CREATOR = 3
const val POP_TYPE_CREATE_TIME = 4
const val POP_TYPE_CONFIRMOR = 5
const val POP_TYPE_CONFIRM_TIME = 6
const val POP_TYPE_SALES_TIME = 7
const val POP_TYPE_SALES_MAN = 8


const val DATE_TYPE_DEFAULT = 0
const val DATE_TYPE_TODAY = 1
const val DATE_TYPE_THIS_WEEK = 2
const val DATE_TYPE_THIS_MONTH = 3
const val DATE_TYPE_PICKED = 4

const val OPTION_NON = -1
const val OPTION_FIRST = 0

const val OPTION_SELECT_DATE = 4
const val STATUS_TYPE_NEW = 1


/**
 * The list starts with ItemEntity.create(true), followed by one unselected entry per name, so a
 * null or empty list still gives one row.
 */
fun createItems(list: List<String>?): MutableList<ItemEntity> {
    val wrapList = arrayListOf<ItemEntity>()
    wrapList.add(ItemEntity.create(true))
    list?.forEach { name: String ->
        wrapList.add(ItemEntity.create(name, false))
    }
    return wrapList
}

/**
 * JvmName keeps this extension's JVM signature apart from the top-level createItems, because both
 * would compile to a static method taking one List.
 */
@JvmName("createItemsOf")
fun List<String>?.createItems(): MutableList<ItemEntity> = createItems(this)

const val STATUS_FLAG_NEW = "NEW"
const val STATUS_FLAG_CONFIRMED = "CFD"

abstract class BaseReceivedGoodsPresenter<V : BaseReceivedGoodsContract.View, M : BaseReceivedGoodsContract.Model>(view: V, model: M) :
        BaseReceivedGoodsContract.Presenter<V, M>(view, model) {

    /************
     * 筛选条顶部
     */
    private var selectedReceivedDate = 0
    /**
     * Index into statusList; 1 is the NEW entry that initStatusList marks as selected.
     */
    var selectedStatus = 1
    private var selectedCreator = 0
    private var selectedConfirmor = 0
    var selectedStore = 0 // 选中的公司下标
    private var selectedGroup = 0 // 选中的柜组下标

    var shopName: String? = null// 所选商户的名称

    var mShopNames = arrayListOf<String>() // 所有商户列表

    /**
     * Index 0 always holds mAllGroupName once initGroup has run; while the list is null,
     * setGroupName and initGroup do nothing.
     */
    private var mGroupList: MutableList<String>? = mutableListOf()

    var mAllGroupName = "全部柜组"

    /**
     * -1 means no option is selected; create and confirm dates start unselected, while the
     * received date starts at option 0.
     */
    private var selectedCreateDate = -1
    private var selectedConfirmDate = -1

    private var statusList = mutableListOf<ItemEntity>()
    private var receivedDateList = mutableListOf<ItemEntity>()
    private var createDateList = mutableListOf<ItemEntity>()
    private var confirmDateList = mutableListOf<ItemEntity>()

    /**
     * The two loads run independently; the first order request only follows once the stores and
     * then the groups have arrived.
     */
    override fun onStart() {
        queryStores()
        queryCategoryAndSettings()
    }

    private fun queryStores() {
        MyLogger.e("queryStores")
        val observable = model.store()
        mySubscribe(observable) { entity ->
            MyLogger.e("queryStores: $entity")
            val bean = entity.data
            MyLogger.e("queryStores: " + bean?.size)
            // An empty or missing store list leaves no store selected, so shopName stays null and
            // onRefresh refuses to load, but the status label is still reset.
            if (bean != null && bean.size > 0) {
                initStoreAndGroupDialog(bean)
            }
            updateTvStatus("NEW")
        }
    }

    /**
     * Called on every store change, so switching stores drops the creator, confirmor, status and
     * date filters and has the subclass rebuild its request.
     */
    fun resetRequestParams() {
        selectedConfirmor = 0
        selectedCreator = 0
        selectedStatus = 1

        initStatusList()
        initDateLists()
        initRequestParams()
        updateTvStatus("")
    }

    /**
     * Builds the five options in display order: default, today, this week, this month, manual. The
     * popup position, not the id, drives updateDate and the picker check, so position 4 is always
     * the manual entry.
     */
    private fun getDateList(): MutableList<ItemEntity> {
        val list = mutableListOf<ItemEntity>()
        val allDate = ItemEntity().apply {
            id = "4"
            name = "默认"
            isSelect = true
        }
        val today = ItemEntity().apply {
            id = "0"
            name = "当天"
            isSelect = false
        }
        val thisWeek = ItemEntity().apply {
            id = "1"
            name = "本周"
            isSelect = false
        }
        val thisMonth = ItemEntity().apply {
            id = "2"
            name = "本月"
            isSelect = false
        }

        val custom = ItemEntity().apply {
            id = "3"
            name = "手动选择"
            isSelect = false
        }
        list.run {
            add(allDate)
            add(today)
            add(thisWeek)
            add(thisMonth)
            add(custom)
        }
        return list
    }

    /**
     * resetRequestPageNum stores the order number and goes back to page 1 before the request is
     * sent.
     */
    override fun requestReceivedGoodsByOrderNo(orderNo: String) {
        resetRequestPageNum(orderNo)
        requestOrders()
    }

    /**
     * position indexes mGroupList, where 0 is mAllGroupName, and must be within its size; each
     * call sends a new order request.
     */
    override fun setGroupName(position: Int) {
        val groupList = mGroupList ?: return
        if (groupList.size == 0) {
            showToast("柜组数据为空，请重新确认")
            return
        }
        selectedGroup = position
        val groupName = groupList[position]
        view!!.setGroupName(groupName)

        setRequestGroup(groupName)
        requestOrders()
    }

    abstract fun setRequestGroup(groupName: String)

    /**
     * 初始化日期列表
     */
    private fun initDateLists() {
        // The received date goes back to the default option 0, while the other two become -1,
        // meaning none is selected.
        selectedReceivedDate = 0
        selectedCreateDate = -1
        selectedConfirmDate = -1

        receivedDateList.clear()
        receivedDateList.addAll(getDateList())
        createDateList.clear()
        createDateList.addAll(getDateList())
        // 制单日期与确认日期默认不选中"默认"
        createDateList[0].isSelect = false
        confirmDateList.clear()
        confirmDateList.addAll(getDateList())
        confirmDateList[0].isSelect = false
    }

    /**
     * The options are an all entry, NEW (selected by default) and CFD, in line with selectedStatus
     * = 1.
     */
    private fun initStatusList() {
        val allStatus = ItemEntity.create(false)
        val newStatus = ItemEntity("新建", "NEW").apply {
            isSelect = true
        }
        val cfdStatus = ItemEntity("确认", "CFD")
        statusList.let {
            it.clear()
            it.add(allStatus)
            it.add(newStatus)
            it.add(cfdStatus)
        }
    }

    private fun updateTvStatus(status: String?) {
        // Empty maps to the generic label and NEW (any letter case) to the new label; anything
        // else, such as CFD, gets the confirmed label.
        val statusName = if (StringUtils.isEmpty(status)) "状态" else if (status.equals("NEW", true)) "新建" else "确认"
        view!!.updateTvStatus(statusName)
    }

    /**
     * Replaces the store list and selects the first store, which resets the filters and requests
     * the creator, confirmor and group lists before both popups are set up.
     */
    private fun initStoreAndGroupDialog(bean: List<String>?) {
        bean?.let {
            mShopNames.clear()
            mShopNames.addAll(bean)
            if (mShopNames.size > 0) {
                setShopName(0)
                view!!.initGroupPopup(mGroupList, selectedGroup)
                view!!.initStorePopup(mShopNames, selectedStore)
            }
        }
    }

    /**
     * -1 means nothing is selected or the type is unknown, so there is nothing to uncheck.
     */
    override fun onSetNotSelected(type: Int) {
        getTypeIndex(type).let {
            if (it != -1) {
                view!!.uncheckOption(it)
            }
        }
    }

    /**
     * The filters are reset before the store name is set, so the rebuilt request receives the new
     * store; position must be within mShopNames.
     */
    override fun setShopName(position: Int) {
        selectedStore = position
        resetRequestParams()// 先设置默认参数
        if (mShopNames.size == 0) {
            showToast("无门店信息")
        } else {
            shopName = mShopNames[position]
            shopName?.let { setRequestStore(it) }
            view!!.setShopName(mShopNames[selectedStore])
            shopName?.let { requestCreatorListAndConfirmorListAndGroupList(it) }

            view!!.clearHeader()// 清空上一次内容
        }
    }

    override fun onReceivedDateClicked() {
        view!!.apply {
            initReceivedDatePop(getFilterDateList(type = 1))
            showOptionPop(getFilterDateList(type = 1), 1)
        }
    }

    /**
     * Types 1, 4 and 6 show their own date lists; 7 falls to getFilterDateList's else branch (the
     * confirm-date list) unless a subclass overrides it. Type 8 and unknown types open nothing.
     */
    override fun onShowPop(type: Int) {
        when (type) {
            1 -> view!!.showOptionPop(getFilterDateList(type), type)
            2 -> view!!.showOptionPop(statusList, type)
            3 -> view!!.showOptionPop(makers, type)
            4 -> view!!.showOptionPop(getFilterDateList(type), type)
            5 -> view!!.showOptionPop(confirmers, type)
            6 -> view!!.showOptionPop(getFilterDateList(type), type)
            7 -> {
                view!!.showOptionPop(getFilterDateList(type), type)
            }
        }
    }

    /**
     * Position 4 is the manual entry, so it opens the picker and leaves the popup open. Otherwise
     * the previous choice is unchecked and the item's name (empty when item is null) is applied as
     * a received-date filter.
     */
    override fun onReceivedDateSelected(position: Int, item: ItemEntity?) {
        if (position == 4) {
            view!!.showDatePicker(type = 1)
        } else {
            view!!.uncheckSelectedReceivedDate(selectedReceivedDate)
            view!!.updateSelectedOption(position)
            (if (item != null) item.name else "")?.let {
                onFilterItemClicked(1, it, position)
            }

            view!!.closeOptionPopup()
        }
    }

    /**
     * @param type 弹框的类型
     * @param position 选取的的下标
     */
    override fun onFilterItemClicked(type: Int, name: String, position: Int) {
        // An option named 全部 clears its filter by sending an empty value.
        val itemName = if (name == "全部") "" else name
        when (type) {
            // Date popups use only the position; the name is ignored.
            1, 4, 6 -> {
                updateDate(type, position)
            }
            // For status the value is the item id (see onOptionSelected), which serves both the
            // label and the request.
            2 -> {
                updateTvStatus(itemName)
                setRequestConfirmStatus(itemName)
                selectedStatus = position
            }
            3 -> {
                view!!.setTvCreator(itemName)
                setRequestCreator(itemName)
                selectedCreator = position
            }
            5 -> {
                view!!.setTvConfirmer(itemName)
                setRequestConfirmer(itemName)
                selectedConfirmor = position
            }
        }
        // Every filter change goes back to page 1 before reloading.
        setPageNumToFirst()
        requestOrders()
    }

    /**
     * Turns a date option position into a display label and a yyyy-MM-dd start and end, then
     * stores them for the given popup type. Position 0 uses getDefaultTime, 1 to 3 use DateUtils
     * with the model's date, and 4 or above gives an empty label and empty bounds.
     */
    private fun updateDate(type: Int, position: Int) {
        val timeName: String
        var timeStartDate = ""
        var timeEndDate = ""
        when (position) {
            0 -> {
                // The default range is open up to 2100-01-01; see getDefaultTime.
                val defaultTime = getDefaultTime()
                timeName = "默认"
                timeStartDate = defaultTime.first
                timeEndDate = defaultTime.second
            }
            1 -> {
                // 当天
                timeName = DateUtils.getGMT8Date("MM.dd", model.getDate())
                timeStartDate = DateUtils.getGMT8Date("yyyy-MM-dd", model.getDate())
                timeEndDate = DateUtils.getGMT8Date("yyyy-MM-dd", model.getDate())
            }
            2 -> {
                // 本周
                timeName = DateUtils.getMondayOfThisWeek("MM.dd", model.getDate()) + " - " + DateUtils.getSundayOfThisWeek("MM.dd", model.getDate())
                timeStartDate = DateUtils.getMondayOfThisWeek("yyyy-MM-dd", model.getDate())
                timeEndDate = DateUtils.getSundayOfThisWeek("yyyy-MM-dd", model.getDate())
            }
            3 -> {
                // 本月
                timeName = DateUtils.getMinMonthDate("MM.dd") + " - " + DateUtils.getMaxMonthDate("MM.dd")
                timeStartDate = DateUtils.getMinMonthDate("yyyy-MM-dd", model.getDate())
                timeEndDate = DateUtils.getMaxMonthDate("yyyy-MM-dd", model.getDate())
            }
            else -> {
                timeName = ""
            }
        }
        // 接口请求
        when (type) {
            // 1 is the received date, 4 the create date and 6 the confirm date; each setQuery
            // helper also clears the labels and selections of the other two.
            1 -> {
                // 收货日期
                view!!.setRejectedDateEnd(timeName)
                selectedReceivedDate = position
                setQueryReceivedTime(timeStartDate, timeEndDate)
            }
            4 -> {
                // 制单日期
                view!!.setTvCreateDate(timeName)
                selectedCreateDate = position
                setQueryCreateTime(timeStartDate, timeEndDate)
            }
            6 -> {
                // 确认日期
                view!!.setTvConfirmDate(timeName)
                selectedConfirmDate = position
                setQueryConfirmTime(timeStartDate, timeEndDate)
            }
        }
    }

    /**
     * 选择收货日期
     * 设置收货日期 并查询
     */
    private fun setQueryReceivedTime(startTime: String, endTime: String) {
        setRequestReceivedDate(startTime, endTime)
        // Clears the create and confirm labels and selections so that only the received date shows
        // as chosen.
        view!!.setTvConfirmDate("")
        view!!.setTvCreateDate("")
        resetSelectedConfirmDate()
        resetSelectedCreateDate()
    }

    private fun setQueryCreateTime(startTime: String?, endTime: String?) {
        setRequestCreateDate(startTime, endTime)
        view!!.setTvConfirmDate("")
        view!!.setRejectedDateEnd("")
        resetSelectedReceivedDate()
        resetSelectedConfirmDate()
    }

    private fun setQueryConfirmTime(startTime: String?, endTime: String?) {
        setRequestConfirmDate(startTime, endTime)
        view!!.setTvCreateDate("")
        view!!.setRejectedDateEnd("")
        resetSelectedReceivedDate()
        resetSelectedCreateDate()
    }

    /**
     * 重置制单日期选中状态
     */
    private fun resetSelectedCreateDate() {
        // The stored option is unchecked only when one is selected, since -1 would be out of range
        // for the list.
        if (selectedCreateDate != -1)
            createDateList[selectedCreateDate].isSelect = false
        selectedCreateDate = -1
    }

    /**
     * 重置确认日期选中状态
     */
    private fun resetSelectedConfirmDate() {
        if (selectedConfirmDate != -1)
            confirmDateList[selectedConfirmDate].isSelect = false
        selectedConfirmDate = -1
    }

    /**
     * 重置收货日期选中状态
     */
    private fun resetSelectedReceivedDate() {
        // This sets the received date to -1, so after another date filter is picked no received
        // option is marked, unlike its starting value of 0.
        if (selectedReceivedDate != -1)
            receivedDateList[selectedReceivedDate].isSelect = false
        selectedReceivedDate = -1
    }

    /**
     * Any type other than 1 and 4 gets the confirm-date list.
     */
    open fun getFilterDateList(type: Int): List<ItemEntity> {
        return when (type) {
            1 -> receivedDateList
            4 -> createDateList
            else -> confirmDateList
        }
    }

    /**
     * 获取各筛选类型选中的下标
     */
    open fun getTypeIndex(type: Int): Int {
        return when (type) {
            1 -> selectedReceivedDate
            2 -> selectedStatus
            3 -> selectedCreator
            4 -> selectedCreateDate
            5 -> selectedConfirmor
            6 -> selectedConfirmDate
            else -> -1
        }
    }

    override fun setTypeIndex(type: Int, position: Int) {
        when (type) {
            1 -> selectedReceivedDate = position
            4 -> selectedCreateDate = position
            else -> selectedConfirmDate = position
        }
    }

    override fun onLoadMore() {
        increasePageNum()
        requestOrders()
    }

    /**
     * These are the date picker's entry points through onTimeSelected; the selection index set
     * there is kept, and only the other two date filters are cleared.
     */
    override fun setReceivedTime(start: String, end: String) {
        setQueryReceivedTime(start, end)
        setPageNumToFirst()
        requestOrders()
    }

    override fun setCreatorTime(start: String?, end: String?) {
        setQueryCreateTime(start, end)
        setPageNumToFirst()
        requestOrders()
    }

    override fun setConfirmorTime(start: String?, end: String?) {
        setQueryConfirmTime(start, end)
        setPageNumToFirst()
        requestOrders()
    }

    /**
     * Position 4 in a date popup (types 1, 4, 6) opens the picker for that type. Any other pick
     * unchecks the old option, marks the new one, applies it and closes the popup; type 2 sends
     * the item id and the other types send its name.
     */
    override fun onOptionSelected(position: Int, type: Int, item: ItemEntity?) {
        if (type != 1 && type != 4 && type != 6 || position != 4) {
            onSetNotSelected(type)
            view!!.updateSelectedOption(position)
            // 状态筛选传id，其余传名称
            (if (item != null) {
                if (type == 2) item.id else item.name
            } else "")?.let {
                onFilterItemClicked(type, it, position)
            }
            view!!.closeOptionPopup()
        } else {
            // 手动选择日期
            view!!.showDatePicker(type)
        }
    }


    /**
     * Builds a fresh request with default values; resetRequestParams calls it on every store
     * change.
     */
    abstract fun initRequestParams()


    /**
     * 门店
     */
    abstract fun setRequestStore(shopName: String)

    /**
     * Every filter change, refresh, load-more and group change ends by sending the current request
     * here.
     */
    abstract fun requestOrders()

    /**
     * 制单人
     */
    abstract fun setRequestCreator(maker: String)

    /**
     * 确认人
     */
    abstract fun setRequestConfirmer(confirmor: String)

    /**
     * 收货日期
     */
    abstract fun setRequestReceivedDate(start: String, end: String)

    /**
     * 制单日期
     */
    abstract fun setRequestCreateDate(start: String?, end: String?)

    /**
     * 确认日期
     */
    abstract fun setRequestConfirmDate(start: String?, end: String?)

    /**
     * 状态
     */
    abstract fun setRequestConfirmStatus(status: String)

    /**
     * Stores the order number filter and returns to page 1.
     */
    abstract fun resetRequestPageNum(orderNo: String)

    abstract fun setPageNumToFirst()

    abstract fun increasePageNum()

    /**
     * Creator and confirmor options for popups 3 and 5; they are empty until the first load
     * finishes and are replaced after each store change.
     */
    var makers: List<ItemEntity> = mutableListOf()
    var confirmers: List<ItemEntity> = mutableListOf()

    /**
     * zip emits only once all three requests have returned, so the creator, confirmor and group
     * options are updated together. The combined code and msg are taken from the group response.
     */
    open fun requestCreatorListAndConfirmorListAndGroupList(shopName: String) {
        val observable: Observable<Entity> = Observable
                .zip(
                        model.creatorList(shopName),
                        model.confirmorList(shopName),
                        model.listCabinetGroup(shopName),
                        Function3<BaseEntity<List<String>>, BaseEntity<List<String>>, BaseEntity<List<String>>, Entity>
                        { creators, confirmors, groups ->
                            val entity = Entity()
                            entity.code = groups.code
                            entity.msg = groups.msg
                            entity.creators = creators
                            entity.confirmors = confirmors
                            entity.groups = groups
                            entity
                        })

        // Null data in any response gives a list holding only the leading createItems entry.
        mySubscribe(observable) { entity ->
            val makerRes = entity.creators
            makers = createItems(makerRes?.data)

            val confirmorRes = entity.confirmors
            confirmers = createItems(confirmorRes?.data)

            val groupsRes = entity.groups
            initGroup(groupsRes?.data)
        }
    }

    /**
     * Rebuilds the group list as mAllGroupName followed by the loaded names, then selects index 0.
     * That sets the all-groups request and sends the first order request for the store.
     */
    fun initGroup(data: List<String>?) {
        // 初始化成0
        selectedGroup = 0

        mGroupList?.let {
            it.clear()
            it.add(mAllGroupName)
            data?.let { it1 -> it.addAll(it1) }

            view!!.setGroupPopupPosition(0)
            if (it.size > 0) {
                setGroupName(0)
            }
        }

    }

    /**
     * 制单人、确认人、柜组 合并响应
     */
    class Entity : CommonBean() {
        /**
         * Hold the three zipped responses, all filled in together by
         * requestCreatorListAndConfirmorListAndGroupList.
         */
        var creators: BaseEntity<List<String>>? = null
        var confirmors: BaseEntity<List<String>>? = null
        var groups: BaseEntity<List<String>>? = null
    }

    /**
     * Loads the category names and the settings separately; neither result affects the order
     * request. Categories with a null id or name are left out of the map.
     */
    private fun queryCategoryAndSettings() {
        mySubscribe(model.commonCategory("5")) { entity ->
            val data = entity.data
            if (data != null) {
                val hashMap = HashMap<String, String>()
                for (bean in data) {
                    val key = bean.id
                    val name = bean.name
                    if (key != null && name != null) {
                        hashMap[key] = name
                    }
                }
                // The id-to-name map is stored on the Single instance.
                Single.get().setBigType(hashMap)
                // 这里设置好了之后，缓存也需要保存
                putString("big_type_xa2", Single.toJson(hashMap))
            }
        }
        // The settings supply a second category map and the refund-date setting; the map is also
        // saved as JSON.
        model.querySettings().myBaseSubscribe { entity ->
            val data = entity.data
            if (data != null) {
                Single.get().bigType2 = data.accessoryLargeCategory as Map<String, String>?

                Single.get().setRefundDay(data.allowModifyShopSaleRefundDate)

                putString("querySettings", Single.toJson(data.accessoryLargeCategory))
            }
        }
    }

    /**
     * Without a selected store there is nothing to load, so a toast is shown and the refresh
     * indicator is stopped; otherwise the list restarts from page 1.
     */
    override fun onRefresh() {
        if (StringUtils.isEmpty(shopName)) {
            showToast("无分销商可供访问！")
            view!!.finishRefresh()
        } else {
            view!!.apply {
                setNoMoreData()
                setPageNumToFirst()
                requestOrders()
            }
        }
    }

    /**
     * 默认查询的时间范围
     */
    open fun getDefaultTime(): Pair<String, String> {
        // The range starts at the date that DateUtils.getGMT1Date gives for now and ends at the
        // fixed 2100-01-01.
        val gmt1Date = DateUtils.getGMT1Date("yyyy-MM-dd", model.getDate())
        return Pair(gmt1Date, "2100-01-01")
    }

    /**
     * Marks option 4 (manual) as chosen for the type, then formats both dates as yyyy-MM-dd for
     * the request and MM-dd for the label. Two different days show as start - end, while a single
     * day shows one MM-dd.
     */
    override fun onTimeSelected(startDate: Date, endDate: Date, type: Int) {
        setTypeIndex(type, 4)
        val df = SimpleDateFormat("MM-dd", Locale.CHINESE)
        val isoDf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE)
        val startDateStr = isoDf.format(startDate)// 起始日期 yyyy-MM-dd
        val endDateStr = isoDf.format(endDate)// 结束日期 yyyy-MM-dd
        val filterStr = if (startDateStr == endDateStr) {
            // 如果起始与结束日期一样，就显示一个日期
            df.format(startDate)
        } else {
            df.format(startDate) + " - " + df.format(endDate)
        }// 日期筛选框显示的字符 xx-xx - yy-yy
        when (type) {
            1 -> {
                view!!.setRejectedDateEnd(filterStr)
                setReceivedTime(startDateStr, endDateStr)
            }
            4 -> {
                view!!.setTvCreateDate(filterStr)
                setCreatorTime(startDateStr, endDateStr)
            }
            6 -> {
                view!!.setTvConfirmDate(filterStr)
                setConfirmorTime(startDateStr, endDateStr)
            }
        }
    }

}
