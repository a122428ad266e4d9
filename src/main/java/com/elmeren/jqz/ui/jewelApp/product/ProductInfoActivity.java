/*
 * Shows one product's details, looked up by barcode. initView reads the intent extras, builds a
 * vertical list with an image pager in its header and an update-image button in its footer, then
 * asks the presenter for the product. The presenter answers through showProductInfo, which stores
 * the bean and calls setData. setData records a scan-history row with LitePal, fills the image
 * pager and appends label/value rows to mData, choosing the rows by the jewelry big-type code. The
 * "key" extra, held in type, decides several things: "saleQuery" and "stockQuery" hide the history
 * icon and the update button and skip saving history, while "capture", "scanHistory" and
 * "codeInput" hide the actual sale price. Both buttons in onClick open another screen and then
 * finish this one.
 */
package com.elmeren.jqz.ui.jewelApp.product;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmeren.engine.data.model.CommonBean;
import com.elmeren.engine.util.SPUtils;
import com.elmeren.jqz.R;
import com.elmeren.jqz.recyclerviewpager.RecyclerViewPager;
import com.elmeren.jqz.tools.StringUtils;
import com.elmeren.jqz.widgets.TitleBarHome;
import com.fenvinix.base.mvp.BaseMvpActivity;
import com.fenvinix.store.data.model.product.ProductInfoBean;
import com.fenvinix.store.data.model.product.ProductInfoDataBean;
import com.fenvinix.store.data.model.product.ProductPropertyBean;
import com.fenvinix.store.data.model.product.ProductSanHistoryBean;
import com.fenvinix.store.product.ProductContract;
import com.fenvinix.store.product.ProductPresenter;
import com.fenvinix.store.refund.util.Util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class ProductInfoActivity extends BaseMvpActivity<ProductPresenter> implements ProductContract.View, View.OnClickListener {

    private ImageView mIvTitleBarRight;
    /**
     * Barcode from the "data" extra. It is the key for the presenter request and is forwarded to
     * the image update screen.
     */
    private String barCode;
    /**
     * Mode string from the "key" extra. It is compared against fixed literals throughout the
     * class, and a null value matches none of them, so it behaves like a normal scan mode.
     */
    private String type;
    private RecyclerView mRecyclerView;
    private RecyclerViewPager mRecyclerViewPager;
    private TextView mTvTitle;
    private TextView mTvPosition;
    private TextView mTvCount;
    private TextView mTvBarcode;
    private TextView mTvStore;
    /**
     * Adapter for the property rows. The image pager is its header and the update button its
     * footer, so one vertical RecyclerView shows everything.
     */
    private BaseQuickAdapter<ProductPropertyBean, BaseViewHolder> mAdapter;
    private BaseQuickAdapter<String, BaseViewHolder> mImageAdapter;
    /**
     * Backing list shared with mAdapter. setData only appends to it and then calls
     * notifyDataSetChanged.
     */
    private List<ProductPropertyBean> mData = new ArrayList<>();
    private TextView tvUpdateImage;
    /**
     * Stays null until showProductInfo receives non-null data. onClick checks it before opening
     * the update screen.
     */
    private ProductInfoBean productInfoBean;
    /**
     * Backing list for mImageAdapter, holding file names shaped like name[index].jpg that are
     * turned into URLs at bind time.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * Set only inside setData's history branch, so it keeps its null value in the two query modes,
     * where the update button that forwards it is hidden.
     */
    private String jewelryName;
    /**
     * Pager position scrolled to after the images load. Nothing in this class changes it from 0,
     * so the first image is shown.
     */
    private int mIndex = 0;
    private LinearLayout mLlStockTime;
    private TextView mTvStockTime;
    private TextView mTvCategory;
    private String stockTime = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_update_image_info;
    }

    @Override
    public void initView() {
        // getExtras() is dereferenced directly, so the launching Intent must carry an extras
        // bundle. A missing "data" key yields null, which the isEmpty check below treats as a bad
        // barcode.
        barCode = getIntent().getExtras().getString("data");
        type = getIntent().getExtras().getString("key");
        stockTime = getIntent().getExtras().getString("stockTime");
        // Builds the shared title bar with the title "商品详情" (product details).
        new TitleBarHome(this, "商品详情");
        // The scan-history icon is shown only outside the two query modes. It reuses the title
        // bar's right-hand image view, whose id comes from another module's R class.
        if (!"saleQuery".equals(type) && !"stockQuery".equals(type)) {
            mIvTitleBarRight = findViewById(com.tordatro.table.R.id.ivTitleBarRight);
            mIvTitleBarRight.setImageResource(R.drawable.icon_scan_small_history);
            mIvTitleBarRight.setOnClickListener(this);
            mIvTitleBarRight.setVisibility(View.VISIBLE);
        }
        mRecyclerView = findViewById(R.id.rv_activity_product_update_image_info_recycler_view);
        // The header is inflated with no parent because BaseQuickAdapter attaches it itself when
        // addHeaderView runs below. Its child views must be looked up from topView, not from the
        // activity.
        View topView = getLayoutInflater().inflate(R.layout.top_activity_product_update_image_info, null);
        mTvTitle = topView.findViewById(R.id.tv_activity_product_update_image_info);
        mRecyclerViewPager = topView.findViewById(R.id.rv_activity_product_update_image_info);
        mTvPosition = topView.findViewById(R.id.tv_activity_product_update_image_info_position);
        mTvCount = topView.findViewById(R.id.tv_activity_product_update_image_info_count);
        mTvBarcode = topView.findViewById(R.id.tv_activity_product_update_image_info_barcode);
        mTvStore = topView.findViewById(R.id.tv_activity_product_update_image_info_store);
        mLlStockTime = topView.findViewById(R.id.ll_activity_product_update_image_info_stock_time);
        mTvStockTime = topView.findViewById(R.id.tv_activity_product_update_image_info_stock_time);
        mTvCategory = topView.findViewById(R.id.tv_activity_product_update_image_info_category_small);

        // Each pager page loads one image with Glide. The stored file name is expanded to a full
        // URL by StringUtils.getImageUrl, and a small default picture is shown while the load is
        // pending.
        mImageAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_image_display2, imageList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                Glide.with(ProductInfoActivity.this)
                        .load(StringUtils.INSTANCE.getImageUrl(getApplicationContext(), item, true))
                        .apply(RequestOptions.placeholderOf(R.drawable.icon_default_small_pic))
                        .into((ImageView) helper.getView(R.id.iv_image_display_item));
            }
        };
        // A one-span horizontal GridLayoutManager lays the images out as a single row, which
        // RecyclerViewPager pages through one item at a time.
        mRecyclerViewPager.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        mRecyclerViewPager.setAdapter(mImageAdapter);
        // Keeps the 1-based page label in step with swipes. Moving to page 0 shows "1", and
        // together with mTvCount the header reads like "1" of "3".
        mRecyclerViewPager.addOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
            @Override
            public void OnPageChanged(int oldPosition, int newPosition) {
                mTvPosition.setText(String.valueOf(newPosition + 1));
            }
        });

        // Binds one label/value row per ProductPropertyBean. Margins are reapplied on every bind
        // so that recycled views keep the 15dp side insets, which Util.dip2px converts to pixels.
        mAdapter = new BaseQuickAdapter<ProductPropertyBean, BaseViewHolder>(R.layout.item_activity_product_update_image_info, mData) {
            @Override
            protected void convert(BaseViewHolder helper, ProductPropertyBean item) {
                LinearLayout linearLayout = helper.getView(R.id.ll_item_activity_product_update_image_info);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
                params.setMargins(Util.dip2px(getApplicationContext(), 15), 0,
                        Util.dip2px(getApplicationContext(), 15), 0);
                linearLayout.setLayoutParams(params);
                helper.setText(R.id.tv_item_activity_product_update_image_info_title, item.getPropertyTitle());
                helper.setText(R.id.tv_item_activity_product_update_image_info_content, item.getPropertyContent());
            }
        };
        // The footer holds the update-image button. It is inflated parentless for the same reason
        // as the header and is hidden in the two query modes.
        View bottomView = getLayoutInflater().inflate(R.layout.bottom_activity_product_update_image_info, null);
        tvUpdateImage = bottomView.findViewById(R.id.tv_bottom_activity_product_update_image_info);
        tvUpdateImage.setOnClickListener(this);
        if ("saleQuery".equals(type) || "stockQuery".equals(type)) {
            tvUpdateImage.setVisibility(View.GONE);
        }

        // Header and footer are registered before setAdapter, so the first layout already places
        // them above and below the (still empty) mData rows.
        mAdapter.addHeaderView(topView);
        mAdapter.addFooterView(bottomView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        // With no barcode the screen shows the toast "条码异常，请重新尝试！" (barcode error, please try
        // again) and makes no request, so only the empty header and footer appear.
        if (StringUtils.isEmpty(barCode)) {
            showToast("条码异常，请重新尝试！");
        } else {
            // The result comes back asynchronously through showProductInfo on success or onError
            // on failure.
            getPresenter().getProductInfo(barCode);
        }
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Matches the title bar icon set up in initView, using the same foreign R id.
        if (id == com.tordatro.table.R.id.ivTitleBarRight) {
            startActivity(new Intent(this, ScanHistoryActivity.class));
            // Finishing after the start means this detail screen is not left beneath the history
            // list.
            finish();
        } else if (id == R.id.tv_bottom_activity_product_update_image_info) {
            // productInfoBean is still null if the presenter has not answered yet or answered with
            // null data. In that case the toast "产品信息不能为空！" (product info cannot be empty) is
            // shown instead of navigating.
            if (null != productInfoBean) {
                // Without a true image file name the update screen cannot be opened. The toast
                // "图片文件名为空！" (image file name is empty) is shown and the method returns early.
                if (StringUtils.isEmpty(productInfoBean.getImageTrueName())) {
                    showToast("图片文件名为空！");
                    return;
                }
                // Forwards the product's image metadata. Only imageIndex is normalized to "" when
                // empty; the other values are passed as the bean holds them.
                startActivity(new Intent(this, UpdateProductImageActivity.class)
                        .putExtra("barCode", barCode)
                        .putExtra("jewelryName", jewelryName)
                        .putExtra("imageName", productInfoBean.getImageTrueName())
                        .putExtra("imageCount", productInfoBean.getImageCount())
                        .putExtra("imageIndex", StringUtils.isEmpty(productInfoBean.getImageIndex()) ? "" : productInfoBean.getImageIndex())
                        .putExtra("currentIndex", productInfoBean.getCurrentIndex()));
                // Closes this screen so that the update screen replaces it rather than stacking on
                // top of it.
                finish();
            } else {
                showToast("产品信息不能为空！");
            }
        }
    }

    @Override
    public void showProductInfo(ProductInfoDataBean bean) {
        // A null response or a response with null data is ignored silently, with no toast, and the
        // screen keeps its empty rows.
        if (null != bean && null != bean.getData()) {
            productInfoBean = bean.getData();
            // setData appends to mData and imageList without clearing them first, so each call
            // adds another full set of rows and images.
            setData();
        }
    }

    @Override
    public void showEditProductInfoImage(CommonBean bean) {
    }

    @Override
    public void getWxMemberManagerImageSize(Integer data) {

    }

    private void setData() {
        // History rows are keyed by the phone stored in SPUtils, with "0" used when no phone has
        // been saved.
        String phone = SPUtils.Companion.getString(this, "phone", "0");
        // Removes any earlier history row for this barcode and phone before a new one is saved, so
        // each barcode appears once per phone with the latest timestamp. The delete runs in every
        // mode, including the two query modes that save nothing.
        LitePal.deleteAll(ProductSanHistoryBean.class, "barCode=? and phone=?", productInfoBean.getBarCode(), phone);
        if (!"saleQuery".equals(type) && !"stockQuery".equals(type)) {
            ProductSanHistoryBean scanHistoryBean = new ProductSanHistoryBean();
            scanHistoryBean.setBarCode(productInfoBean.getBarCode());
            scanHistoryBean.setTitle(productInfoBean.getJewelryName());
            jewelryName = productInfoBean.getJewelryName();
            // The history thumbnail uses only the first image index. For example, "2,5,7" gives
            // "2", while a single value such as "4" is kept as is.
            String imageIndex = StringUtils.isEmpty(productInfoBean.getImageIndex()) ? "" : productInfoBean.getImageIndex();
            if (imageIndex.length() > 0) {
                imageIndex = imageIndex.contains(",") ? imageIndex.split(",")[0] : imageIndex;
            }
            // If the product has no image name, the barcode is used as the base name for the
            // thumbnail.
            String imageName = StringUtils.isEmpty(productInfoBean.getImageName()) ? productInfoBean.getBarCode() : productInfoBean.getImageName();
            // Builds the thumbnail URL from name plus bracketed index. Base name "A100" with index
            // "2" becomes "A100[2].jpg" before getImageUrl expands it; an empty index gives
            // "A100[].jpg".
            scanHistoryBean.setImageUrl(StringUtils.INSTANCE.getImageUrl(getApplicationContext(), imageName + "[" + imageIndex + "].jpg", true));
            // The timestamp is stored as epoch milliseconds in string form.
            scanHistoryBean.setDate("" + (new Date()).getTime());
            scanHistoryBean.setPhone(phone);
            scanHistoryBean.save();
        }

        // Each comma-separated index becomes one pager image. For example, name "A100" with index
        // "2,5" adds "A100[2].jpg" and "A100[5].jpg" and sets the count to 2.
        String imageIndex = StringUtils.isEmpty(productInfoBean.getImageIndex()) ? "" : productInfoBean.getImageIndex();
        // With no index nothing is added, the pager stays empty and the count label keeps its
        // layout text.
        if (imageIndex.length() > 0) {
            if (imageIndex.contains(",")) {
                String[] indexArray = imageIndex.split(",");
                for (String item : indexArray) {
                    imageList.add(productInfoBean.getImageName() + "[" + item + "]" + ".jpg");
                }
            } else {
                imageList.add(productInfoBean.getImageName() + "[" + imageIndex + "]" + ".jpg");
            }
            // setNewData is given the same list instance the adapter was built with, so it simply
            // refreshes the pager with the names just appended.
            mImageAdapter.setNewData(imageList);
            // Scrolls to mIndex, which is 0, so the first image is shown.
            mRecyclerViewPager.scrollToPosition(mIndex);
            mTvCount.setText(String.valueOf(imageList.size()));
        }
        String goldPurity = StringUtils.isEmpty(productInfoBean.getGoldPurity()) ? "" : productInfoBean.getGoldPurity();
        String mainStoneName = StringUtils.isEmpty(productInfoBean.getMainStoneName()) ? "" : productInfoBean.getMainStoneName();
        String jewelryCategory = StringUtils.isEmpty(productInfoBean.getJewelryCategory()) ? "" : productInfoBean.getJewelryCategory();
        // The headline joins gold purity, main stone name and category with no separator, using ""
        // for any missing part. For example, only a purity of "PT950" plus a category of "Ring"
        // gives "PT950Ring".
        mTvTitle.setText(goldPurity + mainStoneName + jewelryCategory);
        mTvBarcode.setText(productInfoBean.getBarCode());
        mTvCategory.setText(productInfoBean.getJewelrySmallType());
        mTvStore.setText(productInfoBean.getStoreName());
        // The big-type code picks which extra rows are added. An empty code skips the switch, and
        // an unlisted code reaches the empty default; both still get the color, price and remark
        // rows that follow.
        if (!StringUtils.isEmpty(productInfoBean.getJewelryBigTypeName())) {
            switch (productInfoBean.getJewelryBigTypeName()) {
                // This group adds total weight, certificate number, style series and style number,
                // each only when present.
                case "YQL":
                    // 总重
                    if (null != productInfoBean.getTotalWeight()) {
                        // formatWeight is called with false and the unit "g" is appended. Total
                        // weight is a number object here, so it is shown whenever it is non-null,
                        // even if it is zero.
                        ProductPropertyBean bean = new ProductPropertyBean("总重", StringUtils.INSTANCE.formatWeight(productInfoBean.getTotalWeight().doubleValue(), false) + "g");
                        mData.add(bean);
                    }
                    // 证书号
                    if (!StringUtils.isEmpty(productInfoBean.getCertificateNo())) {
                        ProductPropertyBean bean = new ProductPropertyBean("证书号", productInfoBean.getCertificateNo());
                        mData.add(bean);
                    }
                    // 款式系列
                    if (!StringUtils.isEmpty(productInfoBean.getStyleSeries())) {
                        ProductPropertyBean bean = new ProductPropertyBean("款式系列", productInfoBean.getStyleSeries());
                        mData.add(bean);
                    }
                    // 款号
                    if (!StringUtils.isEmpty(productInfoBean.getExternalStyleNo())) {
                        ProductPropertyBean bean = new ProductPropertyBean("款号", productInfoBean.getExternalStyleNo());
                        mData.add(bean);
                    }

                    break;
                // This group adds the same four rows as the group above, followed by a combined
                // main-stone row and the main stone number.
                case "JSL":
                    // 总重
                    if (null != productInfoBean.getTotalWeight()) {
                        ProductPropertyBean bean = new ProductPropertyBean("总重", StringUtils.INSTANCE.formatWeight(productInfoBean.getTotalWeight().doubleValue(), false) + "g");
                        mData.add(bean);
                    }
                    // 证书号
                    if (!StringUtils.isEmpty(productInfoBean.getCertificateNo())) {
                        ProductPropertyBean bean = new ProductPropertyBean("证书号", productInfoBean.getCertificateNo());
                        mData.add(bean);
                    }
                    // 款式系列
                    if (!StringUtils.isEmpty(productInfoBean.getStyleSeries())) {
                        ProductPropertyBean bean = new ProductPropertyBean("款式系列", productInfoBean.getStyleSeries());
                        mData.add(bean);
                    }
                    // 款号
                    if (!StringUtils.isEmpty(productInfoBean.getExternalStyleNo())) {
                        ProductPropertyBean bean = new ProductPropertyBean("款号", productInfoBean.getExternalStyleNo());
                        mData.add(bean);
                    }

                    // 主石
                    StringBuilder stringBuilder = new StringBuilder();
                    StringBuilder titleStringBuilder = new StringBuilder();
                    // 主石重量
                    if (null != productInfoBean.getMainStoneWeight()) {
                        titleStringBuilder.append("主石重");
                        stringBuilder.append(StringUtils.INSTANCE.formatWeight(productInfoBean.getMainStoneWeight().doubleValue(), false));
                        stringBuilder.append("ct");
                    }
                    // 或主石粒数
                    if (null != productInfoBean.getMainStoneWeight() && productInfoBean.getMainStoneParticleCount() != 0) {
                        titleStringBuilder.append("/");
                        stringBuilder.append("/");
                    }
                    if (productInfoBean.getMainStoneParticleCount() != 0) {
                        titleStringBuilder.append("主石粒数");
                        stringBuilder.append(productInfoBean.getMainStoneParticleCount());
                        stringBuilder.append("p");
                    }
                    if (!StringUtils.isEmpty(stringBuilder.toString())) {
                        ProductPropertyBean bean = new ProductPropertyBean(titleStringBuilder.toString(), stringBuilder.toString());
                        mData.add(bean);
                    }
                    // 主石号
                    if (!StringUtils.isEmpty(productInfoBean.getMainStoneNo())) {
                        ProductPropertyBean bean = new ProductPropertyBean("主石号", productInfoBean.getMainStoneNo());
                        mData.add(bean);
                    }
                    break;
                // This group is like the one above but shows net gold weight instead of total
                // weight.
                case "DDL":
                    // 净金重
                    if (null != productInfoBean.getNetGoldWeight()) {
                        ProductPropertyBean bean = new ProductPropertyBean("净金重", StringUtils.INSTANCE.formatWeight(productInfoBean.getNetGoldWeight().doubleValue(), false) + "g");
                        mData.add(bean);
                    }
                    // 证书号
                    if (!StringUtils.isEmpty(productInfoBean.getCertificateNo())) {
                        ProductPropertyBean bean = new ProductPropertyBean("证书号", productInfoBean.getCertificateNo());
                        mData.add(bean);
                    }
                    // 款式系列
                    if (!StringUtils.isEmpty(productInfoBean.getStyleSeries())) {
                        ProductPropertyBean bean = new ProductPropertyBean("款式系列", productInfoBean.getStyleSeries());
                        mData.add(bean);
                    }
                    // 款号
                    if (!StringUtils.isEmpty(productInfoBean.getExternalStyleNo())) {
                        ProductPropertyBean bean = new ProductPropertyBean("款号", productInfoBean.getExternalStyleNo());
                        mData.add(bean);
                    }

                    // 主石
                    StringBuilder isbuilder = new StringBuilder();
                    StringBuilder istitleStringBuilder = new StringBuilder();
                    // 主石重量
                    if (null != productInfoBean.getMainStoneWeight()) {
                        istitleStringBuilder.append("主石重");
                        isbuilder.append(StringUtils.INSTANCE.formatWeight(productInfoBean.getMainStoneWeight().doubleValue(), false));
                        isbuilder.append("ct");
                    }
                    // 或主石粒数
                    if (null != productInfoBean.getMainStoneWeight() && productInfoBean.getMainStoneParticleCount() != 0) {
                        istitleStringBuilder.append("/");
                        isbuilder.append("/");
                    }
                    if (productInfoBean.getMainStoneParticleCount() != 0) {
                        istitleStringBuilder.append("主石粒数");
                        isbuilder.append(productInfoBean.getMainStoneParticleCount());
                        isbuilder.append("p");
                    }
                    if (!StringUtils.isEmpty(isbuilder.toString())) {
                        ProductPropertyBean bean = new ProductPropertyBean(istitleStringBuilder.toString(), isbuilder.toString());
                        mData.add(bean);
                    }
                    // 主石号
                    if (!StringUtils.isEmpty(productInfoBean.getMainStoneNo())) {
                        ProductPropertyBean bean = new ProductPropertyBean("主石号", productInfoBean.getMainStoneNo());
                        mData.add(bean);
                    }
                    break;
                // This group starts like the one above and then adds a combined side-stone row
                // built from five weight slots and five count slots.
                case "XQL":
                    // 净金重
                    if (null != productInfoBean.getNetGoldWeight()) {
                        ProductPropertyBean bean = new ProductPropertyBean("净金重", StringUtils.INSTANCE.formatWeight(productInfoBean.getNetGoldWeight().doubleValue(), false) + "g");
                        mData.add(bean);
                    }
                    // 证书号
                    if (!StringUtils.isEmpty(productInfoBean.getCertificateNo())) {
                        ProductPropertyBean bean = new ProductPropertyBean("证书号", productInfoBean.getCertificateNo());
                        mData.add(bean);
                    }
                    // 款式系列
                    if (!StringUtils.isEmpty(productInfoBean.getStyleSeries())) {
                        ProductPropertyBean bean = new ProductPropertyBean("款式系列", productInfoBean.getStyleSeries());
                        mData.add(bean);
                    }
                    // 款号
                    if (!StringUtils.isEmpty(productInfoBean.getExternalStyleNo())) {
                        ProductPropertyBean bean = new ProductPropertyBean("款号", productInfoBean.getExternalStyleNo());
                        mData.add(bean);
                    }

                    // 主石
                    StringBuilder stringBuilder2 = new StringBuilder();
                    StringBuilder titleStringBuilder2 = new StringBuilder();
                    // 主石重量
                    if (null != productInfoBean.getMainStoneWeight()) {
                        titleStringBuilder2.append("主石重");
                        stringBuilder2.append(StringUtils.INSTANCE.formatWeight(productInfoBean.getMainStoneWeight().doubleValue(), false));
                        stringBuilder2.append("ct");
                    }
                    // 或主石粒数
                    if (null != productInfoBean.getMainStoneWeight() && productInfoBean.getMainStoneParticleCount() != 0) {
                        titleStringBuilder2.append("/");
                        stringBuilder2.append("/");
                    }
                    if (productInfoBean.getMainStoneParticleCount() != 0) {
                        titleStringBuilder2.append("主石粒数");
                        stringBuilder2.append(productInfoBean.getMainStoneParticleCount());
                        stringBuilder2.append("p");
                    }
                    if (!StringUtils.isEmpty(stringBuilder2.toString())) {
                        ProductPropertyBean bean = new ProductPropertyBean(titleStringBuilder2.toString(), stringBuilder2.toString());
                        mData.add(bean);
                    }
                    // 主石号
                    if (!StringUtils.isEmpty(productInfoBean.getMainStoneNo())) {
                        ProductPropertyBean bean = new ProductPropertyBean("主石号", productInfoBean.getMainStoneNo());
                        mData.add(bean);
                    }

                    // 副石
                    StringBuilder viceStringBuilder2 = new StringBuilder();
                    StringBuilder viceTitleStringBuilder2 = new StringBuilder();
                    // 副石重量
                    BigDecimal viceStoneAllWeight2 = new BigDecimal("0");
                    if (null != productInfoBean.getViceStoneWeight1()) {
                        viceStoneAllWeight2 = viceStoneAllWeight2.add(productInfoBean.getViceStoneWeight1());
                    }
                    if (null != productInfoBean.getViceStoneWeight2()) {
                        viceStoneAllWeight2 = viceStoneAllWeight2.add(productInfoBean.getViceStoneWeight2());
                    }
                    if (null != productInfoBean.getViceStoneWeight3()) {
                        viceStoneAllWeight2 = viceStoneAllWeight2.add(productInfoBean.getViceStoneWeight3());
                    }
                    if (null != productInfoBean.getViceStoneWeight4()) {
                        viceStoneAllWeight2 = viceStoneAllWeight2.add(productInfoBean.getViceStoneWeight4());
                    }
                    if (null != productInfoBean.getViceStoneWeight5()) {
                        viceStoneAllWeight2 = viceStoneAllWeight2.add(productInfoBean.getViceStoneWeight5());
                    }
                    // 副石粒数
                    int viceStoneAllCount2 = 0;
                    if (productInfoBean.getViceStoneParticleCount1() != 0) {
                        viceStoneAllCount2 = viceStoneAllCount2 + productInfoBean.getViceStoneParticleCount1();
                    }
                    if (productInfoBean.getViceStoneParticleCount2() != 0) {
                        viceStoneAllCount2 = viceStoneAllCount2 + productInfoBean.getViceStoneParticleCount2();
                    }
                    if (productInfoBean.getViceStoneParticleCount3() != 0) {
                        viceStoneAllCount2 = viceStoneAllCount2 + productInfoBean.getViceStoneParticleCount3();
                    }
                    if (productInfoBean.getViceStoneParticleCount4() != 0) {
                        viceStoneAllCount2 = viceStoneAllCount2 + productInfoBean.getViceStoneParticleCount4();
                    }
                    if (productInfoBean.getViceStoneParticleCount5() != 0) {
                        viceStoneAllCount2 = viceStoneAllCount2 + productInfoBean.getViceStoneParticleCount5();
                    }
                    // A total of zero is treated as having no weight, so the "副石重" part is left
                    // out. The same applies to a zero count below.
                    if (viceStoneAllWeight2.doubleValue() > 0) {
                        viceTitleStringBuilder2.append("副石重");
                        viceStringBuilder2.append(StringUtils.INSTANCE.formatWeight(viceStoneAllWeight2.doubleValue(), false));
                        viceStringBuilder2.append("ct");
                    }
                    if (viceStoneAllWeight2.doubleValue() > 0 && viceStoneAllCount2 > 0) {
                        viceTitleStringBuilder2.append("/");
                        viceStringBuilder2.append("/");
                    }
                    if (viceStoneAllCount2 > 0) {
                        viceTitleStringBuilder2.append("副石总粒数");
                        // The five counts are summed again inline; with the slots 4, 0, 2, 0, 0
                        // this also gives 6, so together with the weights above the row reads
                        // "副石重/副石总粒数" and "0.15ct/6p".
                        viceStringBuilder2.append(productInfoBean.getViceStoneParticleCount1() + productInfoBean.getViceStoneParticleCount2() + productInfoBean.getViceStoneParticleCount3()
                                + productInfoBean.getViceStoneParticleCount4() + productInfoBean.getViceStoneParticleCount5());
                        viceStringBuilder2.append("p");
                    }
                    if (!StringUtils.isEmpty(viceStringBuilder2.toString())) {
                        ProductPropertyBean bean = new ProductPropertyBean(viceTitleStringBuilder2.toString(), viceStringBuilder2.toString());
                        mData.add(bean);
                    }
                    break;
                // This group of codes shares one layout: total weight, style series and style
                // number, with no certificate row.
                case "SGN":
                case "YSL":
                case "QTL":
                case "TJL":
                case "BCP":
                case "ZPL":
                    // 总重
                    if (null != productInfoBean.getTotalWeight()) {
                        ProductPropertyBean bean = new ProductPropertyBean("总重", StringUtils.INSTANCE.formatWeight(productInfoBean.getTotalWeight().doubleValue(), false) + "g");
                        mData.add(bean);
                    }
                    // 款式系列
                    if (!StringUtils.isEmpty(productInfoBean.getStyleSeries())) {
                        ProductPropertyBean bean = new ProductPropertyBean("款式系列", productInfoBean.getStyleSeries());
                        mData.add(bean);
                    }
                    // 款号
                    if (!StringUtils.isEmpty(productInfoBean.getExternalStyleNo())) {
                        ProductPropertyBean bean = new ProductPropertyBean("款号", productInfoBean.getExternalStyleNo());
                        mData.add(bean);
                    }
                    break;
                // This group of codes shows net gold weight, style series and style number,
                // followed by sale gold price and making-fee rows.
                case "SGL":
                case "SPT":
                case "SKG":
                case "SAG":
                case "SPD":
                    // 净金重
                    if (null != productInfoBean.getNetGoldWeight()) {
                        ProductPropertyBean bean = new ProductPropertyBean("净金重", StringUtils.INSTANCE.formatWeight(productInfoBean.getNetGoldWeight().doubleValue(), false) + "g");
                        mData.add(bean);
                    }
                    // 款式系列
                    if (!StringUtils.isEmpty(productInfoBean.getStyleSeries())) {
                        ProductPropertyBean bean = new ProductPropertyBean("款式系列", productInfoBean.getStyleSeries());
                        mData.add(bean);
                    }
                    // 款号
                    if (!StringUtils.isEmpty(productInfoBean.getExternalStyleNo())) {
                        ProductPropertyBean bean = new ProductPropertyBean("款号", productInfoBean.getExternalStyleNo());
                        mData.add(bean);
                    }
                    // 销售金价
                    if (null != productInfoBean.getSaleGoldPrice()) {
                        // formatPrice is called with false and "元" (yuan) is appended, in the same
                        // way as the price rows further down.
                        ProductPropertyBean bean = new ProductPropertyBean("销售金价",
                                StringUtils.INSTANCE.formatPrice(productInfoBean.getSaleGoldPrice().doubleValue(), false) + "元");
                        mData.add(bean);
                    }
                    // 工费方式
                    if (null != productInfoBean.getSaleFeeType()) {
                        ProductPropertyBean bean = new ProductPropertyBean("工费方式", productInfoBean.getSaleFeeType());
                        mData.add(bean);
                        if ("按件".equals(productInfoBean.getSaleFeeType())) {
                        }
                    }
                    // 销售工费
                    if (null != productInfoBean.getSaleFeeType() && !"按件".equals(productInfoBean.getSaleFeeType())) {
                        if (null != productInfoBean.getSalePrice()) {
                            if (null != productInfoBean.getSaleRealFeePrice()) {
                                ProductPropertyBean bean = new ProductPropertyBean("销售工费", productInfoBean.getSaleRealFeePrice().toString());
                                mData.add(bean);
                            }
                        } else {
                            if (null != productInfoBean.getSaleFeePrice()) {
                                ProductPropertyBean bean = new ProductPropertyBean("销售工费", productInfoBean.getSaleFeePrice().toString());
                                mData.add(bean);
                            }
                        }
                    }
                    break;
                default:

                    break;

            }
        }
        // Builds one combined row from main stone color, clarity and ring size. Each present part
        // adds its label to the title and its value to the text, in that order.
        StringBuilder equalStringBuilder = new StringBuilder();
        StringBuilder equalTitleStringBuilder = new StringBuilder();
        if (!StringUtils.isEmpty(productInfoBean.getMainStoneColor())) {
            equalTitleStringBuilder.append("颜色");
            equalStringBuilder.append(productInfoBean.getMainStoneColor());
        }
        // A slash follows color only when something comes after it. Color "D" with ring size "12"
        // and no clarity gives the title "颜色/手寸" and the value "D/12#".
        if ((!StringUtils.isEmpty(productInfoBean.getMainStoneColor()) && !StringUtils.isEmpty(productInfoBean.getMainStoneNeatness()))
                || (!StringUtils.isEmpty(productInfoBean.getMainStoneColor()) && !StringUtils.isEmpty(productInfoBean.getRingSize()))) {
            equalTitleStringBuilder.append("/");
            equalStringBuilder.append("/");
        }
        if (!StringUtils.isEmpty(productInfoBean.getMainStoneNeatness())) {
            equalTitleStringBuilder.append("净度");
            equalStringBuilder.append(productInfoBean.getMainStoneNeatness());
        }
        // A second slash separates clarity from ring size only when both are present. Clarity with
        // color but no ring size therefore ends without a trailing slash.
        if (!StringUtils.isEmpty(productInfoBean.getMainStoneNeatness()) && !StringUtils.isEmpty(productInfoBean.getRingSize())) {
            equalTitleStringBuilder.append("/");
            equalStringBuilder.append("/");
        }
        if (!StringUtils.isEmpty(productInfoBean.getRingSize())) {
            equalTitleStringBuilder.append("手寸");
            equalStringBuilder.append(productInfoBean.getRingSize());
            equalStringBuilder.append("#");
        }
        // If none of the three parts is present, the value builder is empty and the row is
        // skipped.
        if (!StringUtils.isEmpty(equalStringBuilder.toString())) {
            ProductPropertyBean bean = new ProductPropertyBean(equalTitleStringBuilder.toString(), equalStringBuilder.toString());
            mData.add(bean);
        }
        // 原售价
        if (null != productInfoBean.getPrice()) {
            ProductPropertyBean bean = new ProductPropertyBean("原售价",
                    StringUtils.INSTANCE.formatPrice(productInfoBean.getPrice().doubleValue(), false) + "元");
            mData.add(bean);
        }
        // 实售价
        if (null != productInfoBean.getSalePrice() && !"capture".equals(type) && !"scanHistory".equals(type) && !"codeInput".equals(type)) {
            ProductPropertyBean bean = new ProductPropertyBean("实售价",
                    StringUtils.INSTANCE.formatPrice(productInfoBean.getSalePrice().doubleValue(), false) + "元");
            mData.add(bean);
        }
        // 首饰备注
        if (!StringUtils.isEmpty(productInfoBean.getJewelryBackUp())) {
            ProductPropertyBean bean = new ProductPropertyBean("首饰备注", productInfoBean.getJewelryBackUp());
            mData.add(bean);
        }
        // Redraws the whole list, header and footer included, once all rows have been appended.
        // The image pager was already refreshed by setNewData.
        mAdapter.notifyDataSetChanged();
    }
}
