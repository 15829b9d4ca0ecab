package ad.dialog;

import android.view.SurfaceHolder;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

import pro.dxys.fumiad.zhike.FumiZhikeQuanPingActivity;

/**
 * 视频控制
 */
public class VideoSurfaceCallback implements SurfaceHolder.Callback {
    public final FumiZhikeQuanPingActivity activity;

    public VideoSurfaceCallback(FumiZhikeQuanPingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Any failure here, including a missing player, is reported as operation 4 and then
        // swallowed.
        try {
            // A surface recreated on return from the landing page or the background only
            // reattaches the display; the show and its statistic belong to the first surface.
            if (activity.firstPlay)
                FumiZhikeQuanPingActivity.adListener.onAdShow();
            FumiZhikeQuanPingActivity.mediaPlayer.setDisplay(holder);
            FumiZhikeQuanPingActivity.mediaPlayer.start();
            // The play statistic and the one-second timer belong to the first surface, so recreating
            // the surface neither counts the play again nor adds a second timer.
            if (activity.firstPlay) {
                StatsReporter.reportTongji(activity.zhikeInfo.zhikeId, activity.zhikeInfo.beizhu, 2, 2);
                FumiZhikeQuanPingActivity.setFirstPlay(activity, false);
                activity.timer = new Timer();
                activity.timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Ticks run on the activity handler because the views must be changed on
                        // the UI thread.
                        activity.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (activity.skipView.getVisibility() == View.GONE) {
                                    // The skip view appears once tickCount reaches 5; with a start
                                    // of 0 that is the sixth tick, about five seconds in.
                                    if (activity.tickCount >= 5) {
                                        activity.skipView.setVisibility(View.VISIBLE);
                                    } else {
                                        activity.tickCount++;
                                    }
                                    // The landing page preloads once, at the tick that moves the
                                    // count to 3, while skip is still hidden.
                                    if (activity.tickCount == 3) {
                                        activity.webView.loadUrl(activity.landingUrl);
                                    }
                                }
                                // At zero the timer stops; completion and the reward fire only if
                                // the video is still visible, so a skipped video earns neither.
                                if (FumiZhikeQuanPingActivity.remainingSeconds == 0) {
                                    if (activity.timer != null) {
                                        activity.timer.cancel();
                                        activity.timer = null;
                                    }
                                    if (activity.videoLayout.getVisibility() == View.VISIBLE) {
                                        activity.endVideoView.callOnClick();
                                        FumiZhikeQuanPingActivity.adListener.onVideoComplete();
                                        FumiZhikeQuanPingActivity.adListener.onRewardVerify(FumiZhikeQuanPingActivity.rewardInfo);
                                    }
                                }
                                // The value is shown before it is decremented, so the display runs
                                // down to 0 and the counter ends at -1.
                                activity.countdownText.setText(FumiZhikeQuanPingActivity.remainingSeconds + "");
                                FumiZhikeQuanPingActivity.remainingSeconds--;
                            }
                        });
                    }
                }, 0, 1000);
            }
        } catch (Exception e) {
            StatsReporter.reportTongji(activity.zhikeInfo.zhikeId, activity.zhikeInfo.beizhu, 2, 4);
            e.printStackTrace();
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}
