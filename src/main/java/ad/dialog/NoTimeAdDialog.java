/*
 * Shows a centered dialog that holds one native express ad, loaded through either the CSJ SDK
 * (TTAdNative) or the GDT SDK (NativeExpressAD). onCreate inflates the layout, sizes the close
 * control and picks the first network by chance. Each loader may hand over once to the other
 * loader with fallback false; a failure on that second attempt reports status 3 or 4, calls
 * callback.onError and closes. The closed flag lets finishAd run callback.onAdClose and dismiss at
 * most once, whichever SDK event, click or error reaches it first.
 */
package ad.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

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
import ad.common.InterstitialAdListener;
import pro.dxys.fumiad.R;

/**
 * 无倒计时广告弹窗
 */
public class NoTimeAdDialog extends Dialog {
    /**
     * Supplies the code ids and volume used here, while several checks read the static
     * AdManager.adConfig instead, so both must describe the same slots.
     */
    public AdConfig config;
    public final TTAdManager ttAdManager;
    public Activity activity;
    public InterstitialAdListener callback;


    public View rootView;
    public FrameLayout adContainer;
    public View closeView;
    /**
     * Set once by finishAd and never reset, so a dialog instance closes and reports its close only
     * once.
     */
    public boolean closed = false;

    public NoTimeAdDialog(Activity activity, AdConfig config, TTAdManager ttAdManager, InterstitialAdListener callback) {
        super(activity);
        this.activity = activity;
        this.config = config;
        this.ttAdManager = ttAdManager;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        rootView = View.inflate(getContext(), R.layout.fumi_dialog_ad_no_time, null);
        adContainer = rootView.findViewById(R.id.fl);

        final ViewGroup exitParent = rootView.findViewById(R.id.exit_parent);
        final ImageView exitIv = rootView.findViewById(R.id.iv_exit);
        closeView = rootView.findViewById(R.id.v_close);
        // The close control is made square, getLoadType() dp on each side for both width and
        // height.
        closeView.getLayoutParams().width = DisplayUtils.dpToPx(getContext(), AdManager.adConfig.getLoadType());
        closeView.getLayoutParams().height = DisplayUtils.dpToPx(getContext(), AdManager.adConfig.getLoadType());
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAd();
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setContentView(rootView);
            window.setBackgroundDrawable(null);

            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The back key does not dismiss the dialog, so it closes only through finishAd.
        this.setCancelable(false);
        // The first network is chosen by config.getVolume(); whichever runs first gets fallback true,
        // so it may fall back once to the other.
        if (AdManager.shouldShowByChance(config.getVolume())) {
            loadGdtAd(true);
        } else {
            loadCsjAd(true);
        }
    }


    /**
     * Guards against repeat closes, because the close control, SDK close, dislike and error paths
     * can each call this method.
     */
    public final void finishAd() {
        if (!closed) {
            closed = true;
            if (callback != null) {
                callback.onAdClose();
            }
            dismiss();
        }
    }


