/*
 * Places a rendered Csj native express ad in the splash container. On render success it scales the
 * ad view vertically, replaces the container's content with the splash layout holding the ad, and
 * wires the jump view so that closing it reports through NativeCloseListener. A render failure, or
 * an exception while building the view, falls back to the Gdt native splash or reports failure
 * through AdManager.notifySplashResult. Results reach the caller's callback through
 * loadListener.runnable.
 */
package ad.common;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import ad.dialog.DisplayUtils;
import ad.dialog.StatsReporter;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.math.BigDecimal;

import pro.dxys.fumiad.R;

public class CsjNativeInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener
{

    public final CsjNativeLoadListener loadListener;

    public CsjNativeInteractionListener(CsjNativeLoadListener loadListener)
    {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked(View view, int type)
    {
        // A click is reported and passed on; an exception from the callback becomes a failed
        // splash result instead of propagating to the caller.
        try
        {
            StatsReporter.reportStatus(1, 2);
            loadListener.runnable.callback.onAdClick();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            StatsReporter.reportStatus(1, 4);
            AdManager.notifySplashResult(loadListener.runnable.callback
                    , false, "csjNativeAd未知异常" + AdManager.stackTraceToString(e));
        }
    }

    @Override
    public void onAdShow(View view, int type)
    {
    }

    @Override
    public void onRenderFail(View view, String msg, int code)
    {
        try
        {
            // The Gdt fallback is requested with false. Unlike the exception path below, the
            // container is not cleared first.
            if (loadListener.runnable.allowFallback && !AdManager.fallbackDisabled && !AdManager.isGdtIdMissing(AdManager.adConfig.getGdtNativeId()))
            {
                //展示优量汇原生开屏广告
                AdManager.showGdtNativeSplash(loadListener.runnable.activity, loadListener.runnable.container, false, loadListener.runnable.callback);
            }
            else
            {
                StatsReporter.reportStatus(1, 3);
                AdManager.notifySplashResult(loadListener.runnable.callback, false, "csjNativeAd" + msg + "  code:" + code);
            }
            Log.e("fumiad", "csjNativeAdRenderFail" + msg + "  code:" + code);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            StatsReporter.reportStatus(1, 4);
            AdManager.notifySplashResult(loadListener.runnable.callback, false, "csjNativeAd未知异常" + AdManager.stackTraceToString(e));
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height)
    {
        try
        {
            // The expected ad height is the container width times 1.778. It is built with
            // BigDecimal from Double.toString so the factor is exactly 1.778 rather than its
            // binary approximation; for example, a width of 1080 px gives 1920.24. That value and
            // the container height go to scaleByRatio.
            BigDecimal bwidth = new BigDecimal(Double.toString(loadListener.width));
            BigDecimal bheight = bwidth.multiply(new BigDecimal(Double.toString(1.778)));
            double ratio = DisplayUtils.scaleByRatio(loadListener.height, bheight.doubleValue());
            // A pivot of 0 scales from the top edge, so the ad stays anchored at the top as its
            // height changes.
            view.setPivotY(0);
            view.setScaleY((float) ratio);

            loadListener.runnable.container.removeAllViews();
            RelativeLayout splashView = (RelativeLayout) View.inflate(loadListener.runnable.activity, R.layout.fumi_view_splash_native, null);
            FrameLayout adContainer = splashView.findViewById(R.id.adContainer);

            loadListener.runnable.container.addView(splashView);
            adContainer.addView(view);

            loadListener.views[0] = splashView.findViewById(R.id.fumiJumpView);
            loadListener.views[0].init(AdManager.adConfig.getJumpX(), AdManager.adConfig.getJumpY(), new NativeCloseListener(this));

            StatsReporter.reportStatus(1, 1);
            loadListener.runnable.callback.onAdShow();
        }
        catch (Exception e)
        {
            // Part of the splash layout may already be in the container, so it is emptied before
            // the fallback or the error report.
            loadListener.runnable.container.removeAllViews();

            if (loadListener.runnable.allowFallback && !AdManager.fallbackDisabled && !AdManager.isGdtIdMissing(AdManager.adConfig.getGdtNativeId()))
            {
                //展示优量汇原生开屏广告
                AdManager.showGdtNativeSplash(loadListener.runnable.activity, loadListener.runnable.container, false, loadListener.runnable.callback);
            }
            else
            {
                StatsReporter.reportStatus(1, 4);
                AdManager.notifySplashResult(loadListener.runnable.callback, false, "csjNativeAd未知异常" + AdManager.stackTraceToString(e));
            }
            Log.e("fumiad", "csjNativeAd未知异常");
            e.printStackTrace();
        }
    }
}
