/*
 * Lets the user pick one contact name from a list the caller passes in, or type a new name, and
 * returns the name as an activity result. initView reads the caller's list and a target code from
 * the intent, binds a RecyclerView to a filtered view of that list, and wires a search box that
 * rebuilds the view on every keystroke. Tapping a row makes it the only selected contact and
 * returns its name with its position in the full list. The OK button instead returns the typed
 * name with index -1.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmeren.engine.data.model.CommonBean;
import com.elmeren.jqz.R;
import com.elmeren.jqz.tools.StringUtils;
import com.elmeren.jqz.widgets.TitleBarHome;
import com.fenvinix.base.entity.DefaultPickBean;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 选择联系人
 * */
public class CustomerDataChooseContactActivity extends BaseMvpActivity<CustomerDataPresenter> implements CustomerDataContract.View, View.OnClickListener {
    /**
     * Free-text field for a contact that is not in the list; only the OK button reads it.
     */
    private EditText mEtInput;
    /**
     * Search box; every change to its text rebuilds mRightList from mRightData.
     */
    private EditText mEtSearch;
    private LinearLayout mLlClear;
    private RecyclerView mRecyclerView;
    /**
     * Rows currently shown. It holds the same objects as mRightData, so setting a select flag here
     * also changes the matching entry in the full list.
     */
    private List<DefaultPickBean> mRightList = new ArrayList<>();
    /**
     * Full contact list from the caller's "contactorList" extra. Filtering never adds or removes
     * entries here; only the select flags change.
     */
    private ArrayList<DefaultPickBean> mRightData = new ArrayList<>();
    private TextView mTvOk;
    /**
     * Bound to mRightList, so changing that list and then notifying or calling setNewData redraws
     * the rows.
     */
    private BaseQuickAdapter<DefaultPickBean, BaseViewHolder> mAdapter;

