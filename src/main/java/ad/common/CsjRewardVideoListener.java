package ad.common;

import android.util.Log;

import ad.dialog.RewardAdCallback;
import ad.dialog.StatsReporter;

/**
 * 穿山甲激励视频广告的回调监听器
 */
public class CsjRewardVideoListener extends RewardAdCallback
{

    public final RewardVideoListener outer;
    /**
     * 是否已发放奖励
     */
    public final boolean[] rewarded;

    public CsjRewardVideoListener(RewardVideoListener outer, boolean[] rewarded)
    {
        this.outer = outer;
        this.rewarded = rewarded;
    }

    @Override
    public void onAdShow()
    {
        StatsReporter.reportStatus(8, 1);
        outer.callback.onAdShow();
        outer.extraCallback.onAdShow();
    }

    @Override
    public void onAdClose()
    {
        outer.callback.onClose();
        outer.extraCallback.onClose();
    }

    @Override
    public void onAdVideoBarClick()
    {
        StatsReporter.reportStatus(8, 2);
        outer.callback.onAdClick();
        outer.extraCallback.onAdClick();
    }

    @Override
    public void onVideoError()
    {
        if (outer.allowFallback && !AdManager.fallbackDisabled && !AdManager.isGdtIdMissing(AdManager.adConfig.getGdtRewardId()))
        {
            //展示优量汇激励视频广告
            AdManager.showGdtRewardVideo(outer.context, outer.activity, false, outer.callback, outer.reportUrl, outer.reportParam);
        }
        else
        {
            StatsReporter.reportStatus(8, 3);
            outer.callback.onError("csjRewardVideoOnVideoError");
            outer.extraCallback.onError("csjRewardVideoOnVideoError");
        }
        Log.e("fumiad", "csjRewardVideoOnVideoError");
    }

    @Override
    public void onVideoComplete()
    {
        outer.callback.onVideoComplete();
        outer.extraCallback.onVideoComplete();
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg)
    {
        if (!rewardVerify)
        {
            return;
        }
        rewarded[0] = true;
        outer.callback.onReward();
        outer.extraCallback.onReward();

        if (outer.reportUrl != null && !outer.reportUrl.equals(""))
        {
            AdManager.sendRequestAsync(outer.reportUrl, outer.reportParam);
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
        outer.callback.onReward();
        outer.extraCallback.onReward();

        if (outer.reportUrl != null && !outer.reportUrl.equals(""))
        {
            AdManager.sendRequestAsync(outer.reportUrl, outer.reportParam);
        }
    }

    @Override
    public void onSkippedVideo()
    {

    }
}