    /**
     * fallback true means this is the first attempt and a fallback to the other network is allowed;
     * fallback false means this is the fallback and any failure ends the dialog.
     */
    public final void loadCsjAd(boolean fallback) {
        // With the CSJ id missing, the first attempt hands over to GDT unless fallback is disabled
        // globally; loadGdtAd checks its own id, and with fallback false it reports and closes.
        if (AdManager.isIdMissing(AdManager.adConfig.getCsjCodeId())) {
            if (fallback && !AdManager.fallbackDisabled) {
                loadGdtAd(false);
            } else {
                // Type 6 is sent on every report from this dialog; status 3 means the ad could not
                // be shown.
                StatsReporter.reportStatus(6, 3);
                callback.onError("csjAdNoTimeDialogId为空");
                finishAd();
            }
        } else {
            // Posted to the container so it runs on the container's thread after the view is
            // attached, where the container's width and height are read for the slot.
            adContainer.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        int adWidth = adContainer.getWidth();
                        int adHeight = adContainer.getHeight();
                        // Set true while the request is built and issued, and set back to false
                        // after loadNativeExpressAd returns.
                        AdManager.setMatrixValid(true);
                        // One ad is requested, sized to the container through DisplayUtils.pxToDp,
                        // with a 640 by 320 image size.
                        AdSlot adSlot = new AdSlot.Builder()
                                .setCodeId(config.getCsjCodeId())
                                .setSupportDeepLink(true)
                                .setAdCount(1)
                                .setExpressViewAcceptedSize(DisplayUtils.pxToDp(activity, adWidth), DisplayUtils.pxToDp(activity, adHeight))
                                .setImageAcceptedSize(640, 320)
                                .build();
                        // The SDK answers asynchronously, so onError can run after this runnable
                        // has returned; fallback is captured from the enclosing call.
                        ttAdManager.createAdNative(activity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                            @Override
                            public void onError(int code, String message) {
                                // Unlike the missing-id path, this path also checks that a GDT id
                                // exists before falling back; without one it reports status 3 and
                                // closes.
                                adContainer.removeAllViews();
                                if (fallback && !AdManager.fallbackDisabled && !AdManager.isGdtIdMissing(AdManager.adConfig.getGdtPosId())) {
                                    loadGdtAd(false);
                                } else {
                                    StatsReporter.reportStatus(6, 3);
                                    callback.onError("csjAdNoTimeDialog" + message + "  code:" + code);
                                    finishAd();
                                }
                                // Logged in both branches, whether or not a fallback follows.
                                Log.e("fumiad", "csjAdNoTimeDialog" + message + "  code:" + code);
                            }

                            @Override
                            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                                // An empty result is a load error: it falls back or reports and
                                // closes.
                                if (ads == null || ads.size() == 0) {
                                    // An empty or null list is handled as error code -1.
                                    onError(-1, "广告列表为空");
                                    return;
                                }
                                // Only the first ad is used, matching setAdCount(1).
                                TTNativeExpressAd ad = ads.get(0);
                                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                                    @Override
                                    public void onAdClicked(View view, int type) {
                                        // Status 2 records a click.
                                        StatsReporter.reportStatus(6, 2);
                                        callback.onAdClick();
                                    }

                                    @Override
                                    public void onAdShow(View view, int type) {

                                    }

                                    @Override
                                    public void onRenderFail(View view, String msg, int code) {
                                        if (fallback && !AdManager.fallbackDisabled && !AdManager.isGdtIdMissing(AdManager.adConfig.getGdtPosId())) {
                                            // Render failure is treated like a load error; the
                                            // static helper has the same effect as calling
                                            // loadGdtAd(false).
                                            loadGdtAdFrom(NoTimeAdDialog.this, false);
                                        } else {
                                            StatsReporter.reportStatus(6, 3);
                                            callback.onError("csjAdNoTimeDialogRenderFail" + msg + "  code:" + code);
                                            finishAd();
                                        }
                                        Log.e("fumiad", "csjAdNoTimeDialogRenderFail" + msg + "  code:" + code);
                                    }

                                    @Override
                                    public void onRenderSuccess(View view, float width, float height) {
                                        // For CSJ, the show is counted here when rendering
                                        // succeeds, since onAdShow above is empty; status 1 is the
                                        // show status.
                                        adContainer.removeAllViews();
                                        adContainer.addView(view);
                                        StatsReporter.reportStatus(6, 1);
                                        callback.onAdShow();
                                    }
                                });
                                // Choosing a dislike reason clears the ad and closes the dialog,
                                // while cancel and refuse leave it open.
                                ad.setDislikeCallback(activity, new DislikeCallback() {
                                    @Override
                                    public void onSelected(int position, String value) {
                                        adContainer.removeAllViews();
                                        finishAd();
                                    }

                                    @Override
                                    public void onCancel() {

                                    }

                                    @Override
                                    public void onRefuse() {

                                    }
                                });
                                // Rendering ends in onRenderSuccess or onRenderFail of the
                                // listener set above.
                                ad.render();
                            }
                        });
                        // Runs right after the request is issued; the SDK reply can arrive later.
                        AdManager.setMatrixValid(false);
                    } catch (Exception e) {
                        // An exception while building or issuing the request falls back like a
                        // load error, but reports status 4, which means other failure.
                        adContainer.removeAllViews();
                        if (fallback && !AdManager.fallbackDisabled && !AdManager.isGdtIdMissing(AdManager.adConfig.getGdtPosId())) {
                            loadGdtAd(false);
                        } else {
                            StatsReporter.reportStatus(6, 4);
                            callback.onError("csjAdNoTimeDialog未知错误" + AdManager.stackTraceToString(e));
                            finishAd();
                        }
                        Log.e("fumiad", "csjAdNoTimeDialog未知错误");
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * Mirror of loadCsjAd: fallback true allows one fallback to the CSJ loader with fallback false.
     */
    public final void loadGdtAd(boolean fallback) {
        // Unlike the CSJ path, the GDT missing-id fallback does not consult
        // AdManager.fallbackDisabled.
        if (AdManager.isGdtIdMissing(AdManager.adConfig.getGdtPosId())) {
            if (fallback) {
                loadCsjAd(false);
            } else {
                StatsReporter.reportStatus(6, 3);
                callback.onError("gdtAdNoTimeDialogId为空");
                finishAd();
            }
        } else {
            adContainer.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The ad is requested at full width with automatic height, so the
                        // container size is not read here.
                        final NativeExpressAD nativeExpressAD = new NativeExpressAD(activity,
                                new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), config.getGdtPosId(),
                                new NativeExpressAD.NativeExpressADListener() {
                                    @Override
                                    public void onADLoaded(List<NativeExpressADView> ads) {
                                        // The first ad is rendered and placed, and any earlier
                                        // child is removed first; the show is counted later, in
                                        // onADExposure.
                                        NativeExpressADView ad = ads.get(0);
                                        ad.render();
                                        if (adContainer.getChildCount() > 0) {
                                            adContainer.removeAllViews();
                                        }
                                        adContainer.addView(ad);
                                    }

                                    @Override
                                    public void onNoAD(AdError error) {
                                        // Falls back to CSJ only when a CSJ id exists;
                                        // fallbackDisabled is not checked on the GDT side.
                                        if (fallback && !AdManager.isIdMissing(AdManager.adConfig.getCsjCodeId())) {
                                            loadCsjAdFrom(NoTimeAdDialog.this, false);
                                        } else {
                                            StatsReporter.reportStatus(6, 3);
                                            callback.onError("gdtAdNoTimeDialog" + error.getErrorMsg() + "  code:" + error.getErrorCode());
                                            finishAd();
                                        }
                                        Log.e("fumiad", "gdtAdNoTimeDialog" + error.getErrorMsg() + "  code:" + error.getErrorCode());
                                    }

                                    @Override
                                    public void onADClosed(NativeExpressADView ad) {
                                        // A close from the ad itself goes through finishAd, so the
                                        // listener still gets onAdClose once.
                                        closeDialog(NoTimeAdDialog.this);
                                    }

                                    @Override
                                    public void onADExposure(NativeExpressADView ad) {
                                        // GDT counts the show on exposure, with status 1.
                                        StatsReporter.reportStatus(6, 1);
                                        callback.onAdShow();
                                    }

                                    @Override
                                    public void onADClicked(NativeExpressADView ad) {
                                        StatsReporter.reportStatus(6, 2);
                                        callback.onAdClick();
                                    }

                                    @Override
                                    public void onADLeftApplication(NativeExpressADView ad) {
                                    }

                                    @Override
                                    public void onADOpenOverlay(NativeExpressADView ad) {

                                    }

                                    @Override
                                    public void onADCloseOverlay(NativeExpressADView ad) {

                                    }

                                    @Override
                                    public void onRenderFail(NativeExpressADView ad) {
                                        // Render failure follows the same rule as onNoAD: fall
                                        // back once if a CSJ id exists, otherwise report status 3
                                        // and close.
                                        if (fallback && !AdManager.isIdMissing(AdManager.adConfig.getCsjCodeId())) {
                                            loadCsjAdFrom(NoTimeAdDialog.this, false);
                                        } else {
                                            StatsReporter.reportStatus(6, 3);
                                            callback.onError("gdtAdNoTimeDialog渲染失败");
                                            finishAd();
                                        }
                                        Log.e("fumiad", "gdtAdNoTimeDialog渲染失败");
                                    }

                                    @Override
                                    public void onRenderSuccess(NativeExpressADView ad) {
                                    }
                                });
                        nativeExpressAD.setVideoPlayPolicy(1);
                        // Requests a single ad; onADLoaded reads only index 0.
                        nativeExpressAD.loadAD(1);
                    } catch (Exception e) {
                        // Exceptions fall back by calling loadCsjAd(false) directly, and otherwise
                        // report status 4.
                        if (fallback && !AdManager.isIdMissing(AdManager.adConfig.getCsjCodeId())) {
                            loadCsjAd(false);
                        } else {
                            StatsReporter.reportStatus(6, 4);
                            callback.onError("gdtAdNoTimeDialog未知错误" + AdManager.stackTraceToString(e));
                            finishAd();
                        }
                        Log.e("fumiad", "gdtAdNoTimeDialog未知错误");
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 关闭弹窗
     *
     * @param noTimeAdDialog
     */
    public static void closeDialog(NoTimeAdDialog noTimeAdDialog) {
        // Static helpers that delegate, so the anonymous SDK listeners can reach the outer
        // dialog's methods.
        noTimeAdDialog.finishAd();
    }

    /**
     * 请求穿山甲
     *
     * @param noTimeAdDialog
     */
    public static void loadCsjAdFrom(NoTimeAdDialog noTimeAdDialog, boolean fallback) {
        noTimeAdDialog.loadCsjAd(fallback);
    }

    /**
     * 请求广点通
     *
     * @param noTimeAdDialog
     */
    public static void loadGdtAdFrom(NoTimeAdDialog noTimeAdDialog, boolean fallback) {
        noTimeAdDialog.loadGdtAd(fallback);
    }

}
