package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the CSJ ad SDK's entry point: init checks the app id and hands back the manager.
 */
public final class TTAdSdk {
    private TTAdSdk() {
    }

    public static TTAdManager init(Context context, String appId) {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("CSJ app id is empty");
        }
        return new TTAdManager();
    }
}
