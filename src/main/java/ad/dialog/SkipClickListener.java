/*
 * Click handler for skip: it shows the end layout in place of the video layout, releases the
 * activity's shared static player and sets it to null, then reports the skip to adListener.
 */
package ad.dialog;

import android.view.View;

import pro.dxys.fumiad.zhike.FumiZhikeQuanPingActivity;

/**
 * 点击跳过广告
 */
public class SkipClickListener implements View.OnClickListener {
    public final FumiZhikeQuanPingActivity activity;

    public SkipClickListener(FumiZhikeQuanPingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.endLayout.setVisibility(View.VISIBLE);
        activity.videoLayout.setVisibility(View.GONE);
        FumiZhikeQuanPingActivity.mediaPlayer.release();
        // After this, the static player is null, so later code must not touch it without a check.
        FumiZhikeQuanPingActivity.mediaPlayer = null;
        FumiZhikeQuanPingActivity.adListener.onSkippedVideo();
    }
}
