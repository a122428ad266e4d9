/*
 * Lets the user pick one person from a list passed in the intent, with a name filter, and acts on
 * the pick according to the mode in the "key" extra. initView reads the extras and builds a
 * single-choice adapter over the filtered list mRightList, which is refilled from the full list
 * mRightData whenever the search text changes. Modes 0 and 3 return the chosen name and its index
 * in the full list to the caller. Modes 1 and 4 ask for confirmation and then send a grab request
 * for the chosen person, while mode 2 sends a cooperation change for one clue. The presenter
 * answers through showCPoolGrabClue or showClueModifyClueCooperation, which show the message and
 * leave the screen.
 */
package com.elmeren.jqz.ui.customerData;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmeren.engine.data.model.CommonBean;
import com.elmeren.engine.util.SPUtils;
import com.elmeren.jqz.R;
import com.elmeren.jqz.widgets.TitleBarHome;
import com.elmeren.jqz.widgets.dialog.ConfirmCancelDialog;
import com.fenvinix.base.mvp.BaseMvpActivity;
import com.fenvinix.store.customerData.CustomerDataContract;
import com.fenvinix.store.customerData.CustomerDataPresenter;
import com.fenvinix.store.data.model.cloudChat.PubscribeDataBean;
import com.fenvinix.store.data.model.customerData.CPoolGetJmpPerssionDataBean;
import com.fenvinix.store.data.model.customerData.CommonClueListDataZipBean;
import com.fenvinix.store.data.model.customerData.CommonClueListPeopleDataZipBean;
import com.fenvinix.store.data.model.customerData.CommonCluePoolDataZipBean;
import com.fenvinix.store.data.model.customerData.CustomerDataClueLevelDataBean;
import com.fenvinix.store.data.model.customerData.CustomerDataClueListDataBean;
import com.fenvinix.store.data.model.customerData.CustomerDataDeDupClueDataBean;
import com.fenvinix.store.data.model.customerData.CustomerDataDetailDataBean;
import com.fenvinix.store.data.model.customerData.CustomerDataGrabBean;
import com.fenvinix.store.data.model.customerData.CustomerDataJmpAccountBean;
import com.fenvinix.store.data.model.customerData.CustomerDataJmpAccountDataBean;
import com.fenvinix.store.data.model.customerData.CustomerDataPersonSectionBean;
import com.fenvinix.store.data.model.customerData.CustomerDataQuickFollowDataBean;
import com.fenvinix.store.data.model.customerData.CustomerIndexDataBean;
import com.fenvinix.store.data.model.customerData.CustomerPoolListDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择负责人
 */
public class CustomerDataChoosePersonActivity extends BaseMvpActivity<CustomerDataPresenter> implements CustomerDataContract.View, View.OnClickListener {
    //key:0负责人/1转移给他人/2选择协作人/3选择负责人/4转移给他人
    private int type = 0;
    private EditText mEtSearch;
    private LinearLayout mLlClear;
    private RecyclerView mRecyclerView;
    private TextView mTvOk;

    private ConfirmCancelDialog confirmCancelDialog;
    //人员人物列表
    private BaseQuickAdapter<CustomerDataPersonSectionBean, BaseViewHolder> mAdapter;
    //搜索筛选后显示的人员
    private List<CustomerDataPersonSectionBean> mRightList = new ArrayList<>();
    //传入的所有人员
    private ArrayList<CustomerDataPersonSectionBean> mRightData = new ArrayList<>();

