/*
 * Declares the model, view and presenter roles for a cash query screen. The model loads a store
 * list and runs an income query filtered by type, shop name, start time and end time. The view
 * receives the raw query result, a list of category strings, one CashQueryBean for the main list,
 * an empty-state call and the row of that list to expand.
 */
package com.fenvinix.store.query.accessoryCashQuery;

import com.fenvinix.base.entity.CashQueryDataBean;
import com.fenvinix.base.entity.desksale.StringListDataBean;
import com.fenvinix.base.mvp.BasePresenter;
import com.fenvinix.base.mvp.IModel;
import com.fenvinix.base.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface OrnamentCashQueryContract {
    interface Model extends IModel {
        Observable<StringListDataBean> accessoryOrderStore();
        Observable<CashQueryDataBean> onlineIncomeQuery(String type, String shopName, String startTime, String endTime);
    }

    interface View extends IView {

        void showOnlineIncomeQuery(CashQueryDataBean bean);

        void showCommonCategory(List<String> beanList);

        void setNewDataOfRvMain(CashQueryDataBean.CashQueryBean dataBeanList);

        void setEmptyView();

        /**
         * position is an index into the rows of the main list.
         */
        void setRvMainExpandedPosition(int position);
    }


    abstract class Presenter<M extends Model> extends BasePresenter<M, OrnamentCashQueryContract.View> {

        public abstract void onlineIncomeQuery(String type, String shopName, String startTime, String endTime);

        /**
         * Unlike onlineIncomeQuery, this method takes no endTime.
         */
        public abstract void commonCategory(String type, String shopName, String startTime);
    }

}
