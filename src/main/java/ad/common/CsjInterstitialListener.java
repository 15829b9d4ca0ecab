/*
 * Receives the result of a Csj interstitial load. On success it attaches a
 * CsjInsertInteractionListener to the first ad and starts rendering. On error it falls back to the
 * Gdt interstitial or reports the failure. The activity, size and listener are kept so the
 * fallback and the interaction listener reuse the same request.
 */
package ad.common;

import android.app.Activity;
import android.util.Log;

import ad.dialog.StatsReporter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 穿山甲插屏广告回调监听器
 */
public final class CsjInterstitialListener implements TTAdNative.NativeExpressAdListener
{
    /**
     * When false, an error goes straight to the listener with no Gdt attempt; the Gdt fallback
     * below is itself requested with false.
     */
    public final boolean allowFallback;
    public final Activity activity;
    public final float width;
    public final float height;
    public final BannerAdListener listener;

    public CsjInterstitialListener(boolean allowFallback, Activity activity,
                                   float width, float height, BannerAdListener listener)
    {
        this.allowFallback = allowFallback;
        this.activity = activity;
        this.width = width;
        this.height = height;
        this.listener = listener;
    }

    @Override
    public void onError(int code, String msg)
    {
        if (allowFallback && !AdManager.fallbackDisabled && !AdManager.isGdtIdMissing(AdManager.adConfig.getGdtInterstitialId()))
        {
            //展示优量汇插屏广告
            AdManager.showGdtInterstitial(activity, false, width, height, listener);
        }
        else
        {
            StatsReporter.reportStatus(7, 3);
            listener.onError("csjInsert" + msg + "  code:" + code);
        }
        Log.e("fumiad", "csjInsert" + msg + "  code:" + code);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list)
    {
        TTNativeExpressAd ad = list.get(0);
        ad.setExpressInteractionListener(new CsjInsertInteractionListener(this, ad));
        // The ad is shown only later, in CsjInsertInteractionListener.onRenderSuccess, and not by
        // this call.
        ad.render();
    }
}
