/*
 * Handles click and render events of a loaded CSJ banner, reaching its task through the shared
 * BannerAdLoadListener. A render failure follows the same fallback-or-error rule as a load error.
 * A render success is the only place the ad view enters the container.
 */
package ad.common;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.dialog.StatsReporter;

public class BannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final BannerAdLoadListener loadListener;

    public BannerInteractionListener(BannerAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        StatsReporter.reportStatus(3, 2);
        loadListener.task.listener.onAdClick();
    }

    @Override
    public void onAdShow(View view, int type) {

    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // Same condition as BannerAdLoadListener.onError: allowFallback set, fallbackDisabled off,
        // and a GDT banner ID present.
        if (loadListener.task.allowFallback && !AdManager.fallbackDisabled && !AdManager.isGdtIdMissing(AdManager.adConfig.getGdtBannerId())) {
            AdManager.showBanner(loadListener.task.activity, loadListener.task.container, false, loadListener.task.listener);
        } else {
            StatsReporter.reportStatus(3, 3);
            loadListener.task.listener.onError("csjBanner" + msg + "  code:" + code);
        }
        Log.e("fumiad", "csjBannerRenderFail" + msg + "  code:" + code);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // Old children are cleared so the container holds only this rendered view; the show is
        // reported here because onAdShow is empty.
        loadListener.task.container.removeAllViews();
        loadListener.task.container.addView(view);
        StatsReporter.reportStatus(3, 1);
        loadListener.task.listener.onAdShow();
    }
}
