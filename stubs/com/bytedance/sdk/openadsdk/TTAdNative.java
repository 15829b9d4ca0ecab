package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import adstub.StubAds;

/**
 * Stand-in for the CSJ ad SDK's ad loader: a slot id of digits only fills, any other id answers an
 * error; answers come later on the main looper.
 */
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener);
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener);
    }

    private void loadExpressAd(final AdSlot adSlot, final NativeExpressAdListener listener) {
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                if (StubAds.fills(adSlot.codeId)) {
                    // Always a one-ad list, whatever count was asked for, unlike the CSJ SDK.
                    listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, adSlot)));
                } else {
                    listener.onError(StubAds.NO_FILL_CODE, StubAds.noFillMessage(adSlot.codeId));
                }
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        StubAds.post(new Runnable() {
            @Override
            public void run() {
                if (StubAds.fills(adSlot.codeId)) {
                    listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                    // Here the cache callback follows the load at once; in the CSJ SDK it comes
                    // only after the video has downloaded.
                    listener.onRewardVideoCached();
                } else {
                    listener.onError(StubAds.NO_FILL_CODE, StubAds.noFillMessage(adSlot.codeId));
                }
            }
        });
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
