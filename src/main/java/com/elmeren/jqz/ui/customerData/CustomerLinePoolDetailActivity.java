/*
 * Shows one clue from a clue pool and lets the user grab it. initView reads the clue key, the clue
 * name, an account bean and four pick lists from the launching Intent, and reads companyKey from
 * shared preferences. It then asks the presenter for the clue detail, and showCrClueDetail stores
 * the returned ClueDetailBean and fills the text views. Tapping the grab view sends a one-item
 * grab list built from the clue key and the detail's modify time. On success, showCPoolGrabClue
 * opens a dialog that either closes the screen or forwards the same extras to
 * CustomerLineListDetailActivity; the other contract callbacks have empty bodies here.
 */
package com.elmeren.jqz.ui.customerData;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmeren.engine.data.model.CommonBean;
import com.elmeren.engine.util.SPUtils;
import com.elmeren.jqz.R;
import com.elmeren.jqz.tools.StringUtils;
import com.elmeren.jqz.widgets.TitleBarHome;
import com.elmeren.jqz.widgets.dialog.ConfirmCancelDialog;
import com.fenvinix.base.entity.DefaultPickBean;
import com.fenvinix.base.mvp.BaseMvpActivity;
import com.fenvinix.base.tools.DateUtils;
import com.fenvinix.store.customerData.CustomerDataContract;
import com.fenvinix.store.customerData.CustomerDataPresenter;
import com.fenvinix.store.data.model.cloudChat.PubscribeDataBean;
import com.fenvinix.store.data.model.customerData.CPoolGetJmpPerssionDataBean;
import com.fenvinix.store.data.model.customerData.ClueDetailBean;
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
 * 客户数据-线索池详情
 */
public class CustomerLinePoolDetailActivity extends BaseMvpActivity<CustomerDataPresenter> implements CustomerDataContract.View, View.OnClickListener {

