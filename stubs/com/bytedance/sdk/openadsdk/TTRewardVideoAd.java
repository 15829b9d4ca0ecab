package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import adstub.StubAds;

/**
 * Stand-in for the CSJ ad SDK's reward video: showing it answers show, video complete, reward
 * verified and close, in that order, on the main looper.
 */
public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                // All four events fire at once, while the CSJ SDK plays the video first.
                listener.onAdShow();
                listener.onVideoComplete();
                listener.onRewardVerify(true, 1, "reward", 0, "");
                listener.onAdClose();
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
