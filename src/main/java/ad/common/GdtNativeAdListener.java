/*
 * Receives every callback of one GDT native express request started by GdtNativeLoadTask. A loaded
 * view is rendered and placed in the task's container at once, while exposure and click are
 * reported and forwarded. When no ad comes back or rendering fails, the request moves to
 * AdManager.showCsjNative with false as its fourth argument, or the failure is reported.
 */
package ad.common;

import android.util.Log;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

import ad.dialog.StatsReporter;

/**
 * 广点通native监听
 */
public class GdtNativeAdListener implements NativeExpressAD.NativeExpressADListener {
    public final GdtNativeLoadTask task;

    /**
     * Empty, because the view was already placed in the container by onADLoaded.
     */
    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    public GdtNativeAdListener(GdtNativeLoadTask task) {
        this.task = task;
    }

    @Override
    public void onNoAD(AdError adError) {
        // Picks the CSJ native ID of the same slot the task used, primary or secondary, and only
        // that ID must be present. Fallback here depends on allowFallback and that ID alone;
        // AdManager.fallbackDisabled is not read.
        boolean csjIdMissing = (task.usePrimaryId && AdManager.isIdMissing(AdManager.adConfig.getCsjNativeIdPrimary())) || (!task.usePrimaryId && AdManager.isIdMissing(AdManager.adConfig.getCsjNativeIdSecondary()));
        if (task.allowFallback && !csjIdMissing) {
            AdManager.showCsjNative(task.activity, task.container, task.usePrimaryId, false, task.listener);
        } else {
            StatsReporter.reportStatus(4, 3);
            task.listener.onError("gdtNativeAd" + adError.getErrorMsg() + "  code:" + adError.getErrorCode());
        }
        Log.e("fumiad", "gdtNativeAd" + adError.getErrorMsg() + "  code:" + adError.getErrorCode());
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        // Exposure, not load, counts as the show: status (4, 1) and onAdShow happen only once the
        // SDK reports the view exposed.
        StatsReporter.reportStatus(4, 1);
        task.listener.onAdShow();
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        StatsReporter.reportStatus(4, 2);
        task.listener.onAdClick();
    }

    @Override
    public void onRenderFail(NativeExpressADView view) {
        // Same fallback rule as onNoAD, but the error text carries no SDK code or message.
        boolean csjIdMissing = (task.usePrimaryId && AdManager.isIdMissing(AdManager.adConfig.getCsjNativeIdPrimary())) || (!task.usePrimaryId && AdManager.isIdMissing(AdManager.adConfig.getCsjNativeIdSecondary()));
        if (task.allowFallback && !csjIdMissing) {
            AdManager.showCsjNative(task.activity, task.container, task.usePrimaryId, false, task.listener);
        } else {
            StatsReporter.reportStatus(4, 3);
            task.listener.onError("gdtNativeAd渲染失败");
        }
        Log.e("fumiad", "gdtNativeAd渲染失败");
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        task.listener.onAdClose();
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        // Only the first view is used, matching the single ad requested in GdtNativeLoadTask.
        // Rendering starts before the view is attached, and any previous child is removed so the
        // container shows one ad.
        NativeExpressADView ad = list.get(0);
        ad.render();
        if (task.container.getChildCount() > 0) {
            task.container.removeAllViews();
        }
        task.container.addView(ad);
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }
}
