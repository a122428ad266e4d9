/*
 * Lets the user view and edit gold prices per shop in two modes: sale (type 0) and recycle/receive
 * (type 1). The mode comes from the intent extra "data" and can later be changed with a radio
 * group. initView builds the expandable price list and the distributor filter popup, then asks the
 * presenter for a combined load of stores and prices. The presenter answers through the
 * EditGoldPriceContract.View callbacks, which fill filterStoreList and mData. Changing the mode or
 * the store filter goes through changeModeQuery, which clears mData and queries again with the
 * current type and shopName. Tapping a shop row opens a confirm dialog that submits that shop's
 * rows as sale or receive prices.
 */
package com.elmeren.jqz.ui.jewelQuery.goldprice;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elmeren.engine.data.model.CommonBean;
import com.elmeren.jqz.R;
import com.elmeren.jqz.tools.StringUtils;
import com.elmeren.jqz.ui.jewelQuery.goldprice.adapter.GoldPriceExpandChildItem;
import com.elmeren.jqz.ui.jewelQuery.goldprice.adapter.GoldPriceExpandFooterItem;
import com.elmeren.jqz.ui.jewelQuery.goldprice.adapter.GoldPriceExpandParentItem;
import com.elmeren.jqz.ui.jewelQuery.goldprice.adapter.GoldPriceQuickExpandableAdapter;
import com.elmeren.jqz.widgets.TitleBarHome;
import com.elmeren.jqz.widgets.dialog.PopupDialog;
import com.fenvinix.base.entity.DefaultPickBean;
import com.fenvinix.base.mvp.BaseMvpActivity;
import com.fenvinix.store.data.model.goldPrice.CommonEditGoldPriceZipBean;
import com.fenvinix.store.data.model.goldPrice.EditGoldPriceDataBean;
import com.fenvinix.store.query.goldPrice.EditGoldPriceContract;
import com.fenvinix.store.query.goldPrice.EditGoldPricePresenter;

import java.util.ArrayList;
import java.util.List;

public class EditGoldPriceActivity extends BaseMvpActivity<EditGoldPricePresenter> implements EditGoldPriceContract.View {
    private TextView mTextView;
    private RecyclerView mRecyclerView;
    private GoldPriceQuickExpandableAdapter expAdapter;
    /**
     * Flat rows behind expAdapter, holding one parent and one footer item per shop;
     * changeModeQuery clears it and showEditGoldPriceInfo appends to it.
     */
    private List<MultiItemEntity> mData = new ArrayList<>();
    private RadioGroup mRadioGroup;
    private TitleBarHome titleBarHome;
    private PopupDialog mDialog;
    private View topLine;


    private BaseQuickAdapter<DefaultPickBean, BaseViewHolder> mStoreFilterAdapter;
    private PopupWindow mStorePopupWindow;
    /**
     * Backs mStoreFilterAdapter; after the first combined load, index 0 holds the "全部" entry with
     * an empty id.
     */
    private List<DefaultPickBean> filterStoreList = new ArrayList<>();
    /**
     * Index of the selected entry in filterStoreList; it starts at 0 to match the "全部" entry that
     * showCommonEditGoldPriceZipBean marks as selected.
     */
    private int selectStoreFilterPosition = 0;
    /**
     * Price mode: 0 queries and updates sale prices, and any other value uses receive prices; set
     * from the intent and from the radio group.
     */
    private int type = 0;
    /**
     * Id of the selected store, sent with every query; empty means no store filter.
     */
    private String shopName = "";

