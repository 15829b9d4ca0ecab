/*
 * Loads the ad configuration and sends each ad request to one of two SDK networks: TTAdSdk (called
 * csj here) or GDTAdSdk (gdt). init publishes any cached configuration into the static adConfig,
 * then starts a fetch on a background thread. Most show methods read adConfig without a check, and
 * the csj load paths also use csjAdManager from initCsj, so both must be ready first. Each show
 * entry point draws a random number against the configured volume to pick the first network, and
 * passes allowFallback true. The GDT listeners then retry csj at most once, with allowFallback
 * false. Splash requests made before any configuration exists are held in pendingSplash.
 */
package ad.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.managers.GDTAdSdk;

import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;

import admodel.AdResult;
import admodel.RewardInfo;
import ad.dialog.StatsReporter;

/**
 * 广告入口：初始化配置，并在穿山甲与优量汇之间选择、回退一次地展示各类广告
 */
public final class AdManager {
    /** 后台地址：配置与激励上报 */
    public static String serverUrl = "http://203.0.113.10:233";
    /** 统计与直客广告地址 */
    public static String statsUrl = "http://203.0.113.1:233";

    /**
     * Null until parseConfig succeeds; only showSplash checks it before use.
     */
    public static AdConfig adConfig;
    /**
     * User name from init, sent as fumiId in both zhike requests.
     */
    public static String fumiId;
    public static boolean fallbackDisabled = false;
    /**
     * Screen density from the application's display metrics, captured once in init.
     */
    public static float density;
    /**
     * Set by initCsj; the csj interstitial and reward paths call it unchecked, so initCsj must
     * have succeeded first.
     */
    public static TTAdManager csjAdManager;
    /**
     * Bound to the main looper, so any thread can post UI work through it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Application context from init; initCsj hands it to TTAdSdk.
     */
    public static Context appContext;
    /** 配置到达前请求的开屏广告 */
    public static CsjNativeSplashRunnable pendingSplash;
    /**
     * Read by showSplash only while adConfig is null: true fails the splash at once instead of
     * parking it.
     */
    public static boolean initFailed;
    public static boolean matrixValid;

    private AdManager() {
    }

    //----------------------------------------------------------------------------------------------------- 初始化
    public static void init(Application application, String userName, AdLoadListener listener) {
        // Stored first because initCsj reads appContext and the zhike requests read fumiId.
        appContext = application;
        density = application.getResources().getDisplayMetrics().density;
        fumiId = userName;
        // Built before the cache is read so the same instance can go to ConfigApplyTask and then
        // run on the worker thread.
        FetchConfigTask task = new FetchConfigTask(userName, listener, application);
        // Cached configuration JSON from the private "fumi" preferences; null when nothing was
        // ever stored.
        String json = application.getSharedPreferences("fumi", Context.MODE_PRIVATE).getString("KEY_JSON", null);
        if (json != null) {
            parseConfig(json);
            // Needed because parseConfig returns quietly on bad JSON or a missing data object.
            if (adConfig != null) {
                new ConfigApplyTask(task).run();
            }
        }
        // The fetch thread starts whether or not a cached configuration was applied.
        new Thread(task).start();
    }

