/*
 * Declares the MVP contract for the log query screen. The model fetches log categories by a type
 * string and pages through log records filtered by category, time and text fields. The presenter
 * exposes matching actions whose results reach the view as either a combined category bean or a
 * page of records.
 */
package com.fenvinix.store.query.logQuery;

import com.fenvinix.base.mvp.BasePresenter;
import com.fenvinix.base.mvp.IModel;
import com.fenvinix.base.mvp.IView;
import com.fenvinix.store.data.model.logQuery.CommonCategoryLogZipBean;
import com.fenvinix.store.data.model.logQuery.LogCategoryDataBean;
import com.fenvinix.store.data.model.logQuery.LogQueryDataBean;

import io.reactivex.Observable;

public interface LogQueryContract {
    interface View extends IView {
        void showCommonCategory(CommonCategoryLogZipBean zipBean);

        void showOnlineQueryLogRecord(LogQueryDataBean dataBean);
    }

    interface Model extends IModel {
        Observable<LogCategoryDataBean> onlineQueryLogCategoryBig(String type);

        /**
         * pageIndex and pageSize select one page of the matching records.
         */
        Observable<LogQueryDataBean> onlineQueryLogRecord(String logLargeType, String logSmallType, String time, String detailOperation,
                                                          String explain, String operator, int pageIndex, int pageSize);
    }

    abstract class Presenter<M extends Model> extends BasePresenter<M, View> {
        public abstract void commonCategory(String logLargeType, int categoryLogBigTypeTask, int categoryLogSmallTypeTask);

        public abstract void onlineQueryLogRecord(String logLargeType, String logSmallType, String time, String detailOperation, String explain,
                                                  String operator, int pageIndex, int pageSize);
    }
}
