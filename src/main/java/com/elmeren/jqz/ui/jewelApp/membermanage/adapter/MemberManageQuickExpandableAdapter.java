/*
 * Binds a flat list of group, child and footer rows and runs their expand and collapse. A tap on a
 * group row expands or collapses its children. In single-expand mode it first closes the group
 * that is already open. It marks both the group and the footer after its children as chosen. In
 * chart mode child rows are hidden and a chosen footer draws a pie chart of its group's details in
 * a WebView. The shared expandedPosition records which group is open, and footer indexes are
 * computed from it, so it must stay in step with the list.
 */
package com.elmeren.jqz.ui.jewelApp.membermanage.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elmeren.jqz.R;
import com.elmeren.jqz.adapter.PieBean;
import com.elmeren.jqz.tools.StringUtils;
import com.fenvinix.base.Single;
import com.fenvinix.base.activitiy.BaseActivity;
import com.fenvinix.base.tools.app.AppContextUtils;
import com.fenvinix.store.data.model.memberManage.MemberManageDataBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MemberManageQuickExpandableAdapter

        extends BaseMultiItemQuickAdapter<MultiItemEntity,BaseViewHolder> {

    public static final int TYPE_LEVEL_HEADER = -1;
    public static final int TYPE_LEVEL_FOOTER = -2;
    public static final int TYPE_LEVEL_PARENT = 0;
    public static final int TYPE_LEVEL_CHILD = 1;



    /**
     * The list passed at construction, used to look up group and footer rows by adapter position
     * after expand and collapse change it.
     */
    private List<MultiItemEntity> data;
    /**
     * Adapter position of the open group, or -1 when none is tracked.
     */
    private int expandedPosition = -1;
    /**
     * When true, opening a group first collapses the one at expandedPosition.
     */
    private boolean isSingleExpand = false;
    private onChildItemClickListener onChildItemClickListener;

    /**
     * Chart mode. True hides child rows and lets a chosen footer show its pie chart. False shows
     * child rows and hides every footer.
     */
    private boolean isChange = false;
    /**
     * 1 shows each child's card number and bare total. Any other value blanks the number and
     * appends a person-count suffix to the total.
     */
    private int queryType = 0;
    public MemberManageQuickExpandableAdapter
            (List<MultiItemEntity> data) {
        super(data);
        this.data = data;
        // Registers one layout per row type; the value a row returns from getItemType picks which
        // layout is inflated for it.
        addItemType(TYPE_LEVEL_PARENT, R.layout.view_expand_parent_member_manage);
        addItemType(TYPE_LEVEL_FOOTER, R.layout.view_expand_footer_member_manage);
        addItemType(TYPE_LEVEL_CHILD, R.layout.view_expand_child_member_manage);
    }



    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_CHILD:
                // In chart mode the child row is hidden and nothing else on it is bound.
                if(isChange){

                    helper.setGone( R.id.ll_activity_member_manage_expand_child, false);


                }else{
                    helper.setVisible(R.id.ll_activity_member_manage_expand_child, true);
                    final MemberManageExpandChildItem childItem = (MemberManageExpandChildItem) item;

                    StringUtils stringUtils = StringUtils.INSTANCE;

                    // An empty name is shown as a fixed placeholder label.
                    helper.setText(R.id.tv_activity_member_manage_expand_child_title,StringUtils.isEmpty(childItem.getMemberManagBean().getName())?"未选择":childItem.getMemberManagBean().getName());

                    if(queryType == 1){
                        helper.setText(R.id.tv_activity_member_manage_expand_child_no,childItem.getMemberManagBean().getCardNo());

                        helper.setText(R.id.tv_activity_member_manage_expand_child_count, ""+childItem.getMemberManagBean().getTotal() );



                    }else{
                        helper.setText(R.id.tv_activity_member_manage_expand_child_no,"");

                        helper.setText(R.id.tv_activity_member_manage_expand_child_count, childItem.getMemberManagBean().getTotal()+"人" );
                    }
                    // Backgrounds alternate by the child's own id rather than its adapter
                    // position, e.g. ids 0, 2 and 4 get the stroked shape and 1 and 3 plain white.
                    if (childItem.getId() % 2 == 0) {
                        helper.setBackgroundRes(R.id.ll_activity_member_manage_expand_child, R.drawable.shape_strock_white);
                    } else {
                        helper.setBackgroundColor(R.id.ll_activity_member_manage_expand_child, mContext.getResources().getColor(R.color.white));
                    }
                }


                break;
            case TYPE_LEVEL_PARENT:
                  final MemberManageExpandParentItem parentItem = (MemberManageExpandParentItem) item;
                helper.setText(R.id.tv_expand_item_parent_title, parentItem.getMemberManageParentBean().getTitle());

                helper.setText(R.id.tv_expand_item_parent_count, String.valueOf(parentItem.getMemberManageParentBean().getTotal()));



                // The chosen flag is set by the click handler below and by setExpandedPosition.
                // Chosen groups get the primary colour and an up arrow, others a muted colour and
                // a down arrow.
                if (parentItem.isChoose()) {
                    helper.setTextColor(R.id.tv_expand_item_parent_title, AppContextUtils.Companion.getContext().getResources().getColor(R.color.colorPrimary));
                    helper.setImageResource(R.id.iv_expand_item_parent_arrow, R.drawable.icon_arrow_up_normal);
                } else {
                    helper.setTextColor(R.id.tv_expand_item_parent_title, AppContextUtils.Companion.getContext().getResources().getColor(R.color.font_dark_light));
                    helper.setImageResource(R.id.iv_expand_item_parent_arrow, R.drawable.icon_arrow_down_stroke_light_gray);
                }



                // The listener is reattached on each bind so it closes over the current parentItem
                // and holder.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A group without sub-items cannot expand. It shows a toast when hosted in
                        // a BaseActivity and returns, leaving expandedPosition and the listener
                        // untouched.
                        if(parentItem.getSubItems() == null){
                            if (helper.itemView.getContext() instanceof BaseActivity){
                                ((BaseActivity)helper.itemView.getContext()).showToast("暂无相关数据！");
                            }
                            return;
                        }
                        // Once that other group's children are removed, its footer sits directly
                        // after it, hence expandedPosition + 1.
                        if (-1 != expandedPosition && expandedPosition != helper.getAdapterPosition() && isSingleExpand) {
                            //执行close动画
                            collapse(expandedPosition);
                            MemberManageExpandParentItem preItem;
                            preItem = (MemberManageExpandParentItem) data.get(expandedPosition);
                            preItem.setChoose(false);
                            MemberManageExpandFooterItem footerItem = (MemberManageExpandFooterItem) data.get(expandedPosition + 1);
                            footerItem.setChoose(false);

                            // Refresh from that footer to the end so rows whose positions shifted
                            // are rebound.
                            notifyItemChanged(expandedPosition + 1);
                            notifyItemRangeChanged(expandedPosition + 1, data.size() );

                        }

                        // Read only after the earlier collapse, because removing that group's
                        // children can move this row up. E.g. group 0 with 3 children open and
                        // this group at 5: after the collapse this group is at 2.
                        int pos = helper.getAdapterPosition();

                        // When collapsing, the footer is looked up before collapse(pos) removes
                        // the children, while it still sits size rows after the group.
                        if (parentItem.isExpanded()) {
                            int size;
                            if(parentItem.getSubItems() == null){
                                size = 0;

                            }else{
                                size = parentItem.getSubItems().size();
                            }
                            MemberManageExpandFooterItem footerItem = (MemberManageExpandFooterItem) data.get(expandedPosition + size +1);
                            footerItem.setChoose(false);

                            notifyItemChanged( expandedPosition + size + 1);
                            notifyItemRangeChanged( expandedPosition + size + 1, data.size() );

                            collapse(pos);
                            MemberManageExpandParentItem currentItem = (MemberManageExpandParentItem) data.get(pos);
                            currentItem.setChoose(false);

                            expandedPosition = -1;
                        } else {
                            // When expanding, expand(pos) inserts the children first, so the
                            // footer is found after them. E.g. a group at 2 with 4 children has
                            // its footer at 2 + 4 + 1 = 7.
                            expand(pos);
                            expandedPosition = pos;
                            int size;
                            if(parentItem.getSubItems() == null){
                                size = 0;
                            }else{
                                size = parentItem.getSubItems().size();
                            }
                            MemberManageExpandParentItem currentItem = (MemberManageExpandParentItem) data.get(pos);
                            currentItem.setChoose(true);
                            MemberManageExpandFooterItem footerItem = (MemberManageExpandFooterItem) data.get(expandedPosition + size + 1);
                            footerItem.setChoose(true);

                            notifyItemChanged(expandedPosition + size + 1);
                            notifyItemRangeChanged( expandedPosition + size + 1, data.size());



                        }

                        // The host hears about each toggle that got past the empty-group check and
                        // receives the row now at pos.
                        if (onChildItemClickListener != null) {
                            onChildItemClickListener.parentClick((MemberManageExpandParentItem) data.get(pos));
                        }


                    }
                });
                break;
            case TYPE_LEVEL_FOOTER:
                MemberManageExpandFooterItem footerItem = (MemberManageExpandFooterItem) item;

                // Sorts the group's detail list in place by total, largest first, on each bind, so
                // the first ten entries below are the ten largest.
                Collections.sort(footerItem.getMemberManageParentBean().getDetailDataList(), new Comparator<MemberManageDataBean.DataBean.DataListBean.DetailDataListBean>() {
                    @Override
                    public int compare(MemberManageDataBean.DataBean.DataListBean.DetailDataListBean o1,MemberManageDataBean.DataBean.DataListBean.DetailDataListBean o2) {
                        return Double.compare(o2.getTotal(),o1.getTotal());
                    }
                });

                // Only a chosen footer in chart mode builds and shows the chart.
                if (footerItem.isChoose()&&isChange) {
                    helper.setVisible( R.id.ll_view_expand_footer_member_manage, true);
                    final List<PieBean> pieBeans = new ArrayList<>();
                    MemberManageDataBean.DataBean.DataListBean.DetailDataListBean bean;
                    int size = footerItem.getMemberManageParentBean().getDetailDataList().size();
                    PieBean pieBean3 = new PieBean();
                    pieBean3.setName("其他");
                    for (int i = 0; i < size; i++) {
                        // the first ten entries get their own slice, the rest are summed into "其他"
                        if (i < 10) {
                            bean = footerItem.getMemberManageParentBean().getDetailDataList().get(i);
                            PieBean pieBean2 = new PieBean();

                            pieBean2.setName(StringUtils.isEmpty(bean.getName())?"未选择":bean.getName());
                            pieBean2.setValue(bean.getTotal());
                            // Zero-valued entries among the first ten are left out of the chart.
                            if (pieBean2.getValue() != 0){
                                pieBeans.add(pieBean2);
                            }
                        }
                        if (i > 9) {
                            bean = footerItem.getMemberManageParentBean().getDetailDataList().get(i);

                            // Entries from the eleventh on are summed into the other slice. E.g.
                            // totals 3, 2 and 1 at indexes 10 to 12 give an other slice of 6.
                            pieBean3.setValue(StringUtils.doubleAdd(pieBean3.getValue(),bean.getTotal()).doubleValue());

                        }
                    }
                    // The other slice is always added. When it sums to zero it gets 0.01 instead,
                    // so a group of eight non-zero entries still yields nine slices.
                    if (pieBean3.getValue() != 0){
                        pieBeans.add(pieBean3);
                    }else{
                        pieBean3.setValue(0.01);
                        pieBeans.add(pieBean3);

                    }
                    // Sorted again, largest first, because the other slice may outweigh some of
                    // the top ten.
                    Collections.sort(pieBeans, new Comparator<PieBean>() {
                        @Override
                        public int compare(PieBean o1, PieBean o2) {
                            return Double.compare(o2.getValue(), o1.getValue());
                        }
                    });

                    WebView myWebView = (WebView) helper.getView(R.id.wv_activity_query_expand);
                    // JavaScript must be enabled for the ok(...) call that is injected once the
                    // asset page has loaded.
                    myWebView.getSettings().setJavaScriptEnabled(true);
                    myWebView.loadUrl("file:///android_asset/pie-rich-text.html");
                    myWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            super.onPageStarted(view, url, favicon);
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            // Serializes the slices as JSON and passes them to the page's ok
                            // function. This runs on page finish so the call targets the loaded
                            // asset page.
                            String json = Single.toJson(pieBeans);
                            myWebView.loadUrl("javascript:ok("+json+")");
                            super.onPageFinished(view, url);
                        }

                        @Override
                        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                            super.onReceivedError(view, errorCode, description, failingUrl);
                        }
                    });
                }else{
                  helper.setGone( R.id.ll_view_expand_footer_member_manage, false);

                }
            default:
                break;
        }
    }




    /**
     * Callbacks for the host screen. parentClick is sent from the group click handler after each
     * toggle.
     */
    public interface onChildItemClickListener {
        void parentClick(MemberManageExpandParentItem parentItem);
        void childClick(MemberManageExpandChildItem childItem);
    }

    public void setOnChildItemClickListener(onChildItemClickListener onChildItemClickListener) {
        this.onChildItemClickListener = onChildItemClickListener;
    }

    /**
     * Opens the group at the given index without a tap: expands it, records it, and marks it and
     * its footer chosen. There is no single-expand collapse and no listener callback. The index
     * must point at a group row that is followed by its children and footer once expanded, or the
     * casts fail.
     */
    public void setExpandedPosition(int expandedPosition) {
        MemberManageExpandParentItem preItem = (MemberManageExpandParentItem) data.get(expandedPosition);
        expand(expandedPosition);
        this.expandedPosition = expandedPosition;
        int size;
        if(preItem.getSubItems() == null){
            size = 0;
        }else{
            size = preItem.getSubItems().size();
        }
        MemberManageExpandParentItem currentItem = (MemberManageExpandParentItem) data.get(expandedPosition);
        currentItem.setChoose(true);
        MemberManageExpandFooterItem footerItem = (MemberManageExpandFooterItem) data.get(expandedPosition + size + 1);
        footerItem.setChoose(true);

        notifyItemChanged(expandedPosition + size + 1);
        notifyItemRangeChanged(expandedPosition + size + 1, data.size());
    }

    public void setSingleExpand(boolean singleExpand) {
        isSingleExpand = singleExpand;
    }


    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    /**
     * Switching chart mode rebinds from the open group to the end, so its children hide or show
     * and its footer chart appears or disappears.
     */
    public void setChangeDisplayModel(boolean change) {
        isChange = change;
        notifyItemChanged(expandedPosition);
        notifyItemRangeChanged(expandedPosition,data.size());

    }

    /**
     * Only forgets the open group. Its rows stay expanded and chosen, so the next single-expand
     * tap will not collapse it.
     */
    public void resetExpandedPosition() {
        expandedPosition = -1;
    }
}
