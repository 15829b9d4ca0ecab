/*
 * Receives the CSJ banner load result for one BannerLoadTask. A load error either hands the
 * request to AdManager.showBanner with false as the third argument or reports the failure. A
 * loaded ad gets interaction and dislike callbacks that share this listener, and through it the
 * task, before it is rendered.
 */
package ad.common;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ad.dialog.StatsReporter;

/**
 * 穿山甲banner
 */
public class BannerAdLoadListener implements TTAdNative.NativeExpressAdListener {
    public final BannerLoadTask task;

    public BannerAdLoadListener(BannerLoadTask task) {
        this.task = task;
    }

    @Override
    public void onError(int code, String msg) {
        // Fallback needs three things: the task's allowFallback is set, AdManager.fallbackDisabled
        // is off, and the GDT banner ID isn't missing.
        if (task.allowFallback && !AdManager.fallbackDisabled && !AdManager.isGdtIdMissing(AdManager.adConfig.getGdtBannerId())) {
            AdManager.showBanner(task.activity, task.container, false, task.listener);
        } else {
            StatsReporter.reportStatus(3, 3);
            task.listener.onError("csjBanner" + msg + "  code:" + code);
        }
        Log.e("fumiad", "csjBanner" + msg + "  code:" + code);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // A null or empty list returns without notifying the task's listener.
        if (list == null || list.size() == 0) return;
        TTNativeExpressAd ad = list.get(0);
        ad.setExpressInteractionListener(new BannerInteractionListener(this));
        ad.setDislikeCallback(task.activity, new BannerDislikeCallback(this));
        ad.render();
    }
}
