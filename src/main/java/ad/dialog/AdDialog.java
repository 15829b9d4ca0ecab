/*
 * Shows one express ad inside a centred dialog that the user cannot cancel. The ad comes from one
 * of two networks, with one fallback to the other on failure. onCreate inflates the layout, sizes
 * a skip view, starts a once-per-second countdown that ends in close, and picks the first network
 * with AdManager.shouldShowByChance. loadCsjAd and loadGdtAd take a fallback flag: true lets a
 * failure call the other loader with false, and false never calls the other, so at most two
 * attempts are made. A failure that does not fall back reports status 3 or 4, passes a message to
 * onError and calls close, which fires onAdClose only once.
 */
package ad.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

import ad.common.AdConfig;
import ad.common.AdManager;
import ad.common.SplashAdListener;
import pro.dxys.fumiad.R;

public class AdDialog extends Dialog {
    public View dialogView;
    public FrameLayout container;
    public TextView countdownView;
    public View jumpView;//跳过按钮View
    public AdConfig config;
    public SplashAdListener listener;
    public Activity activity;
    /**
     * Posted to handler as a Runnable, so it runs on the handler's looper thread and not as a
     * started thread, and super.run has no target to call. Trace from countdown 5: each run while
     * the count is above 0 reposts itself and then lowers the count, showing 4, 3, 2, 1, 0. The
     * run that finds 0 calls close, so the dialog closes about six seconds after onCreate and the
     * label ends at -1.
     */
    public Thread countdownTask = new Thread() {
        @Override
        public void run() {
            super.run();
            if (countdown > 0) {
                handler.postDelayed(countdownTask, 1000);
            } else {
                close();
            }
            countdown--;
            countdownView.setText("关闭 " + countdown);
        }
    };
    /**
     * Seconds left before the countdown task closes the dialog; lowered once per run.
     */
    public int countdown = 5;
    /**
     * Created when the dialog is constructed, so it posts to that thread's looper.
     */
    public Handler handler = new Handler();
    /**
     * Guards close so that onAdClose and dismiss run only once.
     */
    public boolean closed = false;
    /**
     * Used only to create the TTAdNative that loads the csj ad.
     */
    public final TTAdManager csjAdManager;

    public AdDialog(Activity activity, AdConfig config, TTAdManager csjAdManager, SplashAdListener listener) {
        super(activity);
        this.activity = activity;
        this.config = config;
        this.csjAdManager = csjAdManager;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views must be found before the countdown and the loaders touch countdownView and
        // container.
        dialogView = View.inflate(getContext(), R.layout.fumi_dialog_ad, null);
        container = dialogView.findViewById(R.id.fl);
        countdownView = dialogView.findViewById(R.id.jump_gdt);
        View jumpParentView = dialogView.findViewById(R.id.jumpParent_gdt);
        jumpView = dialogView.findViewById(R.id.v_jump);
        //自定义跳过按钮
        jumpView.getLayoutParams().width = DisplayUtils.dpToPx(getContext(), AdManager.adConfig.getMaxRetry());
        jumpView.getLayoutParams().height = DisplayUtils.dpToPx(getContext(), AdManager.adConfig.getMinInterval());
        // A tap on the skip view ends the dialog through the same guarded close as the countdown.
        jumpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // The countdown starts here, whatever the ad loads do. Even if no callback ever closes the
        // dialog, it closes once the count runs out.
        handler.postDelayed(countdownTask, 1000);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setContentView(dialogView);
            window.setBackgroundDrawable(null);
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Back presses and outside taps cannot dismiss the dialog; only close ends it.
        setCancelable(false);
        //广点通/穿山甲开关
        if (AdManager.shouldShowByChance(config.getVolume())) {
            //广点通
            loadGdtAd(true);
        } else {
            //穿山甲
            loadCsjAd(true);
        }
    }

