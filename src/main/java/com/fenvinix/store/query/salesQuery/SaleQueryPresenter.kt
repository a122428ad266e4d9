/*
 * Runs a sales query screen: it holds every filter value, builds a request from them and pushes
 * either a grouped list or a paged image grid to the view. onStart sets this month as the date
 * range and fills the type and date options. It then zips six startup requests: the shop list plus
 * five category lists. Only when all six have arrived does it fill the filter lists, run the first
 * query and set up the popups. Selections in each filter list are kept both as an isSelect flag on
 * the item and as a remembered index. The type field decides the path: "4" uses salesImage with
 * paging through pageNum and mImageList, and any other value uses onlineQuerySales, which appends
 * to mData.
 */
package com.fenvinix.store.query.salesQuery

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenvinix.base.entity.CommonCategoryDataBean
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.base.entity.QueryDataListBean
import com.fenvinix.base.entity.salequery.StoreDataBean
import com.fenvinix.base.tools.DateUtils
import com.fenvinix.base.tools.MyLogger
import com.fenvinix.store.query.salesQuery.bean.CommonCategoryZipBean
import com.fenvinix.store.query.salesQuery.bean.ExpandChildItem
import com.fenvinix.store.query.salesQuery.bean.ExpandFooterItem
import com.fenvinix.store.query.salesQuery.bean.ExpandHeaderItem
import com.fenvinix.store.query.salesQuery.bean.ExpandParentItem
import com.fenvinix.store.query.salesQuery.bean.SaleQueryDataBean
import com.fenvinix.store.query.salesQuery.bean.SalesQueryRequestEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function6
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Every view call uses ?., so an update is silently skipped while the view is null; view, model
 * and mySubscribe come from the contract base class.
 */
class SaleQueryPresenter(view: SaleQueryContract.View, model: SaleQueryContract.Model) : SaleQueryContract.Presenter(view, model) {

    //查询类型请求参数
    private var type = "0"

    //商品分类大类请求参数
    private var jewelryBroad = ""
    //商品分类小类请求参数
    private var jewelrySubd = ""
    //材质成色请求参数
    private var materialQuality = ""
    //品相请求参数
    private var quality = ""
    //主石请求参数
    private var mainStone = ""
    //饰品分类请求参数
    private var jewelryType = ""
    //全部店铺请求参数
    private var shopName = ""
    //价格请求参数
    private var minPrice = ""
    /**
     * The price, weight and net-weight bounds stay empty strings until onConfirm copies the
     * entered text unchanged, and onReset sets them back to empty.
     */
    private var maxPrice = ""
    //标重请求参数
    private var minWeight = ""
    private var maxWeight = ""
    //净重请求参数
    private var minNetWeight = ""
    private var maxNetWeight = ""
    //开始时间
    private var startTime = ""
    //结束时间
    private var endTime = ""

    //选择大类的时候，记录一下位置
    private var selectCategoryBigFilterPosition = 0
    //选择小类的时候，记录一下位置
    private var selectCategorySmallFilterPosition = 0
    //选择材质的时候，记录一下位置
    private var selectCategoryMaterialPosition = 0
    //选择品相的时候，记录一下位置
    private var selectCategoryQualityPosition = 0
    //选择主石的时候，记录一下位置
    private var selectCategoryMainStonePosition = 0
    //选择分类的时候，记录一下位置
    private var selectCategoryJewelryTypePosition = 0

    //判断页面初始化的时候第一次不要去显示饼状/柱状图
    private var isInit = true

    //第一页
    private var pageNum = 1
    //每页20行
    private val pageSize = 20

    //图片模式的请求参数
    private var requestRank = 0

    //存放大类筛选数据的集合
    private val filterCategoryBigList = ArrayList<CommonCategoryDataBean.CommonCategoryBean>()
    //存放小类筛选数据的集合
    private val filterCategorySmallList = ArrayList<CommonCategoryDataBean.CommonCategoryBean>()
    //存放材质的数据的集合
    private val filterCategoryMaterialList = ArrayList<CommonCategoryDataBean.CommonCategoryBean>()
    //存放品相的数据的集合
    private val filterCategoryQualityList = ArrayList<CommonCategoryDataBean.CommonCategoryBean>()
    //存放主石的数据的集合
    private val filterCategoryMainStoneList = ArrayList<CommonCategoryDataBean.CommonCategoryBean>()
    //存放饰品分类的数据的集合
    private val filterCategoryJewelryTypeList = ArrayList<CommonCategoryDataBean.CommonCategoryBean>()

