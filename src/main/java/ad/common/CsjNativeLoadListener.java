/*
 * Receives the result of a Csj native splash load and hands the first ad to a
 * CsjNativeInteractionListener for rendering. It carries the starting runnable, the container's
 * pixel size and the one-slot jump-view holder, so later callbacks reach the same container and
 * callback. A load error clears the container and either falls back to the Gdt native splash or
 * reports failure.
 */
package ad.common;

import android.util.Log;

import ad.dialog.StatsReporter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import pro.dxys.fumiad.view.FumiJumpView;

/**
 * 穿山甲原生开屏广告
 */
public class CsjNativeLoadListener implements TTAdNative.NativeExpressAdListener
{
    public final CsjNativeSplashRunnable runnable;
    /**
     * One-element holder that receives the jump view once the ad is shown.
     */
    public final FumiJumpView[] views;
    public final int width;
    public final int height;

    public CsjNativeLoadListener(CsjNativeSplashRunnable runnable, FumiJumpView[] views, int width, int height)
    {
        this.runnable = runnable;
        this.views = views;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onError(int code, String msg)
    {
        try
        {
            runnable.container.removeAllViews();

            // Fallback needs allowFallback, no global disable and a Gdt native id; the fallback is
            // requested with false.
            if (runnable.allowFallback && !AdManager.fallbackDisabled && !AdManager.isGdtIdMissing(AdManager.adConfig.getGdtNativeId()))
            {
                //展示优量汇原生开屏广告
                AdManager.showGdtNativeSplash(runnable.activity, runnable.container, false, runnable.callback);
            }
            else
            {
                StatsReporter.reportStatus(1, 3);
                AdManager.notifySplashResult(runnable.callback, false, "csjNativeAd" + msg + "  code:" + code);
            }
            Log.e("fumiad", "csjNativeAd" + msg + "  code:" + code);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            StatsReporter.reportStatus(1, 4);
            AdManager.notifySplashResult(runnable.callback, false, "csjNativeAd未知异常" + AdManager.stackTraceToString(e));
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list)
    {
        try
        {
            // A null or empty list returns here, before list.get(0) could throw.
            if (list == null || list.size() == 0)
            {
                return;
            }

            TTNativeExpressAd ad = list.get(0);
            ad.setExpressInteractionListener(new CsjNativeInteractionListener(this));
            ad.render();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            StatsReporter.reportStatus(1, 4);
            AdManager.notifySplashResult(runnable.callback, false, "csjNativeAd未知异常" + AdManager.stackTraceToString(e));
        }
    }
}
