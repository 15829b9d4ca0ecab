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
    public void onAdClicked(View view, int i) {
        StatsReporter.reportStatus(3, 2);
        loadListener.task.listener.onAdClick();
    }

    @Override
    public void onAdShow(View view, int i) {

    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        if (loadListener.task.allowFallback && !AdManager.fallbackDisabled && !AdManager.isGdtIdMissing(AdManager.adConfig.getGdtBannerId())) {
            AdManager.showBanner(loadListener.task.activity, loadListener.task.container, false, loadListener.task.listener);
        } else {
            StatsReporter.reportStatus(3, 3);
            loadListener.task.listener.onError("csjBanner" + s + "  code:" + i);
        }
        Log.e("fumiad", "csjBannerRenderFail" + s + "  code:" + i);
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        loadListener.task.container.removeAllViews();
        loadListener.task.container.addView(view);
        StatsReporter.reportStatus(3, 1);
        loadListener.task.listener.onAdShow();
    }
}
