/*
 * Starts a Csj native express splash request sized to the container. The container's pixel size is
 * converted to dp for the ad slot, while the raw pixels go to CsjNativeLoadListener for scaling
 * later. Any exception during setup clears the container and either falls back to the Gdt native
 * splash or reports failure.
 */
package ad.common;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import ad.dialog.DisplayUtils;
import ad.dialog.StatsReporter;

import com.bytedance.sdk.openadsdk.AdSlot;

import pro.dxys.fumiad.view.FumiJumpView;

/**
 * 展示穿山甲原生开屏广告
 */
public final class CsjNativeSplashRunnable implements Runnable
{
    public final ViewGroup container;
    public final Activity activity;
    public final boolean allowFallback;
    public final AdCallback callback;

    public CsjNativeSplashRunnable(ViewGroup container, Activity activity, boolean allowFallback, AdCallback callback)
    {
        this.container = container;
        this.activity = activity;
        this.allowFallback = allowFallback;
        this.callback = callback;
    }

    @Override
    public void run()
    {
        try
        {
            // Empty holder that the interaction listener later fills with the jump view.
            FumiJumpView[] views = new FumiJumpView[1];
            // If the container has not been laid out yet, both sizes are 0.
            int w = container.getWidth();
            int h = container.getHeight();
            int width = DisplayUtils.pxToDp(w, AdManager.density);
            int height = DisplayUtils.pxToDp(h, AdManager.density);

            //自己的ad id
            String placementId = AdManager.adConfig.getCsjNativeId();
            // The matrix flag is set true just before the loader is created and the load starts,
            // and set false after loadNativeExpressAd returns.
            AdManager.setMatrixValid(true);
            //创建广告请求参数 AdSlot
            AdSlot adSlot = new AdSlot.Builder()
                    //穿山甲广告id
                    .setCodeId(placementId)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    //期望模板广告view的size,单位dp
                    .setExpressViewAcceptedSize(width, height)
                    //期望图片的size,单位像素
                    .setImageAcceptedSize(640, 320)
                    .build();
            //调用广告loader的方法
            AdManager.csjAdManager.createAdNative(activity).loadNativeExpressAd(adSlot, new CsjNativeLoadListener(this, views, w, h));
            AdManager.setMatrixValid(false);
        }
        catch (Exception e)
        {
            container.removeAllViews();

            // The Gdt fallback is requested with false. The status report here uses 4, where SDK
            // load errors use 3.
            if (allowFallback && !AdManager.fallbackDisabled && !AdManager.isGdtIdMissing(AdManager.adConfig.getGdtNativeId()))
            {
                //展示优量汇原生开屏广告
                AdManager.showGdtNativeSplash(activity, container, false, callback);
            }
            else
            {
                StatsReporter.reportStatus(1, 4);
                AdManager.notifySplashResult(callback, false, "csjNativeAd未知异常" + AdManager.stackTraceToString(e));
            }
            Log.e("fumiad", "csjNativeAd未知异常");
            e.printStackTrace();
        }
    }
}
