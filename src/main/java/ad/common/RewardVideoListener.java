package ad.common;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import ad.common.AdManager.AdResult;
import ad.dialog.RewardAdCallback;
import ad.dialog.StatsReporter;

/**
 * 穿山甲video监听
 */
public final class RewardVideoListener implements TTAdNative.RewardVideoAdListener {
    public final boolean allowFallback;
    public final Context context;
    public final Activity activity;
    public final RewardAdCallback callback;
    public final String slotId;
    public final String userId;
    public final AdResult result;

    public RewardVideoListener(boolean allowFallback, Context context, Activity activity, RewardAdCallback callback, String slotId, String userId, AdResult result) {
        this.allowFallback = allowFallback;
        this.context = context;
        this.activity = activity;
        this.callback = callback;
        this.slotId = slotId;
        this.userId = userId;
        this.result = result;
    }

    @Override
    public void onError(int i, String s) {
        if (allowFallback && !AdManager.fallbackDisabled && !AdManager.isGdtIdMissing(AdManager.adConfig.getGdtRewardId())) {
            AdManager.showGdtRewardVideo(context, activity, false, callback, slotId, userId);
        } else {
            StatsReporter.reportStatus(8, 3);
            callback.onError("csjRewardVideo" + s + "  code:" + i);
        }
        Log.e("fumiad", "csjRewardVideo" + s + "  code:" + i);
    }

    @Override
    public void onRewardVideoCached() {
        callback.onAdLoaded(result);
        result.onAdLoaded(result);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        final boolean[] isRewarded = new boolean[]{false};
        ttRewardVideoAd.setRewardAdInteractionListener(new RewardInteractionListener(this, isRewarded));
        result.setCsjAd(ttRewardVideoAd);
        callback.onAdFailed(result);
        if (activity != null)
            ttRewardVideoAd.showRewardVideoAd(activity);
    }
}
