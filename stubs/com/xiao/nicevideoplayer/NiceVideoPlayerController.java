// Stand-in for NiceVideoPlayer (com.xiao, not served): the base of a player's control layer,
// laid over the video; it is handed the player it controls.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NiceVideoPlayerController extends FrameLayout {
    protected NiceVideoPlayer mNiceVideoPlayer;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    public void setNiceVideoPlayer(NiceVideoPlayer niceVideoPlayer) {
        mNiceVideoPlayer = niceVideoPlayer;
    }

    /** Told each change of the player's state (NiceVideoPlayer.STATE_*). */
    protected void onPlayStateChanged(int playState) {
    }
}
