/*
 * Declares the MVP contract for the sales query screen: the Model fetches stores, categories,
 * image results and list results as RxJava Observables, the View exposes update methods for
 * totals, filter lists, date text, display mode and paging state, and the Presenter receives both
 * through its constructor and declares a handler for each user event such as a filter pick, a date
 * pick, confirm and load-more.
 */
package com.fenvinix.store.query.salesQuery;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenvinix.base.entity.CommonCategoryDataBean;
import com.fenvinix.base.entity.DefaultPickBean;
import com.fenvinix.base.entity.QueryDataListBean;
import com.fenvinix.base.entity.SaleQueryImageDataBean;
import com.fenvinix.base.entity.salequery.StoreDataBean;
import com.fenvinix.base.mvp.BaseDIPresenter;
import com.fenvinix.base.mvp.IModel;
import com.fenvinix.base.mvp.IView;
import com.fenvinix.store.query.salesQuery.bean.SaleQueryDataBean;
import com.fenvinix.store.query.salesQuery.bean.SalesQueryRequestEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;

public interface SaleQueryContract {
    interface Model extends IModel {

        Observable<StoreDataBean> getWxShopList();

        /**
         * Two overloads fetch category data by type; the second also sends an isip value, so a
         * caller picks the overload by whether that value is needed.
         */
        Observable<CommonCategoryDataBean> requestCategoryByType(String type);

        Observable<CommonCategoryDataBean> requestCategoryByType(String type, String isip);

        /**
         * Image results and list results are both requested with a SalesQueryRequestEntity, so one
         * set of filters can drive either display.
         */
        Observable<SaleQueryImageDataBean> salesImage(SalesQueryRequestEntity entity);

        Observable<SaleQueryDataBean> onlineQuerySales(SalesQueryRequestEntity entity);
    }

    interface View extends IView {
        /**
         * Totals arrive as double for weight and money and as int for the item count; formatting
         * them for display is left to the View implementation.
         */
        void updateWeight(double weight);

        void updateSum(double money);

        void updateTvRight(String buttonText);

        void updateTvDate(String s);

        void updateQuantity(int count);

        void setExpExpandPosition(int position);

        /**
         * Category-style lists (jewelry types, small and big categories, main stones, materials,
         * qualities) all use CommonCategoryBean, while store, date and type pickers use
         * DefaultPickBean, so the two groups are not interchangeable.
         */
        void updateJewelryTypeList(ArrayList<CommonCategoryDataBean.CommonCategoryBean> smallCategory);

        void setToAll();

        void updateSmallCategoryAdapter(ArrayList<CommonCategoryDataBean.CommonCategoryBean> categoryBeans);

        void updateBigCategoryList(ArrayList<CommonCategoryDataBean.CommonCategoryBean> body);

        void updateDateOptionList(ArrayList<DefaultPickBean> dateOption);

        void updateExpList(ArrayList<MultiItemEntity> beans);

        void updateCategoryTypeList(ArrayList<CommonCategoryDataBean.CommonCategoryBean> body);

        void updateStoreList(ArrayList<DefaultPickBean> pickBeans);

        void updateMainStoneList(ArrayList<CommonCategoryDataBean.CommonCategoryBean> mainStone);

        void updateMaterialList(ArrayList<CommonCategoryDataBean.CommonCategoryBean> material);

        void updateTypeFilterList(ArrayList<DefaultPickBean> types);

        void updateMaterial(String material);

        void updateQuality(String quality);

        void updateQualityList(ArrayList<CommonCategoryDataBean.CommonCategoryBean> category);

        void updatPopMoreType(String type);

        void updatePopMoreMainStone(String mainStone);

        void finishLoadMore();

        void setChangeDisplayModel();

        void updateImageList(ArrayList<QueryDataListBean> dataList);

        void showQueryImageLayout();

        void hideQueryImageLayout();

        void startTimePickerViewShow();

        void initPopupWindows();

        void finishLoadMoreWithNoMoreData();

    }

    /**
     * Abstract base: both collaborators are passed in through the constructor and handed to
     * BaseDIPresenter, so a concrete presenter does not create its own View or Model.
     */
    abstract class Presenter extends BaseDIPresenter<View, Model> {

        public Presenter(View view, Model model) {
            super(view, model);
        }

        public abstract void salesImage();

        public abstract void onReset();

        public abstract void onStoreChanged(DefaultPickBean selected);

        public abstract void onDataStatChecked();

        public abstract void onTypeChanged(DefaultPickBean selected);

        public abstract void setRequestRank(int rank);

        public abstract void onDatePicked(Date startDate, Date endDate);

        public abstract void onAdapterItemSelect(DefaultPickBean pickBean, int index, String type);

        public abstract void onAdapterItemHasSetValue(String filterResultTag, String value);

        public abstract void onJewelryTypeClicked(int jewelryTypeRank);

        public abstract void onSmallCategoryChanged(int index);

        public abstract void jewelryTypeSmallCategory(String type);

        public abstract void onBigCategoryClicked(int index);

        public abstract void onMaterialClicked(int top);

        public abstract void onMainStoneClicked(int top);

        public abstract void onQualityClicked(int top);

        /**
         * Takes every value of the filter panel at once as strings, so one confirm applies them
         * together rather than one by one.
         */
        public abstract void onConfirm(String largeCategory, String smallCategory, String chooseMaterial, String orderType, String chooseMainStone, String minQuality);

        public abstract void onLoadMore();

    }

}
