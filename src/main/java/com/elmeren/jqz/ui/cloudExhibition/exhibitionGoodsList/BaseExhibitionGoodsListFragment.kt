/*
 * Base for the goods lists of an exhibition, where the subclass picks the type and the fragment's
 * arguments may carry an order id. initView first passes the type and the order id to the
 * presenter, then builds either a flat goods list or, for type 1, a list grouped by category with
 * the flat list hidden. The presenter sends back category lists, full goods lists and further
 * pages. Sort changes from the host are forwarded to it. Paging comes from BasePageFragment
 * through getPagePresenter.
 */
package com.elmeren.jqz.ui.cloudExhibition.exhibitionGoodsList

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.elmeren.jqz.R
import com.elmeren.jqz.ui.cloudExhibition.ExhibitionGoodsAdapter
import com.elmeren.jqz.ui.cloudExhibition.getExhibitionEmptyView
import com.fenvinix.base.fragment.BasePageFragment
import com.fenvinix.base.pager.BasePagePresenter
import com.fenvinix.store.exhibitionGoodsList.ExhibitionGoodsListContract
import com.fenvinix.store.exhibitionOrders.ExhibitionCategoryGoodsBean
import com.fenvinix.store.exhibitionOrders.ExhibitionGoodsBean
import kotlinx.android.synthetic.main.fragment_exhibition_goods_list.*
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

abstract class BaseExhibitionGoodsListFragment : BasePageFragment(),
    ExhibitionGoodsListContract.View {

    /**
     * Injected lazily, with this fragment as its parameter, and also returned as the page
     * presenter.
     */
    private val contractPresenter: ExhibitionGoodsListContract.Presenter by inject { parametersOf(this) }

    /**
     * Only one of the two adapters is created, depending on the type. The other stays null, so
     * updates meant for it do nothing.
     */
    private var categoryAdapter: ExhibitionCategoryAdapter? = null

    private var goodsAdapter: ExhibitionGoodsAdapter? = null

    /**
     * Read in both invokeOnViewCreated and initRecyclerView, so it must return the same value each
     * time.
     */
    abstract fun getType(): Int

    override fun getPagePresenter(): BasePagePresenter<*, *, *> {
        return contractPresenter
    }

    override fun initView(rootView: View) {
        invokeOnViewCreated()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // type 1 shows the goods grouped by category instead of a flat list
        if (getType() != 1){
            initRvGoods()
        }else{
            // Only rvGoods is hidden here; rvCategory keeps the visibility the layout gives it.
            rvGoods.visibility = View.GONE
            initRvCategory()
        }
    }

    override fun scrollToTop() {
        rvGoods?.scrollToPosition(0)
    }

    /**
     * Also a View method of the contract, and each call replaces the adapter with a new, empty
     * one.
     */
    override fun initRvCategory() {
        // Inside activity?.apply the lists are named through this fragment: the activity's own
        // rvCategory/rvGoods would be the first fragment's.
        categoryAdapter = ExhibitionCategoryAdapter()
        activity?.apply {
            categoryAdapter?.emptyView = getExhibitionEmptyView(this, "暂无数据~")
            this@BaseExhibitionGoodsListFragment.rvCategory.adapter = categoryAdapter
            this@BaseExhibitionGoodsListFragment.rvCategory.layoutManager = LinearLayoutManager(this)
        }
    }

    /**
     * Also a View method of the contract; it shows each goods row with the
     * item_list_exhibition_goods layout.
     */
    override fun initRvGoods() {
        goodsAdapter = ExhibitionGoodsAdapter(R.layout.item_list_exhibition_goods)
        activity?.apply {
            goodsAdapter?.emptyView = getExhibitionEmptyView(this, "暂无数据~")
            this@BaseExhibitionGoodsListFragment.rvGoods.adapter = goodsAdapter
            this@BaseExhibitionGoodsListFragment.rvGoods.layoutManager = LinearLayoutManager(this)
        }
    }

    private fun invokeOnViewCreated(){
        val type = getType()
        // Null when the fragment has no arguments or the key is missing, and it is passed on as
        // null.
        val orderId = arguments?.getString(DATA_KEY_ORDER_ID)
        contractPresenter.onViewCreated(type, orderId)
    }

    override fun updateCategoryList(list: List<ExhibitionCategoryGoodsBean>) {
        categoryAdapter?.setNewData(list)
    }

    /**
     * Replaces the whole flat list, while addDataToList appends a page and ignores null.
     */
    override fun updateList(list: List<ExhibitionGoodsBean>?) {
        goodsAdapter?.setNewData(list)
    }

    override fun addDataToList(list: List<ExhibitionGoodsBean>?) {
        list?.let { goodsAdapter?.addData(it) }
    }

    /**
     * Lets the host pass a new sort type, and the presenter decides what to reload.
     */
    fun onUpdateSortType(sortType: Int) {
        contractPresenter.onUpdateSortType(sortType)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_exhibition_goods_list
    }
}

/**
 * Callers put the order id in the fragment arguments under this key.
 */
const val DATA_KEY_ORDER_ID = "orderId"
