package ad.dialog;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * 进入播放回调
 */
public abstract class RewardAdCallback implements TTRewardVideoAd.RewardAdInteractionListener {
    /**
     * Extra result hook beyond the SDK listener; the result, amount and name are reported as received.
     */
    abstract public void onRewardResult(boolean rewardResult, int rewardAmount, String rewardName);

    @Override
    public abstract void onVideoComplete();

    @Override
    public abstract void onVideoError();

    @Override
    public abstract void onAdVideoBarClick();

    @Override
    public abstract void onSkippedVideo();

    @Override
    public abstract void onAdShow();

    @Override
    public abstract void onAdClose();

    /**
     * The SDK verification arguments are passed through unchanged for subclasses to handle.
     */
    @Override
    public abstract void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
}
