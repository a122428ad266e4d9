/*
 * Lets the user tick any number of people from a list the caller passes in, then returns the whole
 * list with each person's selected flag. initView reads the "personList" extra, binds a
 * RecyclerView to a filtered view of it, and rebuilds that view whenever the search text changes.
 * A row tap toggles one person's flag in place. The OK button sends the full list back, so ticks
 * made under any filter are kept.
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
import com.elmeren.jqz.R;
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
import com.fenvinix.store.data.model.customerData.CustomerDataPersonSectionBean;
import com.fenvinix.store.data.model.customerData.CustomerDataQuickFollowDataBean;
import com.fenvinix.store.data.model.customerData.CustomerIndexDataBean;
import com.fenvinix.store.data.model.customerData.CustomerPoolListDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择通知的人
 */
public class CustomerDataChooseNoticeActivity extends BaseMvpActivity<CustomerDataPresenter> implements CustomerDataContract.View, View.OnClickListener {
    /**
     * Search box; each change rebuilds mRightList by matching person names.
     */
    private EditText mEtSearch;
    private LinearLayout mLlClear;
    private RecyclerView mRecyclerView;
    /**
     * Rows currently shown. It holds the same objects as mRightData, so toggling a row changes the
     * entry that OK returns.
     */
    private List<CustomerDataPersonSectionBean> mRightList = new ArrayList<>();
    /**
     * Full list from the caller's "personList" extra. Entries are never added or removed here;
     * only their select flags change.
     */
    private ArrayList<CustomerDataPersonSectionBean> mRightData = new ArrayList<>();
    private TextView mTvOk;
    private BaseQuickAdapter<CustomerDataPersonSectionBean, BaseViewHolder> mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_data_choose_notice;
    }

    @Override
    public void initView() {
        new TitleBarHome(this, "选择通知的人");

        // Read before the views are set up; the list is shown only at the end of initView.
        mRightData = getIntent().getParcelableArrayListExtra("personList");

        //返回主页
        ImageView title = findViewById(R.id.ivTileBarHome);
        title.setVisibility(View.VISIBLE);
        title.setImageResource(R.drawable.icon_customer_data_home);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing CustomerDataActivity forward and
                // closes this picker without setting a result.
                startActivity(new Intent(getApplicationContext(), CustomerDataActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });

        mEtSearch = findViewById(R.id.et_activity_customer_data_choose_notice_input);
        mLlClear = findViewById(R.id.ll_activity_customer_data_choose_notice_clear);
        mLlClear.setOnClickListener(this);

        mRecyclerView = findViewById(R.id.rv_activity_customer_data_choose_notice);
        mTvOk = findViewById(R.id.tv_activity_customer_data_choose_notice_ok);
        mTvOk.setOnClickListener(this);

        mAdapter = new BaseQuickAdapter<CustomerDataPersonSectionBean, BaseViewHolder>(R.layout.item_activity_customer_data_choose_notice, mRightList) {
            @Override
            protected void convert(BaseViewHolder holder, CustomerDataPersonSectionBean data) {
                // Every row gets the same bundled head drawable, circle-cropped. Only name and
                // section come from the data.
                Glide.with(CustomerDataChooseNoticeActivity.this).load(R.drawable.icon_customer_data_head)
                        .apply(RequestOptions.placeholderOf(R.drawable.icon_customer_data_head).circleCrop())
                        .into((ImageView) holder.getView(R.id.iv_item_activity_customer_data_choose_notice_photo));
                holder.setText(R.id.tv_item_activity_customer_data_choose_notice_name, data.getPersonName());
                holder.setText(R.id.tv_item_activity_customer_data_choose_notice_section, data.getSection());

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

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //多次选中，属于反选，点一次是选中，点两次是反选
                if (mRightList.get(position).isSelect()) {
                    mRightList.get(position).setSelect(false);
                } else {
                    // 没有选中该item,就把其选中
                    mRightList.get(position).setSelect(true);
                }

                // Both calls only ask the adapter to rebind this one row; the rest of the list is
                // not redrawn.
                mAdapter.notifyItemChanged(position);
                mAdapter.notifyItemChanged(position, mRightList.size());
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
                // An empty query shows everyone again. Otherwise the code keeps the people whose
                // name contains the query as a case-sensitive substring. Example: with ticks on A
                // and C, searching "B" hides them but does not clear their flags.
                if (!"".equals(charSequence.toString())) {
                    for (int m = 0; m < mRightData.size(); m++) {
                        CustomerDataPersonSectionBean contact = mRightData.get(m);
                        if (contact.getPersonName().contains(charSequence.toString())) {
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

        // Initial fill with no search text, so every passed-in person is listed.
        mRightList.addAll(mRightData);
        mAdapter.setNewData(mRightList);
    }

    @Override
    public void onError(String msg) {
        // Presenter errors are shown only as a toast.
        showToast(msg);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The clear button empties the search box, which restores the full list through the text
        // watcher.
        if (id == R.id.ll_activity_customer_data_choose_notice_clear) {
            mEtSearch.setText("");
        } else if (id == R.id.tv_activity_customer_data_choose_notice_ok) {
            // Returns mRightData, not the filtered rows, under "data" to whichever activity
            // started this picker. The caller must read each entry's select flag to know who was
            // chosen; the class named in the Intent does not affect where the result goes.
            setResult(RESULT_OK, new Intent(this, CustomerDataWriteActivity.class)
                    .putParcelableArrayListExtra("data",mRightData));
            finish();
        }
    }

    /**
     * The list comes only from the intent, so these CustomerDataContract.View callbacks do nothing
     * on this screen.
     */
    @Override
    public void showCrClueDetail(CustomerDataDetailDataBean data) {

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
     * The last empty contract callback; none of these is used by this picker.
     */
    @Override
    public void showBChatPubscribe(PubscribeDataBean data) {

    }
}
