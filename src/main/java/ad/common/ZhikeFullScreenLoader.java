package ad.common;

import android.app.Activity;

import org.json.JSONObject;

import pro.dxys.fumiad.zhike.FumiZhikeQuanPingActivity;
import pro.dxys.fumiadrelease.ZhikeAdInfo;

import admodel.RewardInfo;
import ad.dialog.StatsReporter;

public final class ZhikeFullScreenLoader implements StatsReporter.HttpCallback {
    public final RewardInfo outerCallback;
    public final VideoAdListener innerCallback;
    public final Activity activity;

    public ZhikeFullScreenLoader(RewardInfo outerCallback, VideoAdListener innerCallback, Activity activity) {
        this.outerCallback = outerCallback;
        this.innerCallback = innerCallback;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ZhikeAdInfo info = null;
        try {
            JSONObject object = new JSONObject(result);
            String zhikeId = object.getString("zhikeId");// 智客广告id
            String bz = object.getString("beiZhu");// 备注
            String sp = object.getString("shiPin");// 视频url
            String h5 = object.getString("h5");// h5链接
            info = new ZhikeAdInfo(zhikeId, bz, sp, h5);
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(AdManager.stackTraceToString(e));
            return;
        }
        try {
            outerCallback.setZhikeAd(info);
            final ZhikeAdInfo adInfo = info;
            FumiZhikeQuanPingActivity.prepare(info, new FumiZhikeQuanPingActivity.ZhikeCallback() {
                @Override
                public void onPrepare() {
                    FumiZhikeQuanPingActivity.rewardInfo = outerCallback;
                    if (activity != null)
                        FumiZhikeQuanPingActivity.start(activity, adInfo, innerCallback);
                }

                @Override
                public void onClose() {
                    innerCallback.onRewardFailed(outerCallback);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            innerCallback.onError(AdManager.stackTraceToString(e));
            outerCallback.onError(AdManager.stackTraceToString(e));
        }
    }

    @Override
    public void onFailure(String error) {
        innerCallback.onError(error);
        outerCallback.onError(error);
    }
}
