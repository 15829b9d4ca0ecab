package ad.dialog;

import admodel.AdResult;

/**
 * 进入播放回调
 */
public interface AdCallback {
    void onReward();

    /**
     * retry is passed through to the listener unchanged.
     */
    void onRetry(boolean retry);

    void onError(String errorMsg);

    void onClose();

    void onAdShow();

    void onAdClick();

    void onVideoComplete();

    /**
     * The result identifies which reward video finished loading.
     */
    void onAdLoaded(AdResult result);

    void onAdFailed(AdResult result);
}
