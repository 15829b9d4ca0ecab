/*
 * Builds and starts one CSJ native express request sized to a container, picking the primary or
 * secondary CSJ native ID by usePrimaryId. NativeAdLoadListener and its callbacks read this task's
 * fields later. Only an exception thrown during the build or load call is handled here. It follows
 * the same rule as a load error: empty the container, then fall back or report.
 */
package ad.common;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;

import ad.dialog.DisplayUtils;
import ad.dialog.StatsReporter;

/**
 * 穿山甲native任务
 */
public final class NativeLoadTask implements Runnable {
    public final ViewGroup container;
    public final Activity activity;
    public final boolean usePrimaryId;
    public final boolean allowFallback;
    public final FullScreenAdListener listener;

    public NativeLoadTask(ViewGroup container, Activity activity, boolean usePrimaryId, boolean allowFallback, FullScreenAdListener listener) {
        this.container = container;
        this.activity = activity;
        this.usePrimaryId = usePrimaryId;
        this.allowFallback = allowFallback;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // Measured in pixels from the current layout and converted to dp with
            // AdManager.density; a container that hasn't been measured gives 0 for both.
            int width = container.getWidth();
            int height = container.getHeight();
            int widthDp = DisplayUtils.pxToDp(width, AdManager.density);
            int heightDp = DisplayUtils.pxToDp(height, AdManager.density);
            String id = usePrimaryId ? AdManager.adConfig.getCsjNativeIdPrimary() : AdManager.adConfig.getCsjNativeIdSecondary();
            // The matrix flag is true only from just before the slot is built until
            // loadNativeExpressAd returns.
            AdManager.setMatrixValid(true);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(id)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(widthDp, heightDp)
                    .setImageAcceptedSize(640, 320)
                    .build();
            AdManager.csjAdManager.createAdNative(activity).loadNativeExpressAd(adSlot, new NativeAdLoadListener(this));
            AdManager.setMatrixValid(false);
        } catch (Exception e) {
            // Clears any partial content so the fallback or error starts from an empty container.
            container.removeAllViews();
            boolean gdtIdMissing = (usePrimaryId && AdManager.isGdtIdMissing(AdManager.adConfig.getGdtNativeIdPrimary())) || (!usePrimaryId && AdManager.isGdtIdMissing(AdManager.adConfig.getGdtNativeIdSecondary()));
            if (allowFallback && !AdManager.fallbackDisabled && !gdtIdMissing) {
                AdManager.showGdtNative(activity, container, usePrimaryId, false, listener);
            } else {
                // Status (4, 4) separates this synchronous failure from the (4, 3) of later SDK
                // errors.
                StatsReporter.reportStatus(4, 4);
                listener.onError("csjNativeAd未知异常" + AdManager.stackTraceToString(e));
            }
            Log.e("fumiad", "csjNativeAd未知异常");
            e.printStackTrace();
        }
    }
}
