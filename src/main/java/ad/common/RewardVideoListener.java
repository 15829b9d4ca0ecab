/*
 * Receives a CSJ reward video load result and carries the request's context, callback and report
 * values, so a failure can move the same request to AdManager.showGdtRewardVideo. A loaded ad is
 * given a CsjRewardVideoListener, stored on the AdResult, and shown at once when an activity is
 * present. Caching is reported to both the callback and the AdResult.
 */
package ad.common;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import admodel.AdResult;
import ad.dialog.AdCallback;
import ad.dialog.StatsReporter;

/**
 * 穿山甲video监听
 */
public final class RewardVideoListener implements TTAdNative.RewardVideoAdListener {
    public final boolean allowFallback;
    public final Context context;
    public final Activity activity;
    public final AdCallback callback;
    public final String reportUrl;
    public final String reportParam;
    public final AdResult extraCallback;

    public RewardVideoListener(boolean allowFallback, Context context, Activity activity, AdCallback callback, String reportUrl, String reportParam, AdResult extraCallback) {
        this.allowFallback = allowFallback;
        this.context = context;
        this.activity = activity;
        this.callback = callback;
        this.reportUrl = reportUrl;
        this.reportParam = reportParam;
        this.extraCallback = extraCallback;
    }

    @Override
    public void onError(int code, String msg) {
        // Fallback needs allowFallback set, fallbackDisabled off and a GDT reward ID present;
        // reportUrl and reportParam pass through unchanged.
        if (allowFallback && !AdManager.fallbackDisabled && !AdManager.isGdtIdMissing(AdManager.adConfig.getGdtRewardId())) {
            AdManager.showGdtRewardVideo(context, activity, false, callback, reportUrl, reportParam);
        } else {
            StatsReporter.reportStatus(8, 3);
            callback.onError("csjRewardVideo" + msg + "  code:" + code);
        }
        Log.e("fumiad", "csjRewardVideo" + msg + "  code:" + code);
    }

    @Override
    public void onRewardVideoCached() {
        // The same AdResult is given to both callbacks, so each sees the object that holds the CSJ
        // ad set in onRewardVideoAdLoad.
        callback.onAdLoaded(extraCallback);
        extraCallback.onAdLoaded(extraCallback);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        // A one-element array lets the interaction listener change the reward flag even though the
        // local is final; it starts false for each loaded ad.
        final boolean[] isRewarded = new boolean[]{false};
        ttRewardVideoAd.setRewardAdInteractionListener(new CsjRewardVideoListener(this, isRewarded));
        extraCallback.setCsjAd(ttRewardVideoAd);
        // With a null activity the ad is only stored through setCsjAd and isn't shown here.
        if (activity != null)
            ttRewardVideoAd.showRewardVideoAd(activity);
    }
}
