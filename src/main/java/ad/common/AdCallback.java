package ad.common;

/**
 * Callback for the splash flow. A failure arrives through onLoadResult with success false;
 * onAdShow then never fires.
 */
public interface AdCallback {

    /**
     * 加载结果回调，成功或失败
     *
     * @param success 是否成功
     * @param result  结果信息
     */
    void onLoadResult(boolean success, String result);

    /**
     * 广告展出回调
     */
    void onAdShow();

    /**
     * 广告点击回调
     */
    void onAdClick();
}
