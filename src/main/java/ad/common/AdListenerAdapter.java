package ad.common;

import admodel.AdResult;
import ad.dialog.AdCallback;

/**
 * 广告回调适配器
 */
public abstract class AdListenerAdapter implements AdCallback {
    /**
     * 广告加载失败
     */
    @Override
    public void onAdFailed(AdResult result) {
    }

    /**
     * 广告加载成功
     */
    @Override
    public void onAdLoaded(AdResult result) {
    }

    /**
     * 广告显示
     */
    @Override
    public void onAdShow() {
    }

    /**
     * 广告点击
     */
    @Override
    public void onAdClick() {
    }

    /**
     * 广告关闭
     */
    @Override
    public void onClose() {

    }

    /**
     * 广告错误
     */
    @Override
    public void onError(String msg) {

    }

    /**
     * 广告重试
     */
    @Override
    public void onRetry(boolean retry) {

    }

    /**
     * 激励视频播放完毕
     */
    @Override
    public void onVideoComplete() {
    }
}
