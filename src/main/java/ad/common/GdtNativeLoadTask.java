/*
 * Starts one GDT native express request for a container, choosing the primary or secondary GDT
 * native ID by usePrimaryId. Results arrive at GdtNativeAdListener, which reads this task's
 * fields. Only an exception thrown while creating or starting the request is handled here, using
 * the same CSJ fallback rule as that listener.
 */
package ad.common;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;

import ad.dialog.StatsReporter;

/**
 * 广点通native
 */
public final class GdtNativeLoadTask implements Runnable {
    public final boolean usePrimaryId;
    public final Activity activity;
    public final ViewGroup container;
    public final boolean allowFallback;
    public final FullScreenAdListener listener;

    public GdtNativeLoadTask(boolean usePrimaryId, Activity activity, ViewGroup container, boolean allowFallback, FullScreenAdListener listener) {
        this.usePrimaryId = usePrimaryId;
        this.activity = activity;
        this.container = container;
        this.allowFallback = allowFallback;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            String id = usePrimaryId ? AdManager.adConfig.getGdtNativeIdPrimary() : AdManager.adConfig.getGdtNativeIdSecondary();
            // Full width with automatic height, so the ad view spans the width it is given and
            // sizes its own height.
            NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), id, new GdtNativeAdListener(this));
            nativeExpressAD.setVideoPlayPolicy(1);
            // Requests a single ad; the listener uses only the first view.
            nativeExpressAD.loadAD(1);
        } catch (Exception e) {
            boolean csjIdMissing = (usePrimaryId && AdManager.isIdMissing(AdManager.adConfig.getCsjNativeIdPrimary())) || (!usePrimaryId && AdManager.isIdMissing(AdManager.adConfig.getCsjNativeIdSecondary()));
            if (allowFallback && !csjIdMissing) {
                AdManager.showCsjNative(activity, container, usePrimaryId, false, listener);
            } else {
                // Status (4, 4) marks this synchronous failure, apart from the (4, 3) of later
                // load or render errors.
                StatsReporter.reportStatus(4, 4);
                listener.onError("gdtNativeAd未知错误" + AdManager.stackTraceToString(e));
            }
            Log.e("fumiad", "gdtNativeAd未知错误");
            e.printStackTrace();
        }
    }
}
