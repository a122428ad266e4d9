/*
 * Edits the contact name of one clue. initView takes the clue key from the "data" extra and an
 * optional current name from the "name" extra, which prefills the field, and reads companyKey from
 * shared preferences. Save rejects an empty field; otherwise it calls the presenter's
 * cClueModifyClueContact. On success, showClueModifyClueContact toasts the server message and
 * closes the screen. On error, onError toasts and keeps the screen open so the user can try again;
 * the remaining contract callbacks have empty bodies.
 */
package com.elmeren.jqz.ui.customerData;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmeren.engine.data.model.CommonBean;
import com.elmeren.engine.util.SPUtils;
import com.elmeren.jqz.R;
import com.elmeren.jqz.tools.StringUtils;
import com.elmeren.jqz.widgets.TitleBarHome;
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
import com.fenvinix.store.data.model.customerData.CustomerDataQuickFollowDataBean;
import com.fenvinix.store.data.model.customerData.CustomerIndexDataBean;
import com.fenvinix.store.data.model.customerData.CustomerPoolListDataBean;

/**
 * 客户数据-编辑联系人
 */
public class CustomerPeopleAddContactorActivity extends BaseMvpActivity<CustomerDataPresenter> implements CustomerDataContract.View, View.OnClickListener {

    /**
     * clueId comes from the "data" extra, while companyKey comes from shared preferences under
     * "companyKey", falling back to "".
     */
    private String clueId = "", companyKey = "";
    private EditText mEtName;
    private TextView mTvSave;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_people_add_contactor;
    }

    /**
     * Sets up the title bar and home button, reads the extras, binds the field and the save
     * button, then prefills the name.
     */
    @Override
    public void initView() {
        new TitleBarHome(this, "编辑联系人");
        ImageView ivTileBarHome = findViewById(R.id.ivTileBarHome);
        ivTileBarHome.setVisibility(View.VISIBLE);
        ivTileBarHome.setImageResource(R.drawable.icon_customer_data_home);
        ivTileBarHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP brings an existing CustomerDataActivity forward and removes the
                // activities above it; finish also closes this editor.
                startActivity(new Intent(getApplicationContext(), CustomerDataActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });
        // getExtras() is used without a check, so the launching Intent must carry extras.
        clueId = getIntent().getExtras().getString("data");
        String name = getIntent().getExtras().getString("name");
        companyKey = SPUtils.Companion.getString(this, "companyKey", "");
        mEtName = findViewById(R.id.et_activity_customer_people_add_contactor_name);
        mTvSave = findViewById(R.id.tv_activity_customer_people_add_contactor_save);
        mTvSave.setOnClickListener(this);
        // Prefills only a non-empty name; otherwise the field keeps its content from the layout.
        if (!StringUtils.INSTANCE.isEmpty(name))
            mEtName.setText(name);
    }

    /**
     * Shows the msg field of the response and then closes the editor.
     */
    @Override
    public void showClueModifyClueContact(CommonBean data) {
        showToast(data.msg);
        finish();
    }

    /**
     * Only toasts, so the typed name stays in the field for another try.
     */
    @Override
    public void onError(String error) {
        showToast(error);
    }

    @Override
    public void onClick(View v) {
        // Only the save view registers this listener.
        switch (v.getId()) {
            case R.id.tv_activity_customer_people_add_contactor_save: {
                // An empty field shows a toast and returns before any request is made.
                if (StringUtils.INSTANCE.isEmpty(mEtName)) {
                    showToast("姓名不能为空！");
                    return;
                }
                // The field's text is sent exactly as read, along with companyKey and clueId.
                getPresenter().cClueModifyClueContact(companyKey, clueId, mEtName.getText().toString());
            }
            break;
        }
    }

    /**
     * Only cClueModifyClueContact is called from this screen, so this and the other empty contract
     * callbacks do nothing.
     */
    @Override
    public void showCrHomeIndex(CustomerIndexDataBean rootBean) {

    }

    @Override
    public void showCPoolGetJmpPerssion(CPoolGetJmpPerssionDataBean data) {

    }

    @Override
    public void showCPoolCluePool(CustomerPoolListDataBean data) {

    }

    @Override
    public void showCInfoDeDupClue(CustomerDataDeDupClueDataBean data) {

    }

    @Override
    public void showCInfoToSea(CommonBean data) {

    }

    @Override
    public void showCInfoToMember(CommonBean data) {

    }

    @Override
    public void showCInfoUpdateCustomerClue(CommonBean data) {

    }

    @Override
    public void showCInfoPostClue(CommonBean data) {

    }

    @Override
    public void showClueGetJmpAccount(CustomerDataJmpAccountDataBean data) {

    }

    @Override
    public void showClueToCustomer(CommonBean data) {

    }

    @Override
    public void showClueToOther(CommonBean data) {

    }

    @Override
    public void showCPoolGrabClue(CommonBean data) {

    }

    @Override
    public void showClueToPool(CommonBean data) {

    }

    @Override
    public void showClueModifyClue(CommonBean data) {

    }

    @Override
    public void showClueModifyClueCooperation(CommonBean data) {

    }

    @Override
    public void showClueDeleClue(CommonBean data) {

    }

    @Override
    public void showCrCluePeopleCommonBean(CommonClueListPeopleDataZipBean data) {

    }

    @Override
    public void showCluePostClue(CommonBean data) {

    }

    @Override
    public void showCrClueCommonBean(CommonClueListDataZipBean data) {

    }

    @Override
    public void showCrCluePoolCommonBean(CommonCluePoolDataZipBean data) {

    }

    @Override
    public void showClueLevelList(CustomerDataClueLevelDataBean data) {

    }

    @Override
    public void showCrClueIntoFollow(CommonBean data) {

    }

    @Override
    public void showCrClueInfo(CustomerDataClueListDataBean data) {

    }

    @Override
    public void showCrClueQuickFollowInfo(CustomerDataQuickFollowDataBean data) {

    }

    @Override
    public void showCrClueDetail(CustomerDataDetailDataBean data) {

    }

    @Override
    public void showBChatPubscribe(PubscribeDataBean data) {

    }
}