    public static void parseConfig(String json) {
        try {
            // Settings live under the top-level "data" object. Missing keys take the org.json
            // defaults of false, 0 or an empty string. adConfig is only replaced once the whole
            // object is built, so readers never see a half-filled config.
            JSONObject data = new JSONObject(json).optJSONObject("data");
            // No data object: adConfig keeps whatever value it had.
            if (data == null) {
                return;
            }
            AdConfig config = new AdConfig(data.optBoolean("adEnabled"), data.optBoolean("debugMode"), data.optString("title"),
                    data.optString("subtitle"), data.optString("imageUrl"), data.optString("iconUrl"),
                    data.optString("buttonText"), data.optString("description"), data.optString("landingUrl"), data.optString("csjCodeId"),
                    data.optString("packageName"), data.optString("appName"), data.optString("version"), data.optString("extraId"),
                    data.optString("privacyUrl"), data.optString("permissionUrl"), data.optString("functionUrl"), data.optString("developer"),
                    data.optString("gdtPosId"), data.optString("thirdPartyName"), data.optString("thirdPartyUrl"),
                    data.optDouble("rating", 0), data.optDouble("price", 0), data.optDouble("progress", 0), data.optDouble("volume", 0),
                    data.optDouble("duration", 0), data.optDouble("skipTime", 0), data.optDouble("endTime", 0),
                    data.optDouble("latitude", 0), data.optDouble("longitude", 0),
                    data.optInt("width"), data.optInt("height"), data.optInt("marginLeft"), data.optInt("marginTop"),
                    data.optInt("clickCount"), data.optInt("showCount"), data.optInt("closeDelay"), data.optInt("skipDelay"),
                    data.optInt("retryCount"), data.optInt("timeout"), data.optInt("maxRetry"), data.optInt("minInterval"), data.optInt("loadType"),
                    data.optBoolean("csjEnabled"), data.optBoolean("gdtEnabled"),
                    data.optInt("sortOrder"), data.optBoolean("autoPlay"));
            // The per-network app and slot IDs are set after construction; isIdMissing and
            // isGdtIdMissing treat an empty ID as absent.
            config.csjAppId = data.optString("csjAppId");
            config.gdtAppId = data.optString("gdtAppId");
            config.csjBannerId = data.optString("csjBannerId");
            config.gdtBannerId = data.optString("gdtBannerId");
            config.csjInterstitialId = data.optString("csjInterstitialId");
            config.gdtInterstitialId = data.optString("gdtInterstitialId");
            config.csjNativeId = data.optString("csjNativeId");
            config.gdtNativeId = data.optString("gdtNativeId");
            config.csjNativeIdPrimary = data.optString("csjNativeIdPrimary");
            config.csjNativeIdSecondary = data.optString("csjNativeIdSecondary");
            config.gdtNativeIdPrimary = data.optString("gdtNativeIdPrimary");
            config.gdtNativeIdSecondary = data.optString("gdtNativeIdSecondary");
            config.csjRewardId = data.optString("csjRewardId");
            config.gdtRewardId = data.optString("gdtRewardId");
            // Skip-button offsets in dp, countdown seconds and label, read by FumiJumpView.init.
            config.jumpX = data.optInt("jumpX");
            config.jumpY = data.optInt("jumpY");
            config.jumpSeconds = data.optInt("jumpSeconds");
            config.jumpText = data.optString("jumpText");
            adConfig = config;
        } catch (Exception e) {
            // A parse failure only logs, and the previous adConfig, possibly null, stays in place.
            Log.e("fumiad", "配置解析错误");
            e.printStackTrace();
        }
    }

    public static void initCsj(AdLoadListener listener) {
        try {
            // Any exception, including the NullPointerException from a null adConfig, goes to the
            // listener with its stack trace; csjAdManager then keeps its old value.
            csjAdManager = TTAdSdk.init(appContext, adConfig.getCsjAppId());
        } catch (Exception e) {
            listener.onError("csj初始化错误" + stackTraceToString(e));
            Log.e("fumiad", "csj初始化错误");
        }
    }

    public static void initGdt(Application application, AdLoadListener listener) {
        try {
            // Same handling as initCsj: errors reach listener.onError instead of propagating.
            GDTAdSdk.init(application, adConfig.getGdtAppId());
        } catch (Exception e) {
            listener.onError("gdt初始化错误" + stackTraceToString(e));
            Log.e("fumiad", "gdt初始化错误");
        }
    }

    public static void setInitFailed(boolean failed) {
        initFailed = failed;
    }

    public static void setMatrixValid(boolean valid) {
        matrixValid = valid;
    }

    //----------------------------------------------------------------------------------------------------- 规则
    public static boolean isIdMissing(String id) {
        // True when csj is switched off or the ID is null or empty; the GDT listeners use it to
        // decide whether a csj retry is possible.
        return !adConfig.isCsjEnabled() || id == null || id.isEmpty();
    }

