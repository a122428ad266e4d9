/*
 * Shows the details of one accessory found by barcode. The data comes from a shared bean on
 * NewJewelBarCodeQueryActivity, not from the intent. initView reads the source-page flag from the
 * intent. It then builds three list adapters: goods info, latest statistics and swipeable
 * pictures. After that, initDataToView fills their backing lists and pushes them back into the
 * adapters, and the stock status and price views are hidden. The scan icon in the title bar
 * reopens the barcode query screen with the same flag and closes this page.
 */
package com.elmeren.jqz.ui.jewelQuery.barcodequery

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.elmeren.engine.util.SPUtils
import com.elmeren.jqz.R
import com.elmeren.jqz.recyclerviewpager.RecyclerViewPager
import com.elmeren.jqz.tools.StringUtils
import com.elmeren.jqz.ui.jewelQuery.barcodequery.bean.JewelDetailItemBean
import com.elmeren.jqz.widgets.TitleBarHome
import com.fenvinix.base.activitiy.BaseActivity
import com.fenvinix.base.tools.MyLogger

/**
 * @Description: 配件条码查询详情页
 */
class AccessoryBarcodeQueryDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * Each adapter is created in its initRv method and bound to the matching list below.
     * initDataToView later fills that list and hands it back through setNewData.
     */
    private var mPicAdapter: BaseQuickAdapter<String?, BaseViewHolder>? = null
    private var mInfoAdapter: BaseQuickAdapter<JewelDetailItemBean, BaseViewHolder>? = null
    private var mRecordAdapter: BaseQuickAdapter<JewelDetailItemBean, BaseViewHolder>? = null
    /**
     * These lists only grow. initDataToView appends without clearing, so it is meant to run once
     * per activity, from initView.
     */
    private val mPicList: MutableList<String?> = ArrayList()
    private val mInfoList: MutableList<JewelDetailItemBean> = ArrayList()
    private val mRecordList: MutableList<JewelDetailItemBean> = ArrayList()

    /**
     * 从哪个页面跳转过来（由 barcodeQueryType 传入）
     */
    private var fromPage: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_jewel_barcode_query_detail
    }

    override fun onError(msg: String?) {

    }

    override fun initView() {
        var bundle: Bundle? = intent.extras
        // With no extras, fromPage is 0. Bundle.getInt also returns 0 when the key is absent, so
        // every value other than 1 takes the same image branch in the picture adapter.
        fromPage = if (bundle != null) {
            bundle.getInt("barcodeQueryType")
        } else {
            0
        }
        MyLogger.e("fromPage: $fromPage")
        initTitleBar()
        initRvGoodsInfo()
        initRvRecord()
        initRvPic()
        // This call must come after the three initRv calls. It uses mInfoAdapter!! and
        // mRecordAdapter!!, which would throw if the adapters were not yet created.
        initDataToView()
        initStatInfo()
    }

    /**
     * 初始化库存信息
     */
    private fun initStatInfo() {
        // 总金额+库存状态（隐藏）
        findViewById<LinearLayout>(R.id.ll_activity_jewel_barcode_query_detail_status).visibility =
            View.GONE
        // This hides the name-and-price row, so the name and code filled in later are not shown on
        // this page.
        findViewById<LinearLayout>(R.id.ll_activity_jewel_barcode_query_detail_name_price).visibility =
            View.GONE
        // 最新统计
        findViewById<TextView>(R.id.ll_activity_jewel_barcode_query_detail_record).text = "最新统计："
    }

    /**
     * 初始化标题
     */
    private fun initTitleBar() {
        TitleBarHome(
            this, "饰品详情",
        )
        // The title bar's right-hand icon is reused as a scan button. Its clicks are handled in
        // onClick.
        var mScan = findViewById<ImageView>(com.tordatro.table.R.id.ivTitleBarRight)
        mScan.visibility = View.VISIBLE
        mScan.setImageResource(R.drawable.icon_verification_scan)
        mScan.setOnClickListener(this)
    }

    /**
     * 最新统计
     */
    private fun initRvRecord() {
        mRecordAdapter =
            object :
                BaseQuickAdapter<JewelDetailItemBean, BaseViewHolder>(R.layout.item_activity_jewel_barcode_query_detail_info,
                    mRecordList) {
                override fun convert(helper: BaseViewHolder, item: JewelDetailItemBean) {
                    // Title and content are joined so one TextView shows both, and the span
                    // colours only the title. For example, "数量：" plus "5" gives "数量：5", where the
                    // first three characters are grey and the rest keep the default colour.
                    var mTextStr = SpannableString(item.title + item.content)
                    mTextStr.setSpan(
                        ForegroundColorSpan(Color.parseColor("#666666")),
                        0,
                        item.title.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    helper.setText(
                        R.id.tv_item_activity_jewel_barcode_query_detail_info_content,
                        mTextStr
                    )
                }
            }
        // The grid has two columns. The goods info holds 9 or 10 entries and fills 5 rows. The
        // statistics hold 2 entries and fill one row.
        findViewById<RecyclerView>(R.id.rvRecord).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rvRecord).adapter = mRecordAdapter
    }

    /**
     * 商品信息
     */
    private fun initRvGoodsInfo() {
        mInfoAdapter =
            object :
                BaseQuickAdapter<JewelDetailItemBean, BaseViewHolder>(R.layout.item_activity_jewel_barcode_query_detail_info,
                    mInfoList) {
                // This renders exactly like the statistics adapter and uses the same item layout,
                // so changing that layout affects both grids.
                override fun convert(helper: BaseViewHolder, item: JewelDetailItemBean) {
                    var mTextStr = SpannableString(item.title + item.content)
                    mTextStr.setSpan(
                        ForegroundColorSpan(Color.parseColor("#666666")),
                        0,
                        item.title.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    helper.setText(
                        R.id.tv_item_activity_jewel_barcode_query_detail_info_content,
                        mTextStr
                    )
                }
            }
        findViewById<RecyclerView>(R.id.rvGoodsInfo).layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.rvGoodsInfo).adapter = mInfoAdapter
    }

    /**
     * 图片
     */
    private fun initRvPic() {
        var mPicPageRecyclerView =
            findViewById<RecyclerViewPager>(R.id.rv_activity_jewel_barcode_query_detail_pic)
        mPicAdapter =
            object :
                BaseQuickAdapter<String?, BaseViewHolder>(R.layout.item_activity_jewel_barcode_query_detail_pic,
                    mPicList) {
                // The image address is built each time an item is bound. When fromPage is 1,
                // getImageUrl receives false; for every other value it receives true.
                override fun convert(helper: BaseViewHolder, item: String?) {
                    // 根据来源页面选择图片地址
                    var mFinalPicUrl = if (fromPage == 1) {
                        StringUtils.getImageUrl(applicationContext, item, false)
                    } else {
                        StringUtils.getImageUrl(applicationContext, item, true)
                    }
                    // Glide shows the same default drawable while loading and when the load fails.
                    Glide.with(this@AccessoryBarcodeQueryDetailActivity)
                        .load(mFinalPicUrl)
                        .apply(
                            RequestOptions.placeholderOf(R.drawable.icon_default_pic_big).error(
                                R.drawable.icon_default_pic_big)
                        )
                        .into(helper.getView<ImageView>(R.id.iv_item_activity_jewel_barcode_query_detail_pic))
                }
            }
        with(mPicPageRecyclerView) {
            layoutManager =
                LinearLayoutManager(this@AccessoryBarcodeQueryDetailActivity,
                    RecyclerView.HORIZONTAL,
                    false)
            adapter = mPicAdapter
            addOnPageChangedListener(object : RecyclerViewPager.OnPageChangedListener {
                // Page positions are zero-based, so moving to position 2 shows "3". This matches
                // the 1-based total written into the count view.
                override fun OnPageChanged(oldPosition: Int, newPosition: Int) {
                    this@AccessoryBarcodeQueryDetailActivity.findViewById<TextView>(R.id.tv_rv_activity_jewel_barcode_query_detail_pic_index).text =
                        "${newPosition + 1}"
                }
            })
        }
    }

    private fun initDataToView() {
        // The bean is read from NewJewelBarCodeQueryActivity. If it or its data is null, nothing
        // is filled: the lists stay empty and the text views keep their layout defaults.
        var mBean = NewJewelBarCodeQueryActivity.ornamentBarcodeDataBean
        if (mBean != null) {
            mBean.data?.let {
                // 饰品名称
                findViewById<TextView>(R.id.tv_activity_jewel_barcode_query_detail_name).text =
                    if (StringUtils.isEmpty(it.proName)) "---" else it.proName
                // 饰品编码
                findViewById<TextView>(R.id.tv_activity_jewel_barcode_query_detail_code).text =
                    if (StringUtils.isEmpty(it.proCode)) "---" else it.proCode
                // 饰品状态
                findViewById<TextView>(R.id.tv_activity_jewel_barcode_query_detail_status).visibility =
                    View.GONE
                // 饰品总金额
                findViewById<TextView>(R.id.tv_activity_jewel_barcode_query_detail_price).visibility =
                    View.GONE
                // 图片
                if (it.picList != null) {
                    // The index reads "1" only when at least one picture was added. The count is
                    // set to the list size either way.
                    mPicList.addAll(it.picList!!)
                    if (mPicList.size > 0) {
                        findViewById<TextView>(R.id.tv_rv_activity_jewel_barcode_query_detail_pic_index).text =
                            "1"
                    }
                    findViewById<TextView>(R.id.tv_rv_activity_jewel_barcode_query_detail_pic_index_count).text =
                        "${mPicList.size}"
                }
                // This covers both a null list and an empty one. One blank entry is added so the
                // pager has a page to show, while both counters read "0", even though the list now
                // holds one entry.
                if (mPicList.size < 1) {
                    mPicList.add("")
                    findViewById<TextView>(R.id.tv_rv_activity_jewel_barcode_query_detail_pic_index).text =
                        "0"
                    findViewById<TextView>(R.id.tv_rv_activity_jewel_barcode_query_detail_pic_index_count).text =
                        "0"
                }
                mPicAdapter?.setNewData(mPicList)
                //商品简介
                 mInfoList.apply {
                    // 饰品大类
                    add(JewelDetailItemBean("饰品大类：", if (StringUtils.isEmpty(it.largeCategory)) "---" else it.largeCategory!!))
                    // 饰品小类
                    add(JewelDetailItemBean("饰品小类：", if (StringUtils.isEmpty(it.smallCategory)) "---" else it.smallCategory!!))
                    // 饰品品牌
                    add(JewelDetailItemBean("饰品品牌：", if (StringUtils.isEmpty(it.brand)) "---" else it.brand!!))
                    // 款式系列
                    add(JewelDetailItemBean("款式系列：", if (StringUtils.isEmpty(it.styleSeries)) "---" else it.styleSeries!!))
                    // 外部款号
                    add(JewelDetailItemBean("外部款号：", if (StringUtils.isEmpty(it.externalType)) "---" else it.externalType!!))
                    // 原编号
                    add(JewelDetailItemBean("原编号：", if (StringUtils.isEmpty(it.number)) "---" else it.number!!))
                    // 成色含量
                    add(JewelDetailItemBean("成色含量：", if (StringUtils.isEmpty(it.quality)) "---" else it.quality!!))
                }
                // The remark row is added only when the stored companyKey does not match this
                // pattern. A missing key is read with a default. Because the remark sits between
                // the fineness row and the specification row, leaving it out shifts the later rows
                // by one grid cell.
                if (!StringUtils.checkingRegex("^(000210)[0-9]{2}$",
                        SPUtils.getString(this@AccessoryBarcodeQueryDetailActivity,
                            "companyKey", ""))
                )
                    mInfoList.apply {
                        // 饰品备注
                        add(JewelDetailItemBean("饰品备注：", if (StringUtils.isEmpty(it.remark)) "---" else it.remark!!))
                    }
                mInfoList.apply {
                    // 饰品规格
                    add(JewelDetailItemBean("规格：", if (StringUtils.isEmpty(it.specification)) "---" else it.specification!!))
                }
                mInfoList.apply {
                    // 总库标价
                    add(JewelDetailItemBean("总库标价：", if (StringUtils.isEmpty(it.price)) "---" else it.price!!))
                }
                // The same list instance the adapter was built with is passed back in, which
                // refreshes the grid with the rows just added.
                mInfoAdapter!!.setNewData(mInfoList)
                // 最新统计
                mRecordList.apply {
                    // 数量
                    add(JewelDetailItemBean("数量：", if (StringUtils.isEmpty(it.residualCount)) "---" else it.residualCount!!))
                }
                mRecordList.apply {
                    // 重量
                    add(JewelDetailItemBean("重量：", if (StringUtils.isEmpty(it.residualWeight)) "---" else it.residualWeight + "g"!!))
                }
                mRecordAdapter!!.setNewData(mRecordList)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // fromPage is forwarded under the "key" extra. finish() removes this detail page, so
            // returning from the scan screen does not show it again.
            com.tordatro.table.R.id.ivTitleBarRight -> {
                //切换为条码扫描
                var intent = Intent(this, NewJewelBarCodeQueryActivity::class.java)
                intent.putExtra("key", fromPage)
                startActivity(intent)
                finish()
            }
        }
    }
}
