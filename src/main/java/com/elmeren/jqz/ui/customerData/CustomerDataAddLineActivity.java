/*
 * Activity screen that creates or edits a clue record, choosing the mode from the int extra "key":
 * 0 creates and takes a person list from the intent, while any other value edits and prefills the
 * form from a ClueDetailBean. The state is chosen in a RadioChooseDialog fed by the "stateList"
 * extra, sex in a SexOptionsPickerView, and the person in CustomerDataChoosePersonActivity, which
 * returns its pick for request code 0x111. The picks are kept in the fields clueState, sex,
 * personId and section, apart from the shown labels, and Save sends those fields to the presenter.
 * The presenter's post or modify callback then shows the server message and closes the screen.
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
import com.elmeren.jqz.widgets.SexOptionsPickerView;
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
import com.fenvinix.store.data.model.customerData.CustomerDataPersonSectionBean;
import com.fenvinix.store.data.model.customerData.CustomerDataQuickFollowDataBean;
import com.fenvinix.store.data.model.customerData.CustomerIndexDataBean;
import com.fenvinix.store.data.model.customerData.CustomerPoolListDataBean;

import java.util.ArrayList;

/**
* 新增、编辑线索
*/
public class CustomerDataAddLineActivity extends BaseMvpActivity<CustomerDataPresenter> implements CustomerDataContract.View, View.OnClickListener {

    private LinearLayout mLlState, mLlSex, mLlPerson;
    private TextView mTvState, mTvSex, mTvPerson, mTvSave, mTvSection;

    private RadioChooseDialog mStateRCDialog;
    private SexOptionsPickerView setPicker;

    private EditText mEtName, mEtPhone, mEtAddress, mEtRemark;
    /**
     * Mode flag read from the "key" extra: 0 means create, any other value means edit.
     */
    private int type = 0;
    private ArrayList<DefaultPickBean> stateList = new ArrayList<>();
    private ArrayList<CustomerDataPersonSectionBean> personList = new ArrayList<>();
    /**
     * Index in personList of the entry now flagged as selected, or -1 when none is, so
     * onActivityResult can clear the old flag before setting a new one.
     */
    private int selectPersonPosition = -1;

    /**
     * These strings are what Save submits; they start empty, so an unpicked state or sex is sent
     * as "".
     */
    private String companyKey = "";
    private String clueId = "";
    private String clueState = "";
    private String personId = "";
    private String section = "";
    private String creator = "";
    private String sex = "";

