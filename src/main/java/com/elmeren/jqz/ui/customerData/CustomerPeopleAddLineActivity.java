/*
 * Shows a form for adding a customer clue (mode 0) or editing one (any other mode), and sends it
 * through CustomerDataPresenter. initView reads the mode, the creator and the option lists from
 * the launching Intent, fills the form from a ClueDetailBean when editing, and builds the state
 * and level dialogs. The person, contact and coordinator rows open chooser activities, and
 * onActivityResult copies each pick into the String fields and labels. The save click checks those
 * fields and calls the presenter's create or update method. Four success callbacks show the server
 * message and close the screen; onError only shows a toast.
 */
package com.elmeren.jqz.ui.customerData;

import android.app.Activity;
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

public class CustomerPeopleAddLineActivity extends BaseMvpActivity<CustomerDataPresenter> implements CustomerDataContract.View, View.OnClickListener {

    /**
     * Form mode from the "key" extra: 0 submits a new clue with cCInfoPostClue, and any other
     * value loads a ClueDetailBean and submits with cCInfoUpdateCustomerClue.
     */
    private int type = 0;
    private RadioChooseDialog mStateRCDialog, mRCDialog;
    /**
     * Option lists are replaced in initView by the Intent's parcelable lists. They are handed back
     * to the chooser activities, and onActivityResult flags the picked entry with setSelect.
     */
    private ArrayList<DefaultPickBean> stateList = new ArrayList<>(), levelList = new ArrayList<>(),
            contactorList = new ArrayList<>();
    private ArrayList<CustomerDataPersonSectionBean> personList = new ArrayList<>(), cooperateList = new ArrayList<>();
    /**
     * Index of the entry currently flagged as selected in personList, cooperateList or
     * contactorList; -1 means none. onActivityResult uses it to clear the old flag before setting
     * the new one.
     */
    private int selectPersonPosition = -1, selectCooperatePosition = -1, selectContactorPosition = -1;
    /**
     * Values sent on save. They start empty, so the required-field checks fail until a pick or the
     * edit bean fills them.
     */
    private String companyKey = "", clueId = "", clueState = "", personId = "", section = "", creator = "", clueLevel = "",
            tellPerson = "", coordinator = "", sex = "";

