/*
 * Handles a Gdt native express splash. On load it renders the first ad view, scales it to the
 * container, swaps in the splash layout with the ad inside, and wires the jump view to a
 * SplashCloseListener. Exposure and clicks are reported and passed on. No ad, or an exception
 * while placing the view, falls back to the Csj native splash when allowed, while a render failure
 * only reports. Each non-empty callback catches its own exceptions.
 */
package ad.common;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import ad.dialog.DisplayUtils;
import ad.dialog.StatsReporter;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.math.BigDecimal;
import java.util.List;

import pro.dxys.fumiad.R;
import pro.dxys.fumiad.view.FumiJumpView;

/**
 * 优量汇开屏广告回调监听器
 */
public class GdtSplashAdListener implements NativeExpressAD.NativeExpressADListener
{
    public final GdtNativeSplashRunnable runnable;
    /**
     * width and height are the container's pixel size, captured when the request started.
     */
    public final int width;
    public final int height;
    public final FumiJumpView[] views;

    public GdtSplashAdListener(GdtNativeSplashRunnable runnable, int width, int height, FumiJumpView[] views)
    {
        this.runnable = runnable;
        this.width = width;
        this.height = height;
        this.views = views;
    }

    @Override
    public void onNoAD(AdError adError)
    {
        try
        {
            // Fallback depends only on allowFallback and a Csj native id, and it is requested with
            // false.
            if (runnable.allowFallback && !AdManager.isIdMissing(AdManager.adConfig.getCsjNativeId()))
            {
                AdManager.showCsjNativeSplash(runnable.activity, runnable.container, false, runnable.callback);
            }
            else
            {
                StatsReporter.reportStatus(1, 3);
                AdManager.notifySplashResult(runnable.callback, false, "gdtNativeSplashAd" + adError.getErrorMsg() + "  code:" + adError.getErrorCode());
            }
            Log.e("fumiad", "gdtNativeSplashAd" + adError.getErrorMsg() + "  code:" + adError.getErrorCode());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            StatsReporter.reportStatus(1, 4);
            AdManager.notifySplashResult(runnable.callback, false, "gdtNativeSplashAd未知错误" + AdManager.stackTraceToString(e));
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView view)
    {
        try
        {
            // Unlike onNoAD, a render failure never tries the Csj splash.
            StatsReporter.reportStatus(1, 3);
            AdManager.notifySplashResult(runnable.callback, false, "gdtNativeSplashAd渲染失败");
            Log.e("fumiad", "gdtNativeSplashAd渲染失败");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            StatsReporter.reportStatus(1, 4);
            AdManager.notifySplashResult(runnable.callback, false, "gdtNativeSplashAd未知错误" + AdManager.stackTraceToString(e));
        }
    }

    @Override
    public void onADExposure(NativeExpressADView view)
    {
        try
        {
            // The show is reported on exposure, not on load or render.
            StatsReporter.reportStatus(1, 1);
            runnable.callback.onAdShow();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            StatsReporter.reportStatus(1, 4);
            AdManager.notifySplashResult(runnable.callback, false, "gdtNativeSplashAd未知错误" + AdManager.stackTraceToString(e));
        }
    }

    @Override
    public void onADClicked(NativeExpressADView view)
    {
        try
        {
            StatsReporter.reportStatus(1, 2);
            runnable.callback.onAdClick();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            StatsReporter.reportStatus(1, 4);
            AdManager.notifySplashResult(runnable.callback, false, "gdtNativeSplashAd未知错误" + AdManager.stackTraceToString(e));
        }
    }

    @Override
    public void onADClosed(NativeExpressADView view)
    {
    }

    @Override
    public void onADLeftApplication(NativeExpressADView view)
    {
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list)
    {
        try
        {
            NativeExpressADView view = list.get(0);
            // render() is started before the view is scaled and attached; onRenderSuccess is
            // empty, so placement does not wait for it.
            view.render();

            // The expected height is the width times 1.778, kept exact through BigDecimal; for
            // example, a width of 720 px gives 1280.16. That value and the container height are
            // passed to DisplayUtils.scaleByRatio to get the vertical scale.
            BigDecimal bwidth = new BigDecimal(Double.toString(width));
            BigDecimal bheight = bwidth.multiply(new BigDecimal(Double.toString(1.778)));
            double adHeight = bheight.doubleValue();
            double ratio = DisplayUtils.scaleByRatio(height, adHeight);
            // A pivot of 0 keeps the ad's top edge fixed while it scales.
            view.setPivotY(0);
            view.setScaleY((float) ratio);

            // Old children are removed so the splash layout is the container's only content.
            if (runnable.container.getChildCount() > 0)
            {
                runnable.container.removeAllViews();
            }
            RelativeLayout splashView = (RelativeLayout) View.inflate(runnable.activity, R.layout.fumi_view_splash_native, null);
            FrameLayout adContainer = splashView.findViewById(R.id.adContainer);

            runnable.container.addView(splashView);
            adContainer.addView(view);

            // The jump view is stored in the shared holder and placed at the configured position;
            // closing it reports success through SplashCloseListener.
            views[0] = splashView.findViewById(R.id.fumiJumpView);
            views[0].init(AdManager.adConfig.getJumpX(), AdManager.adConfig.getJumpY(), new SplashCloseListener(this));
        }
        catch (Exception e)
        {
            // Any exception while placing the view, including one from an empty list, takes the
            // Csj fallback with false or reports failure.
            if (runnable.allowFallback && !AdManager.isIdMissing(AdManager.adConfig.getCsjNativeId()))
            {
                AdManager.showCsjNativeSplash(runnable.activity, runnable.container, false, runnable.callback);
            }
            else
            {
                StatsReporter.reportStatus(1, 4);
                AdManager.notifySplashResult(runnable.callback, false, "gdtNativeSplashAd未知错误" + AdManager.stackTraceToString(e));
            }
            Log.e("fumiad", "gdtNativeSplashAd未知错误");
            e.printStackTrace();
        }
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView view)
    {
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView view)
    {
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view)
    {
    }
}
