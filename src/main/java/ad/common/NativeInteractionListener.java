/*
 * Handles click and render events of a loaded CSJ native ad, reaching its NativeLoadTask through
 * the shared NativeAdLoadListener. Render success puts the view in the container and reports the
 * show.
 */
package ad.common;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.dialog.StatsReporter;

public class NativeInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final NativeAdLoadListener loadListener;

    public NativeInteractionListener(NativeAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        StatsReporter.reportStatus(4, 2);
        loadListener.task.listener.onAdClick();
    }

    @Override
    public void onAdShow(View view, int type) {

    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // Unlike the banner's render failure, this one never falls back to GDT; it reports status
        // (4, 3) and the error directly.
        StatsReporter.reportStatus(4, 3);
        loadListener.task.listener.onError("csjNativeAdRenderFail" + msg + "  code:" + code);
        Log.e("fumiad", "csjNativeAdRenderFail" + msg + "  code:" + code);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // The container is cleared first so only this ad's view remains.
        loadListener.task.container.removeAllViews();
        loadListener.task.container.addView(view);
        StatsReporter.reportStatus(4, 1);
        loadListener.task.listener.onAdShow();
    }
}
