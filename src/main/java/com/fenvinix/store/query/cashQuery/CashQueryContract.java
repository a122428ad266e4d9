/*
 * Declares the model, view and presenter roles for a cash query screen that uses a store list and
 * an income query. The view receives either the raw income result or a CommonCategoryCashZipBean
 * that holds a store list and an income result together.
 */
package com.fenvinix.store.query.cashQuery;

import com.fenvinix.base.entity.CashQueryDataBean;
import com.fenvinix.base.entity.salequery.StoreDataBean;
import com.fenvinix.base.mvp.BasePresenter;
import com.fenvinix.base.mvp.IModel;
import com.fenvinix.base.mvp.IView;

import io.reactivex.Observable;

public interface CashQueryContract {

    interface Model extends IModel {
        Observable<StoreDataBean> getWxShopList();
        Observable<CashQueryDataBean> onlineIncomeQuery(String type, String shopName, String startTime, String endTime);
    }

    interface View extends IView {
        void showOnlineIncomeQuery(CashQueryDataBean bean);
        void showCommonCategory(CommonCategoryCashZipBean commonCategoryBean);
    }

    abstract class Presenter<M extends Model> extends BasePresenter<M, View> {

        public abstract void onlineIncomeQuery(String type, String shopName, String startTime, String endTime);
        /**
         * Unlike onlineIncomeQuery, this method takes no endTime.
         */
        public abstract void commonCategory(String type, String shopName, String startTime);
    }
}
