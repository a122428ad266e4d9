/*
 * Declares the model, view and presenter roles for the online video screen. Each model request has
 * a same-named abstract presenter method and a matching show-prefixed view callback that takes the
 * same bean type the model's Observable emits.
 */
package com.fenvinix.store.onlineVideos;

import com.elmeren.engine.data.model.CommonBean;
import com.fenvinix.base.mvp.BasePresenter;
import com.fenvinix.base.mvp.IModel;
import com.fenvinix.base.mvp.IView;
import com.fenvinix.store.data.model.onlineVideo.OnLineVideoListDataBean;
import com.fenvinix.store.data.model.onlineVideo.OnlineVideoCategoryDataBean;

import io.reactivex.Observable;

public interface OnLineVideoContract {

    interface Model extends IModel {
        /**
         * category filters the query, and pageNum and pageSize pick one page of results; the model
         * sends them to the server unchanged.
         */
        Observable<OnLineVideoListDataBean> appVideoQuery(String category, int pageNum, int pageSize);
        Observable<OnlineVideoCategoryDataBean> appVideoCategoryList();
        Observable<CommonBean> appVideoClick(int id);
    }

    interface View extends IView {
        void showAppVideoQuery(OnLineVideoListDataBean bean);
        void showAppVideoCategoryList(OnlineVideoCategoryDataBean bean);
        void showAppVideoClick(CommonBean bean);
    }

    /**
     * The presenter is generic over the model type, so any Model implementation can be plugged in,
     * while the view type stays fixed to this contract's View.
     */
    abstract class Presenter<M extends Model> extends BasePresenter<M, View> {

        public abstract void appVideoQuery(String category, int pageNum, int pageSize);

        public abstract void appVideoCategoryList();

        public abstract void appVideoClick(int id);
    }

}
