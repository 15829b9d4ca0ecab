package ad.dialog;

import ad.common.AdManager;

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

    void onVideoComplete();

    /**
     * The wrapper identifies which reward video finished loading.
     */
    void onAdLoaded(AdManager.RewardVideoWrapper rewardVideoWrapper);

    void onAdFailed(AdManager.RewardVideoWrapper rewardVideoWrapper);
}
