package ad.common;

import admodel.RewardInfo;

/**
 * Video ad callbacks, including reward verification or failure, skip and completion events.
 */
public interface VideoAdListener {
    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onRewardVerify(RewardInfo rewardInfo);

    void onRewardFailed(RewardInfo rewardInfo);

    void onSkippedVideo();

    void onError(String msg);

    void onVideoComplete();
}