    //----------------------------------------------------------------------------------------------------- 穿山甲
    public final void loadCsjAd(boolean fallback) {
        // Checks the id on AdManager.adConfig. Only this first fallback also requires that
        // AdManager.fallbackDisabled is false, and it does not check the gdt id before switching.
        if (AdManager.isIdMissing(AdManager.adConfig.getCsjCodeId())) {
            if (fallback && !AdManager.fallbackDisabled) {
                loadGdtAd(false);
            } else {
                // The first argument is 5 in every report in this file. The second is 1 at show, 2
                // at click, 3 on a missing id, load or render failure, and 4 on an exception.
                StatsReporter.reportStatus(5, 3);
                listener.onError("csjAdDialogId为空");
                close();
            }
            return;
        }
        // Posted so it runs after layout. Before layout the container width and height would still
        // be 0, and the accepted express size would be 0 by 0.
        container.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int w, h;
                    w = container.getWidth();
                    h = container.getHeight();
                    AdManager.setMatrixValid(true);
                    // The container size is converted from px to dp because the express accepted
                    // size is given in dp.
                    AdSlot adSlot = new AdSlot.Builder()
                            .setCodeId(config.getCsjCodeId())
                            .setSupportDeepLink(true)
                            .setAdCount(1)
                            .setExpressViewAcceptedSize(DisplayUtils.pxToDp(activity, w), DisplayUtils.pxToDp(activity, h))
                            .setImageAcceptedSize(640, 320)
                            .build();
                    TTAdNative ttAdNative = csjAdManager.createAdNative(activity);
                    ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                        @Override
                        public void onError(int code, String msg) {
                            container.removeAllViews();
                            // Falls back only on the first attempt, with fallback not disabled and
                            // a gdt id present; otherwise this is a final failure.
                            if (fallback && !AdManager.fallbackDisabled && !AdManager.isGdtIdMissing(AdManager.adConfig.getGdtPosId())) {
                                loadGdtAd(false);
                            } else {
                                StatsReporter.reportStatus(5, 3);
                                listener.onError("csjAdDialog" + msg + "  code:" + code);
                                close();
                            }
                            // Logged in both branches, so a fallback still leaves a trace of the
                            // csj failure.
                            Log.e("fumiad", "csjAdDialog" + msg + "  code:" + code);
                        }

                        @Override
                        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                            // An empty result returns without a callback or close, so the dialog
                            // waits for the countdown to close it.
                            if (ads == null || ads.size() == 0) {
                                return;
                            }
                            TTNativeExpressAd ad = ads.get(0);
                            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, int type) {
                                    StatsReporter.reportStatus(5, 2);
                                    listener.onAdClick();
                                }

                                // Showing is reported from onRenderSuccess instead, once the view
                                // is in the container.
                                @Override
                                public void onAdShow(View view, int type) {
                                }

                                @Override
                                public void onRenderFail(View view, String msg, int code) {
                                    if (fallback && !AdManager.fallbackDisabled && !AdManager.isGdtIdMissing(AdManager.adConfig.getGdtPosId())) {
                                        loadGdtAd(false);
                                    } else {
                                        StatsReporter.reportStatus(5, 3);
                                        listener.onError("csjAdDialogRenderFail" + msg + "  code:" + code);
                                        close();
                                    }
                                    Log.e("fumiad", "csjAdDialogRenderFail" + msg + "  code:" + code);
                                }

