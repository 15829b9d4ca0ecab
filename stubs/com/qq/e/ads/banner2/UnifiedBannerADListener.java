package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK's banner listener.
 */
public interface UnifiedBannerADListener {
    void onNoAD(AdError adError);

    void onADExposure();

    void onADClicked();

    void onADClosed();
}
