/*
 * Passes Csj reward video events to the two callbacks held by the RewardVideoListener, first
 * callback and then extraCallback, and reports status for show, click and error. A video error
 * falls back to the Gdt reward video when allowed. A positive reward result marks the shared flag,
 * notifies both callbacks and sends the configured report request.
 */
package ad.common;

import android.util.Log;

import ad.dialog.RewardAdCallback;
import ad.dialog.StatsReporter;

/**
 * 穿山甲激励视频广告的回调监听器
 */
public class CsjRewardVideoListener extends RewardAdCallback
{

    public final RewardVideoListener loadListener;
    /**
     * 是否已发放奖励
     */
    public final boolean[] rewarded;

    public CsjRewardVideoListener(RewardVideoListener loadListener, boolean[] rewarded)
    {
        this.loadListener = loadListener;
        this.rewarded = rewarded;
    }

    @Override
    public void onAdShow()
    {
        StatsReporter.reportStatus(8, 1);
        loadListener.callback.onAdShow();
        loadListener.extraCallback.onAdShow();
    }

    @Override
    public void onAdClose()
    {
        loadListener.callback.onClose();
        loadListener.extraCallback.onClose();
    }

    @Override
    public void onAdVideoBarClick()
    {
        StatsReporter.reportStatus(8, 2);
        loadListener.callback.onAdClick();
        loadListener.extraCallback.onAdClick();
    }

    @Override
    public void onVideoError()
    {
        // On fallback, only callback and the report settings are handed to the Gdt reward video,
        // which is requested with false; extraCallback is not told of this error.
        if (loadListener.allowFallback && !AdManager.fallbackDisabled && !AdManager.isGdtIdMissing(AdManager.adConfig.getGdtRewardId()))
        {
            //展示优量汇激励视频广告
            AdManager.showGdtRewardVideo(loadListener.context, loadListener.activity, false, loadListener.callback, loadListener.reportUrl, loadListener.reportParam);
        }
        else
        {
            StatsReporter.reportStatus(8, 3);
            loadListener.callback.onError("csjRewardVideoOnVideoError");
            loadListener.extraCallback.onError("csjRewardVideoOnVideoError");
        }
        Log.e("fumiad", "csjRewardVideoOnVideoError");
    }

    @Override
    public void onVideoComplete()
    {
        loadListener.callback.onVideoComplete();
        loadListener.extraCallback.onVideoComplete();
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg)
    {
        // A false verification is ignored; onRewardResult applies the same grant steps for its own
        // positive result.
        if (!rewardVerify)
        {
            return;
        }
        rewarded[0] = true;
        loadListener.callback.onReward();
        loadListener.extraCallback.onReward();

        // A null or empty reportUrl skips the request.
        if (loadListener.reportUrl != null && !loadListener.reportUrl.equals(""))
        {
            AdManager.sendRequestAsync(loadListener.reportUrl, loadListener.reportParam);
        }
    }

    @Override
    public void onRewardResult(boolean rewardResult, int rewardAmount, String rewardName)
    {
        if (!rewardResult)
        {
            return;
        }
        rewarded[0] = true;
        loadListener.callback.onReward();
        loadListener.extraCallback.onReward();

        if (loadListener.reportUrl != null && !loadListener.reportUrl.equals(""))
        {
            AdManager.sendRequestAsync(loadListener.reportUrl, loadListener.reportParam);
        }
    }

    @Override
    public void onSkippedVideo()
    {

    }
}
