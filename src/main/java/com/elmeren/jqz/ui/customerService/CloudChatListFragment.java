package com.elmeren.jqz.ui.customerService;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elmeren.engine.data.model.CommonBean;
import com.elmeren.engine.util.SPUtils;
import com.elmeren.jqz.R;
import com.elmeren.jqz.tools.StringUtils;
import com.elmeren.jqz.ui.customerService.chatui.ui.chat.ChatActivity;
import com.fenvinix.base.mvp.BaseMvpFragment;
import com.fenvinix.base.tools.DateUtils;
import com.fenvinix.base.tools.MyLogger;
import com.fenvinix.store.chatList.ChatListContract;
import com.fenvinix.store.chatList.ChatListPresenter;
import com.fenvinix.store.data.model.cloudChat.BChatDialogDataBean;
import com.fenvinix.store.data.model.cloudChat.ChatCustomerClueListDataBean;
import com.fenvinix.store.data.model.cloudChat.ChatNoticeEvent;
import com.fenvinix.store.data.model.cloudChat.CommonDataStatisticsZipBean;
import com.fenvinix.store.data.model.cloudChat.CommonUserInfoDetailZipBean;
import com.fenvinix.store.data.model.cloudChat.CustomerInfoDataBean;
import com.fenvinix.store.data.model.cloudChat.MessageDataBean;
import com.fenvinix.store.data.model.cloudChat.MessageDataBeanKt;
import com.fenvinix.store.data.model.cloudChat.MessageDetailDataBean;
import com.fenvinix.store.data.model.cloudChat.PubscribeDataBean;
import com.fenvinix.store.data.model.cloudChat.SendDetailBean;
import com.fenvinix.store.data.model.customerData.ChatCustomerListZipBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class CloudChatListFragment extends BaseMvpFragment<ChatListPresenter> implements ChatListContract.View {
    private View view;
    private BaseQuickAdapter<MessageDataBean.DataBean.ChatRecordsBean, BaseViewHolder> mTalkingAdapter;
    private List<MessageDataBean.DataBean.ChatRecordsBean> mTalkingList = new ArrayList<>();
    private String companyKey;
    private String accountId;
    private MessageDataBean.DataBean.ChatRecordsBean chatRecordsBean;

    public static CloudChatListFragment newInstance() {
        Bundle args = new Bundle();

        CloudChatListFragment fragment = new CloudChatListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(View view) {
        this.view = view;
        companyKey = SPUtils.Companion.getString(getActivity(), "companyKey", "");
        accountId = SPUtils.Companion.getString(getActivity(), "accountId", "");
        initViews();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().removeStickyEvent(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mTalkingList.clear();
        mTalkingAdapter.notifyDataSetChanged();

        getPresenter().CommonData(accountId, companyKey);
    }

    private void initViews() {
        initAdapter();
    }

    private void initAdapter() {
        mTalkingAdapter = new BaseQuickAdapter<MessageDataBean.DataBean.ChatRecordsBean, BaseViewHolder>(R.layout.item_cloud_chat_msg_talking, mTalkingList) {
            @Override
            protected void convert(BaseViewHolder helper, MessageDataBean.DataBean.ChatRecordsBean item) {
                helper.setText(R.id.tv_item_cloud_chat_msg_talking_name, MessageDataBeanKt.getChatRecordsBeanName(item));

                if (!StringUtils.isEmpty(item.getTopState()) && item.getTopState().equals("1")) {
                    helper.setText(R.id.tv_item_cloud_chat_msg_talking_top, "取消置顶");
                } else {
                    helper.setText(R.id.tv_item_cloud_chat_msg_talking_top, "置顶");
                }
                if (!StringUtils.isEmpty(item.getMsgType())) {
                    String texts;
                    switch (item.getMsgType()) {
                        case "text":
                            texts = item.getTexts();
                            break;
                        case "image":
                            texts = "[图片]";
                            break;
                        case "voice":
                            texts = "[语音]";
                            break;
                        case "video":
                            texts = "[优惠券]";
                            break;
                        case "coupon":
                            texts = "[优惠券]";
                            break;
                        case "phone":
                            texts = "[电话]";
                            break;
                        case "sms":
                            texts = "[短信]";
                            break;
                        case "timerText":
                            texts = "[定时任务]";
                            break;
                        case "integral":
                            texts = "[积分]";
                            break;
                        case "complain":
                            texts = "[投诉消息]";
                            break;
                        case "goodId":
                            texts = "[商品详情]";
                            break;
                        default:
                            texts = item.getTexts();
                            break;
                    }
                    helper.setText(R.id.tv_item_cloud_chat_msg_talking_content, texts);
                }
                helper.setText(R.id.tv_item_cloud_chat_msg_talking_time, DateUtils.INSTANCE.stampToDate(String.valueOf(item.getCreateTime()), "HH:mm", new Date()));

                if (item.getNotRead() != 0) {
                    helper.setVisible(R.id.tv_item_cloud_chat_msg_talking_count, true);
                    if (item.getNotRead() > 99) {
                        helper.setText(R.id.tv_item_cloud_chat_msg_talking_count, "99");
                    } else {
                        helper.setText(R.id.tv_item_cloud_chat_msg_talking_count, String.valueOf(item.getNotRead()));
                    }
                } else {
                    helper.setVisible(R.id.tv_item_cloud_chat_msg_talking_count, false);
                }
                Glide.with(getActivity()).load(item.getHeadimgurl())
                        .apply(RequestOptions.circleCropTransform()
                                .error(R.drawable.icon_customer_data_head))
                        .into((ImageView) helper.getView(R.id.iv_item_cloud_chat_msg_talking_photo));

                ((TextView) helper.getView(R.id.tv_item_cloud_chat_msg_talking_top)).setOnClickListener(view -> {
                    if (!StringUtils.isEmpty(item.getTopState()) && item.getTopState().equals("1")) {
                        getPresenter().chatSetRemark(item.getOpenId(), companyKey, accountId, "", "0", false);
                    } else {
                        getPresenter().chatSetRemark(item.getOpenId(), companyKey, accountId, "", "1", false);
                    }
                });
                ((LinearLayout) helper.getView(R.id.ll_item_cloud_chat_msg_talking_photo_item)).setOnClickListener(view -> {
                    chatRecordsBean = item;
                    startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("key", "0").putExtra("data", chatRecordsBean));
                });
            }
        };
        RecyclerView recyclerView = view.findViewById(R.id.rv_layout_cloud_chat_msg_list_talking);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mTalkingAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onError(@NotNull String s) {
        showToast(s);
    }

    @Override
    public void onError(@Nullable String type, @Nullable Object s) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_cloud_chat_list;
    }

    @Override
    public void showCommonUserInfoAndDetail(@NotNull CommonUserInfoDetailZipBean list) {

    }

    @Override
    public void showCommonChatCustomerList(@NotNull ChatCustomerListZipBean list) {

    }

    @Override
    public void showCommonStatistics(@NotNull CommonDataStatisticsZipBean list) {

    }

    @Override
    public void showChatAccess(@NotNull CommonBean info) {
        startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("key", "0").putExtra("data", chatRecordsBean));
    }

    @Override
    public void showDialog(@NotNull BChatDialogDataBean data) {

    }

    @Override
    public void showBChatSubscribe(@NotNull CommonBean data) {

    }

    @Override
    public void showBChatUnsubscribe(@NotNull CommonBean data) {

    }

    @Override
    public void showBChatPubscribe(@NotNull PubscribeDataBean data) {

    }

    @Override
    public void showOnLineSet(@NotNull CommonBean info) {

    }

    @Override
    public void showClearData(@NotNull CommonBean info) {

    }

    @Override
    public void showChatSetRemark(@NotNull CommonBean info) {
        refreshData();
    }

    @Override
    public void showSendChat(@NotNull SendDetailBean info) {

    }

    @Override
    public void showSendChatFile(@NotNull SendDetailBean info) {

    }

    @Override
    public void showBChatFileRead(@NotNull CommonBean data) {

    }

    @Override
    public void showChatOff(@NotNull CommonBean info) {

    }

    @Override
    public void showChatOnList(@NotNull MessageDataBean info) {
        if (info == null || info.getData() == null || info.getData().getChatRecords() == null) {
            return;
        }
        mTalkingList.clear();
        mTalkingAdapter.notifyDataSetChanged();

        mTalkingList.addAll(info.getData().getChatRecords());
        mTalkingAdapter.setNewData(mTalkingList);
    }

    @Override
    public void showChatOffDel(@NotNull CommonBean info) {

    }

    @Override
    public void showChatDetail(@NotNull MessageDetailDataBean info) {

    }

    @Override
    public void showChatCustomerList(@NotNull ChatCustomerClueListDataBean list) {

    }

    @Override
    public void showChatClueList(@NotNull ChatCustomerClueListDataBean list) {

    }

    @Override
    public void showChatMemberList(@NotNull ChatCustomerClueListDataBean list) {

    }

    @Override
    public void showCustomerSerInfo(@NotNull CustomerInfoDataBean info) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ChatNoticeEvent(ChatNoticeEvent chatNoticeEvent) {
        MyLogger.e("MQTT:", "chatNoticeEvent====" + chatNoticeEvent);
        refreshData();
    }

    private void refreshData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTalkingList.clear();
                mTalkingAdapter.notifyDataSetChanged();

                getPresenter().CommonData(accountId, companyKey);
            }
        }, 1000);
    }
}