    /**
     * Swallows the first radio check event so the programmatic setChecked in initView does not
     * start a second query, since initView already requests the data itself.
     */
    private boolean isInit = true;
    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_gold_price;
    }


    @Override
    public void initView() {
        mTextView = findViewById(R.id.tv_activity_edit_gold_price);
        mRecyclerView = findViewById(R.id.rv_activity_edit_gold_price);
        topLine = findViewById(R.id.line_activity_edit_gold_price);

        initRvMain();
        mStoreFilterAdapter = new BaseQuickAdapter<DefaultPickBean, BaseViewHolder>(R.layout.item_popwindow_query_store
                ,filterStoreList) {
            @Override
            protected void convert(BaseViewHolder helper, DefaultPickBean item) {
                helper.setText(R.id.tv_item_popwindow_query_store,item.getName());
                // The selected entry shows in blue with its check icon; the others use the darker
                // font color with the icon hidden.
                if (item.isSelect()) {
                    helper.setTextColor(R.id.tv_item_popwindow_query_store,getResources().getColor(R.color.blue_4591ff));
                    helper.setVisible(R.id.iv_item_popwindow_query_store,true);
                }else  {
                    helper.setTextColor(R.id.tv_item_popwindow_query_store,getResources().getColor(R.color.font_dark_light));
                    helper.setVisible(R.id.iv_item_popwindow_query_store,false);
                }
            }
        };
        mStoreFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already selected store does nothing and leaves the popup open.
                if (selectStoreFilterPosition == position) {
                    return;
                }
                // Clears the old selection so only one entry stays marked.
                if (selectStoreFilterPosition != -1) {
                    filterStoreList.get(selectStoreFilterPosition).setSelect(false);
                }
                filterStoreList.get(position).setSelect(true);
                selectStoreFilterPosition = position;
                mStoreFilterAdapter.notifyDataSetChanged();
                //修改销售商筛选
                String subStoreName = shopName = filterStoreList.get(position).getId();
                // Ids longer than 6 characters are cut to 5 plus "...", so "ABCDEFGH" becomes
                // "ABCDE..."; ids of 6 or fewer stay whole. An empty id, as for "全部", shows the
                // default prompt instead.
                if (!StringUtils.INSTANCE.isEmpty(shopName) && shopName .length() > 6) {
                    subStoreName = subStoreName.substring(0,5)+"...";
                }
                titleBarHome.setShowRightTextView(true,StringUtils.INSTANCE.isEmpty(subStoreName) ? "选择分销商" : subStoreName);
                // Reloads the list for the new store, then closeDialog dismisses the popup.
                changeModeQuery();
                closeDialog();
            }
        });

        // Both must run before the intent switch below, which checks a button in mRadioGroup, and
        // before the title bar's right button, which shows mStorePopupWindow.
        initRadioGroup();
        createStorePopUpWindow();

        Intent intent = getIntent();
        if (intent != null) {
            // 1 selects receive mode; 2 selects sale mode and also enables editing on the adapter;
            // any other value selects sale mode without that setCanEdit call.
            int typeInfo = intent.getExtras().getInt("data");
            switch (typeInfo) {
                case 1:
                    //回收金价
                    titleBarHome = new TitleBarHome(this,"回收金价");
                    mTextView.setText("成色(按次)");
                    expAdapter.setEditRecycleType(true);
                    ((RadioButton)mRadioGroup.getChildAt(1)).setChecked(true);
                    type = 1;
                    // The first load uses the combined request, which also brings the store list
                    // for the filter popup.
                    getPresenter().commonEditReceiveGoldPrice(shopName);
                    break;
                case 2:
                    //销售金价
                    titleBarHome = new TitleBarHome(this,"销售金价");
                    mTextView.setText("成色");
                    expAdapter.setEditRecycleType(false);
                    expAdapter.setCanEdit(true);
                    ((RadioButton)mRadioGroup.getChildAt(0)).setChecked(true);
                    type = 0;
                    getPresenter().commonEditSaleGoldPrice(shopName);
                    break;
                default:
                    titleBarHome = new TitleBarHome(this,"销售金价");
                    mTextView.setText("成色");
                    expAdapter.setEditRecycleType(false);
                    ((RadioButton)mRadioGroup.getChildAt(0)).setChecked(true);
                    type = 0;
                    getPresenter().commonEditSaleGoldPrice(shopName);
                    break;
            }
        }
        // The right-side button starts with the prompt text and opens the store popup below
        // topLine.
        titleBarHome.setShowRightTextView(true,"选择分销商");
        titleBarHome.setOnRightButtonClickListener(new TitleBarHome.OnRightButtonClickListener() {
            @Override
            public void onRightButtonClick() {
                mStorePopupWindow.showAsDropDown(topLine);
            }
        });
    }

    private void initRadioGroup() {
        mRadioGroup = findViewById(R.id.rg_activity_edit_gold_price);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch sets type, the header label, the title and the adapter's recycle
                // flag to match the checked button.
                switch (checkedId) {
                    case R.id.rb_activity_edit_gold_price_recycle:
                        if (isInit) {
                            isInit = false;
                            return;
                        }else {
                            type = 1;
                            mTextView.setText("成色(按次)");
                            titleBarHome.changeTitle("回收金价");
                            expAdapter.setEditRecycleType(true);
                        }
                        break;
                    case R.id.rb_activity_edit_gold_price_sale:
                        if (isInit) {
                            isInit = false;
                            return;
                        }else {
                            type = 0;
                            mTextView.setText("成色");
                            titleBarHome.changeTitle("销售金价");
                            expAdapter.setEditRecycleType(false);
                        }
                        break;
                }
                // Reached only after a real mode change, because the isInit branches return before
                // this point.
                changeModeQuery();
            }
        });
    }

    private void initRvMain() {
        expAdapter = new GoldPriceQuickExpandableAdapter(mData);
        expAdapter.setSingleExpand(true);//设置只能闭合其他父项
        expAdapter.setOnChildItemClickListener(new GoldPriceQuickExpandableAdapter.onChildItemClickListener() {
            @Override
            public void parentClick(GoldPriceExpandParentItem item) {
                // Gathers the beans behind the shop's child rows so the dialog's confirm button
                // submits exactly that shop's prices; a parent without sub items gives an empty
                // list.
                List<EditGoldPriceDataBean.DataBean.DataListBean> dataList = new ArrayList<>();
                int length = item.getSubItems() == null ? 0 : item.getSubItems().size();
                for (int i = 0; i < length; i++) {
                    dataList.add(((GoldPriceExpandChildItem)item.getSubItems().get(i)).getDataListBean());
                }
                openDialog(dataList);
                // openDialog builds a fresh dialog each time, so show must follow it.
                mDialog.show();
            }

            @Override
            public void childClick(GoldPriceExpandChildItem item) {

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(expAdapter);
    }

    /**
     * 将数据变化反映到ui
     */
    @Override
    public void showCommonEditGoldPriceZipBean(CommonEditGoldPriceZipBean commonEditGoldPriceZipBean) {
        // The store list is appended to filterStoreList after a leading "全部" entry with an empty
        // id, which becomes the default selection at position 0.
        if (commonEditGoldPriceZipBean.getStoreDataBean() != null) {
            selectStoreFilterPosition = 0;
            DefaultPickBean defaultPickBean = new DefaultPickBean();
            defaultPickBean.setSelect(true);
            defaultPickBean.setName("全部");
            defaultPickBean.setId("");
            filterStoreList.add(defaultPickBean);
            if (commonEditGoldPriceZipBean.getStoreDataBean().getData() != null) {
                filterStoreList.addAll(commonEditGoldPriceZipBean.getStoreDataBean().getData());
            }
            mStoreFilterAdapter.setNewData(filterStoreList);
            mStoreFilterAdapter.notifyDataSetChanged();
        }
        // Price data is shown only when both the bean and its data list are present.
        if (commonEditGoldPriceZipBean.getEditGoldPriceDataBean() != null && commonEditGoldPriceZipBean.getEditGoldPriceDataBean().getData() != null) {
            showEditGoldPriceInfo(commonEditGoldPriceZipBean.getEditGoldPriceDataBean());
        }
    }

    @Override
    public void showEditGoldPriceInfo(EditGoldPriceDataBean editGoldPriceDataBean) {
        if (editGoldPriceDataBean.getData() != null) {
            // Appends rather than replaces; mData starts empty for the first load and
            // changeModeQuery empties it before each later query.
            mData.addAll(getExpandListData(editGoldPriceDataBean));
            expAdapter.setNewData(mData);
            // With exactly one shop, its parent row sits at position 0, so it opens already
            // expanded.
            if (editGoldPriceDataBean.getData().size() == 1) {
                expAdapter.setExpandedPosition(0);
            }
        }
    }

    @Override
    public void showEditGoldResult(CommonBean commonBean) {
        // Shows a success toast only; the list is not reloaded here.
        showToast("本次修改成功！");
    }

    private void changeModeQuery() {
        // Clearing and notifying first removes the old rows and expansion state before the new
        // response arrives.
        mData.clear();
        expAdapter.resetExpandedPosition();
        expAdapter.notifyDataSetChanged();
        // shopName is passed as it is; an empty value fetches all stores.
        if (type == 0) {
            getPresenter().getGoldSaleInfo(shopName);
        }else{
            getPresenter().getGoldReceiveInfo(shopName);
        }
    }

    private void openDialog(List<EditGoldPriceDataBean.DataBean.DataListBean> dataList) {
        // A new dialog is built on every parent tap, and its confirm listener captures that tap's
        // dataList.
        mDialog = new PopupDialog(this, R.layout.dialog_activity_edit_gold_price, true);
        TextView mDialogCancel = mDialog.findViewById(R.id.tv_activity_edit_gold_price_dialog_cancel);
        mDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
            }
        });
        TextView mDialogOk = mDialog.findViewById(R.id.tv_activity_edit_gold_price_dialog_ok);
        mDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
                // type is read when the user confirms, so the update goes to sale or receive
                // prices according to the mode current at that moment.
                if (type == 0) {
                    getPresenter().updateSaleGold(dataList);
                }else{
                    getPresenter().updateReceiveGold(dataList);
                }
            }
        });
    }


    /**
     * 创建分销商筛选PopUpWindow
     */
    private void createStorePopUpWindow(){
        View headView = LayoutInflater.from(this).inflate(R.layout.popwindow_query_store, null);
        mStorePopupWindow = new PopupWindow(this);
        mStorePopupWindow.setContentView(headView);
        mStorePopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mStorePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable and focusable lets outside taps
        // and the back key dismiss the popup.
        mStorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mStorePopupWindow.setOutsideTouchable(true);
        mStorePopupWindow.setFocusable(true);
        // These locals shadow the activity's mRecyclerView and mTextView fields; they refer to the
        // popup's own list and backdrop.
        RecyclerView mRecyclerView = headView.findViewById(R.id.recyclerView_popwindow_query_store);
        TextView mTextView = headView.findViewById(R.id.tv_popwindow_query_store_bg);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mRecyclerView.setAdapter(mStoreFilterAdapter);

        // Tapping the backdrop view dismisses the popup through closeDialog.
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });

        mStorePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * 获取UI显示数据
     */
    private List<MultiItemEntity> getExpandListData(EditGoldPriceDataBean bean) {
        // Builds a flat list with a parent then a footer for each shop, both tagged with the
        // shop's index i; the price rows become sub items of the parent, not list entries. Two
        // shops give [parent0, footer0, parent1, footer1]. Null shops are skipped but still use up
        // an index, so the tags can skip numbers.
        List<MultiItemEntity> dataList = new ArrayList<>();
        List<EditGoldPriceDataBean.DataBean> allData = bean.getData();
        for (int i = 0 ; i < allData.size(); i++) {
            if (allData.get(i) != null) {
                EditGoldPriceDataBean.DataBean dataBean = allData.get(i);
                GoldPriceExpandParentItem parent = new GoldPriceExpandParentItem(i,dataBean.getShopName(),false);
                GoldPriceExpandFooterItem footer = new GoldPriceExpandFooterItem(i,false);
                for (int j = 0; j < dataBean.getDataList().size() ; j++) {
                    parent.addSubItem(new GoldPriceExpandChildItem(dataBean.getDataList().get(j)));
                }
                dataList.add(parent);
                dataList.add(footer);
            }
        }
        return dataList;
    }

    @Override
    public void onError(String msg) {
        // Presenter errors are shown as a toast.
        showToast(msg);
    }

    public void closeDialog(){
        // Dismisses the store popup and the price dialog, whichever exist; called from store
        // selections, the backdrop, the dialog buttons and onDestroy.
        if (mStorePopupWindow != null) {
            mStorePopupWindow.dismiss();
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the popup and dialog from outliving the destroyed activity's
        // window.
        closeDialog();
    }


}