    //存放全部店铺的数据的集合
    private val filterStoreList = ArrayList<DefaultPickBean>()
    //存放图片模式的数据的集合
    private val mImageList = ArrayList<QueryDataListBean>()
    //存放最终展示的数据的集合
    private val mData = ArrayList<MultiItemEntity>()
    //存放时间类型的数据
    private val filterDateList = ArrayList<DefaultPickBean>()
    //存放查询类型的数据，目前有8种分类方式
    private val filterTypeList = ArrayList<DefaultPickBean>()

    /**
     * The range set here is the same one the date list preselects (id "2", this month), so the
     * first query and the shown option agree.
     */
    override fun onStart() {
        startTime = DateUtils.getMinMonthDate("yyyy-MM-dd")
        endTime = DateUtils.getMaxMonthDate("yyyy-MM-dd")
        //初始化查询类型布局
        initTypeFilterAdapter()
        //初始化时间段数据适配器并默认选中本月
        initDateFilterAdapter()
        //初始化几个重要数据
        requestStoreListAndCategoryList()
    }

    /**
     * The ids "0" to "3" are the keys getDateValue switches on, and only the month option starts
     * selected.
     */
    private fun initDateFilterAdapter(){
        val today = DefaultPickBean()
        today.id = "0"
        today.name = "当天"
        today.isSelect = false
        val week = DefaultPickBean()
        week.id = "1"
        week.name = "本周"
        week.isSelect = false
        val month = DefaultPickBean()
        month.id = "2"
        month.name = "本月"
        month.isSelect = true
        val manual = DefaultPickBean()
        manual.id = "3"
        manual.name = "手动选择"
        manual.isSelect = false
        filterDateList.add(today)
        filterDateList.add(week)
        filterDateList.add(month)
        filterDateList.add(manual)
        // Joins the MM.dd-formatted first and last day of the month with " - " for the short label
        // beside the date filter.
        val text = DateUtils.getMinMonthDate("MM.dd")+" - "+DateUtils.getMaxMonthDate("MM.dd")
        view?.updateTvRight(text)
        view?.updateDateOptionList(filterDateList)
    }

    /**
     * Each id is sent unchanged as the type request value, so list order and id order differ on
     * purpose. Id "4" is the image option that queryByMode and onLoadMore test for. "0" starts
     * selected to match the type field's default.
     */
    private fun initTypeFilterAdapter(){
        val dealerAll = DefaultPickBean()
        dealerAll.id = "0"
        dealerAll.name = "分销商(大小类)"
        dealerAll.isSelect = true
        val dealerBig = DefaultPickBean()
        dealerBig.id = "7"
        dealerBig.name = "分销商(大类)"
        dealerBig.isSelect = false
        val dealerSmall = DefaultPickBean()
        dealerSmall.id = "8"
        dealerSmall.name = "分销商(小类)"
        dealerSmall.isSelect = false
        val counter = DefaultPickBean()
        counter.id = "6"
        counter.name = "柜组"
        counter.isSelect = false
        val productName = DefaultPickBean()
        productName.id = "1"
        productName.name = "品名"
        productName.isSelect = false
        val category = DefaultPickBean()
        category.id = "2"
        category.name = "分类"
        category.isSelect = false
        val clerk = DefaultPickBean()
        clerk.id = "3"
        clerk.name = "店员"
        clerk.isSelect = false
        val image = DefaultPickBean()
        image.id = "4"
        image.name = "图片"
        image.isSelect = false
        filterTypeList.add(dealerAll)
        filterTypeList.add(dealerBig)
        filterTypeList.add(dealerSmall)
        filterTypeList.add(counter)
        filterTypeList.add(productName)
        filterTypeList.add(category)
        filterTypeList.add(clerk)
        filterTypeList.add(image)
        view?.updateTypeFilterList(filterTypeList)
    }

