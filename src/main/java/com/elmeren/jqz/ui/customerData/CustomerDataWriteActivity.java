/*
 * Collects a follow-up record for one clue and submits it through the presenter. initView reads
 * the clue id, a mode flag and the option lists from the launching intent, then builds two
 * single-choice dialogs (way and state) and a date-time picker, each preset to a default. Two rows
 * open chooser screens whose results come back through onActivityResult and update personList or
 * the contactor selection. The save button gathers the chosen values into one intoFollow request.
 * The presenter answers through showCrClueIntoFollow, which closes the screen, or through onError;
 * the other View callbacks are left empty.
 */
package com.elmeren.jqz.ui.customerData;

import android.content.Intent;
import android.os.Parcelable;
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
import com.elmeren.jqz.widgets.dialog.StartAndEndDateTimePicker;
import com.fenvinix.base.entity.DefaultPickBean;
import com.fenvinix.base.mvp.BaseMvpActivity;
import com.fenvinix.base.tools.DateUtils;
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

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 写跟进
 */
public class CustomerDataWriteActivity extends BaseMvpActivity<CustomerDataPresenter> implements CustomerDataContract.View,View.OnClickListener {

    /**
     * Supplies the layout that the base activity inflates; every findViewById in initView looks up
     * an id from this layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_data_write_follow;
    }

    private TextView mTvWay,mTvStatus,mTvTime,mTvMsg,mTvContactor;

    private EditText mEtContent;

    private LinearLayout mLlWay,mLlStatus,mLlTime,mLlMsg,mLlContactor;

    /**
     * Single-choice dialogs for the contact way and the follow state. initSource and initState
     * create them, onClick shows them, and closeDialog dismisses both.
     */
    private RadioChooseDialog mStateRCDialog,mWayRCDialog;

    /**
     * Opened from the time row; its callback overwrites both the shown time and followTime.
     */
    private StartAndEndDateTimePicker startAndEndDateTimePicker;

    /**
     * contactsList holds the choices for the way dialog and stateList the choices for the state
     * dialog, both from the intent. contactorList is filled only when type is 1; its entries carry
     * the select flag that onActivityResult moves.
     */
    private ArrayList<DefaultPickBean> contactsList=new ArrayList<>(),stateList=new ArrayList<>(), contactorList =new ArrayList<>();

    /**
     * Candidates for notification, each with a select flag; getList and getNameList read only the
     * entries whose flag is set.
     */
    private ArrayList<CustomerDataPersonSectionBean> personList =new ArrayList<>();

    /**
     * Values sent on save; each starts as "" and stays so if no default or choice replaces it.
     * followTime holds epoch milliseconds written as a decimal string.
     */
    private String clueId="",way="",state="",content="",followTime="";

    /**
     * Index in contactorList of the entry currently marked selected, or -1 when none is, so the
     * previous mark can be cleared before a new one is set.
     */
    private int selectContactorPosition=-1;

    private String contactor="";

    /**
     * Mode flag from the intent; only the value 1 reads contactorList and shows the contactor row.
     */
    private int type=0;

    private String creator="";

