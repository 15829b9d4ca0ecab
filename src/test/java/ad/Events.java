/*
 * Test listener that implements every listener interface the library exposes. Each callback
 * appends a string naming it to list in call order; onError and onLoadResult also append their
 * arguments. Tests match entries by prefix with has and count, or compare the whole list as text.
 * It also keeps the last AdResult and RewardInfo it received, and records whether any callback ran
 * off the main thread.
 */
package ad;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import ad.common.AdCallback;
import ad.common.AdLoadListener;
import ad.common.BannerAdListener;
import ad.common.FeedAdListener;
import ad.common.FullScreenAdListener;
import ad.common.InterstitialAdListener;
import ad.common.SplashAdListener;
import ad.common.VideoAdListener;
import admodel.AdResult;
import admodel.RewardInfo;

/** Records every callback of every listener type, in order. */
public class Events implements AdLoadListener, AdCallback, ad.dialog.AdCallback, FeedAdListener, FullScreenAdListener,
        BannerAdListener, SplashAdListener, InterstitialAdListener, VideoAdListener {
    /**
     * Call order is what tests assert, usually by comparing list.toString() with an expected
     * sequence.
     */
    public final List<String> list = new ArrayList<>();
    /**
     * Once any callback runs away from the main looper's thread this becomes true, and it stays
     * true.
     */
    public boolean offMainThread;
    public AdResult result;
    public RewardInfo rewardInfo;

    /**
     * Synchronized because callbacks may run on other threads while tests read the list.
     */
    private synchronized void add(String event) {
        offMainThread |= !Looper.getMainLooper().isCurrentThread();
        list.add(event);
    }

    public synchronized boolean has(String prefix) {
        return count(prefix) > 0;
    }

    /**
     * Matches by prefix, so count("onError") also counts entries such as "onError csjBanner ...";
     * an empty list gives 0.
     */
    public synchronized int count(String prefix) {
        int n = 0;
        for (String event : list) {
            if (event.startsWith(prefix)) {
                n++;
            }
        }
        return n;
    }

    @Override public void onSuccess() { add("onSuccess"); }
    @Override public void onError(String msg) { add("onError " + msg); }
    @Override public void onLoadResult(boolean success, String result) { add("onLoadResult " + success + " " + result); }
    @Override public void onAdShow() { add("onAdShow"); }
    @Override public void onAdClick() { add("onAdClick"); }
    @Override public void onAdClose() { add("onAdClose"); }
    @Override public void onReward() { add("onReward"); }
    @Override public void onRetry(boolean flag) { add("onRetry"); }
    @Override public void onClose() { add("onClose"); }
    @Override public void onVideoComplete() { add("onVideoComplete"); }
    /**
     * Keeps the result so a test can check its loaded, rewarded and closed flags, or call show on
     * it later.
     */
    @Override public void onAdLoaded(AdResult result) { this.result = result; add("onAdLoaded"); }
    @Override public void onAdFailed(AdResult result) { add("onAdFailed"); }
    @Override public void onRewardVerify(RewardInfo rewardInfo) { this.rewardInfo = rewardInfo; add("onRewardVerify"); }
    @Override public void onRewardFailed(RewardInfo rewardInfo) { this.rewardInfo = rewardInfo; add("onRewardFailed"); }
    @Override public void onSkippedVideo() { add("onSkippedVideo"); }
}