    /**
     * Chosen person's name, id and section, stored on a tap in modes 1 and 4 and read later when
     * the confirm dialog sends the grab request.
     */
    private String personName = "";
    private String personId = "";
    private String section = "";
    /**
     * Clue entries from the "data" extra in modes 1 and 4, passed unchanged to the grab request.
     */
    private ArrayList<CustomerDataGrabBean> clueIdArr = new ArrayList<>();
    /**
     * Read from the intent in modes 1 and 4; when it is null, confirming the dialog sends no
     * request.
     */
    private CustomerDataJmpAccountBean customerDataJmpAccountBean;
    /**
     * Company key read through SPUtils with an empty default, sent with both presenter requests
     * this screen makes.
     */
    private String companyKey = "";
    //type为2时的线索id
    private String clueId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_data_choose_notice;
    }

    @Override
    public void initView() {
        // A missing "key" yields 0, so the screen falls back to the first mode.
        type = getIntent().getExtras().getInt("key");
        companyKey = SPUtils.Companion.getString(this, "companyKey", "");
        // The full list replaces the empty default; every filter pass and the selection index are
        // taken from it.
        mRightData = getIntent().getParcelableArrayListExtra("personList");
        mEtSearch = findViewById(R.id.et_activity_customer_data_choose_notice_input);
        mLlClear = findViewById(R.id.ll_activity_customer_data_choose_notice_clear);
        mLlClear.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.rv_activity_customer_data_choose_notice);
        mTvOk = findViewById(R.id.tv_activity_customer_data_choose_notice_ok);
        mTvOk.setOnClickListener(this);
        // Only mode 0 leaves the OK button visible; every other mode acts as soon as a row is
        // tapped.
        if (type == 0) {
            TitleBarHome mTitle = new TitleBarHome(this, "负责人");
        } else if (1 == type) {
            clueIdArr = getIntent().getParcelableArrayListExtra("data");
            TitleBarHome mTitle = new TitleBarHome(this, "转移给他人");
            customerDataJmpAccountBean = getIntent().getExtras().getParcelable("customerDataJmpAccountBean");
            mTvOk.setVisibility(View.GONE);
        } else if (2 == type) {
            clueId = getIntent().getExtras().getString("data");
            TitleBarHome mTitle = new TitleBarHome(this, "选择协作人");
            mTvOk.setVisibility(View.GONE);
        } else if (3 == type) {
            TitleBarHome mTitle = new TitleBarHome(this, "选择负责人");
            mTvOk.setVisibility(View.GONE);
        } else if (4 == type) {
            clueIdArr = getIntent().getParcelableArrayListExtra("data");
            TitleBarHome mTitle = new TitleBarHome(this, "转移给他人");
            customerDataJmpAccountBean = getIntent().getExtras().getParcelable("customerDataJmpAccountBean");
            mTvOk.setVisibility(View.GONE);
        }
        // The home icon returns to CustomerDataActivity with FLAG_ACTIVITY_CLEAR_TOP, removing
        // activities above an existing instance, and this screen finishes as well.
        ImageView ivHome = findViewById(R.id.ivTileBarHome);
        ivHome.setVisibility(View.VISIBLE);
        ivHome.setImageResource(R.drawable.icon_customer_data_home);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), CustomerDataActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        // The adapter is built on mRightList itself, so filtering edits that same list and then
        // refreshes the adapter.
        mAdapter = new BaseQuickAdapter<CustomerDataPersonSectionBean, BaseViewHolder>(R.layout.item_activity_customer_data_choose_notice, mRightList) {
            @Override
            protected void convert(BaseViewHolder holder, CustomerDataPersonSectionBean item) {
                // Every row shows the same bundled head drawable, circle-cropped; only the name,
                // section and check icon come from the item.
                Glide.with(CustomerDataChoosePersonActivity.this)
                        .load(R.drawable.icon_customer_data_head)
                        .apply(RequestOptions.placeholderOf(R.drawable.icon_customer_data_head).circleCrop())
                        .into((ImageView) holder.getView(R.id.iv_item_activity_customer_data_choose_notice_photo));
                holder.setText(R.id.tv_item_activity_customer_data_choose_notice_name, item.getPersonName());
                holder.setText(R.id.tv_item_activity_customer_data_choose_notice_section, item.getSection());
                // The isSelect flag picks the checked or unchecked icon, which makes the list
                // behave as single-choice.
                if (item.isSelect()) {
                    holder.setImageResource(R.id.iv_item_activity_customer_data_choose_notice_status, R.drawable.icon_verification_success);
                } else {
                    holder.setImageResource(R.id.iv_item_activity_customer_data_choose_notice_status, R.drawable.icon_radio_uncheck);
                }
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Clear the flag on everyone in the full list first, so at most one person is
                // marked at a time.
                for (int k = 0; k < mRightData.size(); k++) {
                    mRightData.get(k).setSelect(false);
                }
                // mRightList holds the same objects as mRightData, so marking the filtered row
                // also marks it in the full list.
                mRightList.get(position).setSelect(true);
                // The tapped position refers to the filtered list, so the index in the full list
                // is found by scanning for the flag; for example, full list [A, B, C] filtered to
                // [C], tapping position 0 gives index 2.
                int index = -1;
                for (int i = 0; i < mRightData.size(); i++) {
                    if (mRightData.get(i).isSelect()) {
                        index = i;
                    }
                }

                // Modes 0 and 3 hand the name and full-list index back to the activity that
                // started this one, then close.
                if (type == 0) {
                    setResult(Activity.RESULT_OK, new Intent(CustomerDataChoosePersonActivity.this, CustomerDataAddLineActivity.class).
                            putExtra("data", mRightList.get(position).getPersonName()).putExtra("index", index));
                    finish();
                } else if (1 == type) {
                    // Remember the pick for the dialog and the grab request, redraw the check
                    // marks, then ask for confirmation.
                    personName = mRightList.get(position).getPersonName();
                    personId = mRightList.get(position).getPersonId();
                    section = mRightList.get(position).getSection();
                    mAdapter.notifyDataSetChanged();
                    openConfirmDialog();
                } else if (2 == type) {
                    // Mode 2 sends the cooperation change at once with the tapped person's id;
                    // showClueModifyClueCooperation closes the screen when the reply arrives.
                    mAdapter.notifyDataSetChanged();
                    getPresenter().cClueModifyClueCooperation(companyKey, clueId, mRightList.get(position).getPersonId());

                } else if (3 == type) {
                    setResult(Activity.RESULT_OK, new Intent(CustomerDataChoosePersonActivity.this, CustomerPeopleAddLineActivity.class).
                            putExtra("data", mRightList.get(position).getPersonName()).putExtra("index", index));
                    finish();
                } else if (4 == type) {
                    personName = mRightList.get(position).getPersonName();
                    personId = mRightList.get(position).getPersonId();
                    section = mRightList.get(position).getSection();
                    mAdapter.notifyDataSetChanged();
                    openConfirmDialog();
                }

            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Each change rebuilds the filtered list from the full one. Non-empty text keeps
                // names that contain it (case-sensitive String.contains), and empty text restores
                // everyone.
                mRightList.clear();
                mAdapter.notifyDataSetChanged();
                if (!"".equals(s.toString())) {
                    for (CustomerDataPersonSectionBean mr : mRightData) {
                        if (mr.getPersonName().contains(s.toString())) {
                            mRightList.add(mr);
                        }
                    }
                    mAdapter.setNewData(mRightList);
                } else {
                    mRightList.addAll(mRightData);
                    mAdapter.setNewData(mRightList);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        // The initial fill shows everyone before any search text is entered.
        mRightList.addAll(mRightData);
        mAdapter.setNewData(mRightList);
    }

    /**
     * This screen makes only two presenter calls, so showCPoolGrabClue and
     * showClueModifyClueCooperation are the only callbacks that act; the others, like this one, do
     * nothing.
     */
    @Override
    public void showCrClueQuickFollowInfo(CustomerDataQuickFollowDataBean mData) {

    }

    @Override
    public void showCPoolGrabClue(CommonBean mData) {
        // After a grab reply, mode 4 returns to CustomerDataSeaActivity and the other caller, mode
        // 1, returns to CustomerLineManagePoolActivity, clearing activities above it.
        showToast(mData.msg);
        if (type == 4) {
            startActivity(new Intent(this, CustomerDataSeaActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            startActivity(new Intent(this, CustomerLineManagePoolActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        finish();
    }

    @Override
    public void showClueGetJmpAccount(CustomerDataJmpAccountDataBean mData) {

    }

    @Override
    public void showCPoolCluePool(CustomerPoolListDataBean mData) {

    }

    @Override
    public void showCInfoPostClue(CommonBean mData) {

    }

    @Override
    public void showCluePostClue(CommonBean mData) {

    }

    @Override
    public void showCInfoDeDupClue(CustomerDataDeDupClueDataBean mData) {

    }

    @Override
    public void showCPoolGetJmpPerssion(CPoolGetJmpPerssionDataBean mData) {

    }

    @Override
    public void showClueToPool(CommonBean mData) {

    }

    @Override
    public void showClueDeleClue(CommonBean mData) {

    }

    @Override
    public void showCrHomeIndex(CustomerIndexDataBean mData) {

    }

    @Override
    public void showClueToOther(CommonBean mData) {

    }

    @Override
    public void showClueModifyClue(CommonBean mData) {

    }

    @Override
    public void showClueModifyClueContact(CommonBean mData) {

    }

    @Override
    public void showCrClueCommonBean(CommonClueListDataZipBean mData) {

    }

    @Override
    public void showCrCluePeopleCommonBean(CommonClueListPeopleDataZipBean mData) {

    }

    @Override
    public void showCrCluePoolCommonBean(CommonCluePoolDataZipBean mData) {

    }

    @Override
    public void showClueLevelList(CustomerDataClueLevelDataBean mData) {

    }

    @Override
    public void showCrClueDetail(CustomerDataDetailDataBean mData) {

    }

    @Override
    public void showCInfoUpdateCustomerClue(CommonBean mData) {

    }

    @Override
    public void showCInfoToMember(CommonBean mData) {

    }

    @Override
    public void showCrClueInfo(CustomerDataClueListDataBean mData) {

    }

    @Override
    public void showClueToCustomer(CommonBean mData) {

    }

    @Override
    public void showClueModifyClueCooperation(CommonBean mData) {
        // Reply to the mode 2 request: show the server message and close without setting a result.
        showToast(mData.msg);
        finish();
    }

    @Override
    public void showCInfoToSea(CommonBean mData) {

    }

    @Override
    public void showCrClueIntoFollow(CommonBean mData) {

    }

    @Override
    public void showBChatPubscribe(PubscribeDataBean mData) {

    }

    @Override
    public void onError(String msg) {
        // Failures only show the message; the screen stays open so another person can be picked.
        showToast(msg);
    }

    @Override
    public void onClick(View view) {
        // Only the clear button is handled here; setting empty text fires onTextChanged, which
        // restores the full list.
        switch (view.getId()) {
            //清空搜索
            case R.id.ll_activity_customer_data_choose_notice_clear:
                mEtSearch.setText("");
                break;
        }

    }

    private void openConfirmDialog() {
        // A fresh dialog is built on each transfer tap, asking the user to confirm the transfer to
        // personName.
        confirmCancelDialog = new ConfirmCancelDialog(this, true);
        confirmCancelDialog.setParameter("", false, "确定要转移给" + personName + "？", true, "否", true, "是", true);
        confirmCancelDialog.setOnConfirmCancelClickListener(new ConfirmCancelDialog.OnConfirmCancelClickListener() {
            @Override
            public void onCancel() {
                closeDialog();
            }

            @Override
            public void onConfirm() {
                closeDialog();
                // Without the account bean the dialog just closes and nothing is sent. Otherwise
                // the grab request carries the chosen person's id, section, the bean's
                // jopAccountName and clueIdArr.
                if (customerDataJmpAccountBean != null) {
                    getPresenter().cCPoolGrabClue(companyKey, personId, section, customerDataJmpAccountBean.jopAccountName, clueIdArr);
                }
            }
        });
        confirmCancelDialog.guideColor(false);
        confirmCancelDialog.show();

    }

    private void closeDialog() {
        // The dialog exists only after a transfer tap, hence the null check.
        if (null != confirmCancelDialog) {
            confirmCancelDialog.closeDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing here keeps an open dialog from outliving the activity.
        closeDialog();
    }
}
