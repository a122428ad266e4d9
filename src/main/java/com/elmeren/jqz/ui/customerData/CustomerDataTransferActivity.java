/*
 * Collects the details needed to turn a clue into a customer and submits them through the
 * presenter. On start it reads the clue, a contact list and a creator value from the launching
 * Intent, and the company key from shared preferences. It prefills the form from the clue and asks
 * the presenter for the level list, which feeds a radio dialog. The contact row opens a chooser
 * activity for a result, and the level row opens the dialog; both set the level and contactor
 * fields that the save button later sends. A successful conversion returns to the clue list screen
 * and finishes this one.
 */
package com.elmeren.jqz.ui.customerData;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmeren.engine.data.model.CommonBean;
import com.elmeren.engine.util.SPUtils;
import com.elmeren.jqz.R;
import com.elmeren.jqz.tools.StringUtils;
import com.elmeren.jqz.widgets.RadioChooseDialog;
import com.elmeren.jqz.widgets.TitleBarHome;
import com.fenvinix.base.entity.DefaultPickBean;
import com.fenvinix.base.mvp.BaseMvpActivity;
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
import com.fenvinix.store.data.model.customerData.CustomerDataJmpAccountDataBean;
import com.fenvinix.store.data.model.customerData.CustomerDataQuickFollowDataBean;
import com.fenvinix.store.data.model.customerData.CustomerIndexDataBean;
import com.fenvinix.store.data.model.customerData.CustomerPoolListDataBean;

import java.util.ArrayList;

public class CustomerDataTransferActivity extends BaseMvpActivity<CustomerDataPresenter> implements CustomerDataContract.View, View.OnClickListener {
    /**
     * Set in initView from the extras; its non-empty fields prefill the form, and its clue id is
     * sent on save.
     */
    private ClueDetailBean clueDetailBean;

    private EditText mEtName, mEtPhone, mEtRemark;
    private LinearLayout mLlLevel, mLlContact;
    private TextView mTvLevel, mTvContact, mTvSave;
    private RadioChooseDialog mRCDialog;

    /**
     * Filled by showClueLevelList with one entry per returned level, with only the name set;
     * entries are appended and never cleared.
     */
    private ArrayList<DefaultPickBean> levelList = new ArrayList<>();
    /**
     * Replaced in initView by the list from the Intent, passed to the chooser, and its select
     * flags are kept in step with selectContactorPosition in onActivityResult.
     */
    private ArrayList<DefaultPickBean> contactorList = new ArrayList<>();

    /**
     * Index of the contactorList entry currently flagged as selected, or -1 when none is, so the
     * old flag can be cleared before a new one is set.
     */
    private int selectContactorPosition = -1;

