package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdError;

import adstub.StubAds;

/**
 * Stand-in for the GDT ad SDK's reward video: loadAD() answers onADLoad (a slot id of digits only)
 * or onError; showAD() answers show, video complete, reward and close, in that order, on the main
 * looper.
 */
public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                if (StubAds.fills(posId)) {
                    listener.onADLoad();
                } else {
                    listener.onError(new AdError(StubAds.NO_FILL_CODE, StubAds.noFillMessage(posId)));
                }
            }
        });
    }

    /**
     * Here no video plays and the activity is unused, unlike the SDK.
     */
    public void showAD(Activity activity) {
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onVideoComplete();
                listener.onReward();
                listener.onADClose();
            }
        });
    }
}
