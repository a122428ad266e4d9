/*
 * Shows one returned goods item. It has a RecyclerView of the item's fields, an image ViewPager
 * with an "n/total" counter, and previous/next buttons that move mIndex within the presenter's
 * list. The presenter answers through setIndex, which reloads the pager images and resets the
 * counter. Subclasses supply the adapter, the image paths and the jewelry flag used to build full
 * image URLs.
 */
package com.elmeren.jqz.ui.store.returns

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elmeren.jqz.R
import com.elmeren.jqz.tools.onPageChanged
import com.elmeren.jqz.ui.store.CheckAdapter2
import com.fenvinix.base.activitiy.onClick
import com.fenvinix.base.mvp.BaseMvpActivity
import com.fenvinix.base.tools.fullImgUrl
import com.fenvinix.store.app.returns.baseGoodsDetails.BaseReturnsGoodsDetailsContract

abstract class BaseReturnsGoodsDetailsActivity<P: BaseReturnsGoodsDetailsContract.Presenter<*,*>> : BaseMvpActivity<P>(),
    BaseReturnsGoodsDetailsContract.View {

    private var myPagerAdapter:MyPagerAdapter?=null

    override fun getLayoutId(): Int {
        return R.layout.activity_returns_goods_details
    }

    override fun initView() {
        initRvDetails()

        asTitle("门店退货")
        findViewById<TextView>(R.id.tv_upward)?.onClick{upward()}
        findViewById<TextView>(R.id.btnNext)?.onClick { next() }
    }


    /**
     * initAdapter must run before getAdapter. A null adapter leaves the list with neither a layout
     * manager nor an adapter.
     */
    private fun initRvDetails() {
        initAdapter()
        val adapter=getAdapter()
        if (adapter!=null){
            val rvCheckItemDetail = findViewById<RecyclerView>(R.id.rv_check_item_detail)
            rvCheckItemDetail.layoutManager= LinearLayoutManager(this)
            rvCheckItemDetail.adapter=adapter
        }
    }

    abstract fun initAdapter()

    abstract fun getAdapter():CheckAdapter2<*>?

    fun initImgPager(){
        //获取图片
        val list = getPicList()
        if (list!=null){
            // The pager gets its own mutable copy, so setIndex can swap its items later. The
            // listener turns the 0-based page into a 1-based counter: page 2 of 5 shows "3/5".
            myPagerAdapter=MyPagerAdapter(list.toMutableList())
            findViewById<ViewPager>(R.id.viewPager2).adapter=myPagerAdapter
            //监听pagerView滑动的变化
            findViewById<ViewPager>(R.id.viewPager2).onPageChanged {index->
                findViewById<TextView>(R.id.tvItemSum).text = getStringBuilder(index + 1,list.size)
            }
        }

    }

    fun initTvCount(){
        findViewById<TextView>(R.id.tvItemSum).text=getStringBuilder(1,getPicListSize())
    }

    /**
     * Never below 1, because getPicList pads an empty result with one entry.
     */
    private fun getPicListSize():Int{
        return getPicList()?.size?:0
    }

    private var mIndex:Int=0


    /**
     * The pager is only reloaded once initImgPager has created myPagerAdapter, but the counter is
     * always reset to 1.
     */
    override fun setIndex(index: Int) {

        mIndex=index
        myPagerAdapter?.apply {
            this.setItems(getPicList())
            this.notifyDataSetChanged()
        }
        findViewById<TextView>(R.id.tvItemSum).text=getStringBuilder(1,getPicListSize())
    }


    /**
     * For index 3 and size 12 the text is "3/12", and both spans cover offsets 2 to 4. Only the
     * total "12" gets the dark colour and the 13dp size; "3/" keeps the TextView's own style.
     */
    internal  fun getStringBuilder(index: Int, size: Int): SpannableStringBuilder{
        //viewPager的下标数据
        val indexStr = index.toString()
        val spaceStr = "$indexStr/$size"
        val style = SpannableStringBuilder(spaceStr)

        style.setSpan(ForegroundColorSpan(Color.parseColor("#333333")),
            indexStr.length+1, spaceStr.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        style.setSpan(AbsoluteSizeSpan(13, true),
            indexStr.length+1, spaceStr.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        return style
    }

    /**
     * 上一个
     */
    private fun upward() {
        // Decrement, then clamp: from 0 it goes to -1 and back to 0, and the presenter is still
        // called.
        if (--mIndex < 0) {
            mIndex = 0
        }
        presenter.setIndex(mIndex)
    }

    /**
     * 下一个
     */
    private fun next() {
        // Clamped to the last position: with 5 items, mIndex 4 becomes 5 and is set back to 4.
        if (++mIndex >= presenter.getListSize()) {
            mIndex = presenter.getListSize()-1
        }
        presenter.setIndex(mIndex)
    }

    /**
     * Every path becomes a full URL using isJewelry. With no images, one empty entry is added, so
     * the pager has one page and the counter reads 1/1.
     */
    private fun getPicList():List<String>?{
        val list = ArrayList<String>()
        getImgsFromAdapter()?.forEach {
            list.add(it.fullImgUrl(isJewelry()))
        }
        if (list.size==0){
            list.add("")
        }

        return list
    }

    abstract fun getImgsFromAdapter():List<String>?

    abstract fun isJewelry():Boolean

}
