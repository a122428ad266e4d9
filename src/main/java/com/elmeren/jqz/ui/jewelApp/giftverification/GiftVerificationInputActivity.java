/*
 * Lets the user enter a member phone number, search gift exchange orders, narrow them to one
 * store, and open a tapped order in a detail screen. On start, if a saved user id exists, the
 * presenter is asked for store names, and showAccessoryOrderStore turns them into the popup filter
 * options and keeps the full list in allStore. Each search calls queryOrderListByPhone with the
 * phone text and shopName, the store list currently chosen. Results arrive in
 * showQueryOrderListByPhone, which appends them to mList. mList is the adapter's backing list, so
 * every search path clears it first.
 */
package com.elmeren.jqz.ui.jewelApp.giftverification;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmeren.engine.data.model.CommonBean;
import com.elmeren.engine.util.SPUtils;
import com.elmeren.jqz.R;
import com.elmeren.jqz.adapter.PickFilterAdapter;
import com.elmeren.jqz.tools.StringUtils;
import com.elmeren.jqz.widgets.TitleBarHome;
import com.elmeren.jqz.widgets.dialog.FilterPopUpWindow;
import com.fenvinix.base.entity.DefaultPickBean;
import com.fenvinix.base.entity.desksale.StringListDataBean;
import com.fenvinix.base.mvp.BaseMvpActivity;
import com.fenvinix.base.tools.DateUtils;
import com.fenvinix.store.gifVerification.GiftVerificationContract;
import com.fenvinix.store.gifVerification.GiftVerificationPresenter;
import com.fenvinix.store.gifVerification.bean.GiftVerificationDetailDataBean;
import com.fenvinix.store.gifVerification.bean.GiftVerificationListDataBean;
import com.fenvinix.store.gifVerification.bean.GiftVerificationZipDataBean;
import com.fenvinix.store.gifVerification.bean.MemberGiftDetailsDataBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public class GiftVerificationInputActivity extends BaseMvpActivity<GiftVerificationPresenter> implements
        GiftVerificationContract.View, View.OnClickListener,PickFilterAdapter.OnAdapterItemSelectListener {

    private ImageView mIvTileBarHome,mIvTitleBarRight;
    private EditText mEtInput;
    private TextView mTvOk,mTvShop,mTvEmpty;
    private LinearLayout mLlResult;
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter<GiftVerificationListDataBean.DataBean, BaseViewHolder> mAdapter;
    /**
     * Backing list handed to mAdapter, so clearing it and calling notifyDataSetChanged empties the
     * visible rows.
     */
    private List<GiftVerificationListDataBean.DataBean> mList = new ArrayList<>();
    /**
     * True only from an OK-button search until its response, so only that search shows or hides
     * mLlResult. Store-filter and onRestart results leave it as it is.
     */
    private boolean isCheck = false;

    private PickFilterAdapter mStoreFilterAdapter;
    private FilterPopUpWindow mStorePopupWindow;
    private View topLine;
    /**
     * Store names sent with each query: either every name in allStore or the single chosen store.
     */
    private List<String> shopName = new ArrayList<>();
    /**
     * Every store name returned by the server, without the leading all-stores entry.
     */
    private List<String> allStore = new ArrayList<>();
    /**
     * Popup options. Index 0 is the all-stores entry with an empty id, and the real stores follow
     * it.
     */
    private List<DefaultPickBean> filterStoreList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_verification_input;
    }

    @Override
    public void initView() {
        new TitleBarHome(this, "手动核销");
        mIvTileBarHome = findViewById(R.id.ivTileBarHome);
        mIvTileBarHome.setImageResource(R.drawable.icon_verification_scan);
        mIvTileBarHome.setVisibility(View.VISIBLE);
        mIvTileBarHome.setOnClickListener(this);
        mIvTitleBarRight = findViewById(com.tordatro.table.R.id.ivTitleBarRight);
        mIvTitleBarRight.setVisibility(View.VISIBLE);
        mIvTitleBarRight.setImageResource(R.drawable.icon_verification_complete_small);
        mIvTitleBarRight.setOnClickListener(this);
        mEtInput = findViewById(R.id.et_activity_gift_verification_input);
        mTvOk = findViewById(R.id.tv_activity_gift_verification_input_ok);
        topLine =  findViewById(R.id.topLine);
        mTvOk.setOnClickListener(this);
        mTvEmpty = findViewById(R.id.tv_activity_gift_verification_input_empty);
        mTvShop = findViewById(R.id.tv_activity_gift_verification_input_shop);
        mTvShop.setOnClickListener(this);
        mLlResult = findViewById(R.id.ll_activity_gift_verification_input);
        mRecyclerView = findViewById(R.id.rv_activity_gift_verification_input);

        // The type string must equal the one checked in onAdapterItemSelect. A different value
        // would make selections only close the popup.
        mStoreFilterAdapter = new PickFilterAdapter(this, this, filterStoreList, "filter_sale_query_shop", 1, false);
        mStorePopupWindow = new FilterPopUpWindow(this,mStoreFilterAdapter.getFilterAdapter(), null, null, topLine);
        // Set while filterStoreList is still empty. The options are filled later by
        // showAccessoryOrderStore.
        mStoreFilterAdapter.setSelectTypeFilterPosition(-1);


        mAdapter = new BaseQuickAdapter<GiftVerificationListDataBean.DataBean, BaseViewHolder>(R.layout.item_activity_gift_verification_input, mList) {
            @Override
            protected void convert(@NotNull BaseViewHolder holder, GiftVerificationListDataBean.DataBean bean) {
                // Concatenating with an empty string shows a null field as the text "null", while
                // source and date below fall back to blank.
                holder.setText(R.id.tv_item_activity_gift_verification_input_no, bean.getOrderNum() + "");
                holder.setText(R.id.tv_item_activity_gift_verification_input_card_no, bean.getMemberCard() + "");
                holder.setText(R.id.tv_item_activity_gift_verification_input_store, bean.getDistributor() + "");
                holder.setText(R.id.tv_item_activity_gift_verification_input_source, StringUtils.INSTANCE.isEmpty(bean.getOrderSource()) ? "" : bean.getOrderSource());
                // The order date is a timestamp string converted by DateUtils to the given
                // pattern. An empty value gives a blank cell.
                holder.setText(R.id.tv_item_activity_gift_verification_input_date, StringUtils.INSTANCE.isEmpty(bean.getOrderDate()) ? "" : DateUtils.INSTANCE.stampToDate(bean.getOrderDate(),"yyyy-MM-dd HH:mm:ss"));

            }

        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull BaseQuickAdapter baseQuickAdapter, @NotNull View view, int i) {
                // Rows without an order number do nothing on tap. Otherwise the order number goes
                // as extra "data", with "key" set to "1".
                if (!StringUtils.INSTANCE.isEmpty(mList.get(i).getOrderNum())) {
                    startActivity(new Intent(GiftVerificationInputActivity.this, GiftVerificationDetailActivity.class).putExtra("data", mList.get(i).getOrderNum()).putExtra("key","1"));
                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);


        // Stores are requested only when a saved user id is non-empty. Without one, the popup has
        // no options and allStore stays empty, so searches send an empty store list.
        String user = SPUtils.Companion.getString(this, "user_jop_id_default", "");
        if (!StringUtils.INSTANCE.isEmpty(user)) {
            getPresenter().accessoryOrderStore(user);
        }
    }

    @Override
    public void showAccessoryOrderStore(@NotNull StringListDataBean res) {
      // Leading all-stores entry. Its empty id is what onAdapterItemSelect reads as "use every
      // store".
      DefaultPickBean bean=  new DefaultPickBean();
        bean.setSelect(false);
        bean.setName("全部");
        bean.setId("");
        filterStoreList.add(bean);

        // A null response or null data still leaves the all-stores entry as the only option.
        if(!(res==null || res.data==null)){
            for (String data : res.data) {
                DefaultPickBean bean2 = new DefaultPickBean();
                bean2.setSelect(false);
                bean2.setName(data);
                bean2.setId(data);
                filterStoreList.add(bean2);
            }
            allStore.addAll(res.data);
        }
        mStoreFilterAdapter.setNewData(filterStoreList);
    }

    @Override
    public void showCommonData(@NotNull GiftVerificationZipDataBean res) {
    }

    @Override
    public void showQueryOrderListByPhone(GiftVerificationListDataBean res) {
        // Any non-null data, even an empty list, shows the list instead of the empty message. Rows
        // are appended, so callers must clear mList before querying.
        if (res != null && res.getData()!=null) {
            if(isCheck) {
                mLlResult.setVisibility(View.VISIBLE);
            }
            mRecyclerView.setVisibility(View.VISIBLE);
            mTvEmpty.setVisibility(View.GONE);
            mList.addAll(res.getData());
            mAdapter.setNewData(mList);
        } else {
            if(isCheck) {
                mLlResult.setVisibility(View.GONE);
            }
            mRecyclerView.setVisibility(View.GONE);
            mTvEmpty.setVisibility(View.VISIBLE);
        }
        // Reset after every response, so later filter or onRestart results do not touch mLlResult.
        isCheck = false;
    }

    @Override
    public void showQueryCfdOrderByJop(GiftVerificationListDataBean res) {
    }

    @Override
    public void showQueryBillDetail(GiftVerificationDetailDataBean res) {
    }

    @Override
    public void showExchangeShop(StringListDataBean res) {
    }

    @Override
    public void showGiftVerficate(CommonBean res) {
    }

    @Override
    public void showQueryMemberInfo(MemberGiftDetailsDataBean res) {
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivTileBarHome:
                // The scan icon returns to NewGiftVerificationActivity, clearing activities above
                // it if it is already in the task, and closes this screen.
                startActivity(new Intent(this, NewGiftVerificationActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
                break;
            case com.tordatro.table.R.id.ivTitleBarRight:
                startActivity(new Intent(this, GiftVerificationCompleteActivity.class));
                finish();
                break;
            case R.id.tv_activity_gift_verification_input_ok:
                // The store label and filter selection are reset before the phone check, so
                // pressing OK with an empty phone still clears the chosen store.
                mTvShop.setText("选择兑换门店");
                mTvShop.setTextColor(getResources().getColor(R.color.font_dark_light));
                mStoreFilterAdapter.clearSelectedValue();

                if (StringUtils.INSTANCE.isEmpty(mEtInput)) {
                    showToast("请输入会员手机号查询兑换订单");
                    return;
                }
                mList.clear();
                mAdapter.notifyDataSetChanged();

                // An OK search always covers every store. For example, allStore [A, B] sends [A,
                // B], whatever was picked before.
                shopName.clear();
                shopName.addAll(allStore);
                getPresenter().queryOrderListByPhone(mEtInput.getText().toString(), shopName);
                // Marks this search so its response also controls mLlResult.
                isCheck = true;
                break;

            case R.id.tv_activity_gift_verification_input_shop:
                // The popup is anchored under topLine, the same view passed to FilterPopUpWindow.
                mStorePopupWindow.showAsDropDown(topLine);
                break;

        }
    }



    @Override
    public void onAdapterItemHasSetValue(@Nullable String type, @org.jetbrains.annotations.Nullable String value) {

    }

    @Override
    public void onAdapterItemSelect(@NotNull DefaultPickBean data, int selected, @NotNull String type) {
        if ("filter_sale_query_shop".equals(type)) {
            mList.clear();
            mAdapter.notifyDataSetChanged();

            shopName.clear();
            // The all-stores entry expands to the full list. Picking store "A" sends ["A"].
            if (StringUtils.INSTANCE.isEmpty(data.getId())) {
                shopName.addAll(allStore);
            }else {
                shopName.add(data.getId());
            }
            mTvShop.setText(data.getName());
            mTvShop.setTextColor(getResources().getColor(R.color.colorPrimary));
            // Unlike OK, a filter pick searches even with an empty phone, sending "" as the phone.
            getPresenter().queryOrderListByPhone(StringUtils.INSTANCE.isEmpty(mEtInput.getText().toString())?"":mEtInput.getText().toString(), shopName);
        }
        // The popup is dismissed for any type, including ones this screen ignores.
        closeDialog();
    }



    private void closeDialog() {
        if (mStorePopupWindow != null)
            mStorePopupWindow.dismiss();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On return to this screen, for example back from the detail screen, the last search
        // reruns with the current phone text and shopName, so the list reflects any changes made
        // there.
        mList.clear();
        mAdapter.notifyDataSetChanged();
        getPresenter().queryOrderListByPhone(StringUtils.INSTANCE.isEmpty(mEtInput.getText().toString())?"":mEtInput.getText().toString(), shopName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the popup so it is not left showing after the activity is destroyed.
        closeDialog();
    }
}