    @Override
    public void initView() {
        TitleBarHome mTitleBarHome=new TitleBarHome(this,"写跟进");
        creator=getIntent().getExtras().getString("data");

        ImageView mIv=findViewById(R.id.ivTileBarHome);
        mIv.setVisibility(View.VISIBLE);
        mIv.setImageResource(R.drawable.icon_customer_data_home);
        mIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), CustomerDataActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });
        // getExtras() is dereferenced directly, so the launching intent must carry extras or the
        // screen fails here.
        clueId=getIntent().getExtras().getString("clueId");
        type=getIntent().getExtras().getInt("type");
        // Each of these lists is null when its extra is absent; initSource and initState check for
        // that before using their list.
        contactsList=getIntent().getParcelableArrayListExtra("contactsList");
        stateList=getIntent().getParcelableArrayListExtra("stateList");
        personList=getIntent().getParcelableArrayListExtra("personList");
        mEtContent=findViewById(R.id.et_activity_customer_data_write_follow_content);

        mTvWay=findViewById(R.id.tv_activity_customer_data_write_follow_way);
        mLlWay=findViewById(R.id.ll_activity_customer_data_write_follow_way);
        mLlWay.setOnClickListener(this);

        mTvStatus=findViewById(R.id.tv_activity_customer_data_write_follow_status);
        mLlStatus=findViewById(R.id.ll_activity_customer_data_write_follow_status);
        mLlStatus.setOnClickListener(this);

        mTvTime=findViewById(R.id.tv_activity_customer_data_write_follow_time);
        mLlTime=findViewById(R.id.ll_activity_customer_data_write_follow_time);
        mLlTime.setOnClickListener(this);

        mTvMsg=findViewById(R.id.tv_activity_customer_data_write_follow_msg);
        mLlMsg=findViewById(R.id.ll_activity_customer_data_write_follow_msg);
        mLlMsg.setOnClickListener(this);

        mTvContactor=findViewById(R.id.tv_activity_customer_data_write_follow_contactor);
        mLlContactor=findViewById(R.id.ll_activity_customer_data_write_follow_contactor);
        mLlContactor.setOnClickListener(this);

        TextView mButton=findViewById(R.id.tv_activity_customer_data_write_follow_save);
        mButton.setOnClickListener(this);

        // In any mode other than 1, contactorList stays the empty list it was initialised with.
        if(1==type){
            contactorList=getIntent().getParcelableArrayListExtra("contactorList");
            mLlContactor.setVisibility(View.VISIBLE);
        }

        // These run last because they read the lists loaded above and write to mTvWay, mTvStatus
        // and mTvTime, which must already be found.
        initSource();
        initState();
        initDateTimePicker();



    }


    /**
     * 自定义日期时间选择器
     */
    private void initDateTimePicker() {
        // The listener is attached before the picker is first shown from onClick, so every pick
        // reaches followTime.
        startAndEndDateTimePicker = new StartAndEndDateTimePicker(this);
        startAndEndDateTimePicker.setOnStartAndEndTimeSelectedListener(new StartAndEndDateTimePicker.OnStartAndEndTimeSelectedListener() {
            @Override
            public void onDateTimeSelect(Date date) {
//选择控件的回调
                mTvTime.setText(DateUtils.INSTANCE.getFormatDate(date,"yyyy-MM-dd HH:mm"));
                // Stores the pick as epoch milliseconds in string form; the label shows the same
                // instant as "yyyy-MM-dd HH:mm".
                followTime=date.getTime()+"";
            }
        });
//设置当前时间
        followTime=new Date().getTime()+"";

        // Until the user picks a time, the record uses the moment the screen was set up, and the
        // label shows that moment.
        mTvTime.setText(DateUtils.INSTANCE.getFormatDate(new Date(),"yyyy-MM-dd HH:mm"));

    }





    /**
     * Sets up the way dialog; a tap on an item copies its name into way and the label, then closes
     * the dialogs.
     */
    private void initSource(){
        mWayRCDialog=new RadioChooseDialog(this);
        mWayRCDialog.setOnRadioChooseDialogItemClickListener(new RadioChooseDialog.OnRadioChooseDialogItemClickListener() {
            @Override
            public void onRCDialogItemClickListener(DefaultPickBean e) {
                way=e.getName();
                mTvWay.setText(way);
                closeDialog();
            }
        });
        // With a non-empty list, the first entry is marked selected and becomes the default way.
        // With a null or empty list, way stays "" and the dialog gets no data.
        if(null!=contactsList&&contactsList.size()>0){
            contactsList.get(0).setSelect(true);
            mWayRCDialog.setData(contactsList);
            mWayRCDialog.setSelectPosition(0);
            way=contactsList.get(0).getName();
            mTvWay.setText(way);
        }
    }




    /**
     * Mirrors initSource for the follow state, preselecting the first entry of stateList.
     */
    private void initState(){
        mStateRCDialog=new RadioChooseDialog(this);
        mStateRCDialog.setOnRadioChooseDialogItemClickListener(new RadioChooseDialog.OnRadioChooseDialogItemClickListener() {
            @Override
            public void onRCDialogItemClickListener(DefaultPickBean e) {
                state=e.getName();
                mTvStatus.setText(state);
                closeDialog();
            }
        });
        // Same guard as for the way list: the first entry is the default state, and a null or
        // empty list leaves state as "".
        if(null!=stateList&&stateList.size()>0){
            stateList.get(0).setSelect(true);
            mStateRCDialog.setData(stateList);
            mStateRCDialog.setSelectPosition(0);
            state=stateList.get(0).getName();
            mTvStatus.setText(state);
        }
    }





    /**
     * This screen uses only showCrClueIntoFollow and onError from the shared contract; callbacks
     * like this one are left empty.
     */
    @Override
    public void showCrClueInfo(@NotNull CustomerDataClueListDataBean e) {

    }

    @Override
    public void showCrCluePoolCommonBean(@NotNull CommonCluePoolDataZipBean e) {

    }

    @Override
    public void showCrCluePeopleCommonBean(@NotNull CommonClueListPeopleDataZipBean e) {

    }

    @Override
    public void showCrClueCommonBean(@NotNull CommonClueListDataZipBean e) {

    }

    @Override
    public void showCrClueDetail(@NotNull CustomerDataDetailDataBean e) {

    }

    @Override
    public void showCrClueQuickFollowInfo(@NotNull CustomerDataQuickFollowDataBean e) {

    }

    @Override
    public void showCrHomeIndex(@NotNull CustomerIndexDataBean e) {

    }

    @Override
    public void showCInfoDeDupClue(@NotNull CustomerDataDeDupClueDataBean e) {

    }

    @Override
    public void showCInfoPostClue(@NotNull CommonBean e) {

    }

    @Override
    public void showCInfoToMember(@NotNull CommonBean e) {

    }

    @Override
    public void showCInfoToSea(@NotNull CommonBean e) {

    }

    @Override
    public void showCInfoUpdateCustomerClue(@NotNull CommonBean e) {

    }

    @Override
    public void showCPoolCluePool(@NotNull CustomerPoolListDataBean e) {

    }

    @Override
    public void showCPoolGetJmpPerssion(@NotNull CPoolGetJmpPerssionDataBean e) {

    }

    @Override
    public void showCPoolGrabClue(@NotNull CommonBean e) {

    }

    @Override
    public void showClueDeleClue(@NotNull CommonBean e) {

    }

    @Override
    public void showClueGetJmpAccount(@NotNull CustomerDataJmpAccountDataBean e) {

    }

    @Override
    public void showClueLevelList(@NotNull CustomerDataClueLevelDataBean e) {

    }

    @Override
    public void showClueModifyClue(@NotNull CommonBean e) {

    }

    @Override
    public void showClueModifyClueContact(@NotNull CommonBean e) {

    }

    @Override
    public void showClueModifyClueCooperation(@NotNull CommonBean e) {

    }

    @Override
    public void showCluePostClue(@NotNull CommonBean e) {

    }

    @Override
    public void showClueToCustomer(@NotNull CommonBean e) {

    }

    @Override
    public void showClueToOther(@NotNull CommonBean e) {

    }

    @Override
    public void showClueToPool(@NotNull CommonBean e) {

    }


    /**
     * 写跟进响应结果
     * @param e
     */
    @Override
    public void showCrClueIntoFollow(@NotNull CommonBean e) {
        // Shows the message returned for the submitted record and closes the screen, returning to
        // the caller.
        showToast(e.msg);
        finish();
    }

    @Override
    public void showBChatPubscribe(@NotNull PubscribeDataBean e) {

    }

    @Override
    public void onError(@NotNull String e) {
        // Shows the error text without closing the screen, so the user can change the inputs and
        // save again.
        showToast(e);
    }




    /**
     * The row ids dispatch to their dialog, picker or chooser screen, and the save id sends the
     * record.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_activity_customer_data_write_follow_way:
                mWayRCDialog.showDialog();
                break;
            case R.id.ll_activity_customer_data_write_follow_status:
                mStateRCDialog.showDialog();
                break;
            case R.id.ll_activity_customer_data_write_follow_time:
                startAndEndDateTimePicker.timePickerViewShow();
                break;
            case R.id.ll_activity_customer_data_write_follow_msg:
                Intent mIntent=new Intent(this,CustomerDataChooseNoticeActivity.class);
                mIntent.putExtra("personList", (ArrayList<? extends Parcelable>) personList);
                // Request code 273 is the one onActivityResult checks to take back the updated
                // person list.
                startActivityForResult(mIntent,273);
                break;
            case R.id.ll_activity_customer_data_write_follow_contactor:
                Intent mIntent3=new Intent(this,CustomerDataChooseContactActivity.class);
                // Passes the key 1 and the current contactor list; onActivityResult reads this
                // screen's reply under code 288.
                mIntent3.putExtra("key",1);
                mIntent3.putExtra("contactorList", (ArrayList<? extends Parcelable>) contactorList);
                startActivityForResult(mIntent3,288);
                break;
            case R.id.tv_activity_customer_data_write_follow_save:
                // The company id and the user id below are read from stored preferences, each
                // defaulting to "" when not stored.
                String companyId = SPUtils.Companion.getString(this, "companyKey", "");
                // The ids of the persons chosen to be notified go with the record.
                List<String> contactorList =getList();
                String message="";
                // With nobody chosen, message stays "".
                if(contactorList.size()>0){
                    message=StringUtils.INSTANCE.buildString(contactorList);
                }
                // content is replaced only when StringUtils.isEmpty judges the field non-empty;
                // otherwise it keeps its earlier value, which starts as "".
                if(!StringUtils.INSTANCE.isEmpty(mEtContent)){
                    content=mEtContent.getText().toString();
                }
                String userId=SPUtils.Companion.getString(this, "user_jop_id_default", "");
                // Sends every collected field at once; the reply arrives later in
                // showCrClueIntoFollow or onError, not as a return value.
                getPresenter().intoFollow(companyId,clueId,way,state,content,message,followTime,userId,"");




                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Person chooser result, taken only on RESULT_OK with a non-null intent and a non-null
        // "data" list.
        if (requestCode == 273) {
            if (resultCode == RESULT_OK) {
                if (null != data) {
                    ArrayList<CustomerDataPersonSectionBean> mData = data.getParcelableArrayListExtra("data");
                    if (null != mData) {
                        // The returned list replaces personList, so its select flags become the
                        // ones that getList reads on save.
                        personList=data.getParcelableArrayListExtra("data");
                        List<String> mNameList=getNameList();
                        // The label is rewritten only when at least one person is selected; with
                        // none selected it keeps whatever it showed before.
                        if(mNameList.size()>0){
                            mTvMsg.setText(StringUtils.INSTANCE.buildString(mNameList));
                        }
                    }
                }
            }
        }
        // Contactor chooser result: the "data" string is the name to show and "index" is the
        // position chosen in contactorList.
        if (requestCode == 288) {
            if (resultCode == RESULT_OK) {
                if (null != data && null != data.getExtras()) {
                    contactor = data.getExtras().getString("data");
                    int position = data.getExtras().getInt("index");
                    // Clears the previous mark first, so at most one entry stays selected.
                    // Example: with 2 marked and index 0 returned, entry 2 is cleared, entry 0 is
                    // set and the field becomes 0.
                    if(-1!=selectContactorPosition){
                        contactorList.get(selectContactorPosition).setSelect(false);
                    }
                    // An index of -1 sets no new mark and leaves selectContactorPosition
                    // unchanged, although that entry's mark was just cleared.
                    if(-1!=position){
                        contactorList.get(position).setSelect(true);
                        selectContactorPosition=position;
                    }
                    // The label changes only when a non-empty name comes back.
                    if(!StringUtils.INSTANCE.isEmpty(contactor)){
                        mTvContactor.setText(contactor);
                    }
                }
            }
        }


    }


    //联系人
    private List<String> getContactorList(){
        List<String> contactList=new ArrayList<>();
        for(DefaultPickBean defaultPickBean: contactorList){
            if(defaultPickBean.isSelect()){
                contactList.add(defaultPickBean.getName());
            }
        }
        return contactList;
    }




    //选中人员的ID
    private List<String> getList(){
        // Ids are collected in personList order, and only for entries whose select flag is set.
        List<String> icon=new ArrayList<>();
        for(CustomerDataPersonSectionBean bean: personList){
            if(bean.isSelect()){
                icon.add(bean.getPersonId());
            }
        }
        return icon;
    }

    //选中人员的名字
    private List<String> getNameList(){
        // Same filter as getList, but collects display names for the notification label.
        List<String> icon=new ArrayList<>();
        for(CustomerDataPersonSectionBean bean: personList){
            if(bean.isSelect()){
                icon.add(bean.getPersonName());
            }
        }
        return icon;
    }


    /**
     * Both dialogs are closed after a pick in either one; the null checks let this run even if the
     * dialogs were never created.
     */
    private void closeDialog(){
        if(null!=mWayRCDialog){
            mWayRCDialog.closeDialog();
        }
        if(null!=mStateRCDialog){
            mStateRCDialog.closeDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still open as the activity is destroyed.
        closeDialog();
    }




}
