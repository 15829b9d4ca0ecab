/*
 * Starts a Gdt native express splash request for the container at full width and automatic height.
 * It hands the container's pixel size and a one-slot jump-view holder to GdtSplashAdListener. An
 * exception during setup falls back to the Csj native splash or reports failure.
 */
package ad.common;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import ad.dialog.StatsReporter;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;

import pro.dxys.fumiad.view.FumiJumpView;

/**
 * 展示优量汇原生开屏广告
 */
public final class GdtNativeSplashRunnable implements Runnable
{
    public final ViewGroup container;
    public final Activity activity;
    public final AdCallback callback;
    public final boolean allowFallback;

    public GdtNativeSplashRunnable(ViewGroup container, Activity activity, AdCallback callback, boolean allowFallback)
    {
        this.container = container;
        this.activity = activity;
        this.callback = callback;
        this.allowFallback = allowFallback;
    }

    @Override
    public void run()
    {
        try
        {
            FumiJumpView[] views = new FumiJumpView[1];

            String placementId = AdManager.adConfig.getGdtNativeId();
            // The pixel sizes are read now, before any ad view is added; GdtSplashAdListener later
            // uses them to scale the ad.
            int width = container.getWidth();
            int height = container.getHeight();
            NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), placementId
                    , new GdtSplashAdListener(this, width, height, views));
            nativeExpressAD.setVideoPlayPolicy(1);
            // Requests a single ad; the listener uses only the first one.
            nativeExpressAD.loadAD(1);
        }
        catch (Exception e)
        {
            // This fallback checks allowFallback and a Csj id but not AdManager.fallbackDisabled,
            // and it passes false.
            if (allowFallback && !AdManager.isIdMissing(AdManager.adConfig.getCsjNativeId()))
            {
                AdManager.showCsjNativeSplash(activity, container, false, callback);
            }
            else
            {
                StatsReporter.reportStatus(1, 4);
                AdManager.notifySplashResult(callback, false, "gdtNativeSplashAd未知错误" + AdManager.stackTraceToString(e));
            }
            Log.e("fumiad", "gdtNativeSplashAd未知错误");
            e.printStackTrace();
        }
    }
}
