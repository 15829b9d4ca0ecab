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
    public void onAdClicked(View view, int i) {
        StatsReporter.reportStatus(4, 2);
        loadListener.task.listener.onAdClick();
    }

    @Override
    public void onAdShow(View view, int i) {

    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        StatsReporter.reportStatus(4, 3);
        loadListener.task.listener.onError("csjNativeAdRenderFail" + s + "  code:" + i);
        Log.e("fumiad", "csjNativeAdRenderFail" + s + "  code:" + i);
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        loadListener.task.container.removeAllViews();
        loadListener.task.container.addView(view);
        StatsReporter.reportStatus(4, 1);
        loadListener.task.listener.onAdShow();
    }
}
