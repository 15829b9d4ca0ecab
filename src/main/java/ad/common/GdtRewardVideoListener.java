/*
 * Passes each GDT reward video event to two receivers in order: the caller's AdCallback first,
 * then the AdResult that records loaded, rewarded, closed and error state. Once loaded, the video
 * is shown at once if an activity was given. A reward also starts an asynchronous report to
 * reportUrl. On error, if fallback is allowed and a csj reward ID exists, it calls
 * AdManager.showCsjRewardVideo with fallback off and the same callback and report settings.
 */
package ad.common;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import admodel.AdResult;
import ad.dialog.AdCallback;
import ad.dialog.StatsReporter;

/**
 * 优量汇激励视频监听
 */
public final class GdtRewardVideoListener implements RewardVideoADListener {
    public final boolean allowFallback;
    public final Context context;
    public final Activity activity;
    public final AdCallback callback;
    public final String reportUrl;
    public final String reportParam;
    public final AdResult extraCallback;

    public GdtRewardVideoListener(boolean allowFallback, Context context, Activity activity, AdCallback callback, String reportUrl, String reportParam, AdResult extraCallback) {
        this.allowFallback = allowFallback;
        this.context = context;
        this.activity = activity;
        this.callback = callback;
        this.reportUrl = reportUrl;
        this.reportParam = reportParam;
        this.extraCallback = extraCallback;
    }

    @Override
    public void onADLoad() {
        // The caller gets the AdResult before it marks itself loaded. With a null activity nothing
        // is shown here, and the caller can show it later through that AdResult.
        callback.onAdLoaded(extraCallback);
        extraCallback.onAdLoaded(extraCallback);
        if (activity != null)
            extraCallback.show(activity);
    }

    @Override
    public void onADShow() {
        StatsReporter.reportStatus(8, 1);
        callback.onAdShow();
        extraCallback.onAdShow();
    }

    @Override
    public void onADClick() {
        StatsReporter.reportStatus(8, 2);
        callback.onAdClick();
        extraCallback.onAdClick();
    }

    @Override
    public void onVideoComplete() {
        callback.onVideoComplete();
        extraCallback.onVideoComplete();
    }

    @Override
    public void onReward() {
        callback.onReward();
        extraCallback.onReward();
        // Skipped for a null or empty URL; reportParam goes along as the JSON argument.
        if (reportUrl != null && !reportUrl.equals("")) {
            AdManager.sendRequestAsync(reportUrl, reportParam);
        }
    }

    @Override
    public void onADClose() {
        callback.onClose();
        extraCallback.onClose();
    }

    @Override
    public void onError(AdError adError) {
        // The csj retry creates its own AdResult, so extraCallback receives nothing more on that
        // path; only the caller's callback follows the retry.
        if (allowFallback && !AdManager.isIdMissing(AdManager.adConfig.getCsjRewardId())) {
            //展示穿山甲激励视频广告
            AdManager.showCsjRewardVideo(context, activity, false, callback, reportUrl, reportParam);
        } else {
            // Status 8/3 and both error callbacks fire only when no retry happens.
            StatsReporter.reportStatus(8, 3);
            callback.onError("gdtRewardVideo" + adError.getErrorMsg() + "  code:" + adError.getErrorCode());
            extraCallback.onError("gdtRewardVideo" + adError.getErrorMsg() + "  code:" + adError.getErrorCode());
        }
        Log.e("fumiad", "gdtRewardVideo" + adError.getErrorMsg() + "  code:" + adError.getErrorCode());
    }
}