    /**
     * Clue key from the "key" extra; it is sent with both the detail request and the grab request,
     * and forwarded as "key" to the list detail screen.
     */
    private String clueId = "";
    /**
     * Name from the "clueName" extra, used only in the grab dialog's message; the clue name from
     * the detail response is displayed but never stored here.
     */
    private String clueName = "";
    /**
     * Read from shared preferences under "companyKey", falling back to ""; passed as the first
     * argument of every presenter call in this class.
     */
    private String companyKey = "";
    /**
     * Set only by showCrClueDetail; it supplies the modify time that a grab request carries.
     */
    private ClueDetailBean clueDetailBean;
    /**
     * Its jmpAccountId, section and jopAccountName are sent with a grab; when it is null, no grab
     * request is made.
     */
    private CustomerDataJmpAccountBean customerDataJmpAccountBean;
    /**
     * The four lists are overwritten in initView by the Intent's parcelable array lists and passed
     * on unchanged to the next screen; an absent extra leaves the field null, because
     * getParcelableArrayListExtra returns null in that case.
     */
    private ArrayList<DefaultPickBean> contactsList = new ArrayList<>();
    private ArrayList<DefaultPickBean> stateList = new ArrayList<>();
    private ArrayList<CustomerDataPersonSectionBean> personList = new ArrayList<>();
    private ArrayList<CustomerDataPersonSectionBean> contactorList = new ArrayList<>();
    private TextView mTvName, mTvPerson, mTvDateCreate, mTvTurnInto, mTvGrab;
    /**
     * Created anew for each successful grab and kept so that closeDialog and onDestroy can dismiss
     * it.
     */
    private ConfirmCancelDialog confirmCancelDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_data_line_pool_detail;
    }

    /**
     * Binds the title bar and views before issuing the detail request, so the text views that
     * showCrClueDetail fills are already found.
     */
    @Override
    public void initView() {
        new TitleBarHome(this, "线索池");
        ImageView ivTileBarHome = findViewById(R.id.ivTileBarHome);
        ivTileBarHome.setVisibility(View.VISIBLE);
        ivTileBarHome.setImageResource(R.drawable.icon_customer_data_home);
        ivTileBarHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing CustomerDataActivity forward and
                // removes the activities above it, and finish also closes this screen.
                startActivity(new Intent(getApplicationContext(), CustomerDataActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });
        // getExtras() is dereferenced directly, so this screen must be started with an Intent
        // carrying extras.
        clueId = getIntent().getExtras().getString("key");
        clueName = getIntent().getExtras().getString("clueName");
        customerDataJmpAccountBean = getIntent().getExtras().getParcelable("customerDataJmpAccountBean");
        contactsList = getIntent().getParcelableArrayListExtra("contactsList");
        stateList = getIntent().getParcelableArrayListExtra("stateList");
        personList = getIntent().getParcelableArrayListExtra("personList");
        contactorList = getIntent().getParcelableArrayListExtra("contactorList");
        companyKey = SPUtils.Companion.getString(this, "companyKey", "");
        mTvName = findViewById(R.id.tv_activity_customer_data_line_pool_detail_name);
        mTvPerson = findViewById(R.id.tv_activity_customer_data_line_pool_detail_person);
        mTvDateCreate = findViewById(R.id.tv_activity_customer_data_line_pool_detail_date_create);
        mTvTurnInto = findViewById(R.id.tv_activity_customer_data_line_pool_detail_turn_into);
        mTvGrab = findViewById(R.id.tv_activity_customer_data_line_pool_detail_grab);
        mTvGrab.setOnClickListener(this);
        //获取详情
        if (!StringUtils.INSTANCE.isEmpty(clueId))
            getPresenter().clueDetail(companyKey, clueId);
    }

    /**
     * A null response or null data leaves the views and clueDetailBean unchanged, so grab taps
     * keep doing nothing.
     */
    @Override
    public void showCrClueDetail(CustomerDataDetailDataBean data) {
        if (data != null && data.getData() != null) {
            clueDetailBean = data.getData().getClueDetail();
            mTvName.setText(clueDetailBean.getClueName());
            // The person shown is the detail's getPersonOld value.
            mTvPerson.setText(clueDetailBean.getPersonOld());
            // An empty timestamp shows an empty string instead of calling stampToDate; otherwise
            // it is formatted with the pattern "yyyy-MM-dd HH:mm". The conversion time on the next
            // line follows the same rule.
            mTvDateCreate.setText(StringUtils.INSTANCE.isEmpty(clueDetailBean.getCreatTime()) ? "" : DateUtils.INSTANCE.stampToDate(clueDetailBean.getCreatTime(), "yyyy-MM-dd HH:mm"));
            mTvTurnInto.setText(StringUtils.INSTANCE.isEmpty(clueDetailBean.getCusTime()) ? "" : DateUtils.INSTANCE.stampToDate(clueDetailBean.getCusTime(), "yyyy-MM-dd HH:mm"));
        }
    }

    /**
     * The response body is not inspected; any success callback opens the dialog.
     */
    @Override
    public void showCPoolGrabClue(CommonBean data) {
        openConfirmDialog();
    }

    /**
     * Only a toast is shown and no state changes, so the user can tap grab again.
     */
    @Override
    public void onError(String error) {
        showToast(error);
    }

    @Override
    public void onClick(View v) {
        // Only the grab view registers this listener, so there is one case.
        switch (v.getId()) {
            case R.id.tv_activity_customer_data_line_pool_detail_grab: {
                List<CustomerDataGrabBean> list = new ArrayList<>();
                CustomerDataGrabBean data = new CustomerDataGrabBean();
                data.setClueId(clueId);
                // clueDetailBean is only set in showCrClueDetail, so the tap does nothing until the
                // detail has loaded.
                if (clueDetailBean == null)
                    break;
                // The grab sends the clue key together with the modify time from the loaded
                // detail, as a list holding a single item.
                data.setModifyTime(clueDetailBean.getModifyTime());
                list.add(data);
                // Without an account bean the tap silently sends nothing.
                if (customerDataJmpAccountBean != null)
                    getPresenter().cCPoolGrabClue(companyKey, customerDataJmpAccountBean.jmpAccountId, customerDataJmpAccountBean.section, customerDataJmpAccountBean.jopAccountName, list);
            }
            break;
        }
    }

    //-------------------------------confirmCancelDialog-------------------------------

    private void openConfirmDialog() {
        // A new dialog is built on every success, replacing any earlier reference.
        confirmCancelDialog = new ConfirmCancelDialog(this, true);
        // The message joins a fixed congratulation with clueName taken from the Intent, not from
        // the loaded detail.
        confirmCancelDialog.setParameter("", false, "恭喜！你抢到了线索：" + clueName, true, "查看线索", true, "继续抢", true);
        confirmCancelDialog.setOnConfirmCancelClickListener(new ConfirmCancelDialog.OnConfirmCancelClickListener() {
            @Override
            public void onConfirm() {
                // Confirm dismisses the dialog and closes this screen, returning to whatever
                // screen launched it.
                closeDialog();
                finish();
            }

            @Override
            public void onCancel() {
                // Cancel hands the next screen the same account bean and lists this screen
                // received, plus clueId under "key", and then closes this screen.
                startActivity(new Intent(CustomerLinePoolDetailActivity.this, CustomerLineListDetailActivity.class)
                        .putExtra("customerDataJmpAccountBean", customerDataJmpAccountBean)
                        .putExtra("contactsList", contactsList)
                        .putExtra("stateList", stateList)
                        .putExtra("personList", personList)
                        .putExtra("contactorList", contactorList)
                        .putExtra("key", clueId));
                closeDialog();
                finish();
            }
        });
        confirmCancelDialog.guideColor(false);
        confirmCancelDialog.show();
    }

    /**
     * The null check is needed because the dialog exists only after a grab has succeeded.
     */
    private void closeDialog() {
        if (confirmCancelDialog != null) {
            confirmCancelDialog.closeDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing when the activity is destroyed.
        closeDialog();
    }

    /**
     * This screen only calls clueDetail and cCPoolGrabClue, so this and the following contract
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
    public void showClueToPool(CommonBean data) {

    }

    @Override
    public void showClueModifyClue(CommonBean data) {

    }

    @Override
    public void showClueModifyClueCooperation(CommonBean data) {

    }

    @Override
    public void showClueModifyClueContact(CommonBean data) {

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
    public void showBChatPubscribe(PubscribeDataBean data) {

    }
}
