package ad.dialog;

import admodel.AdResult;

/**
 * 进入播放回调
 */
public interface AdCallback {
    void onReward();

    /**
     * flag is passed through to the listener unchanged.
     */
    void onRetry(boolean flag);

    void onError(String errorMsg);

    void onClose();

    void onAdShow();

    void onAdClick();

    void onVideoComplete();

    /**
     * The wrapper identifies which reward video finished loading.
     */
    void onAdLoaded(AdResult rewardVideoWrapper);

    void onAdFailed(AdResult rewardVideoWrapper);
}