    private EditText mEtName, mEtPhone, mEtAddress, mEtRemark;
    private LinearLayout mLlState, mLlSex, mLlPerson, mLlLevel, mLlContact, mLlCooperate;
    private TextView mTvState, mTvSex, mTvPerson, mTvSection, mTvSave, mTvLevel, mTvContact, mTvCooperate;
    private SexOptionsPickerView setPicker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_people_add_line;
    }

    @Override
    public void initView() {
        // getExtras() is read with no null check, so every caller must supply the "key" and "data"
        // extras; "data" becomes the creator sent with both create and update.
        type = getIntent().getExtras().getInt("key");
        companyKey = SPUtils.Companion.getString(this, "companyKey", "");
        creator = getIntent().getExtras().getString("data");
        // Each list may come back null if the caller left it out. initState and initLevel check
        // for null, but the pick handlers index the person, contact and cooperate lists directly.
        stateList = getIntent().getParcelableArrayListExtra("customerStatusList");
        levelList = getIntent().getParcelableArrayListExtra("levelList");
        contactorList = getIntent().getParcelableArrayListExtra("contactorList");
        personList = getIntent().getParcelableArrayListExtra("personList");
        cooperateList = getIntent().getParcelableArrayListExtra("cooperateList");

        mEtName = findViewById(R.id.et_activity_customer_people_add_line_name);
        mEtPhone = findViewById(R.id.et_activity_customer_people_add_line_phone);
        mEtAddress = findViewById(R.id.et_activity_customer_people_add_line_address);
        mLlState = findViewById(R.id.ll_activity_customer_people_add_line_state);
        mTvState = findViewById(R.id.tv_activity_customer_people_add_line_state);
        mLlState.setOnClickListener(this);
        mLlSex = findViewById(R.id.ll_activity_customer_people_add_line_sex);
        mTvSex = findViewById(R.id.tv_activity_customer_people_add_line_sex);
        mLlSex.setOnClickListener(this);
        mTvPerson = findViewById(R.id.tv_activity_customer_people_add_line_person);
        mLlPerson = findViewById(R.id.ll_activity_customer_people_add_line_person);
        mLlPerson.setOnClickListener(this);
        mTvLevel = findViewById(R.id.tv_activity_customer_people_add_line_level);
        mLlLevel = findViewById(R.id.ll_activity_customer_people_add_line_level);
        mLlLevel.setOnClickListener(this);
        mTvSection = findViewById(R.id.tv_activity_customer_people_add_line_section);
        mEtRemark = findViewById(R.id.et_activity_customer_people_add_line_remark);
        // Kept local because it is only needed below, to hide the person row's arrow in edit mode.
        ImageView mIvPerson = findViewById(R.id.iv_activity_customer_people_add_line_person);
        mTvSave = findViewById(R.id.tv_activity_customer_people_add_line_save);
        mTvSave.setOnClickListener(this);
        mTvCooperate = findViewById(R.id.tv_activity_customer_people_add_line_cooperate);
        mLlCooperate = findViewById(R.id.ll_activity_customer_people_add_line_cooperate);
        mLlCooperate.setOnClickListener(this);
        mTvContact = findViewById(R.id.tv_activity_customer_people_add_line_contactor);
        mLlContact = findViewById(R.id.ll_activity_customer_people_add_line_contactor);
        mLlContact.setOnClickListener(this);

        // Created before the mode branch so the sex row works in both modes; a pick updates the
        // label and the sex field together.
        setPicker = new SexOptionsPickerView(this);
        setPicker.setOnSexOptionsPickerViewSelectListener(new SexOptionsPickerView.OnSexOptionsPickerViewSelectListener() {
            @Override
            public void onOptionsSelect(String sexStr) {
                mTvSex.setText(sexStr);
                sex = sexStr;
            }
        });

        // Both branches create the title bar, and only the title text differs. The home icon set
        // up below is looked up by its id after this.
        if (type == 0) {
            new TitleBarHome(CustomerPeopleAddLineActivity.this, "新增客户");
        } else {
            new TitleBarHome(CustomerPeopleAddLineActivity.this, "编辑客户");
            ClueDetailBean clueDetailBean = getIntent().getParcelableExtra("clueDetailBean");
            if(clueDetailBean!=null){
                // In edit mode the person row is disabled and its arrow hidden, so personId and
                // section stay as the bean gave them; the update call does not send them anyway.
                mLlPerson.setEnabled(false);
                mLlPerson.setFocusable(false);
                mIvPerson.setVisibility(View.INVISIBLE);

                // Each bean value goes through isEmpty so that a null getter result is stored as
                // "" and the later isEmpty checks behave the same for null and blank.
                clueState = StringUtils.INSTANCE.isEmpty(clueDetailBean.getClueState())?"":clueDetailBean.getClueState();
                personId = StringUtils.INSTANCE.isEmpty(clueDetailBean.getPersonId())?"":clueDetailBean.getPersonId();
                section = StringUtils.INSTANCE.isEmpty(clueDetailBean.getSection())?"":clueDetailBean.getSection();
                clueId = StringUtils.INSTANCE.isEmpty(clueDetailBean.getClueId())?"":clueDetailBean.getClueId();
                clueLevel = StringUtils.INSTANCE.isEmpty(clueDetailBean.getClueLevel())?"":clueDetailBean.getClueLevel();
                // coordinator holds a person id, from the bean here and from the picked entry's
                // personId after a pick in onActivityResult. The label shows the name.
                coordinator = StringUtils.INSTANCE.isEmpty(clueDetailBean.getCoordinator())?"":clueDetailBean.getCoordinator();
                tellPerson = StringUtils.INSTANCE.isEmpty(clueDetailBean.getTellPerson())?"":clueDetailBean.getTellPerson();
                mTvSex.setText(StringUtils.INSTANCE.isEmpty(clueDetailBean.getSex())?"":clueDetailBean.getSex());
                sex = StringUtils.INSTANCE.isEmpty(clueDetailBean.getSex())?"":clueDetailBean.getSex();

                // The contact and level labels show the same strings that are sent on save, while
                // the cooperate label shows getCoorName because coordinator holds an id.
                mTvContact.setText(tellPerson);
                mTvCooperate.setText(StringUtils.INSTANCE.isEmpty(clueDetailBean.getCoorName())?"":clueDetailBean.getCoorName());
                mTvLevel.setText(clueLevel);
                mEtName.setText(StringUtils.INSTANCE.isEmpty(clueDetailBean.getClueName())?"":clueDetailBean.getClueName());
                mEtPhone.setText(StringUtils.INSTANCE.isEmpty(clueDetailBean.getCluePhone())?"":clueDetailBean.getCluePhone());
                mEtAddress.setText(StringUtils.INSTANCE.isEmpty(clueDetailBean.getAddress())?"":clueDetailBean.getAddress());
                mEtRemark.setText(StringUtils.INSTANCE.isEmpty(clueDetailBean.getRemark())?"":clueDetailBean.getRemark());
                mTvPerson.setText(StringUtils.INSTANCE.isEmpty(clueDetailBean.getPerson())?"":clueDetailBean.getPerson());
                mTvSection.setText(StringUtils.INSTANCE.isEmpty(clueDetailBean.getSection())?"":clueDetailBean.getSection());
                // State is shown as its stored name; initState's dialog later overwrites both
                // clueState and this label with a picked name.
                mTvState.setText(clueState);
            }

        }

        // The title bar's home icon is turned on here. It goes back to CustomerDataActivity:
        // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing instance in the task,
        // and finish closes this form as well.
        ImageView mIvHome = findViewById(R.id.ivTileBarHome);
        mIvHome.setVisibility(View.VISIBLE);
        mIvHome.setImageResource(R.drawable.icon_customer_data_home);

        mIvHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), CustomerDataActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        });

        // These run after the Intent lists are read, because setData is only called when the
        // matching list is non-null and non-empty; otherwise the dialog shows with whatever
        // default content it has.
        initState();
        initLevel();
    }

    /**
     * Builds the level dialog. A pick stores the entry's name, not an id, in clueLevel, updates
     * the label, then closes every dialog.
     */
    private void initLevel() {
        mRCDialog = new RadioChooseDialog(CustomerPeopleAddLineActivity.this);
        mRCDialog.setOnRadioChooseDialogItemClickListener(new RadioChooseDialog.OnRadioChooseDialogItemClickListener() {
            @Override
            public void onRCDialogItemClickListener(DefaultPickBean defaultPickBean) {
                clueLevel = defaultPickBean.getName();
                mTvLevel.setText(clueLevel);
                closeDialog();
            }
        });
        if (levelList != null && levelList.size() > 0)
            mRCDialog.setData(levelList);
    }

    /**
     * Same wiring as initLevel, for the state dialog: the picked name goes into clueState and its
     * label.
     */
    private void initState() {
        mStateRCDialog = new RadioChooseDialog(CustomerPeopleAddLineActivity.this);
        mStateRCDialog.setOnRadioChooseDialogItemClickListener(new RadioChooseDialog.OnRadioChooseDialogItemClickListener() {
            @Override
            public void onRCDialogItemClickListener(DefaultPickBean defaultPickBean) {
                clueState = defaultPickBean.getName();
                mTvState.setText(clueState);
                closeDialog();
            }
        });
        if (stateList != null && stateList.size() > 0)
            mStateRCDialog.setData(stateList);
    }

    /**
     * Shared by both dialog callbacks and by onDestroy. It closes all three pickers whichever one
     * fired, and the null checks cover a destroy before initView has created them.
     */
    private void closeDialog() {
        if (mStateRCDialog != null)
            mStateRCDialog.closeDialog();
        if (mRCDialog != null)
            mRCDialog.closeDialog();
        if (setPicker != null)
            setPicker.close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the pickers when the activity is destroyed keeps no dialog open after it goes
        // away.
        closeDialog();
    }

    /**
     * The contract's list, detail, pool, chat and clue-action callbacks below have empty bodies
     * here; only the post, modify, customer-info and error callbacks act.
     */
    @Override
    public void showCrHomeIndex(CustomerIndexDataBean customerIndexDataBean) {

    }

    @Override
    public void showCrClueInfo(CustomerDataClueListDataBean customerDataClueListDataBean) {

    }

    @Override
    public void showCrClueCommonBean(CommonClueListDataZipBean commonClueListDataZipBean) {

    }

    @Override
    public void showCrClueQuickFollowInfo(CustomerDataQuickFollowDataBean customerDataQuickFollowDataBean) {

    }

    @Override
    public void showCrClueIntoFollow(CommonBean commonBean) {

    }

    @Override
    public void showCrClueDetail(CustomerDataDetailDataBean customerDataDetailDataBean) {

    }

    @Override
    public void showCrCluePeopleCommonBean(CommonClueListPeopleDataZipBean commonClueListPeopleDataZipBean) {

    }

    @Override
    public void showCrCluePoolCommonBean(CommonCluePoolDataZipBean commonCluePoolDataZipBean) {

    }

    /**
     * A success from the presenter shows its message and closes the form; the caller sees no
     * result code.
     */
    @Override
    public void showCluePostClue(CommonBean commonBean) {
        showToast(commonBean.msg);
        finish();
    }

    @Override
    public void showClueModifyClue(CommonBean commonBean) {
        showToast(commonBean.msg);
        finish();
    }

    @Override
    public void showClueModifyClueCooperation(CommonBean commonBean) {

    }

    @Override
    public void showClueModifyClueContact(CommonBean commonBean) {

    }

    @Override
    public void showClueGetJmpAccount(CustomerDataJmpAccountDataBean customerDataJmpAccountDataBean) {

    }

    @Override
    public void showClueDeleClue(CommonBean commonBean) {

    }

    @Override
    public void showClueLevelList(CustomerDataClueLevelDataBean customerDataClueLevelDataBean) {

    }

    @Override
    public void showClueToCustomer(CommonBean commonBean) {

    }

    @Override
    public void showClueToPool(CommonBean commonBean) {

    }

    @Override
    public void showClueToOther(CommonBean commonBean) {

    }

    /**
     * One of the two success callbacks for requests this screen sends, the cCInfoPostClue create.
     */
    @Override
    public void showCInfoPostClue(CommonBean commonBean) {
        showToast(commonBean.msg);
        finish();
    }

    @Override
    public void showCInfoToMember(CommonBean commonBean) {

    }

    /**
     * Success callback for the edit-mode update request; it also shows the message and finishes.
     */
    @Override
    public void showCInfoUpdateCustomerClue(CommonBean commonBean) {
        showToast(commonBean.msg);
        finish();
    }

    @Override
    public void showCInfoToSea(CommonBean commonBean) {

    }

    @Override
    public void showCInfoDeDupClue(CustomerDataDeDupClueDataBean customerDataDeDupClueDataBean) {

    }

    @Override
    public void showCPoolCluePool(CustomerPoolListDataBean customerPoolListDataBean) {

    }

    @Override
    public void showCPoolGetJmpPerssion(CPoolGetJmpPerssionDataBean cPoolGetJmpPerssionDataBean) {

    }

    @Override
    public void showCPoolGrabClue(CommonBean commonBean) {

    }

    @Override
    public void showBChatPubscribe(PubscribeDataBean pubscribeDataBean) {

    }

    /**
     * Failures only show a toast, so the form stays open with its values for another try.
     */
    @Override
    public void onError(String text) {
        showToast(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 273 is the request code used by the person row's click. The chooser returns the picked
        // position as "index" and its label as "data".
        if (requestCode == 273 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                int index = data.getExtras().getInt("index");
                String str = data.getExtras().getString("data");

                // Clearing the old flag first keeps one flagged entry. For example, picking index
                // 2 and then index 0 clears entry 2, flags entry 0 and leaves selectPersonPosition
                // at 0.
                if (-1 != selectPersonPosition) {
                    personList.get(selectPersonPosition).setSelect(false);
                }
                if (-1 != index) {
                    personList.get(index).setSelect(true);
                    selectPersonPosition = index;
                    // personId and section follow the list entry whenever index is not -1, even if
                    // the returned label is empty; the labels below only change for a non-empty
                    // label.
                    personId = personList.get(index).getPersonId();
                    section = personList.get(index).getSection();
                }

                if (!StringUtils.INSTANCE.isEmpty(str)) {
                    mTvPerson.setText(str);
                    mTvSection.setText(section);
                }
            }
        }

        // 288 is the contact row's request code. Unlike the other two branches, tellPerson takes
        // the returned text directly, so an empty result clears the value sent on save while the
        // label keeps its old text.
        if (requestCode == 288 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                tellPerson = data.getExtras().getString("data");
                int index = data.getExtras().getInt("index");

                if (-1 != selectContactorPosition) {
                    contactorList.get(selectContactorPosition).setSelect(false);
                }
                if (-1 != index) {
                    contactorList.get(index).setSelect(true);
                    selectContactorPosition = index;
                }

                if (!StringUtils.INSTANCE.isEmpty(tellPerson)) {
                    mTvContact.setText(tellPerson);
                }
            }
        }

        // 304 is the cooperate row's request code. The same person chooser is used, but the pick
        // here sets coordinator from the cooperateList entry's personId.
        if (requestCode == 304 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                int index = data.getExtras().getInt("index");
                String str = data.getExtras().getString("data");

                if (-1 != selectCooperatePosition) {
                    cooperateList.get(selectCooperatePosition).setSelect(false);
                }
                if (-1 != index) {
                    cooperateList.get(index).setSelect(true);
                    selectCooperatePosition = index;
                    coordinator = cooperateList.get(index).getPersonId();
                }

                if (!StringUtils.INSTANCE.isEmpty(str)) {
                    mTvCooperate.setText(str);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_activity_customer_people_add_line_state: {
                // The state and level dialogs are always created in initView, so these rows can
                // show them without a null check.
                mStateRCDialog.showDialog();
            }
            break;
            case R.id.ll_activity_customer_people_add_line_level: {
                mRCDialog.showDialog();
            }
            break;
            case R.id.ll_activity_customer_people_add_line_sex: {
                setPicker.show();
            }
            break;
            case R.id.ll_activity_customer_people_add_line_person: {
                // The chooser reads its list from the "personList" extra; the cooperate row below
                // passes cooperateList under that same key with request code 304 so the same
                // activity serves both.
                startActivityForResult(new Intent(CustomerPeopleAddLineActivity.this, CustomerDataChoosePersonActivity.class)
                        .putExtra("key", 3)
                        .putExtra("personList", personList), 273);
            }
            break;
            case R.id.ll_activity_customer_people_add_line_contactor: {
                startActivityForResult(new Intent(CustomerPeopleAddLineActivity.this, CustomerDataChooseContactActivity.class)
                        .putExtra("key", 2)
                        .putExtra("contactorList", contactorList), 288);
            }
            break;
            case R.id.ll_activity_customer_people_add_line_cooperate: {
                startActivityForResult(new Intent(CustomerPeopleAddLineActivity.this, CustomerDataChoosePersonActivity.class)
                        .putExtra("key", 3)
                        .putExtra("personList", cooperateList), 304);
            }
            break;
            case R.id.tv_activity_customer_people_add_line_save: {
                // Checks stop at the first failure in this order: name text, phone text,
                // clueLevel, then personId. In edit mode personId comes from the bean, and in add
                // mode it needs a person pick.
                if (StringUtils.INSTANCE.isEmpty(mEtName)) {
                    showToast("客户名称不能为空！");
                    return;
                }
                if (StringUtils.INSTANCE.isEmpty(mEtPhone)) {
                    showToast("客户电话不能为空！");
                    return;
                }
                if (StringUtils.INSTANCE.isEmpty(clueLevel)) {
                    showToast("客户类别不能为空！");
                    return;
                }
                if (StringUtils.INSTANCE.isEmpty(personId)) {
                    showToast("负责人不能为空！");
                    return;
                }

                // Create sends personId and section and no clueId. Update sends clueId and no
                // personId or section. The success callbacks then finish the screen.
                if (type == 0) {
                    getPresenter().cCInfoPostClue(companyKey, mEtName.getText().toString(), clueLevel,
                            mEtPhone.getText().toString(), tellPerson, mEtAddress.getText().toString(),
                            clueState, personId, section, coordinator,
                            mEtRemark.getText().toString(), creator, sex);
                } else {
                    //修改客户
                    getPresenter().cCInfoUpdateCustomerClue(companyKey, clueId, mEtAddress.getText().toString(),
                            mEtPhone.getText().toString(),clueState, mEtName.getText().toString(),
                            clueLevel, tellPerson, mEtRemark.getText().toString(),
                            creator, coordinator, sex);
                }
            }
            break;
        }
    }
}
