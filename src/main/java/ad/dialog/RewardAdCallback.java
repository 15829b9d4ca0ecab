package ad.dialog;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * 进入播放回调
 */
public abstract class RewardAdCallback implements TTRewardVideoAd.RewardAdInteractionListener {
    /**
     * Extra result hook beyond the SDK listener; flag, count and type are reported as received.
     */
    abstract public void onRewardResult(boolean flag, int count, String type);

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
    public abstract void onRewardVerify(boolean flag, int rewardAmount, String rewardName, int errorCode, String errorMsg);
}
