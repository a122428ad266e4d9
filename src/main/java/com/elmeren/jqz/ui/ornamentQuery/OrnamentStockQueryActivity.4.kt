package com.elmeren.jqz.ui.ornamentQuery

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.jqz.R
import com.elmeren.jqz.adapter.PickFilterAdapter
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.ui.ornamentQuery.salequery.OrnamentQueryInfoActivity
import com.fenvinix.base.activitiy.BaseDIActivity
import com.fenvinix.base.entity.DefaultPickBean
import com.fenvinix.store.query.accessoryStockQuery.OrnamentStockQueryContract
import com.fenvinix.store.query.salesQuery.bean.OrnamentImageBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class OrnamentStockQueryActivity : BaseDIActivity(),
    OrnamentStockQueryContract.View, View.OnClickListener,
    PickFilterAdapter.OnAdapterItemSelectListener {



    private var mRecyclerViewPic: RecyclerView? = null
    private var mSrRefresh: SmartRefreshLayout? = null
    protected var mCurrentLayoutManagerType:LayoutManagerType?=null
    private var headerItemQuantity: TextView? = null
    private  var headerItemSum: TextView? = null
    private  var headerItemWeight: TextView? = null
    private val mImageList= mutableListOf<OrnamentImageBean>()

    private   var mImageAdapter: BaseQuickAdapter<OrnamentImageBean, BaseViewHolder>?=null

    private  var llQueryConditionFiltration: LinearLayout?=null

    private var ivQueryConditionFiltration: ImageView? = null

    private var tvQueryConditionFiltration: TextView? = null

    /**
     * 类型筛选数据
     */
    private val filterTypeList = mutableListOf<DefaultPickBean>()

    private val filterStoreList= mutableListOf<DefaultPickBean>()


    /**
     * 选中分销商的位置
     */
    private var selectStoreFilterPosition = 0

    /**
     * 当前分类type
     */
    private var type:String?=null

    /**
     * 页数
     */
    private  var pageNum=0


    /**
     * 分类搜索的子列表适配器
     */
    private var mTypeFilterAdapter: PickFilterAdapter? = null


    private fun initRvImage() {
        mImageAdapter = object : BaseQuickAdapter<OrnamentImageBean, BaseViewHolder>(
            R.layout.item_sale_query_pic2,
            mImageList as List<OrnamentImageBean>?
        ) {


            override fun convert(helper: BaseViewHolder?, item: OrnamentImageBean?) {
                // With no layout type set, nothing is bound and the row keeps whatever a recycled
                // holder last showed.
                mCurrentLayoutManagerType?.let {
                    when (it) {
                        LayoutManagerType.GRID_LAYOUT_MANAGER -> {
                            Glide.with(applicationContext).load(StringUtils.getImageUrl(applicationContext,item?.pic_url,false))
                                .apply(RequestOptions.placeholderOf(R.drawable.icon_default_small_pic)).into(helper?.getView<View>(R.id.iv_item_sale_query_pic_grid) as ImageView)
                            // Each row holds both a grid card and a list card, so the unused one
                            // is hidden every time it is bound.
                            helper?.setGone(R.id.cv_item_sale_query_pic_list, false)
                            helper?.setVisible(R.id.cv_item_sale_query_pic_grid, true)
                            helper?.setText(R.id.tv_item_sale_query_pic_grid_name, item?.proName)
                            helper?.setText(R.id.tv_item_sale_query_pic_grid_store, item?.shopName)
                            helper?.setText(
                                R.id.tv_item_sale_query_pic_grid_code,
                                item?.codeX
                            )
                            val price =
                                if (!StringUtils.isEmpty(item?.salesPrice)) item?.salesPrice else "0.00"
                            if (price != null) {
                                helper?.setText(
                                    R.id.tv_item_sale_query_pic_grid_price,
                                    StringUtils.formatPrice(
                                        price.toDouble(),false
                                    )
                                )
                            }
                            // A new child adapter is built on every bind, so the child rows always
                            // match the item now in this holder.
                            var  adapter :BaseQuickAdapter<DefaultPickBean, BaseViewHolder>?=null
                            val list=getChildItemList(item)
                            adapter=    ChildPicAdapter(list as List<DefaultPickBean>, R.layout.item_sale_query_pic_child,list)
                            val  recyclerView=helper?.getView<RecyclerView>(R.id.rv_item_sale_query_pic_grid)
                            // The layout manager is replaced on each bind as well as the adapter.
                            recyclerView!!.layoutManager=LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
                            recyclerView.adapter=adapter
                        }
                        // Same binding as the grid branch but with the list card's view ids, so a
                        // change to one branch needs the matching change here.
                        LayoutManagerType.LINEAR_LAYOUT_MANAGER -> {
                            Glide.with(applicationContext).load(StringUtils.getImageUrl(applicationContext,item?.pic_url,false))
                                .apply(RequestOptions.placeholderOf(R.drawable.icon_default_small_pic))
                                .into(helper?.getView<View>(R.id.iv_item_sale_query_pic_list) as ImageView)
                            helper?.setGone(R.id.cv_item_sale_query_pic_grid, false)
                            helper?.setVisible(R.id.cv_item_sale_query_pic_list, true)
                            helper?.setText(R.id.tv_item_sale_query_pic_list_name, item?.proName)
                            helper?.setText(R.id.tv_item_sale_query_pic_list_store, item?.shopName)
                            helper?.setText(
                                R.id.tv_item_sale_query_pic_list_code,item?.codeX
                               )
                            val price =
                                if (!StringUtils.isEmpty(item?.salesPrice)) item?.salesPrice else "0.00"
                            if (price != null) {
                                helper?.setText(
                                    R.id.tv_item_sale_query_pic_list_price,
                                    StringUtils.formatPrice(
                                          price.toDouble(),false
                                    )
                                )
                            }
                            var  adapter :BaseQuickAdapter<DefaultPickBean, BaseViewHolder>?=null
                            val list=getChildItemList(item)
                            adapter=    ChildPicAdapter(list as List<DefaultPickBean>, R.layout.item_sale_query_pic_child,list)
                            val  recyclerView=helper?.getView<RecyclerView>(R.id.rv_item_sale_query_pic_list)
                            recyclerView!!.layoutManager=LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
                            recyclerView.adapter=adapter
                        }
                    }
                }
            }

        }
        mImageAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder?>?, view: View?, position: Int) {
                        // The whole OrnamentImageBean is put into the intent with the key
                        // "saleQuery", and the detail screen reads it from there.
                        startActivity(
                            Intent(applicationContext, OrnamentQueryInfoActivity::class.java).putExtra(
                                "data",
                                mImageList[position])
                                .putExtra("key","saleQuery")
                        )
            }

        }

        //添加item顶部布局
        val mHeadView = layoutInflater.inflate(R.layout.layout_activity_sale_query_top, null)
        headerItemSum = mHeadView.findViewById<View>(R.id.layout_activity_sale_query_top_sum) as TextView
        headerItemQuantity = mHeadView.findViewById<View>(R.id.layout_activity_sale_query_top_quantity) as TextView
        headerItemWeight =mHeadView.findViewById<View>(R.id.layout_activity_sale_query_top_weight) as TextView
        llQueryConditionFiltration = mHeadView.findViewById(R.id.ll_query_condition_filtration)
        ivQueryConditionFiltration = mHeadView.findViewById(R.id.iv_query_condition_filtration)
        tvQueryConditionFiltration = mHeadView.findViewById(R.id.tv_query_condition_filtration)
        val  llPrQueryFiltration=mHeadView.findViewById<LinearLayout>(R.id.ll_pr_query_condition_filtration)
        llPrQueryFiltration.visibility= View.VISIBLE
        // Taps on the filter row in the header go to this activity's onClick.
        llQueryConditionFiltration!!.setOnClickListener(this)
        if (mImageAdapter!=null){
            mImageAdapter!!.setHeaderView(mHeadView)
        }
        // mRecyclerViewPic must already be assigned, or this throws.
        mRecyclerViewPic!!.adapter= mImageAdapter
    }
    /**
     * 关闭下拉刷新，仅图片类型支持加载更多
     */
    private fun initRefreshLayout() {
        // Pull-down refresh is turned off, so only the load-more callback ever runs.
        mSrRefresh!!.setEnableRefresh(false)
        mSrRefresh!!.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Only type "3", the image option in initData, pages. For any other type a
                // load-more does not change pageNum and starts no request.
                if("3"==type){
                    pageNum++
                     requestOnlineQueryStockImage()
                }
            }
            override fun onRefresh(refreshLayout: RefreshLayout) {

            }
        })

    }

    /**
     * mTypeFilterAdapter must exist before this runs. This method only adds to the lists, so
     * calling it twice would duplicate every option.
     */
    private  fun initData(){
        // Position 0 is the "all distributors" entry added just below.
        selectStoreFilterPosition=0
        val allBean= DefaultPickBean()
        allBean.isSelect=false
        allBean.name="所有分销商"
        // An empty id stands for no distributor filter, and this entry starts selected.
        allBean.id=""
        allBean.isSelect=true
        filterStoreList.add(allBean)
        val  typeBean=DefaultPickBean()
        typeBean.id="0"
        typeBean.name="分销商(大小类)"
        // Option "0" starts selected to match type = "0" set at the end.
        typeBean.isSelect=true
        val assessDaLei=DefaultPickBean()
        assessDaLei.id="7"
        assessDaLei.name="分销商(大类)"
        assessDaLei.isSelect=false
        val assessXiaoLei=DefaultPickBean()
        assessXiaoLei.id="8"
        assessXiaoLei.name="分销商(小类)"
        assessXiaoLei.isSelect=false
        val assessBoxGroup=DefaultPickBean()
        assessBoxGroup.id="4"
        assessBoxGroup.name="柜组"
        assessBoxGroup.isSelect=false
        val  styleName=DefaultPickBean()
        styleName.id="2"
        styleName.name="品名"
        styleName.isSelect=false

        val styleType=DefaultPickBean()
        styleType.id="1"
        styleType.name="分类"
        styleType.isSelect=false
        val styleImage=DefaultPickBean()
        styleImage.id="3"
        styleImage.name="图片"
        styleImage.isSelect=false

        // The list order is the display order and is not sorted by id, so "3" (images) comes last.
        filterTypeList.add(typeBean)
        filterTypeList.add(assessDaLei)
        filterTypeList.add(assessXiaoLei)
        filterTypeList.add(assessBoxGroup)
        filterTypeList.add(styleName)
        filterTypeList.add(styleType)
        filterTypeList.add(styleImage)
        // The current type is one of the option ids above, and load-more compares against these
        // strings.
        type="0"

        mTypeFilterAdapter!!.setNewData(filterTypeList)
    }




    /**
     * Errors are only shown as a toast, and no list or paging state is changed.
     */
    override fun onError(msg: String?) {
        showToast(msg)
    }


    /**
     * Chooses which card each row shows and which view ids convert binds.
     */
    enum class LayoutManagerType { GRID_LAYOUT_MANAGER, LINEAR_LAYOUT_MANAGER }

}
