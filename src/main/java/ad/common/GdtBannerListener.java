/*
 * Relays GDT banner events to a FeedAdListener and reports each to StatsReporter under category 3:
 * code 1 for exposure, 2 for click, 3 for a final failure. When no ad comes back and fallback is
 * allowed, it clears the container and posts a csj BannerLoadTask with fallback off, so the retry
 * cannot bounce back.
 */
package ad.common;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

import ad.dialog.StatsReporter;

/**
 * 优量汇banner监听
 */
public class GdtBannerListener implements UnifiedBannerADListener {
    public final Activity activity;
    public final ViewGroup container;
    public final boolean allowFallback;
    public final FeedAdListener listener;

    public GdtBannerListener(Activity activity, ViewGroup container, boolean allowFallback, FeedAdListener listener) {
        this.activity = activity;
        this.container = container;
        this.allowFallback = allowFallback;
        this.listener = listener;
    }

    @Override
    public void onNoAD(AdError adError) {
        container.removeAllViews();
        // A retry needs both the flag and a usable csj banner ID; otherwise the failure is final
        // and reaches the caller.
        if (allowFallback && !AdManager.isIdMissing(AdManager.adConfig.getCsjBannerId())) {
            container.post(new BannerLoadTask(container, activity, false, listener));
        } else {
            StatsReporter.reportStatus(3, 3);
            listener.onError("gdtBanner" + adError.getErrorMsg() + "  code:" + adError.getErrorCode());
        }
        // Logged on both paths, including when the csj retry takes over.
        Log.e("fumiad", "gdtBanner" + adError.getErrorMsg() + "  code:" + adError.getErrorCode());
    }

    @Override
    public void onADExposure() {
        StatsReporter.reportStatus(3, 1);
        listener.onAdShow();
    }

    @Override
    public void onADClicked() {
        StatsReporter.reportStatus(3, 2);
        listener.onAdClick();
    }

    @Override
    public void onADClosed() {
        // The container is cleared on close, so the banner view does not stay behind.
        container.removeAllViews();
        listener.onAdClose();
    }
}
