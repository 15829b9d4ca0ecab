/*
 * Handles the HTTP reply for a full-screen ad: parses the ad fields, stores them on the
 * RewardInfo, and asks FumiZhikeQuanPingActivity to prepare the ad. When preparing finishes, the
 * activity's static rewardInfo is set and the activity is started; the onClose callback instead
 * reports the reward as failed. Every failure reaches both the VideoAdListener and the RewardInfo.
 */
package ad.common;

import android.app.Activity;

import org.json.JSONObject;

import pro.dxys.fumiad.zhike.FumiZhikeQuanPingActivity;
import pro.dxys.fumiadrelease.ZhikeAdInfo;

import admodel.RewardInfo;
import ad.dialog.StatsReporter;

public final class ZhikeFullScreenLoader implements StatsReporter.HttpCallback {
    public final RewardInfo rewardInfo;
    public final VideoAdListener listener;
    public final Activity activity;

    public ZhikeFullScreenLoader(RewardInfo rewardInfo, VideoAdListener listener, Activity activity) {
        this.rewardInfo = rewardInfo;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ZhikeAdInfo info = null;
        try {
            JSONObject object = new JSONObject(result);
            // getString throws when a key is missing, so the absence of any of the four fields
            // ends in onFailure with the stack trace.
            String zhikeId = object.getString("zhikeId");// 智客广告id
            String beizhu = object.getString("beiZhu");// 备注
            String videoUrl = object.getString("shiPin");// 视频url
            String h5 = object.getString("h5");// h5链接
            info = new ZhikeAdInfo(zhikeId, beizhu, videoUrl, h5);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(AdManager.stackTraceToString(e));
            // Returning here keeps a failed parse from reaching prepare with a null info.
            return;
        }
        try {
            rewardInfo.setZhikeAd(info);
            final ZhikeAdInfo adInfo = info;
            FumiZhikeQuanPingActivity.prepare(info, new FumiZhikeQuanPingActivity.ZhikeCallback() {
                @Override
                public void onPrepare() {
                    // Set just before start, so the static field holds this request's RewardInfo
                    // when the activity is launched.
                    FumiZhikeQuanPingActivity.rewardInfo = rewardInfo;
                    if (activity != null)
                        FumiZhikeQuanPingActivity.start(activity, adInfo, listener);
                }

                @Override
                public void onClose() {
                    listener.onRewardFailed(rewardInfo);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(AdManager.stackTraceToString(e));
            rewardInfo.onError(AdManager.stackTraceToString(e));
        }
    }

    @Override
    public void onFailure(String error) {
        listener.onError(error);
        rewardInfo.onError(error);
    }
}
