/*
 * The children are built in code and added in this order: a full-size cover image, then a title
 * row, then a back button at the top start, so later views draw over the cover. A click on the
 * controller itself toggles play and pause through the inherited mNiceVideoPlayer, and does
 * nothing while that is null. The back button only forwards to its listener. The cover's
 * visibility follows the play state through onPlayStateChanged, so it is visible both before
 * playback and after it ends.
 */
package com.elmeren.jqz.ui.businessSchool;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmeren.jqz.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerController;

/**
 * The video controls of a business-school video: the cover until it plays, a title, a back
 * button, and a tap that starts or pauses the video.
 */
public class MyTxVideoPlayerController extends NiceVideoPlayerController {

    public interface OnBackClickVideoButtonListener {
        void onBackClick();
    }

    private final ImageView mImage;
    private final TextView mTitle;
    /**
     * Optional: a back tap with no listener set does nothing.
     */
    private OnBackClickVideoButtonListener mBackListener;

    public MyTxVideoPlayerController(Context context) {
        super(context);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImage, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        // The padding is in raw pixels, not dp. The wider left padding leaves room at the start,
        // where the back button sits on top of the title row.
        mTitle.setPadding(48, 12, 12, 12);
        addView(mTitle, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView back = new ImageView(context);
        back.setImageResource(R.drawable.chat_ic_back);
        back.setPadding(12, 12, 12, 12);
        back.setOnClickListener(v -> {
            if (mBackListener != null) mBackListener.onBackClick();
        });
        addView(back, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.TOP));
        // A tap anywhere the back button does not take pauses a playing video and otherwise starts
        // it.
        setOnClickListener(v -> {
            if (mNiceVideoPlayer == null) return;
            if (mNiceVideoPlayer.isPlaying()) mNiceVideoPlayer.pause();
            else mNiceVideoPlayer.start();
        });
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setImage(int resId) {
        mImage.setImageResource(resId);
    }

    /**
     * Gives callers the cover view itself, for setting images that are not resource ids.
     */
    public ImageView imageView() {
        return mImage;
    }

    public void setOnBackClickVideoButtonListener(OnBackClickVideoButtonListener listener) {
        mBackListener = listener;
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        // The cover shows until the video plays, and again once it is over or fails.
        mImage.setVisibility(playState == NiceVideoPlayer.STATE_PLAYING || playState == NiceVideoPlayer.STATE_PAUSED
                ? View.GONE : View.VISIBLE);
    }
}
