/*
 * Mutable holder for the direct ad set through setZhikeAd and the last message passed to onError.
 */
package admodel;

import pro.dxys.fumiadrelease.ZhikeAdInfo;

/**
 * 直客全屏视频：持有广告信息与错误
 */
public class RewardInfo {
    public ZhikeAdInfo zhikeAd;
    public String error;

    public void setZhikeAd(ZhikeAdInfo zhikeAd) {
        this.zhikeAd = zhikeAd;
    }

    public void onError(String msg) {
        error = msg;
    }
}