    private int type = 0; //结果返回目标：0 CustomerDataTransferActivity，1 CustomerDataWriteActivity，2 CustomerPeopleAddLineActivity

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_data_choose_contact;
    }

    @Override
    public void initView() {
        new TitleBarHome(this,"联系人");

        //返回主页
        ImageView title = findViewById(R.id.ivTileBarHome);
        title.setVisibility(View.VISIBLE);
        title.setImageResource(R.drawable.icon_customer_data_home);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FLAG_ACTIVITY_CLEAR_TOP returns to a CustomerDataActivity already in the task
                // and closes the activities above it, this one included.
                startActivity(new Intent(getApplicationContext(), CustomerDataActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });

        // Target code described on the type field; it only chooses which branch in the item click
        // sets the result.
        type = getIntent().getExtras().getInt("key");
        // Replaces the empty list the field started with, so mRightList is filled only after this
        // assignment, near the end of initView.
        mRightData = getIntent().getParcelableArrayListExtra("contactorList");

        mEtInput = findViewById(R.id.et_activity_customer_data_choose_contact_input);
        mEtSearch = findViewById(R.id.et_activity_customer_data_choose_contact_search);
        mLlClear = findViewById(R.id.ll_activity_customer_data_choose_contact_clear);
        mLlClear.setOnClickListener(this);

        mRecyclerView = findViewById(R.id.rv_activity_customer_data_choose_contact);
        mTvOk = findViewById(R.id.tv_activity_customer_data_choose_contact_ok);
        mTvOk.setOnClickListener(this);

        // This picker uses the same row layout as the notice picker and hides the photo and
        // section views it has no data for.
        mAdapter = new BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(
                R.layout.item_activity_customer_data_choose_notice,mRightList) {
            @Override
            protected void convert(BaseViewHolder holder, DefaultPickBean data) {
                holder.setText(R.id.tv_item_activity_customer_data_choose_notice_name, data.getName());

                // 头像,职位 隐藏
                holder.setGone(R.id.iv_item_activity_customer_data_choose_notice_photo, false);
                holder.setGone(R.id.tv_item_activity_customer_data_choose_notice_section, false);

                // 状态切换
                if (data.isSelect()) {
                    holder.setImageResource(R.id.iv_item_activity_customer_data_choose_notice_status,
                            R.drawable.icon_verification_success);
                } else {
                    holder.setImageResource(R.id.iv_item_activity_customer_data_choose_notice_status,
                            R.drawable.icon_radio_uncheck);
                }
            }
        };

        // Clearing the flags across all of mRightData, not just the visible rows, leaves exactly
        // one contact selected after the tap.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //每次回到选择界面，都会取消上次选择
                for (int i =0; i<mRightData.size(); i++){
                    mRightData.get(i).setSelect(false);
                }

                // 选中该item
                mRightList.get(position).setSelect(true);

                // Because shown rows are the same objects as in mRightData, this finds the tapped
                // contact's position in the full list, not in the filtered one. Example: full list
                // [A, B, C] with search "C" shows [C]; tapping position 0 gives index 2.
                int index = -1;
                for (int i =0; i<mRightData.size(); i++){
                    if (mRightData.get(i).isSelect()){
                        index = i;
                    }
                }
                // The class named in a result Intent does not route it: the extras "data" (name)
                // and "index" go back to whichever activity started this one. If type is not 0, 1
                // or 2, no result is set, so finish reports RESULT_CANCELED.
                if (type == 0){
                    setResult(RESULT_OK, new Intent(CustomerDataChooseContactActivity.this,
                            CustomerDataTransferActivity.class).putExtra("data",mRightList.get(position).getName())
                            .putExtra("index",index));
                }else if (1 == type){
                    setResult(RESULT_OK, new Intent(CustomerDataChooseContactActivity.this,
                            CustomerDataWriteActivity.class).putExtra("data",mRightList.get(position).getName())
                            .putExtra("index",index));
                }else if (2 == type){
                    setResult(RESULT_OK, new Intent(CustomerDataChooseContactActivity.this,
                            CustomerPeopleAddLineActivity.class).putExtra("data",mRightList.get(position).getName())
                            .putExtra("index",index));
                }
                finish();
            }
        });

        // 设置输入框改变 -> 搜索列表模糊查询
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // 查找想要的数据，实现搜索功能
                mRightList.clear();
                mAdapter.notifyDataSetChanged();
                // An empty query restores the full list. Otherwise the code keeps the names that
                // contain the query as a case-sensitive substring, in their original order.
                // Example: "Li" matches "Li Wei" but not "oli".
                if (!"".equals(charSequence.toString())) {
                    for (int m = 0; m < mRightData.size(); m++) {
                        DefaultPickBean contact = mRightData.get(m);
                        if (contact.getName().contains(charSequence.toString())) {
                            mRightList.add(contact);
                        }
                    }
                    mAdapter.setNewData(mRightList);
                }else {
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

        // Initial fill with no search text, so every passed-in contact is shown.
        mRightList.addAll(mRightData);
        mAdapter.setNewData(mRightList);
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    /**
     * This screen fills its list only from the intent, so these CustomerDataContract.View
     * callbacks do nothing.
     */
    @Override
    public void showCrClueDetail(CustomerDataDetailDataBean data) {

    }

    @Override
    public void onClick(View view) {
        // The clear button empties the search box, which through the text watcher restores the
        // full list. The OK button returns the typed name.
        int id = view.getId();
        if (id == R.id.ll_activity_customer_data_choose_contact_clear) {
            mEtSearch.setText("");
        } else if (id == R.id.tv_activity_customer_data_choose_contact_ok) {
            // 输入框输入数据
            if (StringUtils.INSTANCE.isEmpty(mEtInput)) {
                showToast("请输入联系人！");
                return;
            }
            // Index -1 tells the caller the name was typed, not picked from the list. Unlike a row
            // tap, this result is sent whatever the type value is.
            setResult(RESULT_OK, new Intent(this, CustomerDataTransferActivity.class)
                    .putExtra("data",mEtInput.getText().toString())
                    .putExtra("index",-1));
            finish();
        }
    }

    @Override
    public void showCrClueInfo(CustomerDataClueListDataBean data) {

    }

    @Override
    public void showCrHomeIndex(CustomerIndexDataBean data) {

    }

    @Override
    public void showCrCluePoolCommonBean(CommonCluePoolDataZipBean data) {

    }

    @Override
    public void showCrClueQuickFollowInfo(CustomerDataQuickFollowDataBean data) {

    }

    @Override
    public void showCrCluePeopleCommonBean(CommonClueListPeopleDataZipBean data) {

    }

    @Override
    public void showCrClueCommonBean(CommonClueListDataZipBean data) {

    }

    @Override
    public void showCrClueIntoFollow(CommonBean data) {

    }

    @Override
    public void showClueGetJmpAccount(CustomerDataJmpAccountDataBean data) {

    }

    @Override
    public void showClueDeleClue(CommonBean data) {

    }

    @Override
    public void showClueToPool(CommonBean data) {

    }

    @Override
    public void showClueToCustomer(CommonBean data) {

    }

    @Override
    public void showClueModifyClue(CommonBean data) {

    }

    @Override
    public void showCluePostClue(CommonBean data) {

    }

    @Override
    public void showClueToOther(CommonBean data) {

    }

    @Override
    public void showClueLevelList(CustomerDataClueLevelDataBean data) {

    }

    @Override
    public void showClueModifyClueContact(CommonBean data) {

    }

    @Override
    public void showClueModifyClueCooperation(CommonBean data) {

    }

    @Override
    public void showCInfoPostClue(CommonBean data) {

    }

    @Override
    public void showCInfoToMember(CommonBean data) {

    }

    @Override
    public void showCInfoToSea(CommonBean data) {

    }

    @Override
    public void showCInfoUpdateCustomerClue(CommonBean data) {

    }

    @Override
    public void showCInfoDeDupClue(CustomerDataDeDupClueDataBean data) {

    }

    @Override
    public void showCPoolGetJmpPerssion(CPoolGetJmpPerssionDataBean data) {

    }

    @Override
    public void showCPoolGrabClue(CommonBean data) {

    }

    @Override
    public void showCPoolCluePool(CustomerPoolListDataBean data) {

    }

    /**
     * The last of the empty contract callbacks; none of them is used by this picker.
     */
    @Override
    public void showBChatPubscribe(PubscribeDataBean data) {

    }
}
