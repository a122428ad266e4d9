/*
 * Lets the user pick one person from a list passed in through the intent and, after a yes/no
 * dialog, asks the presenter to move a clue to that person. initView reads the intent extras into
 * fields and fills the list. The search box rebuilds the visible list from the full list. A row
 * tap records the chosen person and opens the dialog. Confirming calls cClueToOther, and the
 * result comes back through showClueToOther or onError. Of all the view callbacks, only those two
 * and the click handler do anything.
 */
package com.elmeren.jqz.ui.customerData;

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
import com.fenvinix.store.data.model.customerData.CustomerDataJmpAccountDataBean;
import com.fenvinix.store.data.model.customerData.CustomerDataPersonSectionBean;
import com.fenvinix.store.data.model.customerData.CustomerDataQuickFollowDataBean;
import com.fenvinix.store.data.model.customerData.CustomerIndexDataBean;
import com.fenvinix.store.data.model.customerData.CustomerPoolListDataBean;

import java.util.ArrayList;
import java.util.List;

public class CustomerDataChooseToOtherActivity extends BaseMvpActivity<CustomerDataPresenter> implements
        CustomerDataContract.View, View.OnClickListener {

    private EditText mEtSearch;
    private LinearLayout mLlClear;
    private RecyclerView mRecyclerView;
    private TextView mTvOk;

    /**
     * Rows currently shown by the adapter, a filtered subset of mRightData. Both lists hold the
     * same bean objects, so a select flag set through one list shows in the other.
     */
    private List<CustomerDataPersonSectionBean> mRightList = new ArrayList<>();
    private BaseQuickAdapter<CustomerDataPersonSectionBean, BaseViewHolder> mAdapter;
    /**
     * Full list of candidates; initView replaces this empty list with the "personList" parcelable
     * extra.
     */
    private ArrayList<CustomerDataPersonSectionBean> mRightData = new ArrayList<>();
    private String companyKey = "";
    private String clueId = "";
    /**
     * person, personId and section are filled when a row is tapped and sent as the new owner. The
     * fields below them come from the intent or preferences.
     */
    private String personId = "";
    private String person = "";
    private String section = "";
    private String personOldId = "";
    private String sectionOld = "";
    private String creator = "";
    private ConfirmCancelDialog confirmCancelDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_data_choose_notice;
    }

    @Override
    public void initView() {
        new TitleBarHome(this, "选择通知的人");
        // The list, clue id, previous owner id and previous section come in as extras under fixed
        // keys, so the starting activity must put them under these exact names.
        mRightData = getIntent().getParcelableArrayListExtra("personList");
        clueId = getIntent().getExtras().getString("clueId");
        personOldId = getIntent().getExtras().getString("personOldId");
        sectionOld = getIntent().getExtras().getString("sectionOld");
        // The company key is read from shared preferences and falls back to an empty string when
        // none is stored.
        companyKey = SPUtils.Companion.getString(CustomerDataChooseToOtherActivity.this, "companyKey", "");
        // The creator value is taken from the extra named "data" and is passed unchanged to
        // cClueToOther.
        creator = getIntent().getExtras().getString("data");
        ImageView ivTileBarHome = findViewById(R.id.ivTileBarHome);
        ivTileBarHome.setVisibility(View.VISIBLE);
        ivTileBarHome.setImageResource(R.drawable.icon_customer_data_home);
        ivTileBarHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing CustomerDataActivity to the front and
                // drops the activities above it; finish() also closes this screen.
                startActivity(new Intent(getApplicationContext(), CustomerDataActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });

        mEtSearch = findViewById(R.id.et_activity_customer_data_choose_notice_input);
        mLlClear = findViewById(R.id.ll_activity_customer_data_choose_notice_clear);
        mLlClear.setOnClickListener(this);
        mRecyclerView = findViewById(R.id.rv_activity_customer_data_choose_notice);
        mTvOk = findViewById(R.id.tv_activity_customer_data_choose_notice_ok);
        // The OK button is hidden, so a choice is confirmed only through a row tap and the dialog.
        mTvOk.setVisibility(View.INVISIBLE);

        // The adapter is built over mRightList, and later setNewData calls pass that same list
        // back in.
        mAdapter = new BaseQuickAdapter<CustomerDataPersonSectionBean, BaseViewHolder>(
                R.layout.item_activity_customer_data_choose_notice,
                mRightList) {
            @Override
            protected void convert(BaseViewHolder helper, CustomerDataPersonSectionBean item) {
                // Every row shows the same local head image, cropped to a circle, with that image
                // also as placeholder.
                Glide.with(CustomerDataChooseToOtherActivity.this)
                        .load(R.drawable.icon_customer_data_head)
                        .apply(RequestOptions.placeholderOf(R.drawable.icon_customer_data_head)
                                .circleCrop())
                        .into((ImageView) helper.getView(R.id.iv_item_activity_customer_data_choose_notice_photo));
                helper.setText(R.id.tv_item_activity_customer_data_choose_notice_name, item.getPersonName());
                helper.setText(R.id.tv_item_activity_customer_data_choose_notice_section, item.getSection());
                // The status icon reflects the bean's select flag, so a row redraws as checked
                // after notifyDataSetChanged.
                if (item.isSelect()) {
                    helper.setImageResource(R.id.iv_item_activity_customer_data_choose_notice_status, R.drawable.icon_verification_success);
                } else {
                    helper.setImageResource(R.id.iv_item_activity_customer_data_choose_notice_status, R.drawable.icon_radio_uncheck);
                }
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears the flag on every bean in the full list, not just the visible ones, so at
                // most one person is marked even while filtered. For example, if a filter shows 2
                // of 5 people, tapping position 1 clears all 5 and marks the second visible row.
                for (int i = 0; i < mRightData.size(); i++) {
                    mRightData.get(i).setSelect(false);
                }
                mRightList.get(position).setSelect(true);
                mAdapter.notifyDataSetChanged();
                // position indexes mRightList, the list the adapter is showing, not mRightData.
                person = mRightList.get(position).getPersonName();
                personId = mRightList.get(position).getPersonId();
                section = mRightList.get(position).getSection();
                openConfirmDialog();
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The visible list is rebuilt from scratch on each keystroke, so it is emptied and
                // the adapter told before refilling.
                mRightList.clear();
                mAdapter.notifyDataSetChanged();
                // A non-empty query keeps only people whose name contains it as a case-sensitive
                // substring. Typing "An" keeps "Anna" but not "anna"; an empty query restores the
                // whole list.
                if (!"".equals(s.toString())) {
                    for (CustomerDataPersonSectionBean customerDataPersonSectionBean : mRightData) {
                        if (customerDataPersonSectionBean.getPersonName().contains(s.toString())) {
                            mRightList.add(customerDataPersonSectionBean);
                        }
                    }
                    mAdapter.setNewData(mRightList);
                } else {
                    mRightList.addAll(mRightData);
                    mAdapter.setNewData(mRightList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        // Initial fill after the adapter is attached, showing every person before any search.
        mRightList.addAll(mRightData);
        mAdapter.setNewData(mRightList);

    }

    /**
     * A new dialog is made on each row tap and kept in the field so closeDialog and onDestroy can
     * dismiss it.
     */
    private void openConfirmDialog() {
        confirmCancelDialog = new ConfirmCancelDialog(this, true);
        // The message names the tapped person; "否" is the cancel button and "是" the confirm
        // button.
        confirmCancelDialog.setParameter("", false, "确定要转移给" + person + "？",
                true, "否", true, "是", true);
        confirmCancelDialog.setOnConfirmCancelClickListener(new ConfirmCancelDialog.OnConfirmCancelClickListener() {
            @Override
            public void onCancel() {
                closeDialog();
            }

            @Override
            public void onConfirm() {
                // Sends the new owner (personId, section) together with the previous owner
                // (personOldId, sectionOld) and the creator. The dialog closes right away, without
                // waiting for the server.
                getPresenter().cClueToOther(companyKey, clueId, personId, section, personOldId, sectionOld, creator);
                closeDialog();
            }
        });
        confirmCancelDialog.guideColor(false);
        confirmCancelDialog.show();
    }

    @Override
    public void showClueToOther(CommonBean common) {
        showToast(common.msg);
        startActivity(new Intent(this, CustomerLineListActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    public void onError(String error) {
        showToast(error);
    }

    @Override
    public void showCrHomeIndex(CustomerIndexDataBean index) {

    }

    @Override
    public void showCrClueInfo(CustomerDataClueListDataBean data) {

    }

    @Override
    public void showCluePostClue(CommonBean common) {

    }

    @Override
    public void showCrClueQuickFollowInfo(CustomerDataQuickFollowDataBean data) {

    }

    @Override
    public void showCrClueIntoFollow(CommonBean common) {

    }

    @Override
    public void showClueGetJmpAccount(CustomerDataJmpAccountDataBean data) {

    }

    @Override
    public void showCrClueDetail(CustomerDataDetailDataBean data) {

    }

    @Override
    public void showClueLevelList(CustomerDataClueLevelDataBean data) {

    }

    @Override
    public void showClueModifyClue(CommonBean common) {

    }

    @Override
    public void showClueModifyClueCooperation(CommonBean common) {

    }

    @Override
    public void showClueModifyClueContact(CommonBean common) {

    }

    @Override
    public void showCrCluePoolCommonBean(CommonCluePoolDataZipBean common) {

    }

    @Override
    public void showCrCluePeopleCommonBean(CommonClueListPeopleDataZipBean common) {

    }

    @Override
    public void showCrClueCommonBean(CommonClueListDataZipBean common) {

    }

    @Override
    public void showClueToCustomer(CommonBean common) {

    }

    @Override
    public void showCPoolCluePool(CustomerPoolListDataBean data) {

    }

    @Override
    public void showCPoolGrabClue(CommonBean common) {

    }

    @Override
    public void showCPoolGetJmpPerssion(CPoolGetJmpPerssionDataBean data) {

    }

    @Override
    public void showCInfoDeDupClue(CustomerDataDeDupClueDataBean data) {

    }

    @Override
    public void showCInfoPostClue(CommonBean common) {

    }

    @Override
    public void showClueDeleClue(CommonBean common) {

    }

    @Override
    public void showClueToPool(CommonBean common) {

    }

    @Override
    public void showBChatPubscribe(PubscribeDataBean data) {

    }

    @Override
    public void showCInfoToSea(CommonBean common) {

    }

    @Override
    public void showCInfoToMember(CommonBean common) {

    }

    @Override
    public void showCInfoUpdateCustomerClue(CommonBean common) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_activity_customer_data_choose_notice_clear) {
            mEtSearch.setText("");
        }
    }

    private void closeDialog() {
        // The dialog field is null until the first row tap, hence the check.
        if (confirmCancelDialog != null) {
            confirmCancelDialog.closeDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeDialog();
    }
}