    private String companyKey = "";
    /**
     * Stays empty until a level is picked in the dialog, and save refuses to proceed while it is
     * empty.
     */
    private String level = "";
    /**
     * Comes from the clue's tell person or from the chooser result, and is sent as is, even when
     * empty.
     */
    private String contactor = "";
    private String creator = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_data_transfer;
    }

    @Override
    public void initView() {
        new TitleBarHome(this, "转成客户");
        ImageView iv = findViewById(R.id.ivTileBarHome);
        iv.setVisibility(View.VISIBLE);
        iv.setImageResource(R.drawable.icon_customer_data_home);
        // Goes back to CustomerDataActivity; CLEAR_TOP drops activities above it when it is
        // already in the stack.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), CustomerDataActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });
        // The launching Intent must carry the clue under "clueDetailBean", the contacts under
        // "contactorList" and the creator under "data".
        clueDetailBean = getIntent().getExtras().getParcelable("clueDetailBean");
        contactorList = getIntent().getParcelableArrayListExtra("contactorList");
        companyKey = SPUtils.Companion.getString(this, "companyKey", "");
        creator = getIntent().getExtras().getString("data");

        mEtName = findViewById(R.id.et_activity_customer_data_transfer_name);
        mTvLevel = findViewById(R.id.tv_activity_customer_data_transfer_level);
        mLlLevel = findViewById(R.id.ll_activity_customer_data_transfer_level);
        mLlLevel.setOnClickListener(this);
        mEtPhone = findViewById(R.id.et_activity_customer_data_transfer_phone);
        mEtRemark = findViewById(R.id.et_activity_customer_data_transfer_remark);
        mTvContact = findViewById(R.id.tv_activity_customer_data_transfer_contact);
        mLlContact = findViewById(R.id.ll_activity_customer_data_transfer_contact);
        mLlContact.setOnClickListener(this);
        mTvSave = findViewById(R.id.tv_activity_customer_data_transfer_save);
        mTvSave.setOnClickListener(this);
        // Only non-empty clue values overwrite the form, and the tell person also becomes the
        // initial contactor, so saving without choosing a contact still sends it.
        if (null != clueDetailBean) {
            if (!StringUtils.INSTANCE.isEmpty(clueDetailBean.getClueName())) {
                mEtName.setText(clueDetailBean.getClueName());
            }
            if (!StringUtils.INSTANCE.isEmpty(clueDetailBean.getCluePhone())) {
                mEtPhone.setText(clueDetailBean.getCluePhone());
            }
            if (!StringUtils.INSTANCE.isEmpty(clueDetailBean.getRemark())) {
                mEtRemark.setText(clueDetailBean.getRemark());
            }
            if (!StringUtils.INSTANCE.isEmpty(clueDetailBean.getTellPerson())) {
                mTvContact.setText(clueDetailBean.getTellPerson());
                contactor = clueDetailBean.getTellPerson();
            }
        }
        // The dialog must exist before the level request is made, because showClueLevelList calls
        // setData on it.
        initLevel();
        getPresenter().cClueLevelList(companyKey);
    }

    private void initLevel() {
        mRCDialog = new RadioChooseDialog(this);
        mRCDialog.setOnRadioChooseDialogItemClickListener(new RadioChooseDialog.OnRadioChooseDialogItemClickListener() {
            @Override
            public void onRCDialogItemClickListener(DefaultPickBean bean) {
                level = bean.getName();
                mTvLevel.setText(level);
                closeDialog();
            }
        });
    }

    @Override
    public void showClueLevelList(CustomerDataClueLevelDataBean bean) {
        // A null response or a null data list leaves the dialog without entries, so the level
        // cannot be picked and save stays blocked.
        if (null != bean && null != bean.getData()) {
            for (CustomerDataClueLevelDataBean.DataBean b : bean.getData()) {
                DefaultPickBean dpb = new DefaultPickBean();
                dpb.setName(b.getName());
                levelList.add(dpb);
            }
            mRCDialog.setData(levelList);
        }
    }

    @Override
    public void showClueToCustomer(CommonBean bean) {
        // The response content is not checked; any call here is treated as success and leads back
        // to the clue list.
        showToast("操作成功！");
        startActivity(new Intent(this, CustomerLineListActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    public void showClueGetJmpAccount(CustomerDataJmpAccountDataBean bean) {
        // do nothing...
    }

    @Override
    public void showClueToPool(CommonBean bean) {
        // do nothing...
    }

    @Override
    public void showClueToOther(CommonBean bean) {
        // do nothing...
    }

    @Override
    public void showCInfoToMember(CommonBean bean) {
        // do nothing...
    }

    @Override
    public void showCInfoToSea(CommonBean bean) {
        // do nothing...
    }

    @Override
    public void showCInfoUpdateCustomerClue(CommonBean bean) {
        // do nothing...
    }

    @Override
    public void showCInfoPostClue(CommonBean bean) {
        // do nothing...
    }

    @Override
    public void showCInfoDeDupClue(CustomerDataDeDupClueDataBean bean) {
        // do nothing...
    }

    @Override
    public void showCrClueQuickFollowInfo(CustomerDataQuickFollowDataBean bean) {
        // do nothing...
    }

    @Override
    public void showClueModifyClueContact(CommonBean bean) {
        // do nothing...
    }

    @Override
    public void showClueModifyClueCooperation(CommonBean bean) {
        // do nothing...
    }

    @Override
    public void showCluePostClue(CommonBean bean) {
        // do nothing...
    }

    @Override
    public void showCrClueIntoFollow(CommonBean bean) {
        // do nothing...
    }

    @Override
    public void showCrCluePoolCommonBean(CommonCluePoolDataZipBean bean) {
        // do nothing...
    }

    @Override
    public void showCrClueDetail(CustomerDataDetailDataBean bean) {
        // do nothing...
    }

    @Override
    public void showCrClueInfo(CustomerDataClueListDataBean bean) {
        // do nothing...
    }

    @Override
    public void showCrClueCommonBean(CommonClueListDataZipBean bean) {
        // do nothing...
    }

    @Override
    public void showClueModifyClue(CommonBean bean) {
        // do nothing...
    }

    @Override
    public void showClueDeleClue(CommonBean bean) {
        // do nothing...
    }

    @Override
    public void showCrHomeIndex(CustomerIndexDataBean bean) {
        // do nothing...
    }

    @Override
    public void showCrCluePeopleCommonBean(CommonClueListPeopleDataZipBean bean) {
        // do nothing...
    }

    @Override
    public void showCPoolCluePool(CustomerPoolListDataBean bean) {
        // do nothing...
    }

    @Override
    public void showBChatPubscribe(PubscribeDataBean bean) {
        // do nothing...
    }

    @Override
    public void showCPoolGetJmpPerssion(CPoolGetJmpPerssionDataBean bean) {
        // do nothing...
    }

    @Override
    public void showCPoolGrabClue(CommonBean bean) {
        // do nothing...
    }

    @Override
    public void onError(String text) {
        // Failures from any presenter request are shown to the user as a toast.
        showToast(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_activity_customer_data_transfer_contact:
                // Request code 0x111 is the one onActivityResult matches; the current list goes
                // along so the chooser sees the existing selection flags.
                startActivityForResult(new Intent(this, CustomerDataChooseContactActivity.class).putExtra("key", 0).putExtra("contactorList", contactorList), 0x111);
                break;
            case R.id.ll_activity_customer_data_transfer_level:
                mRCDialog.showDialog();
                break;
            case R.id.tv_activity_customer_data_transfer_save:
                // Checks run in the order name, level, phone, and the first failure shows its
                // toast and stops; remark and contact may be empty.
                if (StringUtils.INSTANCE.isEmpty(mEtName)) {
                    showToast("客户名称不能为空！");
                    return;
                }
                if (StringUtils.INSTANCE.isEmpty(level)) {
                    showToast("客户类别不能为空！");
                    return;
                }
                if (StringUtils.INSTANCE.isEmpty(mEtPhone)) {
                    showToast("客户手机不能为空！");
                    return;
                }
                // Arguments go in this order: company key, clue id, level, phone, name, contactor,
                // remark, creator; the EditText values are read at click time.
                getPresenter().cClueToCustomer(companyKey, clueDetailBean.getClueId(), level, mEtPhone.getText().toString(), mEtName.getText().toString(), contactor, mEtRemark.getText().toString(), creator);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with extras is handled, so a cancelled chooser leaves contactor and
        // the selection unchanged.
        if (0x111 == requestCode && RESULT_OK == resultCode && null != data && null != data.getExtras()) {
            // The returned "data" replaces contactor even when it is empty, while the label below
            // changes only for a non-empty value.
            contactor = data.getExtras().getString("data");
            // Bundle.getInt gives 0 when "index" is absent. For example, with position 2 selected
            // and index 5 returned, entry 2 is unflagged, entry 5 is flagged and the position
            // becomes 5; an index of -1 only clears the old flag.
            int index = data.getExtras().getInt("index");
            if (-1 != selectContactorPosition) {
                contactorList.get(selectContactorPosition).setSelect(false);
            }
            if (-1 != index) {
                contactorList.get(index).setSelect(true);
                selectContactorPosition = index;
            }
            if (!StringUtils.INSTANCE.isEmpty(contactor)) {
                mTvContact.setText(contactor);
            }
        }
    }

    /**
     * Null check guards calls made before initLevel has created the dialog.
     */
    private void closeDialog() {
        if (null != mRCDialog) {
            mRCDialog.closeDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the dialog here keeps it from outliving the activity.
        closeDialog();
    }
}
