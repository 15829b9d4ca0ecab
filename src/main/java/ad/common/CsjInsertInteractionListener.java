/*
 * Handles the events of one Csj interstitial express ad. When rendering succeeds, it shows the ad
 * on the requesting activity and reports a show. When rendering fails, it either hands over to the
 * Gdt interstitial or reports an error. Clicks and dismissals are passed on to the listener held
 * by the load listener.
 */
package ad.common;

import android.util.Log;
import android.view.View;

import ad.dialog.StatsReporter;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class CsjInsertInteractionListener implements TTNativeExpressAd.AdInteractionListener
{

    public final CsjInterstitialListener loadListener;
    public final TTNativeExpressAd ad;

    public CsjInsertInteractionListener(CsjInterstitialListener loadListener, TTNativeExpressAd ad)
    {
        this.loadListener = loadListener;
        this.ad = ad;
    }

    @Override
    public void onAdClicked(View view, int type)
    {
        StatsReporter.reportStatus(7, 2);
        loadListener.listener.onAdClick();
    }

    @Override
    public void onAdShow(View view, int type)
    {

    }

    @Override
    public void onRenderFail(View view, String msg, int code)
    {
        // Fallback needs three things: the request allows it, fallback is not disabled globally,
        // and a Gdt interstitial id is set. The Gdt call passes false, so that attempt is made
        // without fallback.
        if (loadListener.allowFallback && !AdManager.fallbackDisabled && !AdManager.isGdtIdMissing(AdManager.adConfig.getGdtInterstitialId()))
        {
            //展示优量汇插屏广告
            AdManager.showGdtInterstitial(loadListener.activity, false, loadListener.width, loadListener.height, loadListener.listener);
        }
        else
        {
            StatsReporter.reportStatus(7, 3);
            loadListener.listener.onError("csjInsertRenderFail" + msg + "  code:" + code);
        }
        Log.e("fumiad", "csjInsertRenderFail" + msg + "  code:" + code);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height)
    {
        ad.showInteractionExpressAd(loadListener.activity);
        StatsReporter.reportStatus(7, 1);
        loadListener.listener.onAdShow();
    }

    @Override
    public void onAdDismiss()
    {
        loadListener.listener.onAdClose();
    }
}
