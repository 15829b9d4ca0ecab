package ad.common;

import android.util.Log;
import android.view.View;

import ad.dialog.StatsReporter;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

public class CsjInsertInteractionListener implements TTNativeExpressAd.AdInteractionListener
{

    public final CsjInterstitialListener outer;
    public final TTNativeExpressAd ad;

    public CsjInsertInteractionListener(CsjInterstitialListener outer, TTNativeExpressAd ad)
    {
        this.outer = outer;
        this.ad = ad;
    }

    @Override
    public void onAdClicked(View view, int i)
    {
        StatsReporter.reportStatus(7, 2);
        outer.listener.onAdClick();
    }

    @Override
    public void onAdShow(View view, int i)
    {

    }

    @Override
    public void onRenderFail(View view, String s, int i)
    {
        if (outer.allowFallback && !AdManager.fallbackDisabled && !AdManager.isGdtIdMissing(AdManager.adConfig.getGdtInterstitialId()))
        {
            //展示优量汇插屏广告
            AdManager.showGdtInterstitial(outer.activity, false, outer.width, outer.height, outer.listener);
        }
        else
        {
            StatsReporter.reportStatus(7, 3);
            outer.listener.onError("csjInsertRenderFail" + s + "  code:" + i);
        }
        Log.e("fumiad", "csjInsertRenderFail" + s + "  code:" + i);
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1)
    {
        ad.showInteractionExpressAd(outer.activity);
        StatsReporter.reportStatus(7, 1);
        outer.listener.onAdShow();
    }

    @Override
    public void onAdDismiss()
    {
        outer.listener.onAdClose();
    }
}