    /**
     * 初始化几个必要的数据：全部店铺列表以及各个筛选分类
     */
    private fun requestStoreListAndCategoryList() {
        // zip emits once, after all six sources have emitted, and an error from any one ends the
        // whole stream. The codes "1", "2", "6", "3", "5" map by position to main stone, material,
        // quality, jewelry type and big category, as the lambda parameters name them.
        val observable = Observable.zip(
            model.getWxShopList(),
            model.requestCategoryByType("1"),
            model.requestCategoryByType("2"),
            model.requestCategoryByType("6"),
            model.requestCategoryByType("3"),
            model.requestCategoryByType("5"),
            Function6 { storeDataBean: StoreDataBean, mainStoneBean: CommonCategoryDataBean,
                        materialBean: CommonCategoryDataBean, qualityBean: CommonCategoryDataBean,
                        jewelryTypeBean: CommonCategoryDataBean, jewelryTypeBigBean: CommonCategoryDataBean ->
                CommonCategoryZipBean(
                    storeDataBean,
                    mainStoneBean,
                    materialBean,
                    qualityBean,
                    jewelryTypeBean,
                    jewelryTypeBigBean
                )
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Every filter list gets an "全部" item with an empty id at index 0, which is why each
        // remembered position is set to 0. Items are appended without clearing the lists first.
        mySubscribe(observable) { bean ->
            bean?.let {
                //添加全部店铺到页面
                val allstorebean = DefaultPickBean()
                allstorebean.isSelect = true
                allstorebean.name = "全部"
                // onStoreChanged copies this empty id into shopName, so picking "全部" sends the
                // same empty value the field starts with.
                allstorebean.id = ""
                filterStoreList.add(allstorebean)
                val stores = bean.storeDataBean.data
                // With a null shop list, only the "全部" item is shown.
                if (stores != null) filterStoreList.addAll(stores)
                view?.updateStoreList(filterStoreList)
                //处理大类品名
                if (bean.jewelryTypeBigBean != null){
                    // Index 0 is the "全部" item added next, so the click handlers later deselect
                    // the correct item through this index.
                    selectCategoryBigFilterPosition = 0
                    val catebean = CommonCategoryDataBean.CommonCategoryBean()
                    catebean.name = "全部"
                    catebean.isSelect = true
                    catebean.category="";
                    catebean.codeX="";
                    catebean.id ="";
                    catebean.type = 0
                    filterCategoryBigList.add(catebean)
                    val jewelrybean = bean.jewelryTypeBigBean.data
                    if (jewelrybean != null) filterCategoryBigList.addAll(jewelrybean)
                    view?.updateBigCategoryList(filterCategoryBigList)
                }
                //处理饰品分类
                if (bean.jewelryTypeBean != null){
                    selectCategoryJewelryTypePosition = 0
                    val jewelryTypebean = CommonCategoryDataBean.CommonCategoryBean()
                    jewelryTypebean.name = "全部"
                    jewelryTypebean.isSelect = true
                    jewelryTypebean.category="";
                    jewelryTypebean.codeX="";
                    jewelryTypebean.id ="";
                    jewelryTypebean.type = 0
                    filterCategoryJewelryTypeList.add(jewelryTypebean)
                    val jewelrybean = bean.jewelryTypeBean.data
                    if (jewelrybean != null) filterCategoryJewelryTypeList.addAll(jewelrybean)
                    view?.updateCategoryTypeList(filterCategoryJewelryTypeList)
                }
                //处理材质
                if (bean.materialBean != null){
                    selectCategoryMaterialPosition = 0
                    val jewelrybean = CommonCategoryDataBean.CommonCategoryBean()
                    jewelrybean.name = "全部"
                    jewelrybean.isSelect = true
                    jewelrybean.category="";
                    jewelrybean.codeX="";
                    jewelrybean.id ="";
                    jewelrybean.type = 0
                    filterCategoryMaterialList.add(jewelrybean)
                    val materialbean = bean.materialBean.data
                    if (materialbean != null) filterCategoryMaterialList.addAll(materialbean)
                    view?.updateMaterialList(filterCategoryMaterialList)
                }
                //处理品相
                if (bean.qualityBean != null){
                    selectCategoryQualityPosition = 0
                    val jewelrybean = CommonCategoryDataBean.CommonCategoryBean()
                    jewelrybean.name = "全部"
                    jewelrybean.isSelect = true
                    jewelrybean.category="";
                    jewelrybean.codeX="";
                    jewelrybean.id ="";
                    jewelrybean.type = 0
                    filterCategoryQualityList.add(jewelrybean)
                    val qualitybean = bean.qualityBean.data
                    if (qualitybean != null) filterCategoryQualityList.addAll(qualitybean)
                    view?.updateQualityList(filterCategoryQualityList)
                }
                //处理主石
                selectCategoryMainStonePosition = 0
                // Unlike the four lists above, the main-stone list is built without a null check
                // on its response.
                val jewelrybean = CommonCategoryDataBean.CommonCategoryBean()
                jewelrybean.name = "全部"
                jewelrybean.isSelect = true
                jewelrybean.category=""
                jewelrybean.id ="";
                jewelrybean.codeX="";
                jewelrybean.type = 0
                filterCategoryMainStoneList.add(jewelrybean)
                val mainStonebean = bean.mainStoneBean.data
                if (mainStonebean != null) filterCategoryMainStoneList.addAll(mainStonebean)
                view?.updateMainStoneList(filterCategoryMainStoneList)
                //初始化小类的全部项
                val jewelrybeanSmall = CommonCategoryDataBean.CommonCategoryBean()
                jewelrybeanSmall.name = "全部"
                jewelrybeanSmall.id ="";
                jewelrybeanSmall.isSelect = false
                jewelrybeanSmall.category=""
                jewelrybeanSmall.codeX="";
                jewelrybeanSmall.type = 0
                filterCategorySmallList.add(jewelrybeanSmall)
                // The first query runs only here, after every list has its item 0, because onReset
                // and onConfirm index into those lists.
                queryByMode()
                view?.initPopupWindows()
                view?.setToAll()
            }
        }
    }

    /**
     * 切换图片模式的请求参数，并清空已有的图片数据
     */
    override fun setRequestRank(request: Int) {
        // Only the cached images, the page and the rank are changed here, and no request is sent.
        pageNum = 1
        // salesImage appends to mImageList, so clearing it and resetting the page makes the next
        // salesImage call start a fresh grid from page 1.
        mImageList.clear()
        requestRank = request
    }

    /**
     * Clears the shown data before each request so new results replace old ones rather than being
     * added to them. Type "4" is the image option's id.
     */
    private fun queryByMode(){
        if ("4" == type) {//图片模式
            pageNum = 1
            mImageList.clear()
            view?.updateImageList(mImageList)
            view?.showQueryImageLayout()
            salesImage()
        }
        else {//其他模式
            // The list path leaves pageNum alone, and its request carries no page number.
            mData.clear()
            view?.updateExpList(mData)
            view?.hideQueryImageLayout()
            onlineQuerySales()
        }
    }

    /**
     * 点击重置所有的筛选项
     */
    override fun onReset() {
        //重置几个参数
        materialQuality = ""
        quality = ""
        mainStone = ""
        jewelryType = ""
        minPrice = ""
        maxPrice = ""
        minWeight = ""
        maxWeight = ""
        minNetWeight = ""
        maxNetWeight = ""
        //重置材质
        filterCategoryMaterialList[selectCategoryMaterialPosition].isSelect = false
        filterCategoryMaterialList[0].isSelect = true
        view?.updateMaterialList(filterCategoryMaterialList)
        //重置品相
        filterCategoryQualityList[selectCategoryQualityPosition].isSelect = false
        filterCategoryQualityList[0].isSelect = true
        view?.updateQualityList(filterCategoryQualityList)
        //重置主石
        filterCategoryMainStoneList[selectCategoryMainStonePosition].isSelect = false
        filterCategoryMainStoneList[0].isSelect = true
        view?.updateMainStoneList(filterCategoryMainStoneList)
        //重置分类
        filterCategoryJewelryTypeList[selectCategoryJewelryTypePosition].isSelect = false
        filterCategoryJewelryTypeList[0].isSelect = true
        view?.updateJewelryTypeList(filterCategoryJewelryTypeList)
        //重置其他条件参数那里的索引位置
        selectCategoryMaterialPosition = 0
        selectCategoryQualityPosition = 0
        selectCategoryMainStonePosition = 0
        selectCategoryJewelryTypePosition = 0
    }

    /**
     * 全部分类里面的饰品分类点击了
     */
    override fun onJewelryTypeClicked(position:Int) {
        // Clicking the position already selected does nothing. The jewelryType request value is
        // not changed here; onConfirm reads the id at the remembered index, so the pick counts
        // only after confirm.
        if (selectCategoryJewelryTypePosition != position){
            // -1 means no item is remembered, so there is nothing to deselect.
            if (selectCategoryJewelryTypePosition != -1) filterCategoryJewelryTypeList[selectCategoryJewelryTypePosition].isSelect = false
            filterCategoryJewelryTypeList[position].isSelect = true
            //保存一下索引
            selectCategoryJewelryTypePosition = position
            val cname = filterCategoryJewelryTypeList[position].name
            view?.updatPopMoreType(cname)
            view?.updateJewelryTypeList(filterCategoryJewelryTypeList)
        }
    }

    /**
     * 全部分类里面的主石分类点击了
     */
    override fun onMainStoneClicked(position:Int) {
        // As with the jewelry type, a repeat click is ignored, and mainStone is only updated by
        // onConfirm.
        if (selectCategoryMainStonePosition!=position){
            if (selectCategoryMainStonePosition != -1) filterCategoryMainStoneList[selectCategoryMainStonePosition].isSelect = false
            filterCategoryMainStoneList[position].isSelect = true
            //保存一下索引
            selectCategoryMainStonePosition = position
            val cname = filterCategoryMainStoneList[position].name
            view?.updatePopMoreMainStone(cname)
            view?.updateMainStoneList(filterCategoryMainStoneList)
        }
    }

    /**
     * 全部分类里面的品相分类点击了
     */
    override fun onQualityClicked(position:Int){
        // The quality request value is taken later by onConfirm from the index saved here.
        if (selectCategoryQualityPosition != position){
            if (selectCategoryQualityPosition != -1) filterCategoryQualityList[selectCategoryQualityPosition].isSelect = false
            filterCategoryQualityList[position].isSelect = true
            //保存一下索引
            selectCategoryQualityPosition = position
            view?.updateQuality(filterCategoryQualityList[position].name)
            view?.updateQualityList(filterCategoryQualityList)
        }
    }

    /**
     * 全部分类里面的材质点击了
     */
    override fun onMaterialClicked(position:Int){
        // The material request value is taken later by onConfirm from the index saved here.
        if (selectCategoryMaterialPosition != position){
            if (selectCategoryMaterialPosition != -1) filterCategoryMaterialList[selectCategoryMaterialPosition].isSelect = false
            filterCategoryMaterialList[position].isSelect = true
            //保存一下索引
            selectCategoryMaterialPosition = position
            view?.updateMaterial(filterCategoryMaterialList[position].name)
            view?.updateMaterialList(filterCategoryMaterialList)
        }
    }

    /**
     * 点击了Adapter条目的某项，没有选中标签
     */
    override fun onAdapterItemHasSetValue(value: String, from:String) {
        // Stores a value without querying. For dates, getDateValue is called with isRequest false,
        // so it updates startTime, endTime and the short label but neither the full date text nor
        // the data. The from strings equal the FILTER_SALE_QUERY_* constants.
        when (from) {
            "filter_sale_query_date" -> {
                getDateValue(value,false)
            }
            "filter_sale_query_shop" -> {
                shopName = value
            }
            "filter_sale_query_type" -> {
                type = value
            }
        }
    }

    /**
     * 点击了Adapter条目的某项，选中标签
     */
    override fun onAdapterItemSelect(defaultPickBean: DefaultPickBean, position: Int, from:String){
        // Unlike onAdapterItemHasSetValue, every branch here ends in a query: dates through
        // getDateValue with isRequest true, and shop and type through their change handlers.
        when (from) {
            "filter_sale_query_date" -> {
                getDateValue(defaultPickBean.id,true)
            }
            "filter_sale_query_shop" -> {
                onStoreChanged(defaultPickBean)
            }
            "filter_sale_query_type" -> {
                onTypeChanged(defaultPickBean)
            }
        }
    }

    /**
     * 根据时间类型更新时间范围
     */
    private fun getDateValue(type:String?,isRequest:Boolean){
        // The parameter named type hides the field of the same name, so the query type is never
        // touched here. A null or unknown id does nothing.
        when (type) {
            "0" -> {//当天
                // Start and end are both today, so the query covers a single day. text1 is the
                // full-date text and text is the short MM.dd label.
                val text1 = DateUtils.getGMT8Date("yyyy-MM-dd")
                val text = DateUtils.getGMT8Date("MM.dd")
                view?.updateTvRight(text)
                startTime = DateUtils.getGMT8Date("yyyy-MM-dd")
                endTime = DateUtils.getGMT8Date("yyyy-MM-dd")
                if (isRequest){
                    view?.updateTvDate(text1)
                    queryByMode()
                }
            }
            "1" -> {//本周
                // The range runs from this week's Monday to its Sunday, shown as "yyyy-MM-dd ~
                // yyyy-MM-dd" and as "MM.dd - MM.dd".
                val text1 = DateUtils.getMondayOfThisWeek("yyyy-MM-dd")+" ~ "+DateUtils.getSundayOfThisWeek("yyyy-MM-dd")
                val text = DateUtils.getMondayOfThisWeek("MM.dd")+" - "+DateUtils.getSundayOfThisWeek("MM.dd")
                view?.updateTvRight(text)
                startTime = DateUtils.getMondayOfThisWeek("yyyy-MM-dd")
                endTime = DateUtils.getSundayOfThisWeek("yyyy-MM-dd")
                if (isRequest){
                    view?.updateTvDate(text1)
                    queryByMode()
                }
            }
            "2" -> {//本月
                // Same as the onStart range, the first to the last day of the current month.
                val text1 = DateUtils.getMinMonthDate("yyyy-MM-dd")+" ~ "+DateUtils.getMaxMonthDate("yyyy-MM-dd")
                val text = DateUtils.getMinMonthDate("MM.dd")+" - "+DateUtils.getMaxMonthDate("MM.dd")
                view?.updateTvRight(text)
                startTime = DateUtils.getMinMonthDate("yyyy-MM-dd")
                endTime = DateUtils.getMaxMonthDate("yyyy-MM-dd")
                if (isRequest){
                    view?.updateTvDate(text1)
                    queryByMode()
                }
            }
            "3" -> {//手动选择
                // Manual choice changes no dates and ignores isRequest. The range and the query
                // come later from onDatePicked.
                view?.startTimePickerViewShow()
            }
            else -> {}
        }
    }

    /**
     * 全部店铺切换了
     */
    override fun onStoreChanged(defaultPickBean: DefaultPickBean){
        MyLogger.e("bean: $defaultPickBean")
        // A null id becomes "", the same as the "全部" store item, and the query is sent right away.
        shopName = defaultPickBean.id ?: ""
        queryByMode()
    }

    /**
     * 查询类型切换了
     */
    override fun onTypeChanged(defaultPickBean:DefaultPickBean){
        // A null id falls back to "0", the default type. pageNum is reset here for both paths, and
        // queryByMode resets it again for images.
        type = defaultPickBean.id?:"0"
        pageNum = 1;
        queryByMode()
    }

    /**
     * 点了更多里面的确定按钮，或者说提交搜索框按钮需要的数据
     */
    override fun onConfirm(minPrice:String,maxPrice:String,minWeight:String,
                          maxWeight:String,minNetWeight:String,maxNetWeight:String){
        // The four category filters take the id of the item at each remembered index, with null
        // read as "". This is where popup picks reach the request.
        materialQuality = filterCategoryMaterialList[selectCategoryMaterialPosition].id?:""
        quality = filterCategoryQualityList[selectCategoryQualityPosition].id?:""
        mainStone = filterCategoryMainStoneList[selectCategoryMainStonePosition].id?:""
        jewelryType = filterCategoryJewelryTypeList[selectCategoryJewelryTypePosition].id?:""
        // The range strings are stored exactly as passed, with no parsing or checking of min
        // against max.
        this.minPrice = minPrice
        this.maxPrice = maxPrice
        this.minWeight = minWeight
        this.maxWeight = maxWeight
        this.minNetWeight = minNetWeight
        this.maxNetWeight = maxNetWeight
        queryByMode()
    }

    /**
     * 大类品名切换了
     */
    override fun onBigCategoryClicked(position:Int){
        //先保存一下，然后处理好点击的按钮的选中状态
        if (selectCategoryBigFilterPosition != position){
            if (selectCategoryBigFilterPosition != -1) filterCategoryBigList[selectCategoryBigFilterPosition].isSelect = false
            filterCategoryBigList[position].isSelect = true
            //保存一下索引
            selectCategoryBigFilterPosition = position
            view?.updateBigCategoryList(filterCategoryBigList)
            // For "全部", the small list is rebuilt with only an unselected "全部" item. The position
            // -1 tells the next onSmallCategoryChanged there is nothing to deselect.
            if (position == 0) {//点击的是全部
                filterCategorySmallList.clear()
                selectCategorySmallFilterPosition = -1
                val bean = CommonCategoryDataBean.CommonCategoryBean()
                bean.name = "全部"
                bean.isSelect = false
                bean.category=""
                bean.codeX=""
                bean.type = 0
                filterCategorySmallList.add(bean)
                view?.updateSmallCategoryAdapter(filterCategorySmallList)
            }
            else{//点击的是其他
                // The list is emptied and pushed before the async load, so old subcategories are
                // not shown meanwhile. Position 0 will point at the "全部" item
                // jewelryTypeSmallCategory adds first.
                filterCategorySmallList.clear()
                view?.updateSmallCategoryAdapter(filterCategorySmallList)
                selectCategorySmallFilterPosition = 0
                val jewelryBroadID = filterCategoryBigList[position].id
                if (jewelryBroadID != null) jewelryTypeSmallCategory(jewelryBroadID)
            }
        }
    }

    /**
     * 小类品名切换了
     */
    override fun onSmallCategoryChanged(position:Int){
        // There is no same-position check, so every call queries, even for the item already
        // selected.
        if (selectCategorySmallFilterPosition != -1) filterCategorySmallList[selectCategorySmallFilterPosition].isSelect = false
        filterCategorySmallList[position].isSelect = true
        //保存一下索引
        selectCategorySmallFilterPosition = position
        view?.updateSmallCategoryAdapter(filterCategorySmallList)
        // Example: big position 2 and small position 3 give jewelryBroad the id of big item 2 and
        // jewelrySubd the id of small item 3. A null id leaves the earlier value in place.
        val jewelryBroadID = filterCategoryBigList[selectCategoryBigFilterPosition].id
        if (jewelryBroadID != null) jewelryBroad = jewelryBroadID
        val jewelrySubdID = filterCategorySmallList[selectCategorySmallFilterPosition].id
        if (jewelrySubdID != null) jewelrySubd = jewelrySubdID
        queryByMode()
    }

    /**
     * 列表模式和饼状图模式切换了
     */
    override fun onDataStatChecked() {
        //判断页面初始化的时候第一次不要去显示饼状图
        if(isInit) {
            // The first call is swallowed, so the display mode changes only from the second call
            // on.
            isInit = false
            return
        }
        view?.setChangeDisplayModel()
    }

    /**
     * 加载更多
     */
    override fun onLoadMore(){
        // The page is raised before the request, so salesImage asks for the next page and appends
        // it to mImageList. In list mode the request has no page number, and its result is
        // appended to mData.
        pageNum++
        if ("4" == type) {//图片模式
            salesImage()
        }
        else{//其他模式
            onlineQuerySales()
        }
    }

    /**
     * 日期选择器点击了确定
     */
    override fun onDatePicked(startDate: Date, endDate: Date) {
        // Uses the same yyyy-MM-dd format as the other ranges, with a fixed locale. Unlike
        // getDateValue, no date label is updated here.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)//自定义日期格式
        startTime = format.format(startDate)
        endTime = format.format(endDate)
        queryByMode()
    }

    /**
     * 数据请求1，查询，展示为列表
     */
    private fun onlineQuerySales(){
        // All sixteen arguments are plain strings passed by position, so their order must match
        // SalesQueryRequestEntity's parameters; a swap would still compile. No paging values are
        // sent.
        val entity = SalesQueryRequestEntity(type,jewelryBroad,jewelrySubd,
            materialQuality,quality,mainStone,jewelryType,shopName,minPrice,
            maxPrice,minWeight,maxWeight,minNetWeight,maxNetWeight,startTime,endTime)
        val observable = model.onlineQuerySales(entity)
        // Results are appended to mData, which queryByMode has cleared. With exactly one group,
        // position 1 is its parent item, since index 0 holds the header, so that group is
        // expanded.
        mySubscribe(observable) {
            mData.addAll(getExpandListData(it.data))
            view?.updateExpList(mData)
            val size = it.data.dataList.size
            MyLogger.e("size: $size")
            if (size == 1){
                view?.setExpExpandPosition(1)
            }
        }
    }

    /**
     * Flattens the response for the expandable list: a header (item type 1) with the grand totals,
     * then for each group its parent with child rows, followed by a footer (item type 2) holding
     * the same detail list. A null total returns an empty list even if groups exist.
     */
    private fun getExpandListData(saleQueryBean: SaleQueryDataBean.SaleQueryBean):List<MultiItemEntity> {
        val res: MutableList<MultiItemEntity> = ArrayList()
        if (saleQueryBean.total == null) return res
        val header = ExpandHeaderItem(1,saleQueryBean.total.quantity.toString(), "", saleQueryBean.total.weight.toString(),saleQueryBean.total.sum.toString(),false)
        res.add(header)
        val dataList = saleQueryBean.dataList
        //按金额从大到小排序
        if (dataList.size>1){
            // Sorts the response list in place. Example: groups with sums 50 and 80 become
            // [header, parent 80, footer, parent 50, footer], and each parent's index is its place
            // after sorting.
            dataList.sortByDescending {
                it.total.sum
            }
        }
        for (i in dataList.indices) {
            val bean = dataList[i]
            val footer = ExpandFooterItem(2,bean.detailDataList,false)
            val parentItem = ExpandParentItem(i,bean.title,bean.total.quantity.toString(), bean.total.weight.toString(),bean.total.sum.toString(),false)
            for (j in bean.detailDataList.indices) {
                val detail = bean.detailDataList[j]
                // myId is the row's index within its own group, so it restarts at 0 for every
                // group.
                detail.myId= j
                val childItem = ExpandChildItem(j,detail,false)
                parentItem.addSubItem(childItem)
            }
            res.add(parentItem)
            res.add(footer)
        }
        return res
    }

    /**
     * 数据请求2，查询，展示为图片预览模式
     */
    override fun salesImage() {
        // Unlike the list request, this one adds pageNum, pageSize and requestRank.
        val entity = SalesQueryRequestEntity(type,jewelryBroad,jewelrySubd,
            materialQuality,quality,mainStone,jewelryType,shopName,minPrice,
            maxPrice,minWeight,maxWeight,minNetWeight,maxNetWeight,startTime,endTime,pageNum,pageSize,requestRank)
        val observable = model.salesImage(entity)
        // If the response, its data or its dataList is null, nothing is updated, including the
        // load-more state. Missing totals show as 0, and the weight shown is net_weight.
        mySubscribe(observable) {
            bean ->
            if(bean!= null){
                val beanData = bean.data
                if(beanData != null){
                    val datas = bean.data?.dataList
                    if(datas != null){
                        MyLogger.e("dataList: ${datas.size}")
                        mImageList.addAll(datas)
                        view?.updateImageList(mImageList)
                        view?.updateSum(beanData.total?.sum ?: 0.0)
                        view?.updateQuantity(beanData.total?.quantity ?: 0)
                        view?.updateWeight(beanData.total?.net_weight ?: 0.0)
                        val total = beanData.page?.total ?: 0
                        MyLogger.e("pageNum: $pageNum")
                        MyLogger.e("pageSize: $pageSize")
                        MyLogger.e("total: $total")
                        // Example: with total 45 and pageSize 20, page 2 gives 45 > 40, so more
                        // can load; page 3 gives 45 > 60 false, so no more data.
                        if (total > pageSize * pageNum){
                            view?.finishLoadMore()
                        }
                        else{
                            view?.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads small categories with code "4" and the big-category id, then adds an unselected "全部"
     * item followed by the results. It appends only, relying on onBigCategoryClicked having
     * cleared the list, and sends no query.
     */
    override fun jewelryTypeSmallCategory(jewelryBroad:String) {
        val catagoryListNet = model.requestCategoryByType("4",jewelryBroad)
        mySubscribe(catagoryListNet){
            val bean = CommonCategoryDataBean.CommonCategoryBean()
            bean.id =""
            bean.name = "全部"
            bean.isSelect = false
            bean.category=""
            bean.codeX=""
            bean.type = 0
            filterCategorySmallList.add(bean)
            val datas = it.data
            if (datas != null) filterCategorySmallList.addAll(datas)
            view?.updateSmallCategoryAdapter(filterCategorySmallList)
        }
    }
}

/**
 * These values equal the from strings matched in onAdapterItemHasSetValue and onAdapterItemSelect.
 */
const val FILTER_SALE_QUERY_DATE = "filter_sale_query_date"
const val FILTER_SALE_QUERY_TYPE = "filter_sale_query_type"
const val FILTER_SALE_QUERY_SHOP = "filter_sale_query_shop"

const val FILTER_SALE_QUERY_DATE_ORM = "filter_sale_query_date_orm"
const val FILTER_SALE_QUERY_TYPE_ORM = "filter_sale_query_type_orm"
//统计类型
/** 按分店查询*/
@JvmField
val SUMMARIZING_TYPE_DISTRIBUTOR = "0"//按分店查询，

/**  按品名查询*/
@JvmField
val SUMMARIZING_TYPE_GOODS_NAME = "1"//按品名查询，

/** 按分类查询 大分类*/
@JvmField
val SUMMARIZING_TYPE_CATEGORY = "2"//按分类查询 大分类，

/** 按导购查询*/
@JvmField
val SUMMARIZING_TYPE_CLERK = "3"//按导购查询，

/** 按图号查询*/
@JvmField
val SUMMARIZING_TYPE_IMAGE = "4"//按图号查询，

/** 按橱窗组查询*/
@JvmField
val SUMMARIZING_TYPE_CABINET_GROUP = "6"//按橱窗组查询，
