/*
 * Receives the CSJ native express load result for a NativeLoadTask. On error it empties the
 * container and either moves the request to AdManager.showGdtNative with false as its fourth
 * argument or reports the failure. A loaded ad gets interaction and dislike callbacks that share
 * this listener, and is then rendered.
 */
package ad.common;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ad.dialog.StatsReporter;

/**
 * 穿山甲native
 */
public class NativeAdLoadListener implements TTAdNative.NativeExpressAdListener {
    public final NativeLoadTask task;

    public NativeAdLoadListener(NativeLoadTask task) {
        this.task = task;
    }

    @Override
    public void onError(int code, String msg) {
        task.container.removeAllViews();
        // Checks the GDT native ID of the same slot, primary or secondary, that the task used;
        // fallback also needs allowFallback set and fallbackDisabled off.
        boolean gdtIdMissing = (task.usePrimaryId && AdManager.isGdtIdMissing(AdManager.adConfig.getGdtNativeIdPrimary())) || (!task.usePrimaryId && AdManager.isGdtIdMissing(AdManager.adConfig.getGdtNativeIdSecondary()));
        if (task.allowFallback && !AdManager.fallbackDisabled && !gdtIdMissing) {
            AdManager.showGdtNative(task.activity, task.container, task.usePrimaryId, false, task.listener);
        } else {
            StatsReporter.reportStatus(4, 3);
            task.listener.onError("csjNativeAd" + msg + "  code:" + code);
        }
        Log.e("fumiad", "csjNativeAd" + msg + "  code:" + code);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // A null or empty list returns without notifying the task's listener.
        if (list == null || list.size() == 0) return;
        TTNativeExpressAd ad = list.get(0);
        ad.setExpressInteractionListener(new NativeInteractionListener(this));
        ad.setDislikeCallback(task.activity, new NativeDislikeCallback(this));
        ad.render();
    }
}
