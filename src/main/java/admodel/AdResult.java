/*
 * Holds whichever network's reward ad was loaded and records the outcome through the
 * AdListenerAdapter callbacks it overrides: loaded, rewarded and closed flags, plus the last error
 * message. Callbacks it does not override keep the inherited behaviour.
 */
package admodel;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import ad.common.AdListenerAdapter;

/**
 * 一次激励视频的结果：持有网络的广告，记录加载、奖励、关闭与错误
 */
public class AdResult extends AdListenerAdapter {
    public TTRewardVideoAd csjAd;
    public RewardVideoAD gdtAd;
    public boolean loaded;
    public boolean rewarded;
    public boolean closed;
    public String error;

    public void setCsjAd(TTRewardVideoAd csjAd) {
        this.csjAd = csjAd;
    }

    public void setGdtAd(RewardVideoAD gdtAd) {
        this.gdtAd = gdtAd;
    }

    /**
     * 展示已加载的激励视频
     */
    public void show(Activity activity) {
        // csj wins when both are set; with neither set, the call does nothing.
        if (csjAd != null) {
            csjAd.showRewardVideoAd(activity);
        } else if (gdtAd != null) {
            gdtAd.showAD(activity);
        }
    }

    @Override
    public void onAdLoaded(AdResult result) {
        loaded = true;
    }

    @Override
    public void onReward() {
        rewarded = true;
    }

    @Override
    public void onClose() {
        closed = true;
    }

    @Override
    public void onError(String msg) {
        error = msg;
    }
}
