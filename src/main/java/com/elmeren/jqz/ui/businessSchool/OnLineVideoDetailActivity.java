/*
 * Plays one video handed over by the list screen as a Parcelable extra under the key "data".
 * initView reads that bean, builds a player controller whose back button closes the screen, and,
 * only when the bean is present, shows its title and view count, reports the view to the
 * presenter, builds the video, cover and menu image addresses from the bean's fields, and hands
 * the video address to the player. Releasing the player and handling the back key both go through
 * the player manager singleton.
 */
package com.elmeren.jqz.ui.businessSchool;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elmeren.engine.data.model.CommonBean;
import com.elmeren.jqz.R;
import com.fenvinix.base.mvp.BaseMvpActivity;
import com.fenvinix.base.tools.GlideUtilsKt;
import com.fenvinix.base.tools.MyLogger;
import com.fenvinix.store.data.model.onlineVideo.OnLineVideoListDataBean;
import com.fenvinix.store.data.model.onlineVideo.OnlineVideoCategoryDataBean;
import com.fenvinix.store.onlineVideos.OnLineVideoContract;
import com.fenvinix.store.onlineVideos.OnLineVideoPresenter;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

public class OnLineVideoDetailActivity extends BaseMvpActivity<OnLineVideoPresenter>implements OnLineVideoContract.View {
    private String mVideoUrl ="http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4";
    private OnLineVideoListDataBean.DataBean.OnLineVideoListBean dataBean;
    private NiceVideoPlayer mNiceVideoPlayer;
    private TextView mTvTitle;
    private TextView mTvCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_video_detail;
    }

    @Override
    public void initView() {
        // Read under the same "data" key the list screen uses with putExtra; if no bean is found,
        // the player stays without a source and no view is reported.
        dataBean = getIntent().getExtras().getParcelable("data");
        mTvTitle = findViewById(R.id.tv_activity_online_video_detail_title);
        mTvCount = findViewById(R.id.tv_activity_online_video_detail_count);
        ImageView mIvMenu = findViewById(R.id.id_activity_online_video_detail_menu);
        mNiceVideoPlayer = findViewById(R.id.nv_activity_online_video_detail);
        mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_IJK);
        MyTxVideoPlayerController controller = new MyTxVideoPlayerController(this);
        controller.setTitle("");
        controller.setImage(R.drawable.bg_default_video);
        controller.setOnBackClickVideoButtonListener(new MyTxVideoPlayerController.OnBackClickVideoButtonListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        mNiceVideoPlayer.setController(controller);
        if (dataBean != null) {
            mNiceVideoPlayer.continueFromLastPosition(false);
            mTvTitle.setText(dataBean.getTitle());
            // Appending "" hands setText a String, so a numeric count is shown as text rather than
            // being taken as a string resource id.
            mTvCount.setText(dataBean.getViewCount() + "");
            // The presenter answers through showAppVideoClick, which does nothing here, so the
            // report's result is not shown.
            getPresenter().appVideoClick(dataBean.getId());
            // The url and file path are joined with no separator and only the file name gets a
            // "/", e.g. "A/" + "v" + "/" + "x.mp4" gives "A/v/x.mp4"; the cover and menu addresses
            // below use the same scheme.
            mVideoUrl = dataBean.getUrl() + dataBean.getFilePath() + "/" + dataBean.getFileName();
            //加载背景视频封面
            Glide.with(this).
                    load(dataBean.getUrl() + dataBean.getFilePath() + "/" + dataBean.getCover()).
                    apply(new RequestOptions().placeholder(R.drawable.bg_default_video)).
                    into(controller.imageView());

            MyLogger.e("mVideoUrl:" +mVideoUrl);
            //加载运营菜单使用方法
            GlideUtilsKt.scaleLoadImage(R.drawable.bg_scan_big_pic,dataBean.getUrl() + dataBean.getFilePath() + "/menu.jpg",mIvMenu,0);
            MyLogger.e("mVideoUrl:" + mVideoUrl);
            //视频数据
            mNiceVideoPlayer.setUp(mVideoUrl, null);
        }
    }

    /**
     * This screen only makes the click request, so the category and query callbacks have nothing
     * to do.
     */
    @Override
    public void showAppVideoCategoryList(OnlineVideoCategoryDataBean bean) {

    }

    @Override
    public void showAppVideoQuery(OnLineVideoListDataBean bean) {

    }

    @Override
    public void showAppVideoClick(CommonBean bean) {

    }

    @Override
    public void onError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the player whenever the screen stops, so playback does not go on in the
        // background.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // The player manager gets the back key first; the activity closes only when the manager
        // returns false.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }
}