    public static boolean isGdtIdMissing(String id) {
        // Same rule, gated on the gdt switch instead.
        return !adConfig.isGdtEnabled() || id == null || id.isEmpty();
    }

    /**
     * @return true 时优量汇先行
     */
    public static boolean shouldShowByChance(double chance) {
        // Math.random() is uniform in [0, 1). With chance 0.3, about three calls in ten pick GDT
        // first. A chance of 0 or below never does, and 1 or above always does.
        return Math.random() < chance;
    }

    public static void notifySplashResult(AdCallback callback, boolean success, String msg) {
        callback.onLoadResult(success, msg);
    }

    public static String stackTraceToString(Throwable e) {
        // Turns the trace into text so it fits the string-only onError and onFailure callbacks.
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public static void sendRequestAsync(String url, String json) {
        // Each report gets its own thread, so callers such as onReward never block on the network.
        new Thread(new UrlRewardReporter(json, url)).start();
    }

    //----------------------------------------------------------------------------------------------------- 开屏
    public static void showSplash(Activity activity, ViewGroup container, AdCallback callback) {
        // Without a configuration, neither the network choice nor the IDs are known yet.
        if (adConfig == null) {
            if (initFailed) {
                notifySplashResult(callback, false, "初始化失败");
            } else {
                // Parked with allowFallback true; a later call overwrites it, so only the newest
                // request is kept.
                pendingSplash = new CsjNativeSplashRunnable(container, activity, true, callback);
            }
            return;
        }
        // With a live configuration, any parked request is dropped and this call takes its place.
        pendingSplash = null;
        // Volume acts as the chance of trying GDT first: at 0.7, about seven splashes in ten start
        // on GDT.
        if (shouldShowByChance(adConfig.getVolume())) {
            showGdtNativeSplash(activity, container, true, callback);
        } else {
            showCsjNativeSplash(activity, container, true, callback);
        }
    }

    public static void showCsjNativeSplash(Activity activity, ViewGroup container, boolean allowFallback, AdCallback callback) {
        // Posted through the container so the load runs as a later UI-thread message, not inside
        // this call.
        container.post(new CsjNativeSplashRunnable(container, activity, allowFallback, callback));
    }

    public static void showGdtNativeSplash(Activity activity, ViewGroup container, boolean allowFallback, AdCallback callback) {
        container.post(new GdtNativeSplashRunnable(container, activity, callback, allowFallback));
    }

    public static void showZhikeSplash(Activity activity, ViewGroup container, AdCallback callback) {
        // type=1 asks for the direct splash ad; the full-screen request sends type=2.
        StatsReporter.getInstance().fetch(statsUrl + "/getZhike?fumiId=" + fumiId + "&type=1", new ZhikeSplashLoader(activity, callback, container));
    }

    //----------------------------------------------------------------------------------------------------- banner
    public static void showBanner(Activity activity, ViewGroup container, FeedAdListener listener) {
        // Same volume draw as showSplash. GDT goes through the four-argument overload, and csj
        // through a BannerLoadTask posted on the container.
        if (shouldShowByChance(adConfig.getVolume())) {
            showBanner(activity, container, true, listener);
        } else {
            container.post(new BannerLoadTask(container, activity, true, listener));
        }
    }

    /**
     * 优量汇banner
     */
    public static void showBanner(Activity activity, ViewGroup container, boolean allowFallback, FeedAdListener listener) {
        // The container is emptied before the banner is added, so only this banner occupies it
        // while it loads.
        UnifiedBannerView bannerView = new UnifiedBannerView(activity, adConfig.getGdtBannerId(), new GdtBannerListener(activity, container, allowFallback, listener));
        container.removeAllViews();
        container.addView(bannerView);
        bannerView.loadAD();
    }

    //----------------------------------------------------------------------------------------------------- native
    public static void showNative(Activity activity, ViewGroup container, boolean usePrimaryId, FullScreenAdListener listener) {
        // usePrimaryId passes unchanged to whichever network goes first.
        if (shouldShowByChance(adConfig.getVolume())) {
            showGdtNative(activity, container, usePrimaryId, true, listener);
        } else {
            showCsjNative(activity, container, usePrimaryId, true, listener);
        }
    }

    public static void showCsjNative(Activity activity, ViewGroup container, boolean usePrimaryId, boolean allowFallback, FullScreenAdListener listener) {
        container.post(new NativeLoadTask(container, activity, usePrimaryId, allowFallback, listener));
    }

    public static void showGdtNative(Activity activity, ViewGroup container, boolean usePrimaryId, boolean allowFallback, FullScreenAdListener listener) {
        container.post(new GdtNativeLoadTask(usePrimaryId, activity, container, allowFallback, listener));
    }

    //----------------------------------------------------------------------------------------------------- 插屏
    public static void showInterstitial(Activity activity, float width, float height, BannerAdListener listener) {
        if (shouldShowByChance(adConfig.getVolume())) {
            showGdtInterstitial(activity, true, width, height, listener);
        } else {
            showCsjInterstitial(activity, true, width, height, listener);
        }
    }

    public static void showCsjInterstitial(Activity activity, boolean allowFallback, float width, float height, BannerAdListener listener) {
        // Requests a single ad sized to the caller's width and height.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adConfig.getCsjInterstitialId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .build();
        // csjAdManager must already be set by initCsj.
        csjAdManager.createAdNative(activity).loadInteractionExpressAd(adSlot, new CsjInterstitialListener(allowFallback, activity, width, height, listener));
    }

    public static void showGdtInterstitial(Activity activity, boolean allowFallback, float width, float height, BannerAdListener listener) {
        // The listener exists before the ad because onADReceive calls ad.show(); the field is
        // filled before loadAD can trigger that callback.
        GdtInterstitialListener interstitialListener = new GdtInterstitialListener(allowFallback, activity, width, height, listener);
        interstitialListener.ad = new UnifiedInterstitialAD(activity, adConfig.getGdtInterstitialId(), interstitialListener);
        interstitialListener.ad.loadAD();
    }

    //----------------------------------------------------------------------------------------------------- 激励视频
    public static void showRewardVideo(Context context, Activity activity, ad.dialog.AdCallback callback, String reportUrl, String reportParam) {
        if (shouldShowByChance(adConfig.getVolume())) {
            showGdtRewardVideo(context, activity, true, callback, reportUrl, reportParam);
        } else {
            showCsjRewardVideo(context, activity, true, callback, reportUrl, reportParam);
        }
    }

    public static void showCsjRewardVideo(Context context, Activity activity, boolean allowFallback, ad.dialog.AdCallback callback, String reportUrl, String reportParam) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adConfig.getCsjRewardId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .build();
        // A fresh AdResult tracks this attempt; unlike the GDT path, no ad is attached to it here.
        csjAdManager.createAdNative(context).loadRewardVideoAd(adSlot, new RewardVideoListener(allowFallback, context, activity, callback, reportUrl, reportParam, new AdResult()));
    }

    public static void showGdtRewardVideo(Context context, Activity activity, boolean allowFallback, ad.dialog.AdCallback callback, String reportUrl, String reportParam) {
        AdResult result = new AdResult();
        // The same AdResult goes to the listener and holds the ad, so AdResult.show can play it
        // once onADLoad fires.
        RewardVideoAD ad = new RewardVideoAD(context, adConfig.getGdtRewardId(), new GdtRewardVideoListener(allowFallback, context, activity, callback, reportUrl, reportParam, result));
        result.setGdtAd(ad);
        ad.loadAD();
    }

    public static void showZhikeFullScreen(Activity activity, VideoAdListener listener) {
        // type=2 requests the full-screen direct ad; a new RewardInfo travels with the loader.
        StatsReporter.getInstance().fetch(statsUrl + "/getZhike?fumiId=" + fumiId + "&type=2", new ZhikeFullScreenLoader(new RewardInfo(), listener, activity));
    }
}
