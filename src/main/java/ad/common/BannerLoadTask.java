/*
 * Builds and starts one CSJ banner request sized to a container, as a Runnable. Its fields are
 * read later by the load listener and by the interaction and dislike callbacks, which all reach
 * back to this task. An exception thrown while building or starting the load takes the same
 * fallback-or-error decision those callbacks use.
 */
package ad.common;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;

import ad.dialog.DisplayUtils;
import ad.dialog.StatsReporter;

/**
 * 穿山甲banner
 */
public final class BannerLoadTask implements Runnable {
    public final ViewGroup container;
    public final Activity activity;
    public final boolean allowFallback;
    public final FeedAdListener listener;

    public BannerLoadTask(ViewGroup container, Activity activity, boolean allowFallback, FeedAdListener listener) {
        this.container = container;
        this.activity = activity;
        this.allowFallback = allowFallback;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // Sizes come from the container's current layout; before it has been laid out,
            // getWidth and getHeight return 0, so the slot asks for a 0 by 0 view.
            int width = container.getWidth();
            int height = container.getHeight();
            int widthDp = DisplayUtils.pxToDp(width, AdManager.density);
            int heightDp = DisplayUtils.pxToDp(height, AdManager.density);
            // The matrix flag is set true just before the slot is built and set false once
            // loadBannerExpressAd returns.
            AdManager.setMatrixValid(true);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AdManager.adConfig.getCsjBannerId())
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(widthDp, heightDp)
                    .setImageAcceptedSize(360, 55)
                    .build();
            AdManager.csjAdManager.createAdNative(activity).loadBannerExpressAd(adSlot, new BannerAdLoadListener(this));
            AdManager.setMatrixValid(false);
        } catch (Exception e) {
            // Only synchronous failures land here; errors the SDK reports later go to
            // BannerAdLoadListener. Status (3, 4) marks this path, apart from the (3, 3) used for
            // load and render errors.
            if (allowFallback && !AdManager.fallbackDisabled && !AdManager.isGdtIdMissing(AdManager.adConfig.getGdtBannerId())) {
                AdManager.showBanner(activity, container, false, listener);
            } else {
                StatsReporter.reportStatus(3, 4);
                listener.onError("csjBanner广告未知异常" + AdManager.stackTraceToString(e));
            }
            Log.e("fumiad", "csjBanner广告未知异常");
            e.printStackTrace();
        }
    }
}