                                @Override
                                public void onRenderSuccess(View view, float width, float height) {
                                    // Clears anything left from an earlier attempt, so only the
                                    // rendered csj view stays.
                                    container.removeAllViews();
                                    container.addView(view);
                                    StatsReporter.reportStatus(5, 1);
                                    listener.onAdShow();
                                }
                            });

                            //dislike设置
                            ad.setDislikeCallback(activity, new DislikeCallback() {
                                @Override
                                public void onRefuse() {

                                }

                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onSelected(int position, String value) {
                                    container.removeAllViews();
                                    close();
                                }
                            });
                            // Starts rendering; the result arrives in onRenderSuccess or
                            // onRenderFail above.
                            ad.render();
                        }
                    });
                    AdManager.setMatrixValid(false);
                } catch (Exception e) {
                    // Catches exceptions thrown while building the slot or starting the load. The
                    // final failure here reports status 4 with the stack trace text.
                    container.removeAllViews();
                    if (fallback && !AdManager.fallbackDisabled && !AdManager.isGdtIdMissing(AdManager.adConfig.getGdtPosId())) {
                        loadGdtAd(false);
                    } else {
                        StatsReporter.reportStatus(5, 4);
                        listener.onError("csjAdDialog" + "未知错误" + AdManager.stackTraceToString(e));
                        close();
                    }
                    Log.e("fumiad", "csjAdDialog" + "未知错误");
                    e.printStackTrace();
                }
            }
        });
    }

    //----------------------------------------------------------------------------------------------------- 广点通
    public final void loadGdtAd(boolean fallback) {
        // A missing gdt id falls back without checking AdManager.fallbackDisabled or the csj id.
        // loadCsjAd(false) then runs its own id check and reports the error itself.
        if (AdManager.isGdtIdMissing(AdManager.adConfig.getGdtPosId())) {
            if (fallback) {
                loadCsjAd(false);
            } else {
                StatsReporter.reportStatus(5, 3);
                listener.onError("gdtAdDialogId为空");
                close();
            }
            return;
        }
        container.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Requests a view that fills the width and sizes its own height, with the
                    // position id read from this dialog's config.
                    NativeExpressAD ad = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT),
                            config.getGdtPosId(), new NativeExpressAD.NativeExpressADListener() {
                        @Override
                        public void onADLoaded(List<NativeExpressADView> list) {
                            // Takes only the first view and adds it before rendering finishes.
                            // Exposure, not render success, is what reports it as shown.
                            NativeExpressADView adView = list.get(0);
                            adView.render();
                            if (container.getChildCount() > 0) {
                                container.removeAllViews();
                            }
                            container.addView(adView);
                        }

                        @Override
                        public void onRenderFail(NativeExpressADView nativeExpressADView) {
                            // On the gdt side, fallback depends only on the flag and a present csj
                            // id; AdManager.fallbackDisabled is not consulted.
                            if (fallback && !AdManager.isIdMissing(AdManager.adConfig.getCsjCodeId())) {
                                loadCsjAd(false);
                            } else {
                                StatsReporter.reportStatus(5, 3);
                                listener.onError("gatAdDialog渲染失败");
                                close();
                            }
                            Log.e("fumiad", "gatAdDialog" + "渲染失败");
                        }

                        @Override
                        public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                        }

                        // Showing is reported here, when the ad is exposed, rather than in
                        // onRenderSuccess.
                        @Override
                        public void onADExposure(NativeExpressADView nativeExpressADView) {
                            StatsReporter.reportStatus(5, 1);
                            listener.onAdShow();
                        }

                        @Override
                        public void onADClicked(NativeExpressADView nativeExpressADView) {
                            StatsReporter.reportStatus(5, 2);
                            listener.onAdClick();
                        }

                        @Override
                        public void onADClosed(NativeExpressADView nativeExpressADView) {
                            // Closing the ad view closes the whole dialog through the guarded
                            // close.
                            closeDialog(AdDialog.this);
                        }

                        @Override
                        public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onNoAD(AdError adError) {
                            if (fallback && !AdManager.isIdMissing(AdManager.adConfig.getCsjCodeId())) {
                                // Same as calling loadCsjAd(false) directly; the static helper
                                // just forwards to the instance.
                                loadCsjAdFrom(AdDialog.this, false);
                            } else {
                                StatsReporter.reportStatus(5, 3);
                                listener.onError("gdtAdDialog" + adError.getErrorMsg() + "  code:" + adError.getErrorCode());
                                close();
                            }
                            Log.e("fumiad", "gdtAdDialog" + adError.getErrorMsg() + "  code:" + adError.getErrorCode());
                        }

                        @Override
                        public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

                        }

                        @Override
                        public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

                        }
                    });
                    //播放设置
                    ad.setVideoPlayPolicy(1);
                    //加载方式
                    ad.loadAD(1);
                } catch (Exception e) {
                    // Covers exceptions from constructing the ad or starting its load, with the
                    // same fallback rule as onNoAD.
                    if (fallback && !AdManager.isIdMissing(AdManager.adConfig.getCsjCodeId())) {
                        loadCsjAd(false);
                    } else {
                        StatsReporter.reportStatus(5, 4);
                        listener.onError("gatAdDialog" + "未知错误" + AdManager.stackTraceToString(e));
                        close();
                    }
                    Log.e("fumiad", "AdDialog" + "未知错误");
                    e.printStackTrace();
                }
            }
        });
    }

    //----------------------------------------------------------------------------------------------------- close()
    public final void close() {
        // The skip view, the countdown and any failure path may each call close. Only the first
        // call notifies the listener and dismisses; later calls, such as the countdown reaching 0
        // after a skip, do nothing.
        if (!closed) {
            closed = true;
            if (listener != null) {
                listener.onAdClose();
            }
            dismiss();
        }
    }

    //----------------------------------------------------------------------------------------------------- closeDialog()
    public static void closeDialog(AdDialog dialog) {
        // Forwards to close, so the guard against a second onAdClose still applies.
        dialog.close();
    }
    //----------------------------------------------------------------------------------------------------- loadCsjAdFrom()
    public static void loadCsjAdFrom(AdDialog dialog, boolean fallback) {
        // Forwards to loadCsjAd on the given dialog with the same fallback flag.
        dialog.loadCsjAd(fallback);
    }
    //----------------------------------------------------------------------------------------------------- loadGdtAdFrom()
    public static void loadGdtAdFrom(AdDialog dialog, boolean fallback) {
        // Forwards to loadGdtAd on the given dialog with the same fallback flag.
        dialog.loadGdtAd(fallback);
    }
}
