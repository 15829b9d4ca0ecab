/*
 * Runs a GDT interstitial from load to close. It shows the ad as soon as it is received, forwards
 * exposure, click and close to the BannerAdListener, and reports them under status category 7. On
 * no ad, it retries once through AdManager.showCsjInterstitial with fallback off and the same
 * size, if a csj interstitial ID is usable.
 */
package ad.common;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import ad.dialog.StatsReporter;

/**
 * 优量汇插屏广告回调监听器
 */
public final class GdtInterstitialListener implements UnifiedInterstitialADListener {
    public final boolean allowFallback;
    public final Activity activity;
    public final float width;
    public final float height;
    public final BannerAdListener listener;
    /**
     * Assigned by AdManager.showGdtInterstitial right after construction, and needed by
     * onADReceive.
     */
    public UnifiedInterstitialAD ad;

    public GdtInterstitialListener(boolean allowFallback, Activity activity, float width, float height, BannerAdListener listener) {
        this.allowFallback = allowFallback;
        this.activity = activity;
        this.width = width;
        this.height = height;
        this.listener = listener;
    }

    @Override
    public void onADReceive() {
        // Shown at once; the caller hears nothing on load, only onAdShow at exposure.
        ad.show();
    }

    @Override
    public void onNoAD(AdError adError) {
        if (allowFallback && !AdManager.isIdMissing(AdManager.adConfig.getCsjInterstitialId())) {
            //展示穿山甲插屏广告
            AdManager.showCsjInterstitial(activity, false, width, height, listener);
        } else {
            // Code 3 marks a final failure, sent only when no csj retry follows.
            StatsReporter.reportStatus(7, 3);
            listener.onError("gdtInsert" + adError.getErrorMsg() + "  code:" + adError.getErrorCode());
        }
        Log.e("fumiad", "gdtInsert" + adError.getErrorMsg() + "  code:" + adError.getErrorCode());
    }

    @Override
    public void onADExposure() {
        StatsReporter.reportStatus(7, 1);
        listener.onAdShow();
    }

    @Override
    public void onADClicked() {
        StatsReporter.reportStatus(7, 2);
        listener.onAdClick();
    }

    @Override
    public void onADClosed() {
        listener.onAdClose();
    }
}