    @Override
    public void initView() {
        // Bundle.getInt returns 0 for a missing key, so an intent without "key" opens in create
        // mode; getExtras() itself must not be null here.
        type = getIntent().getExtras().getInt("key");
        companyKey = SPUtils.Companion.getString(this, "companyKey", "");
        // Creator value from the "data" extra, passed unchanged to both the create and modify
        // calls.
        creator = getIntent().getExtras().getString("data");
        // May be null when the extra is absent; initState checks this before handing the list to
        // the dialog.
        stateList = getIntent().getParcelableArrayListExtra("stateList");
        mEtName = findViewById(R.id.et_activity_customer_data_add_line_name);
        mEtPhone = findViewById(R.id.et_activity_customer_data_add_line_phone);
        mEtAddress = findViewById(R.id.et_activity_customer_data_add_line_address);

        mLlState = findViewById(R.id.ll_activity_customer_data_add_line_state);
        mTvState = findViewById(R.id.tv_activity_customer_data_add_line_state);
        mLlState.setOnClickListener(this);
        mLlSex = findViewById(R.id.ll_activity_customer_data_add_line_sex);
        mTvSex = findViewById(R.id.tv_activity_customer_data_add_line_sex);
        mLlSex.setOnClickListener(this);
        mTvPerson = findViewById(R.id.tv_activity_customer_data_add_line_person);
        mLlPerson = findViewById(R.id.ll_activity_customer_data_add_line_person);
        mLlPerson.setOnClickListener(this);
        mTvSection = findViewById(R.id.tv_activity_customer_data_add_line_section);
        mEtRemark = findViewById(R.id.et_activity_customer_data_add_line_remark);

        // Kept local because its only use is hiding the person arrow in edit mode.
        ImageView mIvPerson = findViewById(R.id.iv_activity_customer_data_add_line_person);
        mTvSave = findViewById(R.id.tv_activity_customer_data_add_line_save);
        mTvSave.setOnClickListener(this);


        setPicker = new SexOptionsPickerView(this);
        // The listener both updates the label and stores the value, since Save reads the sex field
        // and not the label text.
        setPicker.setOnSexOptionsPickerViewSelectListener(new SexOptionsPickerView.OnSexOptionsPickerViewSelectListener() {
            @Override
            public void onOptionsSelect(String sex) {
                mTvSex.setText(sex);
                CustomerDataAddLineActivity.this.sex = sex;
            }
        });

        if (type == 0) {
            // In create mode the chooser receives this list, and onActivityResult indexes into it
            // with the index that comes back.
            personList = getIntent().getParcelableArrayListExtra("personList");
            new TitleBarHome(this, "新增线索");

        } else {
            new TitleBarHome(this, "编辑线索");

            // Without this extra, edit mode keeps a blank form and the person row stays enabled.
            ClueDetailBean clueDetailBean = getIntent().getParcelableExtra("clueDetailBean");
            if (clueDetailBean != null) {

                // The person row is locked while editing, so personId and section keep the loaded
                // values and Save's person check passes when a person id was loaded.
                mLlPerson.setEnabled(false);
                mLlPerson.setFocusable(false);
                mIvPerson.setVisibility(View.INVISIBLE);
                // Each shown value falls back to an empty string when StringUtils reports the
                // source empty.
                mEtName.setText(StringUtils.INSTANCE.isEmpty(clueDetailBean.getClueName()) ? "" : clueDetailBean.getClueName());
                mEtPhone.setText(StringUtils.INSTANCE.isEmpty(clueDetailBean.getCluePhone()) ? "" : clueDetailBean.getCluePhone());
                mEtAddress.setText(StringUtils.INSTANCE.isEmpty(clueDetailBean.getAddress()) ? "" : clueDetailBean.getAddress());
                mEtRemark.setText(StringUtils.INSTANCE.isEmpty(clueDetailBean.getRemark()) ? "" : clueDetailBean.getRemark());
                mTvPerson.setText(StringUtils.INSTANCE.isEmpty(clueDetailBean.getPerson()) ? "" : clueDetailBean.getPerson());
                mTvSection.setText(StringUtils.INSTANCE.isEmpty(clueDetailBean.getSection()) ? "" : clueDetailBean.getSection());
                mTvState.setText(StringUtils.INSTANCE.isEmpty(clueDetailBean.getClueState()) ? "" : clueDetailBean.getClueState());

                // The submitted values are copied apart from the labels because Save reads these
                // fields; clueState holds the state name, the same form the state dialog stores.
                this.personId = StringUtils.INSTANCE.isEmpty(clueDetailBean.getPersonId()) ? "" : clueDetailBean.getPersonId();
                this.section = StringUtils.INSTANCE.isEmpty(clueDetailBean.getSection()) ? "" : clueDetailBean.getSection();
                this.clueId = StringUtils.INSTANCE.isEmpty(clueDetailBean.getClueId()) ? "" : clueDetailBean.getClueId();
                this.clueState = StringUtils.INSTANCE.isEmpty(clueDetailBean.getClueState()) ? "" : clueDetailBean.getClueState();

                mTvSex.setText(StringUtils.INSTANCE.isEmpty(clueDetailBean.getSex()) ? "" : clueDetailBean.getSex());
                this.sex = StringUtils.INSTANCE.isEmpty(clueDetailBean.getSex()) ? "" : clueDetailBean.getSex();

            }
        }

        // The title-bar home icon returns to CustomerDataActivity with FLAG_ACTIVITY_CLEAR_TOP,
        // which closes activities stacked above an existing instance, and finish() closes this
        // screen as well.
        ImageView ivTileBarHome = findViewById(R.id.ivTileBarHome);
        ivTileBarHome.setVisibility(View.VISIBLE);
        ivTileBarHome.setImageResource(R.drawable.icon_customer_data_home);
        ivTileBarHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), CustomerDataActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });

        // Runs last so the dialog sees stateList as already read from the intent.
        initState();
    }


    private void initState() {
        mStateRCDialog = new RadioChooseDialog(this);
        mStateRCDialog.setOnRadioChooseDialogItemClickListener(new RadioChooseDialog.OnRadioChooseDialogItemClickListener() {
            @Override
            public void onRCDialogItemClickListener(DefaultPickBean item) {
                // The picked item's name, not an id, becomes the submitted clueState.
                CustomerDataAddLineActivity.this.clueState = item.getName();
                mTvState.setText(clueState);
                closeDialog();
            }
        });
        // setData is skipped when the list is null or empty.
        if (stateList != null && stateList.size() > 0) {
            mStateRCDialog.setData(stateList);
        }
    }

    /**
     * Shared by the state pick and onDestroy; the null checks cover both, and the sex picker is
     * closed here too.
     */
    private void closeDialog() {
        if (mStateRCDialog != null) {
            mStateRCDialog.closeDialog();
        }
        if (setPicker != null) {
            setPicker.close();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any open dialog or picker while the activity is torn down.
        closeDialog();
    }

    /**
     * Most contract callbacks are left empty because this screen only issues the post and modify
     * requests.
     */
    @Override
    public void showCPoolGetJmpPerssion(CPoolGetJmpPerssionDataBean bean) {

    }

    @Override
    public void showCPoolGrabClue(CommonBean bean) {

    }

    @Override
    public void showCrHomeIndex(CustomerIndexDataBean bean) {

    }

    @Override
    public void showCPoolCluePool(CustomerPoolListDataBean bean) {

    }

    @Override
    public void showCrClueIntoFollow(CommonBean bean) {

    }

    @Override
    public void showClueLevelList(CustomerDataClueLevelDataBean bean) {

    }

    @Override
    public void showCrClueDetail(CustomerDataDetailDataBean bean) {

    }

    @Override
    public void showCrCluePoolCommonBean(CommonCluePoolDataZipBean bean) {

    }

    @Override
    public void showCrCluePeopleCommonBean(CommonClueListPeopleDataZipBean bean) {
    }

    /**
     * Result of an edit: shows the server message and closes the screen.
     */
    @Override
    public void showClueModifyClue(CommonBean bean) {
        showToast(bean.msg);
        finish();
    }

    /**
     * Result of a create: shows the server message and closes the screen.
     */
    @Override
    public void showCluePostClue(CommonBean bean) {
        showToast(bean.msg);
        finish();
    }

    @Override
    public void showClueModifyClueContact(CommonBean bean) {

    }

    @Override
    public void showClueGetJmpAccount(CustomerDataJmpAccountDataBean bean) {

    }

    @Override
    public void showCrClueCommonBean(CommonClueListDataZipBean bean) {

    }

    @Override
    public void showCrClueInfo(CustomerDataClueListDataBean bean) {

    }

    @Override
    public void showCrClueQuickFollowInfo(CustomerDataQuickFollowDataBean bean) {

    }

    @Override
    public void showClueToOther(CommonBean bean) {

    }

    @Override
    public void showClueToPool(CommonBean bean) {

    }

    @Override
    public void showClueToCustomer(CommonBean bean) {

    }

    @Override
    public void showClueModifyClueCooperation(CommonBean bean) {

    }

    @Override
    public void showClueDeleClue(CommonBean bean) {

    }

    @Override
    public void showCInfoPostClue(CommonBean bean) {
    }

    @Override
    public void showCInfoDeDupClue(CustomerDataDeDupClueDataBean bean) {

    }

    @Override
    public void showCInfoToSea(CommonBean bean) {

    }

    @Override
    public void showCInfoToMember(CommonBean bean) {

    }

    @Override
    public void showCInfoUpdateCustomerClue(CommonBean bean) {

    }

    @Override
    public void showBChatPubscribe(PubscribeDataBean bean) {

    }


    /**
     * Errors only show a toast, and the form stays open with its input.
     */
    @Override
    public void onError(String error) {
        showToast(error);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_data_add_line;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x111 matches the request code used when the chooser is started in onClick; results with
        // any other code, a cancel, or no extras are ignored.
        if (requestCode == 0x111 && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            int index = data.getExtras().getInt("index");
            String name = data.getExtras().getString("data");
            // Clearing the old flag first keeps at most one entry in personList flagged, so the
            // chooser sees the current pick the next time it opens.
            if (-1 != selectPersonPosition) {
                personList.get(selectPersonPosition).setSelect(false);
            }
            // An index of -1 leaves personId and section as they were; otherwise, for example, a
            // previous index of 2 and a returned index of 5 unflag entry 2, flag entry 5 and take
            // that entry's id and section.
            if (-1 != index) {
                personList.get(index).setSelect(true);
                selectPersonPosition = index;
                personId = personList.get(index).getPersonId();
                section = personList.get(index).getSection();
            }
            // The labels change only when a non-empty name comes back, so a returned index with an
            // empty name updates the submitted ids but not the shown text.
            if (!StringUtils.INSTANCE.isEmpty(name)) {
                mTvPerson.setText(name);
                mTvSection.setText(section);
            }


        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_activity_customer_data_add_line_state:

                mStateRCDialog.showDialog();
                break;
            case R.id.ll_activity_customer_data_add_line_sex:

                setPicker.show();
                break;
            case R.id.ll_activity_customer_data_add_line_person:
                // The chooser gets the current personList with its selection flags.
                Intent intent = new Intent(CustomerDataAddLineActivity.this, CustomerDataChoosePersonActivity.class);
                intent.putExtra("key",0);
                intent.putExtra("personList", personList);
                startActivityForResult(intent, 0x111);
                break;
            case R.id.tv_activity_customer_data_add_line_save:
                // Checks run in order (name, phone, person), and the first failure shows a toast
                // and returns without a request; address, remark, state and sex may be empty.
                if (StringUtils.INSTANCE.isEmpty(mEtName)) {
                    showToast("客户名称不能为空！");
                    return;
                }
                if (StringUtils.INSTANCE.isEmpty(mEtPhone)) {
                    showToast("客户电话不能为空！");
                    return;
                }
                if (StringUtils.INSTANCE.isEmpty(personId)) {
                    showToast("负责人不能为空！");
                    return;
                }

                if (type == 0) {
                    // Create sends name, phone and address in that order, followed by state,
                    // person id, section, remark, creator and sex.
                    getPresenter().cCluePostClue(companyKey, mEtName.getText().toString(), mEtPhone.getText().toString(), mEtAddress.getText().toString(),
                            clueState, personId, section, mEtRemark.getText().toString(), creator, sex);
                } else {
                    // Modify adds clueId and takes address, phone and name in the reverse order
                    // from the create call, so keep each order matched to its presenter method.
                    getPresenter().cClueModifyClue(companyKey, clueId, mEtAddress.getText().toString(), mEtPhone.getText().toString(), mEtName.getText().toString(), clueState, personId, section, mEtRemark.getText().toString(), creator, sex);
                }


                break;
        }
    }
}
