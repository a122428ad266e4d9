/*
 * Hosts three goods-list fragments for one order id and switches between them from three header
 * controls. initView builds the fragments from the intent's order id, shows the type-1 fragment
 * first, then wires the clicks. Each switch method updates the header's activated states, shows
 * one fragment, hides the other two, and resets or advances sortType. Repeated taps on the price
 * control alternate between ascending and descending, and the direction is passed to the price
 * fragment. Leaving the price tab resets sortType to 0, so the next price tap starts ascending
 * again.
 */
package com.elmeren.jqz.ui.cloudExhibition.exhibitionGoodsList

import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.elmeren.jqz.R
import com.elmeren.jqz.tools.StatusBarUtil
import com.fenvinix.base.activitiy.BaseActivity
import com.fenvinix.base.activitiy.onClick

import qiu.niorgai.StatusBarCompat

class ExhibitionGoodsListActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_exhibition_goods_list

    override fun initView() {
        initTitleBar()
        // The category button is marked active here so the header matches the fragment shown
        // first.
        findViewById<TextView>(R.id.btnCategory).isActivated = true
        initFragments()
        showFragment(categoryFragment)
        initOnClickListeners()
    }

    private fun initTitleBar() {
        StatusBarCompat.setStatusBarColor(this, resources.getColor(R.color.white))
        StatusBarUtil.statusBarLightMode(this)

        asTitle("货品清单")
        asTitleBackground(Color.parseColor("#ffffff"))
        asTitleTextColor(Color.parseColor("#06113F"))

        asBackColor(R.color.colorFontDark2)
    }

    /**
     * These stay null until initFragments runs, and they remain null if the intent carries no
     * order id.
     */
    private var categoryFragment: ExhibitionCategoryFragment? = null
    private var inStockFragment: ExhibitionInStockFragment? = null
    private var priceFragment: ExhibitionPriceFragment? = null

    // 價格排序狀態   0:未點擊事件    1:升序     2:降序
    private var sortType = 0

    private fun initFragments() {
        // The order id arrives under the extra "key", and all three fragments are created with
        // that same id.
        val orderId = intent?.getStringExtra("key")
        if (orderId != null) {
            categoryFragment = ExhibitionCategoryFragment.newInstance(orderId)
            inStockFragment = ExhibitionInStockFragment.newInstance(orderId)
            priceFragment = ExhibitionPriceFragment.newInstance(orderId)
        }
    }

    private fun initOnClickListeners() {
        findViewById<TextView>(R.id.btnCategory).onClick {
            showCategoryFragment()
        }

        findViewById<TextView>(R.id.btnInStock).onClick {
            showInStockFragment()
        }

        findViewById<LinearLayout>(R.id.btnPrice).onClick {
            showPriceFragment()
        }
    }

    /**
     * 切換到價格
     */
    private fun showPriceFragment() {
        findViewById<TextView>(R.id.btnCategory).isActivated = false
        findViewById<TextView>(R.id.btnInStock).isActivated = false
        findViewById<TextView>(R.id.tvPrice).isActivated = true

        // Trace of taps on price: 0 becomes 1 (ascending), 1 falls to else and becomes 2
        // (descending), and 2 becomes 1 again. ivSort stays activated throughout, and only
        // isEnabled tells ascending (true) from descending (false).
        when (sortType) {
            0->{
                //升序
                findViewById<ImageView>(R.id.ivSort).isActivated = true
                findViewById<ImageView>(R.id.ivSort).isEnabled = true
                sortType = 1
            }
            2->{
                //升序
                findViewById<ImageView>(R.id.ivSort).isActivated = true
                findViewById<ImageView>(R.id.ivSort).isEnabled = true
                sortType = 1
            }

            else ->{
                //降序
                findViewById<ImageView>(R.id.ivSort).isActivated = true
                findViewById<ImageView>(R.id.ivSort).isEnabled = false
                sortType = 2
            }
        }


        // The price fragment is shown first and its siblings hidden, then it is told the new
        // direction, so each repeat tap re-sorts the visible list.
        showFragment(priceFragment)

        hide(categoryFragment)
        hide(inStockFragment)

        priceFragment?.onUpdateSortType(sortType)
    }

    /**
     * 切換到庫存
     */
    private fun showInStockFragment() {
        findViewById<TextView>(R.id.btnCategory).isActivated = false
        findViewById<TextView>(R.id.btnInStock).isActivated = true
        findViewById<TextView>(R.id.tvPrice).isActivated = false
        findViewById<ImageView>(R.id.ivSort).isActivated = false
        findViewById<ImageView>(R.id.ivSort).isEnabled = false

        // The reset means that returning to the price tab always starts ascending instead of
        // continuing the old toggle.
        sortType = 0

        showFragment(inStockFragment)
        hide(categoryFragment)
        hide(priceFragment)
    }

    /**
     * 切換到類別
     */
    private fun showCategoryFragment() {
        findViewById<TextView>(R.id.btnCategory).isActivated = true
        findViewById<TextView>(R.id.btnInStock).isActivated = false
        findViewById<TextView>(R.id.tvPrice).isActivated = false
        findViewById<ImageView>(R.id.ivSort).isActivated = false
        findViewById<ImageView>(R.id.ivSort).isEnabled = false

        // As with the stock tab, the price toggle restarts from ascending after this tab has been
        // shown.
        sortType = 0

        showFragment(categoryFragment)
        hide(inStockFragment)
        hide(priceFragment)
    }
}
